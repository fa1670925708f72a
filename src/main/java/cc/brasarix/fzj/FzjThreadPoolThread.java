/*
 * Thread subclass carrying a number a, which it prints on construction; run only prints a fixed
 * line.
 */
package cc.brasarix.fzj;

public class FzjThreadPoolThread extends Thread{
	public int a=1;

	public int getA() {
		return a;
	}

	public void setA(int a) {
		this.a = a;
	}
	
	public FzjThreadPoolThread(int a){
		this.a=a;
		System.out.println(new StringBuilder("i am").append(a).append(" thr").toString());
	}
	
	@Override
	public void run() {
		System.out.println("i am thread");
	}
}

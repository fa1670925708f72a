/*
 * Fills a static list with maxthread single-entry maps, each mapping a number from 1 upward to a
 * new FzjThreadPoolThread created reflectively through its int constructor. The threads are
 * created but never started. Every construction appends to the same static list.
 */
package cc.brasarix.fzj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FzjThreadPool {
	/*
	 * 最大并发数（实现需要当线程池的线程数耗尽时，最新线程的产生等待唯一标准）
	 */
	private static Integer maxThread;
	/*
	 * 线程池(下标 线程)
	 */
	public static List<Map<Integer, Object>> threadPool = new ArrayList<>();
	/**
	 * @param maxthread 想要创建的最大的线程数
	 */
	public FzjThreadPool(int maxthread) {
		FzjThreadPool.maxThread=maxthread;
		
		createThreadPool();
	}
	/*
	 * 产生线程池
	 */
	private void createThreadPool() {
		for (int i = 0; i < FzjThreadPool.maxThread; i++) {
			//线程编号为1~maxThread
			Map<Integer, Object> map_oneMap=new HashMap<>();
			try {
				Class<?> threadClass=Class.forName("cc.brasarix.fzj.FzjThreadPoolThread");
				System.out.println(threadClass.getClass());//class java.lang.Class
				//按编号放进线程池
				map_oneMap.put(i+1,threadClass.getConstructor(int.class).newInstance(i+1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			threadPool.add(map_oneMap);
		}
	}
}

/*
 * Replaces letters and digits with characters from four fixed tables, choosing the table by the
 * character's position modulo 4, and reverses that substitution. All other characters pass through
 * unchanged.
 */
package cc.brasarix.fzj;

public class FzjStringSecurity {
	
	//为数字和大小写字母设计加密解密串
	private final static char str1[] = "fWwCtGd1iRvb2hYsO4aZTFj7K8nNl9rQzXgBDm0McHy5qV6oEkSuILe3PJxpUA".toCharArray();
	
	private final static char str2[] = "y5qV6oEkSuhYiRvb2HNs8nfWwCtLe3PJxpUAGd1l9rQzXgBDm0McIO4aZTFj7K".toCharArray();
	
	private final static char str3[] = "zXgBDm0McHy5fWwCtGd1vb2hYsO4aZTFjoEkSuiRILe3PJxpUNl9rQqV6A7K8n".toCharArray();
		  
	private final static char str4[] = "iRvb2hYsO4aZTgBDm0McHy5qV6oEkSuPJxpUAfWwCtGILe3dFj7K8nNzX1l9rQ".toCharArray(); 
	
	public static String encryptCode(String decryptString) {
		
		char[] chs=decryptString.toCharArray(); //将一个字符串变成字符数组
		int index=0;//用来找字符对应的str中的下标
		// Digits map to indexes 0-9, capitals to 10-35 and lower-case letters to 36-61. For
		// example, 'b' (98) gives 98-97+10+26 = 37, and at position 5 it is replaced by str2[37]
		// because 5%4 is 1.
		for (int i = 0,len=chs.length; i < len; i++) {
			int tmp=chs[i];
			//数字
			if (48<=tmp && 57>=tmp) {
				index=tmp-48;
			}
			//大写字母
			else if (65<=tmp && 90>=tmp) {
				index=tmp-65+10;
			}
			//小写字母
			else if (97<=tmp && 122>=tmp) {
				index=tmp-97+10+26;
			}
			//特殊字符，不加密
			else {
				continue;
			}
			
			switch (i%4) {
			case 0:
				chs[i]=str1[index];
				break;
			case 1:
				chs[i]=str2[index];
				break;
			case 2:
				chs[i]=str3[index];
				break;
			case 3:
				chs[i]=str4[index];
				break;
			}
			
		}
		return String.valueOf(chs);
	}
	
	/**
	 * 解密方法（长度不足4或以CNY1开头的串原样返回）
	 */
	public static String decryptCode(String ecryptString){
		// Strings shorter than four characters, or starting with CNY1 in any case, are returned as
		// given without any lookup.
		int length = ecryptString.length();
		if (length < 4) {
			return ecryptString;
		}
		if (ecryptString.substring(0, 4).toUpperCase().equals("CNY1")) {
			return ecryptString;
		}
		char[] chs=ecryptString.toCharArray();
		int index=0;
		for (int i = 0; i < length; i++) {
			char[] ctmp=null;
			int tmp=-1;
			switch (i%4) {
			case 0:
				ctmp=str1;
				break;
			case 1:
				ctmp=str2;
				break;
			case 2:
				ctmp=str3;
				break;
			case 3:
				ctmp=str4;
				break;
			default:
				ctmp=new char[62];
			}
			// The linear search takes the first matching table entry; a character not in the table
			// leaves tmp at -1 and stays as it is.
			for (int j = 0; j < ctmp.length; j++) {
				if (ctmp[j]==chs[i]) {
					tmp=j;
					break;
				}
			}
			if (tmp!=-1) {
				if (tmp>=0 && tmp<10) { //数字
					index=tmp+48;
				}
				else if (tmp>=10 && tmp<36) {//大写字母
					index=tmp+65-10;
				}
				else if (tmp>=36 && tmp<62) {//小写字母
					index=tmp+97-10-26;
				}
				chs[i]=(char)index;
			}
		}
		return String.valueOf(chs);
	}
	
}

/*
 * Appends timestamped lines to text files under a root directory, creating the folders and the
 * file as needed. A dotted name maps to a path: every segment except the last is a nested folder,
 * and the last is the file name with .txt appended. Both writeLog overloads are synchronized on
 * the instance, so concurrent calls on one logger write one line at a time. The second overload
 * also puts the class name in angle brackets after the timestamp.
 */
package cc.brasarix.fzj;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.lang.text.StrBuilder;

/**
 * 本类主要是为了简化写LOG的程序写的，其实也不难
 * 声明：若想完全发挥出java写文件的灵活方便性，请自己写，
 * 此类纯粹简化版，一清二楚
 */
public class FzjLogTool {
	/**
	 * @param rootpath log目录的根目录(绝对路径)
	 * <br>注意：Windows下的路径和Linux下的不一样
	 * <br>若rootpath为空,自动保存到 C:/Users/Administrator/Desktop/FzjLogDir下
	 */
	public FzjLogTool(String rootpath){
		// A null or empty root keeps the default path; field initializers run before this body, so
		// the assignment here wins.
		if (FzjFormValidation.isNotNullOrEmpty(rootpath)) {
			this.rootpath=rootpath;
		}
	}
	/*
	 * 日志的父级目录
	 */
	private String rootpath="C:/Users/Administrator/Desktop/FzjLogDir";
	/**
	 * @param dirandfile log目录和文件名(相当于“第三方诸如Log4J的属性配置文件”)，用“.”隔开，带文件名！！
	 * <br>诸如：dir1.java.log.log461 ==>CurDir->dir1->java->log->log461.txt
	 * <br>诸如：log1 ==>CurDir->log1.txt
	 * @param msg 日志内容
	 */
	synchronized public void writeLog(String dirandfile,String msg){
		// For example, "dir1.java.log461" gives the folders rootpath/dir1/java and the file
		// log461.txt, while a name with no dot gives rootpath/name.txt.
		String[] dirandfilear=dirandfile.split("\\.");
		StrBuilder dir=new StrBuilder(rootpath);
		for (int i = 0; i < dirandfilear.length-1; i++) {
			dir.append("/").append(dirandfilear[i]).toString();
		}
		File file=new File(dir.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		File filelog=new File(new StrBuilder(dir.toString()).append("/").append(dirandfilear[dirandfilear.length-1]).append(".txt").toString());
		if (!filelog.exists()) {
			try {
				filelog.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		BufferedWriter bWriter = null;
		try {
			// FileWriter opens in append mode, so earlier lines are kept; if it cannot be opened,
			// the message is dropped after the stack trace is printed.
			bWriter = new BufferedWriter(new FileWriter(filelog,true));
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		};
		try {
			// Each line has the form [yyyy-MM-dd HH:mm:ss]msg followed by CRLF, with no space
			// after the bracket.
			bWriter.append(new StrBuilder().append("[").append(FzjDateformateTool.yyyyMMDDhhmmss()).append("]").append(msg).append("\r\n").toString());//\r\n:回车和换行
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			//一点要关流啊
			try {
				bWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			};
		}
	}
	
	/**
	 * @param dirandfile log目录和文件名(相当于“第三方诸如Log4J的属性配置文件”)，用“.”隔开，带文件名！！
	 * <br>诸如：dir1.java.log.log461 ==>CurDir->dir1->java->log->log461.txt
	 * <br>诸如：log1 ==>CurDir->log1.txt
	 * @param classname 执行异常的类名
	 * @param msg 日志内容
	 */
	synchronized public void writeLog(String dirandfile,Class<?> classname,String msg){
		String[] dirandfilear=dirandfile.split("\\.");
		StrBuilder dir=new StrBuilder(rootpath);
		for (int i = 0; i < dirandfilear.length-1; i++) {
			dir.append("/").append(dirandfilear[i]).toString();
		}
		File file=new File(dir.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		File filelog=new File(new StrBuilder(dir.toString()).append("/").append(dirandfilear[dirandfilear.length-1]).append(".txt").toString());
		if (!filelog.exists()) {
			try {
				filelog.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		BufferedWriter bWriter = null;
		try {
			bWriter = new BufferedWriter(new FileWriter(filelog,true));
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		};
		try {
			bWriter.append(new StrBuilder().append("[").append(FzjDateformateTool.yyyyMMDDhhmmss()).append("]").append("<").append(classname.getName()).append(">").append(msg).append("\r\n").toString());//\r\n:回车和换行
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			//一点要关流啊
			try {
				bWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			};
		}
	}
}

/*
 * Formats dates as text: the current time with separators, or a given date (the current time when
 * null) as a compact fourteen-digit stamp.
 */
package cc.brasarix.fzj;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FzjDateformateTool {
	/*
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String yyyyMMDDhhmmss(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
	
	/*
	 * yyyyMMddHHmmss
	 */
	public static String sd_yyyyMMDDhhmmss(Date date){
		if (date==null) {
			date=new Date();
		}
		try {
			return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		} catch (Exception e) {
			return "";
		}
	}
}

package cc.brasarix.fzj;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FzjDateformateTool {
	/*
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String yyyyMMDDhhmmss(){
		SimpleDateFormat yyyyMMDDhhmmss=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return yyyyMMDDhhmmss.format(new Date());
	}
	
	/*
	 * yyyyMMddHHmmss
	 */
	public static String sd_yyyyMMDDhhmmss(Date date){
		if (date==null) {
			date=new Date();
		}
		SimpleDateFormat yyyyMMDDhhmmss=new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			return yyyyMMDDhhmmss.format(date);
		} catch (Exception e) {
			return "";
		}
	}
}

/*
 * Returns true only when the string is non-null and has at least one character, so a string of
 * only spaces still counts as filled in.
 */
package cc.brasarix.fzj;

/* 表单校验 */
public class FzjFormValidation {
	/*
	 * 字符串既不是null也不是""
	 */
	public static boolean isNotNullOrEmpty(String str){
		return str!=null && !"".equals(str);
	}
}

/*
 * Holds one mail message: sender, recipient list, login account and its authorization code, title,
 * content and content type. toString joins them with commas and renders the recipients as a JSON
 * array through FzjJsonstringTool.
 */
package cc.brasarix.fzj;

import java.util.ArrayList;
import java.util.List;

/* 邮件模型 */
public class FzjMailModel extends FzjModelBase {
	private static final long serialVersionUID = 1L;
	/*
	 *谁发来的邮件
	 */
	private String comepeople;
	/*
	 * 接受邮件的人默认数量1，所以格式为：（ArrayList）List[String]
	 */
	private List<String> topeople;
	/*
	 * 登录用户名
	 */
	private String homepeople;
	/*
	 * 登录用户的吗权限码(自己登录QQ邮箱都会生成一个权限码)
	 */
	private String homepeopleauth;
	/*
	 * 规范邮件标题
	 */
	private String title;
	/*
	 * 规范邮件内容
	 */
	private String content;
	/*
	 * 格式--》0，文本。1，图片。2，图文。3，附件。。。
	 */
	private String contenttype;
	
	public String getComepeople() {
		return comepeople;
	}
	public void setComepeople(String comepeople) {
		this.comepeople = comepeople;
	}
	/**
	 * Returns the stored list itself, so changes made by the caller show up in this model.
	 */
	public List<String> getTopeople() {
		return topeople;
	}
	public void setTopeople(List<String> topeople) {
		this.topeople = topeople;
	}
	public String getHomepeople() {
		return homepeople;
	}
	public void setHomepeople(String homepeople) {
		this.homepeople = homepeople;
	}
	public String getHomepeopleauth() {
		return homepeopleauth;
	}
	public void setHomepeopleauth(String homepeopleauth) {
		this.homepeopleauth = homepeopleauth;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContenttype() {
		return contenttype;
	}
	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}
	
	@Override
	public String toString() {
		// Recipients are copied into a List<Object> because listobjectToJsonString takes that
		// type; a null topeople throws NullPointerException in the loop.
		List<Object> list=new ArrayList<>(1);
		for (String str : topeople) {
			list.add(str);
		}
		// String.valueOf and append print null fields as the text null: sender a, recipient b and
		// nothing else set gives a,["b"],null,null,null,null,null.
		return new StringBuilder(String.valueOf(comepeople)).append(",").append(FzjJsonstringTool.listobjectToJsonString(list)).append(",").append(homepeople).append(",").append(homepeopleauth).append(",").append(title).append(",").append(content).append(",").append(contenttype).toString();
	}
}

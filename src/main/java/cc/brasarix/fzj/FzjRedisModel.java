/*
 * Holds the settings for a Redis connection and its pool: server address and port, an optional
 * password, a connect timeout and pool limits. The setters are only filled in and passed on;
 * FzjRedisUtilTest builds one this way and hands it to the FzjRedisUtil constructor.
 */
package cc.brasarix.fzj;

/* Redis连接模型 */
public class FzjRedisModel extends FzjModelBase {
	/**
	 * Fixed at 1L. If it changes, instances that were serialized under the old value will no
	 * longer deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * Redis服务器地址
	 */
	private String host;
	/*
	 * Redis服务器端口
	 */
	private int port;
	/*
	 * 密码，null表示不做AUTH
	 */
	private String password;
	/*
	 * 连接超时(毫秒)
	 */
	private int timeout;
	/*
	 * 连接池最大连接数
	 */
	private int maxActive;
	/*
	 * 取连接的最长等待时间(毫秒)
	 */
	private Long maxWait;
	
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public int getMaxActive() {
		return maxActive;
	}
	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}
	/**
	 * Boxed, unlike the other numbers, so it stays null until it is set; the int fields start at 0
	 * instead.
	 */
	public Long getMaxWait() {
		return maxWait;
	}
	public void setMaxWait(Long maxWait) {
		this.maxWait = maxWait;
	}
}

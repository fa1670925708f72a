/*
 * Caches values in Redis through one static Jedis pool shared by every caller. The constructor
 * only stores the connection settings, and the pool is built from them on the first getJedis call,
 * so an instance must be constructed before any static put or get. Objects are stored as
 * Java-serialized bytes under the key's bytes, and strings as plain text. Each operation borrows a
 * connection and gives it back, marking it broken when Redis throws.
 */
package cc.brasarix.fzj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class FzjRedisUtil {
	/*
	 *连接池 
	 */
	private static JedisPool jedispool=null;
	/*
	 * 模型
	 */
	private static FzjRedisModel redisModel=null;
	
	public FzjRedisUtil(FzjRedisModel redisModel) {
		// This writes a static field, so a later construction replaces the settings, but a pool
		// that already exists keeps the old ones.
		FzjRedisUtil.redisModel=redisModel;
	}
	/*
	 *第一次获得JEDIS实例 
	 */
	synchronized private static Jedis getJedis(){
		// getJedis, createInstance and setJedispool all synchronize on the class, so concurrent
		// first calls build the pool only once.
		if (jedispool==null) {
			createInstance();
		}
		return jedispool.getResource();
	}
	
	/*
	 * 设置连接池Jedispool的点对点唯一性
	 */
	synchronized private static void setJedispool(JedisPool jedisPool){
		FzjRedisUtil.jedispool=jedisPool;
	}
	
	/*
	 * 序列化对象(这里序列化在jdk中的)
	 */
	private static byte[] serialize(Object object) throws IOException{
		ObjectOutputStream oos=null;
		ByteArrayOutputStream baos=null;
		try {
			//一个ObjectOutputStream实际上是包装了另一个输出流
			baos=new ByteArrayOutputStream();
			oos=new ObjectOutputStream(baos);
			//将传进来的对象序列化成字节序列，没有物理文件
			oos.writeObject(object);
			//经过序列化找到的字节数组
			return baos.toByteArray();
		} catch (Exception e) {
			throw new IOException(e);
		}finally{
			if (baos!=null) {
				baos.close();
			}
			if (oos!=null) {
				oos.close();
			}
		}
	}
	
	/*
	 * 反序列化对象（这里序列化在jdk中的）
	 */
	private static Object deserialize(byte[] bytes) throws IOException{
		ByteArrayInputStream bais=null;
		ObjectInputStream ois=null;
		try {
			bais=new ByteArrayInputStream(bytes);
			ois=new ObjectInputStream(bais);
			// Any failure, including the null array returned for a missing key, yields null
			// instead of an exception.
			return ois.readObject();
		} catch (Exception e) {
			return null;
		}finally{
			if (bais!=null) {
				bais.close();
			}
			if (ois!=null) {
				ois.close();
			}
		}
	}
	/*
	 * 创建JEDIS连接池
	 */
	synchronized private static void createInstance(){
		JedisPoolConfig jConfig=new JedisPoolConfig();
		jConfig.setMaxActive(redisModel.getMaxActive());
		jConfig.setMaxWait(redisModel.getMaxWait().intValue());
		setJedispool(new JedisPool(jConfig, redisModel.getHost(), redisModel.getPort(), redisModel.getTimeout(), redisModel.getPassword()));
	}
	/*
	 * 把连接归还给连接池
	 */
	synchronized private static void returnJedis(Jedis jedis){
		if (jedis!=null) {
			jedispool.returnResourceObject(jedis);
		}
	}
	
	/*
	 * 存对象
	 */
	public static void putObject(String key,Object value) throws IOException{
		Jedis jedis=getJedis();
		try {
			jedis.set(key.getBytes(), serialize(value));
		} catch (IOException | RuntimeException e) {
			// On failure the connection goes back as broken, so the pool does not lend it again,
			// and the exception is rethrown; returnJedis runs only on success.
			jedispool.returnBrokenResource(jedis);
			throw e;
		}
		returnJedis(jedis);
	}
	/*
	 * 取对象
	 */
	public static Object getObject(String key) throws IOException{
		Jedis jedis=getJedis();
		byte[] bytes;
		try {
			bytes=jedis.get(key.getBytes());
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			throw e;
		}
		// Deserializing happens while the connection is still held; the connection is returned
		// only afterwards.
		Object object= deserialize(bytes);
		returnJedis(jedis);
		return object;
	}
	/*
	 * 存JSON字符串
	 */
	public static void putJsonString(String key,String value) throws IOException{
		Jedis jedis=getJedis();
		try {
			jedis.set(key, value);
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			throw e;
		}
		returnJedis(jedis);
	}
	/*
	 * 取JSON字符串
	 */
	public static Object getJsonString(String key) throws IOException{
		Jedis jedis=getJedis();
		String jsonstring;
		try {
			jsonstring=jedis.get(key);
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			throw e;
		}
		returnJedis(jedis);
		return jsonstring;
	}
	
	public static void flushall(){
		Jedis jedis=getJedis();
		try {
			// flushAll empties every database on the Redis server, not just the keys written by
			// this class.
			jedis.flushAll();
		} catch (RuntimeException e) {
			jedispool.returnBrokenResource(jedis);
			throw e;
		}
		returnJedis(jedis);
	}
}

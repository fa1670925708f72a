/*
 * Stores and reads back one object and one JSON string in Redis through FzjRedisUtil's static
 * methods, then flushes and checks that both are gone.
 */
package cc.brasarix.fzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/* needs a Redis server on localhost:6379 (.ci/run starts one) */
public class FzjRedisUtilTest {

	@Test
	public void putAndGetThenFlush() throws Exception {
		FzjRedisModel r = new FzjRedisModel();
		r.setHost("localhost");
		r.setPort(6379);
		r.setTimeout(2000);
		// With a pool of one, a connection that is not returned after the failed call would make
		// the later calls wait for maxWait and then fail.
		r.setMaxActive(1);
		r.setMaxWait(1000L);
		// Only the constructor's side effect is needed. The static calls below use the
		// configuration it sets up.
		new FzjRedisUtil(r);

		FzjMailModel mail = FzjToolsTest.mail();
		FzjRedisUtil.putObject("fzj:mail", mail);
		assertEquals(mail.toString(), FzjRedisUtil.getObject("fzj:mail").toString());
		FzjRedisUtil.putJsonString("fzj:json", mail.toJsonString());
		assertEquals(mail.toJsonString(), FzjRedisUtil.getJsonString("fzj:json"));

		try {
			FzjRedisUtil.putObject("fzj:bad", new Object());
		} catch (Exception expected) {
			/* the one pooled connection must come back after a failed call */
		}
		// Clears every key on the server, so the test assumes its own Redis instance.
		FzjRedisUtil.flushall();
		assertNull(FzjRedisUtil.getObject("fzj:mail"));
		assertNull(FzjRedisUtil.getJsonString("fzj:json"));
	}
}

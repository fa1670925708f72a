/*
 * Unit tests for the small helpers: JSON conversion, the model base round trips, string
 * encryption, date formatting and the static thread pool list. mail() builds a filled model that
 * FzjRedisUtilTest also uses.
 */
package cc.brasarix.fzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

public class FzjToolsTest {

	static FzjMailModel mail() {
		FzjMailModel mail = new FzjMailModel();
		mail.setComepeople("ann");
		mail.setTopeople(new ArrayList<String>(Arrays.asList("bob", "cid")));
		mail.setHomepeople("me");
		mail.setHomepeopleauth("auth");
		mail.setTitle("hi");
		mail.setContent("text");
		mail.setContenttype("0");
		return mail;
	}

	@Test
	public void jsonstringBothWays() {
		List<Map<String, Object>> list = FzjJsonstringTool.jsonStringToListmap("[{\"a\":1,\"b\":\"x\"}]");
		// The JSON number 1 is expected back as Integer 1.
		assertEquals(1, list.get(0).get("a"));
		assertEquals("x", list.get(0).get("b"));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("a", 1);
		assertEquals("[{\"a\":1}]", FzjJsonstringTool.listobjectToJsonString(Arrays.<Object>asList(map)));
	}

	@Test
	public void modelBaseRoundTrips() {
		FzjMailModel mail = mail();
		// The expected string is the set values joined by commas, with the list written as a JSON
		// array.
		assertEquals("ann,[\"bob\",\"cid\"],me,auth,hi,text,0", mail.toString());
		Map<String, Object> map = mail.toMap();
		assertEquals("hi", map.get("title"));
		// A model with no fields set gives an empty map, so null fields are left out.
		assertTrue(new FzjMailModel().toMap().isEmpty());
		assertEquals(mail.toString(), FzjModelBase.fromMap(FzjMailModel.class, map).toString());
		assertEquals(mail.toString(), FzjModelBase.fromJsonString(FzjMailModel.class, mail.toJsonString()).toString());
	}

	@Test
	public void stringSecurity() {
		String plain = "Hello, World 2026!";
		String secret = FzjStringSecurity.encryptCode(plain);
		assertFalse(plain.equals(secret));
		assertEquals(plain, FzjStringSecurity.decryptCode(secret));
		// decryptCode is expected to return these inputs unchanged.
		assertEquals("ab1", FzjStringSecurity.decryptCode("ab1"));
		assertEquals("cny1Xyz", FzjStringSecurity.decryptCode("cny1Xyz"));
	}

	@Test
	public void datePatterns() {
		TimeZone zone = TimeZone.getDefault();
		try {
			/* a zone where it is 15:00 now */
			TimeZone.setDefault(new SimpleTimeZone((int) (15 * 3600000L - System.currentTimeMillis() % 86400000L), "afternoon"));
			// Checks that the hour comes out as 24-hour 15 and not 03.
			assertTrue(FzjDateformateTool.yyyyMMDDhhmmss().matches("\\d{4}-\\d{2}-\\d{2} 15:\\d{2}:\\d{2}"));
		} finally {
			TimeZone.setDefault(zone);
		}
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.JANUARY, 2, 15, 4, 5);
		// Fourteen digits: year, month, day, hour, minute and second with no separators.
		assertEquals("20260102150405", FzjDateformateTool.sd_yyyyMMDDhhmmss(c.getTime()));
		// null is expected to format the current time.
		assertTrue(FzjDateformateTool.sd_yyyyMMDDhhmmss(null).matches("\\d{14}"));
	}

	@Test
	public void threadPoolNumbersItsEntries() {
		// threadPool is static and shared across tests. It is cleared first so the new
		// constructor's entries are the only ones.
		FzjThreadPool.threadPool.clear();
		new FzjThreadPool(3);
		assertEquals(3, FzjThreadPool.threadPool.size());
		for (int i = 0; i < 3; i++) {
			// Entry i is expected to map the key i+1 to its thread, so keys start at 1.
			assertTrue(FzjThreadPool.threadPool.get(i).get(i + 1) instanceof FzjThreadPoolThread);
		}
	}
}

/*
 * Calls ExportDocfile_Dbstruct with two groups of column maps and a mapping of "key:Header" pairs.
 * It then parses the .docx bytes from the mock response with POI to check the download header, one
 * numbered heading and one table per group, and the cell contents.
 */
package cc.brasarix.fzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class FzjCreateDocfileTest {

	/**
	 * Leaves out the "remark" key on purpose, so the Remark column must come out as an empty cell
	 * and not as an error.
	 */
	private static Map<String, Object> column(String table, String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		map.put("type", "varchar");
		map.put("len", 20);
		map.put("nul", "no");
		map.put("table", table);
		return map;
	}

	@Test
	public void exportDocfileDbstruct() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
		groups.add(Arrays.asList(column("user", "id"), column("user", "email")));
		groups.add(Arrays.asList(column("role", "id")));
		// The mapping lists six columns, including remark and table, while every row map carries
		// five keys.
		FzjCreateDocfile.ExportDocfile_Dbstruct(resp, "db struct", groups,
				"name:Name,type:Type,len:Length,nul:Null,remark:Remark,table:Table");

		// The space in the title is expected as "+" in the filename, which is form-style URL
		// encoding.
		assertEquals("attachment; filename=db+struct.docx", resp.getHeader("Content-disposition"));
		XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(resp.getContentAsByteArray()));
		// The heading is expected to be the group's 1-based number, " . ", and the table value of
		// its rows.
		assertEquals("1 . user", doc.getParagraphs().get(0).getText());
		assertTrue(doc.getParagraphs().get(1).getText().startsWith("2 . role"));
		assertEquals(2, doc.getTables().size());
		XWPFTable table = doc.getTables().get(0);
		// One header row plus the two column maps of the "user" group.
		assertEquals(3, table.getNumberOfRows());
		assertEquals("Name", table.getRow(0).getCell(0).getText());
		assertEquals("Remark", table.getRow(0).getCell(4).getText());
		assertEquals("email", table.getRow(2).getCell(0).getText());
		// The int 20 is expected back as the text "20".
		assertEquals("20", table.getRow(2).getCell(2).getText());
		assertEquals("", table.getRow(2).getCell(4).getText());
		assertEquals(2, doc.getTables().get(1).getNumberOfRows());
	}
}

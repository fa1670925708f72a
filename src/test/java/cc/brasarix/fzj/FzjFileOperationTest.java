/*
 * Tests FzjFileOperation's readers and writers against files built on the fly in a temporary
 * folder: POI workbooks and documents, a PDFBox page, plain text and XML. Exports are written to a
 * MockHttpServletResponse and then parsed back from its bytes. The tests also set the empty
 * results expected for unreadable or missing files.
 */
package cc.brasarix.fzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;

public class FzjFileOperationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/* header row 0; row 1: 12.0, true, (missing), "x", (blank), =A2*2, =NOT(B2); row 2 never created; row 3: 0.5 */
	private File sheetFile(Workbook wb, String name) throws Exception {
		Sheet sheet = wb.createSheet("s");
		sheet.createRow(0).createCell(0).setCellValue("head");
		Row row = sheet.createRow(1);
		row.createCell(0).setCellValue(12.0);
		row.createCell(1).setCellValue(true);
		row.createCell(3).setCellValue("x");
		row.createCell(4);
		row.createCell(5).setCellFormula("A2*2");
		row.createCell(6).setCellFormula("NOT(B2)");
		// Stores the computed results of the formulas in the file, so a reader that uses cached
		// values sees 24 and false. This has to run before the file is written.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		// Row 2 is left out, so the readers must skip a row that was never created.
		sheet.createRow(3).createCell(0).setCellValue(0.5);
		File file = tmp.newFile(name);
		try (OutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		return file;
	}

	private void assertSheetRows(List<Map<Integer, Object>> rows) {
		// With start index 1 the header row is left out, and the missing row 2 gives no entry.
		// That leaves rows 1 and 3.
		assertEquals(2, rows.size());
		// The 12.0 must come back as "12", the missing cell 2 and the blank cell 4 as "", and the
		// formulas as their results. The values() order is compared, so the returned map has to
		// iterate in column order.
		assertEquals(Arrays.asList("12", "true", "", "x", "", "24", "false"), new ArrayList<Object>(rows.get(0).values()));
		assertEquals("0.5", rows.get(1).get(0));
	}

	@Test
	public void readXlsx() throws Exception {
		assertSheetRows(FzjFileOperation.readXlsx(sheetFile(new XSSFWorkbook(), "a.xlsx"), 1));
	}

	@Test
	public void readXls() throws Exception {
		// Unlike readXlsx, readXls takes a path string.
		assertSheetRows(FzjFileOperation.readXls(sheetFile(new HSSFWorkbook(), "a.xls").getPath(), 1));
	}

	@Test
	public void readText() throws Exception {
		File file = tmp.newFile("a.txt");
		// Starts with a UTF-8 byte order mark and has a blank line and padded spaces. The expected
		// rows show the mark removed, the blank line skipped and each field trimmed.
		Files.write(file.toPath(), "\uFEFFa|b|c\n\n  d|e  \n".getBytes(StandardCharsets.UTF_8));
		// "|" has to be split as a literal character. As a regex it would split "a|b|c" into five
		// parts.
		List<Map<Integer, Object>> rows = FzjFileOperation.readText(file, "|");
		assertEquals(2, rows.size());
		assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<Object>(rows.get(0).values()));
		assertEquals(Arrays.asList("d", "e"), new ArrayList<Object>(rows.get(1).values()));
	}

	@Test
	public void readDocFile() throws Exception {
		File file = tmp.newFile("a.docx");
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
			doc.createParagraph().createRun().setText("hello word");
			doc.write(out);
		}
		// trim() allows for line breaks the extractor adds around paragraph text.
		assertEquals("hello word", FzjFileOperation.readDocFile(file).trim());
		// An empty file that exists gives "". A missing file gives null, as tested below.
		assertEquals("", FzjFileOperation.readDocFile(tmp.newFile("a.txt")));
	}

	@Test
	public void readPDF() throws Exception {
		File file = tmp.newFile("a.pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage();
			doc.addPage(page);
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.beginText();
				cs.setFont(PDType1Font.HELVETICA, 12);
				cs.newLineAtOffset(50, 700);
				cs.showText("hello pdf");
				cs.endText();
			}
			doc.save(file);
		}
		// trim() again, because the extracted page text ends with a line separator.
		assertEquals("hello pdf", FzjFileOperation.readPDF(file).trim());
	}

	@Test
	public void unreadableFilesGiveEmptyResults() throws Exception {
		File bad = tmp.newFile("bad.xlsx");
		Files.write(bad.toPath(), "not a workbook".getBytes(StandardCharsets.UTF_8));
		// A file that is not a workbook gives an empty list and not an exception.
		assertTrue(FzjFileOperation.readXlsx(bad, 0).isEmpty());
		assertNull(FzjFileOperation.readPDF(bad));
		assertNull(FzjFileOperation.readDocFile(new File(tmp.getRoot(), "missing.docx")));
	}

	/**
	 * When age is null the key is left out entirely, so the export has to handle a missing key and
	 * not only a null value.
	 */
	private static Map<String, Object> rowOf(Object name, Object age) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		if (age != null) {
			map.put("age", age);
		}
		return map;
	}

	private static XSSFSheet sheetOf(MockHttpServletResponse resp) throws Exception {
		return new XSSFWorkbook(new ByteArrayInputStream(resp.getContentAsByteArray())).getSheetAt(0);
	}

	/**
	 * Reads every cell as a string, so this only passes if the export writes all cells as text.
	 * getLastCellNum is one past the last cell index.
	 */
	private static List<String> rowText(XSSFSheet sheet, int r) {
		List<String> list = new ArrayList<String>();
		for (int c = 0; c < sheet.getRow(r).getLastCellNum(); c++) {
			list.add(sheet.getRow(r).getCell(c).getStringCellValue());
		}
		return list;
	}

	@Test
	public void exportExcel() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(Arrays.asList(rowOf("ann", 12), rowOf("bob", null)));
		FzjFileOperation.exportExcel(resp, "name:Name,age:Age", items, "a.xlsx");
		assertEquals("attachment; filename=a.xlsx", resp.getHeader("Content-disposition"));
		XSSFSheet sheet = sheetOf(resp);
		assertEquals(Arrays.asList("Name", "Age"), rowText(sheet, 0));
		// The Integer 12 is expected as the string "12".
		assertEquals(Arrays.asList("ann", "12"), rowText(sheet, 1));
		// The missing age has to produce an empty string cell, not a missing cell, or getCell
		// would return null.
		assertEquals(Arrays.asList("bob", ""), rowText(sheet, 2));
	}

	@Test
	public void exportExcelStreaming() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(Arrays.asList(rowOf("ann", 12)));
		FzjFileOperation.exportExcel_poi_3_8_SXSSF(resp, "name:Name,age:Age", items, "b.xlsx");
		assertEquals("attachment; filename=b.xlsx", resp.getHeader("Content-disposition"));
		XSSFSheet sheet = sheetOf(resp);
		assertEquals(Arrays.asList("Name", "Age"), rowText(sheet, 0));
		assertEquals(Arrays.asList("ann", "12"), rowText(sheet, 1));
	}

	@Test
	public void exportExcelStreamingDbstruct() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
		groups.add(Arrays.asList(rowOf("ann", 12), rowOf("bob", 13)));
		groups.add(Arrays.asList(rowOf("cid", 14)));
		FzjFileOperation.exportExcel_poi_3_8_SXSSF_Dbstruct(resp, "name:Name,age:Age", groups, "c.xlsx");
		XSSFSheet sheet = sheetOf(resp);
		// The last row index is 3: a header followed by the three rows of both groups in order,
		// with no blank or heading rows between groups.
		assertEquals(3, sheet.getLastRowNum());
		assertEquals(Arrays.asList("bob", "13"), rowText(sheet, 2));
		assertEquals(Arrays.asList("cid", "14"), rowText(sheet, 3));
	}

	private File xmlFile() throws Exception {
		File file = tmp.newFile("a.xml");
		// The id attribute and the empty <note/> element check how each parser handles attributes
		// and empty fields.
		Files.write(file.toPath(), ("<root><student id=\"1\"><name>ann</name><age>12</age><note/></student>"
				+ "<student id=\"2\"><name>bob</name><age>13</age></student></root>").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void readXML() throws Exception {
		File file = xmlFile();
		List<Map<String, Object>> expected = Arrays.asList(rowOf("ann", "12"), rowOf("bob", "13"));
		// Arrays.asList fixes the list size, but the maps inside it can still be changed.
		expected.get(0).put("note", "");
		// DOM, JDOM and SAX must all give the same maps with the id attribute dropped. Only the
		// DOM reader is given the record tag name.
		assertEquals(expected, FzjFileOperation.readXML_DOM(file, "student"));
		assertEquals(expected, FzjFileOperation.readXML_JDOM(file));
		assertEquals(expected, FzjFileOperation.readXML_SAX(file));
		List<Map<String, Object>> dom4j = FzjFileOperation.readXML_DOM4J(file);
		assertEquals(2, dom4j.size());
		// DOM4J keeps attributes as keys, so its maps hold "id" as well. Only a few keys are
		// checked here.
		assertEquals("2", dom4j.get(1).get("id"));
		assertEquals("bob", dom4j.get(1).get("name"));
	}
}

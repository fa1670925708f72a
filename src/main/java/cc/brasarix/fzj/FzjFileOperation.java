/*
 * Reads tabular and plain text from spreadsheets, delimited text, Word, PDF and XML files, and
 * writes lists of maps back out as an .xlsx download on a servlet response. Readers return one map
 * per record. Spreadsheet and text rows are keyed by zero-based column index with String values,
 * and XML records are keyed by element or attribute name. Each spreadsheet reader sends every cell
 * through a getValue overload that turns the cell into display text. Exporters write a header row
 * of titles and then one row per map, picking values by key in column order, and they empty every
 * list passed to them once they finish. Most failures are printed rather than thrown, so callers
 * get partial or empty results instead of exceptions.
 */
package cc.brasarix.fzj;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.dom4j.Attribute;
import org.dom4j.io.SAXReader;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds only static helpers and no fields, so its methods share no state and can be called in any
 * order.
 */
public class FzjFileOperation {

	/*excel文件数据提取*/
	public static List<Map<Integer, Object>> readXlsx(File file,int startrow) {

		// Reads the first sheet only. startrow is a zero-based sheet row index, so 1 skips one
		// header row. Each non-null row becomes one map from column index to cell text. Rows
		// absent from the file are skipped, so a position in the list need not match a sheet row
		// number.
		List<Map<Integer, Object>> listmap = new ArrayList<Map<Integer,Object>>();
		try {
			// Opening and parsing the workbook happen inside the outer try, so a missing or
			// unreadable file prints a trace and the method returns the empty list.
			XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(file));

			XSSFSheet sheet = workbook.getSheetAt(0);

			// getLastRowNum is zero-based, hence the +1. A sheet whose last used row has index 9
			// gives rows = 10, and startrow 1 then reads indexes 1 through 9.
			int rows = sheet.getLastRowNum() + 1;

			for (int i = startrow; i < rows; i++) {

				XSSFRow row = sheet.getRow(i);

				// The per-row try lets a row that fails be dropped while later rows are still
				// read.
				try {
					if(row != null){
						
						Map<Integer, Object> map_one = new HashMap<Integer, Object>();
						
						// getLastCellNum is one past the last cell index and is -1 for a row with
						// no cells, so such a row adds an empty map. Missing cells inside the
						// range are stored as "".
						int cells = row.getLastCellNum();

						XSSFCell cell;
						for (int j = 0; j < cells; j++) {

							cell = row.getCell(j);

							// cell is declared XSSFCell, so this call binds at compile time to
							// getValue(XSSFCell), not getValue(Cell).
							map_one.put(j, getValue(cell));
						}
						listmap.add(map_one);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Success returns from inside the try. The return after the catch hands back whatever
			// rows were collected before a failure.
			return listmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listmap;
	}
	
	/**
	 * Path-string twin of readXlsx(File). The path is wrapped in a File and the same first-sheet,
	 * row-by-row reading follows.
	 */
	public static List<Map<Integer, Object>> readXlsx(String filepath,int startrow) {

		List<Map<Integer, Object>> listmap = new ArrayList<Map<Integer,Object>>();
		try {
			XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(new File(filepath)));

			XSSFSheet sheet = workbook.getSheetAt(0);

			int rows = sheet.getLastRowNum() + 1;

			for (int i = startrow; i < rows; i++) {

				XSSFRow row = sheet.getRow(i);

				try {
					if(row != null){
						
						Map<Integer, Object> map_one = new HashMap<Integer, Object>();
						
						int cells = row.getLastCellNum();

						XSSFCell cell;
						for (int j = 0; j < cells; j++) {

							cell = row.getCell(j);

							// Resolves to getValue(XSSFCell) because cell is typed XSSFCell.
							map_one.put(j, getValue(cell));
						}
						listmap.add(map_one);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return listmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listmap;
	}
	
	/**
	 * Binary .xls counterpart of readXlsx. HSSFWorkbook parses only the older binary format, so an
	 * .xlsx file given here fails while opening and yields an empty list.
	 */
	public static List<Map<Integer, Object>> readXls(File file,int startrow) {

		List<Map<Integer, Object>> listmap = new ArrayList<Map<Integer,Object>>();
		try {
			Workbook workbook = new HSSFWorkbook(new FileInputStream(file));

			Sheet sheet = workbook.getSheetAt(0);

			int rows = sheet.getLastRowNum() + 1;

			for (int i = startrow; i < rows; i++) {

				// Row and Cell are the shared interfaces, so cells go through getValue(Cell).
				Row row = sheet.getRow(i);

				try {
					if(row != null){
						
						Map<Integer, Object> map_one = new HashMap<Integer, Object>();
						
						int cells = row.getLastCellNum();

						Cell cell;
						for (int j = 0; j < cells; j++) {

							cell = row.getCell(j);

							map_one.put(j, getValue(cell));
						}
						listmap.add(map_one);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return listmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listmap;
	}
	
	/**
	 * Path-string twin of readXls(File), with the same row and cell handling and the same empty
	 * result when the file cannot be opened.
	 */
	public static List<Map<Integer, Object>> readXls(String filepath,int startrow) {

		List<Map<Integer, Object>> listmap = new ArrayList<Map<Integer,Object>>();
		try {
			Workbook workbook = new HSSFWorkbook(new FileInputStream(new File(filepath)));

			Sheet sheet = workbook.getSheetAt(0);

			int rows = sheet.getLastRowNum() + 1;

			for (int i = startrow; i < rows; i++) {

				Row row = sheet.getRow(i);

				try {
					if(row != null){
						
						Map<Integer, Object> map_one = new HashMap<Integer, Object>();
						
						int cells = row.getLastCellNum();

						Cell cell;
						for (int j = 0; j < cells; j++) {

							cell = row.getCell(j);

							map_one.put(j, getValue(cell));
						}
						listmap.add(map_one);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return listmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listmap;
	}
	
	/**
	 * Converts any cell to display text. Booleans become "true" or "false". Numbers go through
	 * NumberToTextConverter, so 3.0 becomes "3" and 0.1 stays "0.1". Date-formatted numbers go
	 * through Date.toString in the JVM default time zone. Strings pass as they are, and null,
	 * blank and error cells become "". Formula cells are judged by their cached result and are not
	 * recalculated.
	 */
	@SuppressWarnings("deprecation")
	private static String getValue(Cell cell) {
    	
    	try {
    		 if (cell == null) {
                 return "";
             } else if (cell.getCellType() == Cell.CELL_TYPE_BOOLEAN || (cell.getCellType() == Cell.CELL_TYPE_FORMULA && cell.getCachedFormulaResultType() == Cell.CELL_TYPE_BOOLEAN)) {
                 return String.valueOf(cell.getBooleanCellValue());
             } else if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
                 return "";
             } else if (cell.getCellType() == Cell.CELL_TYPE_ERROR) {
                 return "";
             } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC || (cell.getCellType() == Cell.CELL_TYPE_FORMULA && cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC)) {
                 // A date is stored as a day count, and only the cell's number format tells it
                 // apart. Without this test a date would come out as a plain number.
                 if (DateUtil.isCellDateFormatted(cell)) {
                     return String.valueOf(cell.getDateCellValue());
                 } else {
                     return NumberToTextConverter.toText(cell.getNumericCellValue());
                 }
             } else {
                 // This branch handles string cells and formula cells with a string cached result.
                 // For a formula whose cached result is an error, getStringCellValue throws, and
                 // the cell ends up as "" through the catch below.
                 return String.valueOf(cell.getStringCellValue());
             }
    	} catch (Exception e) {
    		e.printStackTrace();
		}
        // Reached only after an exception in the chain above, so any read failure maps to "".
        return "";
    }
	
	/**
	 * XSSF-specific overload with the same branch order and results as getValue(Cell). readXlsx
	 * reaches it through overload resolution because its cell variable is typed XSSFCell.
	 */
	@SuppressWarnings("deprecation")
	private static String getValue(XSSFCell xSSFCell) {
    	
    	try {
    		 if (xSSFCell == null) {
                 return "";
             } else if (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_BOOLEAN || (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_FORMULA && xSSFCell.getCachedFormulaResultType() == XSSFCell.CELL_TYPE_BOOLEAN)) {
                 return String.valueOf(xSSFCell.getBooleanCellValue());
             } else if (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_BLANK) {
                 return "";
             } else if (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_ERROR) {
                 return "";
             } else if (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_NUMERIC || (xSSFCell.getCellType() == XSSFCell.CELL_TYPE_FORMULA && xSSFCell.getCachedFormulaResultType() == XSSFCell.CELL_TYPE_NUMERIC)) {
                 // DateUtil.isCellDateFormatted takes a Cell, which XSSFCell implements.
                 if (DateUtil.isCellDateFormatted(xSSFCell)) {
                     return String.valueOf(xSSFCell.getDateCellValue());
                 } else {
                     return NumberToTextConverter.toText(xSSFCell.getNumericCellValue());
                 }
             } else {
                 return String.valueOf(xSSFCell.getStringCellValue());
             }
    	} catch (Exception e) {
    		e.printStackTrace();
		}
        return "";
    }
	
	/*读文本文件*/
	public static List<Map<Integer, Object>> readText(File file,String splitchar) {

		// Reads a UTF-8 text file in which each non-blank line is one record, split on splitchar
		// into a map from field index to String. The result is a LinkedList, so get(i) by position
		// walks the list.
		List<Map<Integer, Object>> list = new LinkedList<Map<Integer, Object>>();
		
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(file);// FileInputStream
			// 从文件系统中的某个文件中获取字节
			isr = new InputStreamReader(fis,"UTF-8");
			// InputStreamReader 是字节流通向字符流的桥梁,
			br = new BufferedReader(isr);// 从字符输入流中读取文件中的内容
			String line = null;
			int row = 1;
			while ((line = br.readLine()) != null) {
				
				Map<Integer, Object> map_one = new HashMap<Integer, Object>();
				
				// Trimming before the blank test skips lines that hold only spaces or tabs. It
				// also strips the first field's leading and the last field's trailing whitespace,
				// while inner fields keep theirs.
				line = line.trim();
				if("".equals(line)){
					continue;
				}
				//去除中文bom
				if(row==1){
					// UTF-8 decoding leaves a byte order mark as the character U+FEFF. trim() does
					// not remove it because trim only strips characters up to U+0020, so without
					// this step it would stay attached to the first field.
					line=line.replaceFirst("\uFEFF", "");
				}

				// The backslash escapes splitchar for the regex, so "|" or "." split literally.
				// splitchar must be a single punctuation character, because a letter becomes a
				// regex escape; for example, "t" means tab. split drops trailing empty fields:
				// "a,b,," split on "," gives only keys 0 and 1, while "a,,b" keeps an empty value
				// at key 1.
				String[] infos = line.split("\\" + splitchar);

				for (int i = 0; i < infos.length; i++) {
					map_one.put(i,infos[i]);
				}

				list.add(map_one);
			}

		} catch (Exception e) {
			// An error partway through the file still returns the records read up to that line.
			e.printStackTrace();
		} finally {
			try {
				if(br!=null){
					// Closing the BufferedReader also closes isr and fis. The two later closes act
					// on streams that are already closed and have no further effect.
					br.close();// 关闭此流并释放与此流相关联的任何系统资源
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(isr!=null){
					isr.close();// 关闭此流
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(fis!=null){
					fis.close();// 关闭此文件输入流并释放与此流有关的所有系统资源
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Path-string twin of readText(File). A path that cannot be opened yields an empty list.
	 */
	public static List<Map<Integer, Object>> readText(String filepath,String splitchar) {

		List<Map<Integer, Object>> list = new LinkedList<Map<Integer, Object>>();
		
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(new File(filepath));// FileInputStream
			// 从文件系统中的某个文件中获取字节
			isr = new InputStreamReader(fis,"UTF-8");
			// InputStreamReader 是字节流通向字符流的桥梁,
			br = new BufferedReader(isr);// 从字符输入流中读取文件中的内容
			String line = null;
			int row = 1;
			while ((line = br.readLine()) != null) {
				
				Map<Integer, Object> map_one = new HashMap<Integer, Object>();
				
				line = line.trim();
				if("".equals(line)){
					continue;
				}
				//去除中文bom
				if(row==1){
					line=line.replaceFirst("\uFEFF", "");
				}

				String[] infos = line.split("\\" + splitchar);

				for (int i = 0; i < infos.length; i++) {
					map_one.put(i,infos[i]);
				}

				list.add(map_one);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(br!=null){
					br.close();// 关闭此流并释放与此流相关联的任何系统资源
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(isr!=null){
					isr.close();// 关闭此流
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(fis!=null){
					fis.close();// 关闭此文件输入流并释放与此流有关的所有系统资源
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/*读doc文档文件*/
	public static String readDocFile(File docFile) {
		
		// Extracts plain text from a Word file, choosing the parser by the name's suffix without
		// regard to case. A name ending in "doc" goes to HWPFDocument, and one ending in "docx"
		// goes to XWPFWordExtractor. Any other suffix returns "". The result is null when opening
		// or parsing fails.
		String fileName = docFile.getName();
		String docContent=null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(docFile);
			// A ".docx" name ends in "x" and cannot match "doc", so for these two suffixes the
			// order of the checks does not change the outcome.
			if (fileName.toLowerCase().endsWith("doc")) {
				HWPFDocument doc = new HWPFDocument(fis);
				docContent = doc.getDocumentText();
			} else if (fileName.toLowerCase().endsWith("docx")) {
				XWPFDocument xdoc = new XWPFDocument(fis);
				XWPFWordExtractor extractor = new XWPFWordExtractor(xdoc);
				docContent = extractor.getText();
			} else {
				docContent = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return docContent;
	}
	
	/**
	 * Path-string twin of readDocFile(File). The suffix test uses the last segment of the path.
	 */
	public static String readDocFile(String filepath) {
		
		String fileName = new File(filepath).getName();
		String docContent=null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(filepath));
			if (fileName.toLowerCase().endsWith("doc")) {
				HWPFDocument doc = new HWPFDocument(fis);
				docContent = doc.getDocumentText();
			} else if (fileName.toLowerCase().endsWith("docx")) {
				XWPFDocument xdoc = new XWPFDocument(fis);
				XWPFWordExtractor extractor = new XWPFWordExtractor(xdoc);
				docContent = extractor.getText();
			} else {
				docContent = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return docContent;
	}
	
	/*读取PDF文件*/
	public static String readPDF(File pdfFile) {
		
		// Extracts the text of all pages with PDFTextStripper and returns null if loading or
		// extraction throws.
		int startPage=1;
		int endPage=Integer.MAX_VALUE;
		
		String content=null;
		
		try {
			
			PDDocument document = PDDocument.load(pdfFile);
			PDFTextStripper pts = new PDFTextStripper();
			// The MAX_VALUE placeholder is replaced by the real page count, so the range is pages
			// 1 through N inclusive and one-based. A 3-page file gives 1..3.
			endPage = document.getNumberOfPages();
			pts.setStartPage(startPage);
			pts.setEndPage(endPage);
			
			content = pts.getText(document);
			// Closed only after getText, because the stripper reads from the open document.
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Path-string twin of readPDF(File), with the same page range and the same null result on
	 * failure.
	 */
	public static String readPDF(String filepath) {
		
		int startPage=1;
		int endPage=Integer.MAX_VALUE;
		
		String content=null;
		
		try {
			
			PDDocument document = PDDocument.load(new File(filepath));
			PDFTextStripper pts = new PDFTextStripper();
			endPage = document.getNumberOfPages();
			pts.setStartPage(startPage);
			pts.setEndPage(endPage);
			
			content = pts.getText(document);
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/***********************************************************************************************************************
     * 以Excel文件导出列表数据
     ***********************************************************************************************************************/
    public static void exportExcel(HttpServletResponse response, List<Short> itemsW,List<String> itemsC,List<String> itemsK, List<Map<String,Object>> items, String filename)
    {
        // Writes items as an .xlsx attachment. itemsW gives column widths, itemsC gives the header
        // titles in row 0, and itemsK gives the map key read for each column, matched by position.
        // Only itemsK sets how many data cells each row gets; the header count is independent of
        // it. Each map becomes the next row from row 1 onward. All four lists are cleared in
        // finally, so the caller cannot reuse them after the call.
        ServletOutputStream stream = null;
        XSSFWorkbook wb = null;
        try
        {
            stream = response.getOutputStream();
            // XSSFWorkbook holds the whole sheet in memory until write, so memory use grows with
            // the size of items.
            wb = new XSSFWorkbook();
            XSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            XSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                // setColumnWidth counts in 1/256 of a character width, so a value of 2560 gives
                // about 10 characters.
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            XSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                // iW is reused as a zero-based data counter, so the first map lands in row 1 under
                // the header.
                XSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    XSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            // A missing key or null value makes toString throw
                            // NullPointerException, which is caught so the cell holds "". Numbers
                            // and dates are stored as their toString text, not as numeric cells.
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            // Headers are set before wb.write, so they go out before the body commits the
            // response.
            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	// The lists are cleared even when the export failed. An unmodifiable list throws here,
        	// which skips the clears that follow it in this try.
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    // The workbook is closed before the servlet stream, and each close has its own
                    // try so one failure does not skip the other.
                    wb.close();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据用‘，’分割的字符串
     ***********************************************************************************************************************/
    public static void exportExcel(HttpServletResponse response, List<Short> itemsW,String itemCandK, List<Map<String,Object>> items, String filename)
    {
        // Works like the list-based overload, but titles and keys come from one string of
        // "key:title" pairs separated by commas. For example, "name:Name,age:Age" gives itemsK
        // [name, age] and itemsC [Name, Age]. The caller's itemsW and items are cleared at the
        // end.
        ServletOutputStream stream = null;
        XSSFWorkbook wb = null;
        //CandK的拆分
        List<String> itemsC = new ArrayList<String>();
        List<String> itemsK = new ArrayList<String>();
        String[] CandKarray = itemCandK.split(",");
        for (int i = 0; i < CandKarray.length; i++) {
        	// "a:b:c" gives key a and title b, and any further parts are ignored. An entry without
        	// ':' makes candk[1] throw ArrayIndexOutOfBoundsException. This parsing runs before
        	// the try, so that exception reaches the caller and nothing is written.
        	String[] candk = CandKarray[i].split(":");
        	itemsC.add(candk[1]);
        	itemsK.add(candk[0]);
		}
        try
        {
            stream = response.getOutputStream();
            wb = new XSSFWorkbook();
            XSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            XSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            XSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                XSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    XSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据用‘，’分割的字符串
     ***********************************************************************************************************************/
    public static void exportExcel(HttpServletResponse response,String itemCandK, List<Map<String,Object>> items, String filename)
    {
        // Works like the "key:title" string overload, but every column gets the same fixed width,
        // so items is the only list the caller supplies. It is still cleared at the end.
        ServletOutputStream stream = null;
        XSSFWorkbook wb = null;
        //CandK的拆分
        List<String> itemsC = new ArrayList<String>();
        List<String> itemsK = new ArrayList<String>();
        String[] CandKarray = itemCandK.split(",");
        for (int i = 0; i < CandKarray.length; i++) {
        	String[] candk = CandKarray[i].split(":");
        	itemsC.add(candk[1]);
        	itemsK.add(candk[0]);
		}
        
        List<Short> itemsW = new ArrayList<>();
        for (int i = 0; i < itemsC.size(); i++) {
        	// 1200*4 = 4800 units of 1/256 character, about 18.75 characters per column, and it
        	// fits in a short, whose maximum is 32767.
        	itemsW.add((short)(1200*4));
		}
        
        try
        {
            stream = response.getOutputStream();
            wb = new XSSFWorkbook();
            XSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            XSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            XSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                XSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    XSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据
     ***********************************************************************************************************************/
    public static void exportExcel_poi_3_8_SXSSF(HttpServletResponse response, List<Short> itemsW,List<String> itemsC,List<String> itemsK, List<Map<String,Object>> items, String filename)
    {
        // Streaming version of the list-based exportExcel. SXSSFWorkbook(100) keeps at most 100
        // rows in memory and flushes older ones to temporary files, so a large item list does not
        // build the whole sheet on the heap.
        ServletOutputStream stream = null;
        SXSSFWorkbook wb = null;
        try
        {
            stream = response.getOutputStream();
            wb = new SXSSFWorkbook(100);
            SXSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            SXSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            SXSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                // Data rows start at 1 and rise by one per map. A row already flushed out of the
                // 100-row window cannot be revisited, so rows must be created in strictly
                // increasing order, as this loop does.
                SXSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    SXSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                    // dispose deletes the temporary files that back the flushed rows; close alone
                    // leaves them.
                    wb.dispose();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据map中的key用,分格
     ***********************************************************************************************************************/
    public static void exportExcel_poi_3_8_SXSSF(HttpServletResponse response, List<Short> itemsW,String itemCandK, List<Map<String,Object>> items, String filename)
    {
        // Streaming twin of the "key:title" string overload. The caller supplies the widths, and
        // the keys and titles are parsed from itemCandK before the try.
        ServletOutputStream stream = null;
        SXSSFWorkbook wb = null;
        //CandK的拆分
        List<String> itemsC = new ArrayList<String>();
        List<String> itemsK = new ArrayList<String>();
        String[] CandKarray = itemCandK.split(",");
        for (int i = 0; i < CandKarray.length; i++) {
        	String[] candk = CandKarray[i].split(":");
        	itemsC.add(candk[1]);
        	itemsK.add(candk[0]);
		}
        try
        {
            stream = response.getOutputStream();
            wb = new SXSSFWorkbook(100);
            SXSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            SXSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            SXSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                SXSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    SXSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                    wb.dispose();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据
     ***********************************************************************************************************************/
    public static void exportExcel_poi_3_8_SXSSF(HttpServletResponse response, String itemCandK, List<Map<String,Object>> items, String filename)
    {
        // Streaming version with a fixed width of 4800 for every column, built from the
        // "key:title" string alone.
        ServletOutputStream stream = null;
        SXSSFWorkbook wb = null;
        //CandK的拆分
        List<String> itemsC = new ArrayList<String>();
        List<String> itemsK = new ArrayList<String>();
        String[] CandKarray = itemCandK.split(",");
        for (int i = 0; i < CandKarray.length; i++) {
        	String[] candk = CandKarray[i].split(":");
        	itemsC.add(candk[1]);
        	itemsK.add(candk[0]);
		}
        
        List<Short> itemsW = new ArrayList<>();
        for (int i = 0; i < itemsC.size(); i++) {
        	itemsW.add((short)(1200*4));
		}
        
        try
        {
            stream = response.getOutputStream();
            wb = new SXSSFWorkbook(100);
            SXSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            SXSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            SXSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(Map<String,Object> map_one : items){
                SXSSFRow row1 = sheet.createRow(iW + 1);
                try
                {
                    SXSSFCell cell1_1 = null;
                    for (int i = 0; i < itemsK.size(); i++)
                    {
                        cell1_1 = row1.createCell(i);
                        try {
                            cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
						} catch (Exception e) {
							cell1_1.setCellValue("");
						}
                    }
                } catch (Exception exp)
                {
                    exp.printStackTrace();
                }
                 iW++;
            }
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            // Only this exporter sends application/x-msdownload; all the others send
            // application/octet-stream.
            response.setContentType("application/x-msdownload");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                    wb.dispose();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
    
    /***********************************************************************************************************************
     * 以Excel文件导出列表数据
     ***********************************************************************************************************************/
    public static void exportExcel_poi_3_8_SXSSF_Dbstruct(HttpServletResponse response,String itemCandK, List<List<Map<String,Object>>> itemspar, String filename)
    {
        // Writes several groups of maps into one sheet, one after another with no separator rows.
        // Titles, keys and widths work as in the fixed-width string overload. Only the outer list
        // is cleared at the end, and the inner lists are left as they are.
        ServletOutputStream stream = null;
        SXSSFWorkbook wb = null;
        //CandK的拆分
        List<String> itemsC = new ArrayList<String>();
        List<String> itemsK = new ArrayList<String>();
        String[] CandKarray = itemCandK.split(",");
        for (int i = 0; i < CandKarray.length; i++) {
        	String[] candk = CandKarray[i].split(":");
        	itemsC.add(candk[1]);
        	itemsK.add(candk[0]);
		}
        
        List<Short> itemsW = new ArrayList<>();
        for (int i = 0; i < itemsC.size(); i++) {
        	itemsW.add((short)(1200*4));
		}
        
        try
        {
            stream = response.getOutputStream();
            wb = new SXSSFWorkbook(100);
            SXSSFSheet sheet = wb.createSheet("sheet");
            //title coloum
            SXSSFRow row0 = sheet.createRow(0);
            //设置列宽
            int iW = 0;
            for(Short s : itemsW){
                sheet.setColumnWidth(iW, s);
                iW++;
            }
            iW = 0;
            SXSSFCell cellTitle = null;
            for(String s : itemsC){
                cellTitle = row0.createCell(iW);
                cellTitle.setCellValue(s);
                iW++;
            } 
            //values
            iW = 0;
            for(List<Map<String,Object>> items : itemspar){
            	  for(Map<String,Object> map_one : items){
                      // iW is not reset per group, so groups of 2 and 3 maps fill rows 1 to 2 and
                      // then 3 to 5. This keeps row numbers strictly increasing, as the streaming
                      // window needs.
                      SXSSFRow row1 = sheet.createRow(iW + 1);
                      try
                      {
                          SXSSFCell cell1_1 = null;
                          for (int i = 0; i < itemsK.size(); i++)
                          {
                              cell1_1 = row1.createCell(i);
                              try {
                                  cell1_1.setCellValue((map_one.get(itemsK.get(i))).toString());
      						} catch (Exception e) {
      							cell1_1.setCellValue("");
      						}
                          }
                      } catch (Exception exp)
                      {
                          exp.printStackTrace();
                      }
                       iW++;
                  }
            }
          
           

            response.setHeader("Content-disposition", "attachment; filename=" + filename);
            response.setContentType("application/octet-stream");
            wb.write(stream);
          

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
        try {
        	itemsW.clear();
            itemsC.clear();
            itemsK.clear();
            itemspar.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
            try {
                if (wb != null)
                {
                    wb.close();
                    wb.dispose();
                }
            } catch (Exception e)
            {
            	e.printStackTrace();
            }
            try {
                if (stream != null)
                {
                    stream.close();
                }
            } catch (final Exception e)
            {
            	e.printStackTrace();
            }
        }
    }
	
    
 // DOM方式遍历
 	public static List<Map<String, Object>> readXML_DOM(File xmlFile, String tagName) {
 		// Collects every element named tagName, at any depth and in document order, into one map
 		// per element. On failure it returns the maps built so far, or an empty list.
 		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
 		// 1.创建文档构建工厂
 		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
 		// 不加载外部实体
 		try {
 			// These settings stop the parser from reading external entities and external DTDs
 			// named in the document. If the implementation rejects a feature name, the
 			// ParserConfigurationException is printed and parsing goes on with the parser's
 			// defaults.
 			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
 			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
 		} catch (ParserConfigurationException e) {
 			e.printStackTrace();
 		}
 		try {
 			// 2.创建构建器
 			DocumentBuilder builder = factory.newDocumentBuilder();
 			// 3.解析文档
 			Document document = builder.parse(xmlFile);
 			// 读取文档
 			NodeList sList = document.getElementsByTagName(tagName);
 			// getElementsByTagName also matches nested elements, so an element named tagName
 			// inside another one still yields its own map.
 			for (int i = 0; i < sList.getLength(); i++) {
 				// 匹配标签名的元素
 				Node node = sList.item(i);
 				// 获取该节点所有子节点
 				NodeList childNodes = node.getChildNodes();
 				Map<String, Object> map = new HashMap<String, Object>();
 				for (int j = 0; j < childNodes.getLength(); j++) {
 					// Only element children are stored, keyed by name. With duplicate names, the
 					// last value wins. A child with no content stores "". A child whose first node
 					// is an element stores null.
 					if (childNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
 						//子节点名字以及子节点文本节点的值放入map
 						map.put(childNodes.item(j).getNodeName(), childNodes.item(j).getFirstChild() == null ? "" : childNodes.item(j).getFirstChild().getNodeValue());
 					}
 				}
 				listmap.add(map);
 			}
 			return listmap;
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return listmap;
 	}

 	// sax方式遍历
 	public static List<Map<String, Object>> readXML_SAX(File xmlFile) {
 		// 创建解析工厂
 		SAXParserFactory factory = null;
 		// Parses with a SAX event handler and returns the list it exposes through getListmap. The
 		// feature settings match readXML_DOM.
 		SAXParser parser = null;
 		factory = SAXParserFactory.newInstance();
 		// 不加载外部实体
 		try {
 			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
 			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
 		} catch (ParserConfigurationException | SAXException e) {
 			e.printStackTrace();
 		}
 		try {
 			// 创建解析器
 			parser = factory.newSAXParser();
 		} catch (ParserConfigurationException | SAXException e1) {
 			e1.printStackTrace();
 		}

 		// 开始解析
 		// 创建事件处理器
 		SAXDemoHandel handler = new SAXDemoHandel();
 		try {
 			// Parse exceptions are printed and getListmap is still called afterward, so the caller
 			// receives the handler's list either way.
 			parser.parse(xmlFile, handler);
 		} catch (SAXException | IOException e) {
 			e.printStackTrace();
 		}
 		return handler.getListmap();
 	}

 	// JDOM方式遍历
 	public static List<Map<String, Object>> readXML_JDOM(File xmlFile) {
 		// Reads a two-level layout in which each child of the root becomes one map, keyed by the
 		// names of its own child elements. getValue joins all descendant text: an element a
 		// holding b with text x and c with text y stores "xy" under a. Attributes are ignored, and
 		// a repeated name keeps the last value.
 		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
 		try {
 			SAXBuilder saxBuilder = new SAXBuilder();
 			// 不加载外部实体
 			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
 			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
 			InputStream is = new FileInputStream(xmlFile);
 			//创建文档对象，通过SAXBuilder对象读取输入流is
 			org.jdom2.Document document = saxBuilder.build(is);
 			//获取文档的根元素对象
 			Element rootElement = document.getRootElement();
 			//得到根元素所有子元素
 			List<Element> children = rootElement.getChildren();
 			// A root child with no element children still adds an empty map.
 			for (Element child : children) {
 				Map<String, Object> map = new HashMap<String, Object>();
 				//获取到根元素子元素的子元素
 				List<Element> childrenList = child.getChildren();
 				for (Element o : childrenList) {
 					//获取子元素名字，以及子元素值
 					map.put(o.getName(), o.getValue());
 				}
 				listmap.add(map);
 			}
 			return listmap;
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return listmap;
 	}

 	// DOM4J方式遍历
 	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<Map<String, Object>> readXML_DOM4J(File xmlFile) {
 		// Uses the same record layout as readXML_JDOM, but stores each record's attributes first
 		// and its child elements' text after. A child sharing an attribute's name therefore
 		// overwrites the attribute's value. getStringValue likewise joins all descendant text.
 		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
 		try {
 			//创建SAXReader对象
 			SAXReader reader = new SAXReader(); 
 			// 不加载外部实体
 			try {
 				// SAXReader.setFeature throws SAXException for an unsupported feature, which is
 				// printed before reading continues.
 				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
 				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
 			} catch (SAXException e) {
 				e.printStackTrace();
 			}
 			//读取文件,SAXReader调用read方法读取File对象封装的文件
 			org.dom4j.Document document = reader.read(xmlFile);   
 			// 获取根节点
 			org.dom4j.Element rootElement = document.getRootElement();   
 			//elementIterator()得到根节点的所有子节点
 			Iterator iterator = rootElement.elementIterator();
 			// 遍历根节点的所有子元素
 			while (iterator.hasNext()) {
 				Map<String, Object> map = new HashMap<String, Object>();
 				// elementIterator yields only element children, so text and comments between
 				// records are passed over.
 				org.dom4j.Element stu = (org.dom4j.Element) iterator.next();
 				// 获取所有属性
 				List<Attribute> attributes = stu.attributes();
 				for (Attribute attribute : attributes) {
 					map.put(attribute.getName(), attribute.getValue());
 				}
 				// Children are read after attributes, and that order decides which value survives
 				// a name clash.
 				Iterator childIterator = stu.elementIterator();
 				while (childIterator.hasNext()) {
 					org.dom4j.Element stuChild = (org.dom4j.Element) childIterator.next();
 					map.put(stuChild.getName(), stuChild.getStringValue());
 				}
 				listmap.add(map);
 			}
 			return listmap;
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return listmap;
 	}
 	
}

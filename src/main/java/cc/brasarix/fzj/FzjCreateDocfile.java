/*
 * Builds a Word .docx in memory and sends it to the HTTP response as a download. CandK is split
 * into column captions and map keys. Each inner list of row maps becomes a numbered heading,
 * followed by a table with one caption row and then one row per map.
 */
package cc.brasarix.fzj;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.text.StrBuilder;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/* 创建文件&导出 */
public class FzjCreateDocfile {
	/* 导出方法 @param CandK 格式为：key:value,key:value */
	public static void ExportDocfile_Dbstruct(HttpServletResponse resp,String filename,List<List<Map<String,Object>>> listall,String CandK) throws IOException{
		// Each pair is split on ':', with the key before the colon and the caption after it; a
		// pair without a colon throws ArrayIndexOutOfBoundsException here.
		String[] CandKa=CandK.split(",");
		List<String> listC=new ArrayList<String>();
		List<String> listK=new ArrayList<String>();
		for (String str : CandKa) {
			String[] candkString=str.split(":");
			listC.add(candkString[1]);
			listK.add(candkString[0]);
		}
		//创建文档
		XWPFDocument doc=new XWPFDocument();
		ServletOutputStream outputStream=resp.getOutputStream();
		int total=1;
		//向文档写入内容
		for (List<Map<String, Object>> listmap : listall) {
			XWPFParagraph para = doc.createParagraph();
		    XWPFRun run = para.createRun();
			// The heading takes the value under the sixth key (index 5) of the first map, so each
			// inner list needs at least one map and CandK at least six pairs; the third group
			// reads "3 . value".
			run.setText(new StrBuilder(String.valueOf(total)).append(" . ").append(listmap.get(0).get(listK.get(5))).toString());
			total++;
			//在文档中创建表格
			XWPFTable table=doc.createTable(listmap.size()+1,listC.size()-1);
			XWPFTableRow rowbegin=table.getRow(0);
			for (int col = 0; col < listC.size()-1; col++) {
				try {
					rowbegin.getCell(col).setText(listC.get(col));
				} catch (Exception e) {
					rowbegin.getCell(col).setText("");
				}
			}
			for (int i = 0; i < listmap.size(); i++) {
				 XWPFTableRow row=table.getRow(i+1);
				 for (int col = 0; col < listC.size()-1; col++) {
					 try {
						// A missing key yields null, its toString throws, and the catch leaves
						// that cell empty.
						row.getCell(col).setText(listmap.get(i).get(listK.get(col)).toString());
					} catch (Exception e) {
						row.getCell(col).setText("");
					}
				}  
			}
		}
		//将文档作为流发送到前端
		resp.setContentType("application/x-msdownload");
		resp.setHeader("Content-disposition", new StringBuilder("attachment; filename=").append(URLEncoder.encode(filename, "UTF-8")).append(".docx").toString());
		doc.write(outputStream);
		outputStream.close();
		doc.close();
	}
}

/*
 * Turns an XML document into a list of maps, one map per child of the root element. Depth counts
 * the open elements: depth 2 starts a new record, depth 3 starts a field, and every piece of text
 * at depth 3 or below goes into that field's buffer. Attributes are ignored, and text that sits
 * directly under the root or a record is dropped. The list is built up across SAX callbacks, so
 * getListmap gives the full result only after parsing ends.
 */
package cc.brasarix.fzj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/* sax事件处理器：根元素的每个子元素为一个map，存其子元素的名字和文本 */
public class SAXDemoHandel extends DefaultHandler {
	/*
	 * 读到的结果
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
	/*
	 * 当前元素的深度(根元素为1)
	 */
	private int depth = 0;
	/*
	 * 当前记录
	 */
	private Map<String, Object> map;
	/*
	 * 当前子元素的文本(含其下所有文本)
	 */
	private StringBuilder text;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		depth++;
		// A fresh map for each record keeps records apart. Reusing one map would make every list
		// entry point to the same object.
		if (depth == 2) {
			map = new HashMap<String, Object>();
		} else if (depth == 3) {
			// Each field starts with an empty buffer. An empty element such as <note/> therefore
			// ends up as "" and not as missing.
			text = new StringBuilder();
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// Also takes text at depth 4 and below, so nested markup inside a field is flattened into
		// that field's text.
		if (depth >= 3) {
			text.append(ch, start, length);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (depth == 3) {
			// Keyed by the raw tag name in a HashMap. If a record has two children with the same
			// name, the later one overwrites the earlier one.
			map.put(qName, text.toString());
		} else if (depth == 2) {
			listmap.add(map);
		}
		// Must run after the checks above, which test the depth of the element being closed.
		depth--;
	}
	
	public List<Map<String, Object>> getListmap() {
		return listmap;
	}
}

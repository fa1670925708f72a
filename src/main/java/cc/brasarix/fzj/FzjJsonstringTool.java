/*
 * Converts between JSON text and lists, parsing a JSON array into a list of maps with fastjson and
 * serializing a list with json-lib.
 */
package cc.brasarix.fzj;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

public class FzjJsonstringTool {
	/*
	 * 把JsonString转成List
	 */
	public static List<Map<String, Object>> jsonStringToListmap(String jsonString){
		return (List<Map<String, Object>>) JSONArray.parse(jsonString);
	}
	/**
	 * @param listmap 注意Object只能是Map或者模型
	 */
	public static String listobjectToJsonString(List<Object> listmap){
		return net.sf.json.JSONArray.fromObject(listmap).toString();
	}
}

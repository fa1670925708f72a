package cc.brasarix.fzj;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

public class FzjJsonstringTool {
	/*
	 * 把JsonString转成List
	 */
	public static List<Map<String, Object>> jsonStringToListmap(String jsonString){
		List<Map<String, Object>> lis=(List<Map<String, Object>>) JSONArray.parse(jsonString);
		return lis;
	}
	/**
	 * @param listmaMap 注意Object只能是Map或者模型
	 */
	public static String listobjectToJsonString(List<Object> listmaMap){
		net.sf.json.JSONArray jsonObject=net.sf.json.JSONArray.fromObject(listmaMap);
		return jsonObject.toString();
	}
}

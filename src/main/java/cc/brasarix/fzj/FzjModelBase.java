/*
 * Gives models reflective conversion to and from maps, and to and from JSON text. toMap and
 * fromMap walk the fields declared on the concrete class plus those on this base, and call the
 * matching getX or setX found by capitalizing the field name. The JSON methods hand the work to
 * json-lib.
 */
package cc.brasarix.fzj;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class FzjModelBase implements Serializable{
	/**
	 * 模型基类：提供四个公共方法：
	 * 一：模型转map,Map key是小写开头的模型字段名
	 * 二：map 转模型
	 * 三：模型转json_String
	 * 四：json_String 转模型
	 */
	public Map<String, Object> toMap(){
		Map<String, Object> map=new HashMap<>();
		/* 获得所有模型的属性字段 */
		for (Field f : getFields(this.getClass())) {
			try {
				// A field without a public getter, such as serialVersionUID, throws
				// NoSuchMethodException, which is printed and skipped; null values are left out of
				// the map.
				Method mGet=this.getClass().getMethod(new StringBuilder("get").append(StringUtils.capitalize(f.getName())).toString());
				if (mGet.invoke(this)!=null) {
					map.put(f.getName(), mGet.invoke(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	/* 得到属性字段 */
	private static Field[] getFields(Class<?> type){
		// Only the given class and this base are scanned, so fields of any class in between are
		// not included.
		Field[] f1 = type.getDeclaredFields();
        Field[] f2 = FzjModelBase.class.getDeclaredFields();
        Field[] f = new Field[f1.length + f2.length];
        for (int i = 0; i < f2.length; i++) {
            f[i] = f2[i];
        }
        for (int i = 0; i < f1.length; i++) {
            f[i + f2.length] = f1[i];
        }
		return f;
	}
	
	/* Map转模型 */
	public static <T>T fromMap(Class<T> type,Map<String, Object> map){
		T t;
		try {
			t=type.newInstance();
		} catch (Exception e1) {
			return null;
		}
		for (Field f : getFields(t.getClass())) {
			try {
				if (map.containsKey(f.getName())) {
					// The setter is looked up by the field's exact type; if the map value does not
					// fit that type, invoke fails, the error is printed and the field stays unset.
					Method mSet=type.getMethod(new StringBuilder("set").append(StringUtils.capitalize(f.getName())).toString(), f.getType());
					mSet.invoke(t, map.get(f.getName()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/* 模型转json_String */
	public String toJsonString() {
		JSONObject jsonObject=JSONObject.fromObject(this);
		return jsonObject.toString();
	}

	/* json_String 转模型 */
	public static <T> T fromJsonString(Class<T> type, String jsonString) {
		JSONObject jsonObject=JSONObject.fromObject(jsonString);
		return (T) JSONObject.toBean(jsonObject, type);
	}
}

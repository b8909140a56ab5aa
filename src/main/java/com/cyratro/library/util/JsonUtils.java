/*
 * Wraps fastjson's JSON facade. Serializers return "{}" for a null argument and otherwise
 * delegate, with an optional flag, date pattern, property filter or features. Most parsers return
 * null when StringUtils.isEmpty accepts the input, catch any Exception and print it. parseList2
 * and parseObject2 skip the emptiness check and catch only JSONException. On a parse failure,
 * collection parsers return an empty collection, while object parsers return null.
 */
package com.cyratro.library.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * json操作类
 */
public class JsonUtils {

	/**
	 * Returned for every null argument to a serializer here, whatever type the value would have
	 * had.
	 */
	public static final String EMPTY_OBJECT = "{}";
	public static final String EMPTY_ARRAY = "[]";
	/**
	 * Millisecond-precision pattern used by toJsonWithDate.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";
	
	
	/**
	 * For null it returns the String "{}"; otherwise it returns fastjson's tree form, such as a
	 * JSONObject or JSONArray.
	 */
	public static Object toJsonValue(Object value) {
		if(value == null){
			return EMPTY_OBJECT;
		}
		return JSON.toJSON(value);
	}

	
	public static String toJsonString(Object value, boolean ignoreNull) {
		if(value == null){
			return EMPTY_OBJECT;
		}
		// fastjson's toJSONString(Object, boolean) overload takes the boolean as its pretty-format
		// switch.
		return JSON.toJSONString(value, ignoreNull);
	}	
	
	/**
	 * 把指定的JSON字符串转换成对象List
	 * 
	 * @param s
	 *            String
	 * @return List<T>
	 */
	public static <T> List<T> parseList2(String s, Class<T> clazz) {
		// Without an emptiness check, and with only JSONException caught, other exceptions
		// propagate, while a JSON error returns null.
		List<T> list = null;
		try {
			list = JSON.parseArray(s, clazz);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 把指定的JSON字符串转换成Java对象
	 * 
	 * @param s
	 *            String
	 * @return T
	 */
	public static <T> T parseObject2(String s, Class<T> clazz) {
		T t = null;
		try {
			t = JSON.parseObject(s, clazz);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}	

	/**
	 * 将指定的JSON字符串转换成 Map 对象 class<String,String>
	 * 
	 * @param s
	 * @return Map<String, String>
	 */
	public static Map<String, String> parseStringMap(String s) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// Empty input returns null, but a parse failure returns this empty HashMap, because map is
		// reassigned only on success.
		Map<String, String> map = new HashMap<String, String>();
		try {
			map = JSON.parseObject(s, new TypeReference<Map<String, String>>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 将java对象转换成json字符串
	 * 
	 * @param obj
	 *            对象
	 * @return String
	 */
	public static String toJsonString(Object obj) {
		if(obj == null){
			return EMPTY_OBJECT;
		}
		return JSON.toJSONString(obj);
	}

	
	public static String toJsonWithDate(Object data) {
		if(data == null){
			return EMPTY_OBJECT;
		}
		return JSON.toJSONStringWithDateFormat(data, DATE_FORMAT);
	}

	public static String toJsonFiltered(Object obj, Class<?> clz,
			String... property) {
		if(obj == null){
			return EMPTY_OBJECT;
		}
		// SimplePropertyPreFilter keeps only the named properties on objects of clz. Other classes
		// serialize in full, and an empty name list keeps every property.
		SerializeFilter filter = new SimplePropertyPreFilter(clz, property);
		return JSON.toJSONString(obj, filter);
	}

	public static String toJsonWithFeatures(Object obj, SerializerFeature... features) {
		if(obj == null){
			return EMPTY_OBJECT;
		}
		return JSON.toJSONString(obj, features);
	}

	/**
	 * 将json字符串转换成 Map 对象
	 * 
	 * @param s
	 * @return Map<String, Object>
	 */
	public static Map<String, Object> parseMap(String s) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// A failed parse returns this empty map rather than null.
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			map = JSON.parseObject(s, new TypeReference<Map<String, Object>>() {
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public static Object parseFiltered(Object obj, Class<?> clz,
			String... property) {
		// Round-trips through the filtered string, so the result is a JSONObject or JSONArray.
		// Null input parses "{}" into an empty JSONObject.
		return JSON.parse(toJsonFiltered(obj, clz, property));
	}

	/**
	 * 将json字符串转换成 JSON Array 对象
	 * 
	 * @param s
	 * @return JSONArray
	 */
	public static JSONArray parseJsonArray(String s) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// A failed parse returns this empty array rather than null.
		JSONArray array = new JSONArray();
		try {
			array = JSON.parseArray(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * 将json字符串转换成 MapList 对象
	 * 
	 * @param s
	 * @return List<Map<String, Object>>
	 */
	public static List<Map<String, Object>> parseMapList(String s) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// A failed parse returns this empty list rather than null.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			list = JSON.parseObject(s,
					new TypeReference<List<Map<String, Object>>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json字符串转换成 JSON Object 对象
	 * 
	 * @param s
	 * @return JSONObject
	 */
	public static Object parseJsonObject(String s) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// Stays null on failure, unlike in the collection parsers.
		JSONObject jsonObject = null;
		try {
			jsonObject = JSON.parseObject(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 把指定的JSON字符串转换成Java对象List
	 * 
	 * @param s
	 *            String
	 * @return List<T>
	 */
	public static <T> List<T> parseList(String s, Class<T> clazz) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		// A failed parse returns this empty list rather than null.
		List<T> list = new ArrayList<T>();
		try {
			list = JSON.parseArray(s, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 把指定的JSON字符串转换成Java对象
	 * 
	 * @param s
	 *            String
	 * @return T
	 */
	public static <T> T parseObject(String s, Class<T> clazz) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		T t = null;
		try {
			t = JSON.parseObject(s, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 把指定的JSON字符串转换成Java对象
	 * 
	 * @param s
	 *            String
	 * @return T
	 */
	public static <T> T parseObject(String s, TypeReference<T> type) {
		if (StringUtils.isEmpty(s)) {
			return null;
		}
		T t = null;
		try {
			t = JSON.parseObject(s, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

}

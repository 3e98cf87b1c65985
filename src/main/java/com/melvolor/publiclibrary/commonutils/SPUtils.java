/*
 * Wraps one private SharedPreferences file, called share_date, behind static accessors.
 * getSharedPreferences must run before any other method, because sp and editor stay null until
 * then and every accessor uses them directly. A single Editor is shared and committed
 * synchronously after each write. setParam and getParam pick the typed call from the value's
 * runtime simple class name. Only String, Integer, Boolean, Float and Long are handled.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * 1:存取方便
 * 2初始化方便
 */
public class SPUtils {
    /**
     * Set once by getSharedPreferences; public, so other code can read it directly.
     */
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;

	private static final String FILE_NAME = "share_date";

	private SPUtils() {
	}
	
	/**
	 * @Description: 初始化SP实例
	 */
	public static void getSharedPreferences(Context context) {
		// Only the first call's context is used; later calls leave both fields unchanged.
		if (sp == null) {
			sp = context.getSharedPreferences(FILE_NAME,
					Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = sp.edit();
		}
	}

	/**
	 * @deprecation: 通过判断类型实现动态的设值
	 * @param key
	 * @param value
	 */
	public static void setParam(String key, Object value) {
		// value must not be null. A type outside the five, such as Double, writes nothing, though
		// commit still runs.
		String type = value.getClass().getSimpleName();
		if ("String".equals(type)) {
			editor.putString(key, (String) value);
		}  else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) value);
		}
		else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) value);
		}
		else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) value);
		}
		else if ("Long".equals(type)) {
			editor.putLong(key, (Long) value);
		}
		// commit writes to disk on the calling thread and returns only when it is done.
		editor.commit();
	}

	/**
	 * @deprecation: 通过判断类型实现动态的取值
	 * @param key
	 * @param defaultValue
	 */
	public static Object getParam(String key, Object defaultValue) {
		// The default's type decides the read, for example getParam("n", 0) uses getInt while
		// getParam("n", 0L) uses getLong. A null default throws NullPointerException.
		String type = defaultValue.getClass().getSimpleName();
		if ("String".equals(type))
			return sp.getString(key, (String) defaultValue);
		else if ("Integer".equals(type))
			return sp.getInt(key, (Integer) defaultValue);
		else if ("Boolean".equals(type))
			return sp.getBoolean(key, (Boolean) defaultValue);
		else if ("Float".equals(type))
			return sp.getFloat(key, (Float) defaultValue);
		else if ("Long".equals(type))
			return sp.getLong(key, (Long) defaultValue);
		// Returned for unsupported default types; the stored value is not read.
		return null;
	}
	
	/**
	 * @deprecation: 清除所有数据
	 */
	public static void clear() {
		// Removes every key in share_date, not only keys written through this class.
		editor.clear().commit();
	}
	
	/**
	 * @deprecation: 移除某个key值以及对应的值
	 * @param key
	 */
	public static void removeKey(String key) {
		editor.remove(key);
		editor.commit();
	}

}

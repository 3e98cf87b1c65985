/*
 * Splits comma-separated text into a list, joins lists with commas, and strips everything except
 * CJK ideographs and ASCII letters.
 */
package com.melvolor.publiclibrary.commonutils;

import android.support.test.espresso.core.internal.deps.guava.base.Joiner;

import java.util.Arrays;
import java.util.List;

/**
 * 拼接字符串工具类
 */
public class StringManipulationUtils {
    private static String reg = "[^\u4e00-\u9fa5a-zA-Z]";//清除所有特殊字符正则

    /**
     * 去掉空格后根据逗号进行分割
     * @param str
     * @return
     */
    public static List<String> getSplit(String str) {
        List<String> strings = ListUtils.getArrayListString();
        // All spaces are removed before splitting, so "a, b" gives [a, b]; String.split drops
        // trailing empty parts, so "a,b," also gives [a, b].
        strings.addAll(Arrays.asList(str.replace(" ","").split(",")));
        return strings;
    }

    /**
     * 根据逗号对内容拼接
     */
    public static String getJoinerOnJoin(List<?> list) {
        if (list.size()>0) {
            // Elements are joined through toString; a null element makes Guava's Joiner throw
            // NullPointerException.
            return Joiner.on(",").join(list);
        } else {
            return "";
        }
    }

    /**
     * 只保留中文和字母
     * @param str
     * @return
     */
    public static String getReplaceAll(String str) {
        return str.replaceAll(reg,"");
    }
}

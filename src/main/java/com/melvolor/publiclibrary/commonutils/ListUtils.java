/*
 * Hands out a new, empty, modifiable ArrayList of strings on each call.
 */
package com.melvolor.publiclibrary.commonutils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    /**
     * 新建一个可增删的字符串集合
     */
    public static List<String> getArrayListString() {
        return new ArrayList<>();
    }
}

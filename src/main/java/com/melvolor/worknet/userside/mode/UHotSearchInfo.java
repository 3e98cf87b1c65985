/*
 * Holds the hot-search response: a status code, a message and a list of strings.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 热门搜索：每项为 "id-名称"
 */
public class UHotSearchInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Split each entry at its first '-': "7-name" gives id 7 and the name, even if the name itself
     * holds a '-'.
     */
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}

/*
 * Holds the registration reply, which carries only a status code and a message, both stored as
 * given.
 */
package com.melvolor.worknet.mode;

/**
 * 注册的返回
 */
public class EUUserRegisterInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息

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
}

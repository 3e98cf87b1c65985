/*
 * Holds the reply to creating an Alipay order: a status code, a message, and the order information
 * as one opaque string in data, which this class stores without parsing or checking.
 */
package com.melvolor.worknet.mode;

/**
 * 支付宝下单的返回：data 为订单信息串
 */
public class AlipayPayOrderInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    private String data;//订单信息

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

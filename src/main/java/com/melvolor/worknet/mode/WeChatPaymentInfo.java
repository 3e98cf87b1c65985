/*
 * Holds the reply that prepares a WeChat payment: a status code, a message and one DataBean of
 * string parameters. Every parameter, timestamp included, is kept as a string and returned
 * unchanged, so nothing here converts, validates or signs them.
 */
package com.melvolor.worknet.mode;

/**
 * 微信下单的返回：调起微信支付的参数
 */
public class WeChatPaymentInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Null until set, so callers check it before reading the payment parameters.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;//商户号
        private String prepayid;//预支付交易会话ID
        private String noncestr;//随机字符串
        /**
         * Kept as text rather than a number, so no numeric conversion or range check happens on
         * it.
         */
        private String timestamp;//时间戳
        /**
         * Stored as received. This class neither computes nor verifies it, so changing any other
         * field does not update it.
         */
        private String sign;//签名

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

/*
 * Holds the reply for a user's wallet and profile summary: a status code, a message and a single
 * DataBean. That DataBean holds the pay-password flag, nickname, balance, order count, credit
 * score and avatar, stored as given, with none checked or derived.
 */
package com.melvolor.worknet.mode;

/**
 * 用户钱包/基本信息
 */
public class CustomerWalletInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * A single object rather than a list. It is null until set, so callers check it before reading
     * fields.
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
        /**
         * An unset field reads 0, the same as the "not set" value, so a missing value cannot be
         * told from a real no.
         */
        private int payPwdIsNo;//是否设置过支付密码 0:否 1:是
        private String userName;//昵称
        /**
         * A binary double, so an amount such as 0.1 is held only approximately, and sums of
         * several amounts can show tiny rounding errors.
         */
        private double money;//余额
        private int acceptNum;//接单数
        private double evaluate;//信用评分
        private String userImg;//头像

        public int getPayPwdIsNo() {
            return payPwdIsNo;
        }

        public void setPayPwdIsNo(int payPwdIsNo) {
            this.payPwdIsNo = payPwdIsNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getAcceptNum() {
            return acceptNum;
        }

        public void setAcceptNum(int acceptNum) {
            this.acceptNum = acceptNum;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}

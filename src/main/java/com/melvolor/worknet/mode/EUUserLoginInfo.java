/*
 * Holds the login reply: a status code, a message and one DataBean with the phone number, user id,
 * token and user type, all stored as given with nothing checked here.
 */
package com.melvolor.worknet.mode;

/**
 * 登录的返回
 */
public class EUUserLoginInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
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
        private String userPhone;//手机号
        private String userId;//用户ID
        /**
         * Kept as a plain string and returned unchanged, with no expiry or format check in this
         * class.
         */
        private String token;//token
        /**
         * An unset value reads 0, which matches neither listed type, so a branch on this needs a
         * default case.
         */
        private int userType;//用户类型 1:用户 2:企业

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}

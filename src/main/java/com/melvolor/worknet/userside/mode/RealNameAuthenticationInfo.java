/*
 * Holds the reply with a user's real-name verification details: a status code, a message and a
 * list of DataBean records. Each record has a status, a name, an ID number, the two ID image
 * addresses and a phone number, all stored as given with no format check.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 用户信息（实名认证）
 */
public class RealNameAuthenticationInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * A list, so the details arrive as an element, and a null or empty list carries none.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unset, it reads 0, which is none of the listed states, so a switch on it needs a default
         * branch.
         */
        private int userStauts;//1:未认证 2:已认证 3:认证失败 4:审核中
        private String idName;//真实姓名
        private String idCard;//身份证号
        /**
         * Held as a string value only; the class never loads or checks the image.
         */
        private String idCardImgPositive;//身份证正面
        private String idCardImgBack;//身份证反面
        private String userPhone;//手机号

        public int getUserStauts() {
            return userStauts;
        }

        public void setUserStauts(int userStauts) {
            this.userStauts = userStauts;
        }

        public String getIdName() {
            return idName;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardImgPositive() {
            return idCardImgPositive;
        }

        public void setIdCardImgPositive(String idCardImgPositive) {
            this.idCardImgPositive = idCardImgPositive;
        }

        public String getIdCardImgBack() {
            return idCardImgBack;
        }

        public void setIdCardImgBack(String idCardImgBack) {
            this.idCardImgBack = idCardImgBack;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}

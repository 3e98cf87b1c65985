/*
 * Holds the reply listing hiring notices, each DataBean carrying a title, a message body and a
 * time value. Nothing is sorted or filtered here, and the list keeps the order it was given.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的消息：录用通知
 */
public class AdmissionInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Null until set. The setter stores the caller's list itself, not a copy.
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
        private String title;//标题
        private String message;//内容
        /**
         * A long whose unit this class does not fix. Unset, it reads 0.
         */
        private long createTime;//时间

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

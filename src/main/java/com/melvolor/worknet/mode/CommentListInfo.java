/*
 * Holds a reply listing comments. Each DataBean carries the commenter's avatar and nickname, the
 * comment text and a time value, all stored and returned as given with nothing checked or sorted.
 */
package com.melvolor.worknet.mode;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show through getData().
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
        private String userImg;//头像
        private String userName;//昵称
        /**
         * This msg is the comment body and is separate from the outer msg, which holds the reply's
         * prompt text.
         */
        private String msg;//评论内容
        private long createTime;//评论时间

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

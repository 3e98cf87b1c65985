/*
 * Holds the withdrawal-record response for the news list: a status code, a message and DataBean
 * rows with title, text and time. These rows are one source that is turned into UMyNewsInfo items.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的消息：提现记录
 */
public class WithdrawalsRecordInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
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

    /**
     * One withdrawal entry. Its title and moneyMsg map onto a news row's title and content.
     */
    public static class DataBean {
        private String title;//标题
        private String moneyMsg;//内容
        /**
         * A long here, while UMyNewsInfo keeps time as a String, so it must be formatted into text
         * when the news row is built.
         */
        private long createTime;//时间

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoneyMsg() {
            return moneyMsg;
        }

        public void setMoneyMsg(String moneyMsg) {
            this.moneyMsg = moneyMsg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

/*
 * Holds the reply listing system notices. Each DataBean carries an id, a title, a body, a time
 * value and a status whose coding is noted on the field, all stored as given, and the list is
 * neither sorted nor filtered.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的消息：系统通知
 */
public class SystemNotificationInfo {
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

    public static class DataBean {
        /**
         * An int id. Unset, it reads 0, which cannot be told from a real id of 0.
         */
        private int systemId;//通知id
        private String title;//标题
        private String systemMsg;//内容
        /**
         * A long whose unit this class does not fix.
         */
        private long createTime;//时间
        /**
         * An unset value reads 0, which under the coding beside it is an ordinary notice.
         */
        private int systemStatus;//0:普通通知 其它:可查看平台分配的人员

        public int getSystemId() {
            return systemId;
        }

        public void setSystemId(int systemId) {
            this.systemId = systemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSystemMsg() {
            return systemMsg;
        }

        public void setSystemMsg(String systemMsg) {
            this.systemMsg = systemMsg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getSystemStatus() {
            return systemStatus;
        }

        public void setSystemStatus(int systemStatus) {
            this.systemStatus = systemStatus;
        }
    }
}

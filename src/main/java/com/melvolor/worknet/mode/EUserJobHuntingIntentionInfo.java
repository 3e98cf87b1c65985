/*
 * Holds the reply for job-intention tags as a two-level tree: each DataBean is a first-level tag
 * with its list of second-level tags. LabeltwoListBean adds a select flag that exists only in
 * memory and starts false on each new object.
 */
package com.melvolor.worknet.mode;

import java.util.List;

/**
 * 求职意向标签（一级标签和其下的二级标签）
 */
public class EUserJobHuntingIntentionInfo {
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
        private String labelOneName;//一级标签名
        /**
         * Null when unset. A first-level tag may carry no second-level tags, so callers check
         * before iterating.
         */
        private List<LabeltwoListBean> labeltwoList;//二级标签

        public String getLabelOneName() {
            return labelOneName;
        }

        public void setLabelOneName(String labelOneName) {
            this.labelOneName = labelOneName;
        }

        public List<LabeltwoListBean> getLabeltwoList() {
            return labeltwoList;
        }

        public void setLabeltwoList(List<LabeltwoListBean> labeltwoList) {
            this.labeltwoList = labeltwoList;
        }

        public static class LabeltwoListBean {
            private String labelTwoName;//二级标签名
            /**
             * The id is a string, so matching it against ids held elsewhere needs the same string
             * form.
             */
            private String labeltwoId;//二级标签id
            /**
             * Toggling it changes only this object. Because lists are shared by reference, the
             * change is visible through every holder of the same list.
             */
            private boolean select;//是否选中（界面状态）

            public String getLabelTwoName() {
                return labelTwoName;
            }

            public void setLabelTwoName(String labelTwoName) {
                this.labelTwoName = labelTwoName;
            }

            public String getLabeltwoId() {
                return labeltwoId;
            }

            public void setLabeltwoId(String labeltwoId) {
                this.labeltwoId = labeltwoId;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

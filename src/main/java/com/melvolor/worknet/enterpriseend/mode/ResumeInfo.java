/*
 * A job seeker's résumé as seen by an enterprise. data is one DataBean with the application's id
 * and status, the person's details, counts and score, and a list of experience entries that carry
 * only a title and content.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 求职者简历（企业查看）
 */
public class ResumeInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * A single object that stays null unless set.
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
        private String receiptId;//报名单id
        /**
         * A missing key reads as 0, not 1, so the described choice is not offered; the same field
         * name in EntryListFragmentInfo lists 1 as "signed up".
         */
        private int receiptStauts;//1:可拒绝/录用
        private String userName;//姓名
        private String userImg;//头像
        private int userSex;//0:未设置 1:男 2:女
        private int userAge;//年龄
        /**
         * This is the same figure that the sign-up list calls workNum; each response uses its own
         * name for it.
         */
        private int reNumOk;//接单数
        private int userWorkAge;//工作年限
        /**
         * A double; a missing key reads as 0.0.
         */
        private double evaluate;//信用评分
        /**
         * A list, whereas the sign-up and recommendation responses hold a single experience
         * object; it may be null.
         */
        private List<ExpListBean> expList;//工作经历

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public int getReceiptStauts() {
            return receiptStauts;
        }

        public void setReceiptStauts(int receiptStauts) {
            this.receiptStauts = receiptStauts;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public int getReNumOk() {
            return reNumOk;
        }

        public void setReNumOk(int reNumOk) {
            this.reNumOk = reNumOk;
        }

        public int getUserWorkAge() {
            return userWorkAge;
        }

        public void setUserWorkAge(int userWorkAge) {
            this.userWorkAge = userWorkAge;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public List<ExpListBean> getExpList() {
            return expList;
        }

        public void setExpList(List<ExpListBean> expList) {
            this.expList = expList;
        }

        /**
         * Only two fields, the same pair as the recommendation bean, but it is a separate type.
         */
        public static class ExpListBean {
            private String title;//岗位
            private String experienceKey;//工作内容

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExperienceKey() {
                return experienceKey;
            }

            public void setExperienceKey(String experienceKey) {
                this.experienceKey = experienceKey;
            }
        }
    }
}

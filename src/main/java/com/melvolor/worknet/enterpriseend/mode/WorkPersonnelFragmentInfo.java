/*
 * Holds the list of workers tied to one job as a reply with a status code, a message and a list of
 * per-worker records. Each DataBean describes one sign-up: who applied, a single work-history
 * entry nested as ExperienceKeyBean, and where the sign-up stands. The classes only store and
 * return values and validate nothing, so unset fields keep Java defaults of 0, 0L or null. Setters
 * keep the references they receive, so a list or bean passed in stays shared with the caller.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 职位的工作人员列表
 */
public class WorkPersonnelFragmentInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * Null until set. An empty list and a null list are not told apart here, so callers check for
     * both before iterating.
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
        private String receiptId;//报名单id
        private String workerUserId;//求职者id
        private String userName;//昵称
        /**
         * An unset value reads 0, which falls into the other branch of the coding beside it. This
         * class never maps the int to a label.
         */
        private int userSex;//1:男 其它:女
        private int userAge;//年龄
        /**
         * The nested bean reuses the name experienceKey for its own string field. So
         * getExperienceKey().getExperienceKey() yields the work content text, while the outer
         * getter yields the whole entry.
         */
        private ExperienceKeyBean experienceKey;//工作经历
        private long entryOkTime;//完成工作时间
        /**
         * Left unset it reads 0, which matches none of the listed states, so code that switches on
         * it needs a default branch.
         */
        private int receiptStauts;//4:工作中 7:待支付 99:已支付

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getWorkerUserId() {
            return workerUserId;
        }

        public void setWorkerUserId(String workerUserId) {
            this.workerUserId = workerUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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

        public ExperienceKeyBean getExperienceKey() {
            return experienceKey;
        }

        public void setExperienceKey(ExperienceKeyBean experienceKey) {
            this.experienceKey = experienceKey;
        }

        public long getEntryOkTime() {
            return entryOkTime;
        }

        public void setEntryOkTime(long entryOkTime) {
            this.entryOkTime = entryOkTime;
        }

        public int getReceiptStauts() {
            return receiptStauts;
        }

        public void setReceiptStauts(int receiptStauts) {
            this.receiptStauts = receiptStauts;
        }

        /**
         * One work-history entry. Its start and end times are kept as strings, so no date parsing
         * or ordering check happens here.
         */
        public static class ExperienceKeyBean {
            private String title;//岗位
            private String startTime;//开始时间
            private String endTime;//结束时间
            private String companyName;//公司名称
            private String experienceKey;//工作内容

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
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

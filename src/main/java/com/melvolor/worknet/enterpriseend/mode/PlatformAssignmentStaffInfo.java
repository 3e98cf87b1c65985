/*
 * Response listing staff the platform assigned. data is one DataBean holding the list of people
 * and a systemStatus flag that decides whether agree and disagree are offered. Each person has a
 * name, sex, age, score and one work-experience bean. Unlike the sign-up list, sex and score
 * arrive as strings.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 平台分配的人员
 */
public class PlatformAssignmentStaffInfo {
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
        /**
         * null when the response omits it, which is distinct from an empty list.
         */
        private List<ListBean> list;//人员
        /**
         * Only the value 1 has a stated meaning, and a missing key reads as 0.
         */
        private int systemStatus;//1:可同意/不同意分配

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getSystemStatus() {
            return systemStatus;
        }

        public void setSystemStatus(int systemStatus) {
            this.systemStatus = systemStatus;
        }

        public static class ListBean {
            private String userName;//昵称
            /**
             * A String, so a check must use equals("0") rather than ==; here "0" is male, while in
             * EntryListFragmentInfo 1 is male and 0 is unset.
             */
            private String userSex;//"0":男 其它:女（字符串）
            /**
             * An int, so a missing age reads as 0.
             */
            private int userAge;//年龄
            /**
             * Numeric use needs parsing, and Double.parseDouble throws on null or non-numeric
             * text.
             */
            private String evaluate;//信用评分（字符串）
            private ExperienceKeyBean experienceKey;//工作经历

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public int getUserAge() {
                return userAge;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public ExperienceKeyBean getExperienceKey() {
                return experienceKey;
            }

            public void setExperienceKey(ExperienceKeyBean experienceKey) {
                this.experienceKey = experienceKey;
            }

            /**
             * Its own copy of the five-field experience bean, distinct from the one in
             * EntryListFragmentInfo.
             */
            public static class ExperienceKeyBean {
                private String title;//岗位
                private String startTime;//开始时间
                private String endTime;//结束时间
                private String companyName;//公司名称
                /**
                 * The content text; the enclosing ListBean uses the same name for the whole bean.
                 */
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
}

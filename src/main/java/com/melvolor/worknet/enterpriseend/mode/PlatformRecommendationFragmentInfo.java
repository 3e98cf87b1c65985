/*
 * Response for recommended job seekers. data is a list of DataBean, and each one carries a user
 * id, an experience id, a name, a sex code, a score and a two-field experience bean with a title
 * and content only.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 平台推荐的求职者列表
 */
public class PlatformRecommendationFragmentInfo {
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
        private String userId;//求职者id
        /**
         * A second string id sent with each person, kept separate from userId.
         */
        private String experienceId;//工作经历id
        private String userName;//昵称
        /**
         * Unlike EntryListFragmentInfo there is no separate unset code, so a missing key, read as
         * 0, falls into the "other" case.
         */
        private int userSex;//1:男 其它:女
        /**
         * A double, as in the sign-up list; a missing key reads as 0.0.
         */
        private double evaluate;//信用评分
        /**
         * A single object that is null when the response omits it.
         */
        private ExperienceKeyBean experienceKey;//工作经历

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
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

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public ExperienceKeyBean getExperienceKey() {
            return experienceKey;
        }

        public void setExperienceKey(ExperienceKeyBean experienceKey) {
            this.experienceKey = experienceKey;
        }

        /**
         * Narrower than the other experience beans: it has no times and no company.
         */
        public static class ExperienceKeyBean {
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

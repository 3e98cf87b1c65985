/*
 * Holds the reply with a profile used for both job seekers and companies: a status code, a message
 * and a list of DataBean records. Each record mixes personal fields, company fields, location,
 * wallet and credit values, a membership list and a list of work-history entries, so one type
 * serves both kinds of account. Nothing is parsed or derived here: the label string, dates and ids
 * come back exactly as set, and unset numbers read 0. Setters keep the lists they receive, so
 * changes made through a getter's list show in every holder.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 用户/企业信息（简历）
 */
public class UCurriculumVitaeInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * A list, so a profile arrives as an element. A null or empty list carries no record, so
     * callers check before reading the first element.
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
         * Stored as one string and never split here. Following the noted format, "3-Cook,7-Driver"
         * would split on commas into "3-Cook" and "7-Driver", then on hyphens into id 3 with Cook
         * and id 7 with Driver. A name that itself holds a comma or hyphen would make such a split
         * ambiguous.
         */
        private String label;//职位意向，例：id-名称,id-名称
        private String userImg;//头像
        private String provinceName;//省
        private String cityName;//市
        private String countyName;//区县
        /**
         * Holds a person's name or a company name depending on the account, so the field alone
         * does not tell which.
         */
        private String userName;//姓名/企业名称
        private String contact;//联系电话
        private String industry;//行业
        private String address;//详细地址
        private String userMsg;//简介
        private String userComImg;//营业执照
        private String userPhone;//手机号
        /**
         * Null when unset. The class does not pick one entry as current, so code reading a level
         * has to choose an entry itself.
         */
        private List<MemberBean> member;//会员信息
        /**
         * An int count. Unset, it reads 0, the same as having no postings left.
         */
        private int surplus;//剩余发布条数
        private double evaluate;//信用评分
        /**
         * A binary double, so decimal amounts are held only approximately, and no bound is
         * enforced.
         */
        private double money;//余额
        /**
         * A string, while ExperienceListBean.id is an int. Matching the two needs a conversion
         * such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        private String experienceId;//工作经历id
        /**
         * Here 0 means unset. WorkPersonnelFragmentInfo's userSex instead puts 0 in its other
         * branch, so the two fields are not interchangeable without mapping.
         */
        private int userSex;//0:未设置 1:男 2:女
        private int userAge;//年龄
        private int userWorkAge;//工作年限
        /**
         * Null when unset. Entries stay in the order given, since nothing here sorts them.
         */
        private List<ExperienceListBean> experienceList;//工作经历

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserMsg() {
            return userMsg;
        }

        public void setUserMsg(String userMsg) {
            this.userMsg = userMsg;
        }

        public String getUserComImg() {
            return userComImg;
        }

        public void setUserComImg(String userComImg) {
            this.userComImg = userComImg;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public List<MemberBean> getMember() {
            return member;
        }

        public void setMember(List<MemberBean> member) {
            this.member = member;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public double getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(double evaluate) {
            this.evaluate = evaluate;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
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

        public int getUserWorkAge() {
            return userWorkAge;
        }

        public void setUserWorkAge(int userWorkAge) {
            this.userWorkAge = userWorkAge;
        }

        public List<ExperienceListBean> getExperienceList() {
            return experienceList;
        }

        public void setExperienceList(List<ExperienceListBean> experienceList) {
            this.experienceList = experienceList;
        }

        /**
         * One work-history entry. Its times are strings, so nothing here parses the dates or
         * checks that the start precedes the end.
         */
        public static class ExperienceListBean {
            /**
             * Unset, it reads 0, which cannot be told apart from a real id of 0.
             */
            private int id;
            private String title;//岗位
            private String experienceKey;//工作内容
            private String startTime;//开始时间
            private String endTime;//结束时间
            private String companyName;//公司名称

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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
        }

        public static class MemberBean {
            private int isNo;//消息唯一标识（保存为 SP "ISNO"）
            /**
             * Stored as a plain int. Nothing here rejects values outside the noted ones.
             */
            private int memberId;//会员等级 1/2/3/99
            private String memberName;//会员名称

            public int getIsNo() {
                return isNo;
            }

            public void setIsNo(int isNo) {
                this.isNo = isNo;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }
        }
    }
}

/*
 * Response for the enterprise membership screen. code and msg give the outcome. data is a single
 * DataBean with the enterprise's avatar, name, current membership and published count, plus the
 * memberships that can be bought. The nesting Info → DataBean → MemberListBean follows the
 * response, and each class only stores values.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 企业会员信息和可购买的会员列表
 */
public class EEnterpriseMembersInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    /**
     * A single object, not a list; it stays null unless set, so check code before calling
     * getData().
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
        private String userImg;//头像
        private String userName;//企业名称
        private String memberName;//当前会员
        /**
         * An int, so a missing value reads as 0, not null.
         */
        private int memberNum;//已发布条数
        /**
         * Stays null if the response omits it, so code that iterates it needs a null check.
         */
        private List<MemberListBean> memberList;//会员列表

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

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public static class MemberListBean {
            /**
             * An int, so a missing id reads as 0.
             */
            private int memberId;//会员id
            private String memberName;//会员名称
            private String memberLabel;//会员描述
            /**
             * A binary double, so a price such as 0.1 is stored only approximately and needs
             * rounding when shown.
             */
            private double memberMoney;//会员价格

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

            public String getMemberLabel() {
                return memberLabel;
            }

            public void setMemberLabel(String memberLabel) {
                this.memberLabel = memberLabel;
            }

            public double getMemberMoney() {
                return memberMoney;
            }

            public void setMemberMoney(double memberMoney) {
                this.memberMoney = memberMoney;
            }
        }
    }
}

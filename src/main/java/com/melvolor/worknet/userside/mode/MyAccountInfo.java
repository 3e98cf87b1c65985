/*
 * Holds the reply listing payout accounts. Each DataBean gives an id, a type, a name and an
 * account number, plus a selection flag that exists only in memory, all stored as given.
 */
package com.melvolor.worknet.userside.mode;

import java.util.List;

/**
 * 我的收款账户列表
 */
public class MyAccountInfo {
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
         * An int id, unlike the string ids used by several other reply classes, so lookups must
         * use a number.
         */
        private int cardId;//账户id
        /**
         * This class fixes no meaning for the numbers. Unset, it reads 0.
         */
        private int cardType;//账户类型
        private String cardName;//账户名称
        private String cardNum;//账号
        /**
         * Defaults to false. Nothing here limits it to one selected account, so a list can hold
         * several true flags at once.
         */
        private boolean selection;//是否选中（界面状态）

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public boolean isSelection() {
            return selection;
        }

        public void setSelection(boolean selection) {
            this.selection = selection;
        }
    }
}

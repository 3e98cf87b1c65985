/*
 * Response model for the county list, the same shape as the city and province responses: code and
 * msg give the outcome and data holds one DataBean per county. Nothing is checked, and a missing
 * list leaves data null.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 区县列表
 */
public class CountyDataInfo {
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
     * Static nested, so each element can be created without an outer object; countyNo and
     * countyName are stored exactly as given.
     */
    public static class DataBean {
        private String countyNo;//区县编号
        private String countyName;//区县名称

        public String getCountyNo() {
            return countyNo;
        }

        public void setCountyNo(String countyNo) {
            this.countyNo = countyNo;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }
    }
}

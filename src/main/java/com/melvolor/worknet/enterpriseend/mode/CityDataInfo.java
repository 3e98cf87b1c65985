/*
 * Response model for the city list: code and msg give the outcome and data holds one DataBean per
 * city. It has only getters and setters and nothing is validated, so data stays null when the
 * response has no list.
 */
package com.melvolor.worknet.enterpriseend.mode;

import java.util.List;

/**
 * 市列表
 */
public class CityDataInfo {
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
     * Static nested, so a parser can create each list element without an outer instance.
     */
    public static class DataBean {
        private String cityNo;//市编号
        private String cityName;//市名称

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}

/*
 * Holds the reply to an image upload: a status code, a message, and in data the image address as a
 * single string, stored without any check or parsing.
 */
package com.melvolor.worknet.mode;

/**
 * 上传图片的返回：data 为图片地址
 */
public class UploadPictureInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
    private String data;//图片地址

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

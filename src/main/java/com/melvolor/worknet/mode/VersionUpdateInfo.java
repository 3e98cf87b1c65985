/*
 * Holds the version-check reply: a status code, a message and one DataBean with a version number
 * and a package address. The class compares nothing itself.
 */
package com.melvolor.worknet.mode;

/**
 * 版本检测的返回
 */
public class VersionUpdateInfo {
    private int code;//200 成功，-1 登录失效
    private String msg;//提示信息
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
         * An int, so comparing it with another version number is a plain integer compare. Unset,
         * it reads 0.
         */
        private int versionCod;//服务器版本号
        private String versionPath;//安装包地址

        public int getVersionCod() {
            return versionCod;
        }

        public void setVersionCod(int versionCod) {
            this.versionCod = versionCod;
        }

        public String getVersionPath() {
            return versionPath;
        }

        public void setVersionPath(String versionPath) {
            this.versionPath = versionPath;
        }
    }
}

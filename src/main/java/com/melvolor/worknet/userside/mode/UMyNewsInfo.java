/*
 * One row of the news list, built only through its constructors. It has no setters, so a row's
 * values are fixed once it is made.
 */
package com.melvolor.worknet.userside.mode;

/**
 * 我的消息列表的一条（由录用通知、提现记录、系统通知转换而来）
 */
public class UMyNewsInfo {
    private int id;//系统通知id，其它消息为0
    private String title;
    private String content;
    private String time;
    private int systemStatus;//0:普通消息 其它:可查看平台分配的人员

    /**
     * For non-notice messages: id and systemStatus keep their default 0, which marks the row as an
     * ordinary message with no notice id.
     */
    public UMyNewsInfo(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    /**
     * For system notices, which need their id and systemStatus to open the matching detail.
     */
    public UMyNewsInfo(int id, String title, String content, String time, int systemStatus) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
        this.systemStatus = systemStatus;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getSystemStatus() {
        return systemStatus;
    }
}

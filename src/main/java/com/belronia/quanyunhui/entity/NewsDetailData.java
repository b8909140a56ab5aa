/*
 * Plain mutable record for one message, whose fields are all strings stored and returned unchanged
 * by getters and setters; any field never set reads null. It extends BaseData and carries the same
 * fields as NewsData.RowsDTO without sharing a type with it.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 消息详情
 */
public class NewsDetailData extends BaseData {


    private String action;
    private String content;
    private String create_time;
    private String id;
    /**
     * Flags are text, not booleans: a caller must compare the string and treat null as a separate
     * case.
     */
    private String is_push;
    private String is_sms;
    private String mobile;
    /**
     * Stored as text with no date parsing. Unlike readTime in NewUserData's message class, it is
     * always a String or null.
     */
    private String read_time;
    private String sms_sent_time;
    private String update_time;
    private String user_id;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_push() {
        return is_push;
    }

    public String getIs_sms() {
        return is_sms;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRead_time() {
        return read_time;
    }

    public String getSms_sent_time() {
        return sms_sent_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public void setIs_sms(String is_sms) {
        this.is_sms = is_sms;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public void setSms_sent_time(String sms_sent_time) {
        this.sms_sent_time = sms_sent_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Accepts any string, including null or empty, without checks.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

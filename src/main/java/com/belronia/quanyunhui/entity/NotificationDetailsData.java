/*
 * Maps one venue notice in detail: id, title, create_time and HTML content, all strings as sent by
 * the server.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆通知详情
 */
public class NotificationDetailsData extends BaseData {
    private String id;
    private String title;
    /**
     * Named create_time here but sent_time in the bulletin types, so each type's field must match
     * its own JSON key.
     */
    private String create_time;
    /** HTML */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

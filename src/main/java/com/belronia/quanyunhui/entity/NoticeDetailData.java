/*
 * Maps one bulletin-board message in full: id, title, content and sent_time. These are the same
 * fields as a NoticeListData row, so one row's values can fill it.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 公告详情
 */
public class NoticeDetailData extends BaseData {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String sent_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSent_time() {
        return sent_time;
    }

    public void setSent_time(String sent_time) {
        this.sent_time = sent_time;
    }
}

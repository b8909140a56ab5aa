/*
 * Maps one venue activity's detail response, parsed from JSON by field name, so the snake_case
 * fields must match the server's keys. It carries the cover image as a nested object holding just
 * a URL, the HTML content, and two counters. over is set on the client, not read from the
 * response.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆活动详情
 */
public class ActivityDetailsRes extends BaseData {
    private String id;
    private String name;
    private String start_time;
    /**
     * Raw status string from the server, kept as text rather than an enum, so unknown values still
     * parse.
     */
    private String status;
    private String type;
    /** HTML */
    private String content;
    private int max_count;
    private int activity_applies_count;
    /**
     * Null when the response has no cover object; callers must check before reading the URL.
     */
    private CoverBean cover;
    /** local flag */
    private boolean over;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getActivity_applies_count() {
        return activity_applies_count;
    }

    public void setActivity_applies_count(int activity_applies_count) {
        this.activity_applies_count = activity_applies_count;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    /**
     * Static nested so JSON parsing can create it without an outer instance.
     */
    public static class CoverBean extends BaseData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

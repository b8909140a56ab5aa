/*
 * Maps one page of bulletin messages: rows holds the entries and total the server's overall count,
 * sent as a string. Each row is its own nested type rather than a NoticeDetailData.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 公告栏（app_messages）一页
 */
public class NoticeListData extends BaseData {
    private List<RowsDTO> rows;
    /**
     * A string, so it must be parsed before any arithmetic; e.g. "42" needs Integer.parseInt
     * before it can be compared with a rows size of 20.
     */
    private String total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Same fields as NoticeDetailData but a separate type.
     */
    public static class RowsDTO extends BaseData {
        private String id;
        private String title;
        private String content;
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
}

/*
 * Holds one page of member articles as the server returns it: a list of rows plus a total count
 * kept as text. Each row has an id, a title, a publish time, HTML content and the cover in two
 * forms, raw text and a CoverDTO whose only field is the image url. All three classes are plain
 * beans with no logic, so every field stays null until a deserializer or a caller sets it.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 会员介绍（member_articles）一页
 */
public class VipFCData extends BaseData {
    private List<RowsDTO> rows;
    /**
     * The total is held as a String, so any numeric use needs a parse, and that parse fails on
     * null or on non-digit text.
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
     * One article row. None of its setters derive one field from another.
     */
    public static class RowsDTO extends BaseData {
        private String id;
        private String title;
        private String public_time;
        /** HTML */
        private String content;
        /** the cover object as JSON text, parsed into CoverDTO where shown */
        private String cover;
        /**
         * Filled separately from cover and never derived from it here. It stays null while only
         * cover is set, so check it before reading the url.
         */
        private CoverDTO cover_s;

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

        public String getPublic_time() {
            return public_time;
        }

        public void setPublic_time(String public_time) {
            this.public_time = public_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public CoverDTO getCover_s() {
            return cover_s;
        }

        public void setCover_s(CoverDTO cover_s) {
            this.cover_s = cover_s;
        }

        /**
         * Nested cover object. url is its only field.
         */
        public static class CoverDTO extends BaseData {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

/*
 * Maps one page of the venue activity list: rows holds the entries, each with an id, start time,
 * status, type key, two counters and two cover images. type holds a key of the activity_type list
 * in ClientData.DictDTO, whose entries pair a key with a value. over and baoMing are filled in on
 * the client after parsing, so a freshly parsed row has both false.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 场馆活动列表
 */
public class ActivityListRes extends BaseData {
    /**
     * Null, not empty, when the response has no rows key; check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean extends BaseData {
        private String id;
        private String name;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String start_time;
        /** "finished" once over */
        private String status;
        /** key of the activity_type dictionary */
        private String type;
        private int max_count;
        private int activity_applies_count;
        private CoverBean cover;
        /**
         * A second image of the same shape as cover, parsed independently; either may be null.
         */
        private CoverBean cover_s;
        /** local flag */
        private boolean over;
        /** local flag */
        private boolean baoMing;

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

        public CoverBean getCover_s() {
            return cover_s;
        }

        public void setCover_s(CoverBean cover_s) {
            this.cover_s = cover_s;
        }

        public boolean isOver() {
            return over;
        }

        public void setOver(boolean over) {
            this.over = over;
        }

        public boolean isBaoMing() {
            return baoMing;
        }

        public void setBaoMing(boolean baoMing) {
            this.baoMing = baoMing;
        }

        /**
         * Declared separately from ActivityDetailsRes.CoverBean, so the two are distinct types
         * despite the same shape.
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
}

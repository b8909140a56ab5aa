/*
 * Holds a list of message records together with a total, where each record is a RowsDTO whose
 * fields are all strings. The outer class and RowsDTO both extend BaseData and only store and
 * return values through getters and setters, with no validation or copying.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 消息数据
 */
public class NewsData extends BaseData {

    private List<RowsDTO> rows;
    /**
     * Kept as a string and set separately from rows, so nothing here keeps it equal to
     * rows.size(); a caller needing a count must parse it.
     */
    private String total;

    /**
     * Returns the stored list itself, not a copy; it is null if setRows was never called.
     */
    public List<RowsDTO> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Has the same field set as NewsDetailData but is a separate class; nothing here converts one
     * into the other.
     */
    public static class RowsDTO extends BaseData {

        private String action;
        private String content;
        private String create_time;
        private String id;
        /**
         * is_push and is_sms are strings, not booleans, so any flag test has to compare text, and
         * an unset flag reads null.
         */
        private String is_push;
        private String is_sms;
        private String mobile;
        /**
         * A plain string with no date parsing; it reads null when unset.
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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

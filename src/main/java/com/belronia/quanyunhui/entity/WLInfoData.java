/*
 * Holds logistics tracking data: a list of entries, each with a time string ftime and a
 * description text context, kept in the order they were set.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 物流信息
 */
public class WLInfoData extends BaseData {
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public static class ContentDTO extends BaseData {
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String ftime;
        private String context;

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}

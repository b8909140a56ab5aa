/*
 * Maps one page of a member's visit history. rows lists the visits, each with an id, the venue
 * name as text and create_time. total gives the server's overall count as a string.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * 会员轨迹一页
 */
public class TrackData extends BaseData {
    private List<RowsDTO> rows;
    /**
     * Parse before comparing with the number of loaded rows, e.g. "15" against 10 rows loaded.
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
     * One visit of the member to a venue.
     */
    public static class RowsDTO extends BaseData {
        private String id;
        private String venue_name;
        /**
         * Visit time as the server's text, not parsed here.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVenue_name() {
            return venue_name;
        }

        public void setVenue_name(String venue_name) {
            this.venue_name = venue_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}

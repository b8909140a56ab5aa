/*
 * Maps one floor of a venue: its id, its name, and the plan image URL nested in PlanDTO, the image
 * on which ProjectData positions are given.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆楼层
 */
public class FloorsData extends BaseData {
    private String id;
    private String name;
    /** floor plan image */
    private PlanDTO plan;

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

    public PlanDTO getPlan() {
        return plan;
    }

    public void setPlan(PlanDTO plan) {
        this.plan = plan;
    }

    /**
     * Holds only the URL; a null plan means no image was sent.
     */
    public static class PlanDTO extends BaseData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

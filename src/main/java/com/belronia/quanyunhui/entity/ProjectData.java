/*
 * Maps one venue project: its id and name, and its floor both as floor_id and as a nested FloorDTO
 * with the floor's name. It also has three cover images of the same shape, HTML content, and x and
 * y placing it on that floor's plan image. The positions are scaled integers, so drawing a marker
 * means converting them against the image's size.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆项目（subject）
 */
public class ProjectData extends BaseData {
    private String id;
    private String name;
    /**
     * Kept alongside floor; only the nested object carries the floor's name.
     */
    private String floor_id;
    private FloorDTO floor;
    private CoverDTO cover;
    private CoverDTO cover_s;
    private CoverDTO cover_t;
    /** position on the floor plan in 1/10000 of its width */
    private int x;
    /** position on the floor plan in 1/10000 of its height */
    private int y;
    /** HTML */
    private String content;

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

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public FloorDTO getFloor() {
        return floor;
    }

    public void setFloor(FloorDTO floor) {
        this.floor = floor;
    }

    public CoverDTO getCover() {
        return cover;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public CoverDTO getCover_s() {
        return cover_s;
    }

    public void setCover_s(CoverDTO cover_s) {
        this.cover_s = cover_s;
    }

    public CoverDTO getCover_t() {
        return cover_t;
    }

    public void setCover_t(CoverDTO cover_t) {
        this.cover_t = cover_t;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class FloorDTO extends BaseData {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Shared by cover, cover_s and cover_t; each may be null independently.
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

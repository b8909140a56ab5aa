/*
 * Maps one venue in the list: the same id, name, address, phone and text coordinates as
 * VenueDetailData, plus a cover image and a numeric distance.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆列表项
 */
public class VenuesData extends BaseData {
    private String id;
    private String name;
    private String address;
    private String tel;
    /**
     * Text, like VenueDetailData's coordinates, so parse before computing with them.
     */
    private String lat;
    private String lng;
    private CoverDTO cover;
    /** metres */
    private double distance;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public CoverDTO getCover() {
        return cover;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Separate from the other CoverDTO types, though it has the same url field.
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

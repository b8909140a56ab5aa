/*
 * Maps one venue's details: id, name, address, phone, and coordinates as strings. The same object
 * is cached and its id reused, so the cached copy decides which venue later requests target.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 场馆详情，缓存为 VENUES_DATA；id 作为 Venue 请求头
 */
public class VenueDetailData extends BaseData {
    private String id;
    private String name;
    private String address;
    private String tel;
    /**
     * Latitude and longitude arrive as text; parse with Double.parseDouble before use, e.g.
     * "31.23" becomes 31.23.
     */
    private String lat;
    private String lng;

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
}

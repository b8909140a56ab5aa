/*
 * Carries one flat record of twenty text fields, with a getter and setter for each and no logic of
 * its own. The fields cover address parts, contact numbers, names, a title and a type, a sn and
 * status, and several is_ flags. Nothing nests and nothing is derived, so every field is null
 * until its setter runs and then holds exactly what was last set.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * Extends BaseData directly and adds only plain fields; it holds no list and no nested class,
 * unlike OrderData.
 */
public class PostAllVenuesData extends BaseData {

    /**
     * The address is split into province_name, city_name, district_name and this free-text
     * address, and nothing joins the parts or checks them against each other.
     */
    private String address;
    private String cate;
    private String city_name;
    private String distribution;
    private String district_name;
    private String floor_id;
    /**
     * id_card, mobile and tel hold identity and contact text as plain Strings, with no format
     * check applied here.
     */
    private String id_card;
    /**
     * The four is_ flags are text, not booleans, so callers compare string values and treat null
     * as unset.
     */
    private String is_closed;
    private String is_default;
    private String is_paid;
    private String is_recommend;
    private String mobile;
    private String name;
    private String nickname;
    private String province_name;
    private String sn;
    private String status;
    private String tel;
    private String title;
    private String type;

    public String getAddress() {
        return address;
    }

    public String getCate() {
        return cate;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistribution() {
        return distribution;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIs_closed() {
        return is_closed;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setIs_closed(String is_closed) {
        this.is_closed = is_closed;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Plain mutable record for one address, with a getter and setter for each private field that store
 * and return values unchanged. All fields are strings except is_default, and the string fields
 * read null until set.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 地址数据返回
 */
public class NewAddressData extends BaseData {

    private String address;
    private String city_name;
    private String create_time;
    private String district_name;
    private String id;
    /**
     * Primitive int, so it can never be null: an unset value reads as 0, which callers cannot tell
     * apart from an explicit 0.
     */
    private int is_default;
    private String name;
    private String province_name;
    private String tel;
    private String update_time;
    /**
     * Stored as text, like id; nothing here checks that it matches any user record.
     */
    private String user_id;



    public String getAddress() {
        return address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getName() {
        return name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getTel() {
        return tel;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any int; nothing restricts it to 0 and 1, so a value such as 2 is stored as given.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

/*
 * Holds one resolved location as plain fields. These cover a textual address split into province,
 * city, district, street and street number, administrative and city codes, area and point of
 * interest names, coordinates and a validity flag. Each field is set and read only through its
 * accessor. Nothing here derives one field from another or checks the values.
 */
package com.belronia.quanyunhui.location;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 描述 位置信息
 */

public class LocationInfo extends BaseData {
    
    /**
     * Fixed serialVersionUID keeps the serialized class identity stable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * String fields stay null until their setters are called.
     */
    private String address;//地址
    private String province; //省
    private String city; //地级市
    private String adCode;  //地级市编码
    private String cityCode; //城市编码
    private String district; //区县
    private String street; //街道
    private String streetNumber; //门牌号
    /**
     * Coordinates default to 0.0 until set; nothing here links them to valid, which is set
     * separately.
     */
    private double longitude; //经度
    private double latitude; //纬度
    /**
     * Stays false until setValid(true) and is never computed from the other fields.
     */
    private boolean valid; //有效标识
    private String aoi; //兴趣区域
    private String poi; //兴趣点

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }


    public String getAdCode() {
        return adCode;
    }

    public String getAoi() {
        return aoi;
    }

    public String getCityCode() {
        return cityCode;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setAoi(String aoi) {
        this.aoi = aoi;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPoi() {
        return poi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

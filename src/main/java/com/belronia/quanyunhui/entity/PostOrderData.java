/*
 * Holds consignee address and contact, taker name and phone, distribution, payment channel,
 * remarks and a venue id, together with a list of cart lines, each naming a goods id and a
 * quantity. All members are plain getters and setters with no checks. The list is stored and
 * returned by reference, and every String is null until it is set.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * Its String fields share names with the matching fields of OrderData.RowsDTO, but this class has
 * no id, sn, amount or status; those appear only on the row side.
 */
public class PostOrderData extends BaseData {

    private String consignee_address;
    private String consignee_city;
    private String consignee_district;
    private String consignee_name;
    private String consignee_province;
    private String consignee_tel;
    private String distribution;
    private String payment_channel;
    private String remarks;
    private String taker_name;
    private String taker_tel;
    private String venue_id;
    /**
     * Null until setCarts runs; the getter hands back the same list, so changes made through it
     * alter this object.
     */
    private List<CartsDTO> carts;

    public List<CartsDTO> getCarts() {
        return carts;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public String getConsignee_city() {
        return consignee_city;
    }

    public String getConsignee_district() {
        return consignee_district;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_province() {
        return consignee_province;
    }

    public String getConsignee_tel() {
        return consignee_tel;
    }

    public String getDistribution() {
        return distribution;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTaker_name() {
        return taker_name;
    }

    public String getTaker_tel() {
        return taker_tel;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setCarts(List<CartsDTO> carts) {
        this.carts = carts;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public void setConsignee_district(String consignee_district) {
        this.consignee_district = consignee_district;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_province(String consignee_province) {
        this.consignee_province = consignee_province;
    }

    public void setConsignee_tel(String consignee_tel) {
        this.consignee_tel = consignee_tel;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTaker_name(String taker_name) {
        this.taker_name = taker_name;
    }

    public void setTaker_tel(String taker_tel) {
        this.taker_tel = taker_tel;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    /**
     * One cart line: which goods and how many.
     */
    public static class CartsDTO extends BaseData {

        private String mall_goods_id;
        /**
         * Primitive int, so a line whose quantity was never set reads 0, and negative values are
         * accepted without check.
         */
        private int quantity;

        public String getMall_goods_id() {
            return mall_goods_id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setMall_goods_id(String mall_goods_id) {
            this.mall_goods_id = mall_goods_id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}

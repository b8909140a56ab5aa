/*
 * Holds a salesman discount: the id to send back and the discount amount as a plain int, with no
 * rounding or conversion done here.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 业务员优惠：id 作为 salesman_id 发送
 */
public class YouhuiData extends BaseData {
    private String id;
    /** in cents */
    private int discount_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }
}

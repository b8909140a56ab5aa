/*
 * Maps the order-submission answer: the new order id and the payment data used to start payment,
 * typed as ReOrderPayData's nested class.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 提交订单结果：app_payment_data 的 body 是支付宝订单串，整个对象是微信 PayReq
 */
public class SubmitOrderData extends BaseData {
    private String id;
    /** the same shape as a re-payment */
    private ReOrderPayData.AppPaymentDataDTO app_payment_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ReOrderPayData.AppPaymentDataDTO getApp_payment_data() {
        return app_payment_data;
    }

    public void setApp_payment_data(ReOrderPayData.AppPaymentDataDTO app_payment_data) {
        this.app_payment_data = app_payment_data;
    }
}

/*
 * Pairs two nested records. One is a set of app payment parameters: app id, body, nonce string,
 * package, partner id, prepay id, sign and timestamp. The other is a member order with its
 * amounts, flags, goods details and times. Both are plain holders with a getter and setter per
 * field and no logic, so a caller reads the payment parameters and the order independently, and
 * each stays null until set. Only the package field carries a mapping annotation, from fastjson,
 * which renames it in JSON.
 */
package com.belronia.quanyunhui.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.belronia.quanyunhui.base.BaseData;

/**
 * The two nested objects are independent; nothing here ties the payment parameters to the order's
 * sn, id or payment_amount.
 */
public class ReNewPayData extends BaseData {

    private AppPaymentDataDTO app_payment_data;
    private MemberOrderDTO member_order;

    public AppPaymentDataDTO getApp_payment_data() {
        return app_payment_data;
    }

    public MemberOrderDTO getMember_order() {
        return member_order;
    }

    public void setApp_payment_data(AppPaymentDataDTO app_payment_data) {
        this.app_payment_data = app_payment_data;
    }

    public void setMember_order(MemberOrderDTO member_order) {
        this.member_order = member_order;
    }

    /**
     * Every payment parameter is a String, including timestamp, so each value passes through as
     * text with no numeric conversion.
     */
    public static class AppPaymentDataDTO extends BaseData{

        private String appid;
        private String body;
        private String noncestr;
        /**
         * package is a reserved word in Java and cannot name a field, so the field is packageX and
         * this fastjson annotation maps it to the JSON key package for both serializing and
         * parsing; without the annotation fastjson would use packageX.
         */
        @JSONField(name = "package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        /**
         * sign is stored as received; nothing here recomputes or verifies it, so changing any
         * other parameter on this object leaves sign as it was.
         */
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getBody() {
            return body;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * The bean property name is packageX, and only the field annotation supplies the JSON
         * name, so a mapper that ignores fastjson annotations sees packageX.
         */
        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Member order record: ids, sn, paid and closed flags, is_first, amounts, payment channel,
     * times, and copies of the member goods details.
     */
    public static class MemberOrderDTO extends BaseData{

        private String create_time;
        private String discount_amount;
        private String id;
        private String is_closed;
        /**
         * is_first, is_paid and is_closed are text flags; null means the value was never set
         * rather than false.
         */
        private String is_first;
        private String is_paid;
        /**
         * member_goods_days and member_goods_max_count are counts held as Strings, so they must be
         * parsed before use and may be null.
         */
        private String member_goods_days;
        private String member_goods_id;
        /**
         * The goods' market and present prices are stored on the order itself beside total_amount,
         * discount_amount and payment_amount, all as text, and no relation among these five is
         * enforced here.
         */
        private String member_goods_market_price;
        private String member_goods_max_count;
        private String member_goods_name;
        private String member_goods_present_price;
        /**
         * member_group_id, member_id and user_id are separate identifiers, each set independently.
         */
        private String member_group_id;
        private String member_id;
        private String paid_time;
        private String payment_amount;
        private String payment_channel;
        private String sn;
        private String total_amount;
        /**
         * create_time, paid_time and update_time are timestamps kept as unparsed text.
         */
        private String update_time;
        private String user_id;

        public String getCreate_time() {
            return create_time;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getId() {
            return id;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public String getIs_first() {
            return is_first;
        }

        public String getIs_paid() {
            return is_paid;
        }

        public String getMember_goods_days() {
            return member_goods_days;
        }

        public String getMember_goods_id() {
            return member_goods_id;
        }

        public String getMember_goods_market_price() {
            return member_goods_market_price;
        }

        public String getMember_goods_max_count() {
            return member_goods_max_count;
        }

        public String getMember_goods_name() {
            return member_goods_name;
        }

        public String getMember_goods_present_price() {
            return member_goods_present_price;
        }

        public String getMember_group_id() {
            return member_group_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getPaid_time() {
            return paid_time;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public String getPayment_channel() {
            return payment_channel;
        }

        public String getSn() {
            return sn;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }

        public void setIs_paid(String is_paid) {
            this.is_paid = is_paid;
        }

        public void setMember_goods_days(String member_goods_days) {
            this.member_goods_days = member_goods_days;
        }

        public void setMember_goods_id(String member_goods_id) {
            this.member_goods_id = member_goods_id;
        }

        public void setMember_goods_market_price(String member_goods_market_price) {
            this.member_goods_market_price = member_goods_market_price;
        }

        public void setMember_goods_max_count(String member_goods_max_count) {
            this.member_goods_max_count = member_goods_max_count;
        }

        public void setMember_goods_name(String member_goods_name) {
            this.member_goods_name = member_goods_name;
        }

        public void setMember_goods_present_price(String member_goods_present_price) {
            this.member_goods_present_price = member_goods_present_price;
        }

        public void setMember_group_id(String member_group_id) {
            this.member_group_id = member_group_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setPaid_time(String paid_time) {
            this.paid_time = paid_time;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

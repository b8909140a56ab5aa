/*
 * Holds one membership order as a flat set of fields with plain getters and setters. These cover
 * ids, times, paid and closed state, the amounts, and the purchased goods' name, days, prices and
 * member limit flattened into member_goods_* fields. Setters store values without validation and
 * getters return them as stored, so unset Strings read null and unset ints read 0. Most fields are
 * Strings, but is_closed and payment_amount are ints, so each field needs its own handling.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class BuyRecordData extends BaseData {

    /**
     * create_time : 时间
     * discount_amount : 服务器计算订单优惠总金额
     * end_time : 时间
     * id : 会员订单id
     * is_closed : 订单关闭状态（0否，1是）
     * is_first : 是否首次购买
     * is_paid : 订单支付状态（0否，1是）
     * member_goods_days : 与会员商品一致
     * member_goods_id : 与会员商品一致
     * member_goods_market_price : 与会员商品一致
     * member_goods_max_count : 与会员商品一致
     * member_goods_name : 与会员商品一致
     * member_goods_present_price : 与会员商品一致
     * member_group_id : 所属会员组id
     * member_id : 所属会员id
     * paid_time : 时间
     * payment_amount : 服务器计算订单应支付总金额
     * payment_channel : 订单支付渠道（微信支付、支付宝）
     * sn : 会员订单编号
     * start_time : 时间
     * total_amount : 服务器计算订单金额
     * update_time : 时间
     * user_id : 所属用户id
     */

    private String create_time;
    /**
     * Only payment_amount is an int; total_amount and discount_amount are text, so numeric work
     * needs parsing. Integer.parseInt("100") gives 100, while text with a decimal point such as
     * "99.5" makes it throw NumberFormatException.
     */
    private String discount_amount;
    private String end_time;
    private String id;
    /**
     * is_closed is an int while is_paid is a String, so test them as getIs_closed() == 1 and
     * "1".equals(getIs_paid()); the latter returns false for null instead of throwing.
     */
    private int is_closed;
    private String is_first;
    private String is_paid;
    /**
     * All member_goods_* fields are Strings, though the matching fields in AllTypeData are ints,
     * so copying between them needs conversion, e.g. days 30 there becomes "30" here via
     * String.valueOf.
     */
    private String member_goods_days;
    private String member_goods_id;
    private String member_goods_market_price;
    private String member_goods_max_count;
    private String member_goods_name;
    private String member_goods_present_price;
    private String member_group_id;
    private String member_id;
    /**
     * Times are kept as raw text with no format check. String order matches time order only when
     * every value uses the same fixed-width format.
     */
    private String paid_time;
    private int payment_amount;
    /**
     * This is free text, not an enum, so no value is rejected.
     */
    private String payment_channel;
    /**
     * The order number is a field separate from id, and neither setter changes the other.
     */
    private String sn;
    private String start_time;
    private String total_amount;
    private String update_time;
    private String user_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_closed() {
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

    /**
     * This returns 0 if never set, the same value as an order whose payable amount is zero.
     */
    public int getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public String getSn() {
        return sn;
    }

    public String getStart_time() {
        return start_time;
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

    /**
     * Setters overwrite each field on its own, so nothing keeps is_paid, paid_time and is_closed
     * consistent with one another.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_closed(int is_closed) {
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

    public void setPayment_amount(int payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

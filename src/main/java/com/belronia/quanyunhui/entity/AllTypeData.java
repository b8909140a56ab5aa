/*
 * Holds one membership product as a mutable holder. Ids and times are Strings, while the period
 * days, both prices, the bound-member limit and the two status flags are ints. There is also a
 * boolean isCheck field that is not among the keys listed in the field comment. Setters store
 * values unchecked, and getters return them as stored.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class AllTypeData extends BaseData {

    /**
     * create_time : 时间
     * days : 周期天数
     * id : 会员商品id
     * is_active : 上架状态（0下架，1上架）
     * is_recommend : 是否推荐（0否，1是）
     * market_price : 市场价格
     * max_count : 会员组最大可绑定会员数量
     * name : 会员商品名称
     * present_price : 当前售卖价格
     * update_time : 时间
     */

    private String create_time;
    /**
     * Int fields start at 0 and keep it until their setter runs, so an unset is_active or
     * max_count reads the same as an explicit 0.
     */
    private int days;
    private String id;
    private int is_active;
    private int is_recommend;
    /**
     * market_price and present_price are independent ints with no relation enforced, and no unit
     * conversion is done here.
     */
    private int market_price;
    private int max_count;
    private String name;
    private int present_price;
    private String update_time;
    /**
     * This flag is false by default and is absent from the listed keys. Its accessors are named
     * isCheck() and setCheck(boolean), so JavaBeans introspection sees a property called check,
     * not isCheck.
     */
    private boolean isCheck;

    public String getCreate_time() {
        return create_time;
    }

    public int getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getName() {
        return name;
    }

    public int getPresent_price() {
        return present_price;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

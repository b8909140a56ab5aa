/*
 * Holds three int flags about account binding and a default address, each with a plain getter and
 * setter. A flag never set reads 0, the same value as an explicit 0.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class BindStatusData extends BaseData {

    /**
     * is_bind_qq : (0否，1是）
     * is_bind_weixin : 是否绑定微信（0否，1是）
     * is_default_address : 是否设置收货地址（0否，1是）
     */

    private int is_bind_qq;
    /**
     * Values are stored unchecked, so a 2 or -1 would be kept as is; only a caller's test such as
     * == 1 decides what counts as set.
     */
    private int is_bind_weixin;
    private int is_default_address;

    public int getIs_bind_qq() {
        return is_bind_qq;
    }

    public int getIs_bind_weixin() {
        return is_bind_weixin;
    }

    public int getIs_default_address() {
        return is_default_address;
    }

    public void setIs_bind_qq(int is_bind_qq) {
        this.is_bind_qq = is_bind_qq;
    }

    public void setIs_bind_weixin(int is_bind_weixin) {
        this.is_bind_weixin = is_bind_weixin;
    }

    public void setIs_default_address(int is_default_address) {
        this.is_default_address = is_default_address;
    }
}

/*
 * Holds one goods record with the same field names and types as ShopData.RowsDTO, but as its own
 * top-level class. Its nested ActiveMallGoodsSnapshotDTO and CoverDTO are separate types from
 * those in ShopData, so values cannot be assigned between the two and must be copied field by
 * field.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class ShopDetailData extends BaseData {


    private ActiveMallGoodsSnapshotDTO active_mall_goods_snapshot;
    private String cate;
    private String content;
    private CoverDTO cover;
    private String cover_id;
    private String create_time;
    private String id;
    /**
     * The three prices are int and default to 0 when never set, so a missing price reads as 0.
     */
    private int market_price;
    private int member_price;
    private String name;
    /**
     * A String here, matching ShopData.RowsDTO but not ShopCarData, where on_sale is an int.
     */
    private String on_sale;
    private int present_price;
    /**
     * An int that starts at 0. Nothing here increments or bounds it.
     */
    private int sale_count;
    private String update_time;

    public ActiveMallGoodsSnapshotDTO getActive_mall_goods_snapshot() {
        return active_mall_goods_snapshot;
    }

    public String getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }

    public CoverDTO getCover() {
        return cover;
    }

    public String getCover_id() {
        return cover_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getMember_price() {
        return member_price;
    }

    public String getName() {
        return name;
    }

    public String getOn_sale() {
        return on_sale;
    }

    public int getPresent_price() {
        return present_price;
    }

    public int getSale_count() {
        return sale_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setActive_mall_goods_snapshot(ActiveMallGoodsSnapshotDTO active_mall_goods_snapshot) {
        this.active_mall_goods_snapshot = active_mall_goods_snapshot;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setMember_price(int member_price) {
        this.member_price = member_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOn_sale(String on_sale) {
        this.on_sale = on_sale;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Carries only the snapshot id. It is distinct from
     * ShopData.RowsDTO.ActiveMallGoodsSnapshotDTO despite the same shape.
     */
    public static class ActiveMallGoodsSnapshotDTO extends BaseData{

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Cover id and url kept as given. This type is separate from the other CoverDTO classes, so it
     * is not interchangeable with them.
     */
    public static class CoverDTO extends BaseData {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Holds one entry that links a user_id to a goods record with a quantity, plus a selection flag.
 * The goods details sit in the nested MallGoodsDTO with its cover. Quantity and prices are ints,
 * unlike the String amounts in ReOrderPayData, so arithmetic works directly: 2 units at
 * present_price 1500 give 3000. A missing int reads as 0, indistinguishable from a real 0.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

public class ShopCarData extends BaseData {

    private String create_time;
    private String id;
    private MallGoodsDTO mall_goods;
    private String mall_goods_id;
    /**
     * Defaults to 0 when never set. No bound is enforced, so 0 and negative values are accepted.
     */
    private int quantity;
    private String update_time;
    private String user_id;


    /**
     * Starts false on construction and changes only through setSelected. Under JavaBean naming,
     * isSelected() and setSelected() expose this as the property selected, not isSelected.
     */
    private boolean isSelected;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored reference, or null when the entry was built without nested goods.
     */
    public MallGoodsDTO getMall_goods() {
        return mall_goods;
    }

    public String getMall_goods_id() {
        return mall_goods_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMall_goods(MallGoodsDTO mall_goods) {
        this.mall_goods = mall_goods;
    }

    public void setMall_goods_id(String mall_goods_id) {
        this.mall_goods_id = mall_goods_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The goods details for the entry. The three prices are int and default to 0, so a price
     * missing from the source reads as 0.
     */
    public static class MallGoodsDTO extends BaseData {

        private String cate;
        private CoverDTO cover;
        private String cover_id;
        private String create_time;
        private String id;

        private int market_price;

        private int member_price;
        private String name;
        /**
         * An int here, but a String in ShopData.RowsDTO and ShopDetailData. Copying between those
         * types requires conversion.
         */
        private int on_sale;
        private int present_price;
        private String update_time;


        public String getCate() {
            return cate;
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

        public int getOn_sale() {
            return on_sale;
        }

        public int getPresent_price() {
            return present_price;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setCate(String cate) {
            this.cate = cate;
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

        public void setOn_sale(int on_sale) {
            this.on_sale = on_sale;
        }

        public void setPresent_price(int present_price) {
            this.present_price = present_price;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * A separate type from the other CoverDTO classes, with the same two fields. Unlike the
         * one in ReOrderPayData, it extends BaseData.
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
}

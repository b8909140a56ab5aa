/*
 * Holds a list of orders as nested plain data objects. The top level keeps a count and a list of
 * order rows. Each row keeps consignee, courier, payment and timing fields plus a venue and a list
 * of goods lines, and each goods line keeps an item snapshot with its cover image. No method
 * computes or checks anything: every getter returns the stored reference and every setter
 * overwrites it, so the objects can be filled field by field and read back in any order. Each
 * nested class extends BaseData, as the top-level class does.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * The snake_case names of fields and accessors are kept as they stand, so renaming any of them
 * changes the bean property name a name-based mapper sees.
 */
public class OrderData extends BaseData {

    /**
     * The count is kept as a String rather than a number, so a caller doing arithmetic must parse
     * it and handle null when it was never set; nothing here ties it to the size of rows.
     */
    private String total;
    /**
     * Null until setRows is called; an empty list and a missing list are different states a caller
     * has to tell apart.
     */
    private List<RowsDTO> rows;

    /**
     * Returns the list object itself, not a copy, so adding or removing rows through it changes
     * this OrderData.
     */
    public List<RowsDTO> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show
     * through getRows.
     */
    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One order, held as flat fields for consignee, courier, payment, flags and timestamps next to
     * three nested objects: courier company, venue and goods lines.
     */
    public static class RowsDTO extends BaseData{

        /**
         * Every scalar field of a row is a String, including times, amounts and is_ flags, so
         * comparisons and sums need parsing and a null check first.
         */
        private String closed_time;
        private String consignee_address;
        private String consignee_city;
        private String consignee_district;
        private String consignee_name;
        private String consignee_province;
        private String consignee_tel;
        /**
         * The courier is held twice, as this nested object and as the courier_company_id and
         * courier_company_name strings below. No setter keeps these copies in step, so changing
         * one leaves the others as they were.
         */
        private CourierCompanyDTO courier_company;
        private String courier_company_id;
        private String courier_company_name;
        private String courier_no;
        /**
         * The timestamps create_time, update_time, paid_time, delivery_time, received_time and
         * closed_time are kept as strings in whatever form they arrive; no parsing or ordering
         * between them is done here.
         */
        private String create_time;
        private String delivery_time;
        /**
         * Nothing here computes or checks payment_amount from total_amount and discount_amount;
         * any such relation is up to the caller, who must parse all three strings first.
         */
        private String discount_amount;
        private String distribution;
        private String id;
        /**
         * The flags is_closed, is_member and is_paid are Strings, not booleans, so a test compares
         * text values, and null means the flag was never set.
         */
        private String is_closed;
        private String is_member;
        private String is_paid;
        private String paid_time;
        private String payment_amount;
        private String payment_channel;
        private String received_time;
        private String remarks;
        private String sn;
        private String status;
        private String taker_name;
        private String taker_tel;
        private String total_amount;
        private String update_time;
        private String user_id;
        /**
         * Like the courier, the venue appears both as this object and as venue_id, and the two are
         * set independently.
         */
        private VenueDTO venue;
        private String venue_id;
        /**
         * Goods lines of this order; null until set, and stored and returned by reference like
         * rows on the outer class.
         */
        private List<MallGoodsOrdersDTO> mall_goods_orders;

        public String getClosed_time() {
            return closed_time;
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

        public CourierCompanyDTO getCourier_company() {
            return courier_company;
        }

        public String getCourier_company_id() {
            return courier_company_id;
        }

        public String getCourier_company_name() {
            return courier_company_name;
        }

        public String getCourier_no() {
            return courier_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getDistribution() {
            return distribution;
        }

        public String getId() {
            return id;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public String getIs_member() {
            return is_member;
        }

        public String getIs_paid() {
            return is_paid;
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

        public String getReceived_time() {
            return received_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSn() {
            return sn;
        }

        public String getStatus() {
            return status;
        }

        public String getTaker_name() {
            return taker_name;
        }

        public String getTaker_tel() {
            return taker_tel;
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

        public VenueDTO getVenue() {
            return venue;
        }

        public String getVenue_id() {
            return venue_id;
        }

        public List<MallGoodsOrdersDTO> getMall_goods_orders() {
            return mall_goods_orders;
        }

        public void setClosed_time(String closed_time) {
            this.closed_time = closed_time;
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

        public void setCourier_company(CourierCompanyDTO courier_company) {
            this.courier_company = courier_company;
        }

        public void setCourier_company_id(String courier_company_id) {
            this.courier_company_id = courier_company_id;
        }

        public void setCourier_company_name(String courier_company_name) {
            this.courier_company_name = courier_company_name;
        }

        public void setCourier_no(String courier_no) {
            this.courier_no = courier_no;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public void setIs_paid(String is_paid) {
            this.is_paid = is_paid;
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

        public void setReceived_time(String received_time) {
            this.received_time = received_time;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaker_name(String taker_name) {
            this.taker_name = taker_name;
        }

        public void setTaker_tel(String taker_tel) {
            this.taker_tel = taker_tel;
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

        public void setVenue(VenueDTO venue) {
            this.venue = venue;
        }

        public void setVenue_id(String venue_id) {
            this.venue_id = venue_id;
        }

        /**
         * Replaces the whole list by reference; there is no method to add a single line, so
         * callers build the list first.
         */
        public void setMall_goods_orders(List<MallGoodsOrdersDTO> mall_goods_orders) {
            this.mall_goods_orders = mall_goods_orders;
        }

        /**
         * Courier details as a nested object: a code, an id and a name, all text.
         */
        public static class CourierCompanyDTO extends BaseData {
            private String code;
            private String id;
            private String name;

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Venue reference carrying only an id and a name.
         */
        public static class VenueDTO extends BaseData{

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One goods line within an order, with its item snapshot, amounts and quantity.
         */
        public static class MallGoodsOrdersDTO extends BaseData{

            private String create_time;
            private String id;
            private String mall_goods_id;
            /**
             * The snapshot object and mall_goods_snapshot_id are set separately, and nothing here
             * checks that they, or this line's mall_goods_id and the snapshot's mall_goods_id,
             * agree.
             */
            private MallGoodsSnapshotDTO mall_goods_snapshot;
            private String mall_goods_snapshot_id;
            /**
             * payment_amount is text while price is an int. A caller that works out a line total
             * from price times quantity, for example 2 units at 1500 giving 3000, has to parse
             * payment_amount before comparing the two.
             */
            private String payment_amount;
            /**
             * Primitive int, so it reads 0 when never set, unlike the String fields, which stay
             * null; a 0 therefore cannot be told apart from a missing value.
             */
            private int price;
            /**
             * Also primitive and 0 by default; a caller multiplying price by quantity in int
             * arithmetic overflows once the product passes 2147483647.
             */
            private int quantity;
            private String update_time;

            public String getCreate_time() {
                return create_time;
            }

            public String getId() {
                return id;
            }

            public String getMall_goods_id() {
                return mall_goods_id;
            }

            public MallGoodsSnapshotDTO getMall_goods_snapshot() {
                return mall_goods_snapshot;
            }

            public String getMall_goods_snapshot_id() {
                return mall_goods_snapshot_id;
            }

            public String getPayment_amount() {
                return payment_amount;
            }

            public int getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMall_goods_id(String mall_goods_id) {
                this.mall_goods_id = mall_goods_id;
            }

            public void setMall_goods_snapshot(MallGoodsSnapshotDTO mall_goods_snapshot) {
                this.mall_goods_snapshot = mall_goods_snapshot;
            }

            public void setMall_goods_snapshot_id(String mall_goods_snapshot_id) {
                this.mall_goods_snapshot_id = mall_goods_snapshot_id;
            }

            public void setPayment_amount(String payment_amount) {
                this.payment_amount = payment_amount;
            }

            /**
             * Accepts any int, negative included; no range check is made.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            /**
             * Item details carried with the goods line: category, cover, three price strings, name
             * and an active flag, plus its own id and mall_goods_id.
             */
            public static class MallGoodsSnapshotDTO extends BaseData{

                private String cate;
                /**
                 * The cover is held both as this object and as cover_id, and the two are set
                 * independently.
                 */
                private CoverDTO cover;
                private String cover_id;
                private String create_time;
                private String id;
                private String is_active;
                private String mall_goods_id;
                /**
                 * Three prices are held side by side as text, and nothing here picks one or ties
                 * any of them to the int price on the goods line.
                 */
                private String market_price;
                private String member_price;
                private String name;
                private String present_price;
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

                public String getIs_active() {
                    return is_active;
                }

                public String getMall_goods_id() {
                    return mall_goods_id;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getMember_price() {
                    return member_price;
                }

                public String getName() {
                    return name;
                }

                public String getPresent_price() {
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

                public void setIs_active(String is_active) {
                    this.is_active = is_active;
                }

                public void setMall_goods_id(String mall_goods_id) {
                    this.mall_goods_id = mall_goods_id;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public void setMember_price(String member_price) {
                    this.member_price = member_price;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPresent_price(String present_price) {
                    this.present_price = present_price;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                /**
                 * Image reference for the snapshot: an id and a url string, both stored as given
                 * with no check on their form.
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
    }
}

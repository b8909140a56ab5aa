/*
 * Bundles the payment parameters for a mall order with the full order record, as a tree of plain
 * mutable holders. The root has two branches: AppPaymentDataDTO with flat payment fields, and
 * MallOrderDTO, which nests courier, venue and a list of goods lines, each with a goods snapshot
 * and cover. Nothing here computes, checks or converts anything. Each getter returns exactly what
 * its setter last stored, or null for a field never set. The only binding hint is the fastjson
 * annotation on packageX. Money, flags, counts and times are all Strings, so parsing and
 * comparison are left to callers.
 */
package com.belronia.quanyunhui.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.belronia.quanyunhui.base.BaseData;

import java.util.List;

/**
 * Root of the tree. The two branches are independent fields, so either can be null on its own.
 */
public class ReOrderPayData extends BaseData {


    /**
     * Snake_case names carry through to the accessors. Fastjson derives the property name from
     * them, so getApp_payment_data and setApp_payment_data give the property app_payment_data.
     * Renaming the accessors changes that name.
     */
    private AppPaymentDataDTO app_payment_data;
    private MallOrderDTO mall_order;

    /**
     * Returns the stored reference, not a copy, so edits made through the returned object show up
     * in this holder.
     */
    public AppPaymentDataDTO getApp_payment_data() {
        return app_payment_data;
    }

    /**
     * Null until setMall_order is called. Check for null before walking into courier, venue or
     * order lines.
     */
    public MallOrderDTO getMall_order() {
        return mall_order;
    }

    /**
     * Stores the argument as given. Passing null clears the branch.
     */
    public void setApp_payment_data(AppPaymentDataDTO app_payment_data) {
        this.app_payment_data = app_payment_data;
    }

    /**
     * Keeps the caller's object itself. Later changes to that object are visible here.
     */
    public void setMall_order(MallOrderDTO mall_order) {
        this.mall_order = mall_order;
    }

    /**
     * Every field is a String, timestamp included, so values keep their exact text. For example,
     * "0123" keeps its leading zero, which a numeric field would drop.
     */
    public static class AppPaymentDataDTO extends BaseData{

        private String appid;
        private String body;
        private String noncestr;
        /**
         * Package is a Java keyword and cannot be a field name, so the field is packageX. This
         * annotation makes fastjson read and write it under the JSON key package. Without the
         * annotation the key would be packageX.
         */
        @JSONField(name = "package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        /**
         * Held verbatim. Nothing here recomputes it or ties it to the other fields, so changing
         * any field after it is set leaves sign as it was.
         */
        private String sign;
        /**
         * Kept as text rather than a number, so no range or format is applied when it is stored or
         * read.
         */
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
     * One order with delivery details, amounts, state flags, times, its goods lines and its venue.
     * Every scalar is a String, so comparisons are textual unless parsed: "10".compareTo("9") is
     * negative, so sorting by total_amount as text puts 10 before 9.
     */
    public static class MallOrderDTO extends BaseData {

        private String closed_time;
        private String consignee_address;
        private String consignee_city;
        private String consignee_district;
        private String consignee_name;
        private String consignee_province;
        private String consignee_tel;
        /**
         * Held alongside courier_company_id and courier_company_name. Each of the three is set
         * separately, and nothing keeps the nested object's id and name equal to those two
         * strings.
         */
        private CourierCompanyDTO courier_company;
        private String courier_company_id;
        private String courier_company_name;
        private String courier_no;
        private String create_time;
        private String delivery_time;
        private String discount_amount;
        private String distribution;
        private String id;
        /**
         * The three is_ flags are Strings, not booleans, so test them by string value and expect
         * null when absent.
         */
        private String is_closed;
        private String is_member;
        private String is_paid;
        /**
         * The list is stored by reference and stays null if never set. An order with no lines may
         * therefore give null rather than an empty list.
         */
        private List<MallGoodsOrdersDTO> mall_goods_orders;
        private String paid_time;
        private String payment_amount;
        private String payment_channel;
        private String received_time;
        private String remarks;
        private String sn;
        private String status;
        private String taker_name;
        private String taker_tel;
        /**
         * Total, discount and payment amounts are independent strings. No relation such as total
         * minus discount equals payment is computed or enforced here.
         */
        private String total_amount;
        private String update_time;
        private String user_id;
        /**
         * Like courier_company, the nested venue and the separate venue_id string are set
         * independently and are not synchronised.
         */
        private VenueDTO venue;
        private String venue_id;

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

        /**
         * May be null even when courier_company_id holds a value, because the two are filled
         * separately.
         */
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

        /**
         * Returns the live list. Adding or removing entries through it changes this order's lines.
         */
        public List<MallGoodsOrdersDTO> getMall_goods_orders() {
            return mall_goods_orders;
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

        /**
         * Keeps the caller's list itself. Later changes to that list are seen through
         * getMall_goods_orders.
         */
        public void setMall_goods_orders(List<MallGoodsOrdersDTO> mall_goods_orders) {
            this.mall_goods_orders = mall_goods_orders;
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

        /**
         * Replacing the venue object does not update venue_id, and setVenue_id does not touch this
         * object.
         */
        public void setVenue(VenueDTO venue) {
            this.venue = venue;
        }

        public void setVenue_id(String venue_id) {
            this.venue_id = venue_id;
        }

        /**
         * Holds code, id and name as three strings. This type is distinct from any other nested
         * class in the document.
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
         * Holds only id and name. Unlike most nested holders in this file, it does not extend
         * BaseData.
         */
        public static class VenueDTO {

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
         * One goods line of the order. Price, quantity and payment_amount are separate strings.
         * Nothing multiplies price by quantity or checks the result, so with price "5" and
         * quantity "3", payment_amount can hold any text, not necessarily "15".
         */
        public static class MallGoodsOrdersDTO extends BaseData {

            private String create_time;
            private String id;
            private String mall_goods_id;
            /**
             * Carried next to mall_goods_snapshot_id. The object and the id string are set
             * independently, so a caller reading one should not assume the other matches.
             */
            private MallGoodsSnapshotDTO mall_goods_snapshot;
            private String mall_goods_snapshot_id;
            private String payment_amount;
            private String price;
            private String quantity;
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

            /**
             * Null when the line was built without a snapshot object, even if
             * mall_goods_snapshot_id is present.
             */
            public MallGoodsSnapshotDTO getMall_goods_snapshot() {
                return mall_goods_snapshot;
            }

            public String getMall_goods_snapshot_id() {
                return mall_goods_snapshot_id;
            }

            public String getPayment_amount() {
                return payment_amount;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Text, not a number. Parse before arithmetic; "3" + "2" concatenates to "32".
             */
            public String getQuantity() {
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            /**
             * The goods data attached to an order line. Its three prices are Strings here, whereas
             * ShopCarData and ShopData hold prices as int, so moving a value between these types
             * needs parsing.
             */
            public static class MallGoodsSnapshotDTO extends BaseData {

                private String cate;
                private CoverDTO cover;
                private String cover_id;
                private String create_time;
                private String id;
                /**
                 * A String flag, unlike the int on_sale in ShopCarData. It is compared by text.
                 */
                private String is_active;
                private String mall_goods_id;
                private String market_price;
                private String member_price;
                private String name;
                private String present_price;
                private String update_time;

                public String getCate() {
                    return cate;
                }

                /**
                 * May be null even when cover_id is set, because the object and the id are filled
                 * separately.
                 */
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
                 * A separate type from the CoverDTO classes in ShopCarData, ShopData and
                 * ShopDetailData. Despite the same two fields, instances cannot be assigned across
                 * them and must be copied field by field. It does not extend BaseData.
                 */
                public static class CoverDTO {

                    private String id;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    /**
                     * Returned exactly as stored. Nothing here checks that it is a well-formed
                     * address or non-empty.
                     */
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

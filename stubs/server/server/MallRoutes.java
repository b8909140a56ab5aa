// Stands in for the backend's mall endpoints: goods, the user's cart, mall orders (payment data,
// cancel, receipt, courier trace) and delivery addresses.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.*;

final class MallRoutes {
    private MallRoutes() {}

    static JSONObject goods(JSONObject g) {
        JSONObject o = (JSONObject) g.clone();
        o.put("cover_id", g.getJSONObject("cover").getString("id"));
        JSONObject snapshot = new JSONObject();
        snapshot.put("id", "snap-" + g.getString("id"));
        o.put("active_mall_goods_snapshot", snapshot);
        return o;
    }

    static JSONObject onSale(BackendServer s, String id) {
        JSONObject g = s.get("mall_goods", id == null ? "" : id, "商品不存在");
        if (!"1".equals(g.getString("on_sale"))) throw new Refusal("商品已下架");
        return g;
    }

    static JSONObject cart(BackendServer s, JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("mall_goods", goods(s.get("mall_goods", c.getString("mall_goods_id"), "商品不存在")));
        return o;
    }

    static int quantity(JSONObject body) {
        int n = body.containsKey("quantity") ? body.getIntValue("quantity") : 1;
        if (n < 1) throw new Refusal("商品数量至少为1");
        return n;
    }

    /** The parameters the app hands to Alipay (body) or WeChat Pay (the rest) for an order. */
    static JSONObject payment(JSONObject order, String subject) {
        JSONObject out = new JSONObject(true);
        out.put("appid", "wxstandin");
        out.put("partnerid", "1900000109");
        out.put("prepayid", "wx" + order.getString("sn"));
        out.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.put("package", "Sign=WXPay");
        // The sign is only a hash of the fields put so far; WeChat Pay expects a signature made
        // with the merchant key over the sorted parameters.
        out.put("sign", Integer.toHexString(out.toJSONString().hashCode()).toUpperCase());
        // The Alipay string holds only trade number, amount (payment_amount in hundredths, so
        // 12345 gives 123.45), subject and channel, without the app_id, method and sign that an
        // Alipay SDK order string carries.
        out.put("body", "out_trade_no=" + order.getString("sn") + "&total_amount=" + String.format("%.2f", order.getIntValue("payment_amount") / 100.0)
                + "&subject=" + subject + "&channel=" + order.getString("payment_channel"));
        return out;
    }

    static JSONObject payAnswer(JSONObject order, String orderKey, String subject) {
        JSONObject out = new JSONObject(true);
        out.put("app_payment_data", payment(order, subject));
        out.put(orderKey, order);
        return out;
    }

    static void paid(BackendServer s, JSONObject order) {
        if (!"pending".equals(order.getString("status"))) throw new Refusal("订单状态不可支付");
        order.put("status", "paid");
        order.put("is_paid", "1");
        order.put("paid_time", now());
        for (Object line : order.getJSONArray("mall_goods_orders")) {
            JSONObject g = s.get("mall_goods", ((JSONObject) line).getString("mall_goods_id"), "商品不存在");
            g.put("sale_count", g.getIntValue("sale_count") + ((JSONObject) line).getIntValue("quantity"));
        }
    }

    static void deliver(BackendServer s, JSONObject order, String courierNo) {
        if (!"paid".equals(order.getString("status"))) throw new Refusal("订单未支付");
        order.put("status", "delivered");
        order.put("delivery_time", now());
        if ("express".equals(order.getString("distribution"))) {
            JSONObject company = s.tables.get("courier_companies").getJSONObject(0);
            order.put("courier_company", company);
            order.put("courier_company_id", company.getString("id"));
            order.put("courier_company_name", company.getString("name"));
            order.put("courier_no", courierNo);
            JSONObject step = new JSONObject(true);
            step.put("ftime", now());
            step.put("context", company.getString("name") + "已揽收，运单号" + courierNo);
            order.getJSONArray("trace").add(step);
        }
    }

    static void register(BackendServer s) {
        s.route("POST mobile/mall_goodses/query", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : query(s.rows("mall_goods", g -> "1".equals(g.getString("on_sale"))), q.body)) out.add(goods(g));
            return page(out, q.body);
        });
        s.route("GET mobile/mall_goodses/{}", q -> goods(s.get("mall_goods", q.path[0], "商品不存在")));

        s.route("POST mobile/user/mall_carts/all", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : query(s.mine("carts", q), q.body)) out.add(cart(s, c));
            return out;
        });
        s.route("POST mobile/user/mall_carts", q -> {
            JSONObject g = onSale(s, q.body.getString("mall_goods_id"));
            int n = quantity(q.body);
            JSONObject line = s.first("carts", c -> q.user.getString("id").equals(c.getString("user_id")) && g.getString("id").equals(c.getString("mall_goods_id")));
            if (line == null) {
                line = s.row("carts", "ca");
                line.put("user_id", q.user.getString("id"));
                line.put("mall_goods_id", g.getString("id"));
            } else {
                n += line.getIntValue("quantity");
                line.put("update_time", now());
            }
            line.put("quantity", n);
            return line.getString("id");
        });
        s.route("PUT mobile/user/mall_carts/{}/quantity", q -> {
            JSONObject line = s.mineById("carts", q, "购物车中没有该商品");
            line.put("quantity", quantity(q.body));
            line.put("update_time", now());
            return line.getString("id");
        });
        s.route("DELETE mobile/user/mall_carts/{}", q -> {
            s.tables.get("carts").remove(s.mineById("carts", q, "购物车中没有该商品"));
            return q.path[0];
        });

        s.route("POST mobile/user/mall_orders", q -> {
            JSONArray lines = q.body.getJSONArray("carts");
            if (lines == null || lines.isEmpty()) throw new Refusal("购物车为空，请先选择商品");
            String channel = need(q.body, "payment_channel", "请选择支付方式");
            String distribution = need(q.body, "distribution", "请选择配送方式");
            boolean express = distribution.equals("express");
            for (String k : express ? new String[]{"consignee_name", "consignee_tel", "consignee_address"} : new String[]{"taker_name", "taker_tel"}) {
                need(q.body, k, express ? "请填写收货地址" : "请填写提货人");
            }
            for (Object o : lines) {
                onSale(s, ((JSONObject) o).getString("mall_goods_id"));
                quantity((JSONObject) o);
            }
            boolean member = MemberRoutes.activeMember(s, q.user) != null;
            JSONObject order = s.row("mall_orders", "mo");
            order.putAll(pick(q.body, "consignee_address", "consignee_city", "consignee_district", "consignee_name",
                    "consignee_province", "consignee_tel", "remarks", "taker_name", "taker_tel", "venue_id"));
            JSONArray items = new JSONArray();
            int total = 0, pay = 0;
            for (Object o : lines) {
                JSONObject l = (JSONObject) o;
                JSONObject g = onSale(s, l.getString("mall_goods_id"));
                int n = quantity(l), price = g.getIntValue(member ? "member_price" : "present_price");
                JSONObject item = s.record("mi");
                JSONObject snapshot = goods(g);
                snapshot.put("mall_goods_id", g.getString("id"));
                snapshot.put("id", snapshot.getJSONObject("active_mall_goods_snapshot").getString("id"));
                item.put("mall_goods_id", g.getString("id"));
                item.put("mall_goods_snapshot", snapshot);
                item.put("mall_goods_snapshot_id", snapshot.getString("id"));
                item.put("price", price);
                item.put("quantity", n);
                item.put("payment_amount", price * n);
                items.add(item);
                total += g.getIntValue("present_price") * n;
                pay += price * n;
                s.tables.get("carts").removeIf(c -> q.user.getString("id").equals(((JSONObject) c).getString("user_id"))
                        && g.getString("id").equals(((JSONObject) c).getString("mall_goods_id")));
            }
            order.put("sn", s.sn());
            order.put("user_id", q.user.getString("id"));
            order.put("status", "pending");
            order.put("distribution", distribution);
            order.put("payment_channel", channel);
            order.put("is_paid", "0");
            order.put("is_closed", "0");
            order.put("is_member", member ? "1" : "0");
            order.put("total_amount", total);
            order.put("payment_amount", pay);
            order.put("discount_amount", total - pay);
            order.put("mall_goods_orders", items);
            order.put("trace", new JSONArray());
            JSONObject venue = s.first("venues", v -> v.getString("id").equals(order.getString("venue_id")));
            if (venue != null) order.put("venue", pick(venue, "id", "name"));
            return payAnswer(order, "mall_order", "商城订单" + order.getString("sn"));
        });
        s.route("POST mobile/user/mall_orders/query", q -> page(query(s.mine("mall_orders", q), q.body), q.body));
        s.route("GET mobile/user/mall_orders/{}", q -> s.mineById("mall_orders", q, "订单不存在"));
        s.route("PUT mobile/user/mall_orders/{}/cancel", q -> {
            JSONObject order = s.mineById("mall_orders", q, "订单不存在");
            if (!"pending".equals(order.getString("status"))) throw new Refusal("订单不可取消");
            order.put("status", "closed");
            order.put("is_closed", "1");
            order.put("closed_time", now());
            return order;
        });
        s.route("PUT mobile/user/mall_orders/{}/received", q -> {
            JSONObject order = s.mineById("mall_orders", q, "订单不存在");
            if (!"delivered".equals(order.getString("status"))) throw new Refusal("订单尚未发货");
            order.put("status", "received");
            order.put("received_time", now());
            return order;
        });
        s.route("GET mobile/user/mall_orders/{}/courier", q -> {
            JSONObject out = new JSONObject();
            out.put("content", s.mineById("mall_orders", q, "订单不存在").getJSONArray("trace"));
            return out;
        });
        s.route("GET mobile/user/mall_orders/{}/pay", q -> {
            JSONObject order = s.mineById("mall_orders", q, "订单不存在");
            if (!"pending".equals(order.getString("status"))) throw new Refusal("订单状态不可支付");
            return payAnswer(order, "mall_order", "商城订单" + order.getString("sn"));
        });

        s.route("POST mobile/user/user_addresses/all", q -> query(s.mine("addresses", q), q.body));
        s.route("POST mobile/user/user_addresses", q -> address(s, q, null));
        s.route("PUT mobile/user/user_addresses/{}", q -> address(s, q, s.mineById("addresses", q, "地址不存在")));
        s.route("PUT mobile/user/user_addresses/{}/is_default", q -> {
            JSONObject a = s.mineById("addresses", q, "地址不存在");
            setDefault(s, q, a, q.body.getString("is_default"));
            return a;
        });
        s.route("DELETE mobile/user/user_addresses/{}", q -> {
            s.tables.get("addresses").remove(s.mineById("addresses", q, "地址不存在"));
            return q.path[0];
        });
    }

    static JSONObject address(BackendServer s, Req q, JSONObject a) {
        JSONObject b = q.body;
        String name = need(b, "name", "请填写收货人");
        String tel = need(b, "tel", "请填写手机号");
        String address = need(b, "address", "请填写详细地址");
        if (a == null) {
            a = s.row("addresses", "ad");
            a.put("user_id", q.user.getString("id"));
        }
        a.put("name", name);
        a.put("tel", tel);
        a.put("address", address);
        a.putAll(pick(b, "province_name", "city_name", "district_name"));
        a.put("update_time", now());
        setDefault(s, q, a, b.getString("is_default"));
        return a;
    }

    static void setDefault(BackendServer s, Req q, JSONObject a, String flag) {
        boolean on = "1".equals(flag) || "true".equals(flag);
        if (on) for (JSONObject other : s.mine("addresses", q)) other.put("is_default", 0);
        a.put("is_default", on ? 1 : 0);
    }
}

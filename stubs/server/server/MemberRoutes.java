// Stands in for the backend's membership endpoints: member goods, salesman discount codes, member
// orders (new, renewal, buy records), the member and its group, activation, sub-members and visit tracks.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.*;

final class MemberRoutes {
    private MemberRoutes() {}

    static final long DAY = 24L * 3600 * 1000;

    static JSONObject activeMember(BackendServer s, JSONObject user) {
        return s.first("members", m -> user.getString("id").equals(m.getString("user_id")) && m.getIntValue("is_active") == 1);
    }

    static JSONObject group(BackendServer s, JSONObject member) {
        JSONObject g = (JSONObject) s.get("member_groups", member.getString("member_group_id"), "会员组不存在").clone();
        g.put("current_count", s.rows("members", m -> g.getString("id").equals(m.getString("member_group_id"))).size());
        return g;
    }

    static JSONObject memberBrief(JSONObject m) {
        return pick(m, "id", "end_time", "face_id", "face_status", "id_card", "is_active", "is_master", "mobile", "nickname", "start_time");
    }

    /** A member as CurActiveVipData / AllMembersData read it, with its group, face and user. */
    static JSONObject member(BackendServer s, JSONObject m) {
        JSONObject o = (JSONObject) m.clone();
        JSONObject g = group(s, m);
        o.put("member_group", g);
        o.put("start_time", g.getString("start_time"));
        o.put("end_time", g.getString("end_time"));
        JSONObject face = s.first("files", f -> f.getString("id").equals(m.getString("face_id")));
        if (face != null) o.put("face", pick(face, "id", "url"));
        JSONObject user = s.first("users", u -> u.getString("id").equals(m.getString("user_id")));
        if (user != null) o.put("user", pick(user, "id", "mobile", "nickname", "real_name"));
        return o;
    }

    static JSONObject activate(BackendServer s, JSONObject user, JSONObject goods, String venueId, String idCard, String faceId) {
        JSONObject g = s.row("member_groups", "mg");
        g.put("member_goods_id", goods.getString("id"));
        g.put("max_count", goods.getIntValue("max_count"));
        g.put("venue_id", venueId);
        g.put("start_time", now());
        g.put("end_time", time(System.currentTimeMillis() + goods.getIntValue("days") * DAY));
        JSONObject m = s.row("members", "me");
        m.put("user_id", user.getString("id"));
        m.put("member_group_id", g.getString("id"));
        m.put("venue_id", venueId);
        m.put("mobile", user.getString("mobile"));
        m.put("nickname", user.getString("nickname"));
        m.put("id_card", idCard);
        m.put("face_id", faceId);
        m.put("face_status", faceId.isEmpty() ? "" : "pending");
        m.put("is_active", 1);
        m.put("is_master", 1);
        m.put("is_open", 1);
        return m;
    }

    static void paid(BackendServer s, JSONObject order) {
        if ("1".equals(order.getString("is_paid"))) throw new Refusal("订单已支付");
        order.put("is_paid", "1");
        order.put("paid_time", now());
        long from = System.currentTimeMillis();
        if (order.containsKey("member_group_id")) {
            JSONObject g = s.get("member_groups", order.getString("member_group_id"), "会员组不存在");
            from = Math.max(from, millis(g.getString("end_time")));
            g.put("end_time", time(from + order.getIntValue("member_goods_days") * DAY));
        }
        order.put("start_time", time(from));
        order.put("end_time", time(from + order.getIntValue("member_goods_days") * DAY));
    }

    /** Paid new-membership orders not yet activated, as the profile lists them. */
    static List<JSONObject> pendingOrders(BackendServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        if (activeMember(s, user) != null) return out;
        for (JSONObject o : s.rows("member_orders", o -> user.getString("id").equals(o.getString("user_id"))
                && "1".equals(o.getString("is_paid")) && !o.containsKey("member_group_id"))) {
            JSONObject p = pick(o, "id", "sn", "paid_time");
            p.put("member_end_time", time(millis(o.getString("paid_time")) + o.getIntValue("member_goods_days") * DAY));
            out.add(p);
        }
        return out;
    }

    static JSONObject order(BackendServer s, Req q, JSONObject goods, int discount) {
        String channel = need(q.body, "payment_channel", "请选择支付方式");
        JSONObject o = s.row("member_orders", "vo");
        o.put("sn", s.sn());
        o.put("user_id", q.user.getString("id"));
        o.put("member_goods_id", goods.getString("id"));
        for (String k : new String[]{"name", "days", "market_price", "present_price", "max_count"}) o.put("member_goods_" + k, goods.get(k));
        o.put("payment_channel", channel);
        o.put("total_amount", goods.getIntValue("present_price"));
        o.put("discount_amount", discount);
        o.put("payment_amount", Math.max(0, goods.getIntValue("present_price") - discount));
        o.put("is_first", s.mine("member_orders", q).size() == 1 ? "1" : "0");
        o.put("is_paid", "0");
        o.put("is_closed", 0);
        return MallRoutes.payAnswer(o, "member_order", goods.getString("name"));
    }

    static JSONObject master(BackendServer s, JSONObject user) {
        JSONObject m = activeMember(s, user);
        if (m == null) throw new Refusal("您还不是会员");
        if (m.getIntValue("is_master") != 1) throw new Refusal("仅主卡会员可操作");
        return m;
    }

    static void register(BackendServer s) {
        s.route("POST mobile/member_goodses/all", q -> query(s.rows("member_goods", g -> g.getIntValue("is_active") == 1
                && s.venue(q).getString("id").equals(g.getString("venue_id"))), q.body));
        s.route("GET mobile/member_goodses/{}", q -> s.get("member_goods", q.path[0], "会员商品不存在"));
        s.route("GET mobile/salesmen/{}", q -> {
            JSONObject sm = s.first("salesmen", m -> m.getString("code").equalsIgnoreCase(q.path[0]));
            if (sm == null) throw new Refusal("优惠码无效");
            return sm;
        });

        s.route("POST mobile/user/member_orders", q -> {
            JSONObject goods = s.get("member_goods", need(q.body, "member_goods_id", "请选择会员卡"), "会员商品不存在");
            if (activeMember(s, q.user) != null) throw new Refusal("您已是会员，请续费");
            String salesman = q.body.getString("salesman_id");
            int discount = salesman == null || salesman.isEmpty() ? 0 : s.get("salesmen", salesman, "优惠码无效").getIntValue("discount_amount");
            JSONObject answer = order(s, q, goods, discount);
            if (discount > 0) answer.getJSONObject("member_order").put("salesman_id", salesman);
            return answer;
        });
        s.route("POST mobile/user/member_orders/renewal", q -> {
            JSONObject m = master(s, q.user);
            JSONObject g = group(s, m);
            JSONObject answer = order(s, q, s.get("member_goods", g.getString("member_goods_id"), "会员商品不存在"), 0);
            answer.getJSONObject("member_order").put("member_group_id", g.getString("id"));
            answer.getJSONObject("member_order").put("member_id", m.getString("id"));
            return answer;
        });
        s.route("PUT mobile/user/member_orders/{}/alipay", q -> {
            JSONObject o = s.mineById("member_orders", q, "订单不存在");
            o.put("alipay_result", pick(q.body, "out_trade_no", "trade_no", "total_amount", "seller_id", "merchant_order_no"));
            return o;
        });
        s.route("POST mobile/user/member_orders/all", q -> query(s.mine("member_orders", q), q.body));

        s.route("GET mobile/user/member", q -> {
            JSONObject m = activeMember(s, q.user);
            if (m == null) throw new Refusal("您还不是会员");
            return member(s, m);
        });
        s.route("POST mobile/user/members/master", q -> {
            JSONObject active = activeMember(s, q.user);
            String idCard = need(q.body, "id_card", "请输入身份证号");
            String faceId = need(q.body, "face_id", "请上传人脸照片");
            if (active != null) { // an active master card whose face is unset or refused sends it again
                String face = active.getString("face_status");
                if (active.getIntValue("is_master") != 1 || "resume".equals(face) || ("pending".equals(face) && !active.getString("id_card").isEmpty())) throw new Refusal("会员已激活");
                active.put("id_card", idCard);
                active.put("face_id", s.get("files", faceId, "文件不存在").getString("id"));
                active.put("face_status", "pending");
                if (q.body.getString("venue_id") != null && !q.body.getString("venue_id").isEmpty()) active.put("venue_id", q.body.getString("venue_id"));
                return member(s, active);
            }
            List<JSONObject> pending = pendingOrders(s, q.user);
            if (pending.isEmpty()) throw new Refusal("没有待激活的会员订单");
            JSONObject order = s.get("member_orders", pending.get(0).getString("id"), "订单不存在");
            JSONObject goods = s.get("member_goods", order.getString("member_goods_id"), "会员商品不存在");
            String venue = q.body.getString("venue_id");
            JSONObject m = activate(s, q.user, goods, venue == null || venue.isEmpty() ? goods.getString("venue_id") : venue, idCard, faceId);
            order.put("member_group_id", m.getString("member_group_id"));
            order.put("member_id", m.getString("id"));
            return member(s, m);
        });
        s.route("POST mobile/user/member/members", q -> {
            JSONObject m = activeMember(s, q.user);
            if (m == null) throw new Refusal("您还不是会员");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : query(s.rows("members", o -> m.getString("member_group_id").equals(o.getString("member_group_id"))), q.body)) out.add(member(s, o));
            return out;
        });
        s.route("POST mobile/user/member/members/sub", q -> {
            JSONObject m = master(s, q.user);
            JSONObject g = group(s, m);
            if (g.getIntValue("current_count") >= g.getIntValue("max_count")) throw new Refusal("会员数量已达上限");
            String mobile = need(q.body, "mobile", "请输入手机号");
            String idCard = need(q.body, "id_card", "请输入身份证号");
            if (s.first("members", o -> idCard.equals(o.getString("id_card"))) != null) throw new Refusal("该身份证号已添加");
            JSONObject sub = s.row("members", "me");
            String faceId = q.body.getString("face_id") == null ? "" : q.body.getString("face_id");
            sub.putAll(pick(m, "member_group_id", "venue_id"));
            sub.put("user_id", "");
            sub.put("mobile", mobile);
            sub.put("nickname", q.body.getString("nickname"));
            sub.put("id_card", idCard);
            sub.put("face_id", faceId);
            sub.put("face_status", faceId.isEmpty() ? "" : "pending");
            sub.put("is_active", 0);
            sub.put("is_master", 0);
            sub.put("is_open", 1);
            return member(s, sub);
        });
        s.route("POST mobile/user/members/sub", q -> {
            if (activeMember(s, q.user) != null) throw new Refusal("您已是会员");
            String idCard = need(q.body, "id_card", "请输入身份证号");
            JSONObject sub = s.first("members", o -> idCard.equals(o.getString("id_card")) && o.getIntValue("is_master") == 0 && o.getIntValue("is_active") == 0);
            if (sub == null) throw new Refusal("未找到该身份证号的副卡");
            sub.put("user_id", q.user.getString("id"));
            sub.put("is_active", 1);
            sub.put("update_time", now());
            return UserRoutes.profile(s, q.user);
        });
        s.route("PUT mobile/user/member/face", q -> {
            JSONObject m = activeMember(s, q.user);
            if (m == null) throw new Refusal("您还不是会员");
            m.put("face_id", s.get("files", need(q.body, "face_id", "请上传人脸照片"), "文件不存在").getString("id"));
            m.put("face_status", "pending");
            return UserRoutes.profile(s, q.user);
        });
        s.route("POST mobile/user/member/members/{}/track/query", q -> {
            JSONObject m = activeMember(s, q.user);
            JSONObject of = s.get("members", q.path[0], "会员不存在");
            if (m == null || !m.getString("member_group_id").equals(of.getString("member_group_id"))) throw new Refusal("无权查看该会员轨迹");
            return page(query(s.rows("tracks", t -> of.getString("id").equals(t.getString("member_id"))), q.body), q.body);
        });
    }
}

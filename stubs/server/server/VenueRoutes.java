// Stands in for the backend's venue endpoints: venues by distance, the present venue's floors,
// sliders, subjects, notices, activities (and applying to them) and member articles.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.*;

final class VenueRoutes {
    private VenueRoutes() {}

    /** Metres between two points on the earth (haversine). */
    static long distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static List<JSONObject> withDistance(BackendServer s, JSONObject body) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : s.rows("venues", v -> true)) {
            JSONObject o = (JSONObject) v.clone();
            o.put("distance", distance(body.getDoubleValue("lat"), body.getDoubleValue("lng"), v.getDoubleValue("lat"), v.getDoubleValue("lng")));
            out.add(o);
        }
        return out;
    }

    static String status(JSONObject activity) {
        long now = System.currentTimeMillis();
        if (now > millis(activity.getString("end_time"))) return "finished";
        return now < millis(activity.getString("start_time")) ? "pending" : "ongoing";
    }

    static JSONObject activity(BackendServer s, JSONObject a) {
        JSONObject o = (JSONObject) a.clone();
        o.put("status", status(a));
        o.put("activity_applies_count", s.rows("applies", p -> a.getString("id").equals(p.getString("activity_id"))).size());
        return o;
    }

    static JSONObject subject(BackendServer s, JSONObject subject) {
        JSONObject o = (JSONObject) subject.clone();
        JSONObject floor = s.first("floors", f -> f.getString("id").equals(subject.getString("floor_id")));
        if (floor != null) o.put("floor", pick(floor, "id", "name"));
        return o;
    }

    static JSONObject inVenue(BackendServer s, Req q, String table, String refusal) {
        JSONObject o = s.get(table, q.path[0], refusal);
        if (!s.venue(q).getString("id").equals(o.getString("venue_id"))) throw new Refusal(refusal);
        return o;
    }

    static void register(BackendServer s) {
        s.route("POST mobile/venues/nearest", q -> {
            List<JSONObject> venues = withDistance(s, q.body);
            venues.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
            return venues.isEmpty() ? null : venues.get(0); // no venue: empty data, as the app's callback reads it
        });
        s.route("POST mobile/venues/all", q -> query(withDistance(s, q.body), q.body));
        s.route("GET mobile/venues/present", q -> s.venue(q));

        s.route("POST mobile/venues/present/floors/all", q -> query(s.ofVenue("floors", q), q.body));
        s.route("GET mobile/venues/present/floors/{}", q -> {
            JSONObject floor = (JSONObject) inVenue(s, q, "floors", "楼层不存在").clone();
            List<JSONObject> subjects = new ArrayList<>();
            for (JSONObject o : s.rows("subjects", o -> floor.getString("id").equals(o.getString("floor_id")))) subjects.add(subject(s, o));
            floor.put("subjects", subjects);
            return floor;
        });
        s.route("POST mobile/venues/present/sliders/all", q -> query(s.ofVenue("sliders", q), q.body));

        s.route("POST mobile/venues/present/subjects/all", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : query(s.ofVenue("subjects", q), q.body)) out.add(subject(s, o));
            return out;
        });
        s.route("GET mobile/venues/present/subjects/{}", q -> subject(s, inVenue(s, q, "subjects", "项目不存在")));

        s.route("POST mobile/venues/present/notices/all", q -> query(s.ofVenue("notices", q), q.body));
        s.route("GET mobile/venues/present/notices/{}", q -> inVenue(s, q, "notices", "通知不存在"));

        s.route("POST mobile/venues/present/activities/query", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : s.ofVenue("activities", q)) out.add(activity(s, a));
            return page(query(out, q.body), q.body);
        });
        s.route("GET mobile/venues/present/activities/{}", q -> activity(s, inVenue(s, q, "activities", "活动不存在")));

        s.route("POST mobile/user/activity_applies", q -> {
            JSONObject a = s.get("activities", need(q.body, "activity_id", "请选择活动"), "活动不存在");
            if (status(a).equals("finished")) throw new Refusal("报名已经结束");
            if (s.first("applies", p -> a.getString("id").equals(p.getString("activity_id")) && q.user.getString("id").equals(p.getString("user_id"))) != null) {
                throw new Refusal("您已报名");
            }
            if (activity(s, a).getIntValue("activity_applies_count") >= a.getIntValue("max_count")) throw new Refusal("报名人数已满");
            JSONObject member = MemberRoutes.activeMember(s, q.user);
            if (a.getIntValue("is_member") == 1 && member == null) throw new Refusal("该活动仅限会员报名");
            JSONObject apply = s.row("applies", "ap");
            apply.put("activity_id", a.getString("id"));
            apply.put("user_id", q.user.getString("id"));
            apply.put("venue_id", a.getString("venue_id"));
            if (member != null) {
                apply.put("member_id", member.getString("id"));
                apply.put("member_group_id", member.getString("member_group_id"));
            }
            return apply(s, apply);
        });
        s.route("POST mobile/user/activity_applies/query", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : query(s.mine("applies", q), q.body)) out.add(apply(s, p));
            return page(out, q.body);
        });

        s.route("POST mobile/venues/present/member_articles/query", q -> page(query(s.ofVenue("member_articles", q), q.body), q.body));
        s.route("GET mobile/venues/present/member_articles/{}", q -> inVenue(s, q, "member_articles", "文章不存在"));
    }

    static JSONObject apply(BackendServer s, JSONObject apply) {
        JSONObject o = (JSONObject) apply.clone();
        JSONObject a = s.get("activities", apply.getString("activity_id"), "活动不存在");
        JSONObject activity = pick(a, "id", "name", "type", "is_member", "max_count", "start_time", "end_time", "cover");
        activity.put("cover_id", a.getJSONObject("cover").getString("id"));
        o.put("activity", activity);
        JSONObject user = s.get("users", apply.getString("user_id"), "用户不存在");
        o.put("user", pick(user, "id", "mobile"));
        if (apply.containsKey("member_id")) o.put("member", MemberRoutes.memberBrief(s.get("members", apply.getString("member_id"), "会员不存在")));
        return o;
    }
}

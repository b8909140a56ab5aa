// Stands in for the backend's user endpoints: the profile and its edits, file and avatar uploads,
// bind status, the user's messages and the app's announcements.
package server;

import com.alibaba.fastjson.JSONObject;

import static server.BackendServer.*;

final class UserRoutes {
    private UserRoutes() {}

    /** The user as LoginData.user and NewUserData read it. */
    static JSONObject profile(BackendServer s, JSONObject user) {
        JSONObject o = (JSONObject) user.clone();
        o.remove("password");
        o.remove("binds");
        JSONObject m = MemberRoutes.activeMember(s, user);
        if (m != null) {
            JSONObject active = MemberRoutes.memberBrief(m);
            active.putAll(pick(m, "is_open", "member_group_id", "venue_id"));
            JSONObject g = MemberRoutes.group(s, m);
            active.put("start_time", g.getString("start_time"));
            active.put("end_time", g.getString("end_time"));
            o.put("active_member", active);
        }
        o.put("pending_active_member_orders", MemberRoutes.pendingOrders(s, user));
        o.put("un_read_user_messages", s.rows("user_messages", u -> user.getString("id").equals(u.getString("user_id")) && !u.containsKey("read_time")));
        return o;
    }

    static JSONObject store(BackendServer s, Req q, String folder) {
        byte[] bytes = q.parts.get("file");
        if (bytes == null || bytes.length == 0) throw new Refusal("请选择文件");
        JSONObject f = s.row("files", "fi");
        f.put("url", s.base + "files/" + f.getString("id"));
        f.put("name", q.body.getString("file"));
        f.put("folder", folder);
        f.put("user_id", q.user.getString("id"));
        s.fileBytes.put(f.getString("id"), bytes);
        return f;
    }

    static void register(BackendServer s) {
        s.route("GET mobile/user/profile", q -> profile(s, q.user));
        for (String key : new String[]{"gender", "date_of_birth", "nickname"}) {
            s.route("PUT mobile/user/profile/" + key, q -> {
                q.user.put(key, need(q.body, key, "请填写内容"));
                q.user.put("update_time", now());
                return profile(s, q.user);
            });
        }
        s.route("POST mobile/user/profile/avatar", q -> {
            JSONObject f = store(s, q, "avatar");
            q.user.put("avatar", pick(f, "id", "url"));
            q.user.put("avatar_id", f.getString("id"));
            return profile(s, q.user);
        });
        s.route("POST mobile/user/files", q -> store(s, q, q.body.getString("folder")));
        s.route("GET mobile/user/profile/status", q -> {
            JSONObject binds = q.user.getJSONObject("binds");
            JSONObject out = new JSONObject(true);
            out.put("is_bind_qq", binds.containsKey("qq") ? 1 : 0);
            out.put("is_bind_weixin", binds.containsKey("weixin") ? 1 : 0);
            out.put("is_default_address", s.first("addresses", a -> q.user.getString("id").equals(a.getString("user_id")) && a.getIntValue("is_default") == 1) != null ? 1 : 0);
            return out;
        });

        s.route("POST mobile/user/user_messages/query", q -> page(query(s.mine("user_messages", q), q.body), q.body));
        s.route("GET mobile/user/user_messages/{}", q -> s.mineById("user_messages", q, "消息不存在"));
        s.route("PUT mobile/user/user_messages/{}/read", q -> {
            JSONObject m = s.mineById("user_messages", q, "消息不存在");
            if (!m.containsKey("read_time")) m.put("read_time", now());
            return m;
        });
        s.route("DELETE mobile/user/user_messages/{}", q -> {
            s.tables.get("user_messages").remove(s.mineById("user_messages", q, "消息不存在"));
            return q.path[0];
        });

        s.route("POST mobile/user/app_messages/query", q -> page(query(s.rows("app_messages", m -> true), q.body), q.body));
        s.route("GET mobile/user/app_messages/{}", q -> s.get("app_messages", q.path[0], "公告不存在"));
    }
}

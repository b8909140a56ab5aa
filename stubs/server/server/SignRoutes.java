// Stands in for the backend's device registration, SMS code and sign-in endpoints (client,
// sms_auth_codes/sign, mobile/sign..., mobile/user/user_clients/device_id).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static server.BackendServer.*;

final class SignRoutes {
    private SignRoutes() {}

    static JSONObject registerClient(BackendServer s, String cuid, String cv, Object cdi) {
        JSONObject c = s.row("clients", "cl");
        c.put("ac", UUID.randomUUID().toString().replace("-", ""));
        c.put("cuid", cuid);
        c.put("cv", cv);
        c.put("cdi", cdi);
        JSONObject out = new JSONObject(true);
        out.put("ac", c.getString("ac"));
        out.put("mode", s.mode);
        out.put("dict", s.client.get("dict"));
        out.put("regions", s.client.get("regions"));
        return out;
    }

    static void register(BackendServer s) {
        s.route("POST client", q -> registerClient(s, q.body.getString("cuid"),
                q.body.getString("cv"), q.body.containsKey("cdi") ? q.body.get("cdi") : new JSONArray()));

        s.route("POST sms_auth_codes/sign", q -> {
            String mobile = need(q.body, "mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new Refusal("手机号格式不正确");
            // The code is only stored in smsCodes, keyed by the number, for mobile/sign to
            // compare. Nothing here sends a text message, unlike the real endpoint, which delivers
            // the code to the phone.
            s.smsCodes.put(mobile, String.format("%06d", s.random.nextInt(1000000)));
            return "验证码已发送";
        });

        s.route("POST mobile/sign", q -> {
            String mobile = need(q.body, "mobile", "请输入手机号");
            String code = need(q.body, "sms_code", "请输入验证码");
            if (!code.equals(s.smsCodes.get(mobile))) throw new Refusal("验证码错误");
            s.smsCodes.remove(mobile);
            JSONObject user = s.user(mobile);
            return s.login(user != null ? user : s.newUser(mobile));
        });

        s.route("POST mobile/sign/login", q -> {
            JSONObject user = s.user(need(q.body, "mobile", "请输入手机号"));
            String password = need(q.body, "password", "请输入密码");
            if (user == null || !password.equals(user.getString("password"))) throw new Refusal("手机号或密码错误");
            return s.login(user);
        });

        s.route("POST mobile/sign/third", q -> {
            String party = need(q.body, "party", "登录方式不正确");
            String openId = need(q.body, "open_id", "登录方式不正确");
            JSONObject user = s.first("users", u -> openId.equals(u.getJSONObject("binds").getString(party)));
            if (user == null) throw new Refusal("账号未绑定手机号");
            return s.login(user);
        });

        s.route("POST mobile/sign/bind", q -> {
            String party = need(q.body, "party", "绑定方式不正确");
            String openId = need(q.body, "open_id", "绑定方式不正确");
            JSONObject other = s.first("users", u -> openId.equals(u.getJSONObject("binds").getString(party)));
            if (other != null && other != q.user) throw new Refusal("该账号已绑定其他手机号");
            q.user.getJSONObject("binds").put(party, openId);
            return "绑定成功";
        });

        s.route("PUT mobile/user/user_clients/device_id", q -> {
            q.user.put("device_id", need(q.body, "device_id", "设备号为空"));
            return q.user.getString("device_id");
        });
    }
}

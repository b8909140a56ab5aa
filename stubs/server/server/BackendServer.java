// Stands in for the app's backend server (the API root Constants.BASE_URL names), which cannot be had:
// a small HTTP server on the JDK's com.sun.net.httpserver, state in memory, seeded from data.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. Every endpoint of net/ApiService answers {code, message, data} (code 1 on
 * success, 0 with a message on a refusal), computed from the request and the state. Paths under
 * mobile/user/ and mobile/sign/bind need "Authorization: Bearer &lt;token&gt;" (HTTP 401 otherwise); an
 * "Ac" header the server never issued gets HTTP 402; mobile/venues/present/... read the venue from the
 * "Venue" header (the first venue when it is empty). Lists page with page/page_size and answer
 * {rows, total}; conditions filter (name/title by substring), order/prop sort. GET img/NAME serves a
 * solid placeholder image, GET files/ID an uploaded file.
 *
 * For tests (read what was issued, never assume a value):
 *   BackendServer s = BackendServer.start(8090); ... s.stop();
 *   s.mode("audit")                   the login mode the `client` answer carries ("development" by default)
 *   s.smsCode(phone)                  the SMS code last issued to that phone, or null
 *   s.addUser(phone, password)        a user (made if new); the record is live, e.g. put("nickname", ..)
 *   s.user(phone)                     the user record, or null
 *   s.loginData(phone)                {token, user} as a login answers it, with a fresh token
 *   s.clientData(cuid)                {ac, mode, dict, regions} as POST client answers it
 *   s.bind(phone, party, openId)      binds a third-party account (party "weixin" or "qq")
 *   s.addMember(phone, memberGoodsId) an active master membership; the member record (live)
 *   s.addMessage(phone, content)      an unread user message
 *   s.addTrack(memberId, venueId)     a visit record of a member
 *   s.pay(orderId)                    the payment notice for a mall or member order
 *   s.deliver(orderId, courierNo)     ships a paid mall order
 *   s.table(name)                     the live rows: users, clients, mall_orders, member_orders, carts,
 *                                     addresses, applies, members, member_groups, user_messages, tracks,
 *                                     files and the seeded venues, floors, subjects, sliders, notices,
 *                                     activities, member_articles, member_goods, mall_goods, salesmen,
 *                                     app_messages
 */
public class BackendServer {
    interface Handler { Object handle(Req q) throws Exception; }

    /** A refusal: {code 0, message}, with HTTP 200 unless a status is given. */
    static final class Refusal extends RuntimeException {
        final int status;
        Refusal(String message) { this(200, message); }
        Refusal(int status, String message) { super(message); this.status = status; }
    }

    static final class Req {
        String[] path;
        JSONObject body = new JSONObject();
        Map<String, byte[]> parts = new HashMap<>();
        JSONObject user;
        String venueHeader;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    final Map<String, JSONArray> tables = new HashMap<>();
    final JSONObject client;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> fileBytes = new HashMap<>();
    final Random random = new Random();
    final String base;
    String mode = "development";
    private int seq = 1000;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + port, e);
        }
    }

    private BackendServer(int port) throws IOException {
        base = "http://localhost:" + port + "/";
        JSONObject data;
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        absoluteUrls(data);
        client = data.getJSONObject("client");
        for (String name : data.keySet()) if (!name.equals("client")) tables.put(name, data.getJSONArray(name));
        for (String name : new String[]{"users", "clients", "mall_orders", "member_orders", "carts", "addresses",
                "applies", "members", "member_groups", "user_messages", "tracks", "files"}) tables.put(name, new JSONArray());
        SignRoutes.register(this);
        VenueRoutes.register(this);
        MallRoutes.register(this);
        MemberRoutes.register(this);
        UserRoutes.register(this);
        route("GET img/{}", q -> placeholder(q.path[0]));
        route("GET files/{}", q -> {
            byte[] bytes = fileBytes.get(q.path[0]);
            if (bytes == null) throw new Refusal("文件不存在");
            return bytes;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public void stop() { http.stop(0); }

    // ---- accessors for tests ----

    public synchronized void mode(String mode) { this.mode = mode; }

    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    public synchronized JSONObject user(String phone) { return first("users", u -> phone.equals(u.getString("mobile"))); }

    public synchronized JSONObject addUser(String phone, String password) {
        JSONObject user = user(phone);
        if (user == null) user = newUser(phone);
        if (password != null) user.put("password", password);
        return user;
    }

    public synchronized JSONObject loginData(String phone) { return login(addUser(phone, null)); }

    public synchronized JSONObject clientData(String cuid) { return SignRoutes.registerClient(this, cuid, "", new JSONArray()); }

    public synchronized void bind(String phone, String party, String openId) {
        addUser(phone, null).getJSONObject("binds").put(party, openId);
    }

    public synchronized JSONObject addMember(String phone, String memberGoodsId) {
        JSONObject user = addUser(phone, null);
        JSONObject goods = get("member_goods", memberGoodsId, "会员商品不存在");
        return MemberRoutes.activate(this, user, goods, goods.getString("venue_id"), "", "");
    }

    public synchronized JSONObject addMessage(String phone, String content) {
        JSONObject user = addUser(phone, null);
        JSONObject m = row("user_messages", "um");
        m.put("user_id", user.getString("id"));
        m.put("mobile", phone);
        m.put("action", "notice");
        m.put("content", content);
        m.put("is_push", "1");
        m.put("is_sms", "0");
        return m;
    }

    public synchronized JSONObject addTrack(String memberId, String venueId) {
        JSONObject venue = get("venues", venueId, "场馆不存在");
        JSONObject t = row("tracks", "tr");
        t.put("member_id", memberId);
        t.put("venue_id", venueId);
        t.put("venue", pick(venue, "id", "name"));
        t.put("venue_name", venue.getString("name"));
        return t;
    }

    public synchronized void pay(String orderId) {
        JSONObject order = first("mall_orders", o -> orderId.equals(o.getString("id")));
        if (order != null) MallRoutes.paid(this, order);
        else MemberRoutes.paid(this, get("member_orders", orderId, "订单不存在"));
    }

    public synchronized void deliver(String orderId, String courierNo) {
        MallRoutes.deliver(this, get("mall_orders", orderId, "订单不存在"), courierNo);
    }

    public synchronized JSONArray table(String name) { return tables.get(name); }

    // ---- shared helpers for the route groups ----

    void route(String spec, Handler handler) {
        String[] parts = spec.split(" ", 2);
        routes.add(new Route(parts[0], Pattern.compile(parts[1].replace("{}", "([^/]+)")), handler));
    }

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A new record with a fresh id and times. */
    JSONObject record(String prefix) {
        JSONObject o = new JSONObject(true);
        o.put("id", prefix + (++seq));
        o.put("create_time", now());
        o.put("update_time", now());
        return o;
    }

    /** A new record, added to a table. */
    JSONObject row(String table, String prefix) {
        JSONObject o = record(prefix);
        tables.get(table).add(o);
        return o;
    }

    String sn() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq); }

    List<JSONObject> rows(String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : tables.get(table)) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    JSONObject first(String table, Predicate<JSONObject> keep) {
        List<JSONObject> found = rows(table, keep);
        return found.isEmpty() ? null : found.get(0);
    }

    JSONObject get(String table, String id, String refusal) {
        JSONObject o = first(table, r -> r.getString("id").equals(id));
        if (o == null) throw new Refusal(refusal);
        return o;
    }

    /** The rows of a user's own table entries. */
    List<JSONObject> mine(String table, Req q) {
        String uid = q.user.getString("id");
        return rows(table, r -> uid.equals(r.getString("user_id")));
    }

    JSONObject mineById(String table, Req q, String refusal) {
        JSONObject o = get(table, q.path[0], refusal);
        if (!q.user.getString("id").equals(o.getString("user_id"))) throw new Refusal(refusal);
        return o;
    }

    /** The venue named by the Venue header, or the first venue when the header is empty. */
    JSONObject venue(Req q) {
        if (q.venueHeader == null || q.venueHeader.isEmpty()) return tables.get("venues").getJSONObject(0);
        return get("venues", q.venueHeader, "场馆不存在");
    }

    List<JSONObject> ofVenue(String table, Req q) {
        String vid = venue(q).getString("id");
        return rows(table, r -> vid.equals(r.getString("venue_id")));
    }

    /** Filters by the body's conditions (name, title by substring; others equal) and sorts by order/prop. */
    static List<JSONObject> query(List<JSONObject> list, JSONObject body) {
        JSONObject conditions = body.getJSONObject("conditions");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list) {
            boolean keep = true;
            if (conditions != null) for (Map.Entry<String, Object> c : conditions.entrySet()) {
                String want = c.getValue() == null ? "" : c.getValue().toString();
                String have = r.getString(c.getKey());
                if (want.isEmpty()) continue;
                if (have == null || (c.getKey().equals("name") || c.getKey().equals("title") ? !have.contains(want) : !have.equals(want))) keep = false;
            }
            if (keep) out.add(r);
        }
        String prop = body.getString("prop");
        String order = body.getString("order");
        if (prop != null && !prop.isEmpty() && order != null && !order.isEmpty()) {
            Comparator<JSONObject> by = (a, b) -> compare(a.get(prop), b.get(prop));
            if (order.startsWith("desc")) Collections.reverse(out); // ties: the newest first
            out.sort(order.startsWith("desc") ? by.reversed() : by);
        }
        return out;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException e) {
            return a.toString().compareTo(b.toString());
        }
    }

    /** One page {rows, total} of a list, from page (from 1) and page_size (20 when absent). */
    static JSONObject page(List<?> list, JSONObject body) {
        int size = body.containsKey("page_size") ? body.getIntValue("page_size") : 20;
        int page = Math.max(1, body.containsKey("page") ? body.getIntValue("page") : 1);
        int from = Math.min(list.size(), (page - 1) * size);
        JSONObject out = new JSONObject(true);
        out.put("total", list.size());
        out.put("rows", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        return out;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) o.put(k, from.get(k));
        return o;
    }

    static String need(JSONObject body, String key, String refusal) {
        String v = body.getString(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal(refusal);
        return v.trim();
    }

    JSONObject newUser(String phone) {
        JSONObject u = row("users", "u");
        u.put("mobile", phone);
        u.put("nickname", "");
        u.put("gender", "");
        u.put("date_of_birth", "");
        u.put("real_name", "");
        u.put("reg_date", now().substring(0, 10));
        u.put("reg_ip", "127.0.0.1");
        u.put("login_count", 0);
        u.put("binds", new JSONObject());
        return u;
    }

    JSONObject login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("id"));
        user.put("login_count", user.getIntValue("login_count") + 1);
        user.put("last_login_time", now());
        user.put("last_login_ip", "127.0.0.1");
        JSONObject out = new JSONObject(true);
        out.put("token", token);
        out.put("user", UserRoutes.profile(this, user));
        return out;
    }

    private void absoluteUrls(Object node) {
        if (node instanceof JSONArray) for (Object o : (JSONArray) node) absoluteUrls(o);
        if (!(node instanceof JSONObject)) return;
        JSONObject o = (JSONObject) node;
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getKey().equals("url") && !e.getValue().toString().startsWith("http")) e.setValue(base + e.getValue());
            else absoluteUrls(e.getValue());
        }
    }

    /** A solid image, its colour taken from its name, so that distinct pictures look distinct. */
    private static byte[] placeholder(String name) throws IOException {
        boolean plan = name.startsWith("plan");
        BufferedImage img = new BufferedImage(plan ? 800 : 320, plan ? 600 : 200, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- transport ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = dispatch(ex, path, in);
            }
        } catch (Refusal e) {
            status = e.status;
            answer = envelope(0, e.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            answer = envelope(0, "服务器内部错误: " + e, null);
        }
        byte[] out;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", path.startsWith("img/") ? "image/png" : "application/octet-stream");
        } else {
            out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex, String path, byte[] in) throws Exception {
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(path);
            if (!r.method().equals(ex.getRequestMethod()) || !m.matches()) continue;
            Req q = new Req();
            q.path = new String[m.groupCount()];
            for (int i = 0; i < q.path.length; i++) q.path[i] = m.group(i + 1);
            String ac = ex.getRequestHeaders().getFirst("Ac");
            if (ac != null && !ac.isEmpty() && !path.equals("client") && first("clients", c -> ac.equals(c.getString("ac"))) == null) {
                throw new Refusal(402, "客户端未注册");
            }
            q.venueHeader = ex.getRequestHeaders().getFirst("Venue");
            if (path.startsWith("mobile/user/") || path.equals("mobile/sign/bind")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String uid = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                if (uid == null) throw new Refusal(401, "用户信息过期，请重新登录");
                q.user = get("users", uid, "用户不存在");
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(type, in, q);
            else if (in.length > 0) q.body = JSON.parseObject(new String(in, StandardCharsets.UTF_8));
            if (q.body == null) q.body = new JSONObject();
            Object data = r.handler().handle(q);
            return data instanceof byte[] ? data : envelope(1, "success", data);
        }
        throw new Refusal(404, "接口不存在: " + ex.getRequestMethod() + " " + path);
    }

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return env;
    }

    /** Reads multipart/form-data: file parts into q.parts (and their file names into the body), fields into the body. */
    private static void multipart(String type, byte[] in, Req q) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                q.parts.put(name.group(1), bytes);
                q.body.put(name.group(1), file.group(1));
            } else {
                q.body.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}

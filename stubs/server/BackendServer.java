// Stand-in for the app's backend server (Retrofit HttpApi under /app/, base URL in di/module/NetworkModule), written from this app's callers.
// Uploads (stand-in for the Aliyun OSS bucket): a PUT or POST to /oss/<bucket>/<objectKey> signed as oss/token signs stores the body; GET
// /oss/<bucket>/<objectKey> (or /oss/<objectKey>) serves it back. The APK of version/genVersion is served at /app/version/apk.
// Session: user/userLogin returns a token and sets the cookie "token"; it is read back from that cookie or from a
// "Token" or "Authorization: Bearer" header. A call that sends a genId without a live session matching it, or a
// call that needs a user without one, gets the app's expired-login code 1001.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** How long a login token stays valid. */
    final long tokenTtlMillis = 7L * 24 * 3600 * 1000;

    static final String[] NEWS_BLOCKS = {"家族风景", "活动公告", "家族知识", "家族源流"};
    /** Offering ids of f/WorshipItems by category: 1 fruit, 2 incense, 3 flower (price 11 each). */
    static final List<String> FRUIT = Arrays.asList("156766626210242924", "156766627110242924", "156766638110242924",
            "156766638810242924", "156766639610242924", "156766641010242924", "156766641910242924",
            "156766642910242924", "156766644010242924");
    static final List<String> INCENSE = Arrays.asList("156766618810242924", "156766620110242924", "156766620810242924",
            "156766622210242924", "156766623110242924", "156766623910242924");
    static final List<String> FLOWER = Arrays.asList("156766651310242924", "156766651610242924", "156766651910242924",
            "156766652310242924");
    static final double MEMBER_VIEW_PRICE = 1;
    static final Pattern ADDR = Pattern.compile("^(.+?(?:省|自治区|特别行政区|市))(.+?(?:自治州|地区|盟|市))?");

    interface Api { Object call(Req r); }

    private HttpServer http;
    private ExecutorService pool;
    private final AtomicLong seq = new AtomicLong(100000);
    private final Random random = new SecureRandom();
    private final String ossKeyId = "LTAI" + UUID.randomUUID().toString().substring(0, 8);
    private final String secret = UUID.randomUUID().toString();
    private final Map<String, Api> open = new HashMap<>(), needLogin = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), sessions = new HashMap<>(),
            captchas = new HashMap<>(), families = new LinkedHashMap<>(), famUsers = new LinkedHashMap<>(),
            members = new LinkedHashMap<>(), deeds = new LinkedHashMap<>(), joins = new LinkedHashMap<>(),
            news = new LinkedHashMap<>(), newsComments = new LinkedHashMap<>(), topics = new LinkedHashMap<>(),
            topicComments = new LinkedHashMap<>(), annis = new LinkedHashMap<>(), musics = new LinkedHashMap<>(),
            orders = new LinkedHashMap<>();
    private final List<JSONObject> donations = new ArrayList<>(), offerings = new ArrayList<>();
    private final Set<String> grants = new HashSet<>(), follows = new HashSet<>();
    private final Map<String, String> lastCaptcha = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> parseObjects = new HashMap<>();
    private final JSONObject version = obj("versionCode", 1, "versionName", "1.0", "message", "");
    private byte[] apk = new byte[0];
    private String lastOrderId;

    public BackendServer() {
        account();
        family();
        tree();
        payments();
        newsAndTopics();
        memorials();
    }

    // ---------------------------------------------------------------- lifecycle and test hooks

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool = Executors.newCachedThreadPool());
        http.start();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Ends this phone's logins now, as the passing of the token's lifetime does (a test's call). */
    public synchronized void expireLogins(String phone) {
        sessions.values().removeIf(x -> x.getString("genId").equals(byPhone(phone).getString("genId")));
    }

    /** The last captcha "sent by SMS" to this phone, or null. */
    public synchronized String lastCaptcha(String phone) { return lastCaptcha.get(phone); }

    /** Id of the last payment order created (also in WechatPayBean.prepayid/orderId and Alipay's out_trade_no). */
    public synchronized String lastOrderId() { return lastOrderId; }

    /** The only way an order becomes paid; applies its effect once. */
    public synchronized boolean markPaid(String orderId) {
        JSONObject o = orders.get(orderId);
        if (o == null || !"UNPAID".equals(o.getString("status"))) return false;
        o.put("status", "PAID");
        String g = o.getString("genId");
        double amount = o.getDoubleValue("amount");
        switch (o.getString("kind")) {
            case "EXCHANGE":
                users.get(g).put("money", users.get(g).getIntValue("money") + coins(amount));
                break;
            case "DONATION":
                JSONObject f = families.get(o.getString("familyId"));
                if (f != null) f.put("wallet", f.getDoubleValue("wallet") + amount);
                donations.add(obj("familyId", o.getString("familyId"), "genId", g, "money", amount, "createTime", now()));
                break;
            case "MEMBER_VIEW":
                grants.add(o.getString("memberId") + "/" + g);
                break;
            default:
                JSONObject a = annis.get(o.getString("anniId"));
                if (a != null) a.put("num", a.getIntValue("num") + 1);
                offerings.add(obj("anniId", o.getString("anniId"), "genId", g, "saturaId", o.getString("saturaId"),
                        "type", satura(o.getString("saturaId")), "orderId", orderId));
        }
        return true;
    }

    /** Makes the user with this phone an app-level admin (may publish news and memorial halls). */
    public synchronized boolean setAppAdmin(String phone) {
        JSONObject u = byPhone(phone);
        if (u != null) u.put("role", "admin");
        return u != null;
    }

    public synchronized void setVersion(int versionCode, String versionName, String message, byte[] apkBytes) {
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("message", message);
        apk = apkBytes;
    }

    /** Adds a memorial-hall music (served as /oss/music/<id>.mp3); returns its id. */
    public synchronized String addMusic(String name, byte[] mp3) {
        String id = id();
        files.put("music/" + id + ".mp3", mp3);
        musics.put(id, obj("musicId", id, "name", name, "path", "music/" + id + ".mp3"));
        return id;
    }

    // ---------------------------------------------------------------- transport

    class Req {
        final Map<String, String> p = new HashMap<>();
        JSONObject me;
        String host, setCookie;

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        int i(String k) { return (int) d(k); }

        double d(String k) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        String me() { return me == null ? "" : me.getString("genId"); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.startsWith("/oss/")) {
                String key = path.substring(5);
                if (method.equals("PUT") || method.equals("POST")) {
                    byte[] body = readAll(ex.getRequestBody());
                    // As OSS does, only an upload signed with the oss/token signature of this request is taken.
                    String signed = method + "\n\n" + ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                            + ex.getRequestHeaders().getFirst("Date") + "\n/" + key;
                    // As in the OSS header signature, the signed string covers the verb, an empty
                    // Content-MD5, Content-Type, Date and the resource. It leaves out the x-oss-
                    // headers that OSS also signs, and it accepts any Date. OSS refuses requests
                    // whose time is more than 15 minutes off.
                    if (!("OSS " + ossKeyId + ":" + hmac(secret, signed, true)).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                        // OSS answers a bad signature with 403 and an XML error body; this stub
                        // sends an empty body.
                        send(ex, 403, "text/plain", new byte[0]);
                        return;
                    }
                    files.put(key, body);
                    files.put(key.substring(key.indexOf('/') + 1), body);
                    send(ex, 200, "text/plain", new byte[0]);
                } else {
                    // Reads need no signature here, whatever the bucket; OSS asks for one unless
                    // the object or its bucket is public-read.
                    byte[] b = files.get(key);
                    // The type is guessed from the key's extension. OSS returns the Content-Type
                    // stored with the upload, which this stub never keeps.
                    String type = URLConnection.guessContentTypeFromName(key);
                    send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
                }
                return;
            }
            if (path.startsWith("/parse/classes/")) {
                parse(ex, path.substring(15).split("/"), method, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/app/version/apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            String name = path.startsWith("/app/") ? path.substring(5) : path;
            Api api = needLogin.containsKey(name) ? needLogin.get(name) : open.get(name);
            if (api == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery(), r.p);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.p);
            Object out;
            synchronized (this) {
                JSONObject s = sessions.get(token(ex));
                String gid = s != null && s.getLongValue("expires") > System.currentTimeMillis() ? s.getString("genId") : null;
                if (gid != null && (r.s("genId").isEmpty() || r.s("genId").equals(gid))) r.me = users.get(gid);
                out = r.me == null && (needLogin.containsKey(name) || !r.s("genId").isEmpty())
                        ? env(1001, "登录过期，请重新登录", null) : api.call(r);
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(out,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Parse REST for the chat-user profiles (ParseService): query, create and update objects of a class. */
    private synchronized void parse(HttpExchange ex, String[] cls, String method, String body) throws IOException {
        List<JSONObject> table = parseObjects.computeIfAbsent(cls[0], k -> new ArrayList<>());
        JSONObject in = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        for (String k : in.keySet()) if (in.get(k) != null && !(in.get(k) instanceof JSONObject)) q.putIfAbsent(k, in.getString(k));
        // Besides a GET, a POST whose body has _method GET is run as a query, as Parse allows. No
        // X-Parse-Application-Id or key header is checked here, unlike Parse Server.
        if (method.equals("GET") || "GET".equals(in.getString("_method"))) {
            JSONObject where = q.containsKey("where") ? JSON.parseObject(q.get("where")) : new JSONObject();
            if (in.get("where") instanceof JSONObject) where = in.getJSONObject("where");
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 100;
            JSONObject w = where;
            // Only plain equality and $in are understood. Parse Server's other query operators,
            // and its order, skip, keys and count parameters, have no effect here.
            List<JSONObject> found = table.stream().filter(o -> w.keySet().stream().allMatch(k -> w.get(k) instanceof JSONObject
                    ? w.getJSONObject(k).getJSONArray("$in").contains(o.get(k)) : Objects.equals(w.get(k), o.get(k))))
                    .limit(limit).collect(Collectors.toList());
            send(ex, 200, "application/json", JSON.toJSONString(obj("results", found)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Formatted in the JVM's default time zone yet marked Z; Parse Server gives these times in
        // UTC.
        String at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        JSONObject o = cls.length > 1 ? table.stream().filter(x -> x.getString("objectId").equals(cls[1])).findFirst().orElse(null) : null;
        // Here an objectId that matches nothing makes a new object with a fresh id. Parse Server
        // answers such an update with an object-not-found error.
        if (o == null) {
            o = obj("objectId", id(), "createdAt", at);
            table.add(o);
        }
        for (String k : in.keySet()) if (!k.startsWith("_")) o.put(k, in.get(k));
        o.put("updatedAt", at);
        // Parse Server answers a create with objectId and createdAt, and an update with updatedAt
        // only; this stub sends all three either way.
        send(ex, cls.length > 1 ? 200 : 201, "application/json", JSON.toJSONString(pick(o, "objectId", "createdAt", "updatedAt")).getBytes(StandardCharsets.UTF_8));
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Token"), a = ex.getRequestHeaders().getFirst("Authorization");
        if (t != null && !t.isEmpty()) return t;
        if (a != null && a.startsWith("Bearer ")) return a.substring(7);
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
            if (c.trim().startsWith("token=")) return c.trim().substring(6);
        }
        return "";
    }

    private static void form(String q, Map<String, String> p) throws IOException {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject env(int status, String msg, Object data) {
        return obj("statusCode", status, "code", String.valueOf(status), "msg", msg, "data", data);
    }

    static JSONObject ok(Object data) { return env(1, "", data); }

    static JSONObject ok(Object data, String msg) { return env(1, msg, data); }

    static JSONObject fail(String msg) { return env(0, msg, null); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A copy of the named fields, "" for the missing ones. */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            Object v = src == null ? null : src.get(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    static List<JSONObject> where(Map<String, JSONObject> table, String key, String value) {
        return table.values().stream().filter(o -> value.equals(o.getString(key))).collect(Collectors.toList());
    }

    static List<JSONObject> newest(Collection<JSONObject> c) {
        List<JSONObject> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    /** 1-based page. */
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static void like(JSONArray likes, String genId, boolean on) {
        likes.remove(genId);
        if (on) likes.add(genId);
    }

    static int coins(double money) { return money == 9 ? 10 : money == 85 ? 100 : money == 750 ? 1000 : (int) money; }

    static int satura(String id) { return FRUIT.contains(id) ? 1 : INCENSE.contains(id) ? 2 : FLOWER.contains(id) ? 3 : 0; }

    String hmac(String key, String content, boolean base64) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] h = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            if (base64) return Base64.getEncoder().encodeToString(h);
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String id() { return String.valueOf(seq.incrementAndGet()); }

    void on(String path, Api api) { needLogin.put(path, api); }

    void open(String path, Api api) { open.put(path, api); }

    JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    JSONObject brief(String genId) {
        JSONObject u = users.get(genId);
        return obj("genId", genId, "nickName", u == null ? "" : u.getString("nickName"), "headImg", u == null ? "" : u.getString("headImg"));
    }

    JSONObject fu(String familyId, String genId) {
        for (JSONObject f : famUsers.values())
            if (f.getString("familyId").equals(familyId) && f.getString("genId").equals(genId)) return f;
        return null;
    }

    boolean isAdmin(String familyId, String genId) {
        JSONObject f = fu(familyId, genId);
        return f != null && "admin".equals(f.getString("role"));
    }

    long admins(String familyId) {
        return where(famUsers, "familyId", familyId).stream().filter(f -> "admin".equals(f.getString("role"))).count();
    }

    JSONObject boundMember(String familyId, String genId) {
        for (JSONObject m : members.values())
            if (m.getString("familyId").equals(familyId) && !genId.isEmpty() && genId.equals(m.getString("genId"))) return m;
        return null;
    }

    String familyName(String familyId) { return families.containsKey(familyId) ? families.get(familyId).getString("name") : ""; }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    // ---------------------------------------------------------------- account

    boolean captchaOk(String phone, String code) {
        JSONObject c = captchas.get(phone);
        if (c == null || !c.getString("code").equals(code) || System.currentTimeMillis() - c.getLongValue("sentAt") > 300000) return false;
        captchas.remove(phone);
        return true;
    }

    JSONObject userBean(JSONObject u) {
        JSONObject o = pick(u, "genId", "nickName", "name", "headImg", "sex", "birthday", "phone", "sign", "bgImg");
        o.put("money", String.valueOf(u.getIntValue("money")));
        return o;
    }

    void account() {
        open("version/genVersion", r -> {
            JSONObject v = pick(version, "versionCode", "versionName", "message");
            v.put("versionUrl", "http://" + r.host + "/app/version/apk");
            return ok(v);
        });
        open("user/getCaptcha", r -> {
            String phone = r.s("username");
            if (phone.isEmpty()) return fail("请输入手机号");
            JSONObject c = captchas.get(phone);
            if (c != null && System.currentTimeMillis() - c.getLongValue("sentAt") < 60000) return fail("验证码已发送，请稍后再试");
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(phone, obj("code", code, "sentAt", System.currentTimeMillis()));
            lastCaptcha.put(phone, code);
            System.out.println("[SMS to " + phone + "] 您的验证码是 " + code + "，5分钟内有效");
            return ok(null, "验证码已发送");
        });
        open("user/userRegister", r -> {
            String phone = r.s("username"), pwd = r.s("password"), nick = r.s("nickName").isEmpty() ? phone : r.s("nickName");
            if (phone.isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
            if (byPhone(phone) != null) return fail("该手机号已注册");
            if (!captchaOk(phone, r.s("captchaClient"))) return fail("验证码错误或已过期");
            JSONObject u = obj("genId", id(), "phone", phone, "password", pwd, "nickName", nick, "name", nick, "headImg", "",
                    "sex", 0, "birthday", "", "money", 0, "role", "user", "sign", "", "bgImg", "");
            users.put(u.getString("genId"), u);
            return ok(pick(u, "genId", "nickName", "headImg", "role", "phone"), "注册成功");
        });
        open("user/backCaptcha", r -> {
            JSONObject u = byPhone(r.s("username"));
            if (u == null) return fail("该手机号未注册");
            if (r.s("password").isEmpty()) return fail("密码不能为空");
            if (!captchaOk(r.s("username"), r.s("captchaClient"))) return fail("验证码错误或已过期");
            u.put("password", r.s("password"));
            return ok(null, "密码已重置");
        });
        open("user/userLogin", r -> {
            JSONObject u = byPhone(r.s("username"));
            if (u == null || !u.getString("password").equals(r.s("password"))) return fail("账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, obj("genId", u.getString("genId"), "expires", System.currentTimeMillis() + tokenTtlMillis));
            r.setCookie = "token=" + token + "; Max-Age=" + tokenTtlMillis / 1000 + "; Path=/";
            JSONObject o = pick(u, "genId", "nickName", "headImg", "role", "phone");
            o.put("token", token);
            return ok(o, "登录成功");
        });
        open("oss/token", r -> ok("OSS " + ossKeyId + ":" + hmac(secret, r.s("content"), true)));
        on("user/getUser", r -> ok(userBean(r.me)));
        on("user/updateUser", r -> {
            if (r.p.containsKey("nickName")) {
                if (r.s("nickName").trim().isEmpty()) return fail("昵称不能为空");
                r.me.put("nickName", r.s("nickName"));
                r.me.put("name", r.s("nickName"));
            }
            if (r.p.containsKey("headImage")) r.me.put("headImg", r.s("headImage"));
            if (r.p.containsKey("sex")) r.me.put("sex", r.i("sex"));
            if (r.p.containsKey("birthday")) r.me.put("birthday", r.s("birthday"));
            return ok(null, "修改成功");
        });
        on("friend/findFriend", r -> {
            String k = r.s("keyword").trim();
            for (JSONObject u : users.values())
                if (!k.isEmpty() && (k.equals(u.getString("genId")) || k.equals(u.getString("phone")) || k.equalsIgnoreCase(u.getString("nickName"))))
                    return ok(brief(u.getString("genId")));
            return fail("用户不存在");
        });
    }

    // ---------------------------------------------------------------- families and membership

    JSONObject addFamUser(String familyId, String genId, String role) {
        String k = id();
        JSONObject f = obj("genFamilyId", k, "familyId", familyId, "genId", genId, "role", role);
        famUsers.put(k, f);
        return f;
    }

    JSONObject roleBean(JSONObject f) {
        JSONObject o = pick(f, "genFamilyId", "genId", "familyId", "role");
        o.putAll(brief(f.getString("genId")));
        return o;
    }

    JSONObject applyBean(JSONObject j) {
        JSONObject o = pick(j, "joinId", "familyId", "name", "state", "genId", "father", "mother", "image", "createTime");
        o.put("familyName", familyName(j.getString("familyId")));
        return o;
    }

    void leave(JSONObject famUser) {
        famUsers.remove(famUser.getString("genFamilyId"));
        JSONObject m = boundMember(famUser.getString("familyId"), famUser.getString("genId"));
        if (m != null) m.put("genId", "");
    }

    void family() {
        on("family/createFamily", r -> {
            String name = r.s("name"), addr = r.s("addr"), gid = r.me();
            int type = r.i("type");
            if (name.trim().isEmpty()) return fail("请输入家谱名称");
            for (JSONObject f : families.values())
                if (f.getString("creatorGenId").equals(gid) && f.getIntValue("type") == type)
                    return fail("您已创建过" + (type == 1 ? "父系" : "母系") + "家谱");
            Matcher m = ADDR.matcher(addr);
            boolean found = m.find();
            String prov = found ? m.group(1) : "", city = found && m.group(2) != null ? m.group(2) : prov;
            String fid = id();
            JSONObject f = obj("familyId", fid, "name", name, "type", type, "addr", addr, "province", prov, "city", city,
                    "creatorGenId", gid, "createTime", now(), "wallet", 0.0);
            families.put(fid, f);
            addFamUser(fid, gid, "admin");
            JSONObject root = newMember(fid, r.me.getString("nickName"), "本人", String.valueOf(r.me.getIntValue("sex")), r.me.getString("headImg"), "");
            root.put("genId", gid);
            root.put("phone", r.me.getString("phone"));
            f.put("rootId", root.getString("memberId"));
            return ok(null, "创建成功");
        });
        open("family/selAllFamily", r -> ok(families.values().stream()
                .sorted(Comparator.comparing((JSONObject f) -> f.getString("province")).thenComparing(f -> f.getString("city")))
                .map(f -> {
                    JSONObject o = pick(f, "familyId", "name", "addr", "province", "city", "type");
                    o.put("additivesId", where(famUsers, "familyId", f.getString("familyId")).stream()
                            .filter(x -> "admin".equals(x.getString("role"))).map(x -> x.getString("genId"))
                            .findFirst().orElse(f.getString("creatorGenId")));
                    return o;
                }).collect(Collectors.toList())));
        on("family/selFamily", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : where(famUsers, "genId", r.me())) {
                String fid = u.getString("familyId");
                JSONObject o = pick(families.get(fid), "familyId", "name", "type", "createTime", "wallet", "addr");
                o.put("role", u.getString("role"));
                o.put("addedNum", where(members, "familyId", fid).size());
                o.put("actNum", where(famUsers, "familyId", fid).size());
                out.add(o);
            }
            return out.isEmpty() ? fail("您还没有加入任何家谱") : ok(out);
        });
        on("family/applyFamily", r -> {
            String fid = r.s("familyId");
            if (!families.containsKey(fid)) return fail("家谱不存在");
            if (fu(fid, r.me()) != null) return fail("您已是该家谱成员");
            if (r.s("name").trim().isEmpty()) return fail("请填写姓名");
            for (JSONObject j : where(joins, "familyId", fid))
                if ("apply".equals(j.getString("kind")) && r.me().equals(j.getString("genId")) && j.getIntValue("state") == 0)
                    return fail("您已提交过申请，请等待审核");
            String jid = id();
            joins.put(jid, obj("joinId", jid, "kind", "apply", "familyId", fid, "genId", r.me(), "name", r.s("name"),
                    "father", r.s("father"), "mother", r.s("mother"), "image", r.s("image"), "state", 0, "createTime", now()));
            return ok(null, "申请已提交，请等待管理员审核");
        });
        on("family/adminApply", r -> ok(newest(joins.values()).stream()
                .filter(j -> "apply".equals(j.getString("kind")) && isAdmin(j.getString("familyId"), r.me()))
                .sorted(Comparator.comparing((JSONObject j) -> j.getIntValue("state") != 0))
                .map(this::applyBean).collect(Collectors.toList())));
        on("family/joinFamily", r -> {
            JSONObject j = joins.get(r.s("joinId"));
            if (j == null || !"apply".equals(j.getString("kind"))) return fail("申请不存在");
            String fid = j.getString("familyId");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以审核申请");
            if (j.getIntValue("state") != 0) return fail("该申请已处理");
            boolean agree = r.i("agree") == 1;
            j.put("state", agree ? 1 : 2);
            if (agree && fu(fid, j.getString("genId")) == null) addFamUser(fid, j.getString("genId"), "user");
            return ok(null, agree ? "已同意" : "已拒绝");
        });
        on("family/selInvite", r -> ok(newest(joins.values()).stream()
                .filter(j -> j.getString("kind").equals(r.i("type") == 1 ? "invite" : "apply") && fu(j.getString("familyId"), r.me()) != null)
                .map(this::applyBean).collect(Collectors.toList())));
        on("family/selRole", r -> {
            String fid = r.s("familyId");
            if (fu(fid, r.me()) == null) return fail("您不是该家谱成员");
            return ok(where(famUsers, "familyId", fid).stream().map(this::roleBean).collect(Collectors.toList()));
        });
        on("family/updAloneRole", r -> {
            String fid = r.s("familyId"), role = r.s("role");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以修改权限");
            JSONObject f = famUsers.get(r.s("genFamilyId"));
            if (f == null) f = fu(fid, r.s("passiveGenId"));
            if (f == null || !f.getString("familyId").equals(fid)) return fail("成员不存在");
            if (!role.equals("admin") && !role.equals("user")) return fail("权限类型错误");
            if (role.equals("user") && "admin".equals(f.getString("role")) && admins(fid) == 1) return fail("至少保留一名管理员");
            f.put("role", role);
            return ok(roleBean(f), "修改成功");
        });
        on("family/delMember", r -> {
            String fid = r.s("familyId");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以移除成员");
            JSONObject f = fu(fid, r.s("passiveGenId"));
            if (f == null) return fail("成员不存在");
            if (r.me().equals(r.s("passiveGenId"))) return fail("不能移除自己");
            leave(f);
            return ok(null, "移除成功");
        });
        on("family/outFamily", r -> {
            String fid = r.s("familyId");
            JSONObject f = fu(fid, r.me());
            if (f == null) return fail("您不是该家谱成员");
            leave(f);
            List<JSONObject> rest = where(famUsers, "familyId", fid);
            if (rest.isEmpty()) {
                families.remove(fid);
                for (Map<String, JSONObject> t : Arrays.asList(members, deeds, joins))
                    t.values().removeIf(x -> fid.equals(x.getString("familyId")));
            } else if (admins(fid) == 0) rest.get(0).put("role", "admin");
            return ok(null, "已退出该家谱");
        });
        on("family/familyDonetionList", r -> {
            String fid = r.s("familyId");
            if (fu(fid, r.me()) == null) return fail("您不是该家谱成员");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : newest(donations)) {
                if (!fid.equals(d.getString("familyId"))) continue;
                JSONObject o = brief(d.getString("genId"));
                o.put("money", d.get("money"));
                o.put("createTime", d.get("createTime"));
                out.add(o);
            }
            return ok(out);
        });
    }

    // ---------------------------------------------------------------- tree, invitations, deeds

    JSONObject newMember(String familyId, String name, String call, String sex, String img, String rank) {
        String mid = id();
        JSONObject m = obj("memberId", mid, "familyId", familyId, "memberName", name, "call", call, "sex", sex, "memberImg", img,
                "rank", rank, "genId", "", "fatherId", "", "motherId", "", "spouseId", "", "siblingGroup", "", "phone", "",
                "email", "", "birthday", "", "desc", "", "tag", "", "alive", "1", "deathTime", "", "pay", 0);
        members.put(mid, m);
        return m;
    }

    JSONObject node(JSONObject m) {
        return pick(m, "memberId", "familyId", "memberName", "memberImg", "call", "sex", "rank", "genId", "alive",
                "birthday", "deathTime", "fatherId", "motherId", "spouseId");
    }

    /** The member with spouse and descendants (d generations). */
    JSONObject down(JSONObject m, int d) {
        JSONObject n = node(m), sp = members.get(m.getString("spouseId"));
        n.put("spouse", sp == null ? null : node(sp));
        n.put("children", d <= 0 ? new ArrayList<>() : children(m).stream().map(c -> down(c, d - 1)).collect(Collectors.toList()));
        return n;
    }

    /** The member with ancestors (d generations). */
    JSONObject up(JSONObject m, int d) {
        JSONObject n = node(m);
        for (String k : new String[]{"father", "mother"}) {
            JSONObject p = members.get(m.getString(k + "Id"));
            n.put(k, p == null || d <= 0 ? null : up(p, d - 1));
        }
        return n;
    }

    List<JSONObject> children(JSONObject m) {
        String id = m.getString("memberId");
        return members.values().stream().filter(c -> id.equals(c.getString("fatherId")) || id.equals(c.getString("motherId")))
                .collect(Collectors.toList());
    }

    List<JSONObject> siblings(JSONObject m) {
        return members.values().stream().filter(s -> s != m && (same(s, m, "fatherId") || same(s, m, "motherId") || same(s, m, "siblingGroup")))
                .collect(Collectors.toList());
    }

    static boolean same(JSONObject a, JSONObject b, String k) { return !a.getString(k).isEmpty() && a.getString(k).equals(b.getString(k)); }

    static void marry(JSONObject a, JSONObject b) {
        a.put("spouseId", b.getString("memberId"));
        b.put("spouseId", a.getString("memberId"));
    }

    void tree() {
        on("tree/selectFamilyUserData", r -> {
            String fid = r.s("familyId"), core = r.s("coreId");
            JSONObject f = families.get(fid);
            if (f == null) return fail("家谱不存在");
            if (fu(fid, r.me()) == null) return fail("您不是该家谱成员");
            JSONObject m = members.get(core);
            if (m == null || !fid.equals(m.getString("familyId"))) m = boundMember(fid, core);
            if (m == null) m = members.get(f.getString("rootId"));
            JSONObject o = down(m, 3), up = up(m, 3);
            o.put("father", up.get("father"));
            o.put("mother", up.get("mother"));
            o.put("siblings", siblings(m).stream().map(s -> down(s, 2)).collect(Collectors.toList()));
            return ok(o);
        });
        on("tree/addRela", r -> {
            String fid = r.s("familyId"), rela = r.s("rela");
            JSONObject a = members.get(r.s("coreId"));
            if (a == null || !fid.equals(a.getString("familyId"))) return fail("成员不存在");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以添加亲属");
            if (r.s("memberName").trim().isEmpty() || r.s("call").trim().isEmpty()) return fail("请填写姓名和称呼");
            if (!Arrays.asList("fq", "mq", "xdjm", "po", "en").contains(rela)) return fail("关系类型错误");
            String key = rela.equals("fq") ? "fatherId" : rela.equals("mq") ? "motherId" : null;
            if (key != null && !a.getString(key).isEmpty()) return fail("该成员已有" + (rela.equals("fq") ? "父亲" : "母亲"));
            if (rela.equals("po") && !a.getString("spouseId").isEmpty()) return fail("该成员已有配偶");
            JSONObject n = newMember(fid, r.s("memberName"), r.s("call"), r.s("sex"), r.s("memberImg"), r.s("rank"));
            String nid = n.getString("memberId");
            if (key != null) {
                JSONObject other = members.get(a.getString(key.equals("fatherId") ? "motherId" : "fatherId"));
                for (JSONObject s : siblings(a)) if (s.getString(key).isEmpty()) s.put(key, nid);
                a.put(key, nid);
                if (other != null && other.getString("spouseId").isEmpty()) marry(n, other);
            } else if (rela.equals("po")) {
                marry(a, n);
            } else if (rela.equals("en")) {
                boolean male = "0".equals(a.getString("sex"));
                n.put(male ? "fatherId" : "motherId", a.getString("memberId"));
                n.put(male ? "motherId" : "fatherId", a.getString("spouseId"));
            } else {
                if (a.getString("siblingGroup").isEmpty()) a.put("siblingGroup", id());
                for (String k : new String[]{"fatherId", "motherId", "siblingGroup"}) n.put(k, a.getString(k));
            }
            return ok(null, "添加成功");
        });
        on("tree/delMember", r -> {
            String fid = r.s("familyId"), mid = r.s("memberId");
            JSONObject m = members.get(mid);
            if (m == null || !fid.equals(m.getString("familyId"))) return fail("成员不存在");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以删除成员");
            if (mid.equals(families.get(fid).getString("rootId"))) return fail("不能删除家谱创建者");
            members.remove(mid);
            for (JSONObject x : members.values())
                for (String k : new String[]{"fatherId", "motherId", "spouseId"}) if (mid.equals(x.getString(k))) x.put(k, "");
            deeds.values().removeIf(d -> mid.equals(d.getString("parentId")));
            return ok(null, "删除成功");
        });
        on("tree/beBoundUser", r -> {
            String fid = r.s("familyId");
            if (fu(fid, r.me()) == null) return fail("您不是该家谱成员");
            return ok(where(famUsers, "familyId", fid).stream().filter(f -> boundMember(fid, f.getString("genId")) == null)
                    .map(f -> brief(f.getString("genId"))).collect(Collectors.toList()));
        });
        on("tree/boundUser", r -> {
            String fid = r.s("familyId"), b = r.s("bounderId");
            JSONObject m = members.get(r.s("memberId"));
            if (m == null || !fid.equals(m.getString("familyId"))) return fail("成员不存在");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以绑定用户");
            if (!m.getString("genId").isEmpty()) return fail("该成员已绑定用户");
            if (fu(fid, b) == null) return fail("该用户不是家谱成员");
            if (boundMember(fid, b) != null) return fail("该用户已绑定其他成员");
            m.put("genId", b);
            return ok(null, "绑定成功");
        });
        on("tree/inviteJoin", r -> {
            String fid = r.s("familyId"), code = r.s("code"), phone = digits(r.s("phone"));
            JSONObject m = members.get(r.s("memberId"));
            if (m == null || !fid.equals(m.getString("familyId"))) return fail("成员不存在");
            if (!isAdmin(fid, r.me())) return fail("只有管理员可以邀请");
            if (!m.getString("genId").isEmpty()) return fail("该成员已绑定用户");
            if (phone.isEmpty()) return fail("请输入手机号");
            for (JSONObject j : where(joins, "memberId", m.getString("memberId")))
                if ("invite".equals(j.getString("kind")) && j.getIntValue("state") == 0 && phone.equals(j.getString("phone")))
                    return fail("已邀请过该手机号");
            String jid = id(), nick = r.me.getString("nickName");
            joins.put(jid, obj("joinId", jid, "kind", "invite", "familyId", fid, "memberId", m.getString("memberId"), "genId", r.me(),
                    "inviteName", nick, "name", m.getString("memberName"), "code", code, "phone", phone, "state", 0, "createTime", now()));
            return ok(nick + "邀请您认领" + familyName(fid) + "家谱中的" + m.getString("memberName") + "，注册登录家谱App后即可确认。", "邀请已发送");
        });
        on("tree/selInvite", r -> {
            String phone = digits(r.me.getString("phone"));
            return ok(newest(joins.values()).stream()
                    .filter(j -> "invite".equals(j.getString("kind")) && j.getIntValue("state") == 0 && phone.equals(j.getString("phone")))
                    .map(j -> {
                        JSONObject o = pick(j, "joinId", "inviteName", "state", "familyId", "memberId", "phone", "createTime");
                        o.put("familyName", familyName(j.getString("familyId")));
                        return o;
                    }).collect(Collectors.toList()));
        });
        on("tree/agreeInvite", r -> {
            JSONObject j = joins.get(r.s("joinId"));
            if (j == null || !"invite".equals(j.getString("kind")) || !digits(r.me.getString("phone")).equals(j.getString("phone")))
                return fail("邀请不存在");
            String fid = j.getString("familyId");
            if (j.getIntValue("state") != 0) return fail("该邀请已处理");
            if (!families.containsKey(fid)) return fail("家谱不存在");
            boolean agree = r.i("agree") == 1;
            j.put("state", agree ? 1 : 2);
            if (agree) {
                if (fu(fid, r.me()) == null) addFamUser(fid, r.me(), "user");
                JSONObject m = members.get(j.getString("memberId"));
                if (m != null && m.getString("genId").isEmpty() && boundMember(fid, r.me()) == null) m.put("genId", r.me());
            }
            return ok(null, agree ? "已加入家谱" : "已拒绝");
        });
        on("tree/updFamilyMemberInfo", r -> {
            JSONObject m = members.get(r.s("memberId"));
            if (m == null) return fail("成员不存在");
            if (!isAdmin(m.getString("familyId"), r.me())) return fail("只有管理员可以编辑成员");
            m.put("pay", r.i("pay"));
            m.put("alive", String.valueOf(r.i("alive")));
            for (String k : new String[]{"phone", "email", "birthday", "desc", "tag", "rank", "deathTime"}) if (r.p.containsKey(k)) m.put(k, r.s(k));
            return ok(null, "保存成功");
        });
        on("tree/getMemberInfo", r -> {
            String mid = r.s("memberId");
            JSONObject m = members.get(mid);
            if (m == null) return fail("成员不存在");
            if (m.getIntValue("pay") == 1 && !isAdmin(m.getString("familyId"), r.me()) && !r.me().equals(m.getString("genId"))
                    && !grants.contains(mid + "/" + r.me())) return env(2069, "查看需付费", null);
            JSONObject info = pick(m, "memberId", "memberName", "memberImg", "call", "sex", "birthday", "phone", "email", "pay",
                    "tag", "desc", "rank", "alive", "deathTime", "genId", "familyId");
            return ok(obj("familyMemberInfo", info, "deedsUserMembers", where(deeds, "parentId", mid).stream()
                    .map(d -> pick(d, "deedsId", "parentId", "familyId", "title", "time", "addr", "visible", "desc", "genId", "createTime"))
                    .collect(Collectors.toList())));
        });
        on("deeds/insertDeeds", r -> {
            JSONObject m = members.get(r.s("parentId"));
            if (m == null) return fail("成员不存在");
            String fid = m.getString("familyId"), did = r.s("deedsId");
            if (fu(fid, r.me()) == null) return fail("您不是该家谱成员");
            if (r.s("title").trim().isEmpty()) return fail("请输入标题");
            JSONObject d = deeds.get(did);
            if (!did.isEmpty() && d == null) return fail("事迹不存在");
            if (d == null) {
                did = id();
                deeds.put(did, d = obj("deedsId", did, "parentId", m.getString("memberId"), "familyId", fid, "genId", r.me(), "createTime", now()));
            }
            for (String k : new String[]{"title", "time", "addr", "desc"}) d.put(k, r.s(k));
            d.put("visible", r.i("visible"));
            return ok(null, "保存成功");
        });
        on("deeds/deleteDeeds", r -> {
            JSONObject d = deeds.get(r.s("deedsId"));
            if (d == null) return fail("事迹不存在");
            if (!r.me().equals(d.getString("genId")) && !isAdmin(d.getString("familyId"), r.me())) return fail("您没有权限");
            deeds.remove(r.s("deedsId"));
            return ok(null, "删除成功");
        });
    }

    // ---------------------------------------------------------------- payments (orders stay UNPAID until markPaid)

    JSONObject pay(String channel, String kind, String genId, double amount, String... target) {
        String oid = id();
        JSONObject o = obj("orderId", oid, "kind", kind, "channel", channel, "genId", genId, "amount", amount, "status", "UNPAID", "createTime", now());
        for (int i = 0; i < target.length; i += 2) o.put(target[i], target[i + 1]);
        orders.put(oid, o);
        lastOrderId = oid;
        if (channel.equals("weChat")) {
            JSONObject w = obj("appid", "wx_local", "partnerid", "local", "prepayid", oid, "noncestr", Long.toHexString(random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "package", "Sign=WXPay", "orderId", oid);
            // WeChat Pay signs app payment parameters with MD5 or HMAC-SHA256 over the sorted
            // key=value pairs plus the merchant key. This stub uses HMAC-SHA1 hex over the JSON
            // text instead.
            w.put("sign", hmac(secret, w.toJSONString(), false));
            return ok(w);
        }
        // Alipay's app order string puts out_trade_no, total_amount and subject inside a
        // biz_content JSON and adds charset, sign_type, timestamp and version. This one keeps the
        // three at the top level.
        String s = "app_id=local&method=alipay.trade.app.pay&out_trade_no=" + oid + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + kind;
        // Signed with HMAC-SHA1 hex here; Alipay order strings carry an RSA or RSA2 signature.
        return ok(s + "&sign=" + hmac(secret, s, false));
    }

    void payments() {
        for (String ch : new String[]{"weChat", "aliPay"}) {
            on("family/" + ch + "Exchange", r -> r.d("money") <= 0 ? fail("金额错误") : pay(ch, "EXCHANGE", r.me(), r.d("money")));
            on("family/" + ch + "Donetion", r -> !families.containsKey(r.s("familyId")) ? fail("家谱不存在")
                    : r.d("money") <= 0 ? fail("金额错误") : pay(ch, "DONATION", r.me(), r.d("money"), "familyId", r.s("familyId")));
            on("tree/" + ch + "MemberInfo", r -> !members.containsKey(r.s("memberId")) ? fail("成员不存在")
                    : pay(ch, "MEMBER_VIEW", r.me(), MEMBER_VIEW_PRICE, "memberId", r.s("memberId")));
            on("anni/" + ch + "Worship", r -> !annis.containsKey(r.s("anniId")) ? fail("纪念馆不存在")
                    : satura(r.s("saturaId")) == 0 ? fail("供品不存在")
                    : pay(ch, "WORSHIP", r.me(), 11, "anniId", r.s("anniId"), "saturaId", r.s("saturaId")));
        }
    }

    // ---------------------------------------------------------------- news and moments

    JSONObject newsComment(JSONObject c, String viewer) {
        JSONObject o = pick(c, "commentId", "content", "createTime", "genId", "partId", "newsId");
        o.putAll(brief(c.getString("genId")));
        o.put("zan", String.valueOf(c.getJSONArray("likes").size()));
        o.put("haveZan", c.getJSONArray("likes").contains(viewer));
        o.put("newsCommentList", where(newsComments, "partId", c.getString("commentId")).stream()
                .map(x -> newsComment(x, viewer)).collect(Collectors.toList()));
        return o;
    }

    JSONObject topicBean(JSONObject t, String viewer) {
        JSONObject o = pick(t, "topicId", "genId", "content", "createTime", "imageUrl", "videoUrl", "type");
        o.putAll(brief(t.getString("genId")));
        o.put("url", "");
        o.put("haveZan", t.getJSONArray("likes").contains(viewer));
        o.put("topicComments", where(topicComments, "topicId", t.getString("topicId")).stream().map(c -> {
            JSONObject x = pick(c, "commentId", "genId", "content", "createTime", "parentId", "passiveGenId", "topicId");
            x.putAll(brief(c.getString("genId")));
            x.put("passiveNickName", brief(c.getString("passiveGenId")).getString("nickName"));
            return x;
        }).collect(Collectors.toList()));
        o.put("topicZens", t.getJSONArray("likes").stream().map(g -> brief((String) g)).collect(Collectors.toList()));
        return o;
    }

    boolean isAppAdmin(Req r) { return "admin".equals(r.me.getString("role")); }

    void newsAndTopics() {
        open("news/show", r -> {
            String title = r.s("title"), type = r.s("type").matches("[0-3]") ? NEWS_BLOCKS[r.i("type")] : r.s("type");
            List<JSONObject> l = newest(news.values()).stream().filter(n -> n.getString("title").contains(title)
                    && (type.isEmpty() || n.getString("type").equals(type) || n.getString("type").equals(type + "热点")))
                    .collect(Collectors.toList());
            return ok(obj("list1", page(l, r.i("page"), r.i("limit") > 0 ? r.i("limit") : 10).stream()
                    .map(n -> pick(n, "newsId", "title", "createTime", "cover", "type", "source")).collect(Collectors.toList()), "total", l.size()));
        });
        open("news/detail", r -> {
            JSONObject n = news.get(r.s("newsId"));
            if (n == null) return fail("新闻不存在");
            JSONObject o = pick(n, "newsId", "title", "source", "createTime", "cover", "type", "content", "genId");
            o.put("comment", where(newsComments, "newsId", n.getString("newsId")).size());
            o.put("zan", n.getJSONArray("likes").size());
            o.put("haveZan", n.getJSONArray("likes").contains(r.me()));
            return ok(o);
        });
        on("news/public", r -> {
            if (!isAppAdmin(r)) return fail("只有管理员可以发布新闻");
            if (r.s("title").trim().isEmpty()) return fail("请输入标题");
            String nid = id();
            JSONObject n = obj("newsId", nid, "genId", r.me(), "createTime", now(), "likes", new JSONArray());
            for (String k : new String[]{"title", "source", "cover", "type", "content"}) n.put(k, r.s(k));
            news.put(nid, n);
            return ok(null, "发布成功");
        });
        on("news/update", r -> {
            JSONObject n = news.get(r.s("newsId"));
            if (n == null) return fail("新闻不存在");
            if (!isAppAdmin(r)) return fail("只有管理员可以修改新闻");
            if (r.s("title").trim().isEmpty()) return fail("请输入标题");
            for (String k : new String[]{"title", "source", "cover", "type", "content"}) n.put(k, r.s(k));
            return ok(null, "修改成功");
        });
        on("news/remove", r -> {
            String nid = r.s("newsId");
            JSONObject n = news.get(nid);
            if (n == null) return fail("新闻不存在");
            if (!isAppAdmin(r) && !r.me().equals(n.getString("genId"))) return fail("您没有权限");
            news.remove(nid);
            newsComments.values().removeIf(c -> nid.equals(c.getString("newsId")));
            return ok(null, "删除成功");
        });
        open("news/getComment", r -> {
            String nid = r.s("newsId");
            List<JSONObject> top = newest(newsComments.values()).stream()
                    .filter(c -> nid.equals(c.getString("newsId")) && nid.equals(c.getString("partId"))).collect(Collectors.toList());
            return ok(page(top, r.i("page"), 10).stream().map(c -> newsComment(c, r.me())).collect(Collectors.toList()));
        });
        on("news/comment", r -> {
            String nid = r.s("newsId"), part = r.s("partId");
            if (!news.containsKey(nid)) return fail("新闻不存在");
            if (r.s("content").trim().isEmpty()) return fail("评论内容不能为空");
            if (!part.equals(nid)) {
                JSONObject p = newsComments.get(part);
                if (p == null || !nid.equals(p.getString("newsId"))) return fail("评论不存在");
                if (!nid.equals(p.getString("partId"))) part = p.getString("partId");
            }
            String cid = id();
            JSONObject c = obj("commentId", cid, "newsId", nid, "partId", part, "genId", r.me(), "content", r.s("content"),
                    "createTime", now(), "likes", new JSONArray());
            newsComments.put(cid, c);
            return ok(newsComment(c, r.me()), "评论成功");
        });
        on("news/zan", r -> {
            String nid = r.s("newsId"), cid = r.s("commentId");
            JSONObject t = cid.isEmpty() || cid.equals(nid) ? news.get(nid) : newsComments.get(cid);
            if (t == null) return fail("内容不存在");
            like(t.getJSONArray("likes"), r.me(), "YES".equalsIgnoreCase(r.s("zan")));
            return ok(null);
        });

        on("topic/publish", r -> {
            if (r.s("content").trim().isEmpty() && r.s("imageUrl").isEmpty() && r.s("videoUrl").isEmpty()) return fail("请输入内容");
            String tid = id();
            topics.put(tid, obj("topicId", tid, "genId", r.me(), "content", r.s("content"), "imageUrl", r.s("imageUrl"),
                    "videoUrl", r.s("videoUrl"), "type", r.i("type"), "createTime", now(), "likes", new JSONArray()));
            return ok(null, "发布成功");
        });
        open("topic/selectAll", r -> {
            // type 1: moments of the caller and of everyone sharing a family with the caller; any other type: all.
            Set<String> kin = new HashSet<>();
            for (JSONObject f : where(famUsers, "genId", r.me()))
                for (JSONObject o : where(famUsers, "familyId", f.getString("familyId"))) kin.add(o.getString("genId"));
            kin.add(r.me());
            List<JSONObject> l = newest(topics.values()).stream().filter(t -> r.i("type") != 1 || kin.contains(t.getString("genId")))
                    .collect(Collectors.toList());
            return ok(page(l, r.i("pageNo"), r.i("limit") > 0 ? r.i("limit") : 20).stream()
                    .map(t -> topicBean(t, r.me())).collect(Collectors.toList()));
        });
        open("topic/selectOne", r -> {
            JSONObject t = topics.get(r.s("topicId"));
            return t == null ? fail("动态不存在") : ok(topicBean(t, r.me()));
        });
        on("topic/zanTopic", r -> {
            JSONObject t = topics.get(r.s("topicId"));
            if (t == null) return fail("动态不存在");
            boolean on = "YES".equalsIgnoreCase(r.s("type"));
            like(t.getJSONArray("likes"), r.me(), on);
            return ok(topicBean(t, r.me()), on ? "点赞成功" : "已取消点赞");
        });
        on("topic/commentTopic", r -> {
            String tid = r.s("topicId"), parent = r.s("parentId").isEmpty() ? tid : r.s("parentId");
            JSONObject t = topics.get(tid);
            if (t == null) return fail("动态不存在");
            if (r.s("content").trim().isEmpty()) return fail("评论内容不能为空");
            String passive = t.getString("genId");
            if (!parent.equals(tid)) {
                JSONObject p = topicComments.get(parent);
                if (p == null || !tid.equals(p.getString("topicId"))) return fail("评论不存在");
                passive = p.getString("genId");
            }
            String cid = id();
            topicComments.put(cid, obj("commentId", cid, "topicId", tid, "genId", r.me(), "parentId", parent,
                    "passiveGenId", passive, "content", r.s("content"), "createTime", now()));
            return ok(topicBean(t, r.me()), "评论成功");
        });
        on("topic/deleteComment", r -> {
            String tid = r.s("topicId"), cid = r.s("commentId");
            JSONObject t = topics.get(tid), c = topicComments.get(cid);
            if (t == null || c == null || !tid.equals(c.getString("topicId"))) return fail("评论不存在");
            if (!r.me().equals(c.getString("genId")) && !r.me().equals(t.getString("genId"))) return fail("您没有权限");
            topicComments.values().removeIf(x -> x == c || cid.equals(x.getString("parentId")));
            return ok(topicBean(t, r.me()), "删除成功");
        });
        on("topic/delete", r -> {
            String tid = r.s("topicId");
            JSONObject t = topics.get(tid);
            if (t == null) return fail("动态不存在");
            if (!r.me().equals(t.getString("genId"))) return fail("只能删除自己的动态");
            topics.remove(tid);
            topicComments.values().removeIf(x -> tid.equals(x.getString("topicId")));
            return ok(null, "删除成功");
        });
        on("topic/selectOwn", r -> {
            JSONObject o = pick(r.me, "bgImg", "headImg", "nickName", "sign");
            o.put("topicVoList", page(newest(where(topics, "genId", r.me())), r.i("pageNo"), r.i("limit") > 0 ? r.i("limit") : 20)
                    .stream().map(t -> topicBean(t, r.me())).collect(Collectors.toList()));
            return ok(o);
        });
    }

    // ---------------------------------------------------------------- memorial halls

    JSONObject anniBean(JSONObject a, String viewer) {
        JSONObject o = pick(a, "anniId", "name", "image", "num", "music", "brithday", "type", "genId", "createTime");
        o.put("isFollow", follows.contains(a.getString("anniId") + "/" + viewer) ? 1 : 0);
        return o;
    }

    /** type 1: birthday (month-day) today or tomorrow; 2 celebrity; 3 blessing; 4 all by popularity. */
    List<JSONObject> anniList(int type) {
        LocalDate t = LocalDate.now();
        List<String> days = Arrays.asList(t.toString().substring(5), t.plusDays(1).toString().substring(5));
        Stream<JSONObject> s = newest(annis.values()).stream();
        if (type == 1) s = s.filter(a -> a.getString("brithday").length() >= 10 && days.contains(a.getString("brithday").substring(5, 10)));
        else if (type == 4) s = s.sorted(Comparator.comparing((JSONObject a) -> -a.getIntValue("num")));
        else s = s.filter(a -> a.getIntValue("type") == type);
        return s.collect(Collectors.toList());
    }

    void memorials() {
        on("anni/addAnni", r -> {
            String aid = r.s("anniId");
            if (!isAppAdmin(r)) return fail("只有管理员可以发布纪念馆");
            if (r.s("name").trim().isEmpty()) return fail("请输入姓名");
            JSONObject a = annis.get(aid);
            if (!aid.isEmpty() && a == null) return fail("纪念馆不存在");
            if (a == null) {
                aid = id();
                annis.put(aid, a = obj("anniId", aid, "genId", r.me(), "num", 0, "createTime", now()));
            }
            for (String k : new String[]{"name", "image", "brithday", "music"}) a.put(k, r.s(k));
            a.put("type", r.i("type"));
            return ok(null, "发布成功");
        });
        open("anni/selMusei", r -> ok(musics.values().stream().map(x -> {
            String url = "http://" + r.host + "/oss/" + x.getString("path");
            return obj("musicId", x.getString("musicId"), "name", x.getString("name"), "music", url, "url", url);
        }).collect(Collectors.toList())));
        open("anni/selAnnis", r -> {
            String[] keys = {"todays", "bless", "popular", "celebrity"};
            int[] types = {1, 3, 4, 2}; // each key holds what it names: bless 3 blessings, popular 4, celebrity 2
            JSONObject o = new JSONObject(true);
            for (int k = 0; k < keys.length; k++)
                o.put(keys[k], page(anniList(types[k]), 1, 4).stream().map(a -> anniBean(a, r.me())).collect(Collectors.toList()));
            return ok(o);
        });
        open("anni/selAnniList", r -> ok(page(anniList(r.i("type")), r.i("pageNo"), 10).stream()
                .map(a -> anniBean(a, r.me())).collect(Collectors.toList())));
        open("anni/findAnni", r -> ok(newest(annis.values()).stream().filter(a -> a.getString("name").contains(r.s("keyword")))
                .map(a -> anniBean(a, r.me())).collect(Collectors.toList())));
        open("anni/selAnniDetail", r -> {
            JSONObject a = annis.get(r.s("anniId"));
            if (a == null) return fail("纪念馆不存在");
            a.put("num", a.getIntValue("num") + 1);
            List<JSONObject> counts = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                int t = type;
                counts.add(obj("type", t, "count", offerings.stream()
                        .filter(o -> o.getString("anniId").equals(r.s("anniId")) && o.getIntValue("type") == t).count()));
            }
            return ok(obj("anniversary", anniBean(a, r.me()), "anniSaturaCounts", counts));
        });
        on("anni/follow", r -> {
            if (!annis.containsKey(r.s("anniId"))) return fail("纪念馆不存在");
            boolean on = r.i("type") == 1;
            if (on) follows.add(r.s("anniId") + "/" + r.me());
            else follows.remove(r.s("anniId") + "/" + r.me());
            return ok(null, on ? "关注成功" : "已取消关注");
        });
    }
}

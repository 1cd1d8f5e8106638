// Stands in for the SDK's own sign-in/billing/event server (not rebuilt): an in-memory server for the tests and the start.
package com.example.sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Accounts, tokens, SMS codes, orders, coupons and roles live in memory; every answer is {code, msg, data}
 * computed from the form fields it is sent. Billing is not rebuilt: an order is paid only after markPaid.
 */
public class SdkServer {
    static final int OK = 200, BAD = 400, NO_LOGIN = 401, NOT_FOUND = 404;

    static class Account {
        String name, password, memId, uuid, openId, role;
        final List<Map<String, Object>> coupons = new ArrayList<>();
    }

    static class Order {
        String orderId, payToken, cpOrderId, productId, productName, roleId, roleName;
        float price;
        Account account;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int nextMemId = 10001, nextOrder = 1;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> unverified = new HashSet<>(), underAge = new HashSet<>(), antiDown = new HashSet<>(), paid = new HashSet<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private String updateContent;
    private int unread;

    public static SdkServer start() {
        SdkServer s = new SdkServer();
        try {
            // Binds an ephemeral port on loopback only, unlike a remote server, so clients must
            // take the address from baseUrl or port after start.
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks ----
    public synchronized void markUnverified(String name) { unverified.add(name); }

    public synchronized void markUnderAge(String name) { underAge.add(name); }

    /** The anti-addiction check of this account answers a server error. */
    public synchronized void failAntiCheck(String name) { antiDown.add(name); }

    public synchronized void setUpdate(String content) { updateContent = content; }

    public synchronized void markPaid(String cpOrderId) { paid.add(cpOrderId); }

    public synchronized void setUnread(int count) { unread = count; }

    public synchronized void addCoupon(String name, int id, String title, float price) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("price", price);
        account(name).coupons.add(c);
    }

    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    public synchronized boolean tokenActive(String token) { return tokens.containsKey(token); }

    /** The role name last uploaded for the account with this mem_id, or null. */
    public synchronized String roleOf(String memId) {
        for (Account a : accounts.values()) if (a.memId.equals(memId)) return a.role;
        return null;
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Map<String, String> f = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] answer;
            synchronized (this) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(f);
                answer = post(path, f);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", answer[0]);
            body.put("msg", answer[1]);
            body.put("data", answer[2]);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String html;
        if (path.equals("download/app.apk")) {
            // The download body is a short text, not a valid APK, so installing it will fail.
            send(ex, 200, "application/vnd.android.package-archive", "stand-in apk bytes".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("user_center.html")) {
            html = "<html><head><meta charset='utf-8'><title>用户中心</title></head><body><h3>用户中心</h3></body></html>";
        } else if (path.equals("realname.html")) {
            // The page accepts any input and reports status 2 straight to the YLAuth bridge; no
            // name or ID card is checked.
            html = "<html><head><meta charset='utf-8'><title>实名认证</title></head><body>"
                    + "<form id='f' onsubmit='YLAuth.onAuthResult(2, f.realName.value, f.idCard.value, f.birthday.value); return false;'>"
                    + "姓名<input name='realName'/> 身份证<input name='idCard'/> 生日<input name='birthday'/>"
                    + "<button type='submit'>提交</button></form></body></html>";
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Object[] ok(String msg, Object data) { return new Object[]{OK, msg, data}; }

    private static Object[] err(int code, String msg) { return new Object[]{code, msg, null}; }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private Account account(String name) {
        return accounts.computeIfAbsent(name, n -> {
            Account a = new Account();
            a.name = n;
            a.memId = String.valueOf(nextMemId++);
            a.uuid = UUID.randomUUID().toString();
            return a;
        });
    }

    private Object[] post(String path, Map<String, String> f) {
        Account me = tokens.get(f.get("user_token"));
        switch (path) {
            case "startUp": {
                Map<String, Object> up = new LinkedHashMap<>();
                up.put("up_status", updateContent == null ? 0 : 1);
                if (updateContent != null) {
                    up.put("content", updateContent);
                    up.put("url", baseUrl() + "download/app.apk");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                // Apart from up_info these values are fixed whatever the request sends; the fresh
                // user_token is never put in tokens, so it does not count as signed in for later
                // calls.
                d.put("hb_time", 60);
                d.put("user_token", UUID.randomUUID().toString());
                d.put("toggle", 1);
                d.put("oauth_list", List.of("dy"));
                d.put("ttClientReport", true);
                d.put("up_info", up);
                return ok("初始化成功", d);
            }
            case "login": {
                String name = f.get("username"), pwd = f.get("password");
                if (empty(name) || empty(pwd)) return err(BAD, "账号或密码不能为空");
                Account a = account(name);
                if (a.password == null) {
                    a.password = pwd;//首次密码登录即注册
                } else if (!pwd.equals(a.password)) {
                    return err(BAD, "密码错误");
                }
                return ok("登录成功", login(a));
            }
            case "send": {
                String mobile = f.get("mobile");
                if (empty(mobile)) return err(BAD, "手机号不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                // The code goes to standard output instead of being texted to the phone; tests
                // read it back through smsCode.
                System.out.println("[SMS to " + mobile + "] 您的验证码是 " + code);
                return ok("验证码已发送", null);
            }
            case "loginm": {
                String mobile = f.get("mobile"), code = f.get("smscode");
                if (empty(mobile) || empty(code) || !code.equals(smsCodes.get(mobile))) return err(BAD, "验证码错误");
                smsCodes.remove(mobile);
                return ok("登录成功", login(account(mobile)));
            }
            case "reGone":
                return ok("登录成功", login(account("guest" + nextMemId)));
            case "loginOauth": {
                String openId = f.get("open_id");
                if (empty(openId)) return err(BAD, "open_id不能为空");
                Account a = account("oauth_" + openId);
                a.openId = openId;
                return ok("登录成功", login(a));
            }
            case "checkAnti": {
                Account a = null;
                for (Account x : accounts.values()) if (x.uuid.equals(f.get("uuid"))) a = x;
                if (a == null) return err(NOT_FOUND, "用户不存在");
                if (antiDown.contains(a.name)) return err(500, "防沉迷服务暂不可用");
                Map<String, Object> d = new LinkedHashMap<>();
                // Only markUnderAge and failAntiCheck decide the result; no age, birthday or hour
                // is weighed.
                boolean minor = underAge.contains(a.name);
                d.put("is_ok", minor ? 0 : 1);
                d.put("msg", minor ? "根据防沉迷规定，未成年用户当前时段无法进入游戏" : "校验通过");
                return ok("ok", d);
            }
            case "queryOrder":
            case "dyQueryOrder":
                return queryOrder(f.get("order_id"));
            case "ttReport":
            case "events":
            case "uploadErrorLog":
                // These reports are accepted and dropped; they are kept only in received for tests
                // to read.
                return ok("ok", null);
            default:
                break;
        }
        if (me == null) return err(NO_LOGIN, "登录已失效，请重新登录");
        switch (path) {
            case "logout":
                tokens.remove(f.get("user_token"));
                return ok("退出成功", null);
            case "upRole":
                if (empty(f.get("role_id"))) return err(BAD, "角色id不能为空");
                me.role = f.get("role_name");
                return ok("上传成功", null);
            case "preorder":
            case "dyPreorder": {
                Order o = new Order();
                o.orderId = "YL" + System.currentTimeMillis() + (nextOrder++);
                o.payToken = UUID.randomUUID().toString();
                o.cpOrderId = f.get("cp_order_id");
                o.productId = f.get("product_id");
                o.productName = f.get("product_name");
                o.roleId = f.get("role_id");
                o.roleName = f.get("role_name");
                o.price = Float.parseFloat(f.getOrDefault("product_price", "0"));
                o.account = me;
                if (empty(o.cpOrderId) || o.price <= 0) return err(BAD, "订单参数错误");
                orders.put(o.orderId, o);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("order_id", o.orderId);
                d.put("pay_token", o.payToken);
                d.put("sdk_param", "order_id=" + o.orderId + "&amount=" + o.price);
                return ok("下单成功", d);
            }
            case "payPage": {
                Order o = orders.get(f.get("order_id"));
                if (o == null || !o.payToken.equals(f.get("pay_token"))) return err(NOT_FOUND, "订单不存在");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("order_id", o.orderId);
                d.put("product_name", o.productName);
                d.put("price", o.price);
                d.put("cp_id", me.coupons.isEmpty() ? 0 : me.coupons.get(0).get("id"));
                return ok("ok", d);
            }
            case "queryJuanDetails":
                return ok("ok", Map.of("list", me.coupons));
            case "get_unread":
                // The unread count comes only from setUnread and rides in msg, with data null.
                return ok(String.valueOf(unread), null);
            case "get_uncoupon":
                return ok(String.valueOf(me.coupons.size()), null);
            default:
                return err(NOT_FOUND, "unknown path " + path);
        }
    }

    private Object[] queryOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return err(NOT_FOUND, "订单不存在");
        boolean isPaid = paid.contains(o.cpOrderId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("status", isPaid ? "2" : "1");
        d.put("cpStatus", isPaid ? "2" : "1");
        d.put("realAmount", isPaid ? o.price : 0f);
        d.put("productName", o.productName);
        d.put("productId", o.productId);
        if (isPaid) d.put("payway", "alipay");
        d.put("mem_id", o.account.uuid);
        d.put("mg_mem_id", o.account.memId);
        d.put("role_id", o.roleId);
        d.put("role_name", o.roleName);
        d.put("orderId", o.orderId);
        d.put("cp_order_id", o.cpOrderId);
        return ok(isPaid ? "支付成功" : "未支付", d);
    }

    private Map<String, Object> login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        boolean verified = !unverified.contains(a.name);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("status", verified ? 2 : 0);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mem_id", a.memId);
        u.put("uid", a.memId);
        u.put("uuid", a.uuid);
        u.put("user_token", token);
        u.put("cp_user_token", "cp" + token);
        u.put("fast_login_token", UUID.randomUUID().toString());
        u.put("password", a.password);
        u.put("openid", a.openId);
        u.put("isShowFloat", "true");
        u.put("auth_info", auth);
        // Verification is not checked against any record: only markUnverified makes the status 0
        // and sends the realname page URL.
        u.put("url", verified ? "" : baseUrl() + "realname.html");
        return u;
    }
}

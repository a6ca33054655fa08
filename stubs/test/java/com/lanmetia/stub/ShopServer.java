package com.lanmetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's shop server: answers every /shopapi/... path of ShopApi and the area list
 * on 127.0.0.1, for tests and local runs. Accounts, sessions, sms codes, services, orders and
 * uploaded images live in memory; the fixed data (columns, protocol, service item categories,
 * areas, invitation codes, orders, versions) comes from shopapi-data.json on the class path.
 * Requests are POST {"params":[bean]}; replies are {"code":0|1|2,"msg":..,"result":..}
 * (1 refused, 2 unknown or ended token). Addresses in replies that start with /shopapi/ are
 * made absolute with the request's Host.
 */
public class ShopServer {
    private static final int REFUSED = 1, BAD_TOKEN = 2;
    private static final String[] BANK = {"account_name", "account_no", "account_bank", "branch_bank", "province", "city"};

    private final JsonObject data;
    private final HttpServer http;
    private final Random random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();   // by phone
    private final Map<String, Account> sessions = new HashMap<>();   // by token
    private final Map<String, String> smsCodes = new HashMap<>();    // phone -> code
    private final Set<String> verifiedPhones = new HashSet<>();
    private final List<byte[]> images = new ArrayList<>();          // id - 1 -> bytes
    private final List<String> imageTypes = new ArrayList<>();

    /** One shop: its login, store info (bank card fields included), services and orders. */
    private static final class Account {
        final String phone, column;
        final long created = now();
        final JsonArray services = new JsonArray();
        final JsonArray orders;
        final List<String> feedback = new ArrayList<>();
        String password, reserve1 = "", reserve2 = "";
        int status = 4;
        JsonObject corp = new JsonObject();

        Account(String phone, String password, String column, JsonArray orders) {
            this.phone = phone;
            this.password = password;
            this.column = column;
            this.orders = orders;
        }
    }

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopapi-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last sms code sent to this phone and not yet used, or null. */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("ShopServer (stand-in for the app's /shopapi server) listening on http://127.0.0.1:"
                + server.getPort() + "/ - run the app with -Dshopapi.url=http://127.0.0.1:" + server.getPort());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            JsonElement reply;
            if (path.matches("/shopapi/image/\\d{1,9}")) {
                int id = Integer.parseInt(path.substring(15));
                if (id >= 1 && id <= images.size()) {
                    send(ex, 200, imageTypes.get(id - 1), images.get(id - 1));
                    return;
                }
                reply = null;
            } else if (path.startsWith("/shopapi/icon/")) {
                send(ex, 200, "image/png", icon(path.substring(14)));
                return;
            } else if (path.equals("/shopapi/area")) {
                reply = data.get("areas");
            } else if (path.equals("/shopapi/uploadImage")) {
                reply = upload(ex, body, query(ex.getRequestURI().getRawQuery()));
            } else {
                reply = path.startsWith("/shopapi/") ? api(path.substring(9), bean(body)) : null;
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", err(404, "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                send(ex, 200, "application/json; charset=utf-8", absolute(reply, base).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    err(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The request bean: presenters append to one params list, so the newest bean is the last. */
    private static JsonObject bean(byte[] body) {
        JsonElement e = body.length == 0 ? null : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("params")) {
            e = e.getAsJsonObject().get("params");
        }
        if (e != null && e.isJsonArray()) {
            JsonArray list = e.getAsJsonArray();
            e = list.size() == 0 ? null : list.get(list.size() - 1);
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonObject api(String name, JsonObject p) {
        switch (name) {
            case "smsCode": return smsCode(p);
            case "checkSmsCode": return checkSmsCode(p);
            case "checkRegCode":
                return codes().contains(str(p, "code")) ? ok(null) : err(REFUSED, "邀请码无效");
            case "getColumns": return ok(data.get("columns"));
            case "loginProtocol": return ok(obj("content", data.get("protocol")));
            case "regist": return regist(p);
            case "login": return login(p);
            case "version": return version();
        }
        Account a = sessions.get(str(p, "token"));
        switch (name) {
            case "logout": case "resetPwd": case "feedback": case "corpInfo": case "addCorpInfo": case "bankcard":
            case "editBankcard": case "reservePhone": case "editReservePhone": case "getItems": case "saveService":
            case "serviceList": case "orderInfo": case "confirmOrder": case "income":
                if (a == null) {
                    return err(BAD_TOKEN, "登录已失效，请重新登录");
                }
                break;
            default:
                return null;
        }
        switch (name) {
            case "logout":
                sessions.remove(str(p, "token"));
                return ok(null);
            case "resetPwd":
                if (str(p, "password").isEmpty()) {
                    return err(REFUSED, "密码不能为空");
                }
                a.password = str(p, "password");
                return ok(null);
            case "feedback":
                if (str(p, "contetn").trim().isEmpty()) {
                    return err(REFUSED, "反馈内容不能为空");
                }
                a.feedback.add(str(p, "contetn"));
                System.out.println("ShopServer: feedback from " + a.phone + ": " + str(p, "contetn"));
                return ok(null);
            case "corpInfo": return corpInfo(a);
            case "addCorpInfo": return addCorpInfo(a, p);
            case "bankcard":
                JsonObject card = new JsonObject();
                for (String key : BANK) {
                    card.addProperty(key, str(a.corp, key));
                }
                card.addProperty("contact_phone_last", a.phone.substring(a.phone.length() - 4));
                return ok(card);
            case "editBankcard":
                if (!str(p, "sms_code").equals(smsCodes.get(a.phone))) {
                    return err(REFUSED, "验证码错误");
                }
                smsCodes.remove(a.phone);
                for (String key : BANK) {
                    a.corp.addProperty(key, str(p, key));
                }
                return ok(null);
            case "reservePhone":
                return ok(obj("reserve_phone1", new JsonPrimitive(a.reserve1), "reserve_phone2", new JsonPrimitive(a.reserve2)));
            case "editReservePhone":
                a.reserve1 = str(p, "reserve_phone1");
                a.reserve2 = str(p, "reserve_phone2");
                return ok(null);
            case "getItems":
                JsonArray items = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("items")) {
                    if (str(item.getAsJsonObject(), "column_id").equals(a.column)) {
                        items.add(item);
                    }
                }
                JsonArray groups = new JsonArray();
                groups.add(obj("column_id", new JsonPrimitive(a.column), "items", items.size() > 0 ? items : data.get("items")));
                return ok(groups);
            case "saveService": return saveService(a, p);
            case "serviceList":
                JsonArray list = new JsonArray();
                for (JsonElement s : a.services) {
                    if (str(p, "status").isEmpty() || str(s.getAsJsonObject(), "status").equals(str(p, "status"))) {
                        list.add(s);
                    }
                }
                return ok(obj("items", list));
            case "orderInfo":
                JsonObject order = order(a, p);
                return order == null ? err(REFUSED, "未找到该订单") : ok(order);
            case "confirmOrder": return confirmOrder(a, p);
            default: return income(a, p);
        }
    }

    /** type 2 (sign-up) sends to the phone given; with an empty phone the code goes to the token's account. */
    private JsonObject smsCode(JsonObject p) {
        String phone = str(p, "phone");
        if (phone.isEmpty()) {
            Account a = sessions.get(str(p, "token"));
            if (a == null) {
                return err(BAD_TOKEN, "登录已失效，请重新登录");
            }
            phone = a.phone;
        }
        if (!phone.matches("\\d{11}")) {
            return err(REFUSED, "请输入11位手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("ShopServer: sms code for " + phone + " is " + code);
        return ok(null);
    }

    private JsonObject checkSmsCode(JsonObject p) {
        String phone = str(p, "mobile");
        if (!str(p, "code").equals(smsCodes.get(phone))) {
            return err(REFUSED, "验证码错误");
        }
        smsCodes.remove(phone);
        verifiedPhones.add(phone);
        return ok(null);
    }

    /** Sign-up: a phone checked by checkSmsCode, an invitation code (field code) and the encoded password. */
    private JsonObject regist(JsonObject p) {
        String phone = str(p, "mobile");
        if (!verifiedPhones.contains(phone)) {
            return err(REFUSED, "请先验证手机号码");
        } else if (!codes().contains(str(p, "code"))) {
            return err(REFUSED, "邀请码无效");
        } else if (accounts.containsKey(phone)) {
            return err(REFUSED, "该手机号码已注册");
        } else if (str(p, "password").isEmpty()) {
            return err(REFUSED, "密码不能为空");
        }
        verifiedPhones.remove(phone);
        Account a = new Account(phone, str(p, "password"), str(p, "column_id"), data.getAsJsonArray("orders").deepCopy());
        accounts.put(phone, a);
        return ok(session(a));
    }

    private JsonObject login(JsonObject p) {
        Account a = accounts.get(str(p, "account"));
        if (a == null || !a.password.equals(str(p, "password"))) {
            return err(REFUSED, "账号或密码错误");
        }
        return ok(session(a));
    }

    private JsonObject session(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a);
        JsonObject r = obj("token", new JsonPrimitive(token), "corp", new JsonPrimitive(str(a.corp, "corporation")));
        r.addProperty("status", a.status);
        r.addProperty("create_time", a.created);
        return r;
    }

    private JsonObject version() {
        JsonObject newest = null;
        for (JsonElement v : data.getAsJsonArray("versions")) {
            if (newest == null || v.getAsJsonObject().get("version").getAsInt() > newest.get("version").getAsInt()) {
                newest = v.getAsJsonObject();
            }
        }
        return ok(newest);
    }

    private JsonObject corpInfo(Account a) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"corporation", "address", "contact", "contact_phone", "id_card",
                "account_no", "account_name", "account_bank", "branch_bank", "province", "city"}) {
            r.addProperty(key, str(a.corp, key));
        }
        JsonArray phones = new JsonArray();
        phones.add(str(a.corp, "corp_phone"));
        phones.add(str(a.corp, "corp_phone1"));
        r.add("corp_phone", phones);
        String licence = str(a.corp, "business_licence");
        r.addProperty("business_licence", licence.matches("\\d+") ? "/shopapi/image/" + licence : licence);
        r.addProperty("status", a.status);
        return ok(r);
    }

    /** Stores the store info; a new shop (status 4) becomes an active one (status 1). */
    private JsonObject addCorpInfo(Account a, JsonObject p) {
        String licence = str(p, "business_licence");
        if (str(p, "corporation").trim().isEmpty()) {
            return err(REFUSED, "店铺名称不能为空");
        } else if (licence.matches("\\d+") && Integer.parseInt(licence) > images.size()) {
            return err(REFUSED, "营业执照图片不存在");
        }
        a.corp = p.deepCopy();
        a.corp.remove("token");
        if (a.status == 4) {
            a.status = 1;
        }
        return ok(null);
    }

    /** A new service waits for review: status 3, the "审核中" tab of ServiceListActivity. */
    private JsonObject saveService(Account a, JsonObject p) {
        JsonObject parent = null;
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (str(item.getAsJsonObject(), "item_id").equals(str(p, "parent_id"))) {
                parent = item.getAsJsonObject();
            }
        }
        if (parent == null) {
            return err(REFUSED, "请选择服务项目");
        } else if (str(p, "item_name").trim().isEmpty()) {
            return err(REFUSED, "项目名称不能为空");
        }
        JsonObject s = obj("item_name", p.get("item_name"), "parent_name", parent.get("item_name"));
        s.addProperty("item_id", a.services.size() + 1);
        s.add("parent_id", p.get("parent_id"));
        s.add("price", p.get("price"));
        s.add("stand_price", p.get("stand_price"));
        s.addProperty("order_num", 0);
        s.addProperty("status", 3);
        a.services.add(s);
        return ok(null);
    }

    /** The account's order with this checkno (and order_id when one is sent). */
    private static JsonObject order(Account a, JsonObject p) {
        for (JsonElement e : a.orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "check_on").equals(str(p, "checkno"))
                    && (str(p, "order_id").isEmpty() || str(o, "order_id").equals(str(p, "order_id")))) {
                return o;
            }
        }
        return null;
    }

    /** Only statuses 2 and 6 can be used; a used order gets confirmedStatus and a confirm_time. */
    private JsonObject confirmOrder(Account a, JsonObject p) {
        JsonObject o = order(a, p);
        if (o == null) {
            return err(REFUSED, "未找到该订单");
        }
        int status = o.get("status").getAsInt();
        if (status != 2 && status != 6) {
            return err(REFUSED, "该订单当前状态不能验证");
        }
        o.add("status", data.get("confirmedStatus"));
        o.addProperty("confirm_time", now());
        return ok(null);
    }

    /**
     * Sum of total_price over the orders this account confirmed in a period: "type" (or "period")
     * 1/day = since midnight, 2/week = the last 7 days, 3/month = since the 1st, else all time;
     * start_time/end_time (unix seconds) narrow it further. Result {income, order_num, orders}.
     */
    private JsonObject income(Account a, JsonObject p) {
        String type = str(p, "type").isEmpty() ? str(p, "period") : str(p, "type");
        LocalDate today = LocalDate.now();
        LocalDate since = type.matches("1|day") ? today : type.matches("2|week") ? today.minusDays(6)
                : type.matches("3|month") ? today.withDayOfMonth(1) : null;
        long from = since == null ? 0 : since.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        from = Math.max(from, str(p, "start_time").isEmpty() ? 0 : Long.parseLong(str(p, "start_time")));
        long to = str(p, "end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(str(p, "end_time"));
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray orders = new JsonArray();
        for (JsonElement e : a.orders) {
            JsonObject o = e.getAsJsonObject();
            long at = o.has("confirm_time") ? o.get("confirm_time").getAsLong() : -1;
            if (at >= from && at <= to) {
                sum = sum.add(o.get("total_price").getAsBigDecimal());
                orders.add(o);
            }
        }
        JsonObject r = obj("income", new JsonPrimitive(sum), "orders", orders);
        r.addProperty("order_num", orders.size());
        return ok(r);
    }

    /** Multipart part "file", query token (and file, the app's local path). */
    private JsonObject upload(HttpExchange ex, byte[] body, Map<String, String> query) {
        if (sessions.get(query.get("token")) == null) {
            return err(BAD_TOKEN, "登录已失效，请重新登录");
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"") || !part.endsWith("\r\n")) {
                    continue;
                }
                byte[] file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (file.length == 0) {
                    return err(REFUSED, "图片为空");
                }
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                String guess = URLConnection.guessContentTypeFromName(name.find() ? name.group(1) : query.get("file"));
                images.add(file);
                imageTypes.add(guess != null && guess.startsWith("image/") ? guess : "image/jpeg");
                JsonObject r = obj("url", new JsonPrimitive("/shopapi/image/" + images.size()));
                r.addProperty("id", images.size());
                return ok(r);
            }
        }
        return err(REFUSED, "请上传图片文件（file）");
    }

    /** A plain round icon coloured by name: "_sel" names are filled, others are rings. */
    private static byte[] icon(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        int rgb = 0xFF000000 | (name.replaceAll("_(nor|sel).*", "").hashCode() & 0x7F7F7F);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                double d = Math.hypot(x - 47.5, y - 47.5);
                if (d < 46 && (name.contains("_sel") || d > 40)) {
                    img.setRGB(x, y, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Set<String> codes() {
        Set<String> set = new HashSet<>();
        for (JsonElement code : data.getAsJsonArray("invitationCodes")) {
            set.add(code.getAsString());
        }
        return set;
    }

    /** A copy of e with every string that starts with /shopapi/ prefixed by base. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/shopapi/")) {
            return new JsonPrimitive(base + e.getAsString());
        } else if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                r.add(absolute(x, base));
            }
            return r;
        } else if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                r.add(x.getKey(), absolute(x.getValue(), base));
            }
            return r;
        }
        return e;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = err(0, "成功");
        r.add("result", result);
        return r;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            r.add((String) keysAndValues[i], (JsonElement) keysAndValues[i + 1]);
        }
        return r;
    }

    /** The field as text ("" when absent or null); numbers give their literal, 12 -> "12". */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}

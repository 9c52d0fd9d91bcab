package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.ToDoubleFunction;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the backend the app cannot reach here: the app API (AppUtils.createApiService, paths api/ and index/),
 * the goods API (GoodsPresenter's base URL, paths taoke/, jingdong/, pinduoduo/) and the signed gas API
 * (GasStationPresenter's base URL, paths gas/ and begin/). The app points all three at it through the system property
 * fulloil.api.base. Data comes from the JSON files in stubs/data (system property stub.data) and lives in memory, so
 * each started server begins from the same data. It also serves placeholder images (img/...) and plain pages (h5/...).
 * Only a test's own Java call makes a member VIP, a card or QR code valid, or a payment paid.
 */
public class StubServer {
    static final String[] STORES = {"tb", "num_iid", "jd", "skuId", "pdd", "goods_id"};
    final HttpServer http;
    final File dir;
    final Random rnd = new Random();
    final JsonObject cfg, goods;
    final JsonArray members, banners, stations, recharge;
    final JsonArray reports = new JsonArray(), gasOrders = new JsonArray(), tkOrders = new JsonArray(),
            rechargeOrders = new JsonArray(), cards = new JsonArray(), qrCodes = new JsonArray(), pids = new JsonArray();
    final Map<String, long[]> sms = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, String> links = new HashMap<>();
    final Set<String> paidPhones = new HashSet<>();
    int staleTokens, seq = 1000;

    StubServer(int port) throws IOException {
        dir = new File(System.getProperty("stub.data", "stubs/data"));
        cfg = load("config.json").getAsJsonObject();
        goods = load("goods.json").getAsJsonObject();
        members = load("members.json").getAsJsonArray();
        banners = load("banners.json").getAsJsonArray();
        stations = load("stations.json").getAsJsonArray();
        recharge = load("recharge.json").getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8089")));
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ data " + s.dir.getAbsolutePath());
        new CountDownLatch(1).await();
    }

    // ---- test control (Java only; nothing here is reachable over HTTP) ----

    /** The last SMS code sent to this phone and not yet used (what the phone would receive), or null. */
    public synchronized String smsCode(String phone) {
        long[] c = sms.get(phone);
        return c == null ? null : String.format("%06d", c[0]);
    }

    /** Makes a member VIP for the given days (extends a running membership). */
    public synchronized void makeVip(String phone, int days) {
        credit(need(phone), 0, days);
    }

    /** Adds a prepaid card that api/card/recharge accepts once: money goes to the balance, days to the membership. */
    public synchronized void addCard(String no, String pass, String money, int vipDays) {
        cards.add(code(no, pass, money, vipDays));
    }

    /** Adds a QR recharge code (the c and p of the scanned URL) that api/card/scanRecharge accepts once. */
    public synchronized void addQrCode(String c, String p, String money, int vipDays) {
        qrCodes.add(code(c, p, money, vipDays));
    }

    /** While set, payments a member starts on api/alipay/alipay or api/wxpay/wxpay complete at once. */
    public synchronized void setPaid(String phone, boolean paid) {
        if (paid) paidPhones.add(phone); else paidPhones.remove(phone);
    }

    /** Completes an unpaid recharge order, as the payment provider's notice would; false if none is open. */
    public synchronized boolean payOrder(String orderNum) {
        JsonObject o = find(rechargeOrders, "order_num", orderNum);
        if (o == null || o.get("status").getAsInt() != 0) return false;
        settle(o);
        return true;
    }

    /** The next n token checks answer 5008, as a stale token would. */
    public synchronized void staleTokens(int n) {
        staleTokens = n;
    }

    /** A copy of a stored table: members, reports, gasOrders, tkOrders, rechargeOrders, cards, qrCodes, pids. */
    public synchronized JsonArray table(String name) {
        try {
            return ((JsonArray) getClass().getDeclaredField(name).get(this)).deepCopy();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException(name);
        }
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            URI u = ex.getRequestURI();
            String path = u.getPath().replaceFirst("^/+", "");
            Map<String, String> p = form(u.getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String link;
            synchronized (this) {
                link = links.get(path.replaceFirst("^h5/s/", ""));
            }
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("h5/s/") && link != null) {
                ex.getResponseHeaders().set("Location", link);
                out = new byte[0];
                status = 302;
            } else if (path.startsWith("h5/")) {
                out = page(path, p);
                type = "text/html;charset=utf-8";
            } else {
                JsonElement r;
                synchronized (this) {
                    r = route(path, p, base);
                }
                if (r == null) {
                    status = 404;
                    r = fail(404, "no such path: " + path);
                }
                out = r.toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    JsonElement route(String path, Map<String, String> p, String base) {
        if (path.startsWith("gas/") || path.startsWith("begin/")) return signed(path, p);
        if (path.startsWith("taoke/") || path.startsWith("jingdong/") || path.startsWith("pinduoduo/")) return goodsApi(path, p, base);
        if (!path.startsWith("api/") && !path.startsWith("index/")) return null;
        if (!tokenOk(p.get("token"))) return fail(5008, "token已失效");
        String ph = p.get("mobile_phone");
        JsonObject m = p.containsKey("user_id") ? find(members, "id", p.get("user_id")) : byPhone(ph);
        if (p.containsKey("user_id") && m == null) return fail(4006, "用户不存在");
        switch (path) {
            // members
            case "api/sms/regsendsms":
                if (ph == null || !ph.matches("1\\d{10}")) return fail(4001, "手机号格式不正确");
                long code = rnd.nextInt(1000000);
                sms.put(ph, new long[]{code, now()});
                System.out.println("[stub sms] " + ph + " code " + String.format("%06d", code));
                return ok(null, "验证码已发送");
            case "api/sms/verifysmscode":
                long[] c = sms.get(ph);
                if (c == null || now() - c[1] > 600 || !String.format("%06d", c[0]).equals(p.get("verify_code")))
                    return fail(4002, "验证码错误或已过期");
                sms.remove(ph);
                verified.put(ph, now());
                return ok(null, "验证成功");
            case "api/member/changePass":
            case "api/member/regByPass": {
                String pw = p.get("password");
                if (!verified(ph)) return fail(4003, "请先验证手机号");
                if (pw == null || pw.isEmpty() || p.containsKey("repassword") && !pw.equals(p.get("repassword")))
                    return fail(4004, "密码为空或两次输入不一致");
                verified.remove(ph);
                member(ph).addProperty("password", md5(pw));
                return ok(null, "密码设置成功");
            }
            case "api/member/loginByPass":
                if (m == null || !md5(String.valueOf(p.get("password"))).equals(s(m, "password"))) return fail(4005, "账号或密码错误");
                return ok(arr(user(m)), "登录成功");
            case "index/member/registerrun":
                if (!verified(ph)) return fail(4003, "请先验证手机号");
                verified.remove(ph);
                return ok(arr(user(member(ph))), "登录成功");
            case "api/member/userApi":
                return m == null ? fail(4006, "用户不存在") : ok(arr(user(m)), "success");
            case "api/member/profileSet":
                for (String k : new String[]{"gender", "phone", "wechat", "birthday"}) if (p.containsKey(k)) m.addProperty(k, p.get(k));
                return ok(null, "保存成功");
            case "api/report/createReport": {
                if (p.get("text") == null || p.get("text").trim().isEmpty()) return fail(4007, "内容不能为空");
                return ok(arr(put(record(reports, m), "text", p.get("text")).get("id")), "提交成功");
            }
            // config and content
            case "api/agent/getAgentDataById":
                return ok(arr(abs(cfg.get("agent"), base)), "success");
            case "api/Tkconfig/getTkConfig":
                return ok(arr(cfg.get("tk")), "success");
            case "api/recharge/payapikey":
                return ok(arr(cfg.get("channel")), "success");
            case "api/recharge/rechargelist":
                return ok(recharge, "success");
            case "api/getapp/getAppByAppid": {
                JsonObject a = cfg.getAsJsonObject("app");
                return ok(arr(put(a.deepCopy(), "app_url", base, "android_new_url", abs(a.get("android_new_url"), base))), "success");
            }
            case "api/Appbanner/getAppBannerByAppid": {
                JsonArray a = new JsonArray();
                for (JsonObject b : list(banners)) {
                    if (p.get("type") != null && !p.get("type").equals(s(b, "type"))) continue;
                    a.add(put(b.deepCopy(), "redirect_url", abs(b.get("redirect_url"), base)));
                }
                return ok(a, "success");
            }
            // gas
            case "api/station/multStationApi": {
                double lng, lat, radius;
                try {
                    lng = Double.parseDouble(p.get("longitude"));
                    lat = Double.parseDouble(p.get("latitude"));
                    radius = p.get("radius") == null || p.get("radius").isEmpty() ? 50000 : Double.parseDouble(p.get("radius"));
                } catch (RuntimeException e) {
                    return fail(3001, "缺少有效的经纬度");
                }
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject st : list(stations)) {
                    double km = km(lat, lng, st.get("gasAddressLatitude").getAsDouble(), st.get("gasAddressLongitude").getAsDouble());
                    if (km * 1000 <= radius && apiCode(st, p)) l.add(station(st, base, km));
                }
                l.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
                return ok(arr(l.toArray()), "success");
            }
            case "api/station/multStationByRegion": {
                JsonArray a = new JsonArray();
                for (JsonObject st : list(stations))
                    if (region(p.get("province"), st, "provinceName") && region(p.get("cityName"), st, "cityName")
                            && region(p.get("countyName"), st, "countyName") && apiCode(st, p)) a.add(station(st, base, -1));
                return ok(a, "success");
            }
            case "api/Ejiayou/getEjyH5Url":
            case "api/xiaoju/getXiaoJuH5Url": {
                boolean ejy = path.contains("Ejy");
                JsonObject st = find(stations, "gasId", p.get(ejy ? "stationId" : "storeId"));
                if (st == null) return fail(3002, "油站不存在");
                Map<String, String> q = new TreeMap<>(p);
                q.remove("token");
                q.put("gasName", s(st, "gasName"));
                return put(fail(2000, "success"), "data", base + "h5/" + (ejy ? "ejiayou" : "xiaoju") + "?" + query(q));
            }
            case "api/order/addOrderStatus": {
                JsonObject o = record(gasOrders, m);
                put(o, "order_num", "GO" + o.get("id"), "api_code", p.get("api_code"));
                return ok(arr(o.get("id")), "success");
            }
            case "api/order/getOrderListByUserId":
                return ok(mine(gasOrders, m), "success");
            // orders
            case "api/order/addTkOreder":
                return addTkOrder(p, byPhone(p.get("username")));
            case "api/taoke/queryTaokeOrder": {
                JsonArray a = new JsonArray();
                for (JsonObject o : list(tkOrders)) if (s(o, "username").equals(s(m, "username"))) a.add(o);
                return ok(a, "success");
            }
            case "api/recharge/getRechargeOrderListByUserId":
                return ok(mine(rechargeOrders, m), "success");
            case "api/taoke/getMyqProduct": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list(goods.getAsJsonArray("tb")))
                    if (i(p.get("cat"), 0) == 0 || s(g, "category").equals(p.get("cat"))) l.add(g);
                return ok(page(l, p.get("page"), p.get("pagesize"), base), "success");
            }
            // recharge and billing
            case "api/card/recharge":
                return redeem(cards, p.get("card"), p.get("card_pass"), m, "card");
            case "api/card/scanRecharge":
                return redeem(qrCodes, p.get("c"), p.get("p"), m, "qrcode");
            case "api/alipay/alipay":
            case "api/wxpay/wxpay":
                return pay(path.contains("alipay") ? "alipay" : "wxpay", p, m);
        }
        return null;
    }

    boolean tokenOk(String t) {
        if (staleTokens > 0) {
            staleTokens--;
            return false;
        }
        if (t == null || !t.matches("\\d{1,12}\\.[0-9a-fA-F]{32}")) return false;
        String sec = t.substring(0, t.indexOf('.'));
        return md5(sec + "fulloil").equalsIgnoreCase(t.substring(sec.length() + 1)) && Math.abs(now() - Long.parseLong(sec)) <= 300;
    }

    boolean verified(String ph) {
        Long t = verified.get(ph);
        return t != null && now() - t <= 600;
    }

    JsonObject member(String ph) {
        JsonObject m = byPhone(ph);
        if (m != null) return m;
        int id = 0;
        for (JsonObject o : list(members)) id = Math.max(id, o.get("id").getAsInt());
        members.add(m = obj("id", id + 1, "username", ph, "money", "0.00", "coin", "0.00", "expire_time", 0, "phone", ph, "create_time", now()));
        return m;
    }

    JsonObject user(JsonObject m) {
        JsonObject u = m.deepCopy();
        u.remove("password");
        u.addProperty("mobile_phone", s(m, "username"));
        u.addProperty("is_vip", m.get("expire_time").getAsLong() > now() ? 1 : 0);
        return u;
    }

    JsonObject need(String phone) {
        JsonObject m = byPhone(phone);
        if (m == null) throw new IllegalArgumentException("no member " + phone);
        return m;
    }

    JsonObject byPhone(String ph) {
        return find(members, "username", ph);
    }

    JsonObject record(JsonArray table, JsonObject m) {
        JsonObject o = obj("id", ++seq, "appid", cfg.getAsJsonObject("app").get("appid"), "user_id", m.get("id"),
                "username", m.get("username"), "status", 0, "create_time", now());
        table.add(o);
        return o;
    }

    JsonArray mine(JsonArray table, JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list(table)) if (o.get("user_id").equals(m.get("id"))) a.add(o);
        return a;
    }

    void credit(JsonObject m, double money, int days) {
        m.addProperty("money", money(d(m, "money") + money));
        if (days > 0) m.addProperty("expire_time", Math.max(now(), m.get("expire_time").getAsLong()) + days * 86400L);
    }

    JsonObject code(String no, String pass, String money, int days) {
        return obj("no", no, "pass", pass, "money", money, "vip_days", days);
    }

    JsonElement redeem(JsonArray codes, String no, String pass, JsonObject m, String type) {
        JsonObject c = find(codes, "no", no);
        if (c == null || !s(c, "pass").equals(pass)) return fail(4008, "卡号或密码错误");
        if (c.has("used_by")) return fail(4009, "该卡已使用");
        c.addProperty("used_by", m.get("id").getAsInt());
        JsonObject o = order(m, type, c, 0, 0);
        settle(o);
        return ok(arr(o), "充值成功");
    }

    JsonObject order(JsonObject m, String type, JsonObject g, double pay, double deduct) {
        JsonObject o = record(rechargeOrders, m);
        return put(o, "order_num", type.toUpperCase(Locale.US) + now() + o.get("id"), "pay_type", type, "recharge_id", g.get("id"),
                "recharge_money", g.has("id") ? g.get("recharge_money") : g.get("money"), "pay_money", money(pay), "deduct_gold", money(deduct),
                "oil_money", money(d(g, g.has("id") ? "oil_money" : "money")), "vip_days", g.get("vip_days"), "pay_time", 0);
    }

    void settle(JsonObject o) {
        JsonObject m = find(members, "id", s(o, "user_id"));
        put(o, "status", 1, "pay_time", now());
        credit(m, d(o, "oil_money"), o.get("vip_days").getAsInt());
        m.addProperty("coin", money(d(m, "coin") - d(o, "deduct_gold")));
    }

    /** Starts a recharge order for recharge_id (or answers the state of order_num); unpaid unless setPaid/payOrder. */
    JsonElement pay(String type, Map<String, String> p, JsonObject m) {
        if (m == null) return fail(4006, "用户不存在");
        if (cfg.getAsJsonObject("channel").get(type.equals("alipay") ? "alipay_status" : "wpay_status").getAsInt() == 0)
            return fail(4010, "该支付方式未开通");
        JsonObject o;
        if (p.get("order_num") != null) {
            o = find(rechargeOrders, "order_num", p.get("order_num"));
            if (o == null || !o.get("user_id").equals(m.get("id"))) return fail(4011, "订单不存在");
        } else {
            JsonObject g = find(recharge, "id", p.get("recharge_id"));
            if (g == null) return fail(4012, "充值套餐不存在");
            double ded = Math.max(0, Math.min(Math.min(d(p.get("deduct_gold")), d(g, "recharge_discount")), d(m, "coin")));
            o = order(m, type, g, d(g, "recharge_money") - ded, ded);
            if (paidPhones.contains(s(m, "username"))) settle(o);
        }
        JsonObject r = o.deepCopy();
        String on = s(o, "order_num"), pay = s(o, "pay_money");
        if (type.equals("alipay")) {
            r.addProperty("order_string", "out_trade_no=" + on + "&total_amount=" + pay + "&subject=" + enc(s(o, "recharge_money")));
        } else {
            put(r, "appId", cfg.getAsJsonObject("channel").get("wpay_appid"), "partnerId", "1900000000", "prepayId", "wx" + on,
                    "packageValue", "Sign=WXPay", "nonceStr", md5(on).substring(0, 16), "timeStamp", "" + now(), "sign", md5(on + pay).toUpperCase(Locale.US));
        }
        return ok(arr(r), o.get("status").getAsInt() == 1 ? "支付成功" : "待支付");
    }

    /** Records a Taoke order; for a known item also its price, commission and back_coin (the commission, as coins). */
    JsonElement addTkOrder(Map<String, String> p, JsonObject m) {
        if (m == null) return fail(4006, "用户不存在");
        int type = i(p.get("tao_type"), 0);
        if (type < 1 || type > 3) return fail(4013, "tao_type无效");
        JsonObject o = record(tkOrders, m);
        put(o, "order_num", "TK" + now() + o.get("id"), "title", p.get("title"), "item_id", p.get("item_id"), "item_url", p.get("item_url"),
                "tao_type", type, "update_time", now());
        JsonObject g = find(goods.getAsJsonArray(STORES[type * 2 - 2]), STORES[type * 2 - 1], p.get("item_id"));
        if (g != null) {
            double price = type == 1 ? num(g, "zk_final_price") : type == 2 ? num(g, "priceInfo.price") : num(g, "min_group_price") / 100;
            double rate = type == 1 ? num(g, "commission_rate") / 100 : type == 2 ? num(g, "commissionInfo.commissionShare") / 100 : num(g, "promotion_rate") / 1000;
            String commission = money(price * rate);
            put(o, "price", money(price), "commission_money", commission, "back_coin", commission);
        }
        return ok(arr(o.get("id")), "success");
    }

    // ---- goods API (apkey = TK config tk_third_key; code 200) ----

    JsonElement goodsApi(String path, Map<String, String> p, String base) {
        JsonObject tk = cfg.getAsJsonObject("tk");
        if (!s(tk, "tk_third_key").equals(p.get("apkey"))) return gfail(4001, "apkey无效");
        String kw = p.get("keyword"), pid = p.get("pid");
        switch (path) {
            case "taoke/getTkMaterialItem":
            case "taoke/doItemHighCommissionPromotionLink": {
                if (!s(tk, "tk_channel_pid").equals(pid)) return gfail(4002, "pid无效");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list(goods.getAsJsonArray("tb")))
                    if (path.contains("Material") ? kw == null || s(g, "title").contains(kw) : s(g, "num_iid").equals(p.get("itemid"))) l.add(g);
                JsonArray a = page(l, "1", p.get("pagesize"), base);
                for (JsonElement e : a) {
                    JsonObject g = e.getAsJsonObject();
                    g.addProperty("coupon_click_url", base + "h5/coupon/tb/" + s(g, "num_iid") + "?pid=" + enc(pid) + "&tbname=" + enc(p.get("tbname")));
                }
                if (path.contains("Material")) return gok(a);
                if (a.size() == 0) return gfail(4004, "商品不存在");
                JsonObject g = a.get(0).getAsJsonObject(), data = obj("item_id", Long.parseLong(s(g, "num_iid")),
                        "max_commission_rate", g.get("commission_rate"), "has_coupon", num(g, "youhuiquan") > 0);
                for (String k : new String[]{"coupon_click_url", "item_url", "coupon_info", "youhuiquan", "coupon_end_time"})
                    data.add(k, g.get(k));
                return gok(data);
            }
            case "jingdong/getJfItems":
            case "jingdong/getJdUnionItems": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list(goods.getAsJsonArray("jd")))
                    if (kw != null ? s(g, "skuName").contains(kw) : g.getAsJsonArray("eliteId").contains(new JsonPrimitive(i(p.get("eliteId"), 0)))) l.add(g);
                String key = Map.of("price", "priceInfo.price", "commissionShare", "commissionInfo.commissionShare",
                        "inOrderCount30Days", "inOrderCount30Days").get(String.valueOf(p.get("sortName")));
                if (key != null) sort(l, g -> num(g, key), "desc".equals(p.get("sort")));
                return gok(obj("totalCount", l.size(), "list", page(l, p.get("pageIndex"), p.containsKey("pageSize") ? p.get("pageSize") : p.get("pagesize"), base)));
            }
            case "jingdong/doItemCpsUrl": {
                if (!s(tk, "jd_appkey").equals(p.get("key_id"))) return gfail(4003, "key_id无效");
                JsonObject g = null;
                for (JsonObject o : list(goods.getAsJsonArray("jd"))) if (String.valueOf(p.get("materialId")).endsWith(s(o, "materialUrl"))) g = o;
                if (g == null) return gfail(4004, "商品不存在");
                String click = base + "h5/item/jd/" + s(g, "skuId") + "?unionId=" + s(tk, "jd_unionid") + "&positionId=" + enc(p.get("positionId"))
                        + (p.get("couponUrl") != null ? "&couponUrl=" + enc(p.get("couponUrl")) : "");
                return gok(obj("clickURL", click, "shortURL", shortLink(click, base)));
            }
            case "pinduoduo/getpdditem": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : list(goods.getAsJsonArray("pdd")))
                    if ((kw != null ? s(g, "goods_name").contains(kw) : g.getAsJsonArray("opt_ids").contains(new JsonPrimitive(i(p.get("optid"), 0))))
                            && (!"true".equals(p.get("coupon")) || g.get("has_coupon").getAsBoolean())) l.add(g);
                int sort = i(p.get("sort"), 0);
                String key = new String[]{null, "promotion_rate", "min_group_price", "sales_tip", "coupon_discount", "after"}[Math.min(5, (sort + 1) / 2)];
                if (key != null) sort(l, g -> key.equals("after") ? num(g, "min_group_price") - num(g, "coupon_discount")
                        : key.equals("sales_tip") ? sales(s(g, key)) : num(g, key), sort % 2 == 0);
                return gok(obj("total_count", l.size(), "list", page(l, p.get("page"), p.get("pagesize"), base)));
            }
            case "pinduoduo/createPid":
            case "pinduoduo/createItemPromotionUrl":
                if (!s(tk, "pdd_client_id").equals(p.get("pdname"))) return gfail(4005, "pdname无效");
                JsonArray a = new JsonArray();
                if (path.endsWith("createPid")) {
                    for (int n = Math.max(1, Math.min(100, i(p.get("number"), 1))); n > 0; n--) {
                        JsonObject o = obj("p_id", s(tk, "pdd_ad_pid").replaceFirst("_.*", "") + "_" + (++seq), "p_id_name", "pid" + seq);
                        pids.add(o);
                        a.add(o);
                    }
                    return gok(obj("p_id_list", a));
                }
                String pd = p.get("p_id");
                if (!s(tk, "pdd_ad_pid").equals(pd) && find(pids, "p_id", pd) == null) return gfail(4002, "p_id无效");
                JsonArray ids;
                try {
                    ids = JsonParser.parseString(String.valueOf(p.get("goods_id_list"))).getAsJsonArray();
                } catch (RuntimeException e) {
                    return gfail(4006, "goods_id_list无效");
                }
                for (JsonElement id : ids) {
                    JsonObject g = find(goods.getAsJsonArray("pdd"), "goods_id", id.getAsString());
                    if (g == null) continue;
                    String url = base + "h5/item/pdd/" + s(g, "goods_id") + "?pid=" + enc(pd) + "&custom_parameters=" + enc(p.get("custom_parameters"));
                    a.add(obj("url", url, "mobile_url", url, "short_url", shortLink(url, base), "mobile_short_url", shortLink(url, base)));
                }
                return a.size() == 0 ? gfail(4004, "商品不存在") : gok(obj("url", a));
        }
        return null;
    }

    // ---- signed gas API (md5 over the sorted keys wrapped in top_appsecret; code 200) ----

    JsonElement signed(String path, Map<String, String> p) {
        JsonObject app = cfg.getAsJsonObject("app");
        String sec = s(app, "top_appsecret").trim();
        if (!s(app, "top_appkey").equals(p.get("app_key"))) return fail(10001, "app_key无效");
        StringBuilder sb = new StringBuilder(sec);
        new TreeMap<>(p).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(k).append(v);
        });
        if (!md5(sb.append(sec).toString()).equalsIgnoreCase(String.valueOf(p.get("sign")))) return fail(10002, "签名错误");
        if (!s(app, "top_id").equals(p.containsKey("platformId") ? p.get("platformId") : p.get("platformType"))) return fail(10003, "平台标识无效");
        long ts = (long) d(p.get("timestamp"));
        if (Math.abs(System.currentTimeMillis() - ts) > 600_000) return fail(10004, "时间戳无效");
        String phone = p.containsKey("platformCode") ? p.get("platformCode") : p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(10005, "手机号无效");
        JsonObject r = fail(200, "成功");
        switch (path) {
            case "gas/queryPriceByPhone": {
                JsonArray a = new JsonArray();
                for (String id : String.valueOf(p.get("gasIds")).split(",")) {
                    JsonObject st = find(stations, "gasId", id.trim());
                    if (st == null) continue;
                    JsonObject g = new JsonObject();
                    for (String k : new String[]{"gasId", "gasName", "gasAddress", "gasAddressLongitude", "gasAddressLatitude"}) g.add(k, st.get(k));
                    g.add("oilPriceList", station(st, "", -1).get("oilPriceList"));
                    a.add(g);
                }
                if (a.size() == 0) return fail(10006, "油站不存在");
                r.add("result", a);
                return r;
            }
            case "begin/platformLoginSimpleAppV4": {
                return put(r, "result", obj("token", md5(phone + ts + sec), "authenStatus", true));
            }
            case "begin/getSecretCode":
                r.addProperty("result", md5(sec + phone + ts).substring(0, 16));
                return r;
        }
        return null;
    }

    // ---- stations ----

    JsonObject station(JsonObject st, String base, double km) {
        JsonObject o = abs(st, base).getAsJsonObject();
        JsonArray oils = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("oilPriceList")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            String off = s(x, "priceOfficial");
            JsonArray guns = new JsonArray();
            for (JsonElement g : x.getAsJsonArray("gunNos")) guns.add(obj("gunNo", g));
            put(x, "countryPrice", off, "cityPrice", Math.round(d(off) * 100), "gunNos", guns);
            oils.add(x);
        }
        o.add("oilPriceList", oils);
        if (km >= 0) o.addProperty("distance", Math.round(km * 1000));
        return o;
    }

    static boolean apiCode(JsonObject st, Map<String, String> p) {
        String c = p.get("api_code");
        return c == null || c.isEmpty() || c.equals(s(st, "api_code"));
    }

    static boolean region(String want, JsonObject st, String key) {
        String strip = "(省|市|区|县)$";
        return want == null || want.isEmpty() || want.replaceFirst(strip, "").equals(s(st, key).replaceFirst(strip, ""));
    }

    /** Great-circle (haversine) distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- helpers ----

    JsonElement load(String name) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject fail(int code, String msg) {
        return obj("code", code, "message", msg);
    }

    static JsonObject ok(JsonElement data, String msg) {
        return put(fail(2000, msg), "data", data == null ? new JsonArray() : data);
    }

    static JsonObject gok(JsonElement data) {
        return put(gfail(200, "success"), "data", data);
    }

    static JsonObject gfail(int code, String msg) {
        return put(fail(code, msg), "msg", msg);
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add((JsonElement) o);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        return d(s(o, key));
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int i(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A number at a dotted path (e.g. priceInfo.price); 0 when absent. */
    static double num(JsonObject o, String path) {
        String[] k = path.split("\\.");
        for (int n = 0; n < k.length - 1 && o != null; n++) o = o.getAsJsonObject(k[n]);
        return o == null ? 0 : d(o, k[k.length - 1]);
    }

    static double sales(String tip) {
        String t = tip.replace("+", "");
        return t.endsWith("万") ? d(t.substring(0, t.length() - 1)) * 10000 : d(t);
    }

    static void sort(List<JsonObject> l, ToDoubleFunction<JsonObject> key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(key);
        l.sort(desc ? c.reversed() : c);
    }

    /** Page n (from 1) of size items, with image and page paths made absolute. */
    static JsonArray page(List<JsonObject> l, String page, String size, String base) {
        int p = Math.max(1, i(page, 1)), n = Math.max(1, i(size, 20));
        JsonArray a = new JsonArray();
        for (int k = (p - 1) * n; k < Math.min(l.size(), p * n); k++) a.add(abs(l.get(k), base));
        return a;
    }

    /** A copy in which every string starting img/ or h5/ gets the server's address in front. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(img|h5)/.*")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    String shortLink(String url, String base) {
        String code = md5(url).substring(0, 10);
        links.put(code, url);
        return base + "h5/s/" + code;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        return s == null ? "" : URLEncoder.encode(s, UTF_8);
    }

    static String query(Map<String, String> q) {
        StringBuilder b = new StringBuilder();
        q.forEach((k, v) -> b.append(b.length() > 0 ? "&" : "").append(enc(k)).append('=').append(enc(v)));
        return b.toString();
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** A plain page for h5/ paths: the path, the station it names (if any) and the query values. */
    byte[] page(String path, Map<String, String> p) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(path))
                .append("</title></head><body><h3>").append(esc(path)).append("</h3><ul>");
        new TreeMap<>(p).forEach((k, v) -> b.append("<li>").append(esc(k)).append(": ").append(esc(v)).append("</li>"));
        return b.append("</ul></body></html>").toString().getBytes(UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 48x48 solid PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        int w = 48, c = name.hashCode() | 0x404040;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int k = 0; k < raw.length; k++) {
            int x = k % (1 + w * 3);
            raw[k] = x == 0 ? 0 : (byte) (c >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(o);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return o.toByteArray();
    }

    static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

/*
 * Serves every request through one loopback HttpServer context: handle merges the query and the
 * form body into one map (body values win), answers img/ with a generated PNG, a known h5/s/ short
 * link with a 302, other h5/ paths with an HTML page that echoes the parameters, and hands the
 * rest to route. route picks the signed gas API, the goods API or, past the token check, the app
 * API. All of them read and change the in-memory JSON tables under the server's lock, which the
 * test-control methods share. Replies are JSON with code and message; an unknown path gives 404
 * and an exception gives 500.
 */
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
    final Random random = new Random();
    final JsonObject config, goods;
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
        config = load("config.json").getAsJsonObject();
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
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8089")));
        System.out.println("stub server on http://127.0.0.1:" + server.port() + "/ data " + server.dir.getAbsolutePath());
        new CountDownLatch(1).await();
    }

    // ---- test control (Java only; nothing here is reachable over HTTP) ----

    /** The last SMS code sent to this phone and not yet used (what the phone would receive), or null. */
    public synchronized String smsCode(String phone) {
        long[] sent = sms.get(phone);
        return sent == null ? null : String.format("%06d", sent[0]);
    }

    /** Makes a member VIP for the given days (extends a running membership). */
    public synchronized void makeVip(String phone, int days) {
        credit(existingMember(phone), 0, days);
    }

    /** Adds a prepaid card that api/card/recharge accepts once: money goes to the balance, days to the membership. */
    public synchronized void addCard(String no, String pass, String money, int vipDays) {
        cards.add(rechargeCode(no, pass, money, vipDays));
    }

    /** Adds a QR recharge code (the c and p values of the scanned URL) that api/card/scanRecharge accepts once. */
    public synchronized void addQrCode(String code, String pass, String money, int vipDays) {
        qrCodes.add(rechargeCode(code, pass, money, vipDays));
    }

    /** While set, payments a member starts on api/alipay/alipay or api/wxpay/wxpay complete at once. */
    public synchronized void setPaid(String phone, boolean paid) {
        if (paid) paidPhones.add(phone); else paidPhones.remove(phone);
    }

    /** Completes an unpaid recharge order, as the payment provider's notice would; false if none is open. */
    public synchronized boolean payOrder(String orderNum) {
        JsonObject order = find(rechargeOrders, "order_num", orderNum);
        if (order == null || order.get("status").getAsInt() != 0) return false;
        settle(order);
        return true;
    }

    /** The next count token checks answer 5008, as a stale token would. */
    public synchronized void staleTokens(int count) {
        staleTokens = count;
    }

    /** A copy of a stored table: members, reports, gasOrders, tkOrders, rechargeOrders, cards, qrCodes, pids. */
    public synchronized JsonArray table(String name) {
        try {
            return ((JsonArray) getClass().getDeclaredField(name).get(this)).deepCopy();
        } catch (ReflectiveOperationException | ClassCastException exception) {
            throw new IllegalArgumentException(name);
        }
    }

    // ---- HTTP ----

    void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/+", "");
            Map<String, String> params = parseForm(uri.getRawQuery());
            params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String link;
            synchronized (this) {
                link = links.get(path.replaceFirst("^h5/s/", ""));
            }
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("h5/s/") && link != null) {
                exchange.getResponseHeaders().set("Location", link);
                out = new byte[0];
                status = 302;
            } else if (path.startsWith("h5/")) {
                out = htmlPage(path, params);
                type = "text/html;charset=utf-8";
            } else {
                JsonElement reply;
                synchronized (this) {
                    reply = route(path, params, base);
                }
                if (reply == null) {
                    status = 404;
                    reply = fail(404, "no such path: " + path);
                }
                out = reply.toString().getBytes(UTF_8);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            status = 500;
            out = String.valueOf(exception).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    JsonElement route(String path, Map<String, String> params, String base) {
        if (path.startsWith("gas/") || path.startsWith("begin/")) return signed(path, params);
        if (path.startsWith("taoke/") || path.startsWith("jingdong/") || path.startsWith("pinduoduo/")) return goodsApi(path, params, base);
        if (!path.startsWith("api/") && !path.startsWith("index/")) return null;
        if (!tokenOk(params.get("token"))) return fail(5008, "token已失效");
        String phone = params.get("mobile_phone");
        JsonObject member = params.containsKey("user_id") ? find(members, "id", params.get("user_id")) : byPhone(phone);
        if (params.containsKey("user_id") && member == null) return fail(4006, "用户不存在");
        switch (path) {
            // members
            case "api/sms/regsendsms":
                if (phone == null || !phone.matches("1\\d{10}")) return fail(4001, "手机号格式不正确");
                // The code is kept in the sms map and printed to standard output instead of being
                // sent to the phone; smsCode reads it back for a test.
                long code = random.nextInt(1000000);
                sms.put(phone, new long[]{code, now()});
                System.out.println("[stub sms] " + phone + " code " + String.format("%06d", code));
                return ok(null, "验证码已发送");
            case "api/sms/verifysmscode":
                long[] sent = sms.get(phone);
                if (sent == null || now() - sent[1] > 600 || !String.format("%06d", sent[0]).equals(params.get("verify_code")))
                    return fail(4002, "验证码错误或已过期");
                sms.remove(phone);
                verified.put(phone, now());
                return ok(null, "验证成功");
            case "api/member/changePass":
            case "api/member/regByPass": {
                String password = params.get("password");
                if (!verified(phone)) return fail(4003, "请先验证手机号");
                if (password == null || password.isEmpty() || params.containsKey("repassword") && !password.equals(params.get("repassword")))
                    return fail(4004, "密码为空或两次输入不一致");
                verified.remove(phone);
                findOrAddMember(phone).addProperty("password", md5(password));
                return ok(null, "密码设置成功");
            }
            case "api/member/loginByPass":
                if (member == null || !md5(String.valueOf(params.get("password"))).equals(str(member, "password"))) return fail(4005, "账号或密码错误");
                return ok(array(user(member)), "登录成功");
            case "index/member/registerrun":
                if (!verified(phone)) return fail(4003, "请先验证手机号");
                verified.remove(phone);
                return ok(array(user(findOrAddMember(phone))), "登录成功");
            case "api/member/userApi":
                return member == null ? fail(4006, "用户不存在") : ok(array(user(member)), "success");
            case "api/member/profileSet":
                for (String key : new String[]{"gender", "phone", "wechat", "birthday"}) if (params.containsKey(key)) member.addProperty(key, params.get(key));
                return ok(null, "保存成功");
            case "api/report/createReport": {
                if (params.get("text") == null || params.get("text").trim().isEmpty()) return fail(4007, "内容不能为空");
                return ok(array(put(record(reports, member), "text", params.get("text")).get("id")), "提交成功");
            }
            // config and content
            case "api/agent/getAgentDataById":
                return ok(array(absolute(config.get("agent"), base)), "success");
            case "api/Tkconfig/getTkConfig":
                return ok(array(config.get("tk")), "success");
            case "api/recharge/payapikey":
                return ok(array(config.get("channel")), "success");
            case "api/recharge/rechargelist":
                return ok(recharge, "success");
            case "api/getapp/getAppByAppid": {
                JsonObject app = config.getAsJsonObject("app");
                return ok(array(put(app.deepCopy(), "app_url", base, "android_new_url", absolute(app.get("android_new_url"), base))), "success");
            }
            case "api/Appbanner/getAppBannerByAppid": {
                JsonArray result = new JsonArray();
                for (JsonObject banner : objects(banners)) {
                    if (params.get("type") != null && !params.get("type").equals(str(banner, "type"))) continue;
                    result.add(put(banner.deepCopy(), "redirect_url", absolute(banner.get("redirect_url"), base)));
                }
                return ok(result, "success");
            }
            // gas
            case "api/station/multStationApi": {
                double lng, lat, radius;
                try {
                    lng = Double.parseDouble(params.get("longitude"));
                    lat = Double.parseDouble(params.get("latitude"));
                    radius = params.get("radius") == null || params.get("radius").isEmpty() ? 50000 : Double.parseDouble(params.get("radius"));
                } catch (RuntimeException exception) {
                    return fail(3001, "缺少有效的经纬度");
                }
                List<JsonObject> nearby = new ArrayList<>();
                for (JsonObject station : objects(stations)) {
                    double km = distanceKm(lat, lng, station.get("gasAddressLatitude").getAsDouble(), station.get("gasAddressLongitude").getAsDouble());
                    if (km * 1000 <= radius && apiCode(station, params)) nearby.add(served(station, base, km));
                }
                nearby.sort(Comparator.comparingDouble(station -> station.get("distance").getAsDouble()));
                return ok(array(nearby.toArray()), "success");
            }
            case "api/station/multStationByRegion": {
                JsonArray result = new JsonArray();
                for (JsonObject station : objects(stations)) {
                    if (region(params.get("province"), station, "provinceName") && region(params.get("cityName"), station, "cityName")
                            && region(params.get("countyName"), station, "countyName") && apiCode(station, params)) result.add(served(station, base, -1));
                }
                return ok(result, "success");
            }
            case "api/Ejiayou/getEjyH5Url":
            case "api/xiaoju/getXiaoJuH5Url": {
                boolean ejy = path.contains("Ejy");
                JsonObject station = find(stations, "gasId", params.get(ejy ? "stationId" : "storeId"));
                if (station == null) return fail(3002, "油站不存在");
                Map<String, String> query = new TreeMap<>(params);
                query.remove("token");
                query.put("gasName", str(station, "gasName"));
                return put(fail(2000, "success"), "data", base + "h5/" + (ejy ? "ejiayou" : "xiaoju") + "?" + query(query));
            }
            case "api/order/addOrderStatus": {
                JsonObject order = record(gasOrders, member);
                put(order, "order_num", "GO" + order.get("id"), "api_code", params.get("api_code"));
                return ok(array(order.get("id")), "success");
            }
            case "api/order/getOrderListByUserId":
                return ok(ownedBy(gasOrders, member), "success");
            // orders
            case "api/order/addTkOreder":
                return addTkOrder(params, byPhone(params.get("username")));
            case "api/taoke/queryTaokeOrder": {
                JsonArray result = new JsonArray();
                for (JsonObject order : objects(tkOrders)) if (str(order, "username").equals(str(member, "username"))) result.add(order);
                return ok(result, "success");
            }
            case "api/recharge/getRechargeOrderListByUserId":
                return ok(ownedBy(rechargeOrders, member), "success");
            case "api/taoke/getMyqProduct": {
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject item : objects(goods.getAsJsonArray("tb"))) {
                    if (intOr(params.get("cat"), 0) == 0 || str(item, "category").equals(params.get("cat"))) matches.add(item);
                }
                return ok(page(matches, params.get("page"), params.get("pagesize"), base), "success");
            }
            // recharge and billing
            case "api/card/recharge":
                return redeem(cards, params.get("card"), params.get("card_pass"), member, "card");
            case "api/card/scanRecharge":
                return redeem(qrCodes, params.get("c"), params.get("p"), member, "qrcode");
            case "api/alipay/alipay":
            case "api/wxpay/wxpay":
                return pay(path.contains("alipay") ? "alipay" : "wxpay", params, member);
        }
        return null;
    }

    boolean tokenOk(String token) {
        if (staleTokens > 0) {
            staleTokens--;
            return false;
        }
        if (token == null || !token.matches("\\d{1,12}\\.[0-9a-fA-F]{32}")) return false;
        String seconds = token.substring(0, token.indexOf('.'));
        return md5(seconds + "fulloil").equalsIgnoreCase(token.substring(seconds.length() + 1)) && Math.abs(now() - Long.parseLong(seconds)) <= 300;
    }

    boolean verified(String phone) {
        Long since = verified.get(phone);
        return since != null && now() - since <= 600;
    }

    JsonObject findOrAddMember(String phone) {
        JsonObject member = byPhone(phone);
        if (member != null) return member;
        int id = 0;
        for (JsonObject other : objects(members)) id = Math.max(id, other.get("id").getAsInt());
        member = obj("id", id + 1, "username", phone, "money", "0.00", "coin", "0.00", "expire_time", 0, "phone", phone, "create_time", now());
        members.add(member);
        return member;
    }

    JsonObject user(JsonObject member) {
        JsonObject user = member.deepCopy();
        user.remove("password");
        user.addProperty("mobile_phone", str(member, "username"));
        user.addProperty("is_vip", member.get("expire_time").getAsLong() > now() ? 1 : 0);
        return user;
    }

    JsonObject existingMember(String phone) {
        JsonObject member = byPhone(phone);
        if (member == null) throw new IllegalArgumentException("no member " + phone);
        return member;
    }

    JsonObject byPhone(String phone) {
        return find(members, "username", phone);
    }

    JsonObject record(JsonArray table, JsonObject member) {
        JsonObject row = obj("id", ++seq, "appid", config.getAsJsonObject("app").get("appid"), "user_id", member.get("id"),
                "username", member.get("username"), "status", 0, "create_time", now());
        table.add(row);
        return row;
    }

    JsonArray ownedBy(JsonArray table, JsonObject member) {
        JsonArray result = new JsonArray();
        for (JsonObject row : objects(table)) if (row.get("user_id").equals(member.get("id"))) result.add(row);
        return result;
    }

    void credit(JsonObject member, double money, int days) {
        member.addProperty("money", money(dbl(member, "money") + money));
        if (days > 0) member.addProperty("expire_time", Math.max(now(), member.get("expire_time").getAsLong()) + days * 86400L);
    }

    JsonObject rechargeCode(String no, String pass, String money, int days) {
        return obj("no", no, "pass", pass, "money", money, "vip_days", days);
    }

    JsonElement redeem(JsonArray codes, String no, String pass, JsonObject member, String type) {
        JsonObject code = find(codes, "no", no);
        if (code == null || !str(code, "pass").equals(pass)) return fail(4008, "卡号或密码错误");
        if (code.has("used_by")) return fail(4009, "该卡已使用");
        code.addProperty("used_by", member.get("id").getAsInt());
        JsonObject order = rechargeOrder(member, type, code, 0, 0);
        settle(order);
        return ok(array(order), "充值成功");
    }

    JsonObject rechargeOrder(JsonObject member, String type, JsonObject bought, double pay, double deduct) {
        JsonObject order = record(rechargeOrders, member);
        boolean isPackage = bought.has("id");
        return put(order, "order_num", type.toUpperCase(Locale.US) + now() + order.get("id"), "pay_type", type, "recharge_id", bought.get("id"),
                "recharge_money", isPackage ? bought.get("recharge_money") : bought.get("money"), "pay_money", money(pay), "deduct_gold", money(deduct),
                "oil_money", money(dbl(bought, isPackage ? "oil_money" : "money")), "vip_days", bought.get("vip_days"), "pay_time", 0);
    }

    void settle(JsonObject order) {
        JsonObject member = find(members, "id", str(order, "user_id"));
        put(order, "status", 1, "pay_time", now());
        credit(member, dbl(order, "oil_money"), order.get("vip_days").getAsInt());
        member.addProperty("coin", money(dbl(member, "coin") - dbl(order, "deduct_gold")));
    }

    /** Starts a recharge order for recharge_id (or answers the state of order_num); unpaid unless setPaid/payOrder. */
    JsonElement pay(String type, Map<String, String> params, JsonObject member) {
        if (member == null) return fail(4006, "用户不存在");
        if (config.getAsJsonObject("channel").get(type.equals("alipay") ? "alipay_status" : "wpay_status").getAsInt() == 0)
            return fail(4010, "该支付方式未开通");
        JsonObject order;
        if (params.get("order_num") != null) {
            order = find(rechargeOrders, "order_num", params.get("order_num"));
            if (order == null || !order.get("user_id").equals(member.get("id"))) return fail(4011, "订单不存在");
        } else {
            JsonObject rechargePackage = find(recharge, "id", params.get("recharge_id"));
            if (rechargePackage == null) return fail(4012, "充值套餐不存在");
            double deduct = Math.max(0, Math.min(Math.min(dbl(params.get("deduct_gold")), dbl(rechargePackage, "recharge_discount")), dbl(member, "coin")));
            order = rechargeOrder(member, type, rechargePackage, dbl(rechargePackage, "recharge_money") - deduct, deduct);
            if (paidPhones.contains(str(member, "username"))) settle(order);
        }
        JsonObject result = order.deepCopy();
        String orderNum = str(order, "order_num"), payMoney = str(order, "pay_money");
        if (type.equals("alipay")) {
            // This order string carries only the order number, amount and subject, with no app id
            // or signature, unlike the signed order string that Alipay's app SDK takes.
            result.addProperty("order_string", "out_trade_no=" + orderNum + "&total_amount=" + payMoney + "&subject=" + urlEncode(str(order, "recharge_money")));
        } else {
            // The partner id is fixed, and the prepay id, nonce and sign are derived here from the
            // order number and amount. WeChat Pay issues the prepay id itself and signs over the
            // sorted parameters with the merchant key.
            put(result, "appId", config.getAsJsonObject("channel").get("wpay_appid"), "partnerId", "1900000000", "prepayId", "wx" + orderNum,
                    "packageValue", "Sign=WXPay", "nonceStr", md5(orderNum).substring(0, 16), "timeStamp", "" + now(),
                    "sign", md5(orderNum + payMoney).toUpperCase(Locale.US));
        }
        return ok(array(result), order.get("status").getAsInt() == 1 ? "支付成功" : "待支付");
    }

    /**
     * Records a Taoke order; for a known item also its price, commission and back_coin, the 返金币 that the goods
     * details showed for it (its commission rate field times 0.01).
     */
    JsonElement addTkOrder(Map<String, String> params, JsonObject member) {
        if (member == null) return fail(4006, "用户不存在");
        int type = intOr(params.get("tao_type"), 0);
        if (type < 1 || type > 3) return fail(4013, "tao_type无效");
        JsonObject order = record(tkOrders, member);
        put(order, "order_num", "TK" + now() + order.get("id"), "title", params.get("title"), "item_id", params.get("item_id"),
                "item_url", params.get("item_url"), "tao_type", type, "update_time", now());
        JsonObject item = find(goods.getAsJsonArray(STORES[type * 2 - 2]), STORES[type * 2 - 1], params.get("item_id"));
        if (item != null) {
            double price, rate, rateUnit; // rate is in hundredths (percent) or, for PDD, thousandths of the price
            switch (type) {
                case 1:
                    price = num(item, "zk_final_price");
                    rate = num(item, "commission_rate");
                    rateUnit = 100;
                    break;
                case 2:
                    price = num(item, "priceInfo.price");
                    rate = num(item, "commissionInfo.commissionShare");
                    rateUnit = 100;
                    break;
                default:
                    price = num(item, "min_group_price") / 100;
                    rate = num(item, "promotion_rate");
                    rateUnit = 1000;
                    break;
            }
            put(order, "price", money(price), "commission_money", money(price * rate / rateUnit), "back_coin", money(rate * 0.01));
        }
        return ok(array(order.get("id")), "success");
    }

    // ---- goods API (apkey = TK config tk_third_key; code 200) ----

    JsonElement goodsApi(String path, Map<String, String> params, String base) {
        JsonObject tkConfig = config.getAsJsonObject("tk");
        if (!str(tkConfig, "tk_third_key").equals(params.get("apkey"))) return goodsFail(4001, "apkey无效");
        String keyword = params.get("keyword"), pid = params.get("pid");
        switch (path) {
            case "taoke/getTkMaterialItem":
            case "taoke/doItemHighCommissionPromotionLink": {
                if (!str(tkConfig, "tk_channel_pid").equals(pid)) return goodsFail(4002, "pid无效");
                boolean search = path.contains("Material");
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject item : objects(goods.getAsJsonArray("tb"))) {
                    if (search ? keyword == null || str(item, "title").contains(keyword) : str(item, "num_iid").equals(params.get("itemid"))) matches.add(item);
                }
                JsonArray result = page(matches, "1", params.get("pagesize"), base);
                for (JsonObject item : objects(result)) {
                    item.addProperty("coupon_click_url", base + "h5/coupon/tb/" + str(item, "num_iid") + "?pid=" + urlEncode(pid) + "&tbname=" + urlEncode(params.get("tbname")));
                }
                if (search) return goodsOk(result);
                if (result.size() == 0) return goodsFail(4004, "商品不存在");
                JsonObject item = result.get(0).getAsJsonObject(), data = obj("item_id", Long.parseLong(str(item, "num_iid")),
                        "max_commission_rate", item.get("commission_rate"), "has_coupon", num(item, "youhuiquan") > 0);
                for (String key : new String[]{"coupon_click_url", "item_url", "coupon_info", "youhuiquan", "coupon_end_time"}) data.add(key, item.get(key));
                return goodsOk(data);
            }
            case "jingdong/getJfItems":
            case "jingdong/getJdUnionItems": {
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject item : objects(goods.getAsJsonArray("jd"))) {
                    if (keyword != null ? str(item, "skuName").contains(keyword)
                            : item.getAsJsonArray("eliteId").contains(new JsonPrimitive(intOr(params.get("eliteId"), 0)))) matches.add(item);
                }
                String sortField = Map.of("price", "priceInfo.price", "commissionShare", "commissionInfo.commissionShare",
                        "inOrderCount30Days", "inOrderCount30Days").get(String.valueOf(params.get("sortName")));
                if (sortField != null) sort(matches, item -> num(item, sortField), "desc".equals(params.get("sort")));
                String pageSize = params.containsKey("pageSize") ? params.get("pageSize") : params.get("pagesize");
                return goodsOk(obj("totalCount", matches.size(), "list", page(matches, params.get("pageIndex"), pageSize, base)));
            }
            case "jingdong/doItemCpsUrl": {
                if (!str(tkConfig, "jd_appkey").equals(params.get("key_id"))) return goodsFail(4003, "key_id无效");
                JsonObject item = null;
                for (JsonObject candidate : objects(goods.getAsJsonArray("jd"))) {
                    if (String.valueOf(params.get("materialId")).endsWith(str(candidate, "materialUrl"))) item = candidate;
                }
                if (item == null) return goodsFail(4004, "商品不存在");
                String click = base + "h5/item/jd/" + str(item, "skuId") + "?unionId=" + str(tkConfig, "jd_unionid") + "&positionId=" + urlEncode(params.get("positionId"))
                        + (params.get("couponUrl") != null ? "&couponUrl=" + urlEncode(params.get("couponUrl")) : "");
                return goodsOk(obj("clickURL", click, "shortURL", shortLink(click, base)));
            }
            case "pinduoduo/getpdditem": {
                List<JsonObject> matches = new ArrayList<>();
                for (JsonObject item : objects(goods.getAsJsonArray("pdd"))) {
                    boolean wanted = keyword != null ? str(item, "goods_name").contains(keyword)
                            : item.getAsJsonArray("opt_ids").contains(new JsonPrimitive(intOr(params.get("optid"), 0)));
                    if (wanted && (!"true".equals(params.get("coupon")) || item.get("has_coupon").getAsBoolean())) matches.add(item);
                }
                // sort 1/2 promotion rate, 3/4 price, 5/6 sales, 7/8 coupon, 9 and up price after coupon; even is descending
                int sort = intOr(params.get("sort"), 0);
                ToDoubleFunction<JsonObject> sortKey = null;
                switch (Math.min(5, (sort + 1) / 2)) {
                    case 1:
                        sortKey = item -> num(item, "promotion_rate");
                        break;
                    case 2:
                        sortKey = item -> num(item, "min_group_price");
                        break;
                    case 3:
                        sortKey = item -> sales(str(item, "sales_tip"));
                        break;
                    case 4:
                        sortKey = item -> num(item, "coupon_discount");
                        break;
                    case 5:
                        sortKey = item -> num(item, "min_group_price") - num(item, "coupon_discount");
                        break;
                }
                if (sortKey != null) sort(matches, sortKey, sort % 2 == 0);
                return goodsOk(obj("total_count", matches.size(), "list", page(matches, params.get("page"), params.get("pagesize"), base)));
            }
            case "pinduoduo/createPid":
            case "pinduoduo/createItemPromotionUrl":
                if (!str(tkConfig, "pdd_client_id").equals(params.get("pdname"))) return goodsFail(4005, "pdname无效");
                JsonArray result = new JsonArray();
                if (path.endsWith("createPid")) {
                    for (int count = Math.max(1, Math.min(100, intOr(params.get("number"), 1))); count > 0; count--) {
                        JsonObject created = obj("p_id", str(tkConfig, "pdd_ad_pid").replaceFirst("_.*", "") + "_" + (++seq), "p_id_name", "pid" + seq);
                        pids.add(created);
                        result.add(created);
                    }
                    return goodsOk(obj("p_id_list", result));
                }
                String promotionPid = params.get("p_id");
                if (!str(tkConfig, "pdd_ad_pid").equals(promotionPid) && find(pids, "p_id", promotionPid) == null) return goodsFail(4002, "p_id无效");
                JsonArray ids;
                try {
                    ids = JsonParser.parseString(String.valueOf(params.get("goods_id_list"))).getAsJsonArray();
                } catch (RuntimeException exception) {
                    return goodsFail(4006, "goods_id_list无效");
                }
                for (JsonElement id : ids) {
                    JsonObject item = find(goods.getAsJsonArray("pdd"), "goods_id", id.getAsString());
                    if (item == null) continue;
                    String url = base + "h5/item/pdd/" + str(item, "goods_id") + "?pid=" + urlEncode(promotionPid)
                            + "&custom_parameters=" + urlEncode(params.get("custom_parameters"));
                    result.add(obj("url", url, "mobile_url", url, "short_url", shortLink(url, base), "mobile_short_url", shortLink(url, base)));
                }
                return result.size() == 0 ? goodsFail(4004, "商品不存在") : goodsOk(obj("url", result));
        }
        return null;
    }

    // ---- signed gas API (md5 over the sorted keys wrapped in top_appsecret; code 200) ----

    JsonElement signed(String path, Map<String, String> params) {
        JsonObject app = config.getAsJsonObject("app");
        String secret = str(app, "top_appsecret").trim();
        if (!str(app, "top_appkey").equals(params.get("app_key"))) return fail(10001, "app_key无效");
        StringBuilder toSign = new StringBuilder(secret);
        new TreeMap<>(params).forEach((key, value) -> {
            if (!key.equals("sign")) toSign.append(key).append(value);
        });
        if (!md5(toSign.append(secret).toString()).equalsIgnoreCase(String.valueOf(params.get("sign")))) return fail(10002, "签名错误");
        if (!str(app, "top_id").equals(params.containsKey("platformId") ? params.get("platformId") : params.get("platformType"))) return fail(10003, "平台标识无效");
        long timestamp = (long) dbl(params.get("timestamp"));
        if (Math.abs(System.currentTimeMillis() - timestamp) > 600_000) return fail(10004, "时间戳无效");
        String phone = params.containsKey("platformCode") ? params.get("platformCode") : params.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(10005, "手机号无效");
        JsonObject reply = fail(200, "成功");
        switch (path) {
            case "gas/queryPriceByPhone": {
                JsonArray result = new JsonArray();
                for (String id : String.valueOf(params.get("gasIds")).split(",")) {
                    JsonObject station = find(stations, "gasId", id.trim());
                    if (station == null) continue;
                    JsonObject info = new JsonObject();
                    for (String key : new String[]{"gasId", "gasName", "gasAddress", "gasAddressLongitude", "gasAddressLatitude"}) info.add(key, station.get(key));
                    info.add("oilPriceList", served(station, "", -1).get("oilPriceList"));
                    result.add(info);
                }
                if (result.size() == 0) return fail(10006, "油站不存在");
                reply.add("result", result);
                return reply;
            }
            case "begin/platformLoginSimpleAppV4":
                return put(reply, "result", obj("token", md5(phone + timestamp + secret)));
            case "begin/getSecretCode":
                reply.addProperty("result", md5(secret + phone + timestamp).substring(0, 16));
                return reply;
        }
        return null;
    }

    // ---- stations ----

    /** A station as answered: prices keep their api_code's name/price pair as in stations.json, gain countryPrice and cityPrice (fen). */
    JsonObject served(JsonObject station, String base, double km) {
        JsonObject result = absolute(station, base).getAsJsonObject();
        for (JsonObject price : objects(result.getAsJsonArray("oilPriceList"))) {
            String official = str(price, "priceOfficial");
            JsonArray guns = new JsonArray();
            for (JsonElement gun : price.getAsJsonArray("gunNos")) guns.add(obj("gunNo", gun));
            put(price, "countryPrice", official, "cityPrice", Math.round(dbl(official) * 100), "gunNos", guns);
        }
        if (km >= 0) result.addProperty("distance", Math.round(km * 1000));
        return result;
    }

    static boolean apiCode(JsonObject station, Map<String, String> params) {
        String code = params.get("api_code");
        return code == null || code.isEmpty() || code.equals(str(station, "api_code"));
    }

    static boolean region(String want, JsonObject station, String key) {
        String strip = "(省|市|区|县)$";
        return want == null || want.isEmpty() || want.replaceFirst(strip, "").equals(str(station, key).replaceFirst(strip, ""));
    }

    /** Great-circle (haversine) distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double radians = Math.PI / 180, haversine = Math.pow(Math.sin((lat2 - lat1) * radians / 2), 2)
                + Math.cos(lat1 * radians) * Math.cos(lat2 * radians) * Math.pow(Math.sin((lng2 - lng1) * radians / 2), 2);
        return 12742 * Math.asin(Math.sqrt(haversine));
    }

    // ---- helpers ----

    JsonElement load(String name) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, name)), UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    static JsonObject put(JsonObject object, Object... keysAndValues) {
        for (int index = 0; index < keysAndValues.length; index += 2) {
            Object value = keysAndValues[index + 1];
            JsonElement element = JsonNull.INSTANCE;
            if (value instanceof JsonElement) element = (JsonElement) value;
            else if (value instanceof Number) element = new JsonPrimitive((Number) value);
            else if (value instanceof Boolean) element = new JsonPrimitive((Boolean) value);
            else if (value != null) element = new JsonPrimitive(value.toString());
            object.add((String) keysAndValues[index], element);
        }
        return object;
    }

    static JsonObject fail(int code, String message) {
        return obj("code", code, "message", message);
    }

    static JsonObject ok(JsonElement data, String message) {
        return put(fail(2000, message), "data", data == null ? new JsonArray() : data);
    }

    static JsonObject goodsOk(JsonElement data) {
        return put(goodsFail(200, "success"), "data", data);
    }

    static JsonObject goodsFail(int code, String message) {
        return put(fail(code, message), "msg", message);
    }

    static JsonArray array(Object... items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add((JsonElement) item);
        return array;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) objects.add(element.getAsJsonObject());
        return objects;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) if (value != null && value.equals(str(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        return null;
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static double dbl(JsonObject object, String key) {
        return dbl(str(object, key));
    }

    static double dbl(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException exception) {
            return 0;
        }
    }

    static int intOr(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException exception) {
            return fallback;
        }
    }

    /** A number at a dotted path (e.g. priceInfo.price); 0 when absent. */
    static double num(JsonObject object, String path) {
        String[] keys = path.split("\\.");
        for (int index = 0; index < keys.length - 1 && object != null; index++) object = object.getAsJsonObject(keys[index]);
        return object == null ? 0 : dbl(object, keys[keys.length - 1]);
    }

    static double sales(String tip) {
        String count = tip.replace("+", "");
        return count.endsWith("万") ? dbl(count.substring(0, count.length() - 1)) * 10000 : dbl(count);
    }

    static void sort(List<JsonObject> list, ToDoubleFunction<JsonObject> key, boolean descending) {
        Comparator<JsonObject> comparator = Comparator.comparingDouble(key);
        list.sort(descending ? comparator.reversed() : comparator);
    }

    /** Page n (from 1) of size items, with image and page paths made absolute. */
    static JsonArray page(List<JsonObject> list, String page, String size, String base) {
        int pageNo = Math.max(1, intOr(page, 1)), pageSize = Math.max(1, intOr(size, 20));
        JsonArray result = new JsonArray();
        for (int index = (pageNo - 1) * pageSize; index < Math.min(list.size(), pageNo * pageSize); index++) result.add(absolute(list.get(index), base));
        return result;
    }

    /** A copy in which every string starting img/ or h5/ gets the server's address in front. */
    static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), absolute(entry.getValue(), base)));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(absolute(item, base)));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().matches("(img|h5)/.*")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    /**
     * Short links resolve only on this server, through the h5/s/ redirect in handle. They are kept
     * in memory, so they are gone once the server stops.
     */
    String shortLink(String url, String base) {
        String code = md5(url).substring(0, 10);
        links.put(code, url);
        return base + "h5/s/" + code;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte digestByte : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) hex.append(String.format("%02x", digestByte));
            return hex.toString();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    static String urlEncode(String text) {
        return text == null ? "" : URLEncoder.encode(text, UTF_8);
    }

    static String query(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        params.forEach((key, value) -> query.append(query.length() > 0 ? "&" : "").append(urlEncode(key)).append('=').append(urlEncode(value)));
        return query.toString();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) return params;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), UTF_8);
            params.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), UTF_8));
        }
        return params;
    }

    /** A plain page for h5/ paths: the path and the query values (the station's name among them, if any). */
    byte[] htmlPage(String path, Map<String, String> params) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(htmlEscape(path))
                .append("</title></head><body><h3>").append(htmlEscape(path)).append("</h3><ul>");
        new TreeMap<>(params).forEach((key, value) -> html.append("<li>").append(htmlEscape(key)).append(": ").append(htmlEscape(value)).append("</li>"));
        return html.append("</ul></body></html>").toString().getBytes(UTF_8);
    }

    static String htmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 48x48 solid PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        int width = 48, colour = name.hashCode() | 0x404040, rowBytes = 1 + width * 3;
        byte[] raw = new byte[width * rowBytes];
        for (int index = 0; index < raw.length; index++) {
            int column = index % rowBytes;
            raw[index] = column == 0 ? 0 : (byte) (colour >> (16 - 8 * ((column - 1) % 3)));
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(width).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}

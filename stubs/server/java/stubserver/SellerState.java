// Stand-in for the seller API backend, which can't be had here: the sellers, orders, refunds, coupons and
// withdrawals held in memory (loaded from the seed) and the API calls that read and change them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class SellerState {
    /** One answer: msg, data, and the session id to set ("" drops it, null leaves it). */
    record Reply(String msg, JsonElement data, String cookie) {
    }

    private interface Call {
        Reply run(JsonObject me, Map<String, String> p);
    }

    private static final String OK = "操作成功", PW_OK = "密码修改成功";
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JsonObject seed;
    private final List<JsonObject> sellers, withdrawals, orders, refunds, coupons, records;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The verification code issued for each phone and not yet used. */
    final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Call> open = new HashMap<>(), secured = new HashMap<>();

    SellerState(JsonObject seed) {
        this.seed = seed;
        sellers = list(seed, "sellers");
        withdrawals = list(seed, "withdrawals");
        orders = list(seed, "orders");
        refunds = list(seed, "refunds");
        coupons = list(seed, "coupons");
        records = list(seed, "coupon_records");
        open.put("init/seller_init", (me, p) -> ok(one(seed.get("init"))));
        open.put("seller/login", (me, p) -> login(p));
        open.put("index/getverifycode", (me, p) -> verifyCode(p.get("username")));
        open.put("seller/forgetloginpassword", (me, p) -> forget(p, "_password"));
        open.put("seller/forgetpaypassword", (me, p) -> forget(p, "_pay_password"));
        secured.put("seller/modifypassword", (me, p) -> !str(me, "_password").equals(p.get("original_password"))
                ? no("原密码错误") : setPassword(me, "_password", p.get("pwd1"), p.get("pwd2")));
        secured.put("seller/modifypaypassword", (me, p) -> str(me, "_pay_password").isEmpty() ? no("尚未设置支付密码")
                : !str(me, "_pay_password").equals(p.get("password")) ? no("原支付密码错误")
                : setPassword(me, "_pay_password", p.get("new_pwd1"), p.get("new_pwd2")));
        secured.put("seller/addpaypassword", (me, p) -> !str(me, "_pay_password").isEmpty() ? no("支付密码已设置")
                : p.get("user_id") != null && !p.get("user_id").equals(str(me, "id")) ? no("用户信息不匹配")
                : setPassword(me, "_pay_password", p.get("new_pwd1"), p.get("new_pwd2")));
        secured.put("cash/apply", this::apply);
        secured.put("cash/cashdetail", (me, p) -> {
            JsonObject w = find(withdrawals, o -> mine(me, o) && str(o, "id").equals(p.get("i")));
            return w == null ? no("提现记录不存在") : ok(pick(w, "id", "expected_at", "account_type", "amount"));
        });
        secured.put("seller/order", this::orders);
        secured.put("seller/deliver", this::deliver);
        secured.put("seller/refundinfo", (me, p) -> {
            JsonObject r = find(refunds, o -> mine(me, o) && str(o, "order_id").equals(p.get("order_id")));
            return r == null ? no("退款申请不存在") : ok(one(pick(r, "id", "notes", "amount", "reason", "service", "imgs")));
        });
        secured.put("seller/confirmrefund", this::confirmRefund);
        secured.put("seller/getcoupon", (me, p) -> coupon(me, p, false));
        secured.put("seller/cancelcoupon", (me, p) -> coupon(me, p, true));
        secured.put("seller/couponrecord", (me, p) -> page(p, records.stream().filter(o -> mine(me, o))
                .map(o -> pick(o, "_id", "name", "nickname", "end_date")).collect(Collectors.toList())));
    }

    /** Answers an API path (lower case, after /index.php/api/v1/); null for an unknown path. */
    Reply call(String path, Map<String, String> p, String sid) {
        JsonObject me = sid == null ? null : sessions.get(sid);
        if (path.equals("seller/logout")) {
            sessions.remove(sid);
            return new Reply(OK, new JsonArray(), "");
        }
        Call c = open.get(path);
        if (c == null && (c = secured.get(path)) != null && me == null) {
            return no("请先登录");
        }
        return c == null ? null : c.run(me, p);
    }

    private Reply login(Map<String, String> p) {
        JsonObject s = find(sellers, o -> str(o, "username").equals(p.get("username"))
                && str(o, "_password").equals(p.get("password")) && str(o, "user_type").equals(p.get("user_type")));
        if (s == null) {
            return new Reply("用户名或密码错误", new JsonArray(), null);
        }
        String sid = new BigInteger(128, random).toString(16);
        sessions.put(sid, s);
        JsonObject record = new JsonObject();
        s.keySet().stream().filter(k -> !k.startsWith("_")).forEach(k -> record.add(k, s.get(k).deepCopy()));
        record.addProperty("pay_password_status", str(s, "_pay_password").isEmpty() ? "0" : "1");
        return new Reply("登录成功", one(record), sid);
    }

    private Reply verifyCode(String phone) {
        if (find(sellers, o -> str(o, "username").equals(phone)) == null) {
            return no("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        // The code is only printed to standard output and stored in codes, not texted to the phone
        // as a real SMS service would do; SellerServer.lastVerifyCode reads it back for the same
        // phone until forget uses it.
        System.out.println("[SMS stand-in] verify code for " + phone + ": " + code);
        return ok(new JsonArray());
    }

    private Reply forget(Map<String, String> p, String key) {
        String phone = p.get("phone");
        JsonObject s = find(sellers, o -> str(o, "username").equals(phone) && str(o, "user_type").equals(p.get("user_type")));
        if (s == null) {
            return no("该手机号未注册");
        }
        if (codes.get(phone) == null || !codes.get(phone).equals(p.get("verify_code"))) {
            return no("验证码错误");
        }
        Reply r = setPassword(s, key, p.get("password"), p.get("password"));
        if (r.msg().equals(PW_OK)) {
            codes.remove(phone);
        }
        return r;
    }

    private Reply setPassword(JsonObject s, String key, String pwd1, String pwd2) {
        if (pwd1 == null || pwd1.isEmpty()) {
            return no("新密码不能为空");
        }
        if (!pwd1.equals(pwd2)) {
            return no("两次密码不一致");
        }
        s.addProperty(key, pwd1);
        return new Reply(PW_OK, new JsonArray(), null);
    }

    private Reply apply(JsonObject me, Map<String, String> p) {
        String amount = p.getOrDefault("amount", "").trim(), type = p.get("account_type");
        if (!str(me, "cash_flage").equals("1")) {
            return no("还未到可提现时间");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return no("请选择提现方式");
        }
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            return no("提现金额无效");
        }
        if (str(me, "_pay_password").isEmpty()) {
            return no("请先设置支付密码");
        }
        if (!str(me, "_pay_password").equals(p.get("pay_password"))) {
            return no("支付密码错误");
        }
        BigDecimal balance = new BigDecimal(str(me, "now_commission")), sum = new BigDecimal(amount);
        if (sum.compareTo(balance) > 0) {
            return no("余额不足");
        }
        me.addProperty("now_commission", balance.subtract(sum).setScale(2).toPlainString());
        LocalDateTime now = LocalDateTime.now();
        JsonObject w = new JsonObject();
        w.addProperty("id", String.valueOf(withdrawals.stream().mapToInt(o -> Integer.parseInt(str(o, "id"))).max().orElse(0) + 1));
        w.addProperty("seller_id", str(me, "id"));
        w.addProperty("account_type", type);
        w.addProperty("amount", sum.setScale(2).toPlainString());
        w.addProperty("created_at", now.format(TIME));
        w.addProperty("expected_at", now.plusDays(2).format(TIME));
        withdrawals.add(w);
        return ok(pick(w, "id", "expected_at", "account_type", "amount"));
    }

    private Reply orders(JsonObject me, Map<String, String> p) {
        String status = p.get("status");
        Predicate<JsonObject> wanted = "1".equals(status) ? o -> str(o, "status").equals("1")
                : "2".equals(status) ? o -> !str(o, "status").equals("0") && !str(o, "status").equals("1")
                : "3".equals(status) ? o -> true : null;
        if (wanted == null) {
            return no("订单状态无效");
        }
        return page(p, ("3".equals(status) ? refunds : orders).stream().filter(o -> mine(me, o) && wanted.test(o))
                .map(o -> pick(o, o.keySet().stream().filter(k -> !k.equals("seller_id")).toArray(String[]::new)))
                .collect(Collectors.toList()));
    }

    private Reply deliver(JsonObject me, Map<String, String> p) {
        JsonObject o = find(orders, x -> mine(me, x) && str(x, "order_id").equals(p.get("order_id")));
        if (o == null) {
            return no("订单不存在");
        }
        if (!str(o, "status").equals("1")) {
            return no("该订单不是待发货状态");
        }
        if (p.getOrDefault("express_no", "").isEmpty() || p.getOrDefault("express_name", "").isEmpty()) {
            return no("请填写快递单号和快递公司");
        }
        o.addProperty("status", "2");
        o.addProperty("express_no", p.get("express_no"));
        o.addProperty("express_name", p.get("express_name"));
        return ok(new JsonArray());
    }

    private Reply confirmRefund(JsonObject me, Map<String, String> p) {
        JsonObject r = find(refunds, o -> mine(me, o) && str(o, "id").equals(p.get("id")));
        String confirm = p.get("confirm");
        if (r == null) {
            return no("退款申请不存在");
        }
        if (!"1".equals(confirm) && !"3".equals(confirm)) {
            return no("处理方式无效");
        }
        if (!str(r, "status").equals("0")) {
            return no("该退款申请已处理");
        }
        r.addProperty("status", confirm);
        return ok(new JsonArray());
    }

    /** seller/getCoupon (cancel false) and seller/cancelCoupon (cancel true). */
    private Reply coupon(JsonObject me, Map<String, String> p, boolean cancel) {
        JsonObject c = find(coupons, o -> str(o, "card_coupon_no").equals(p.get("card_coupon_no")));
        if (c == null) {
            return no("卡券不存在");
        }
        if (str(c, "status").equals("1")) {
            return no("卡券已使用");
        }
        if (!cancel) {
            return ok(one(pick(c, "status", "id", "name", "start_date", "end_date", "card_coupon_no", "user_id")));
        }
        c.addProperty("status", "1");
        JsonObject r = pick(c, "name", "nickname", "end_date");
        r.addProperty("_id", String.valueOf(records.stream().mapToInt(o -> Integer.parseInt(str(o, "_id"))).max().orElse(0) + 1));
        r.addProperty("seller_id", str(me, "id"));
        records.add(0, r);
        return ok(new JsonArray());
    }

    /** data [{"list": rows of the 1-based page p.page, 10 a page, "count": all rows}]. */
    private Reply page(Map<String, String> p, List<JsonObject> rows) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * PAGE).limit(PAGE).forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("count", rows.size());
        return ok(one(d));
    }

    /** The HTML page for /pages/KIND?seller=ID, or null. */
    String page(String kind, String sellerId) {
        if (kind.equals("about") || kind.equals("download")) {
            String text = kind.equals("about") ? str(seed, "about_us")
                    : "当前最新版本：" + str(seed.getAsJsonObject("init"), "seller_android_latest_version");
            return html(kind.equals("about") ? "关于我们" : "下载", "<p>" + esc(text) + "</p>");
        }
        JsonObject s = find(sellers, o -> str(o, "id").equals(sellerId));
        if (s == null) {
            return null;
        }
        List<JsonObject> rows;
        String title;
        switch (kind) {
            case "cash":
                title = "提现记录";
                rows = new ArrayList<>();
                for (JsonObject w : withdrawals) {
                    if (mine(s, w)) {
                        JsonObject r = new JsonObject();
                        r.addProperty("申请时间", str(w, "created_at"));
                        r.addProperty("提现方式", str(w, "account_type").equals("1") ? "支付宝" : "微信");
                        r.addProperty("金额", str(w, "amount"));
                        r.addProperty("预计到账", str(w, "expected_at"));
                        rows.add(r);
                    }
                }
                break;
            case "red":
                title = "红包记录";
                rows = list(s, "_red_records");
                break;
            case "service":
                title = "服务订单";
                rows = list(s, "_service_records");
                break;
            case "cards":
                title = "售卡记录";
                rows = list(s, "_card_sales");
                break;
            default:
                return null;
        }
        StringBuilder b = new StringBuilder("<p>" + esc(str(s, "store_name")) + "</p>");
        if (rows.isEmpty()) {
            return html(title, b.append("<p>暂无记录</p>").toString());
        }
        b.append("<table border=\"1\" cellpadding=\"4\"><tr>");
        rows.get(0).keySet().forEach(k -> b.append("<th>").append(esc(k)).append("</th>"));
        b.append("</tr>");
        for (JsonObject r : rows) {
            b.append("<tr>");
            r.keySet().forEach(k -> b.append("<td>").append(esc(str(r, k))).append("</td>"));
            b.append("</tr>");
        }
        return html(title, b.append("</table>").toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply ok(JsonElement data) {
        return new Reply(OK, data, null);
    }

    private static Reply no(String msg) {
        return new Reply(msg, new JsonArray(), null);
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }

    private static boolean mine(JsonObject seller, JsonObject row) {
        return str(row, "seller_id").equals(str(seller, "id"));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) {
            o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }
}

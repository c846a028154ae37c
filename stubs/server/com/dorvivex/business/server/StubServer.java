/*
 * Stand-in for the merchant app's REST backend, which cannot be had here. One JDK HttpServer on
 * port 7300: POST /rest/<path> takes the app's JSON and answers {errorCode, errorMsg, result};
 * POST /rest/basedata/upload/image stores bytes (an empty one is refused), GET
 * /imageWeb/img/<id>.jpg serves them. State is in memory, seeded from stubs/server/seed.json;
 * every answer is computed from it and the request.
 * Run alone: see README.md.
 */
package com.dorvivex.business.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public static final int PORT = 7300;
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static HttpServer server;
    private static Map<String, List<Map<String, Object>>> db;
    private static Map<String, Object> version;
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        reset();
        System.out.println("stub server on http://127.0.0.1:" + PORT + "/rest/");
    }

    /** Starts the server once and (re)loads the seed state. */
    public static synchronized void reset() throws IOException {
        Map<String, Object> seed = MAPPER.readValue(new File("stubs/server/seed.json"), LinkedHashMap.class);
        version = (Map<String, Object>) seed.remove("version");
        db = new HashMap<>();
        for (Map.Entry<String, Object> table : seed.entrySet()) {
            db.put(table.getKey(), (List<Map<String, Object>>) table.getValue());
        }
        captchas.clear();
        images.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/rest/", StubServer::handleRest);
            server.createContext("/imageWeb/img/", StubServer::handleImage);
            server.start();
        }
    }

    /** The latest captcha sent to a phone, as the server's output prints it. */
    public static synchronized String captchaOf(String phone) {
        return captchas.get(phone);
    }

    private static void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/imageWeb/img/".length());
        byte[] bytes;
        synchronized (StubServer.class) {
            bytes = images.get(name.replaceAll("\\.jpg$", ""));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private static void handleRest(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/rest/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object result;
            synchronized (StubServer.class) {
                if (path.equals("basedata/upload/image")) {
                    if (body.length == 0) {
                        throw new Refusal("图片不能为空");
                    }
                    String id = UUID.randomUUID().toString().replace("-", "");
                    images.put(id, body);
                    result = id;
                } else {
                    Map<String, Object> req = body.length == 0 ? new HashMap<>() : MAPPER.readValue(body, HashMap.class);
                    result = route(path, req);
                }
            }
            answer.put("errorCode", "success");
            answer.put("errorMsg", "");
            answer.put("result", result);
        } catch (Refusal refusal) {
            answer.put("errorCode", "error");
            answer.put("errorMsg", refusal.getMessage());
        } catch (Exception e) {
            answer.put("errorCode", "error");
            answer.put("errorMsg", "请求有误: " + e);
        }
        byte[] out = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        exchange.close();
    }

    private static Object route(String path, Map<String, Object> req) throws Exception {
        switch (path) {
            case "bus/sign/login": {
                Map<String, Object> account = find("accounts", "userName", req.get("userName"));
                if (account == null || account.get("password") == null || !account.get("password").equals(req.get("password"))) {
                    throw new Refusal("用户名或密码错误");
                }
                Map<String, Object> shop = row("shops", account.get("shopId"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", account.get("id"));
                result.put("userName", account.get("userName"));
                result.put("role", account.get("role"));
                result.put("shopId", shop.get("id"));
                result.put("shopName", shop.get("shopName"));
                return result;
            }
            case "mycenter/sign/captcha": {
                String phone = text(req, "userName");
                if (!phone.matches("\\d{11}")) {
                    throw new Refusal("手机号有误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(phone, code);
                System.out.println("captcha for " + phone + ": " + code);
                return null;
            }
            case "bus/sign/forgot": {
                checkCaptcha(req);
                Map<String, Object> account = find("accounts", "userName", req.get("mobile"));
                if (account == null) {
                    throw new Refusal("该手机号未注册");
                }
                account.put("password", text(req, "password"));
                return null;
            }
            case "bus/sign/entering": {
                checkCaptcha(req);
                if (find("accounts", "userName", req.get("mobile")) != null) {
                    throw new Refusal("该手机号已注册");
                }
                Map<String, Object> shop = new LinkedHashMap<>(req);
                shop.remove("captcha");
                shop.remove("mobile");
                shop.put("phone", req.get("mobile"));
                shop.put("balance", 0.0);
                insert("shops", shop);
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("userName", req.get("mobile"));
                account.put("password", null);
                account.put("role", "admin");
                account.put("shopId", shop.get("id"));
                insert("accounts", account);
                return shop.get("id");
            }
            case "basedata/dict/list":
                return where("dicts", "type", req.get("type"));
            case "business/category/shops":
                return db.get("categories");
            case "bus/sign/ratelist":
                return db.get("rates");
            case "notify/msg/nbusversion":
                return version;
            case "mycenter/user/info":
                return row("users", req.get("userId"));
            case "bus/center/scanpay": {
                row("users", req.get("userId"));
                Map<String, Object> shop = row("shops", req.get("shopId"));
                double amount = amount(req, "salesPrice");
                addOrder(shop, req.get("userId"), amount, 0);
                shop.put("balance", ((Number) shop.get("balance")).doubleValue() + amount);
                return null;
            }
            case "bus/center/shopInfo": {
                Map<String, Object> shop = new LinkedHashMap<>(row("shops", req.get("shopId")));
                shop.put("classify", nameOf("categories", shop.get("categoryId")));
                shop.put("city", nameOf("dicts", shop.get("cityId")));
                shop.put("rate", nameOf("rates", shop.get("rateId")));
                return shop;
            }
            case "bus/center/update": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                for (String key : new String[]{"address", "phone", "intro", "perCapita"}) {
                    if (req.containsKey(key)) {
                        shop.put(key, req.get(key));
                    }
                }
                return null;
            }
            case "bus/center/voucher": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                if (text(req, "licenseImage").isEmpty()) {
                    throw new Refusal("请上传营业执照");
                }
                shop.put("businessLicense", req.get("licenseImage"));
                shop.put("voucherImage", text(req, "voucherImages").isEmpty() ? null : req.get("voucherImages"));
                return null;
            }
            case "bus/center/rate": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("rateId", shop.get("rateId"));
                result.put("rate", nameOf("rates", shop.get("rateId")));
                return result;
            }
            case "bus/center/updateRate": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                row("rates", req.get("rateId"));
                shop.put("rateId", req.get("rateId"));
                return null;
            }
            case "bus/center/password": {
                Map<String, Object> account = row("accounts", req.get("accountId"));
                if (!String.valueOf(account.get("password")).equals(req.get("oldpassword"))) {
                    throw new Refusal("原密码错误");
                }
                account.put("password", text(req, "password"));
                return null;
            }
            case "bus/center/feedback": {
                if (text(req, "content").isEmpty()) {
                    throw new Refusal("意见内容为空");
                }
                insert("feedbacks", new LinkedHashMap<>(req));
                return null;
            }
            case "bus/center/paylist":
                return where("bindings", "shopId", req.get("shopId"));
            case "bus/center/bindpay": {
                row("shops", req.get("shopId"));
                if (text(req, "accountInfo").isEmpty() || text(req, "accountName").isEmpty()) {
                    throw new Refusal("请填写账户信息");
                }
                Map<String, Object> binding = new LinkedHashMap<>(req);
                insert("bindings", binding);
                return binding;
            }
            case "bus/center/unbind":
                db.get("bindings").remove(row("bindings", req.get("bingdingId")));
                return null;
            case "bus/settle/order": {
                List<Map<String, Object>> orders = newestFirst(where("orders", "shopId", req.get("shopId")));
                int page = Integer.parseInt(text(req, "currentPage"));
                int pageCount = (orders.size() + 9) / 10;
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("start", page);
                result.put("pageCount", pageCount);
                result.put("data", orders.subList(Math.min(page * 10, orders.size()), Math.min(page * 10 + 10, orders.size())));
                return result;
            }
            case "bus/settle/offlinegoodslist":
                return where("goods", "shopId", req.get("shopId"));
            case "bus/settle/offlinelist": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> goods : where("goods", "shopId", req.get("shopId"))) {
                    if (req.get("goodsId") != null && !same(goods.get("id"), req.get("goodsId"))) {
                        continue;
                    }
                    for (Map<String, Object> code : where("codes", "goodsId", goods.get("id"))) {
                        if (same(code.get("isUser"), req.get("isUser"))) {
                            Map<String, Object> item = new LinkedHashMap<>(code);
                            item.put("name", goods.get("name"));
                            item.put("salesPrice", goods.get("salesPrice"));
                            item.put("smallImage", goods.get("smallImage"));
                            rows.add(item);
                        }
                    }
                }
                return rows;
            }
            case "bus/settle/applycode": {
                Map<String, Object> code = find("codes", "code", text(req, "code").replace(" ", ""));
                Map<String, Object> goods = code == null ? null : row("goods", code.get("goodsId"));
                if (goods == null || !same(goods.get("shopId"), req.get("shopId"))) {
                    throw new Refusal("券码不存在");
                }
                if (same(code.get("isUser"), 1)) {
                    throw new Refusal("该券码已核销");
                }
                code.put("isUser", 1);
                code.put("applyDate", System.currentTimeMillis());
                goods.put("applySales", ((Number) goods.get("applySales")).intValue() + 1);
                addOrder(row("shops", goods.get("shopId")), code.get("userId"), ((Number) goods.get("salesPrice")).doubleValue(), 1);
                return code;
            }
            case "bus/settle/withdraw": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                Map<String, Object> binding = row("bindings", req.get("bingdingId"));
                double amount = amount(req, "amount");
                if (!same(binding.get("shopId"), shop.get("id"))) {
                    throw new Refusal("提现账户有误");
                }
                if (amount < 125) {
                    throw new Refusal("提现金额必须大于125元");
                }
                double balance = ((Number) shop.get("balance")).doubleValue();
                if (amount > balance) {
                    throw new Refusal("余额不足，可提现" + balance + "元");
                }
                shop.put("balance", balance - amount);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("shopId", shop.get("id"));
                record.put("amount", amount);
                record.put("status", "审核中");
                record.put("createDate", System.currentTimeMillis());
                insert("withdraws", record);
                return record;
            }
            case "bus/settle/withdrawlist":
                return newestFirst(where("withdraws", "shopId", req.get("shopId")));
            case "bus/settle/recharge": {
                Map<String, Object> shop = row("shops", req.get("shopId"));
                double amount = amount(req, "amount");
                if (amount <= 0) {
                    throw new Refusal("充值金额有误");
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("shopId", shop.get("id"));
                record.put("orderCode", "R" + System.currentTimeMillis() + random.nextInt(10));
                record.put("amount", amount);
                record.put("payType", req.get("payType"));
                record.put("status", "待支付");
                record.put("createDate", System.currentTimeMillis());
                insert("recharges", record);
                return record;
            }
            case "bus/settle/rechargelist":
                return newestFirst(where("recharges", "shopId", req.get("shopId")));
            case "business/search/goodsDetail":
                return row("goods", req.get("goodsId"));
            case "business/pay/alipayRechargeGetSign": {
                Map<String, Object> record = find("recharges", "orderCode", req.get("orderNo"));
                if (record == null) {
                    throw new Refusal("订单不存在");
                }
                String content = "out_trade_no=" + record.get("orderCode") + "&total_amount=" + record.get("amount") + "&subject=充值";
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes("UTF-8"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("sign", content + "&sign=" + String.format("%064x", new BigInteger(1, digest)));
                return result;
            }
            default:
                throw new Refusal("未知接口: " + path);
        }
    }

    private static void checkCaptcha(Map<String, Object> req) {
        String code = captchas.get(text(req, "mobile"));
        if (code == null || !code.equals(text(req, "captcha"))) {
            throw new Refusal("验证码错误");
        }
        captchas.remove(text(req, "mobile"));
    }

    private static void addOrder(Map<String, Object> shop, Object userId, double amount, int isgoods) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderCode", String.valueOf(System.currentTimeMillis()) + random.nextInt(10));
        order.put("shopId", shop.get("id"));
        order.put("userId", userId);
        order.put("salesPrice", amount);
        order.put("payType", isgoods == 1 ? 2 : 1);
        order.put("isgoods", isgoods);
        order.put("createDate", System.currentTimeMillis());
        insert("orders", order);
    }

    private static String text(Map<String, Object> req, String key) {
        return req.get(key) == null ? "" : req.get(key).toString().trim();
    }

    private static double amount(Map<String, Object> req, String key) {
        try {
            return Double.parseDouble(text(req, key));
        } catch (NumberFormatException e) {
            throw new Refusal("金额有误");
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    private static List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : db.computeIfAbsent(table, k -> new ArrayList<>())) {
            if (same(row.get(key), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> row(String table, Object id) {
        Map<String, Object> row = find(table, "id", id);
        if (row == null) {
            throw new Refusal("记录不存在: " + table + " " + id);
        }
        return row;
    }

    private static Object nameOf(String table, Object id) {
        Map<String, Object> row = find(table, "id", id);
        return row == null ? null : row.get("name");
    }

    private static void insert(String table, Map<String, Object> row) {
        List<Map<String, Object>> rows = db.computeIfAbsent(table, k -> new ArrayList<>());
        long id = 0;
        for (Map<String, Object> existing : rows) {
            id = Math.max(id, Long.parseLong(existing.get("id").toString()));
        }
        row.put("id", id + 1);
        rows.add(row);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> ((Number) row.get("createDate")).longValue()).reversed());
        return rows;
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}

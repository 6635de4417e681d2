// Stand-in for the app's backend, written for this build: the in-memory state of the server
// stand-in (users, SMS codes, tokens, cars, stations, areas, orders, wallets, coupons, invoices,
// packages, payments), seeded from seed.json on the test class path.
package com.ixrolix.beehive.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ServerState {

    /** Order states as checkOrderStatus reports them (1 renting, 2 to pay, 4 terminating). */
    public static final int REQUESTED = 5, STARTED = 1, TERMINATING = 4, WAIT_PAY = 2, WAIT_COMMENT = 3, FINISHED = 6;
    public static final long FREE_RETURN_MS = 10 * 60 * 1000L;

    public final JsonObject seed;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();          // token -> mobileNo
    public final Map<String, String[]> smsCodes = new HashMap<>();      // mobileNo -> {code, sentAt}
    public final Map<String, JsonObject> carTypes = new LinkedHashMap<>();
    public final Map<String, JsonObject> cars = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> parks = new LinkedHashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, JsonObject> payments = new LinkedHashMap<>(); // payCode -> pending payment
    public final List<JsonObject> fissionOrders = new ArrayList<>();
    public final List<JsonObject> enterpriseApplies = new ArrayList<>();
    public final List<JsonObject> behaviors = new ArrayList<>();
    private final Random random = new Random();
    private long clockOffset;
    private int nextId = 10000;

    public ServerState() {
        try (Reader r = new InputStreamReader(ServerState.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("carTypes")) carTypes.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("cars")) cars.put(str(e.getAsJsonObject(), "carId"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("parks")) parks.put(num(e.getAsJsonObject(), "id").intValue(), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"coupons", "messages", "peccancies", "hourCards", "records", "recharges", "invoices",
                    "refunds", "exchanges", "depositRecords"}) {
                if (!u.has(k)) u.add(k, new JsonArray());
            }
            if (!u.has("tasks")) u.add("tasks", new JsonObject());
            for (JsonElement c : u.getAsJsonArray("coupons")) {
                JsonObject co = c.getAsJsonObject();
                long exp = now + num(co, "days").longValue() * 86400000L;
                co.addProperty("couponExpDate", now); // start of validity; the app shows "couponExpDate至overdueTime"
                co.addProperty("overdueTime", exp / 1000);
                co.addProperty("used", false);
            }
            for (JsonElement m : u.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject();
                mo.addProperty("createTime", now + num(mo, "createTime").longValue() * 60000L);
                mo.addProperty("read", false);
            }
            for (JsonElement p : u.getAsJsonArray("peccancies")) {
                JsonObject po = p.getAsJsonObject();
                po.addProperty("mobileNo", str(u, "mobileNo"));
                po.addProperty("idName", str(u, "name"));
                try { // the violation's own time
                    po.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(str(po, "pecTime")).getTime());
                } catch (ParseException ex) {
                    throw new IllegalStateException("seed.json: pecTime " + str(po, "pecTime"), ex);
                }
                po.addProperty("updateTime", "");
            }
            if (u.has("subscription")) {
                JsonObject s = u.getAsJsonObject("subscription");
                s.addProperty("expireTime", now + num(s, "expireDays").longValue() * 86400000L);
            }
            users.put(str(u, "mobileNo"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject car = cars.get(str(h, "carId"));
            JsonObject o = new JsonObject();
            o.addProperty("orderId", num(h, "orderId").intValue());
            o.addProperty("mobileNo", str(h, "mobileNo"));
            o.addProperty("carId", str(h, "carId"));
            o.addProperty("priceCode", str(h, "priceCode"));
            long start = now + num(h, "start").longValue() * 60000L;
            o.addProperty("startTime", start);
            o.addProperty("stopTime", start + num(h, "minutes").longValue() * 60000L);
            o.addProperty("startMileage", num(car, "mileage").doubleValue() - 100);
            o.addProperty("endMileage", num(car, "mileage").doubleValue() - 100 + num(h, "km").doubleValue());
            placeAt(o, "start", num(h, "startPark").intValue(), car);
            placeAt(o, "stop", num(h, "stopPark").intValue(), car);
            o.addProperty("fee", num(h, "fee").doubleValue());
            o.addProperty("accountPay", num(h, "accountPay").doubleValue());
            o.addProperty("couponPay", num(h, "couponPay").doubleValue());
            o.addProperty("state", h.has("state") ? num(h, "state").intValue() : FINISHED);
            o.addProperty("paid", num(o, "state").intValue() != WAIT_PAY);
            o.addProperty("invoiced", false);
            orders.add(o);
        }
    }

    private void placeAt(JsonObject o, String prefix, int parkId, JsonObject car) {
        JsonObject park = parks.get(parkId);
        o.addProperty(prefix + "Latitude", park != null ? num(park, "latitude").doubleValue() : num(car, "latitude").doubleValue());
        o.addProperty(prefix + "Longitude", park != null ? num(park, "longitude").doubleValue() : num(car, "longitude").doubleValue());
        o.addProperty(prefix + "ParkId", park != null ? parkId : 0);
    }

    // ---- clock, ids ----

    public synchronized long now() { return System.currentTimeMillis() + clockOffset; }

    /** Moves the server's clock forward (for trip durations and expiry). */
    public synchronized void advanceMinutes(long minutes) { clockOffset += minutes * 60000L; }

    public synchronized int nextId() { return ++nextId; }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- lookups ----

    public JsonObject user(String mobileNo) { return mobileNo == null ? null : users.get(mobileNo); }

    public JsonObject userByToken(String mobileNo, String token) {
        if (token == null || mobileNo == null) return null;
        return mobileNo.equals(tokens.get(token)) ? users.get(mobileNo) : null;
    }

    public String issueToken(String mobileNo) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobileNo);
        return token;
    }

    public JsonObject order(int orderId) {
        for (JsonObject o : orders) if (num(o, "orderId").intValue() == orderId) return o;
        return null;
    }

    /** The user's order that is requested, running, terminating or waiting for payment. */
    public JsonObject activeOrder(String mobileNo) {
        for (JsonObject o : orders) {
            int s = num(o, "state").intValue();
            if (mobileNo.equals(str(o, "mobileNo")) && (s == REQUESTED || s == STARTED || s == TERMINATING || s == WAIT_PAY)) return o;
        }
        return null;
    }

    public JsonObject plan(JsonObject car, String priceCode) {
        for (JsonElement p : carTypes.get(str(car, "carTypeCode")).getAsJsonArray("plans")) {
            if (priceCode != null && priceCode.equals(str(p.getAsJsonObject(), "priceCode"))) return p.getAsJsonObject();
        }
        return null;
    }

    public boolean carBusy(String carId) {
        for (JsonObject o : orders) {
            int s = num(o, "state").intValue();
            if (carId.equals(str(o, "carId")) && (s == REQUESTED || s == STARTED || s == TERMINATING)) return true;
        }
        return false;
    }

    /** Nearest park within maxMeters of the point, or null. */
    public JsonObject parkNear(double lat, double lng, double maxMeters) {
        JsonObject best = null;
        double bestD = maxMeters;
        for (JsonObject p : parks.values()) {
            double d = distance(lat, lng, num(p, "latitude").doubleValue(), num(p, "longitude").doubleValue());
            if (d <= bestD) { bestD = d; best = p; }
        }
        return best;
    }

    public int carsInPark(int parkId) {
        int n = 0;
        for (JsonObject c : cars.values()) if (num(c, "parkId").intValue() == parkId) n++;
        return n;
    }

    public JsonObject areaContaining(double lat, double lng) {
        for (JsonElement a : seed.getAsJsonArray("areas")) {
            if (inPolygon(lat, lng, a.getAsJsonObject().getAsJsonArray("polygon"))) return a.getAsJsonObject();
        }
        return null;
    }

    // ---- money ----

    /** Changes the user's balance and writes a balance record (type 1 rental, 2 share revenue, 3 purchase, 4 recharge, 8 task revenue). */
    public void addBalance(JsonObject user, double amount, int type, String desp) {
        user.addProperty("balance", round2(num(user, "balance").doubleValue() + amount));
        record(user, "records", amount, type, desp);
    }

    public void record(JsonObject user, String list, double amount, int type, String desp) {
        JsonObject r = new JsonObject();
        r.addProperty("createTime", now());
        r.addProperty("amount", round2(amount));
        r.addProperty("type", type);
        r.addProperty("desp", desp);
        user.getAsJsonArray(list).add(r);
    }

    public JsonObject coupon(JsonObject user, String couponId) {
        for (JsonElement c : user.getAsJsonArray("coupons")) {
            JsonObject co = c.getAsJsonObject();
            if (str(co, "couponId").equals(couponId)) return co;
        }
        return null;
    }

    public boolean couponUsable(JsonObject c, double fee) {
        return !c.get("used").getAsBoolean() && num(c, "overdueTime").longValue() * 1000 > now() && fee >= num(c, "minFee").doubleValue();
    }

    public JsonObject addCoupon(JsonObject user, double value, String desc, int days) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", String.valueOf(nextId()));
        c.addProperty("couponBalance", value);
        c.addProperty("minFee", 0.0);
        c.addProperty("usageDesc", desc);
        long exp = now() + days * 86400000L;
        c.addProperty("couponExpDate", now());
        c.addProperty("overdueTime", exp / 1000);
        c.addProperty("used", false);
        user.getAsJsonArray("coupons").add(c);
        return c;
    }

    public void message(JsonObject user, int type, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        m.addProperty("read", false);
        user.getAsJsonArray("messages").add(m);
    }

    /** Deposit status as the app reads it: 1 paid (or free), 0 none, 2 not enough. */
    public int depositStatus(JsonObject user) {
        double deposit = num(user, "deposit").doubleValue();
        if (bool(user, "depositFree") || deposit >= num(seed, "depositAmount").doubleValue()) return 1;
        return deposit > 0 ? 2 : 0;
    }

    // ---- fees ----

    /** Computes the order's fees up to its stop time (or now while it runs) into feeDetail. */
    public JsonObject fees(JsonObject o) {
        JsonObject car = cars.get(str(o, "carId"));
        JsonObject type = carTypes.get(str(car, "carTypeCode"));
        JsonObject plan = plan(car, str(o, "priceCode"));
        long stop = o.has("stopTime") && num(o, "stopTime").longValue() > 0 ? num(o, "stopTime").longValue() : now();
        long ms = Math.max(0, stop - num(o, "startTime").longValue());
        double km = Math.max(0, (o.has("endMileage") && num(o, "state").intValue() != STARTED ? num(o, "endMileage").doubleValue()
                : num(car, "mileage").doubleValue()) - num(o, "startMileage").doubleValue());
        double timePrice = Double.parseDouble(str(plan, "timePrice"));
        double mileagePrice = Double.parseDouble(str(plan, "mileagePrice"));
        String unit = str(plan, "timeFeeUnit");
        double unitMs = "天".equals(unit) ? 86400000.0 : "小时".equals(unit) ? 3600000.0 : 60000.0;
        long units = Math.max(1, (long) Math.ceil(ms / unitMs));
        long hours = Math.max(1, (long) Math.ceil(ms / 3600000.0));
        long days = Math.max(1, (long) Math.ceil(ms / 86400000.0));
        double basePrice = num(type, "baseServicePrice").doubleValue();
        double baseCap = num(type, "dailyBaseServicePrice").doubleValue();
        boolean free = bool(o, "free");
        double timeFee = free ? 0 : round2(units * timePrice);
        double mileageFee = free ? 0 : round2(km * mileagePrice);
        double baseFee = free ? 0 : Math.min(hours * basePrice, days * baseCap);
        JsonObject startPark = parks.get(num(o, "startParkId").intValue());
        JsonObject stopPark = parks.get(num(o, "stopParkId").intValue());
        double pickUpFee = free || startPark == null ? 0 : num(startPark, "pickUpFee").doubleValue();
        double parkingFee = free || stopPark == null ? 0 : num(stopPark, "parkingFee").doubleValue();
        double superStopFee = free || !bool(o, "superStop") ? 0 : 20.0;
        JsonObject d = new JsonObject();
        d.addProperty("dailyPrice", "天".equals(unit) ? timePrice : 0);
        d.addProperty("nightPrice", 0.0);
        d.addProperty("timePrice", timePrice);
        d.addProperty("hourPrice", "小时".equals(unit) ? timePrice : 0);
        d.addProperty("mileagePrice", mileagePrice);
        d.addProperty("nighFee", 0.0);
        d.addProperty("dailyRate", 0.0);
        d.addProperty("mileageFee", mileageFee);
        d.addProperty("timeFee", timeFee);
        d.addProperty("dayFee", "天".equals(unit) ? timeFee : 0);
        d.addProperty("extendFee", 0.0);
        d.addProperty("rentMinRate", 0.0);
        d.addProperty("feeMethod", str(plan, "priceCodeTypeName"));
        d.addProperty("timeFeeUnitName", str(plan, "timeFeeUnitName"));
        d.addProperty("timeFeeUnit", unit);
        d.addProperty("mileageFeeUnitName", str(plan, "mileageFeeUnitName"));
        d.addProperty("baseServiceFee", round2(baseFee));
        d.addProperty("baseServicePrice", basePrice);
        d.addProperty("residualTime", 0.0);
        d.addProperty("packageTime", 0.0);
        d.addProperty("userCouponTime", 0.0);
        d.addProperty("residualServiceTime", 0.0);
        d.addProperty("totalFee", round2(timeFee + mileageFee + baseFee + pickUpFee + parkingFee + superStopFee));
        d.addProperty("pickUpFee", pickUpFee);
        d.addProperty("parkingFee", parkingFee);
        d.addProperty("superStopFee", superStopFee);
        d.addProperty("km", km);
        return d;
    }

    // ---- geometry ----

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Ray casting over [lat, lng] vertices. */
    public static boolean inPolygon(double lat, double lng, JsonArray polygon) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double yi = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), xi = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), xj = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    // ---- json helpers ----

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static Number num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    public static double round2(double v) { return Math.round(v * 100) / 100.0; }
}

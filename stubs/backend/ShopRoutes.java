/*
 * Stand-in backend, part of BackendServer: what spends and earns points — coupons and their exchange, my coupons
 * (give, redeem, history), point cards and their gifts, games and their gifts, bonus and cost history, invoices.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.*;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        // ---- coupons
        s.on("coupon/search", c -> {
            Member m = s.guest(c);
            List<JsonObject> items = filter(filter(online(s.list("coupons")), c.body, "brand_id", "brand_id"), c.body, "category_coupon_id", "_category");
            JsonArray out = s.page(c, items);
            for (JsonElement e : out) couponState(e.getAsJsonObject(), find(items, str(e.getAsJsonObject(), "id")), m);
            return obj("coupons", out);
        });
        s.on("coupon/detail", c -> {
            Member m = s.guest(c);
            JsonObject coupon = s.find("coupons", str(c.body, "id"));
            String why = whyNot(m, coupon, 1);
            return obj("coupon_detail", couponState(pub(coupon), coupon, m), "coupon_is_can_exchange", why == null,
                    "coupon_exchange_description", why == null ? "Exchange for " + str(coupon, "coupon_points") : why);
        });
        s.on("coupon/exchange", c -> exchange(s, c, 1, COUPON_NO_POINTS));
        s.on("coupon/multipleexchange", c -> exchange(s, c, Math.max(1, num(c.body, "quantity")), MULTI_NO_POINTS));
        // ---- my coupons
        s.on("member/coupon_search", c -> obj("my_coupon_list", s.page(c, expire(s.member(c)).myCoupons)));
        s.on("member/coupon_history", c -> obj("my_coupon_history", s.page(c, expire(s.member(c)).couponHistory)));
        s.on("member/coupon_detail", c -> {
            Member m = expire(s.member(c));
            JsonObject mc = mine(m.myCoupons, str(c.body, "my_coupon_id"), false);
            return obj("my_coupon_info", pub(mc != null ? mc : mine(m.couponHistory, str(c.body, "my_coupon_id"), true)));
        });
        s.on("member/coupon_history_detail", c -> {
            JsonObject mc = mine(s.member(c).couponHistory, str(c.body, "my_coupon_id"), true);
            return obj("my_coupon_history_info", pub(mc), "redeem_code", str(mc, "_redeem_code"));
        });
        s.on("member/coupon_code", c -> {
            JsonObject mc = mine(expire(s.member(c)).myCoupons, str(c.body, "my_coupon_id"), true);
            return obj("coupon_extra_info", extra(s, mc), "my_coupon_info", pub(mc), "redeem_code", str(mc, "_redeem_code"));
        });
        s.on("member/coupon_give", c -> {
            Member m = expire(s.member(c));
            JsonObject mc = mine(m.myCoupons, str(c.body, "my_coupon_id"), true);
            Member to = s.byId(str(c.body, "member_id"));
            if (to == null) throw new Fault(UNKNOWN_MEMBER, "No member has this account.");
            if (to == m) throw new Fault(BAD_REQUEST, "You can't give a coupon to yourself.");
            JsonObject copy = mc.deepCopy();
            m.myCoupons.remove(mc);
            state(mc, 3, "Given", "Given on", now());
            m.couponHistory.add(0, mc);
            copy.addProperty("id", s.nextId("MC"));
            copy.addProperty("obtain_datetime", now());
            copy.addProperty("_redeem_code", String.format("%010d", Math.abs(s.random.nextLong()) % 10000000000L));
            to.myCoupons.add(0, copy);
            s.push(to.mobile(), "You got a coupon", str(m.info, "name") + " gave you: " + str(mc, "title"), "mycoupon/" + str(copy, "id"));
            c.rm = "The coupon was given to " + to.mobile() + ".";
            return new JsonObject();
        });
        s.on("member/self_redeem", c -> {
            Member m = expire(s.member(c));
            JsonObject mc = mine(m.myCoupons, str(c.body, "my_coupon_id"), true);
            JsonObject store = null;
            for (JsonObject st : s.list("stores")) {
                if (str(st, "_pin").equals(str(c.body, "redeem_code")) && str(st, "brand_id").equals(str(mc, "brand_id"))) store = st;
            }
            if (store == null) throw new Fault(WRONG_STORE_CODE, "The store code is wrong.");
            m.myCoupons.remove(mc);
            state(mc, 2, "Used", "Used on", now());
            mc.addProperty("manually_redeemed", true);
            mc.addProperty("store_name", str(store, "store_name"));
            m.couponHistory.add(0, mc);
            c.rm = "Redeemed at " + str(store, "store_name") + ".";
            return obj("coupon_extra_info", extra(s, mc), "my_coupon_info", pub(mc));
        });
        s.on("member/coupon_limit", c -> {
            int count = expire(s.member(c)).myCoupons.size();
            return obj("count", String.valueOf(count), "isShowLimitAlert", count >= num(s.settings(), "my_coupon_limit"));
        });
        // ---- point cards
        s.on("point_card/search", c -> {
            s.guest(c);
            return obj("pointcard_event_list", s.page(c, filter(s.list("point_cards"), c.body, "brand_id", "brand_id")));
        });
        s.on("point_card/detail", c -> {
            Member m = s.guest(c);
            JsonObject card = s.find("point_cards", str(c.body, "pointcard_event_id"));
            String id = str(card, "id");
            List<Integer> giftPoints = new ArrayList<>();
            for (JsonObject g : gifts(s, id)) giftPoints.add(num(g, "redeem_points"));
            giftPoints.sort(null);
            return obj("alert", alert(card, m), "pointcard_event_detail", pub(card), "max_points", num(card, "_max_points"),
                    "current_points", m == null ? 0 : m.stamps.getOrDefault(id, 0),
                    "accumlated_points", String.valueOf(m == null ? 0 : m.stampsEarned.getOrDefault(id, 0)), "get_gift_points", giftPoints);
        });
        s.on("point_card/check", c -> obj("alert", alert(s.find("point_cards", str(c.body, "pointcard_event_id")), s.member(c))));
        s.on("point_card/search_gift", c -> {
            Member m = s.guest(c);
            String event = str(c.body, "pointcard_event_id");
            int have = m == null ? 0 : m.stamps.getOrDefault(event, 0);
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            List<JsonObject> items = gifts(s, event);
            for (JsonObject g : s.slice(c, items)) sections.computeIfAbsent(str(g, "_section"), k -> new JsonArray()).add(gift(g, have));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : sections.entrySet()) out.add(obj("section_title", e.getKey(), "pointcard_gift", e.getValue()));
            return obj("current_points", have, "pointcard_gift_section", out);
        });
        s.on("point_card/gift_detail", c -> {
            Member m = s.guest(c);
            JsonObject g = s.find("point_card_gifts", str(c.body, "pointcard_gift_id"));
            return obj("pointcard_gift_detail", gift(g, m == null ? 0 : m.stamps.getOrDefault(str(g, "_event"), 0)));
        });
        s.on("point_card/exchange", c -> {
            Member m = s.member(c);
            JsonObject g = s.find("point_card_gifts", str(c.body, "pointcard_gift_id"));
            JsonObject card = s.find("point_cards", str(g, "_event"));
            int need = num(g, "redeem_points"), have = m.stamps.getOrDefault(str(card, "id"), 0);
            if (have < need) {
                c.rc = GIFT_NO_POINTS;
                c.rm = "You need " + need + " stamps for this gift and have " + have + ".";
                return JsonNull.INSTANCE;
            }
            JsonObject h = s.addStamps(m, card, -need, "Exchange");
            JsonObject mc = s.giveCoupon(m, g, "pointcard");
            h.addProperty("exchange_name", str(g, "title"));
            h.addProperty("coupon_id", str(mc, "id"));
            return obj("pointcard_history_info", pub(h));
        });
        s.on("point_card/history", c -> {
            Member m = s.member(c);
            List<JsonObject> items = filter(m.cardHistory, c.body, "pointcard_event_id", "_event");
            return obj("pointcard_history", s.byMonth(c, items, "transaction_datetime", "pointcard_history_info"));
        });
        // ---- games
        s.on("game/search", c -> {
            JsonArray out = pubAll(s.list("games"));
            if (!bool(c.body, "full_content")) for (JsonElement e : out) e.getAsJsonObject().remove("content");
            return obj("game_list", out);
        });
        s.on("game/detail", c -> obj("game_detail", pub(s.find("games", str(c.body, "game_id")))));
        s.on("game/check", c -> {
            Member m = s.member(c);
            JsonObject game = s.find("games", str(c.body, "game_id"));
            boolean daily = "1".equals(str(game, "redeem_type"));   // as GameDetailActivity: 1 once a day, 2 costs redeem_points
            int cost = daily ? 0 : num(game, "redeem_points");
            if (!bool(game, "_open")) {
                c.rc = GAME_CLOSED;
                c.rm = str(game, "title") + " is not open yet.";
            } else if (daily && today().equals(m.playedOn.get(str(game, "id")))) {
                c.rc = GAME_CLOSED;
                c.rm = "You have played " + str(game, "title") + " today. Come back tomorrow.";
            } else if (m.points < cost) {
                c.rc = GAME_NO_POINTS;
                c.rm = "You need " + cost + " points to play and have " + m.points + ".";
            } else {
                play(s, m, game, daily);
            }
            return new JsonObject();
        });
        s.on("game/gift_list", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : s.list("game_gifts")) if (str(g, "_game").equals(str(c.body, "game_id"))) items.add(g);
            return obj("game_gift_list", s.page(c, items));
        });
        s.on("game/gift_detail", c -> obj("game_gift_detail", pub(s.find("game_gifts", str(c.body, "gift_id")))));
        s.on("game/gift_history", c -> obj("game_gift_history_info", s.page(c, s.member(c).gameGifts)));
        s.on("game/point_history", c -> obj("game_point_history", s.byMonth(c, s.member(c).gamePoints, "_date", "game_point_history_info")));
        // ---- points and spending
        s.on("bonus/history", c -> obj("bonus_history", s.byMonth(c, s.member(c).bonus, "transaction_datetime", "bonus_history_info")));
        s.on("member/cost", c -> {
            Member m = s.member(c);
            JsonArray months = s.byMonth(c, m.costs, "_date", "transaction_history_info");
            int total = 0, found = 0;
            for (JsonObject t : m.costs) total += num(t, "cost");
            for (JsonElement month : months) {
                for (JsonElement t : month.getAsJsonObject().getAsJsonArray("transaction_history_info")) found += num(t.getAsJsonObject(), "cost");
            }
            return obj("transaction_data", obj("total_cost", String.valueOf(total), "search_cost", String.valueOf(found)), "transaction_history", months);
        });
        s.on("member/addinvoice", c -> {
            Member m = s.member(c);
            String no = str(c.body, "receipt_number").toUpperCase().replace("-", "");
            int cost = num(c.body, "cost");
            if (!no.matches("[A-Z]{2}[0-9]{8}")) throw new Fault(BAD_REQUEST, "The invoice number is not valid.");
            if (!str(c.body, "rand_code").matches("[0-9]{4}")) throw new Fault(BAD_REQUEST, "The random code must be 4 digits.");
            if (cost <= 0) throw new Fault(BAD_REQUEST, "Please enter the amount.");
            for (Member o : s.members) for (JsonObject t : o.costs) if (no.equals(str(t, "_receipt"))) throw new Fault(BAD_REQUEST, "This invoice is already registered.");
            int year = num(c.body, "year");   // the scanned QR code gives the ROC year (115 = 2026), hand input the year
            String date = (year < 1911 ? year + 1911 : year) + "/" + str(c.body, "month") + "/" + str(c.body, "day");
            JsonArray detail = new JsonArray();
            detail.add(obj("title", "Invoice", "message", no));
            detail.add(obj("title", "Date", "message", date));
            JsonObject t = obj("id", s.nextId("T"), "brand_id", str(s.list("brands").get(0), "id"), "cost", String.valueOf(cost), "detail", detail,
                    "transaction_items", new JsonArray(), "_receipt", no, "_date", date + now().substring(10));
            m.costs.add(0, t);
            int pts = cost / Math.max(1, num(s.settings(), "dollars_per_point"));
            if (pts > 0) s.addPoints(m, pts, 1, "Invoice " + no, "", "").add("transaction_datetime", t.get("_date"));
            for (JsonObject card : online(s.list("point_cards"))) if (cost >= 100) s.addStamps(m, card, cost / 100, "Invoice " + no);
            c.rm = "Invoice registered: " + pts + " points added.";
            return new JsonObject();
        });
        s.on("member/applyinvoice", c -> {
            Member m = s.member(c);
            String no = str(c.body, "Transaction_number");
            if (no.isEmpty() || num(c.body, "Transaction_amount") <= 0) throw new Fault(BAD_REQUEST, "Please enter the transaction number and amount.");
            for (JsonObject a : m.applied) if (no.equals(str(a, "Transaction_number"))) throw new Fault(BAD_REQUEST, "This transaction was already sent.");
            m.applied.add(0, obj("Branch", str(c.body, "Branch"), "status", 0, "Transaction_amount", str(c.body, "Transaction_amount"),
                    "Transaction_date", str(c.body, "Transaction_date"), "Transaction_number", no));
            return new JsonObject();
        });
        s.on("member/applyinvoicehistory", c -> obj("applyInvoiceHistory", pubAll(s.member(c).applied)));
    }

    /** coupon/exchange and coupon/MultipleExchange: spends points, puts the coupons into my coupons. */
    private static JsonElement exchange(BackendServer s, Call c, int quantity, int noPointsRc) {
        Member m = s.member(c);
        JsonObject coupon = s.find("coupons", str(c.body, "coupon_id"));
        String why = whyNot(m, coupon, quantity);
        int cost = num(coupon, "coupon_points_number") * quantity;
        if (why != null && m.points < cost) {
            c.rc = noPointsRc;
            c.rm = why;
            return JsonNull.INSTANCE;
        }
        if (why != null) throw new Fault(num(coupon, "_stock") < quantity ? SOLD_OUT : LIMIT_REACHED, why);
        coupon.addProperty("_stock", num(coupon, "_stock") - quantity);
        m.exchanged.merge(str(coupon, "id"), quantity, Integer::sum);
        JsonObject h = s.addPoints(m, -cost, 2, "Exchange", str(coupon, "title"), str(coupon, "id"));
        h.addProperty("brand_id", str(coupon, "brand_id"));
        h.addProperty("exchange_quantity", quantity);
        for (int i = 0; i < quantity; i++) s.giveCoupon(m, coupon, "coupon");
        c.rm = "Exchanged " + quantity + " x " + str(coupon, "title") + ".";
        return obj("bonus_history_info", pub(h));
    }

    /** Why the member can't exchange this many of the coupon (null if it can). */
    private static String whyNot(Member m, JsonObject coupon, int quantity) {
        int cost = num(coupon, "coupon_points_number") * quantity, limit = num(coupon, "exchange_limited");
        if (m == null) return "Please log in to exchange this coupon.";
        if (num(coupon, "_stock") < quantity) return "This coupon is sold out.";
        if (limit > 0 && m.exchanged.getOrDefault(str(coupon, "id"), 0) + quantity > limit) return "You can exchange this coupon " + limit + " time(s) only.";
        if (m.points < cost) return "Not enough points: this needs " + cost + " and you have " + m.points + ".";
        return null;
    }

    private static JsonObject couponState(JsonObject out, JsonObject coupon, Member m) {
        boolean soldOut = num(coupon, "_stock") <= 0;
        out.addProperty("coupon_states", soldOut ? 2 : 1);
        out.addProperty("coupon_states_name", soldOut ? "Sold out" : m != null && m.points < num(coupon, "coupon_points_number") ? "Not enough points" : "Available");
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (str(o, "id").equals(id)) return o;
        return new JsonObject();
    }

    /** Items between their online and offline time. */
    static List<JsonObject> online(List<JsonObject> items) {
        String now = now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            String on = any(o, "online_datetime", "event_start_datetime"), off = any(o, "offline_datetime", "event_end_datetime");
            if ((on.isEmpty() || on.compareTo(now) <= 0) && (off.isEmpty() || off.compareTo(now) >= 0)) out.add(o);
        }
        return out;
    }

    /** Moves my coupons past their end date into the history. */
    private static Member expire(Member m) {
        for (Iterator<JsonObject> it = m.myCoupons.iterator(); it.hasNext(); ) {
            JsonObject mc = it.next();
            if (str(mc, "redeem_end_date").compareTo(today()) < 0) {
                it.remove();
                state(mc, 4, "Expired", "Expired on", str(mc, "redeem_end_date"));
                m.couponHistory.add(0, mc);
            }
        }
        return m;
    }

    private static JsonObject mine(List<JsonObject> list, String id, boolean required) {
        for (JsonObject mc : list) if (str(mc, "id").equals(id)) return mc;
        if (required) throw new Fault(NOT_FOUND, "This coupon is not in your coupons.");
        return null;
    }

    private static JsonObject extra(BackendServer s, JsonObject mc) {
        JsonObject src = null;
        for (JsonObject o : s.list("coupons")) if (str(o, "id").equals(str(mc, "_source"))) src = o;
        return obj("type", str(mc, "coupon_type"), "sketch", str(mc, "title"), "redeem_code", str(mc, "_redeem_code"),
                "discount_amount", src == null ? 0 : num(src, "coupon_points_number"), "min_consume", "0", "max_coupon", 1,
                "commodity_promotion", new JsonArray());
    }

    private static List<JsonObject> gifts(BackendServer s, String event) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.list("point_card_gifts")) if (str(g, "_event").equals(event)) out.add(g);
        return out;
    }

    private static JsonObject gift(JsonObject g, int have) {
        JsonObject out = pub(g);
        boolean enough = have >= num(g, "redeem_points");
        out.addProperty("redeem_button_enable", enough);
        out.addProperty("redeem_button_title", enough ? "Exchange" : "Not enough stamps");
        return out;
    }

    private static JsonElement alert(JsonObject card, Member m) {
        if (m == null) return obj("title", "Point card", "message", "Log in to collect stamps.");
        if (online(Collections.singletonList(card)).isEmpty()) return obj("title", "Point card", "message", "This event is over.");
        return JsonNull.INSTANCE;
    }

    /**
     * game/check passed: a daily game is played for today, a points game costs its points (a cost line of the point
     * history, whose count the app prints with its minus); either wins the next prize of its gift list.
     */
    private static void play(BackendServer s, Member m, JsonObject game, boolean daily) {
        int cost = num(game, "redeem_points");
        JsonArray detail = new JsonArray();
        detail.add(obj("title", "Game", "message", str(game, "title")));
        detail.add(obj("title", "Time", "message", now()));
        if (daily) {
            m.playedOn.put(str(game, "id"), today());
        } else {
            s.addPoints(m, -cost, 3, "Game", str(game, "title"), "");
            m.gamePoints.add(0, obj("id", s.nextId("G"), "brand_id", str(game, "brand_id"), "points_type", 2,
                    "points_count", String.valueOf(cost), "detail", detail, "_date", now()));
        }
        List<JsonObject> prizes = new ArrayList<>();
        for (JsonObject g : s.list("game_gifts")) if (str(g, "_game").equals(str(game, "id"))) prizes.add(g);
        if (prizes.isEmpty()) return;
        JsonObject prize = prizes.get(m.gamePlays++ % prizes.size());
        JsonArray won = detail.deepCopy();
        won.add(obj("title", "Prize", "message", str(prize, "title")));
        m.gameGifts.add(0, obj("id", s.nextId("GG"), "brand_id", str(prize, "brand_id"), "content", str(prize, "title"), "detail", won));
        s.giveCoupon(m, prize, "game");
    }
}

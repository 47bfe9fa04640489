/*
 * Stand-in backend, part of BackendServer: what the app lists and looks up — stores, brands, categories, counters,
 * news, cover stories, DMs, attractions, menus, settings, cooperative partners — and the Base_API (mmrmnetwork)
 * calls of BrandService and StoreService, whose bodies are GeneralSignBody-wrapped.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.BackendServer.*;

final class InfoRoutes {

    private InfoRoutes() {
    }

    /** The DM pages' pictures are served by this stand-in (BackendServer.page): their seed urls are relative to it. */
    private static JsonArray pageUrls(BackendServer s, JsonArray dms) {
        for (JsonElement d : dms) {
            for (JsonElement p : d.getAsJsonObject().getAsJsonArray("edm_image_info")) {
                JsonObject img = p.getAsJsonObject().getAsJsonObject("feature_image");
                img.addProperty("url", s.url() + str(img, "url"));
            }
        }
        return dms;
    }

    static void register(BackendServer s) {
        s.on("store/search", c -> full(c, pubAll(stores(s, c.body))));
        s.on("store/detail", c -> obj("store_info", pub(s.find("stores", str(c.body, "id")))));
        s.on("store/getallstorename", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : filter(s.list("brands"), c.body, "brand_id", "id")) {
                JsonArray names = new JsonArray();
                for (JsonObject st : s.list("stores")) if (str(st, "brand_id").equals(str(b, "id"))) names.add(obj("id", str(st, "id"), "title", str(st, "store_name")));
                out.add(obj("brand_id", str(b, "id"), "allStoreName", names));
            }
            return out;
        });
        s.on("brand/search", c -> obj("brand_info", pubAll(s.list("brands"))));
        s.on("category/search", c -> obj("category", s.seed.get("categories")));
        s.on("counter/category", c -> {
            JsonArray type = new JsonArray(), floor = new JsonArray();
            for (JsonObject k : byBrand(s.list("counter_categories"), str(c.body, "brand_id"))) ("floor".equals(str(k, "_kind")) ? floor : type).add(pub(k));
            return obj("counter_category", obj("type", type, "floor", floor));
        });
        s.on("counter/search", c -> {
            String word = str(c.body, "keyword").toLowerCase();
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject k : filter(filter(byBrand(s.list("counters"), str(c.body, "brand_id")), c.body, "floor_id", "_floor"), c.body, "category_id", "_type")) {
                if (word.isEmpty() || (str(k, "name") + " " + str(k, "content")).toLowerCase().contains(word)) hit.add(k);
            }
            return obj("counter_info", s.page(c, hit));
        });
        s.on("counter/detail", c -> obj("counter_detail", pub(s.find("counters", str(c.body, "id")))));
        s.on("news/search", c -> s.page(c, articles(s, "news", c.body, "category_news_id")));
        s.on("news/detail", c -> obj("news_detail", detail(s, "news", str(c.body, "id"))));
        s.on("cover_story/search", c -> s.page(c, articles(s, "cover_stories", c.body, "category_store_id")));
        s.on("cover_story/detail", c -> obj("cover_detail", detail(s, "cover_stories", str(c.body, "id"))));
        s.on("edm/search", c -> obj("edm_list", pageUrls(s, pubAll(ShopRoutes.online(filter(s.list("dms"), c.body, "brand_id", "brand_id"))))));
        s.on("attractions/map", c -> obj("attraction_map", pubAll(byBrand(s.list("attractions"), str(c.body, "brand_id")))));
        s.on("menu/search", c -> menus(s, c));
        s.on("menu/searchmultiple", c -> menus(s, c));
        s.on("config/list", c -> obj("config_info", pubAll(filter(s.list("configs"), c.body, "keys", "key"))));
        s.on("config/function", c -> obj("function_info", pubAll(s.list("functions"))));
        // cooperative partners: bind sends a code, verify checks it, unbind drops the link
        s.on("cooperative/search", c -> {
            Member m = s.guest(c);
            JsonArray out = new JsonArray();
            for (JsonObject co : s.list("cooperatives")) out.add(coop(co, m));
            return obj("cooperative_list", out);
        });
        s.on("cooperative/detail", c -> obj("cooperative_info", coop(s.find("cooperatives", str(c.body, "cooperative_id")), s.guest(c))));
        s.on("cooperative/bind", c -> {
            Member m = s.member(c);
            String id = str(s.find("cooperatives", str(c.body, "cooperative_id")), "id");
            if (m.coop.getOrDefault(id, 0) == 2) throw new Fault(BAD_REQUEST, "This partner is already linked.");
            m.coop.put(id, 1);
            c.rm = s.sendCode(m, "coop:" + id, m.mobile());
            return obj("cooperative_id", id);
        });
        s.on("cooperative/verify", c -> {
            Member m = s.member(c);
            String id = str(s.find("cooperatives", str(c.body, "cooperative_id")), "id");
            if (!("coop:" + id).equals(m.codeFor)) throw new Fault(WRONG_CODE, "Please link the partner first.");
            s.checkCode(m, str(c.body, "code"));
            m.coop.put(id, 2);
            c.rm = "The partner is linked.";
            return new JsonObject();
        });
        s.on("cooperative/unbind", c -> {
            Member m = s.member(c);
            String id = str(s.find("cooperatives", str(c.body, "cooperative_id")), "id");
            if (m.coop.getOrDefault(id, 0) == 0) throw new Fault(BAD_REQUEST, "This partner is not linked.");
            m.coop.put(id, 0);
            c.rm = "The partner is unlinked.";
            return new JsonObject();
        });
        // Base_API (mmrmnetwork) calls: numeric ids, GeneralSignBody in, rc "C01" out
        s.onSigned("brand/search_brand", c -> obj("brand_ids", ids(s.list("brands"), "id")));
        s.onSigned("brand/brand_information", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : filter(s.list("brands"), c.body, "brand_ids", "id")) {
                JsonObject tel = b.getAsJsonObject("tel");
                boolean menu = !byBrand(s.list("menus"), str(b, "id")).isEmpty();
                out.add(obj("brand_id", num(b, "id"), "brand_code", str(b, "_code"), "title", str(b, "name"), "summary", str(b, "summary"),
                        "content", bool(c.body, "full_info") ? str(b, "content") : "", "address", str(b, "address"),
                        "tel", str(tel, "area_code") + str(tel, "number"), "email", str(b.getAsJsonObject("advice"), "email_address"),
                        "feature_image", b.getAsJsonObject("icons").get("feature_image"), "location", b.get("location"),
                        "meta", new JsonArray(), "external_meta", new JsonArray(), "brand_has_menu", menu));
            }
            return obj("brand_information", out);
        });
        s.onSigned("store/search_store", c -> {
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject st : filter(s.list("stores"), c.body, "brand_ids", "brand_id")) {
                if ((str(c.body, "city").isEmpty() || str(c.body, "city").equals(str(st, "_city")))
                        && (str(c.body, "district").isEmpty() || str(c.body, "district").equals(str(st, "_district")))) hit.add(st);
            }
            return obj("store_ids", ids(hit, "id"));
        });
        s.onSigned("store/store_information", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : filter(s.list("stores"), c.body, "store_ids", "id")) {
                JsonObject tel = st.getAsJsonObject("tel");
                out.add(obj("store_id", num(st, "id"), "brand_id", num(st, "brand_id"), "title", str(st, "store_name"), "address", str(st, "address"),
                        "city", str(st, "_city"), "district", str(st, "_district"), "code", str(st, "id"), "content", str(st, "content"),
                        "tel", str(tel, "area_code") + str(tel, "number"), "email", "", "location", st.get("location"),
                        "images", new JsonArray(), "meta", new JsonArray(), "external_meta", new JsonArray()));
            }
            return obj("store_information", out);
        });
        for (String kind : new String[]{"coupon", "privilege", "voucher"}) {
            s.onSigned("store/search_" + kind + "_available_store", c -> {
                JsonObject coupon = s.find("coupons", str(c.body, kind + "_id"));
                return obj("all_brands_avaliable", false, "store_ids", coupon.get("_store_ids"));
            });
        }
    }

    private static List<JsonObject> stores(BackendServer s, JsonObject body) {
        return filter(filter(filter(s.list("stores"), body, "brand_id", "brand_id"), body, "area_id", "_area_id"), body, "tag_id", "_tag_ids");
    }

    /** Leaves "content" out of list items unless the body asks for full_content. */
    private static JsonArray full(Call c, JsonArray items) {
        if (!bool(c.body, "full_content")) for (JsonElement e : items) e.getAsJsonObject().remove("content");
        return items;
    }

    private static List<JsonObject> byBrand(List<JsonObject> items, String brand) {
        if (brand.isEmpty()) return items;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (brand.equals(any(o, "_brand", "brand_id"))) out.add(o);
        return out;
    }

    /** News or cover stories of the body's brands/categories, online, sticky ones first, newest first. */
    private static List<JsonObject> articles(BackendServer s, String coll, JsonObject body, String categoryKey) {
        List<JsonObject> out = new ArrayList<>(filter(filter(ShopRoutes.online(s.list(coll)), body, "brand_id", "brand_id"), body, categoryKey, "_category"));
        out.sort((a, b) -> bool(a, "sticky") != bool(b, "sticky") ? (bool(a, "sticky") ? -1 : 1) : str(b, "publish_date").compareTo(str(a, "publish_date")));
        return out;
    }

    /** One article, counted as read once more, with the ids of its neighbours in the list. */
    private static JsonObject detail(BackendServer s, String coll, String id) {
        JsonObject item = s.find(coll, id);
        item.addProperty("read_count", num(item, "read_count") + 1);
        List<JsonObject> all = articles(s, coll, new JsonObject(), "-");
        JsonObject out = pub(item);
        int i = all.indexOf(item);
        out.addProperty("pre_page_id", i > 0 ? str(all.get(i - 1), "id") : "");
        out.addProperty("next_page_id", i >= 0 && i + 1 < all.size() ? str(all.get(i + 1), "id") : "");
        return out;
    }

    private static JsonElement menus(BackendServer s, Call c) {
        return pubAll(filter(byBrand(s.list("menus"), str(c.body, "brand_id")), c.body, "menu_id", "id"));
    }

    private static JsonObject coop(JsonObject co, Member m) {
        int st = m == null ? 0 : m.coop.getOrDefault(str(co, "id"), 0);
        JsonObject out = pub(co);
        out.addProperty("status", st);
        out.addProperty("status_name", st == 2 ? "Linked" : st == 1 ? "Waiting for the code" : "Not linked");
        return out;
    }

    private static JsonArray ids(List<JsonObject> items, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(num(o, field));
        return out;
    }
}

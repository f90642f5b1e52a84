/*
 * Local stand-in for the shop's REST API server: its in-memory state (catalog from shop.json, users, carts, orders)
 * and the JSON views of it in the shapes the app's models read. Totals are always computed from the cart.
 */
package stubs.server;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static stubs.server.ShopServer.*;

final class Shop {
    static final int USA = 226, SOLD_OUT = 4, PRE_ORDER = 3;

    /** Product, Variant, Combo, Review and User are read from shop.json by Gson. */
    static final class Product {
        int id, man, images;
        String name, url, sub, overview;
        boolean spool, gift;
        List<Variant> variants;
        List<List<String>> features, specs;
        List<Review> reviews = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();

        List<Combo> combos() {
            List<Combo> all = new ArrayList<>();
            for (Variant v : variants) all.addAll(v.combos);
            return all;
        }
    }

    static final class Variant {
        int id;
        String name, url;
        List<Combo> combos;
        transient Product p;

        /** The first combination that is not sold out (else the first). */
        Combo main() {
            for (Combo c : combos) if (c.state != SOLD_OUT) return c;
            return combos.get(0);
        }
    }

    static final class Combo {
        int id, state = 1;
        double price, reg;
        boolean custom;
        @SerializedName("p") Map<String, String> params;
        transient Variant v;

        Product p() { return v.p; }
    }

    static final class Review {
        int id, uid, rating, variant;
        String title, text, by, status = "Approved";
        transient Variant v;
    }

    static final class User {
        int id, blog, answers;
        String email, password, name, surname, newEmail = "", code, reset, agreement;
        boolean marketing;
        double credit;
        JsonObject address;
        Cart cart = new Cart();
        Checkout co = new Checkout();
        Set<Integer> wish = new LinkedHashSet<>();
        List<JsonObject> ship = new ArrayList<>(), bill = new ArrayList<>(), cards = new ArrayList<>(), pushTokens = new ArrayList<>();
    }

    /** One cart row: a combination, its quantity and unit price, the reels' lines (reel -> {line, double line}). */
    static final class Line {
        Combo c;
        int qty, saleId;
        double price;
        final TreeMap<Integer, int[]> spools = new TreeMap<>();
        final TreeMap<Integer, JsonObject> messages = new TreeMap<>();
    }

    static final class Cart {
        final List<Line> lines = new ArrayList<>();
        final List<String> giftCards = new ArrayList<>(), squareCards = new ArrayList<>();
        String coupon, zip;

        Line line(String id) {
            for (Line l : lines) if (String.valueOf(l.c.id).equals(id)) return l;
            throw notFound("id");
        }
    }

    static final class Checkout {
        JsonObject ship;
        boolean pickup;
        String pickupDate, email;
        int option = 1, payment;
        Integer card, bill;
    }

    static final class Order {
        int id, uid;
        JsonObject json;
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        final boolean mine;
        final String text;
        final long date;
        final List<String> images;
        boolean read;

        Comment(boolean mine, String text, long date, List<String> images) {
            this.mine = mine; this.text = text; this.date = date; this.images = images == null ? new ArrayList<>() : images; read = mine;
        }
    }

    static final class Totals {
        double sub, goods, coupon, sale, shipping, tax, beforeTax, beforeGift, gift, credit, total;
        int items;
        final Map<String, Double> giftUse = new LinkedHashMap<>();
    }

    final String host;
    final JsonObject data;
    final List<Product> products = new ArrayList<>();
    final Map<Integer, Combo> combos = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Cart guest = new Cart();
    final List<Order> orders = new ArrayList<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<String, Double> giftCards = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, int[]> payPal = new HashMap<>();
    String lastPayPalToken;
    int nextId = 5000, nextOrder = 1003;

    Shop(String host) {
        this.host = host;
        data = JsonParser.parseReader(new InputStreamReader(Shop.class.getResourceAsStream("shop.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("products")) {
            Product p = GSON.fromJson(e, Product.class);
            products.add(p);
            for (Variant v : p.variants) {
                v.p = p;
                for (Combo c : v.combos) { c.v = v; combos.put(c.id, c); }
            }
            for (Review r : p.reviews) { r.id = nextId++; r.v = variant(r.variant); reviews.add(r); }
        }
        for (JsonElement e : data.getAsJsonArray("gift_cards")) giftCards.put(str(e.getAsJsonObject(), "number"), e.getAsJsonObject().get("balance").getAsDouble());
        User u = GSON.fromJson(data.get("user"), User.class);
        users.put(u.id, u);
        for (List<JsonObject> book : List.of(u.ship, u.bill)) {
            JsonObject a = u.address.deepCopy();
            a.addProperty("id", nextId++);
            a.addProperty("is_default", true);
            book.add(a);
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject oo = e.getAsJsonObject();
            Cart c = new Cart();
            for (JsonElement i : oo.getAsJsonArray("items")) add(c, combo(i.getAsJsonArray().get(0).getAsInt()), i.getAsJsonArray().get(1).getAsInt(), 0, 0);
            for (JsonElement s : oo.getAsJsonArray("spools")) {
                JsonArray a = s.getAsJsonArray();
                c.line(a.get(0).getAsString()).spools.put(a.get(1).getAsInt(), new int[]{a.get(2).getAsInt(), 0});
            }
            Checkout co = new Checkout();
            co.ship = u.ship.get(0);
            Order o = buildOrder(oo.get("id").getAsInt(), u, c, co, totals(c, u, co), oo.get("date").getAsLong(), "Visa", "XXXXXXXXXXXX1111");
            String status = str(oo, "status");
            o.json.addProperty("order_status", status);
            JsonObject pkg = o.json.getAsJsonArray("packages").get(0).getAsJsonObject();
            pkg.addProperty("package_status", status);
            pkg.addProperty("tracking_num", str(oo, "tracking"));
            for (JsonElement ce : oo.getAsJsonArray("comments")) {
                JsonArray a = ce.getAsJsonArray();
                Comment cm = new Comment(a.get(0).getAsBoolean(), a.get(1).getAsString(), a.get(2).getAsLong(), null);
                cm.read = a.get(3).getAsBoolean();
                o.comments.add(cm);
            }
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }

    // ------------------------------------------------------------------------------------------------------------
    // Look-ups

    Combo combo(int id) {
        Combo c = combos.get(id);
        if (c == null) throw notFound("id");
        return c;
    }

    Combo combo(String id) {
        try {
            return combo((int) Double.parseDouble(id));
        } catch (NumberFormatException | NullPointerException e) {
            throw notFound("id");
        }
    }

    Variant variant(int id) {
        for (Product p : products) for (Variant v : p.variants) if (v.id == id) return v;
        throw notFound("variant_id");
    }

    Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        throw notFound("id");
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        throw notFound("order_id");
    }

    JsonObject category(Product p) {
        return category(p.sub);
    }

    /** The category that holds the subcategory with this uri. */
    JsonObject category(String sub) {
        for (JsonElement e : data.getAsJsonArray("categories"))
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subs"))
                if (s.getAsJsonArray().get(1).getAsString().equals(sub)) return e.getAsJsonObject();
        throw notFound("category");
    }

    int subId(String uri) {
        int i = 0;
        for (JsonElement e : data.getAsJsonArray("categories"))
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subs")) {
                i++;
                if (s.getAsJsonArray().get(1).getAsString().equals(uri)) return i;
            }
        return 0;
    }

    JsonArray manufacturer(int id) {
        for (JsonElement e : data.getAsJsonArray("manufacturers")) if (e.getAsJsonArray().get(0).getAsInt() == id) return e.getAsJsonArray();
        throw notFound("manufacturer");
    }

    /** [code, name] of a state id, or null. */
    JsonArray state(int id) {
        JsonArray states = data.getAsJsonArray("states");
        return id >= 1 && id <= states.size() ? states.get(id - 1).getAsJsonArray() : null;
    }

    /** [iso2, iso3, name] of a country id, or null. */
    JsonArray country(int id) {
        JsonArray countries = data.getAsJsonArray("countries");
        return id >= 1 && id <= countries.size() ? countries.get(id - 1).getAsJsonArray() : null;
    }

    /** [zip, city, state id] or null. */
    JsonArray zip(String zip) {
        for (JsonElement e : data.getAsJsonArray("zips")) if (e.getAsJsonArray().get(0).getAsString().equals(zip)) return e.getAsJsonArray();
        return null;
    }

    JsonObject coupon(String code) {
        for (JsonElement e : data.getAsJsonArray("coupons"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).uid == u.id) list.add(orders.get(i));
        return list;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Catalog views

    String img(String path) { return path == null || path.isEmpty() ? "" : host + "/img/" + path; }

    String imgUrl(Combo c) { return img(c.p().url + "-" + c.id + ".jpg"); }

    static String vap(Variant v) { return v.p.name + " " + v.name; }

    static String title(Combo c) {
        return vap(c.v) + (c.params.isEmpty() || c.p().gift ? "" : " (" + String.join(", ", c.params.values()) + ")");
    }

    static String label(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name.split("_")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString().replace("Lb Test", "Line Test");
    }

    double rating(Product p) {
        double sum = 0;
        int n = 0;
        for (Review r : reviews) if (r.v.p == p && r.status.equals("Approved")) { sum += r.rating; n++; }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    int reviewCount(Product p) {
        int n = 0;
        for (Review r : reviews) if (r.v.p == p && r.status.equals("Approved")) n++;
        return n;
    }

    static double min(Collection<Combo> cs) { return cs.stream().mapToDouble(c -> c.price).min().orElse(0); }

    static double max(Collection<Combo> cs) { return cs.stream().mapToDouble(c -> c.price).max().orElse(0); }

    JsonObject stock(int state) {
        JsonArray s = data.getAsJsonArray("stock").get(state - 1).getAsJsonArray();
        return obj("id", state, "state_combination", s.get(0).getAsString(), "color_state", s.get(1).getAsString());
    }

    JsonObject image(Combo c) {
        return obj("img_path", imgUrl(c), "combination_id", c.id, "variant_id", c.v.id,
                "product_id", c.p().id, "is_default_img", true);
    }

    /** The combination's image first, then the product's gallery. */
    List<JsonObject> gallery(Combo c) {
        List<JsonObject> list = new ArrayList<>(List.of(image(c)));
        for (int n = 1; n <= c.p().images; n++)
            list.add(obj("img_path", img(c.p().url + "-" + n + ".jpg"), "combination_id", 0,
                    "variant_id", c.v.id, "product_id", c.p().id, "is_default_img", false));
        return list;
    }

    /** ParamsItem list: one select per parameter name with the values the combinations have. */
    static List<JsonObject> params(Collection<Combo> cs) {
        Map<String, Set<String>> values = new LinkedHashMap<>();
        for (Combo c : cs) c.params.forEach((k, v) -> values.computeIfAbsent(k, x -> new LinkedHashSet<>()).add(v));
        List<JsonObject> list = new ArrayList<>();
        values.forEach((k, vs) -> {
            List<JsonObject> items = new ArrayList<>();
            for (String v : vs) items.add(obj("value", v, "order", String.valueOf(items.size() + 1)));
            list.add(obj("select_name", k, "select_label", label(k), "select_values", items));
        });
        return list;
    }

    static List<JsonObject> parameters(Combo c) {
        List<JsonObject> list = new ArrayList<>();
        c.params.forEach((k, v) -> list.add(obj("field", k, "label", label(k), "value", v)));
        return list;
    }

    List<JsonObject> features(Product p) {
        List<JsonObject> list = new ArrayList<>();
        for (List<String> f : p.features) list.add(obj("label", f.get(0), "value", f.get(1), "unit", ""));
        return list;
    }

    JsonObject combJson(Combo c, User u) {
        boolean save = c.reg > c.price;
        return obj("id", c.id, "price", c.price, "price_regular", c.reg > 0 ? c.reg : c.price, "price_save_amount", save ? c.reg - c.price : 0.0,
                "price_save_percent", save ? Math.round((c.reg - c.price) * 100 / c.reg) : 0, "state_combination", stock(c.state), "image", image(c),
                "combination_params", c.params, "is_need_line_spool", c.p().spool, "is_custom_giftcard", c.custom, "bulleted_features", features(c.p()),
                "shipping_duration", obj("id", 1, "shipping_duration", c.state == PRE_ORDER ? "Ships when available" : "Ships in 1-2 business days",
                        "url_shipping_duration", ""),
                "search_combination", title(c), "wish_list", u != null && u.wish.contains(c.id) ? 1 : null);
    }

    /** A Variant; full adds its combinations, the params of the whole product (a value no combination of this variant has comes too) and frequently bought items. */
    JsonObject variantJson(Variant v, User u, boolean full) {
        JsonObject o = obj("id", v.id, "variant", v.name, "vap_name", vap(v), "url", v.url, "product_id", v.p.id, "rating", rating(v.p),
                "count_review", reviewCount(v.p), "min_price", min(v.combos), "max_price", max(v.combos), "search_variant", vap(v),
                "overview", v.p.overview, "is_default_variant", v == v.p.variants.get(0), "combination_main", combJson(v.main(), u),
                "product", obj("id", v.p.id, "name", v.p.name));
        if (full) {
            List<JsonObject> cs = new ArrayList<>();
            for (Combo c : v.combos) cs.add(combJson(c, u));
            o.add("combinations", ShopServer.json(cs));
            o.add("params", ShopServer.json(params(v.p.combos())));
            o.add("frequently", ShopServer.json(frequently(v.p, u)));
        }
        return o;
    }

    JsonObject assortment(Product p) {
        JsonObject cat = category(p);
        int index = 0;
        while (data.getAsJsonArray("categories").get(index) != cat) index++;
        return obj("id", index + 1, "assortment", str(cat, "name"),
                "is_linespool_assortment", str(cat, "uri").equals("line"));
    }

    JsonObject manJson(int id, int count) {
        JsonArray m = manufacturer(id);
        return obj("id", id, "name", m.get(1).getAsString(), "uri", m.get(2).getAsString(), "product_count", count, "is_selected", false);
    }

    /** ProductsItem with the given variant as variant_main. */
    JsonObject productJson(Product p, Variant main, User u) {
        List<JsonObject> vs = new ArrayList<>();
        for (Variant v : p.variants) vs.add(variantJson(v, u, true));
        return obj("id", p.id, "name", p.name, "url", p.url, "overview", p.overview, "rating", rating(p), "count_review", reviewCount(p),
                "max_price", max(p.combos()), "min_price", (int) min(p.combos()), "search", p.name, "image", image(main.main()),
                "params", params(p.combos()), "variants", vs, "variant_main", variantJson(main, u, true),
                "assortment", assortment(p), "manufacturer", manJson(p.man, 0), "is_gift_card", p.gift);
    }

    /** A catalog row (Product). */
    JsonObject productItem(Product p) {
        Combo m = p.variants.get(0).main();
        return obj("id_product", p.id, "product", p.name, "url", p.url, "img_path", imgUrl(m), "price", min(p.combos()),
                "min_variant_price", min(p.combos()), "id_variant", m.v.id, "id_combination", m.id, "rating", rating(p), "count_review", reviewCount(p));
    }

    /** Products bought together with p in any order. */
    List<Product> related(Product p) {
        Set<Product> set = new LinkedHashSet<>();
        for (Order o : orders) {
            List<Product> in = new ArrayList<>();
            for (JsonElement l : o.json.getAsJsonArray("packages").get(0).getAsJsonObject().getAsJsonArray("packageCombinations"))
                in.add(combo(l.getAsJsonObject().get("id").getAsInt()).p());
            if (in.contains(p)) set.addAll(in);
        }
        set.remove(p);
        return new ArrayList<>(set);
    }

    List<JsonObject> frequently(Product p, User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Product r : related(p)) {
            Variant v = r.variants.get(0);
            Combo m = v.main();
            List<JsonObject> cs = new ArrayList<>();
            for (Combo c : v.combos) cs.add(combJson(c, u));
            list.add(obj("product", r.name, "id_variant", v.id, "id_combination", String.valueOf(m.id), "url", r.url, "url_variant", v.url,
                    "id_product", r.id, "search_variant", vap(v), "img_path", imgUrl(m), "price", m.price, "variant", v.name, "name_man",
                    manufacturer(r.man).get(1).getAsString(), "combination_main", combJson(m, u), "combinations", cs, "params", params(v.combos)));
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Cart

    Cart cart(User u) { return u == null ? guest : u.cart; }

    /** Adds qty of a combination (a discounted row for saleId > 0; amount is a custom gift card's gift_amount). */
    Line add(Cart cart, Combo c, int qty, int saleId, double amount) {
        if (qty < 1) throw fail("qty", "The quantity must be at least 1.");
        if (c.state == SOLD_OUT) throw fail("id", "This item is sold out.");
        for (Line l : cart.lines)
            if (l.c == c) {
                if (saleId > 0 || l.saleId > 0) throw fail("id", "This item is already in your cart.");
                l.qty += qty;
                if (c.custom) l.price = giftAmount(amount);
                return l;
            }
        Line l = new Line();
        l.c = c;
        l.qty = saleId > 0 ? 1 : qty;
        l.price = c.price;
        if (c.custom) l.price = giftAmount(amount);
        if (saleId > 0) {
            JsonObject sale = null;
            for (JsonElement e : data.getAsJsonArray("sales")) if (e.getAsJsonObject().get("id").getAsInt() == saleId) sale = e.getAsJsonObject();
            if (sale == null || sale.get("combo").getAsInt() != c.id) throw fail("id_sale_products", "This offer is not available.");
            if (subtotal(cart, false) < sale.get("cart_min").getAsDouble()) throw fail("id_sale_products", "Your order is below this offer's minimum.");
            l.saleId = saleId;
            l.price = sale.get("price").getAsDouble();
        }
        cart.lines.add(l);
        return l;
    }

    /** The amount of a custom gift card (gift_amount); fixed cards ignore it. */
    static double giftAmount(double amount) {
        if (amount < 5 || amount > 2000) throw fail("gift_amount", "The amount must be between 5 and 2000.");
        return amount;
    }

    /** Sets a row's quantity; 0 removes it. Reels and gift messages beyond the new quantity are dropped. */
    void setQty(Cart cart, Line l, int qty) {
        if (qty < 0) throw fail("qty", "The quantity must be at least 1.");
        if (qty == 0) { cart.lines.remove(l); return; }
        if (l.saleId > 0 && qty != 1) throw fail("qty", "Only one discounted item can be bought.");
        l.qty = qty;
        l.spools.keySet().removeIf(k -> k > qty);
        l.messages.keySet().removeIf(k -> k > qty);
    }

    double spoolPrice(Line l) {
        double sum = 0;
        for (int[] s : l.spools.values()) sum += combo(s[0]).price + (s[1] == 0 ? 0 : combo(s[1]).price);
        return sum;
    }

    double subtotal(Cart cart, boolean withSales) {
        double sum = 0;
        for (Line l : cart.lines) if (withSales || l.saleId == 0) sum += l.price * l.qty + spoolPrice(l);
        return sum;
    }

    double shippingPrice(int option, double goods) {
        for (JsonElement e : data.getAsJsonArray("shipping")) {
            JsonArray s = e.getAsJsonArray();
            if (s.get(0).getAsInt() == option)
                return option == 1 && goods >= data.get("free_shipping_from").getAsDouble() ? 0 : s.get(3).getAsDouble();
        }
        throw fail("id_shipping_options", "This shipping method is not available.");
    }

    /** The cart's money, computed from its rows, coupon, gift cards, destination (checkout address or estimated zip) and credit. */
    Totals totals(Cart c, User u, Checkout co) {
        Totals t = new Totals();
        boolean onlyGift = true;
        double eligible = 0;
        for (Line l : c.lines) {
            double amount = l.price * l.qty + spoolPrice(l);
            t.sub += amount;
            t.items += l.qty;
            if (!l.c.p().gift) { onlyGift = false; t.goods += amount; }
            if (l.saleId > 0) t.sale += (l.c.price - l.price) * l.qty;
            else if (!l.c.p().gift) eligible += amount;
        }
        JsonObject cp = c.coupon == null ? null : coupon(c.coupon);
        if (cp != null) {
            double value = cp.get("value").getAsDouble();
            t.coupon = round(cp.get("type").getAsInt() == 2 ? Math.min(value, eligible) : eligible * value / 100);
        }
        Integer stateId = null;
        boolean destination = co != null && (co.pickup || co.ship != null);
        if (co != null && co.ship != null && !co.pickup) stateId = co.ship.get("state_id").getAsInt();
        else if (c.zip != null && zip(c.zip) != null) { stateId = zip(c.zip).get(2).getAsInt(); destination = true; }
        if (destination && !(co != null && co.pickup) && !onlyGift) t.shipping = shippingPrice(co != null ? co.option : 1, t.goods - t.coupon);
        JsonElement rate = stateId == null ? null : data.getAsJsonObject("tax").get(String.valueOf(stateId));
        t.tax = rate == null ? 0 : round((t.goods - t.coupon) * rate.getAsDouble());
        t.beforeTax = round(t.sub - t.coupon + t.shipping);
        t.beforeGift = round(t.beforeTax + t.tax);
        double rest = t.beforeGift;
        for (String code : c.giftCards) {
            double use = round(Math.min(giftCards.getOrDefault(code, 0.0), rest));
            t.giftUse.put(code, use);
            t.gift += use;
            rest -= use;
        }
        for (String code : c.squareCards) {
            t.giftUse.put(code, round(rest));
            t.gift += rest;
            rest = 0;
        }
        if (u != null) t.credit = round(Math.min(u.credit, rest));
        t.total = round(rest - t.credit);
        return t;
    }

    JsonObject lineJson(Line l) {
        Combo c = l.c;
        Product p = c.p();
        Map<Integer, Object> spools = new TreeMap<>(), messages = new TreeMap<>();
        for (int reel = 1; reel <= l.qty; reel++) {
            int[] s = l.spools.get(reel);
            spools.put(reel, s == null ? null : obj("line_spool", spoolJson(combo(s[0])), "line_spool_double", s[1] == 0 ? null : spoolJson(combo(s[1]))));
            messages.put(reel, l.messages.get(reel));
        }
        JsonObject attributes = obj("is_need_line_spool", p.spool, "is_gift_card", p.gift, "is_sale", false, "url_variant", c.v.url, "price_final", l.price,
                "amount_sale", l.saleId == 0 ? null : obj("id_sale_products", l.saleId, "sale_price", l.price),
                "line_spools", p.spool ? spools : null, "gift_card_message", p.gift ? messages : null);
        return obj("id", String.valueOf(c.id), "name", title(c), "price", l.saleId > 0 ? c.price : l.price, "quantity", l.qty, "id_variant", c.v.id,
                "id_product", p.id, "sub_category_id", subId(p.sub), "image_path", imgUrl(c), "url", p.url, "parameters", parameters(c),
                "price_regular", c.reg, "attributes", attributes);
    }

    JsonObject spoolJson(Combo c) {
        return obj("id", c.id, "name", title(c), "price", c.price, "quantity", 1, "image_path", imgUrl(c), "url", c.p().url, "id_variant", c.v.id,
                "id_product", c.p().id, "sub_category_id", subId(c.p().sub), "search_variant", vap(c.v), "assortment", assortment(c.p()),
                "parameters", parameters(c), "attributes", obj("id_combination", c.id, "product", c.p().name));
    }

    JsonObject cartJson(Cart c, User u) {
        Totals t = totals(c, u, u == null ? null : u.co);
        List<JsonObject> items = new ArrayList<>(), eligible = new ArrayList<>(), conditions = new ArrayList<>(), offers = new ArrayList<>();
        boolean preOrder = false;
        for (Line l : c.lines) {
            JsonObject j = lineJson(l);
            items.add(j);
            if (l.saleId == 0 && !l.c.p().gift) eligible.add(j);
            preOrder |= l.c.state == PRE_ORDER;
        }
        JsonObject cp = c.coupon == null ? null : coupon(c.coupon);
        if (cp != null)
            conditions.add(obj("name", "Coupon " + c.coupon, "type", "coupon", "value", -t.coupon, "target", "subtotal", "order", 1,
                    "attributes", obj("code", c.coupon, "product_list", eligible, "coupons_discount_type_id", cp.get("type").getAsInt())));
        t.giftUse.forEach((code, use) -> conditions.add(obj("name", "Gift card " + code, "type", "gift_card", "value", -use, "target", "total",
                "order", 2, "attributes", obj("code", code, "product_list", new ArrayList<>(), "coupons_discount_type_id", 0))));
        double base = subtotal(c, false);
        for (JsonElement e : data.getAsJsonArray("sales")) {
            JsonObject s = e.getAsJsonObject();
            Combo sc = combo(s.get("combo").getAsInt());
            boolean inCart = c.lines.stream().anyMatch(l -> l.c == sc);
            if (!inCart && !c.lines.isEmpty() && base >= s.get("cart_min").getAsDouble()) {
                JsonObject v = variantJson(sc.v, u, true);
                v.add("combination_main", combJson(sc, u));
                v.addProperty("id_sale_products", s.get("id").getAsInt());
                v.addProperty("sale_products_price", s.get("price").getAsDouble());
                offers.add(v);
            }
        }
        JsonArray z = c.zip == null ? null : zip(c.zip);
        JsonObject estimate = c.zip == null ? null : z == null ? obj() : obj("zip_code", c.zip, "city", z.get(1).getAsString(),
                "state_name", state(z.get(2).getAsInt()).get(1).getAsString(), "code", state(z.get(2).getAsInt()).get(0).getAsString());
        return obj("items", items, "total_items", t.items, "subtotal", round(t.sub), "cart_discount", round(t.coupon + t.sale),
                "discount_by_coupon", t.coupon, "discount_by_sale", money(t.sale), "discount_by_gift_cards", round(t.gift),
                "discount_by_credit", t.credit, "shipping", t.shipping, "tax", t.tax, "total_before_tax", t.beforeTax,
                "total_before_gift_cards", t.beforeGift, "total", t.total, "is_cart_pre_order", preOrder, "conditions", conditions,
                "cart_sale_products", offers, "estimate_shipping", estimate);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Users, addresses, orders

    JsonObject userJson(User u) {
        return obj("id_user", u.id, "name", u.name, "surname", u.surname, "email", u.email, "new_email", u.newEmail,
                "notification_blog", u.blog, "notification_answers", u.answers, "is_marketing_pushes", u.marketing, "credit", (int) u.credit,
                "paypal_billingagreementid", u.agreement);
    }

    /** An address in plain keys (AddressModel), with its state and country objects. */
    JsonObject addressJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        int countryId = a.get("country_id").getAsInt(), stateId = a.has("state_id") ? a.get("state_id").getAsInt() : 0;
        JsonArray s = state(stateId), c = country(countryId);
        o.add("state", s == null ? null : obj("id", stateId, "code", s.get(0).getAsString(), "name", s.get(1).getAsString()));
        o.add("country", obj("id", countryId, "iso2", c.get(0).getAsString(), "iso3", c.get(1).getAsString(), "name", c.get(2).getAsString(),
                "printable_name", c.get(2).getAsString(), "numcode", 0));
        return o;
    }

    static final String[] ADDRESS_FIELDS = {"first_name", "last_name", "company", "address1", "address2", "address3", "city", "zip_code",
            "phone_number", "international_state"};

    /** The same address in a model's keys: "ship_" (ShippingAddress) or "bill_" (BillingAddress); the plain keys stay too. */
    JsonObject addressJson(JsonObject a, String prefix) {
        JsonObject o = addressJson(a);
        String kind = prefix.equals("ship_") ? "shipping" : "billing";
        for (String k : ADDRESS_FIELDS) o.add(prefix + k, a.has(k) ? a.get(k) : ShopServer.json(""));
        o.add("id_" + kind + "_address", a.get("id"));
        o.add(prefix + "is_def_addr", a.get("is_default"));
        o.addProperty("is_" + kind + "_international", a.get("country_id").getAsInt() == USA ? 0 : 1);
        return o;
    }

    JsonObject cardJson(User u, JsonObject card) {
        JsonObject bill = null;
        for (JsonObject a : u.bill) if (a.get("id").equals(card.get("billing_address_id"))) bill = a;
        int id = card.get("id").getAsInt();
        return obj("id", id, "card_name", str(card, "name"), "card_number_last4", str(card, "last4"), "card_number_mask", "XXXXXXXXXXXX" + str(card, "last4"),
                "exp_month", "12", "exp_year", "2030", "card_type", "Visa", "payment_profile_id", "pp-" + id, "customer_payment_profile_id", "cp-" + id,
                "id_authorizecim_card", id, "user_id", u.id, "billing_address_id", card.get("billing_address_id"), "is_default", card.get("is_default"),
                "billing_address", bill == null ? null : addressJson(bill, "bill_"));
    }

    JsonObject orderAddress(JsonObject a) {
        JsonObject j = addressJson(a);
        JsonElement s = j.get("state");
        return obj("first_name", str(a, "first_name"), "last_name", str(a, "last_name"), "address1", str(a, "address1"), "city", str(a, "city"),
                "code", s.isJsonNull() ? str(a, "international_state") : str(s.getAsJsonObject(), "code"), "zip_code", str(a, "zip_code"),
                "state_name", s.isJsonNull() ? str(a, "international_state") : str(s.getAsJsonObject(), "name"),
                "printable_name", str(j.getAsJsonObject("country"), "printable_name"), "company", str(a, "company"),
                "phone_number", str(a, "phone_number"));
    }

    /** Makes an order of the cart's rows and money; the caller empties the cart. */
    Order buildOrder(int id, User u, Cart c, Checkout co, Totals t, long date, String cardType, String cardNumber) {
        List<JsonObject> lines = new ArrayList<>();
        for (Line l : c.lines) {
            JsonObject j = lineJson(l);
            lines.add(obj("id", l.c.id, "qty", l.qty, "id_product", l.c.p().id, "url_variant", l.c.v.url, "id_variant", l.c.v.id, "price", l.price,
                    "img_path_full", imgUrl(l.c), "total", round(l.price * l.qty), "product", title(l.c), "combination", combJson(l.c, null),
                    "line_spools", j.getAsJsonObject("attributes").get("line_spools"), "is_need_line_spool", l.c.p().spool));
        }
        Order o = new Order();
        o.id = id;
        o.uid = u.id;
        String shipping = "In-store pickup";
        if (!co.pickup) for (JsonElement e : data.getAsJsonArray("shipping"))
            if (e.getAsJsonArray().get(0).getAsInt() == co.option) shipping = e.getAsJsonArray().get(1).getAsString();
        o.json = obj("id", id, "date_created_order", date, "estimate_delivery_date", date + 5 * 86400000L, "delivery_date", 0, "total", t.total,
                "order_status", "Processing", "shipping_info", shipping, "pick_up_store_date", co.pickup ? pickupMillis(co.pickupDate) : null,
                "shipping_address", co.ship == null || co.pickup ? null : orderAddress(co.ship),
                "billingInfo", obj("card_type", cardType, "card_number", cardNumber),
                "checkout_info", obj("shipping", t.shipping, "tax", t.tax, "subtotal", round(t.sub), "total_before_tax", t.beforeTax, "total", t.total,
                        "discount_by_gift_cards", round(t.gift), "discount_by_coupon", t.coupon),
                "packages", arr(obj("id", nextId++, "package_status", "Processing", "tracking_num", "", "packageCombinations", lines)));
        orders.add(o);
        return o;
    }

    static Long pickupMillis(String date) {
        try {
            return new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).parse(date).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            return null;
        }
    }

    JsonObject orderJson(Order o) {
        JsonObject j = o.json.deepCopy();
        List<JsonObject> comments = new ArrayList<>();
        int unread = 0;
        for (Comment c : o.comments) {
            comments.add(commentJson(o, c));
            if (!c.read) unread++;
        }
        j.add("comments", ShopServer.json(comments));
        j.addProperty("new_comments_count", unread);
        return j;
    }

    JsonObject commentJson(Order o, Comment c) {
        List<JsonObject> images = new ArrayList<>();
        for (String i : c.images) images.add(obj("image", i));
        return obj("id", o.comments.indexOf(c) + 1, "order_comments", c.text, "user_id", c.mine ? o.uid : 0, "images", images,
                "date_created", c.date, "direction", c.mine, "order_id", o.id);
    }
}

/*
 * Local stand-in for the shop's REST API server: the catalog side (home, categories, catalog and search with
 * filters, product pages, help pages, countries and states, sales, line-spooling lines, push history).
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;

import stubs.server.Shop.*;
import stubs.server.ShopServer.Req;

import static stubs.server.Shop.str;
import static stubs.server.ShopServer.*;

final class CatalogApi {
    private final Shop shop;

    private CatalogApi(Shop shop) { this.shop = shop; }

    static void routes(ShopServer s) {
        CatalogApi a = new CatalogApi(s.shop);
        s.on("GET", "home/*", OPTIONAL, a::home);
        s.on("GET", "categories", OPTIONAL, r -> page(a.categories(), 1, 0));
        s.on("GET", "catalog/sale", OPTIONAL, a::sale);
        s.on("GET", "catalog/*/*", OPTIONAL, a::catalog);
        s.on("GET", "manufacturer/*", OPTIONAL, a::byManufacturer);
        s.on("GET", "manufacturers", OPTIONAL, a::manufacturers);
        s.on("GET", "search", OPTIONAL, r -> a.catalogOf(r, s.shop.products));
        s.on("GET", "lists/*", OPTIONAL, a::list);
        s.on("POST", "top-search", OPTIONAL, a::autocomplete);
        s.on("GET", "products/get-images", OPTIONAL, a::images);
        s.on("GET", "products/*", OPTIONAL, a::product);
        s.on("POST", "products/add-to-wait-list", USER, a::notifyMe);
        s.on("GET", "countries", OPTIONAL, a::countries);
        s.on("GET", "states", OPTIONAL, a::states);
        s.on("GET", "zip-codes/*", OPTIONAL, a::zip);
        s.on("GET", "static-pages", OPTIONAL, a::pages);
        s.on("GET", "static-pages/*", OPTIONAL, a::staticPage);
        s.on("GET", "line-spooling", OPTIONAL, r -> page(a.lineTypes(false), 1, 0));
        s.on("GET", "line-spooling/*", OPTIONAL, a::lineType);
        s.on("GET", "push-notifications", USER, a::pushes);
    }

    private JsonObject block(JsonObject b) {
        List<JsonObject> variants = new ArrayList<>();
        for (Product p : blockProducts(b)) {
            Variant v = p.variants.get(0);
            variants.add(obj("url_variant", v.url, "count_review_variant", shop.reviewCount(p), "id_product", p.id,
                    "search_variant", p.name, "min_variant_price", Shop.min(p.combos()), "max_variant_price", Shop.max(p.combos()),
                    "img_path", shop.imgUrl(v.main()), "id_variant", v.id, "price", v.main().price, "rating_variant", shop.rating(p)));
        }
        return obj("id", b.get("id").getAsInt(), "name", str(b, "name"), "type", b.get("type").getAsInt(), "url",
                variants.isEmpty() ? "" : variants.get(0).get("url_variant"), "image", variants.isEmpty() ? "" : variants.get(0).get("img_path"),
                "variants", variants);
    }

    private List<Product> blockProducts(JsonObject b) {
        List<Product> list = new ArrayList<>();
        for (JsonElement id : b.getAsJsonArray("products")) list.add(shop.product(id.getAsInt()));
        return list;
    }

    private Object home(Req r) {
        int state = r.segInt(1);
        if (state != 0 && shop.state(state) == null) throw notFound("state_id");
        JsonObject home = shop.data.getAsJsonObject("home");
        List<JsonObject> blocks = new ArrayList<>(), slides = new ArrayList<>();
        int sort = 0;
        for (JsonElement b : home.getAsJsonArray("blocks")) {
            JsonObject block = block(b.getAsJsonObject());
            block.addProperty("sort", ++sort);
            blocks.add(block);
        }
        for (JsonElement t : home.getAsJsonArray("top")) {
            String type = t.getAsJsonArray().get(0).getAsString(), param = t.getAsJsonArray().get(1).getAsString();
            String img = shop.img("slides/" + param.replace('/', '-') + ".jpg");
            slides.add(obj("img", img, "img_middle", img, "img_min", img, "is_visible", true, "page_type", type, "page_param", param));
        }
        return obj("sliders", blocks, "top-slider", slides);
    }

    private List<JsonObject> categories() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> subs = new ArrayList<>();
            for (JsonElement s : c.getAsJsonArray("subs")) {
                String uri = s.getAsJsonArray().get(1).getAsString();
                subs.add(obj("name", s.getAsJsonArray().get(0).getAsString(), "uri", uri, "image", shop.img("categories/" + uri + ".jpg")));
            }
            list.add(obj("name", str(c, "name"), "uri", str(c, "uri"), "image", shop.img("categories/" + str(c, "uri") + ".jpg"), "items", subs));
        }
        return list;
    }

    /**
     * catalog/{category}/{subcategory}; an empty subcategory means the whole category. Where the first segment names no
     * category (a Subcategory push sends the subcategory's uri in both), the category that holds the subcategory is used.
     */
    private Object catalog(Req r) {
        JsonObject category = null;
        for (JsonElement e : shop.data.getAsJsonArray("categories")) if (str(e.getAsJsonObject(), "uri").equals(r.seg[1])) category = e.getAsJsonObject();
        if (category == null) category = shop.category(r.seg[2]);
        Set<String> subs = new HashSet<>();
        for (JsonElement s : category.getAsJsonArray("subs")) {
            String uri = s.getAsJsonArray().get(1).getAsString();
            if (r.seg[2].isEmpty() || r.seg[2].equals(uri)) subs.add(uri);
        }
        if (subs.isEmpty()) throw notFound("subcategory");
        List<Product> base = new ArrayList<>();
        for (Product p : shop.products) if (subs.contains(p.sub)) base.add(p);
        return catalogOf(r, base);
    }

    private Object byManufacturer(Req r) {
        int id = 0;
        for (JsonElement m : shop.data.getAsJsonArray("manufacturers")) if (m.getAsJsonArray().get(2).getAsString().equals(r.seg[1])) id = m.getAsJsonArray().get(0).getAsInt();
        if (id == 0) throw notFound("manufacturer");
        List<Product> base = new ArrayList<>();
        for (Product p : shop.products) if (p.man == id) base.add(p);
        return catalogOf(r, base);
    }

    private boolean matches(Product p, String query) {
        StringBuilder text = new StringBuilder(p.name).append(' ').append(shop.manufacturer(p.man).get(1).getAsString()).append(' ')
                .append(str(shop.category(p), "name")).append(' ').append(p.sub.replace('-', ' '));
        for (Combo c : p.combos()) text.append(' ').append(c.v.name).append(' ').append(String.join(" ", c.params.values()));
        String all = text.toString().toLowerCase(Locale.US);
        for (String w : query.toLowerCase(Locale.US).split("\\s+")) if (!w.isEmpty() && !all.contains(w)) return false;
        return true;
    }

    private int sold(Product p) {
        int n = 0;
        for (Order o : shop.orders)
            for (JsonElement l : o.json.getAsJsonArray("packages").get(0).getAsJsonObject().getAsJsonArray("packageCombinations"))
                if (l.getAsJsonObject().get("id_product").getAsInt() == p.id) n += l.getAsJsonObject().get("qty").getAsInt();
        return n;
    }

    /** Sort orders: "price" with asc/low first or desc/high first, "new", "rating", "name"; anything else: popular. */
    private Comparator<Product> order(String order) {
        String o = order == null ? "" : order.toLowerCase(Locale.US);
        Comparator<Product> price = Comparator.comparingDouble(p -> Shop.min(p.combos()));
        if (o.contains("price")) {
            boolean desc = o.contains("desc") || o.contains("high") && (!o.contains("low") || o.indexOf("high") < o.indexOf("low"));
            return desc ? price.reversed() : price;
        }
        if (o.contains("new")) return Comparator.comparingInt((Product p) -> p.id).reversed();
        if (o.contains("rat") || o.contains("review")) return Comparator.comparingDouble((Product p) -> -shop.rating(p));
        if (o.contains("name")) return Comparator.comparing((Product p) -> p.name);
        return Comparator.comparingInt((Product p) -> -sold(p)).thenComparingDouble(p -> -shop.rating(p)).thenComparingInt(p -> p.id);
    }

    /** A Catalog page of the products matching q, the price bounds and the manufacturers, with the filter that fits them. */
    private JsonObject catalogOf(Req r, List<Product> base) {
        String q = r.s("q");
        List<Product> found = new ArrayList<>();
        for (Product p : base) if (q == null || matches(p, q)) found.add(p);
        int from = r.i("price_from", 0), to = r.i("price_to", 0);
        Set<Integer> mans = new HashSet<>();
        for (String m : r.all("manufacturers[]")) {
            try {
                mans.add(Integer.parseInt(m));
            } catch (NumberFormatException e) {
                throw fail("manufacturers", "Unknown manufacturer.");
            }
        }
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        List<Product> shown = new ArrayList<>();
        double low = Double.MAX_VALUE, high = 0;
        for (Product p : found) {
            double price = Shop.min(p.combos());
            low = Math.min(low, price);
            high = Math.max(high, Shop.max(p.combos()));
            if (price < from || to > 0 && price > to) continue;
            counts.merge(p.man, 1, Integer::sum);
            if (mans.isEmpty() || mans.contains(p.man)) shown.add(p);
        }
        shown.sort(order(r.s("order")));
        List<JsonObject> items = new ArrayList<>(), manufacturers = new ArrayList<>();
        for (Product p : shown) items.add(shop.productItem(p));
        counts.forEach((id, n) -> {
            JsonObject m = shop.manJson(id, n);
            m.addProperty("is_selected", mans.contains(id));
            manufacturers.add(m);
        });
        JsonObject page = page(items, r.i("page", 1), r.i("limit", 10));
        page.add("filter", obj("manufacturers", manufacturers, "price", obj("from", String.valueOf((int) Math.floor(found.isEmpty() ? 0 : low)),
                "to", String.valueOf((int) Math.ceil(high)), "current_from", from, "current_to", to)));
        page.addProperty("path", shop.host);
        return page;
    }

    private Object manufacturers(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : shop.data.getAsJsonArray("manufacturers")) {
            int id = m.getAsJsonArray().get(0).getAsInt(), n = 0;
            for (Product p : shop.products) if (p.man == id) n++;
            list.add(shop.manJson(id, n));
        }
        return page(list, r.i("page", 1), r.i("limit", 0));
    }

    private JsonObject homeBlock(int id) {
        for (JsonElement b : shop.data.getAsJsonObject("home").getAsJsonArray("blocks")) if (b.getAsJsonObject().get("id").getAsInt() == id) return b.getAsJsonObject();
        throw notFound("id");
    }

    private Object list(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (Product p : blockProducts(homeBlock(r.segInt(1)))) items.add(shop.productItem(p));
        return page(items, r.i("page", 1), r.i("limit", 10));
    }

    private Object autocomplete(Req r) {
        String term = r.s("term") == null ? "" : r.s("term").trim();
        int man = r.i("id_man", 0), assortment = r.i("id_assortment", 0);
        List<JsonObject> list = new ArrayList<>();
        if (term.isEmpty()) return page(list, 1, 0);
        for (JsonElement b : shop.data.getAsJsonObject("home").getAsJsonArray("blocks")) {
            JsonObject o = b.getAsJsonObject();
            if (str(o, "name").toLowerCase(Locale.US).contains(term.toLowerCase(Locale.US)))
                list.add(obj("title", str(o, "name"), "url", String.valueOf(o.get("id").getAsInt()), "image", "", "type", "slider"));
        }
        for (Product p : shop.products) {
            if (man > 0 && p.man != man || assortment > 0 && shop.assortment(p).get("id").getAsInt() != assortment || !matches(p, term)) continue;
            list.add(obj("title", p.name, "url", p.url, "image", shop.imgUrl(p.variants.get(0).main()), "type", "product"));
        }
        return page(list.subList(0, Math.min(10, list.size())), 1, 0);
    }

    /** products/{url}: a product url, or a variant url (a variant page); c names a combination. */
    private Object product(Req r) {
        Product p = null;
        Variant main = null;
        boolean variantPage = false;
        for (Product x : shop.products) {
            if (x.url.equals(r.seg[1])) { p = x; main = x.variants.get(0); }
            for (Variant v : x.variants) if (v.url.equals(r.seg[1])) { p = x; main = v; variantPage = true; }
        }
        if (p == null) throw notFound("url");
        String c = r.s("c");
        Combo shown = main.main();
        if (c != null) {
            try {
                Combo picked = shop.combos.get(Integer.parseInt(c.substring(c.lastIndexOf('=') + 1)));
                if (picked != null && picked.p() == p) shown = picked;
            } catch (NumberFormatException ignored) {
                // An unknown combination shows the variant's own images.
            }
        }
        List<JsonObject> reviews = new ArrayList<>(), specs = new ArrayList<>(), alsoBought = new ArrayList<>(), compare = new ArrayList<>();
        for (Review rv : shop.reviews)
            if (rv.v.p == p && rv.status.equals("Approved"))
                reviews.add(obj("review_text", rv.text, "rating_review", rv.rating, "user", obj("name", rv.by, "id_user", rv.uid)));
        for (List<String> sp : p.specs) specs.add(obj("title", sp.get(0), "text", sp.get(1)));
        for (Product x : shop.related(p)) {
            Combo m = x.variants.get(0).main();
            alsoBought.add(obj("product", x.name,
                    "rating", String.valueOf(shop.rating(x)), "count_review", String.valueOf(shop.reviewCount(x)), "url_product", x.url,
                    "search_variant", Shop.vap(m.v), "img_path", shop.imgUrl(m), "price", m.price, "variant", m.v.name, "id_combination", String.valueOf(m.id)));
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : p.videos)
            videos.add(obj("variant_id", v.get("variant").getAsInt(), "combination_id", 0, "product_id", p.id, "video_url",
                    obj("id", videos.size() + 1, "title", str(v, "title"), "video_url", str(v, "url"), "screen", shop.imgUrl(shop.variant(v.get("variant").getAsInt()).main()))));
        List<Product> same = new ArrayList<>(List.of(p));
        for (Product x : shop.products) if (x != p && x.sub.equals(p.sub) && same.size() < 4) same.add(x);
        for (Product x : same) {
            List<JsonObject> vs = new ArrayList<>();
            for (Variant v : x.variants) vs.add(shop.variantJson(v, r.user, false));
            compare.add(obj("id", x.id, "name", x.name, "url", x.url, "search", x.name, "overview", x.overview,
                    "rating", shop.rating(x), "count_review", shop.reviewCount(x), "max_price", Shop.max(x.combos()), "min_price", (int) Shop.min(x.combos()),
                    "is_gift_card", x.gift, "variants", vs,
                    "variant_main", shop.variantJson(x == p ? main : x.variants.get(0), r.user, false)));
        }
        return obj("product", shop.productJson(p, main, r.user), "is_variant_page", variantPage, "count_reviews", reviews.size(),
                "reviews", reviews, "tech_specs", specs, "also_bought", alsoBought, "also_bought_title", alsoBought.isEmpty() ? "" : "Customers also bought",
                "compare", compare.size() < 2 ? new ArrayList<>() : compare, "what_you_need", new ArrayList<>(),
                "product_images", shop.gallery(shown), "product_videos", videos, "incentive_product", "");
    }

    /** The images of a combination (else of a variant's main one, else of the product's). */
    private Object images(Req r) {
        Combo c = shop.combos.get(r.i("combination_id", 0));
        if (c == null && r.i("variant_id", 0) > 0) c = shop.variant(r.i("variant_id", 0)).main();
        if (c == null) c = shop.product(r.i("product_id", 0)).variants.get(0).main();
        return obj("product_images", shop.gallery(c));
    }

    private Object notifyMe(Req r) {
        Combo c = shop.combo(r.need("id_combination"));
        if (c.state != Shop.SOLD_OUT) throw fail("id_combination", "This item is in stock.");
        return data(obj("id", c.v.id, "name", Shop.vap(c.v)));
    }

    private Object countries(Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = shop.data.getAsJsonArray("countries");
        for (int i = 0; i < all.size(); i++) list.add(obj("id_country", i + 1, "printable_name", all.get(i).getAsJsonArray().get(2).getAsString()));
        return page(list, 1, r.i("limit", 0));
    }

    private Object states(Req r) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = shop.data.getAsJsonArray("states");
        for (int i = 0; i < all.size(); i++)
            list.add(obj("id_state", i + 1, "code", all.get(i).getAsJsonArray().get(0).getAsString(), "name", all.get(i).getAsJsonArray().get(1).getAsString()));
        return page(list, 1, r.i("limit", 0));
    }

    private Object zip(Req r) {
        JsonArray z = shop.zip(r.seg[1]);
        if (z == null) throw notFound("zip");
        JsonArray state = shop.state(z.get(2).getAsInt());
        return obj("zip", z.get(0).getAsString(), "city", z.get(1).getAsString(), "state_id", z.get(2).getAsInt(), "state", state.get(0).getAsString(),
                "full_state", state.get(1).getAsString());
    }

    private Object pages(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("pages"))
            list.add(obj("page_api", str(e.getAsJsonObject(), "api"), "name", str(e.getAsJsonObject(), "name"), "slug", str(e.getAsJsonObject(), "slug")));
        return page(list, 1, 0);
    }

    private Object staticPage(Req r) {
        for (JsonElement e : shop.data.getAsJsonArray("pages")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "slug").equals(r.seg[1]))
                return data(obj("page_api", str(o, "api"), "name", str(o, "name"), "slug", str(o, "slug"), "page", str(o, "html"),
                        "image", shop.img(str(o, "image"))));
        }
        throw notFound("slug");
    }

    /** The promotions: the discounted offers of shop.json. */
    private Object sale(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("sales")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject item = shop.productItem(shop.combo(s.get("combo").getAsInt()).p());
            item.addProperty("price", s.get("price").getAsDouble());
            item.addProperty("sale_text", str(s, "text"));
            item.addProperty("sale_expires", str(s, "expires"));
            list.add(item);
        }
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private List<JsonObject> lineTypes(boolean full) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("line_spooling")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject t = obj("id", o.get("id").getAsInt(), "name", str(o, "name"), "text", str(o, "text"),
                    "img_path", shop.img("line-spooling/" + o.get("id").getAsInt() + ".jpg"), "has_double_line", o.has("backing"),
                    "product_double_line_id", o.has("backing") ? o.get("backing").getAsInt() : 0);
            if (full) {
                List<JsonObject> products = new ArrayList<>();
                for (JsonElement id : o.getAsJsonArray("products")) products.add(line(shop.product(id.getAsInt()), false));
                t.add("products", ShopServer.json(products));
                t.add("doubleLine", o.has("backing") ? line(shop.product(o.get("backing").getAsInt()), true) : null);
            }
            list.add(t);
        }
        return list;
    }

    private Object lineType(Req r) {
        int id = r.segInt(1);
        for (JsonObject t : lineTypes(true)) if (t.get("id").getAsInt() == id) return t;
        throw notFound("id");
    }

    /** A line product with one variant per combination (lb_test, yardage, color; the backing line also by manufacturer). */
    private JsonObject line(Product p, boolean backing) {
        String man = shop.manufacturer(p.man).get(1).getAsString();
        List<JsonObject> variants = new ArrayList<>();
        for (Combo c : p.combos()) {
            JsonObject cj = shop.combJson(c, null);
            if (backing) cj.getAsJsonObject("combination_params").addProperty("manufacturer", man);
            variants.add(obj("id", c.v.id, "variant", Shop.title(c), "vap_name", Shop.title(c), "url", c.v.url, "product_id", p.id,
                    "combination_main", cj, "min_price", c.price, "max_price", c.price));
        }
        List<JsonObject> params = Shop.params(p.combos());
        if (backing) params.add(obj("select_name", "manufacturer", "select_label", "Manufacturer", "select_values", List.of(obj("value", man, "order", "1"))));
        return obj("id", p.id, "name", p.name, "url", p.url, "search", p.name, "max_price", Shop.max(p.combos()), "min_price", (int) Shop.min(p.combos()),
                "image", shop.image(p.variants.get(0).main()), "rating", shop.rating(p), "count_review", shop.reviewCount(p),
                "assortment", shop.assortment(p), "manufacturer", shop.manJson(p.man, 0), "params", params, "variants", variants, "overview", p.overview);
    }

    private Object pushes(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.data.getAsJsonArray("pushes")) {
            JsonObject o = e.getAsJsonObject();
            String image = o.has("image") ? shop.img(str(o, "image")) : null;
            list.add(0, obj("id", o.get("id").getAsInt(), "name", str(o, "name"), "title", str(o, "title"), "body", str(o, "body"),
                    "start_datetime", str(o, "start"), "url_type", str(o, "url_type"), "url_param", str(o, "url_param"),
                    "image", image, "push_notification_image", image == null ? "" : image));
        }
        return data(page(list, r.i("page", 1), r.i("limit", 10)).get("data"));
    }
}

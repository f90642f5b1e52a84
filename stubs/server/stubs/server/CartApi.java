/*
 * Local stand-in for the shop's REST API server: the cart (rows, quantities, gift-card amounts and messages,
 * discounted offers, coupons, gift cards, reels' line spooling, shipping estimate). A request without a token
 * works on the one guest cart; every answer is the cart computed anew.
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;

import stubs.server.Shop.*;
import stubs.server.ShopServer.Req;

import static stubs.server.ShopServer.*;

final class CartApi {
    private static final String[][] MESSAGE_FIELDS = {{"gift_card_to_name", "ship_first_name"}, {"gift_card_to_surname", "ship_last_name"},
            {"gift_card_to_email", "email"}, {"gift_card_from_name", "from_first_name"}, {"gift_card_from_surname", "from_last_name"},
            {"gift_card_from_message", "message_gift"}};
    private final Shop shop;

    private CartApi(Shop shop) { this.shop = shop; }

    static void routes(ShopServer s) {
        CartApi a = new CartApi(s.shop);
        s.on("GET", "cart", OPTIONAL, a::view);
        s.on("POST", "cart/add", OPTIONAL, a::add);
        s.on("POST", "cart/add-bulk", OPTIONAL, a::addBulk);
        s.on("PUT", "cart/update", OPTIONAL, a::update);
        s.on("DELETE", "cart/delete/*", OPTIONAL, r -> { Cart c = s.shop.cart(r.user); c.lines.remove(c.line(r.seg[2])); return a.view(r); });
        s.on("GET", "cart/clear", OPTIONAL, a::clear);
        s.on("GET", "cart/estimate", OPTIONAL, a::estimate);
        s.on("POST", "cart/add-line-spool", OPTIONAL, a::addSpool);
        s.on("POST", "cart/add-line-spool-bulk", OPTIONAL, a::addSpools);
        s.on("DELETE", "cart/delete-line-spool/*/*", OPTIONAL, a::deleteSpool);
        s.on("POST", "coupon", OPTIONAL, a::addCoupon);
        s.on("DELETE", "coupon/*", OPTIONAL, a::removeCoupon);
        s.on("POST", "gift-cards", OPTIONAL, a::addGiftCard);
        s.on("POST", "gift-cards/balance", OPTIONAL, r -> obj("value", a.giftCard(r.need("card_number"))));
        s.on("DELETE", "gift-cards/*", OPTIONAL, a::removeGiftCard);
        s.on("POST", "gift-cards-square", OPTIONAL, a::squareGiftCard);
    }

    private Object view(Req r) { return shop.cartJson(shop.cart(r.user), r.user); }

    /** Gift-card messages from the body's parallel lists; on add they fill the free slots, on update they replace all. */
    private void messages(Req r, Line l, boolean replace) {
        JsonArray names = r.body.has(MESSAGE_FIELDS[0][0]) ? r.body.getAsJsonArray(MESSAGE_FIELDS[0][0]) : null;
        if (names == null || !l.c.p().gift) return;
        if (replace) l.messages.clear();
        int slot = 1;
        for (int i = 0; i < names.size(); i++) {
            JsonObject m = obj("id_gift_card_message", shop.nextId++);
            for (String[] f : MESSAGE_FIELDS) {
                JsonArray list = r.body.has(f[0]) ? r.body.getAsJsonArray(f[0]) : new JsonArray();
                m.addProperty(f[1], i < list.size() ? list.get(i).getAsString() : "");
            }
            while (l.messages.containsKey(slot)) slot++;
            if (slot > l.qty) throw fail("gift_card_to_name", "There are more messages than gift cards.");
            l.messages.put(slot, m);
        }
    }

    private Object add(Req r) {
        Cart c = shop.cart(r.user);
        Line l = shop.add(c, shop.combo(r.need("id")), r.i("qty", 1), r.i("id_sale_products", 0), r.d("gift_amount", 0));
        messages(r, l, false);
        return view(r);
    }

    private Object addBulk(Req r) {
        JsonElement items = r.body.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) throw fail("items", "The items field is required.");
        List<Combo> combos = new ArrayList<>();
        List<Integer> quantities = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            Combo c = shop.combo(Shop.str(e.getAsJsonObject(), "id"));
            if (c.state == Shop.SOLD_OUT) throw fail("items", Shop.title(c) + " is sold out.");
            combos.add(c);
            quantities.add((int) number(Shop.str(e.getAsJsonObject(), "qty"), "qty"));
        }
        for (int i = 0; i < combos.size(); i++) shop.add(shop.cart(r.user), combos.get(i), quantities.get(i), 0, 0);
        return view(r);
    }

    /** cart/update as form (id, qty[, gift_amount]) or JSON (the same plus gift-card message lists). */
    private Object update(Req r) {
        Cart c = shop.cart(r.user);
        Line l = c.line(r.need("id"));
        if (l.c.custom && r.has("gift_amount")) l.price = Shop.giftAmount(r.d("gift_amount", 0));
        shop.setQty(c, l, r.needInt("qty"));
        if (c.lines.contains(l)) messages(r, l, true);
        return view(r);
    }

    private Object clear(Req r) {
        Cart c = shop.cart(r.user);
        c.lines.clear();
        c.coupon = null;
        c.giftCards.clear();
        c.squareCards.clear();
        return view(r);
    }

    private Object estimate(Req r) {
        String zip = r.need("zip");
        Cart c = shop.cart(r.user);
        if (shop.zip(zip) != null) {
            c.zip = zip;
            return view(r);
        }
        JsonObject cart = shop.cartJson(c, r.user);
        cart.add("estimate_shipping", obj());
        return cart;
    }

    private static double number(String v, String field) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail(field, "The " + field.replace('_', ' ') + " must be a number.");
        }
    }

    private boolean isLine(Combo c) { return shop.assortment(c.p()).get("is_linespool_assortment").getAsBoolean(); }

    /** Puts a line (and a backing line) on a reel of a cart row that takes line. */
    private void spool(Cart c, String id, String lineId, int reel, String doubleId) {
        Line l = c.line(id);
        if (!l.c.p().spool) throw fail("id_combination", "This item takes no line.");
        if (reel < 1 || reel > l.qty) throw fail("reel_number", "There is no reel " + reel + " for this item.");
        Combo line = shop.combo(lineId), backing = null;
        if (!isLine(line) || line.state == Shop.SOLD_OUT) throw fail("id_combination_line", "This line is not available.");
        if (doubleId != null && !doubleId.isEmpty() && !doubleId.equals("0") && !doubleId.equals("null")) {
            backing = shop.combo(doubleId);
            if (!isLine(backing) || backing.state == Shop.SOLD_OUT) throw fail("id_combination_line_double", "This backing line is not available.");
        }
        l.spools.put(reel, new int[]{line.id, backing == null ? 0 : backing.id});
    }

    private Object addSpool(Req r) {
        spool(shop.cart(r.user), r.need("id_combination"), r.need("id_combination_line"), r.needInt("reel_number"), r.s("id_combination_line_double"));
        return obj();
    }

    private Object addSpools(Req r) {
        JsonElement items = r.body.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) throw fail("items", "The items field is required.");
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            JsonElement d = o.get("id_combination_line_double");
            spool(shop.cart(r.user), Shop.str(o, "id_combination"), Shop.str(o, "id_combination_line"), (int) number(Shop.str(o, "reel_number"), "reel_number"),
                    d == null || d.isJsonNull() ? null : d.getAsString());
        }
        return obj();
    }

    private Object deleteSpool(Req r) {
        Line l = shop.cart(r.user).line(r.seg[2]);
        if (l.spools.remove(r.segInt(3)) == null) throw notFound("reel_number");
        return view(r);
    }

    private Object addCoupon(Req r) {
        Cart c = shop.cart(r.user);
        JsonObject coupon = shop.coupon(r.need("coupon"));
        if (coupon == null) throw fail("coupon", "This coupon code is not valid.");
        boolean applies = false;
        for (Line l : c.lines) applies |= l.saleId == 0 && !l.c.p().gift;
        if (!applies) throw fail("coupon", "This coupon does not apply to the items in your cart.");
        c.coupon = Shop.str(coupon, "code");
        return view(r);
    }

    private Object removeCoupon(Req r) {
        Cart c = shop.cart(r.user);
        if (c.coupon == null || !c.coupon.equalsIgnoreCase(r.seg[1])) throw notFound("coupon");
        c.coupon = null;
        return view(r);
    }

    private double giftCard(String number) {
        Double balance = shop.giftCards.get(number.replace(" ", ""));
        if (balance == null) throw fail("card_number", "This gift card number is not valid.");
        return balance;
    }

    private Object addGiftCard(Req r) {
        Cart c = shop.cart(r.user);
        String number = r.need("card_number").replace(" ", "");
        if (giftCard(number) <= 0) throw fail("card_number", "This gift card has no balance left.");
        if (c.giftCards.contains(number)) throw fail("card_number", "This gift card is already applied.");
        c.giftCards.add(number);
        return view(r);
    }

    private Object removeGiftCard(Req r) {
        Cart c = shop.cart(r.user);
        if (!c.giftCards.remove(r.seg[1]) && !c.squareCards.remove(r.seg[1])) throw notFound("card_number");
        return view(r);
    }

    /** A gift card paid through the card-entry service: accepted only for a nonce a test registered as paid. */
    private Object squareGiftCard(Req r) {
        String nonce = r.need("nonce");
        if (!ShopServer.PAID.contains(nonce)) throw fail("nonce", "The gift card was declined.");
        Cart c = shop.cart(r.user);
        String code = "SQ-" + nonce.substring(Math.max(0, nonce.length() - 4));
        if (!c.squareCards.contains(code)) c.squareCards.add(code);
        return view(r);
    }
}

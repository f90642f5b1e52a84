/*
 * Local stand-in for the shop's REST API server: checkout (address or in-store pickup, shipping method, payment
 * method, the submits) and orders (list, details, package tracking, order chat). A submit is paid only with a
 * nonce or PayPal token a test registered (ShopServer.registerPaid), with a saved card, or with a zero total; it
 * makes an order of the cart and empties the cart.
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;

import stubs.server.Shop.*;
import stubs.server.ShopServer.Req;

import static stubs.server.Shop.str;
import static stubs.server.ShopServer.*;

final class OrderApi {
    private static final int PAYPAL = 1, CARD = 2, FREE = 3, GOOGLE_PAY = 5;
    private final Shop shop;
    private final AccountApi account;

    private OrderApi(ShopServer s) {
        shop = s.shop;
        account = AccountApi.of(s.shop);
    }

    static void routes(ShopServer s) {
        OrderApi a = new OrderApi(s);
        s.on("GET", "checkout/edit", USER, r -> a.checkout(r.user));
        s.on("POST", "checkout/edit-mobile", USER, a::editAddress);
        s.on("POST", "checkout/edit-mobile-in-store", USER, a::pickup);
        s.on("GET", "checkout/change-shipping-method", USER, a::shippingMethod);
        s.on("POST", "checkout/payment-mobile", USER, a::payment);
        s.on("POST", "checkout/set-express-checkout", USER, a::expressCheckout);
        s.on("POST", "checkout/submit-free", USER, a::submitFree);
        s.on("POST", "checkout/submit-credit-card", USER, a::submitCard);
        s.on("POST", "checkout/submit-google-pay", USER, a::submitGooglePay);
        s.on("POST", "checkout/submit-paypal", USER, r -> a.place(r.user, "PayPal", "", a.payPal(r)));
        s.on("POST", "checkout/submit-paypal-billing-agreement", USER, a::submitAgreement);
        s.on("GET", "orders", USER, r -> data(page(a.orders(r.user, false), 1, 0)));
        s.on("GET", "orders/with-comments", USER, r -> data(page(a.orders(r.user, true), r.i("page", 1), r.i("limit", 0))));
        s.on("GET", "orders/comments", USER, a::unreadComments);
        s.on("POST", "orders/comments", USER, a::postComment);
        s.on("POST", "orders/comments/mark-as-read", USER, a::markAsRead);
        s.on("GET", "orders/track-package/*", USER, a::track);
        s.on("GET", "orders/*", USER, r -> data(s.shop.orderJson(a.own(r.user, r.segInt(1)))));
    }

    // ------------------------------------------------------------------------------------------------------------
    // Checkout

    private Map<String, JsonObject> shippingOptions(User u, Totals t) {
        Map<String, JsonObject> options = new LinkedHashMap<>();
        if (u.co.pickup) {
            options.put("0", obj("id_shipping_options", 0, "delivery_title", "In-store pickup", "shipping_price", 0.0, "checked", true));
            return options;
        }
        for (JsonElement e : shop.data.getAsJsonArray("shipping")) {
            JsonArray s = e.getAsJsonArray();
            int id = s.get(0).getAsInt();
            options.put(String.valueOf(id), obj("id_shipping_options", id, "delivery_title", s.get(1).getAsString() + " (" + s.get(2).getAsString() + ")",
                    "shipping_price", shop.shippingPrice(id, t.goods - t.coupon), "checked", id == u.co.option));
        }
        return options;
    }

    /** CheckOutFirstStepResponse computed from the user's checkout choices and cart. */
    private JsonObject checkout(User u) {
        Checkout co = u.co;
        Totals t = shop.totals(u.cart, u, co);
        JsonObject card = co.card == null ? null : account.card(u, co.card);
        JsonObject billing = null;
        for (JsonObject a : u.bill)
            if (co.bill != null ? a.get("id").getAsInt() == co.bill : card != null ? a.get("id").equals(card.get("billing_address_id")) : a.get("is_default").getAsBoolean())
                billing = a;
        return obj("credit_card", card == null ? null : shop.cardJson(u, card), "is_pick_up_store", co.pickup, "payment_id", co.payment,
                "billing_address", billing == null ? null : shop.addressJson(billing), "shipping_address", co.ship == null ? null : shop.addressJson(co.ship),
                "shipping_options", co.ship == null && !co.pickup ? null : shippingOptions(u, t), "cart", shop.cartJson(u.cart, u),
                "is_free_order", !u.cart.lines.isEmpty() && t.total == 0 ? 1 : 0, "billing_agreement", u.agreement != null,
                "pick_up_store_date", co.pickup ? co.pickupDate : null);
    }

    private Object editAddress(Req r) {
        Checkout co = r.user.co;
        int id = r.i("id_shipping_address", 0);
        co.ship = id > 0 ? account.address(r.user, "ship_", id) : account.readAddress(r, r.user, "ship_", null);
        co.pickup = false;
        if (r.s("email") != null) co.email = r.s("email");
        return checkout(r.user);
    }

    private Object pickup(Req r) {
        String date = r.need("pick_up_store_date");
        if (Shop.pickupMillis(date) == null) throw fail("pick_up_store_date", "The pickup date must look like MM/dd/yyyy.");
        Checkout co = r.user.co;
        co.pickup = true;
        co.pickupDate = date;
        co.email = r.s("email");
        return ok("Your order will wait for you in the store.");
    }

    private Object shippingMethod(Req r) {
        int id = r.needInt("id_shipping_options");
        if (r.user.co.ship == null) throw fail("shipping_address", "Please choose a shipping address first.");
        shop.shippingPrice(id, 0);
        r.user.co.option = id;
        return checkout(r.user);
    }

    private Object payment(Req r) {
        Checkout co = r.user.co;
        int id = r.needInt("payment_id");
        if (id != PAYPAL && id != CARD && id != FREE && id != GOOGLE_PAY) throw fail("payment_id", "This payment method is not available.");
        if (id == CARD) co.card = account.card(r.user, r.needInt("card_id")).get("id").getAsInt();
        if (r.i("id_billing_address", 0) > 0) co.bill = account.address(r.user, "bill_", r.i("id_billing_address", 0)).get("id").getAsInt();
        co.payment = id;
        return checkout(r.user);
    }

    private void ready(User u) {
        if (u.cart.lines.isEmpty()) throw fail("cart", "Your cart is empty.");
        if (u.co.ship == null && !u.co.pickup) throw fail("shipping_address", "Please choose a shipping address.");
    }

    /** Makes the order: gift cards and credit are spent, the cart and the payment choice are cleared. */
    private Object place(User u, String cardType, String cardNumber, int orderId) {
        ready(u);
        Totals t = shop.totals(u.cart, u, u.co);
        Order o = shop.buildOrder(orderId, u, u.cart, u.co, t, System.currentTimeMillis(), cardType, cardNumber);
        t.giftUse.forEach((code, use) -> shop.giftCards.computeIfPresent(code, (k, balance) -> Shop.round(balance - use)));
        u.credit = Shop.round(u.credit - t.credit);
        u.cart.lines.clear();
        u.cart.coupon = null;
        u.cart.giftCards.clear();
        u.cart.squareCards.clear();
        u.co.pickup = false;
        u.co.payment = 0;
        u.co.option = 1;
        u.co.card = null;
        return obj("order", shop.orderJson(o), "cart", shop.cartJson(u.cart, u), "user", shop.userJson(u));
    }

    private Object expressCheckout(Req r) {
        ready(r.user);
        String token = "EC-" + shop.nextId++;
        int orderId = shop.nextOrder++;
        shop.payPal.put(token, new int[]{r.user.id, orderId});
        shop.lastPayPalToken = token;
        return obj("TOKEN", token, "paypal_link", shop.host + "/paypal/approve?token=" + token, "order_id", orderId);
    }

    private Object submitFree(Req r) {
        ready(r.user);
        if (shop.totals(r.user.cart, r.user, r.user.co).total != 0) throw fail("payment", "This order is not free.");
        return place(r.user, "Free", "", shop.nextOrder++);
    }

    private Object submitCard(Req r) {
        ready(r.user);
        Checkout co = r.user.co;
        if (co.payment != CARD || co.card == null) throw fail("payment", "Please choose a card.");
        JsonObject card = account.card(r.user, co.card);
        return place(r.user, "Visa", "XXXXXXXXXXXX" + str(card, "last4"), shop.nextOrder++);
    }

    private Object submitGooglePay(Req r) {
        ready(r.user);
        if (!ShopServer.PAID.contains(r.need("data"))) throw fail("data", "The Google Pay payment was declined.");
        return place(r.user, "Google Pay", "", shop.nextOrder++);
    }

    /** The order id an approved (registered as paid) PayPal token of this user was issued for. */
    private int payPal(Req r) {
        ready(r.user);
        String token = r.need("token");
        int[] issued = shop.payPal.get(token);
        if (issued == null || issued[0] != r.user.id) throw fail("token", "This PayPal token is not known.");
        if (!ShopServer.PAID.contains(token)) throw fail("token", "The PayPal payment was not approved.");
        shop.payPal.remove(token);
        return issued[1];
    }

    private Object submitAgreement(Req r) {
        if (r.i("is_billing_agreement", 0) == 1) {
            int orderId = payPal(r);
            r.user.agreement = "B-" + shop.nextId++;
            return place(r.user, "PayPal", "", orderId);
        }
        ready(r.user);
        if (r.user.agreement == null) throw fail("token", "There is no PayPal billing agreement.");
        return place(r.user, "PayPal", "", shop.nextOrder++);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Orders

    private Order own(User u, int id) {
        Order o = shop.order(id);
        if (o.uid != u.id) throw notFound("order_id");
        return o;
    }

    private List<JsonObject> orders(User u, boolean withComments) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : shop.ordersOf(u)) if (!withComments || !o.comments.isEmpty()) list.add(shop.orderJson(o));
        return list;
    }

    private Object unreadComments(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : shop.ordersOf(r.user)) for (Comment c : o.comments) if (!c.read) list.add(shop.commentJson(o, c));
        return data(list);
    }

    private Object postComment(Req r) {
        Order o = own(r.user, r.needInt("order_id"));
        String text = r.s("order_comments") == null ? "" : r.s("order_comments").trim();
        if (text.isEmpty() && r.images.isEmpty()) throw fail("order_comments", "Write a message or attach a photo.");
        List<String> images = new ArrayList<>();
        for (byte[] image : r.images) {
            String name = "comment-" + shop.nextId++ + ".jpg";
            shop.uploads.put(name, image);
            images.add(shop.host + "/uploads/" + name);
        }
        o.comments.add(new Comment(true, text, System.currentTimeMillis(), images));
        return ok("Your message was sent.");
    }

    private Object markAsRead(Req r) {
        for (Comment c : own(r.user, r.needInt("order_id")).comments) c.read = true;
        return ok("Marked as read.");
    }

    private Object track(Req r) {
        int id = r.segInt(2);
        for (Order o : shop.ordersOf(r.user))
            for (JsonElement p : o.json.getAsJsonArray("packages")) {
                JsonObject pkg = p.getAsJsonObject();
                if (pkg.get("id").getAsInt() != id) continue;
                String status = str(pkg, "package_status"), tracking = str(pkg, "tracking_num");
                long placed = o.json.get("date_created_order").getAsLong();
                String text = status.equals("Delivered") ? "Delivered" : status.equals("Shipped") ? "In transit" : "Order received, preparing the package";
                return data(obj("shipper", obj("id", tracking.isEmpty() ? 0 : 1, "name", tracking.isEmpty() ? "" : "UPS"), "package", pkg,
                        "package_status", status, "tracking_details", obj("date", placed + (tracking.isEmpty() ? 0 : 86400000L), "id", id,
                                "text", text, "place", "Philadelphia, PA"), "order", shop.orderJson(o)));
            }
        throw notFound("id_package");
    }
}

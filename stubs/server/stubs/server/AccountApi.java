/*
 * Local stand-in for the shop's REST API server: the account side (sign-in, registration, activation, Facebook,
 * passwords, profile, push tokens, address book, saved cards, wishlist, my reviews, giveaway photos).
 */
package stubs.server;

import com.google.gson.*;

import java.util.*;

import stubs.server.Shop.*;
import stubs.server.ShopServer.Req;

import static stubs.server.Shop.str;
import static stubs.server.ShopServer.*;

final class AccountApi {
    private static final java.util.regex.Pattern EMAIL = java.util.regex.Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final Shop shop;

    private AccountApi(Shop shop) { this.shop = shop; }

    static AccountApi of(Shop shop) { return new AccountApi(shop); }

    static void routes(ShopServer s) {
        AccountApi a = new AccountApi(s.shop);
        s.on("POST", "auth/token", PUBLIC, a::login);
        s.on("POST", "auth/register", PUBLIC, a::register);
        s.on("POST", "auth/activate", PUBLIC, a::activate);
        s.on("POST", "auth/login/social", PUBLIC, a::social);
        s.on("POST", "auth/password/email", PUBLIC, a::recover);
        s.on("POST", "auth/password/reset", PUBLIC, a::reset);
        s.on("GET", "auth/logout", USER, r -> { s.shop.tokens.remove(r.token); return obj(); });
        s.on("PUT", "users/change-name", USER, a::editName);
        s.on("PUT", "users/change-email", USER, a::editEmail);
        s.on("PUT", "users/change-password", USER, a::editPassword);
        s.on("PUT", "users", USER, r -> { r.user.blog = r.i("notification_blog", r.user.blog); r.user.answers = r.i("notification_answers", r.user.answers); return s.shop.userJson(r.user); });
        s.on("PUT", "users/change-is-marketing-pushes", USER, r -> { r.user.marketing = r.b("is_marketing_pushes"); return s.shop.userJson(r.user); });
        s.on("POST", "push-tokens", USER, a::addPushToken);
        s.on("DELETE", "push-tokens/*", USER, a::deletePushToken);
        for (String kind : new String[]{"shipping", "billing"}) {
            String prefix = kind.equals("shipping") ? "ship_" : "bill_";
            s.on("GET", kind + "-addresses", USER, r -> a.addresses(r, prefix));
            s.on("POST", kind + "-addresses", USER, r -> a.saveAddress(r, prefix, null));
            s.on("PUT", kind + "-addresses/*", USER, r -> a.saveAddress(r, prefix, a.address(r.user, prefix, r.segInt(1))));
            s.on("PATCH", kind + "-addresses/*", USER, r -> a.saveAddress(r, prefix, a.address(r.user, prefix, r.segInt(1))));
            s.on("DELETE", kind + "-addresses/*", USER, r -> a.deleteAddress(r, prefix));
        }
        s.on("GET", "account/get-user-cards", USER, a::cards);
        s.on("POST", "account/credit-card", USER, a::saveCard);
        s.on("DELETE", "account/credit-card/*", USER, a::deleteCard);
        s.on("POST", "account/set-default-credit-card", USER, r -> a.defaultCard(r.user, a.card(r.user, r.needInt("id_card"))));
        s.on("GET", "user-wishlist", USER, a::wishlist);
        s.on("POST", "user-wishlist/add", USER, a::addToWishlist);
        s.on("DELETE", "user-wishlist/remove/*", USER, a::removeFromWishlist);
        s.on("GET", "your-reviews", USER, a::myReviews);
        s.on("POST", "reviews", USER, a::postReview);
        s.on("PUT", "reviews/*", USER, a::changeReview);
        s.on("DELETE", "reviews/*", USER, r -> { s.shop.reviews.remove(a.ownReview(r)); return ok("Review deleted."); });
        s.on("POST", "gift-card-giveaway-photos", USER, a::giveawayPhoto);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Sign-in

    /** Issues a token (guest cart rows move into the user's cart) and answers as AppResponse. */
    private Object signedIn(User u) {
        String token = UUID.randomUUID().toString();
        shop.tokens.put(token, u);
        for (Line l : shop.guest.lines) {
            Line own = null;
            for (Line x : u.cart.lines) if (x.c == l.c) own = x;
            if (own == null || own.saleId > 0 || l.saleId > 0) u.cart.lines.add(l); else own.qty += l.qty;
        }
        shop.guest.lines.clear();
        return obj("access_token", token, "token_type", "Bearer", "expires_in", 31536000, "user", shop.userJson(u),
                "token", obj("access_token", token)); // activation reads the token object
    }

    private Object login(Req r) {
        User u = shop.userByEmail(r.need("username"));
        if (u == null || u.password == null || !u.password.equals(r.need("password")))
            throw fail("email", "These credentials do not match our records.");
        if (u.code != null) throw fail("email", "Please activate your account first; the link is in your e-mail.");
        return signedIn(u);
    }

    private static String password(Req r, String field, String confirmation) {
        String p = r.need(field);
        if (p.length() < 6) throw fail(field, "The password must be at least 6 characters.");
        if (confirmation != null && !p.equals(r.s(confirmation))) throw fail(field, "The password confirmation does not match.");
        return p;
    }

    private String newEmail(Req r, String field) {
        String email = r.need(field);
        if (!EMAIL.matcher(email).matches()) throw fail(field, "The " + field.replace('_', ' ') + " must be a valid email address.");
        if (shop.userByEmail(email) != null) throw fail(field, "The email has already been taken.");
        return email;
    }

    private Object register(Req r) {
        User u = new User();
        u.name = r.need("name");
        u.surname = r.need("surname");
        u.email = newEmail(r, "email");
        if (!u.email.equalsIgnoreCase(r.s("confirm_email") == null ? "" : r.s("confirm_email").trim()))
            throw fail("confirm_email", "The email confirmation does not match.");
        u.password = password(r, "password", "password_confirmation");
        u.id = shop.nextId++;
        u.code = Integer.toHexString(UUID.randomUUID().hashCode());
        shop.users.put(u.id, u);
        return shop.userJson(u);
    }

    /** The activation link carries the code and the user id; the two fields are accepted in either order. */
    private Object activate(Req r) {
        String a = r.need("verification"), b = r.need("id");
        for (User u : shop.users.values())
            if (u.code != null && (u.code.equals(a) && String.valueOf(u.id).equals(b) || u.code.equals(b) && String.valueOf(u.id).equals(a))) {
                u.code = null;
                return signedIn(u);
            }
        throw fail("verification", "This activation link is not valid.");
    }

    private Object social(Req r) {
        String[] person = ShopServer.FACEBOOK.get(r.need("token"));
        if (person == null) throw fail("token", "Facebook sign-in was refused.");
        User u = shop.userByEmail(person[0]);
        if (u == null) {
            u = new User();
            u.id = shop.nextId++;
            u.email = person[0];
            u.name = person[1];
            u.surname = person[2];
            shop.users.put(u.id, u);
        }
        u.code = null;
        return signedIn(u);
    }

    private Object recover(Req r) {
        User u = shop.userByEmail(r.need("email"));
        if (u == null) throw fail("email", "We can't find a user with that e-mail address.");
        u.reset = UUID.randomUUID().toString().replace("-", "");
        return ok("We have e-mailed your password reset link!");
    }

    private Object reset(Req r) {
        User u = shop.userByEmail(r.need("email"));
        if (u == null || u.reset == null || !u.reset.equals(r.need("token"))) throw fail("token", "This password reset token is invalid.");
        u.password = password(r, "password", "password_confirmation");
        u.reset = null;
        return ok("Your password has been reset!");
    }

    // ------------------------------------------------------------------------------------------------------------
    // Profile and push tokens

    private Object editName(Req r) {
        String name = r.need("name"), surname = r.need("surname");
        r.user.name = name;
        r.user.surname = surname;
        return shop.userJson(r.user);
    }

    private Object editEmail(Req r) {
        String email = newEmail(r, "new_email");
        if (!r.need("password").equals(r.user.password)) throw fail("password", "The password is incorrect.");
        r.user.newEmail = email;
        return shop.userJson(r.user);
    }

    private Object editPassword(Req r) {
        if (!r.need("old_password").equals(r.user.password)) throw fail("old_password", "The current password is incorrect.");
        r.user.password = password(r, "password", null);
        return shop.userJson(r.user);
    }

    private Object addPushToken(Req r) {
        String token = r.need("token");
        for (JsonObject t : r.user.pushTokens) if (str(t, "token").equals(token)) return t;
        JsonObject t = obj("id", shop.nextId++, "token", token, "device_id", r.s("device_id"), "os", r.s("os"));
        r.user.pushTokens.add(t);
        return t;
    }

    private Object deletePushToken(Req r) {
        int id = r.segInt(1);
        // Deleting a token that is not there succeeds: sign-out sends the stored token id first and goes on only when
        // this answers, and without a saved id the app sends -2 (PrefsManager.getFirebaseTokenId).
        r.user.pushTokens.removeIf(t -> t.get("id").getAsInt() == id);
        return obj();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Addresses (stored in plain keys; the app sends and reads "ship_"/"bill_" keys)

    private static List<JsonObject> book(User u, String prefix) { return prefix.equals("ship_") ? u.ship : u.bill; }

    JsonObject address(User u, String prefix, int id) {
        for (JsonObject a : book(u, prefix)) if (a.get("id").getAsInt() == id) return a;
        throw notFound("id");
    }

    private Object addresses(Req r, String prefix) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : book(r.user, prefix)) list.add(shop.addressJson(a, prefix));
        return page(list, r.i("page", 1), r.i("limit", 0));
    }

    /** Reads an address from prefixed (or plain) fields into a copy of `into`, validates it and stores it in the book. */
    JsonObject readAddress(Req r, User u, String prefix, JsonObject into) {
        JsonObject a = into == null ? obj("country_id", Shop.USA, "is_default", false) : into.deepCopy();
        for (String k : Shop.ADDRESS_FIELDS) {
            String v = r.s(prefix + k) != null ? r.s(prefix + k) : r.s(k);
            if (v != null || !a.has(k)) a.addProperty(k, v == null ? "" : v.trim());
        }
        for (String k : new String[]{"country_id", "state_id"}) if (r.s(prefix + k) != null || r.s(k) != null) a.addProperty(k, r.i(r.s(prefix + k) != null ? prefix + k : k, 0));
        String def = r.s(prefix + "is_def_addr") != null ? r.s(prefix + "is_def_addr") : r.s("is_def_addr");
        if (def != null) a.addProperty("is_default", def.equals("1") || def.equalsIgnoreCase("true"));
        for (String k : new String[]{"first_name", "last_name", "address1", "city", "zip_code", "phone_number"})
            if (str(a, k).isEmpty()) throw fail(prefix + k, "The " + k.replace('_', ' ') + " field is required.");
        int country = a.get("country_id").getAsInt();
        if (shop.country(country) == null) throw fail(prefix + "country_id", "Please choose a country.");
        if (country == Shop.USA) {
            if (!a.has("state_id") || shop.state(a.get("state_id").getAsInt()) == null) throw fail(prefix + "state_id", "Please choose a state.");
            if (!str(a, "zip_code").matches("\\d{5}")) throw fail(prefix + "zip_code", "The zip code must be 5 digits.");
        } else {
            if (str(a, "international_state").isEmpty()) throw fail(prefix + "international_state", "The state or province is required.");
            a.addProperty("state_id", 0);
        }
        List<JsonObject> book = book(u, prefix);
        if (into == null) {
            a.addProperty("id", shop.nextId++);
            a.addProperty("user_id", u.id);
            book.add(a);
        } else {
            book.set(book.indexOf(into), a);
        }
        boolean anyDefault = false;
        for (JsonObject x : book) anyDefault |= x.get("is_default").getAsBoolean();
        if (a.get("is_default").getAsBoolean() || !anyDefault) for (JsonObject x : book) x.addProperty("is_default", x == a);
        return a;
    }

    private Object saveAddress(Req r, String prefix, JsonObject existing) {
        return data(shop.addressJson(readAddress(r, r.user, prefix, existing), prefix));
    }

    private Object deleteAddress(Req r, String prefix) {
        JsonObject a = address(r.user, prefix, r.segInt(1));
        List<JsonObject> book = book(r.user, prefix);
        book.remove(a);
        if (a.get("is_default").getAsBoolean() && !book.isEmpty()) book.get(0).addProperty("is_default", true);
        if (r.user.co.ship == a) r.user.co.ship = null;
        return obj();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Saved cards: a new card needs a nonce that a test registered as paid

    private Object cards(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.user.cards) list.add(shop.cardJson(r.user, c));
        return list;
    }

    JsonObject card(User u, int id) {
        for (JsonObject c : u.cards) if (c.get("id").getAsInt() == id) return c;
        throw notFound("id_card");
    }

    private Object saveCard(Req r) {
        User u = r.user;
        String nonce = r.s("nonce");
        JsonObject card;
        if (nonce == null && r.i("id_authorizecim_card", 0) > 0) {
            card = card(u, r.i("id_authorizecim_card", 0));
        } else {
            if (nonce == null || !ShopServer.PAID.contains(nonce)) throw fail("nonce", "The card was declined.");
            card = obj("id", shop.nextId++, "last4", "1111", "is_default", false);
        }
        int billing = r.i("billing_address_id", 0);
        JsonObject address = billing > 0 ? address(u, "bill_", billing) : readAddress(r, u, "bill_", null);
        card.addProperty("billing_address_id", address.get("id").getAsInt());
        card.addProperty("name", r.s("card_name") != null ? r.s("card_name") : str(address, "first_name") + " " + str(address, "last_name"));
        if (!u.cards.contains(card)) u.cards.add(card);
        if (r.b("is_default") || u.cards.size() == 1) defaultCard(u, card);
        return shop.cardJson(u, card);
    }

    private Object defaultCard(User u, JsonObject card) {
        for (JsonObject c : u.cards) c.addProperty("is_default", c == card);
        return shop.cardJson(u, card);
    }

    private Object deleteCard(Req r) {
        JsonObject card = card(r.user, r.segInt(2));
        JsonObject json = shop.cardJson(r.user, card);
        r.user.cards.remove(card);
        if (card.get("is_default").getAsBoolean() && !r.user.cards.isEmpty()) r.user.cards.get(0).addProperty("is_default", true);
        if (r.user.co.card != null && r.user.co.card == card.get("id").getAsInt()) r.user.co.card = null;
        return json;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Wishlist and reviews

    private Object wishlist(Req r) {
        Map<Integer, List<JsonObject>> byProduct = new LinkedHashMap<>();
        for (int id : r.user.wish) {
            Combo c = shop.combo(id);
            JsonObject j = shop.combJson(c, r.user);
            j.add("variant", shop.variantJson(c.v, r.user, false));
            byProduct.computeIfAbsent(c.p().id, x -> new ArrayList<>()).add(j);
        }
        List<JsonObject> list = new ArrayList<>();
        byProduct.values().forEach(cs -> list.add(obj("combinations", cs)));
        return page(list, 1, 0);
    }

    private Object addToWishlist(Req r) {
        JsonElement ids = r.body.get("combination_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw fail("combination_ids", "The combination ids field is required.");
        List<Integer> add = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) add.add(shop.combo(id.getAsString()).id);
        r.user.wish.addAll(add);
        return ok("Added to your wishlist.");
    }

    private Object removeFromWishlist(Req r) {
        if (!r.user.wish.remove(shop.combo(r.seg[2]).id)) throw notFound("combination_id");
        return ok("Removed from your wishlist.");
    }

    private JsonObject reviewRow(Variant v, Review rv) {
        return obj("id", rv == null ? 0 : rv.id, "id_variant", v.id, "url_variant", v.url, "img_path", shop.imgUrl(v.main()), "product", Shop.vap(v),
                "rating_review", rv == null ? 0 : rv.rating, "title", rv == null ? Shop.vap(v) : rv.title, "review_text", rv == null ? "" : rv.text,
                "status", rv == null ? "" : rv.status);
    }

    /** Left: the user's reviews; open: bought variants not yet reviewed. */
    private Object myReviews(Req r) {
        List<JsonObject> left = new ArrayList<>(), open = new ArrayList<>();
        Set<Variant> reviewed = new java.util.HashSet<>();
        for (Review rv : shop.reviews) if (rv.uid == r.user.id) { left.add(reviewRow(rv.v, rv)); reviewed.add(rv.v); }
        for (Order o : shop.ordersOf(r.user))
            for (JsonElement l : o.json.getAsJsonArray("packages").get(0).getAsJsonObject().getAsJsonArray("packageCombinations")) {
                Variant v = shop.combo(l.getAsJsonObject().get("id").getAsInt()).v;
                if (reviewed.add(v)) open.add(reviewRow(v, null));
            }
        return data(obj("left_reviews", left, "open_reviews", open));
    }

    private void fillReview(Req r, Review rv) {
        rv.title = r.need("reviews");
        rv.text = r.need("review_text");
        rv.rating = r.needInt("rating_review");
        if (rv.rating < 1 || rv.rating > 5) throw fail("rating_review", "The rating must be between 1 and 5.");
        rv.status = "Pending";
    }

    private Object postReview(Req r) {
        Review rv = new Review();
        rv.v = shop.variant(r.needInt("variant_id"));
        for (Review x : shop.reviews) if (x.uid == r.user.id && x.v == rv.v) throw fail("variant_id", "You have already reviewed this item.");
        fillReview(r, rv);
        rv.id = shop.nextId++;
        rv.uid = r.user.id;
        rv.by = r.user.name + " " + (r.user.surname.isEmpty() ? "" : r.user.surname.charAt(0) + ".");
        shop.reviews.add(rv);
        return ok("Thank you! Your review will appear after moderation.");
    }

    private Review ownReview(Req r) {
        int id = r.segInt(1);
        for (Review rv : shop.reviews) if (rv.id == id && rv.uid == r.user.id) return rv;
        throw notFound("id");
    }

    private Object changeReview(Req r) {
        fillReview(r, ownReview(r));
        return ok("Your review will appear after moderation.");
    }

    private Object giveawayPhoto(Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) throw fail("image", "The image field is required.");
        shop.uploads.put("giveaway-" + shop.nextId++ + ".jpg", image);
        return ok("Thank you! Your photo was received.");
    }
}

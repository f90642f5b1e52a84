/*
 * Local stand-in for the shop's REST API server: a small working replacement (JDK HttpServer + Gson) for tests and
 * the start command. It keeps its state in memory, seeded from shop.json beside it, listens on 127.0.0.1 on a free
 * port and answers the endpoints of the app's ApiService (base /api/v3/, two calls under /api/v1/) in the JSON
 * shapes the app's models read. Errors come as {"errors":[{"field":..,"errors":[".."]}]}; 401 for a missing or
 * wrong "Authorization: Bearer <token>". Payments and Facebook sign-in are refused unless a test registered the
 * nonce, PayPal token or Facebook token through the static methods below.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

/** Starts, stops and routes; see the file header. Usage: {@code ShopServer s = ShopServer.start(); s.baseUrl(); s.stop();} */
public final class ShopServer {
    /** The known user of shop.json. */
    public static final String USER_EMAIL = "angler@example.com", USER_PASSWORD = "catch-and-release";
    /** The known gift card of shop.json (balance 50.00) and a coupon (10 % off). */
    public static final String GIFT_CARD = "6006491234567890", COUPON = "SPRING10";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    static final Map<String, String[]> FACEBOOK = new ConcurrentHashMap<>();
    private static int lastPort;

    /** Marks a card/Google Pay/Square nonce or a PayPal token as paid; any other one is declined. */
    public static void registerPaid(String nonceOrToken) { PAID.add(nonceOrToken); }

    /** Lets a Facebook access token sign in as the given person (created on first use); others are refused. */
    public static void registerFacebookToken(String token, String email, String name, String surname) {
        FACEBOOK.put(token, new String[]{email, name, surname});
    }

    /** Forgets registered payments and Facebook tokens. */
    public static void resetRegistrations() { PAID.clear(); FACEBOOK.clear(); }

    /** Starts a fresh server (state from shop.json) on 127.0.0.1 and points the app at it (system property jh.api.url). */
    public static ShopServer start() {
        try {
            HttpServer http;
            try {
                // The same port as a previous start keeps an already-read API base valid within one JVM.
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
            } catch (IOException e) {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            ShopServer server = new ShopServer(http);
            System.setProperty("jh.api.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server and waits; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    final Shop shop;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(HttpServer http) {
        this.http = http;
        lastPort = http.getAddress().getPort();
        shop = new Shop("http://127.0.0.1:" + lastPort);
        CatalogApi.routes(this);
        AccountApi.routes(this);
        CartApi.routes(this);
        OrderApi.routes(this);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        http.start();
    }

    public String baseUrl() { return shop.host + "/api/v3/"; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The link of the activation mail sent to a registered, not yet active user ("jandh://code/userId"). */
    public String activationLink(String email) {
        synchronized (shop) {
            Shop.User u = shop.userByEmail(email);
            return u == null || u.code == null ? null : "jandh://" + u.code + "/" + u.id;
        }
    }

    /** The link of the password reset mail ("jandhpass://token/email") after auth/password/email. */
    public String passwordResetLink(String email) {
        synchronized (shop) {
            Shop.User u = shop.userByEmail(email);
            return u == null || u.reset == null ? null : "jandhpass://" + u.reset + "/" + u.email;
        }
    }

    /** The token of the last PayPal express checkout (to register it as paid). */
    public String lastPayPalToken() {
        synchronized (shop) { return shop.lastPayPalToken; }
    }

    /** Adds n copies of a product (own ids, names and urls; the same variants), so that its category holds more than a page. */
    public void copyProduct(String url, int n) {
        synchronized (shop) {
            Shop.Product p = null;
            for (Shop.Product x : shop.products) if (x.url.equals(url)) p = x;
            for (int i = 1; i <= n; i++) {
                Shop.Product c = new Shop.Product();
                c.id = 100 + shop.products.size();
                c.name = p.name + " " + i;
                c.url = p.url + "-" + i;
                c.man = p.man;
                c.images = p.images;
                c.sub = p.sub;
                c.overview = p.overview;
                c.spool = p.spool;
                c.variants = p.variants;
                c.features = p.features;
                c.specs = p.specs;
                shop.products.add(c);
            }
        }
    }

    /** A seller's answer in an order's chat; it stays unread until the app marks the order as read. */
    public void sellerComment(int orderId, String text) {
        synchronized (shop) { shop.order(orderId).comments.add(new Shop.Comment(false, text, System.currentTimeMillis(), null)); }
    }

    // ------------------------------------------------------------------------------------------------------------
    // Routing

    static final int PUBLIC = 0, OPTIONAL = 1, USER = 2;

    interface Handler { Object handle(Req r); }

    private static final class Route {
        final String method; final String[] pattern; final int auth; final Handler handler;
        Route(String method, String pattern, int auth, Handler handler) {
            this.method = method; this.pattern = pattern.split("/", -1); this.auth = auth; this.handler = handler;
        }
        boolean matches(String m, String[] seg) {
            if (!method.equals(m) || seg.length != pattern.length) return false;
            for (int i = 0; i < seg.length; i++) if (!pattern[i].equals("*") && !pattern[i].equals(seg[i])) return false;
            return true;
        }
    }

    /** Registers a handler; "*" in the pattern matches one path segment (after /api/v3/ or /api/v1/). */
    void on(String method, String pattern, int auth, Handler handler) { routes.add(new Route(method, pattern, auth, handler)); }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            synchronized (shop) {
                // Photos sent in an order's chat are served back; other images are not (the app shows a placeholder).
                out = path.startsWith("/uploads/") ? shop.uploads.get(path.substring(9)) : GSON.toJson(dispatch(ex, path)).getBytes(StandardCharsets.UTF_8);
                if (out == null) throw new ApiError(404, "path", "Not found.");
                if (path.startsWith("/uploads/")) type = "image/jpeg";
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(e.body()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(new ApiError(500, "server", String.valueOf(e)).body()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonElement dispatch(HttpExchange ex, String rawPath) throws IOException {
        if (!rawPath.startsWith("/api/v3/") && !rawPath.startsWith("/api/v1/")) throw new ApiError(404, "path", "Not found.");
        String[] seg = rawPath.substring(8).split("/", -1);
        for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i]);
        String method = ex.getRequestMethod();
        Route route = null;
        for (Route r : routes) if (r.matches(method, seg)) { route = r; break; }
        if (route == null) throw new ApiError(404, "path", "Not found.");
        Req req = new Req(seg, readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (route.auth != PUBLIC && auth != null && auth.startsWith("Bearer ")) {
            req.token = auth.substring(7).trim();
            req.user = shop.tokens.get(req.token);
            if (req.user == null) throw new ApiError(401, "token", "Unauthenticated.");
        }
        if (route.auth == USER && req.user == null) throw new ApiError(401, "token", "Unauthenticated.");
        Object result = route.handler.handle(req);
        return result instanceof JsonElement ? (JsonElement) result : json(result);
    }

    static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Requests, errors and JSON helpers

    /** One request: path segments, query and form fields, a JSON body or multipart parts, the signed-in user. */
    static final class Req {
        final String[] seg;
        final Map<String, List<String>> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final List<byte[]> images = new ArrayList<>();
        JsonObject body = new JsonObject();
        Shop.User user;
        String token;

        Req(String[] seg, byte[] raw, String contentType, String query) {
            this.seg = seg;
            parseForm(query);
            String ct = contentType == null ? "" : contentType;
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8));
            else if (ct.startsWith("multipart/form-data")) parseMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9));
            else if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(422, "body", "The request body is not valid JSON.");
                }
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    if (name.equals("images[]")) images.add(data); else files.put(name, data);
                } else {
                    String v = new String(data, StandardCharsets.UTF_8);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                    fields.computeIfAbsent(name, x -> new ArrayList<>()).add(v);
                }
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            return i < 0 ? "" : s.substring(i + a.length(), s.indexOf(b, i + a.length()));
        }

        /** A field from the query, the form or the JSON body (null when absent or JSON null). */
        String s(String k) {
            List<String> v = fields.get(k);
            if (v != null && !v.isEmpty()) return v.get(0);
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        List<String> all(String k) {
            List<String> v = fields.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        /** A required, non-blank field; else a 422 in the app's error format. */
        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(422, k, "The " + k.replace('_', ' ') + " field is required.");
            return v.trim();
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(422, k, "The " + k.replace('_', ' ') + " must be a number.");
            }
        }

        int needInt(String k) { need(k); return i(k, 0); }

        double d(String k, double def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(422, k, "The " + k.replace('_', ' ') + " must be a number.");
            }
        }

        boolean b(String k) {
            String v = s(k);
            return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
        }

        boolean has(String k) { return s(k) != null; }

        int segInt(int i) {
            try {
                return Integer.parseInt(seg[i]);
            } catch (NumberFormatException e) {
                throw new ApiError(404, "id", "Not found.");
            }
        }
    }

    /** An answer in the app's error format. */
    static final class ApiError extends RuntimeException {
        final int status; final String field;
        ApiError(int status, String field, String message) { super(message); this.status = status; this.field = field; }
        JsonObject body() { return obj("errors", arr(obj("field", field, "errors", arr(getMessage())))); }
    }

    static ApiError fail(String field, String message) { return new ApiError(422, field, message); }

    static ApiError notFound(String field) { return new ApiError(404, field, "Not found."); }

    /** {"k1": v1, "k2": v2, ...}; values go through {@link #json}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) { return (JsonArray) json(Arrays.asList(items)); }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Double) return new JsonPrimitive(Shop.round((Double) v));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), json(x)));
            return o;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    /** A page of a list: {"data": [...], "from", "to", "total", "per_page", "current_page", "last_page"}; page 0 is page 1. */
    static JsonObject page(List<?> all, int page, int limit) {
        int p = Math.max(page, 1), l = limit <= 0 ? Math.max(all.size(), 1) : limit;
        int from = Math.min((p - 1) * l, all.size()), to = Math.min(from + l, all.size());
        return obj("data", all.subList(from, to), "from", to > from ? from + 1 : 0, "to", to, "total", all.size(),
                "per_page", l, "current_page", p, "last_page", Math.max(1, (all.size() + l - 1) / l));
    }

    static JsonObject data(Object v) { return obj("data", v); }

    static JsonObject ok(String message) { return obj("message", message); }
}

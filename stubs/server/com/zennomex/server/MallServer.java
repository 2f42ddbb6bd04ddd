/*
 * Stands in for the mall's gateway (the HZERO-style o2* services, oauth and the hippius platform)
 * and for its OSS/CMS file host (site config, CMS pages, category/LOV/region files, goods detail
 * files, pictures), none of which can be had here. A plain JDK HttpServer on 127.0.0.1 answers
 * every request from the seed file (seed.json) and per-user state kept in memory.
 * Success: the bean's JSON. Failure: HTTP 200 {"failed":true,"code":"error.xxx","message":...}.
 * A call that needs a login and carries no valid "Authorization: bearer <token>" gets HTTP 401.
 */
package com.zennomex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class MallServer {

    /** A request as the handlers see it. */
    public static class Req {
        public String method, path, user;
        public String[] args;
        public final Map<String, String> query = new HashMap<>();
        public JsonElement body;
        public String text; // raw body (multipart form posts)
        public byte[] raw; // the body's bytes (uploaded files)

        public String q(String key) {
            return query.get(key);
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public JsonArray arr() {
            return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }
    }

    /** Thrown by a handler to answer the gateway's failure body. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer for "204 No Content". */
    static final Object NO_CONTENT = new Object();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        boolean login;
        Handler handler;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    final MallApi api;

    public MallServer() {
        String seed = System.getProperty("mall.server.seed", "stubs/server/com/zennomex/server/seed.json");
        try {
            api = new MallApi(this, JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: " + Paths.get(seed).toAbsolutePath(), e);
        }
    }

    /** Pattern: literal path, {x} = one segment, * = anything. */
    void route(String method, String pattern, boolean login, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(pattern.replace(".", "\\.").replaceAll("\\{\\w+}", "([^/]+)").replace("*", "(.*)"));
        r.login = login;
        r.handler = handler;
        routes.add(r);
    }

    public MallServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        api.setBaseUrl(url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Base64 X.509 public key the app's password RSA must use (GlzConstants.PASSWORD_ENCRYPT_KEY). */
    public String publicKey() {
        return api.publicKey();
    }

    /** Publishes a new app release (stands in for the admin console). */
    public void releaseApp(String version, boolean force) {
        HomeRoutes.release(api, version, force);
    }

    /** Sets a SKU's stock (stands in for the warehouse); returns the stock it had. */
    public int setStock(String skuCode, int stock) {
        com.google.gson.JsonObject sku = api.sku(skuCode)[1];
        int old = sku.get("stock").getAsInt();
        sku.addProperty("stock", stock);
        return old;
    }

    /** Takes a goods off sale (stands in for the admin console): carts then show its lines as OFF. */
    public void takeOffSale(String productCode) {
        api.goods(productCode).addProperty("shelfStatusCode", "OFF");
    }

    /** Withdraws a presale's balance red packets (stands in for the admin console): its balances then offer none. */
    public void withdrawBalanceRedPackets(String activityCode) {
        MallApi.find(api.seed().getAsJsonArray("presales"), "activityCode", activityCode).add("balanceRedPackets", new JsonArray());
    }

    /** The push registration ids the devices of a user (phone) have sent. */
    public List<String> devices(String phone) {
        List<String> ids = new ArrayList<>();
        api.state(phone).devices.forEach(d -> ids.add(d.isJsonPrimitive() ? d.getAsString() : d.toString()));
        return ids;
    }

    /** The last SMS code the server "sent" to a phone (stands in for the SMS gateway). */
    public String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    /** The code of the last picture captcha drawn (stands in for the user reading the picture). */
    public String lastPicCode() {
        return PartnerRoutes.lastPicCode();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
            r.raw = ex.getRequestBody().readAllBytes();
            String text = new String(r.raw, StandardCharsets.UTF_8);
            r.text = text;
            if (!text.isEmpty()) {
                try {
                    r.body = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    r.body = null;
                }
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (!route.method.equals(r.method) || !m.matches()) continue;
                r.args = new String[m.groupCount()];
                for (int i = 0; i < r.args.length; i++) r.args[i] = dec(m.group(i + 1));
                r.user = api.userOf(ex.getRequestHeaders().getFirst("Authorization"));
                if (route.login && r.user == null) {
                    send(ex, 401, "application/json", bytes("{\"error\":\"unauthorized\",\"error_description\":\"Full authentication is required to access this resource\"}"));
                    return;
                }
                Object out;
                try {
                    out = route.handler.handle(r);
                } catch (Fail f) {
                    JsonObject o = new JsonObject();
                    o.addProperty("failed", true);
                    o.addProperty("code", f.code);
                    o.addProperty("message", f.getMessage());
                    out = o;
                }
                if (out instanceof byte[]) send(ex, 200, type(r.path), (byte[]) out);
                else if (out == null) send(ex, 200, "application/json", new byte[0]);
                else if (out == NO_CONTENT) send(ex, 204, "application/json", new byte[0]);
                else send(ex, 200, "application/json;charset=UTF-8", bytes(out instanceof JsonElement ? out.toString() : GSON.toJson(out)));
                return;
            }
            send(ex, 404, "application/json", bytes("{\"failed\":true,\"code\":\"error.not_found\",\"message\":\"" + r.method + " " + r.path + "\"}"));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", bytes("{\"failed\":true,\"code\":\"error.error\",\"message\":\"" + e + "\"}"));
        } finally {
            ex.close();
        }
    }

    /** A file's type from its name (pictures without a known suffix are PNG). */
    private static String type(String path) {
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        return type == null ? "image/png" : type;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** A small solid-colour PNG (16x16 RGB), colour from the name's hash. */
    static byte[] png(String name) throws IOException {
        int c = name.hashCode() | 0x404040, w = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int4(data.length));
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static void main(String[] args) throws Exception {
        MallServer s = new MallServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Mall server at " + s.url() + " (user " + s.api.userPhone() + ")");
        System.out.println("Password RSA public key (GlzConstants.PASSWORD_ENCRYPT_KEY): " + s.publicKey());
    }
}

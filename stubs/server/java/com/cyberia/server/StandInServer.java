// Stand-in for the game platform's server, which cannot be had: a small HTTP server on loopback
// (JDK com.sun.net.httpserver) that answers the client's endpoints (ApiService, DataRequestUtil,
// the update download and image upload) in the envelopes the client reads (BaseResponse, and
// BaseResponse3/4 on the v4 paths). Accounts live in memory; the catalogue comes from the JSON files in
// stubs/server/data/. Tests start it in-process with StandInServer.start().
package com.cyberia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class StandInServer {
    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, H> routes = new HashMap<>();

    /** An endpoint: the reply object for a request (null answers 404). */
    interface H extends Function<Req, Object> {
    }

    private StandInServer(Store store) throws IOException {
        this.store = store;
        Accounts.register(this);
        Catalogue.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // Started from a daemon thread so that the dispatcher thread is a daemon too and a test JVM can exit.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on 127.0.0.1:18765, or returns the one already running in this JVM. */
    public static synchronized StandInServer start() {
        // the port may still be held by another test run on this machine: wait for it, up to 5 minutes
        for (long end = System.currentTimeMillis() + 300_000; running == null; ) {
            try {
                running = new StandInServer(new Store());
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + PORT, e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
        return running;
    }

    /** Stops the server; a later start() begins with fresh in-memory accounts. */
    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    /** Replaces the fixed pages.json answer of a path (e.g. a review-mode switch) until the server stops. */
    public static void answer(String path, String json) {
        StandInServer s = start();
        synchronized (s.store) {
            s.store.pages.put(path, Json.parse(json));
        }
    }

    /** The last SMS code "sent" to a phone number (the stand-in has no SMS gateway), or null. */
    public static String smsCode(String mobile) {
        StandInServer s = running;
        if (s == null) return null;
        synchronized (s.store) {
            return s.store.codes.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + BASE);
        Thread.currentThread().join();
    }

    void route(String path, H handler) {
        routes.put(path, handler);
    }

    // --- envelopes

    /** BaseResponse success: code 200, status.succeed 1. */
    static Map<String, Object> ok(Object data) {
        return envelope(200, 1, 0, "", data);
    }

    /** BaseResponse failure: status.succeed 0 with the message the client toasts. */
    static Map<String, Object> fail(String msg) {
        return envelope(200, 0, 1, msg, null);
    }

    /** BaseResponse code 204: the token is no longer valid (RxSubscriber opens the login screen). */
    static Map<String, Object> expired() {
        return envelope(204, 0, 204, "登录已过期，请重新登录", null);
    }

    private static Map<String, Object> envelope(int code, int succeed, int errorCode, String desc, Object data) {
        var status = map("succeed", succeed, "error_code", errorCode, "error_desc", desc);
        // "msg" repeats error_desc for the callers that read the raw reply (the SMS captcha dialog).
        return map("code", code, "status", status, "msg", desc, "data", data);
    }

    /** BaseResponse3 (v4 endpoints): code 200 is success. */
    static Map<String, Object> ok3(Object data) {
        return map("code", 200, "msg", "success", "data", data);
    }

    static Map<String, Object> fail3(String msg) {
        return map("code", 400, "msg", msg, "data", null);
    }

    /** BaseResponse4 (tracking): code 0 and a kid. */
    static Map<String, Object> ok4(String kid) {
        return map("code", 0, "msg", "", "kid", kid);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // --- requests

    /** One decoded request: path, fields from the query, JSON, form or multipart body, and files. */
    static final class Req {
        final String path;
        final String method;
        final Map<String, Object> f = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final List<String> fileNames = new ArrayList<>();
        final String token;
        final Store.Account user;

        Req(String path, String method, String token, Store.Account user) {
            this.path = path;
            this.method = method;
            this.token = token;
            this.user = user;
        }

        String s(String k) {
            Object v = f.get(k);
            if (v == null) return "";
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return "" + (((Double) v).longValue());
            return v instanceof Map || v instanceof List ? Json.write(v) : ("" + v).trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Page number and size the client asked for, or null when it sent no paging. */
        int[] paging() {
            Object p = f.get("pagination");
            if (p instanceof String) p = Json.parseObject((String) p);
            if (p instanceof Map) {
                Map<?, ?> m = (Map<?, ?>) p;
                return new int[]{Math.max(1, num(m.get("page"), 1)), Math.max(1, num(m.get("count"), 10))};
            }
            if (f.containsKey("page")) {
                int size = i("page_size", i("pageSize", i("count", 10)));
                return new int[]{Math.max(1, i("page", 1)), Math.max(1, size)};
            }
            return null;
        }

        private static int num(Object o, int def) {
            try {
                return o == null ? def : (int) Double.parseDouble("" + o);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8").replaceAll("^/+", "").replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("img/")) {
                sendBytes(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("upload/") && store.uploads.containsKey(path)) {
                sendBytes(ex, 200, "image/png", store.uploads.get(path));
                return;
            }
            if (path.startsWith("apk/") && path.endsWith(".apk")) {
                download(ex, path);
                return;
            }
            if (path.startsWith("video/") && path.endsWith(".mp4") && store.game(path.substring(6, path.length() - 4)) != null) {
                sendBytes(ex, 200, "video/mp4", Video.mp4(colour(path)));  // a game's video: one second of its colour
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            token = token == null ? "" : token.trim();
            Req r = new Req(path, ex.getRequestMethod(), token, store.byToken(token));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(r, query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("multipart/")) parseMultipart(r, body, type);
            else if (type.startsWith("application/x-www-form-urlencoded")) parseForm(r, new String(body, StandardCharsets.UTF_8));
            else if (body.length > 0) {
                var json = Json.parseObject(new String(body, StandardCharsets.UTF_8));
                if (json != null) r.f.putAll(json);
            }
            unwrap(r);
            Object title = ((Map<?, ?>) store.cat.get("web_pages")).get(path.replaceAll("/+$", ""));
            Map<String, Object> h5 = path.startsWith("h5/") ? store.game(path.substring(3)) : null;
            if (h5 != null && Store.num(h5.get("species")) == 3) title = h5.get("main");  // an H5 game's page
            if (title != null && "GET".equals(r.method)) {
                Store.Account user = r.user != null ? r.user : store.byToken(r.s("token"));  // the page reads the query's token
                // the H5 pages the WebView screens open (pay_server, activity_server, invate_server + path)
                sendText(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3><p>" + (user == null ? "未登录" : user.name()) + "</p></body></html>");
                return;
            }
            H h = routes.get(path);
            if (h == null) {
                sendText(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}");
                return;
            }
            Object out;
            synchronized (store) {
                out = h.apply(r);
            }
            if (out == null) {
                sendText(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}");
            } else {
                sendText(ex, 200, "application/json; charset=utf-8", Json.write(out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"server error\"}");
        } finally {
            ex.close();
        }
    }

    /**
     * The login, register and password calls send their fields as {"data": 6 random characters +
     * Base64(JSON)}, and the code requests send "mobile" as 6 random characters + Base64(phone);
     * this protocol encoding is undone here so the handlers read plain fields.
     */
    private static void unwrap(Req r) {
        Object d = r.f.get("data");
        if (d instanceof String) {
            String inner = unbase64((String) d);
            var m = inner == null ? null : Json.parseObject(inner);
            if (m != null) {
                r.f.remove("data");
                for (var e : m.entrySet()) r.f.put(e.getKey(), e.getValue());
            }
        }
        Object mobile = r.f.get("mobile");
        if (mobile instanceof String && !((String) mobile).matches("\\d{5,15}")) {
            String inner = unbase64((String) mobile);
            if (inner != null && inner.matches("\\d{5,15}")) r.f.put("mobile", inner);
        }
    }

    private static String unbase64(String v) {
        if (v.length() <= 6) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(v.substring(6)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void parseForm(Req r, String s) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.f.put(k, v);
        }
    }

    /** multipart/form-data: text parts become fields, file parts are kept as bytes. */
    private static void parseMultipart(Req r, byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf(delim, start);
            if (next < 0) break;
            String part = text.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd > 0) {
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) {
                    if (fileName != null) {
                        r.files.put(name + "#" + r.files.size(), bytes);
                        r.fileNames.add(fileName);
                    } else {
                        r.f.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendText(HttpExchange ex, int code, String type, String text) throws IOException {
        sendBytes(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    // --- files

    /** The placeholder colour of a requested name. */
    private static Color colour(String name) {
        return Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
    }

    /** A small solid PNG whose colour follows the requested name, drawn in code. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = colour(name).getRGB();
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Package downloads. The update dialog's SSE path opens the same address with
     * Accept: text/event-stream and waits for an event whose percentage is 100 and whose
     * download names the package; a plain GET gets the package bytes (an empty ZIP archive,
     * since the stand-in holds no real games). A game with "apk_kb" in games.json gets a generated
     * archive of that size, sent in chunks at about 0.5 MB/s; a Range request gets the rest with 206.
     */
    private void download(HttpExchange ex, String path) throws IOException {
        String accept = ex.getRequestHeaders().getFirst("Accept");
        if (accept != null && accept.contains("text/event-stream")) {
            String url = BASE + path;
            String events = "data: " + Json.write(map("code", 200, "percentage", 50, "download", "")) + "\n\n"
                    + "data: " + Json.write(map("code", 200, "percentage", 100, "download", url)) + "\n\n";
            sendText(ex, 200, "text/event-stream; charset=utf-8", events);
            return;
        }
        Map<String, Object> game = store.game(path.substring(4, path.length() - 4));
        if (game != null && game.get("apk_kb") != null) {
            sendPackage(ex, pkg(path, ((Number) game.get("apk_kb")).intValue()));
            return;
        }
        byte[] emptyZip = new byte[22];
        emptyZip[0] = 'P';
        emptyZip[1] = 'K';
        emptyZip[2] = 5;
        emptyZip[3] = 6;
        sendBytes(ex, 200, "application/vnd.android.package-archive", emptyZip);
    }

    private final Map<String, byte[]> packages = new HashMap<>();

    /** A ZIP archive holding one stored entry of kb kilobytes of generated bytes, made once per path. */
    private synchronized byte[] pkg(String path, int kb) throws IOException {
        byte[] made = packages.get(path);
        if (made != null) return made;
        byte[] data = new byte[kb * 1024];
        new java.util.Random(path.hashCode()).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.setLevel(java.util.zip.Deflater.NO_COMPRESSION);
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/game.bin"));
            zip.write(data);
            zip.closeEntry();
        }
        packages.put(path, out.toByteArray());
        return packages.get(path);
    }

    private static void sendPackage(HttpExchange ex, byte[] bytes) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) from = Integer.parseInt(range.substring(6, range.length() - 1));
        if (from >= bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            for (int at = from; at < bytes.length; at += 16384) {
                os.write(bytes, at, Math.min(16384, bytes.length - at));
                os.flush();
                Thread.sleep(30);
            }
        } catch (IOException | InterruptedException e) {
            // the client paused or cancelled the download
        }
    }
}

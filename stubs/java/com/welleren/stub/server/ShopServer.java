// Stand-in for the shop's backend (the /meiye/... server the app talks to, which cannot be had):
// a small HTTP server on port 8080 that answers the paths of Interfaces/ApiService with
// {"code":200,"description":...,"result":...} (a refusal: code 500 with the text the app shows).
package com.welleren.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {

    public static final int PORT = 8080;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static Store store;

    /** A handler's answer: the envelope's result, or raw bytes (images). */
    interface Route { Object handle(Req r) throws Exception; }

    /** A refusal: answered as {"code":500,"description":message}. */
    static class Refuse extends RuntimeException { Refuse(String m) { super(m); } }

    static class Raw { final byte[] data; final String type; Raw(byte[] d, String t) { data = d; type = t; } }

    /** The request's parameters: the query string, plus the fields of a form body and the fields and files of a multipart body. */
    static class Req {
        final Map<String, String> q = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** "" counts as absent, as the app sends empty strings for unset filters. */
        String s(String k) { String v = q.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }

        boolean has(String k) { return s(k) != null; }

        int i(String k) { String v = s(k); return v == null ? 0 : Integer.parseInt(v); }

        double d(String k) {
            String v = s(k);
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Refuse("金额不正确");
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Shop server stand-in listening on http://127.0.0.1:" + PORT);
    }

    /** Starts the server once per JVM (also across Robolectric's class loaders) and returns. */
    public static void start() {
        synchronized (System.class) {
            if (System.getProperty("shop.server.started") != null) return;
            try {
                System.setProperty("java.awt.headless", "true");
                String seed = System.getProperty("shop.seed", "stubs/server/seed.json");
                try (Reader in = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
                    store = GSON.fromJson(in, Store.class);
                }
                for (Map.Entry<String, String> e : store.attachColors.entrySet()) {
                    store.attaches.put(Integer.valueOf(e.getKey()), new Store.Attach(png(Color.decode(e.getValue())), "image/png"));
                }
                Map<String, Route> routes = Routes.table(store);
                HttpServer server = HttpServer.create(new InetSocketAddress(PORT), 0);
                server.createContext("/", ex -> serve(ex, routes));
                server.start();
                System.setProperty("shop.server.started", "true");
            } catch (IOException e) {
                throw new IllegalStateException("shop server stand-in did not start: " + e, e);
            }
        }
    }

    static byte[] png(Color c) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void serve(HttpExchange ex, Map<String, Route> routes) throws IOException {
        Object answer;
        int http = 200;
        try {
            Req r = new Req();
            params(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type, r);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params(new String(body, StandardCharsets.UTF_8), r);
            Route route = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (route == null) {
                http = 404;
                answer = envelope(404, "接口不存在", null);
            } else {
                synchronized (store) {
                    answer = envelope(200, "成功", route.handle(r));
                }
            }
        } catch (Refuse e) {
            answer = envelope(500, e.getMessage(), null);
        } catch (NumberFormatException e) {
            answer = envelope(500, "参数错误", null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(500, "服务器错误", null);
        }
        byte[] out;
        String type;
        Object result = answer instanceof Map ? ((Map<?, ?>) answer).get("result") : null;
        if (result instanceof Raw) {
            out = ((Raw) result).data;
            type = ((Raw) result).type;
            if (out == null) http = 404;
        } else {
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    static Map<String, Object> envelope(int code, String description, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("description", description);
        m.put("result", result);
        return m;
    }

    private static void params(String raw, Req r) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            r.q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                                   // CRLF after the boundary
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // CRLF before the boundary
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, data);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.q.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}

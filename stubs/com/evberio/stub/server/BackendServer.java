package com.evberio.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Backend stand-in: stands in for the app's own backend (the paths of RequestUrlManager) and for Polyv's live-status
 * API, so that runs and tests never reach the release address; state lives in memory. {@code start(0)} takes any free
 * port. Route modules: AccountRoutes, HomeRoutes, MeRoutes, LiveRoutes, LearnRoutes, CourseRoutes, ExamRoutes; each
 * reads its seed-area.json copy through seed(area) and adds routes (token checked) or open routes (no check).
 */
public class BackendServer {

    public static final Gson GSON = new Gson();

    /** A route's work: returns the reply, JSON text or a byte[]. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();

    private BackendServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MeRoutes.register(this);
        LiveRoutes.register(this);
        LearnRoutes.register(this);
        CourseRoutes.register(this);
        ExamRoutes.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves on the port given (8080 by default) until the process ends. */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + s.url(""));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** A route that needs a known "token". */
    public void route(String path, Handler handler) {
        routes.put(path, r -> r.user() == null ? r.fail(401, "登录已失效，请重新登录") : handler.handle(r));
    }

    /** A route without a token check. */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** This instance's copy of seed-&lt;area&gt;.json (loaded once; changes stay in it). */
    public synchronized JsonObject seed(String area) {
        JsonObject seed = seeds.get(area);
        if (seed == null) {
            InputStream in = BackendServer.class.getResourceAsStream("seed-" + area + ".json");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seeds.put(area, seed);
        }
        return seed;
    }

    /** The user of seed-account.json with this token, or null. */
    public JsonObject user(String token) {
        for (JsonElement u : seed("account").getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("token").getAsString().equals(token)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (h == null) {
                h = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            Object reply;
            int code = 200;
            Request r = new Request(this, ex);
            synchronized (this) {
                if (h == null) {
                    code = 404;
                    reply = r.fail(404, "no such path: " + path);
                } else {
                    reply = h.handle(r);
                }
            }
            byte[] body = reply instanceof byte[] ? (byte[]) reply : ((String) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                    : "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** One request: its parameters, body and token user, and the reply helpers. */
    public static class Request {
        private final BackendServer server;
        private final HttpExchange ex;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, byte[]> files = new LinkedHashMap<>();
        private JsonElement json;

        Request(BackendServer server, HttpExchange ex) throws Exception {
            this.server = server;
            this.ex = ex;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.contains("json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public JsonElement json() {
            return json;
        }

        /** The uploaded files' contents by file name. */
        public Map<String, byte[]> files() {
            return files;
        }

        public String path() {
            return ex.getRequestURI().getPath();
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public JsonObject user() {
            return server.user(param("token"));
        }

        public String account() {
            return user().get("account").getAsString();
        }

        /** The user's own list under key in the seed (made empty on first use). */
        public JsonArray mine(JsonObject seed, String key) {
            if (!seed.getAsJsonObject(key).has(account())) {
                seed.getAsJsonObject(key).add(account(), new JsonArray());
            }
            return seed.getAsJsonObject(key).getAsJsonArray(account());
        }

        public String ok(Object values) {
            JsonObject o = new JsonObject();
            o.addProperty("executeStatus", 0);
            o.add("errorMsg", JsonNull.INSTANCE);
            o.add("values", GSON.toJsonTree(values));
            return o.toString();
        }

        public String fail(String msg) {
            return fail(1, msg);
        }

        public String fail(int code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("executeStatus", 1);
            o.addProperty("errorCode", code);
            o.addProperty("errorMsg", msg);
            return o.toString();
        }

        /** The page pageNo/pageSize of all: {result, hasNext, nextPage}. */
        public JsonObject page(JsonArray all) {
            int no = intParam("pageNo", 1);
            int size = intParam("pageSize", 10);
            JsonArray result = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
                result.add(all.get(i));
            }
            boolean hasNext = no * size < all.size();
            JsonObject page = new JsonObject();
            page.add("result", result);
            page.addProperty("hasNext", hasNext);
            page.addProperty("nextPage", hasNext ? no + 1 : no);
            return page;
        }

        private void parseQuery(String q) throws Exception {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** ISO-8859-1 keeps each byte as one char, so the parts' contents come back byte for byte. */
        private void parseMultipart(byte[] body, String boundary) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.put(fileName, content);
                }
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }
    }
}

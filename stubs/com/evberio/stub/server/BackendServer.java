package com.evberio.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: stands in for the app's own backend server (every path of RequestUrlManager) and for Polyv's
 * live-status API, so that runs and tests never reach the release address. A small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson; all state lives in memory, per server instance.
 * <p>
 * Start: {@code BackendServer.start(port)} (0 = any free port), {@code port()}, {@code stop()};
 * from a shell: {@code main(new String[]{"8080"})}.
 * <p>
 * Route modules (one class per area, registered in the constructor above the marker):
 * <pre>
 * public class XRoutes {
 *     public static void register(BackendServer s) {
 *         JsonObject seed = s.seed("x");                  // this instance's copy of seed-x.json; change it freely
 *         s.route("/app/x", r -> r.ok(...));              // token checked first: missing/unknown -> executeStatus 1
 *         s.open("/app/y", r -> r.fail("message"));       // no token check
 *     }
 * }
 * </pre>
 * A handler returns a String (sent as JSON text as is, e.g. a raw array), a byte[] (sent as bytes) or any other
 * object (sent as Gson JSON). {@link Request}: param(name) (query, form, multipart text and top-level JSON-body
 * fields), intParam(name, def), json() (JSON body), files() (multipart uploads), path(), header(name), user() (the token's
 * user of seed-account.json "users", null on open routes without one), ok(values), fail(msg), fail(code, msg),
 * page(all) (pageNo/pageSize, defaults 1/10 -> {result, hasNext, nextPage}). Server helpers: seed(area), user(token),
 * url(path) (this server's address + path), GSON. A path ending in "/" serves every path below it.
 */
public class BackendServer {

    public static final Gson GSON = new Gson();

    /** A route's work: returns the reply (String JSON text, byte[] or an object for Gson). */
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
        HomeExtraRoutes.register(this);
        // more routes above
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

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + s.url(""));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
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
            if (in == null) {
                throw new IllegalStateException("no seed-" + area + ".json on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seeds.put(area, seed);
        }
        return seed;
    }

    /** The user of seed-account.json with this token, or null. */
    public JsonObject user(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement u : seed("account").getAsJsonArray("users")) {
            if (token.equals(u.getAsJsonObject().get("token").getAsString())) {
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
            byte[] body = reply instanceof byte[] ? (byte[]) reply
                    : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                    : "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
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

    /** One uploaded part of a multipart body. */
    public static class Upload {
        public String name;
        public String fileName;
        public byte[] bytes;
    }

    /** One request: its parameters, body and token user, and the reply helpers. */
    public static class Request {
        private final BackendServer server;
        private final HttpExchange ex;
        private final Map<String, String> params = new HashMap<>();
        private final List<Upload> files = new ArrayList<>();
        private JsonElement json;

        Request(BackendServer server, HttpExchange ex) throws Exception {
            this.server = server;
            this.ex = ex;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.contains("json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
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

        public List<Upload> files() {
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

        public String ok(Object values) {
            JsonObject o = new JsonObject();
            o.addProperty("executeStatus", 0);
            o.add("errorMsg", JsonNull.INSTANCE);
            o.add("values", values instanceof JsonElement ? (JsonElement) values : GSON.toJsonTree(values));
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
            int no = Math.max(1, intParam("pageNo", 1));
            int size = Math.max(1, intParam("pageSize", 10));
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

        private void parseMultipart(byte[] body, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2;
                int next = indexOf(body, mark, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Upload u = new Upload();
                    u.name = name;
                    u.fileName = fileName;
                    u.bytes = content;
                    files.add(u);
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

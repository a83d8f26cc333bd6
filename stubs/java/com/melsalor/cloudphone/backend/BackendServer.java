// Stand-in for the app's backend server (the "gz" service behind api.InsHttpApi) and for the Qiniu
// upload host: a small HTTP server on Java's built-in com.sun.net.httpserver, state in memory.
package com.melsalor.cloudphone.backend;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Started once per JVM by {@link #start()}. Paths: {@code /gz/...} the app's API (see BackendApi),
 * {@code /qiniu/upload} the upload host, {@code /delay/N} the Baidu player's latency probe, {@code /img/NAME.png} generated images, {@code /files/KEY}
 * uploaded files. Replies are {@code {"code":200,"msg":"操作成功","data":...}}; refusals keep HTTP 200
 * and carry another code with a msg, as the app's http/ code reads them.
 *
 * <p>Robolectric loads classes again in each sandbox, so the running server's test hooks are
 * registered with the JVM's platform MBean server and pass only JDK types: a second class loader
 * finds the server there (and its host in the cloudphone.host property) and reaches it through them.
 */
public class BackendServer {

    /** The running server's test hooks, reachable from any class loader of the JVM. */
    public interface Hooks {
        Object call(Object[] args);
    }
    /** Code of a reply to a request whose token is missing or no longer valid. */
    static final int TOKEN_INVALID = 401;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    static BackendState state;
    static String host;
    static Map<String, BackendApi.Route> routes;

    /** Starts the server (or finds the one already running), sets cloudphone.host and cloudphone.upload.url, returns the host. */
    public static synchronized String start() {
        MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
        if (beans.isRegistered(hooksName())) {
            return System.getProperty("cloudphone.host");
        }
        try {
            state = new BackendState();
            state.seed();
            routes = BackendApi.routes();
            routes.putAll(PersonalAccountApi.routes());
            routes.putAll(PersonalPhoneApi.routes());
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it: started
            // from a daemon thread, the server does not keep the JVM alive.
            Thread starter = new Thread(server::start, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("cloudphone.host", host);
        System.setProperty("cloudphone.upload.url", host + "/qiniu/upload");
        System.setProperty("cloudphone.latency.url", host + "/delay/1");
        try {
            beans.registerMBean(new StandardMBean((Hooks) BackendServer::hook, Hooks.class), hooksName());
        } catch (JMException e) {
            throw new IllegalStateException("backend stand-in hooks could not be registered", e);
        }
        return host;
    }

    // ---- test hooks (each goes through the running server's hook function) ----

    /** Marks an unpaid order paid, as the payment provider's notice would: the phone is created or renewed. */
    public static boolean markOrderPaid(String orderId) {
        return (Boolean) call("markOrderPaid", orderId);
    }

    /** Moves an order's creation time back by the given seconds (an unpaid order lapses 15 minutes after creation). */
    public static void ageOrder(String orderId, long seconds) {
        call("ageOrder", orderId, seconds);
    }

    /** Marks the Alipay auto-renew agreement of an order signed, as Alipay's notice would. */
    public static boolean markAgreementSigned(String orderId) {
        return (Boolean) call("markAgreementSigned", orderId);
    }

    /** The SMS code last "sent" to a phone number, or null. */
    public static String lastSmsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /** A fresh token for an existing user, as a login would give. */
    public static String loginToken(String phone) {
        return (String) call("loginToken", phone);
    }

    /** Makes every token of the user invalid, so the next call is refused with code 401. */
    public static void expireTokens(String phone) {
        call("expireTokens", phone);
    }

    /** Sets a phone's state: 0 starting, 1 on, 2 off, 3 stopping, 4 restarting. */
    public static void setPhoneOnline(String podId, int online) {
        call("setPhoneOnline", podId, online);
    }

    /** Sets a phone's remaining rental time in seconds. */
    public static void setRemainingSeconds(String podId, long seconds) {
        call("setRemainingSeconds", podId, seconds);
    }

    /** The pod ids of a user's own phones, in list order. */
    @SuppressWarnings("unchecked")
    public static List<String> podIds(String phone) {
        return (List<String>) call("podIds", phone);
    }

    /** The newest order of a user, or null. */
    public static String lastOrderId(String phone) {
        return (String) call("lastOrderId", phone);
    }

    /** An order's payStatus: 0 unpaid, 1 paid, 2 done, 3 renewing, 4 cancelled; null if unknown. */
    public static String orderStatus(String orderId) {
        return (String) call("orderStatus", orderId);
    }

    /** Sets how many device changes the user has made today (the limit is 3). */
    public static void setChangeNum(String phone, int changeNum) {
        call("setChangeNum", phone, changeNum);
    }

    /** Sets the version record the version check answers with. */
    public static void setLatestVersion(String version, boolean force) {
        call("setLatestVersion", version, force);
    }

    /** Adds a banner at a position (e.g. "home-popUp"), with a generated image. */
    public static void addBanner(String position, String linkUrl) {
        call("addBanner", position, linkUrl);
    }

    /** Names and sizes ("name:size") of the files received by the upload host and the avatar upload. */
    @SuppressWarnings("unchecked")
    public static List<String> uploads() {
        return (List<String>) call("uploads");
    }

    /** The avatar address stored for a user ("" when none), as getUserLogin answers it. */
    public static String userIcon(String phone) {
        return (String) call("userIcon", phone);
    }

    /** What the phones were told to fetch by autoInstallApp, as "podId:fileName:autoInstall". */
    @SuppressWarnings("unchecked")
    public static List<String> installs() {
        return (List<String>) call("installs");
    }

    /** A setting or system property the app set on a phone (e.g. gps_inject_info), or null. */
    public static String podProperty(String podId, String name) {
        return (String) call("podProperty", podId, name);
    }

    /** The scripts run on phones by executeScript, as "[podIds] script". */
    @SuppressWarnings("unchecked")
    public static List<String> scripts() {
        return (List<String>) call("scripts");
    }

    /** Sets the goods id a phone was bought under (one-key new device needs goods "78"). */
    public static void setGoodsId(String podId, String goodsId) {
        call("setGoodsId", podId, goodsId);
    }

    /** A phone's display resolution ("" until changed), system image id, state (as setPhoneOnline) or borrower's user id (0 if not lent): field "resolution", "imageId", "online" or "authUserId". */
    public static String podField(String podId, String field) {
        return (String) call("podField", podId, field);
    }

    /** Lends a phone to another user for some hours, as empowerMobile does. */
    public static void lend(String podId, String toPhone, int hours) {
        call("lend", podId, toPhone, hours);
    }

    /** A phone's state: 0 starting, 1 on, 2 off, 3 stopping, 4 restarting. */
    public static int podOnline(String podId) {
        return (Integer) call("podOnline", podId);
    }

    /** Drops every change and goes back to the seed records. */
    public static void reset() {
        call("reset");
    }

    private static ObjectName hooksName() {
        try {
            return new ObjectName("com.melsalor.cloudphone.backend:type=BackendServer");
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object... args) {
        start();
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(hooksName(), "call", new Object[]{args},
                    new String[]{Object[].class.getName()});
        } catch (JMException e) {
            throw new IllegalStateException("backend stand-in hook " + args[0] + " failed", e);
        }
    }

    private static Object hook(Object[] a) {
        synchronized (BackendServer.class) {
            BackendState s = state;
            String name = (String) a[0];
            switch (name) {
                case "markOrderPaid": {
                    s.expireOrders();
                    BackendState.Order o = s.order((String) a[1]);
                    if (o == null || !o.payStatus.equals("0")) {
                        return false;
                    }
                    s.pay(o);
                    return true;
                }
                case "ageOrder":
                    s.orders.get(Long.parseLong((String) a[1])).createdAt -= (Long) a[2] * 1000L;
                    return null;
                case "setGoodsId":
                    s.phones.get((String) a[1]).goodsId = (String) a[2];
                    return null;
                case "podField": {
                    BackendState.Phone p = s.phones.get((String) a[1]);
                    return a[2].equals("resolution") ? p.resolution : a[2].equals("online") ? String.valueOf(p.online)
                            : a[2].equals("authUserId") ? String.valueOf(p.authUserId) : p.imageId;
                }
                case "markAgreementSigned": {
                    BackendState.Order o = s.order((String) a[1]);
                    if (o == null || !o.agreement) {
                        return false;
                    }
                    o.signed = true;
                    return true;
                }
                case "lastSmsCode":
                    return s.smsCodes.get((String) a[1]);
                case "loginToken": {
                    BackendState.User u = s.userByPhone((String) a[1]);
                    return u == null ? null : s.newToken(u);
                }
                case "expireTokens": {
                    BackendState.User u = s.userByPhone((String) a[1]);
                    s.tokens.values().removeIf(id -> u != null && id == u.id);
                    return null;
                }
                case "setPhoneOnline":
                    s.phones.get((String) a[1]).online = (Integer) a[2];
                    return null;
                case "setRemainingSeconds":
                    s.phones.get((String) a[1]).expireAt = System.currentTimeMillis() + (Long) a[2] * 1000L;
                    return null;
                case "podIds": {
                    List<String> ids = new ArrayList<>();
                    BackendState.User u = s.userByPhone((String) a[1]);
                    for (BackendState.Phone p : s.ownPhones(u.id)) {
                        ids.add(p.podId);
                    }
                    return ids;
                }
                case "lastOrderId": {
                    BackendState.User u = s.userByPhone((String) a[1]);
                    String last = null;
                    for (BackendState.Order o : s.orders.values()) {
                        if (u != null && o.userId == u.id) {
                            last = String.valueOf(o.orderId);
                        }
                    }
                    return last;
                }
                case "orderStatus": {
                    s.expireOrders();
                    BackendState.Order o = s.order((String) a[1]);
                    return o == null ? null : o.payStatus;
                }
                case "setChangeNum": {
                    BackendState.User u = s.userByPhone((String) a[1]);
                    u.changeDay = BackendState.day(System.currentTimeMillis());
                    u.changeNum = (Integer) a[2];
                    return null;
                }
                case "setLatestVersion":
                    s.newVersion = (String) a[1];
                    s.isForceUpdate = (Boolean) a[2] ? 1 : 0;
                    return null;
                case "addBanner": {
                    BackendState.Banner b = new BackendState.Banner();
                    b.position = (String) a[1];
                    b.title = b.position;
                    b.image = "banner-" + b.position;
                    b.linkUrl = (String) a[2];
                    s.banners.add(b);
                    return null;
                }
                case "userIcon": {
                    BackendState.User u = s.userByPhone((String) a[1]);
                    return u == null ? null : u.userIcon;
                }
                case "uploads": {
                    List<String> list = new ArrayList<>();
                    for (BackendState.Upload up : s.uploads.values()) {
                        list.add(up.key + ":" + up.size);
                    }
                    return list;
                }
                case "lend": {
                    BackendState.Phone p = s.phones.get((String) a[1]);
                    p.authUserId = s.userByPhone((String) a[2]).id;
                    p.authExpireAt = System.currentTimeMillis() + (Integer) a[3] * BackendState.HOUR;
                    return null;
                }
                case "podOnline":
                    return s.phones.get((String) a[1]).online;
                case "installs":
                    return new ArrayList<>(s.installs);
                case "podProperty": {
                    BackendState.Phone p = s.phones.get((String) a[1]);
                    return p == null ? null : p.properties.get((String) a[2]);
                }
                case "scripts":
                    return new ArrayList<>(s.scripts);
                case "reset":
                    state = new BackendState();
                    state.seed();
                    return null;
                default:
                    throw new IllegalArgumentException("no hook " + name);
            }
        }
    }

    // ---- HTTP plumbing ----

    /** One request as the handlers see it: query and JSON body parameters, the caller, the path tail. */
    static class Req {
        String method;
        String path;
        String tail;
        Map<String, String> query = new LinkedHashMap<>();
        JsonElement body;
        byte[] raw;
        String contentType;
        String appVersion;
        BackendState.User user;

        /** A parameter from the JSON body, else from the query string; null when absent. */
        String str(String key) {
            if (body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(key);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return query.get(key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(500, "参数" + key + "不能为空");
            }
            return v.trim();
        }

        int integer(String key, int def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(500, "参数" + key + "格式错误");
            }
        }

        JsonArray array(String key) {
            if (body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(key);
                if (e != null && e.isJsonArray()) {
                    return e.getAsJsonArray();
                }
            }
            return new JsonArray();
        }
    }

    /** A refusal: the reply carries this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success that carries only a message (the app then reads msg as the result). */
    static class Msg {
        final String text;

        Msg(String text) {
            this.text = text;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(7), "UTF-8"));
            } else if (path.startsWith("/delay/")) {
                // the Baidu player's latency probe: answers after the given seconds
                Thread.sleep(1000L * Integer.parseInt(path.substring(7)));
                json(ex, new LinkedHashMap<String, Object>());
            } else if (path.equals("/qiniu/upload")) {
                qiniuUpload(ex, raw);
            } else if (path.startsWith("/gz/")) {
                api(ex, path.substring(3), raw);
            } else {
                json(ex, wrap(404, "接口不存在", null));
            }
        } catch (Throwable t) {
            json(ex, wrap(500, "服务器错误:" + t, null));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path, byte[] raw) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = path;
        r.raw = raw;
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.appVersion = ex.getRequestHeaders().getFirst("version");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                r.query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        if (raw.length > 0 && !r.contentType.startsWith("multipart/")) {
            try {
                r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException ignored) {
                // not JSON: the handler sees only the query
            }
        }
        BackendApi.Route route = routes.get(r.method + " " + path);
        if (route == null) {
            int slash = path.lastIndexOf('/');
            route = slash < 0 ? null : routes.get(r.method + " " + path.substring(0, slash) + "/*");
            if (route != null) {
                r.tail = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
            }
        }
        if (route == null) {
            json(ex, wrap(404, "接口不存在:" + r.method + " " + path, null));
            return;
        }
        Map<String, Object> out;
        synchronized (BackendServer.class) {
            try {
                state.expireOrders();
                String token = ex.getRequestHeaders().getFirst("Authorization");
                if (token == null) {
                    // the personal screens' client sends its token in a "token" header
                    token = ex.getRequestHeaders().getFirst("token");
                }
                if (token != null && token.startsWith("Bearer ")) {
                    token = token.substring(7);
                }
                Long userId = token == null ? null : state.tokens.get(token.trim());
                r.user = userId == null ? null : state.users.get(userId);
                if (route.auth && r.user == null) {
                    throw new Fail(TOKEN_INVALID, "登录状态已失效，请重新登录");
                }
                Object result = route.handler.handle(r);
                if (result instanceof Msg) {
                    out = wrap(200, ((Msg) result).text, null);
                } else {
                    out = wrap(200, "操作成功", result);
                }
            } catch (Fail f) {
                out = wrap(f.code, f.getMessage(), null);
            }
        }
        json(ex, out);
    }

    private static Map<String, Object> wrap(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        reply(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Absolute URL of a generated image on this server. */
    static String img(String name) {
        return host + "/img/" + name + ".png";
    }

    // ---- uploads ----

    /**
     * The Qiniu form upload: multipart fields token, key and file; answers {key, hash}. The token
     * must be one getQiniuToken issued (401 otherwise), the file part must be there (400 otherwise).
     */
    private static void qiniuUpload(HttpExchange ex, byte[] raw) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Part> parts = multipart(type, raw);
        Part file = parts.get("file");
        String token = parts.containsKey("token") ? parts.get("token").text() : "";
        boolean issued;
        synchronized (BackendServer.class) {
            issued = state.uploadTokens.contains(token);
        }
        if (!issued) {
            reply(ex, 401, "application/json;charset=utf-8", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (file == null) {
            reply(ex, 400, "application/json;charset=utf-8", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = parts.containsKey("key") ? parts.get("key").text() : "";
        if (key.isEmpty()) {
            key = file.fileName != null ? file.fileName : "upload-" + System.nanoTime();
        }
        BackendState.Upload up = store(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("key", up.key);
        o.addProperty("hash", sha1(file.data));
        o.addProperty("fsize", up.size);
        o.addProperty("fname", file.fileName);
        reply(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static BackendState.Upload store(String key, Part file) {
        BackendState.Upload up = new BackendState.Upload();
        up.key = key;
        up.size = file.data.length;
        up.contentType = file.contentType;
        up.bytes = file.data;
        synchronized (BackendServer.class) {
            state.uploads.put(key, up);
        }
        return up;
    }

    private static void serveFile(HttpExchange ex, String key) throws IOException {
        BackendState.Upload up;
        synchronized (BackendServer.class) {
            up = state.uploads.get(key);
        }
        if (up == null) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 200, up.contentType == null ? "application/octet-stream" : up.contentType, up.bytes);
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String fileName;
        String contentType;
        byte[] data = new byte[0];

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next boundary
            part.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, part.data, 0, part.data.length);
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        int i = line.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        int e = line.indexOf('"', s);
        return e < 0 ? null : line.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- images ----

    /** A small one-colour PNG; the colour follows the name, so each image looks different. */
    static byte[] png(String name) throws IOException {
        int w = name.startsWith("banner") ? 160 : 90;
        int h = name.startsWith("banner") ? 60 : 160;
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

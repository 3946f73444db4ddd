/*
 * Stand-in for the app's backend server (not served here): one in-process HTTP server on
 * 127.0.0.1 that answers every path of ui/api/ApiService from in-memory records. start() picks a
 * free port, sets the system property sceneGuide.backendUrl (RetrofitUtil and FileUploadCommand
 * then send all their hosts here) and returns the base URL. It starts empty; tests put records in
 * with seed(...), read them with records(...) and read a sent SMS code with smsCode(phone).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    public static final String PROPERTY = "sceneGuide.backendUrl";

    private static final Store STORE = new Store();
    /** Session, JSESSIONID, bearer and login tokens -> account id ("" while no one signed in). */
    private static final Map<String, Object> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Map<String, String> BIZ = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, String[]> ROUTES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private static HttpServer server;
    private static int lastPort;
    private static String baseUrl;

    static {
        for (String row : Routes.TABLE) {
            String[] cells = row.split("\\|");
            ROUTES.put(cells[0].trim(), new String[]{cells[1].trim(), cells[2].trim()});
        }
    }

    private BackendServer() {
    }

    /** Starts the server (empty) on a free port of 127.0.0.1, sets the property, gives the URL. */
    public static synchronized String start() throws IOException {
        stop();
        STORE.clear();
        TOKENS.clear();
        SMS.clear();
        BIZ.clear();
        FILES.clear();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
        } catch (IOException portTaken) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        lastPort = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + lastPort;
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** Stores a copy of record in collection (an id is given when it has none) and returns it; a visit counts as its work's (and share's) views. */
    public static Map<String, Object> seed(String collection, Map<String, ?> record) {
        JSONObject added = STORE.add(collection, record);
        if ("visits".equals(collection)) {
            // a customer's visits (number: how often this visitor came) count among the views of the work,
            // and of the share (shareId) the visitor came through
            List<JSONObject> viewed = STORE.byKey("dynamics", "dynamicId", added);
            viewed.addAll(STORE.byKey("shares", "shareId", added));
            for (JSONObject dynamic : viewed) {
                dynamic.putIfAbsent("statisticsView", new JSONObject(new LinkedHashMap<>()));
                JSONObject statistics = dynamic.getJSONObject("statisticsView");
                statistics.put("browseNumber", Store.number(statistics.get("browseNumber")) + Store.number(added.get("number")));
            }
        }
        return added;
    }

    /** The records of a collection as they stand now. */
    public static List<? extends Map<String, Object>> records(String collection) {
        return STORE.snapshot(collection);
    }

    /** The last SMS code sent to phone, or null. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.indexOf(';') >= 0) {
                path = path.substring(0, path.indexOf(';'));
            }
            path = URLDecoder.decode(path, "UTF-8");
            Map<String, Object> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            Object reply = route(ex, path, params, files);
            if (reply instanceof Reply) {
                status = ((Reply) reply).status;
                reply = ((Reply) reply).body;
            }
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = "application/octet-stream";
            } else {
                body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = JSON.toJSONString(error("服务器错误: " + e, 0)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply with another HTTP status than 200. */
    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static void parseForm(String raw, Map<String, Object> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            put(params, key, value);
        }
    }

    /** A value that reads as a JSON array or object is kept as one. */
    private static void put(Map<String, Object> params, String key, String value) {
        Object v = value;
        String t = value.trim();
        if ((t.startsWith("[") && t.endsWith("]")) || (t.startsWith("{") && t.endsWith("}"))) {
            try {
                v = JSON.parse(t);
            } catch (RuntimeException notJson) {
                v = value;
            }
        }
        params.put(key, v);
    }

    private static void readBody(HttpExchange ex, Map<String, Object> params, Map<String, byte[]> files) throws IOException {
        byte[] data = readAll(ex.getRequestBody());
        if (data.length == 0) {
            return;
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(data, boundary, params, files);
        } else if (contentType.contains("json")) {
            Object json = JSON.parse(new String(data, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                    params.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } else {
            parseForm(new String(data, StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Form fields go to params; file parts to files under "name|filename". */
    private static void parseMultipart(byte[] data, String boundary, Map<String, Object> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(name + "|" + fileName, content);
            } else if (name != null) {
                put(params, name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        for (String part : headers.replace("\r\n", ";").split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- sign-in state

    /** The tokens a request carries: SESSION and JSESSIONID cookies and a bearer token. */
    private static List<String> tokens(HttpExchange ex) {
        List<String> out = new ArrayList<>();
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    int eq = cookie.indexOf('=');
                    if (eq > 0) {
                        out.add(cookie.substring(eq + 1).trim());
                    }
                }
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            out.add(auth.substring(7).trim());
        }
        return out;
    }

    private static JSONObject me(HttpExchange ex) {
        for (String token : tokens(ex)) {
            Object id = TOKENS.get(token);
            if (id != null && !"".equals(id)) {
                List<JSONObject> found = STORE.byKey("accounts", "id", one("id", id));
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        return null;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static String newToken(Object accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, accountId);
        return token;
    }

    private static JSONObject account(Map<String, Object> params, String... keys) {
        for (String key : keys) {
            Object value = params.get(key);
            if (!Store.blank(value)) {
                for (JSONObject a : STORE.all("accounts")) {
                    if (value.equals(String.valueOf(a.get("userName"))) || value.equals(String.valueOf(a.get("phoneNumber")))) {
                        return a;
                    }
                }
            }
        }
        return null;
    }

    /** The account as the app's UserVO reads it. */
    private static JSONObject userVO(JSONObject account) {
        JSONObject user = new JSONObject(new LinkedHashMap<>());
        user.putAll(account);
        user.remove("password");
        user.put("userID", account.get("id"));
        if (!user.containsKey("type")) {
            user.put("type", "1");
        }
        return user;
    }

    private static boolean codeValid(Map<String, Object> params) {
        return codeValid(params, true);
    }

    /** Whether the code sent is the phone's; used up when consume is true. */
    private static boolean codeValid(Map<String, Object> params, boolean consume) {
        String phone = first(params, "phone", "phoneNumber");
        String code = first(params, "phoneCode", "securityCode");
        String bizId = first(params, "phoneBizId");
        boolean ok = phone != null && code != null && code.equals(SMS.get(phone))
                && (bizId == null || phone.equals(BIZ.get(bizId)));
        if (ok && consume) {
            SMS.remove(phone);
        }
        return ok;
    }

    private static String first(Map<String, Object> params, String... keys) {
        for (String key : keys) {
            if (!Store.blank(params.get(key))) {
                return String.valueOf(params.get(key));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- replies

    private static JSONObject base(Object data) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("errorCode", 0);
        reply.put("timestamp", String.valueOf(System.currentTimeMillis()));
        reply.put("data", data);
        return reply;
    }

    private static JSONObject work(Object data) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("requestId", UUID.randomUUID().toString());
        reply.put("data", data);
        return reply;
    }

    private static JSONObject error(String msg, int errorCode) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("code", -1);
        reply.put("msg", msg);
        reply.put("message", msg);
        reply.put("errorCode", errorCode);
        reply.put("debugMsg", msg);
        reply.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return reply;
    }

    /** Errors as each service gives them: HTTP 400 for the account and cloud services, else code -1. */
    private static Object fail(String path, String msg, int errorCode) {
        if (path.startsWith("/duc/") || path.startsWith("/cloudservice/")) {
            return new Reply(path.startsWith("/duc/") && errorCode == -1002 ? 401 : 400, error(msg, errorCode));
        }
        return error(msg, errorCode);
    }

    private static Object envelope(String shape, Object data, Map<String, Object> params) {
        if (shape.startsWith("W")) {
            if ("WP".equals(shape)) {
                JSONObject page = data instanceof JSONObject ? (JSONObject) data : Store.page(list(data), params);
                page.put("requestId", UUID.randomUUID().toString());
                return page;
            }
            return work(data(shape.charAt(1), data, params));
        }
        return base(data(shape.charAt(1), data, params));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(Object data) {
        if (data instanceof List) {
            return (List<JSONObject>) data;
        }
        if (data instanceof JSONObject && ((JSONObject) data).get("list") instanceof List) {
            return (List<JSONObject>) ((JSONObject) data).get("list");
        }
        List<JSONObject> out = new ArrayList<>();
        if (data instanceof JSONObject) {
            out.add((JSONObject) data);
        }
        return out;
    }

    private static Object data(char kind, Object data, Map<String, Object> params) {
        switch (kind) {
            case 'L':
                return list(data);
            case 'S':
            case 'I': {
                if (data == null || data instanceof String) {
                    return data;
                }
                List<String> ids = new ArrayList<>();
                for (JSONObject record : list(data)) {
                    ids.add(String.valueOf(record.get("id")));
                }
                return kind == 'I' ? (Object) (ids.isEmpty() ? 0 : Store.number(ids.get(0))) : String.join(",", ids);
            }
            case 'M': {
                List<JSONObject> records = list(data);
                JSONObject map = new JSONObject(new LinkedHashMap<>());
                if (!records.isEmpty()) {
                    for (Map.Entry<String, Object> e : records.get(0).entrySet()) {
                        Object v = e.getValue();
                        map.put(e.getKey(), v == null || v instanceof String ? v : JSON.toJSONString(v));
                    }
                }
                return map;
            }
            default:
                return data instanceof List ? Store.page(list(data), params) : data;
        }
    }

    // ---------------------------------------------------------------- routing

    private static Object route(HttpExchange ex, String path, Map<String, Object> params, Map<String, byte[]> files) throws IOException {
        if (path.startsWith("/files/")) {
            byte[] bytes = FILES.get(path.split("/")[2]);
            return bytes != null ? bytes : new Reply(404, error("文件不存在", 0));
        }
        if (path.startsWith("/upload/")) {
            byte[] bytes = FILES.get(path.substring("/upload/".length()).split("[_.]")[0]);
            return bytes != null ? bytes : new Reply(404, error("文件不存在", 0));
        }
        String[] row = ROUTES.get(path);
        if (row == null) {
            return new Reply(404, error("没有这个接口: " + path, 0));
        }
        String shape = row[0];
        String op = row[1];
        JSONObject me = me(ex);
        if (op.startsWith("*")) {
            return special(op.substring(1), ex, path, shape, params, files, me);
        }
        if (me == null) {
            return fail(path, "登录已失效，请重新登录", -1002);
        }
        Object result = operate(op, params, me);
        if (result instanceof Failure) {
            return fail(path, ((Failure) result).msg, 0);
        }
        return envelope(shape, result, params);
    }

    /** Runs one table operation; gives records, a page, a list, a string or a Failure. */
    private static Object operate(String op, Map<String, Object> params, JSONObject me) {
        List<String> words = new ArrayList<>();
        String[] wrap = null;
        String pick = null;
        String as = null;
        String opt = null;
        String idsName = null;
        String tree = null;
        for (String w : op.split(" ")) {
            if (w.startsWith("in=")) {
                wrap = w.substring(3).split(",");
            } else if (w.startsWith("pick=")) {
                pick = w.substring(5);
            } else if (w.startsWith("opt=")) {
                opt = w.substring(4);
            } else if (w.startsWith("as=")) {
                as = w.substring(3);
            } else if (w.startsWith("ids=")) {
                idsName = w.substring(4);
            } else if (w.startsWith("tree=")) {
                tree = w.substring(5);
            } else {
                words.add(w);
            }
        }
        String name = words.get(0);
        int fixed = Arrays.asList("count", "send", "like", "anchors").contains(name) ? 1 : 2;
        if (Arrays.asList("upd", "save", "put", "del", "get", "set", "sort", "me", "setme", "mine").contains(name)) {
            fixed = 3;
        } else if (Arrays.asList("import", "rel").contains(name)) {
            fixed = 5;
        } else if ("count".equals(name)) {
            fixed = words.size();
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (String w : words.subList(fixed, words.size())) {
            String v = w.substring(w.indexOf('=') + 1);
            values.put(w.substring(0, w.indexOf('=')), "$me".equals(v) ? me.get("id") : "$clerk".equals(v) ? clerkId(me, params)
                    : "$now".equals(v) ? Store.now() : v);
        }
        String collection = fixed > 1 && words.size() > 1 ? words.get(1) : null;
        String key = fixed > 2 ? words.get(2) : "id";
        Object result = run(name, collection, key, words, values, params, me);
        if ("shares".equals(collection) && !(result instanceof Failure)) {
            worksLikes(list(result));
        }
        if (tree != null && result instanceof List) {
            result = Store.tree(chosen(collection, list(result), params), tree);
        }
        if (pick != null && result instanceof JSONObject) {
            Object picked = ((JSONObject) result).get(pick);
            result = picked == null || picked instanceof String ? picked : JSON.toJSONString(picked);
        }
        if (opt != null && result instanceof JSONObject && !((JSONObject) result).isEmpty()) {
            result = new JSONObject(one(opt, result));
        }
        if (idsName != null && !(result instanceof Failure)) {
            List<String> ids = new ArrayList<>();
            for (JSONObject record : list(result)) {
                ids.add(String.valueOf(record.get("id")));
            }
            result = new JSONObject(one(idsName, String.join(",", ids)));
        }
        if (as != null && !(result instanceof Failure)) {
            JSONObject page = result instanceof JSONObject && ((JSONObject) result).containsKey("list")
                    ? (JSONObject) result : Store.page(list(result), params);
            page.put(as, page.get("list"));
            result = page;
        }
        if (wrap != null && !(result instanceof Failure)) {
            JSONObject wrapped = new JSONObject(new LinkedHashMap<>());
            for (String field : wrap) {
                wrapped.put(field, result);
            }
            result = wrapped;
        }
        return result;
    }

    /** A share's likes are its work's as they stand (a like counts on the work); a deleted work's last ones stay. */
    private static void worksLikes(List<JSONObject> shares) {
        for (JSONObject share : shares) {
            for (JSONObject work : STORE.byKey("dynamics", "id", one("id", share.get("dynamicId")))) {
                if (work.get("statisticsView") instanceof Map && share.get("statisticsView") instanceof Map) {
                    share.getJSONObject("statisticsView").put("likeNumber", work.getJSONObject("statisticsView").get("likeNumber"));
                }
            }
        }
    }

    /** A deleted work's shares stay, as deleted (status 0). */
    private static void sharesDeleted(Object dynamicId) {
        for (JSONObject share : STORE.byKey("shares", "id=dynamicId", one("id", dynamicId))) {
            share.put("status", 0);
        }
    }

    /** The id of the signed-in account's clerk record, or of the clerk bound to its phone (in the request's store when it names one). */
    private static Object clerkId(JSONObject me, Map<String, Object> params) {
        Map<String, Object> where = new HashMap<>();
        if (params.containsKey("storeId")) {
            where.put("storeId", params.get("storeId"));
        }
        List<JSONObject> clerks = STORE.filter("clerks", where, one("userId", me.get("id")));
        if (clerks.isEmpty()) {
            clerks = bound(me, where);
        }
        return clerks.isEmpty() ? me.get("id") : clerks.get(0).get("id");
    }

    /** The clerks bound to the account's phone (bind 1: the phone typed when the clerk was added or authorized). */
    private static List<JSONObject> bound(JSONObject me, Map<String, Object> where) {
        Map<String, Object> phone = new HashMap<>();
        phone.put("phoneNumber", me.get("phoneNumber"));
        phone.put("bind", 1);
        return STORE.filter("clerks", where, phone);
    }

    /** A refused operation and the message the app shows. */
    private static final class Failure {
        final String msg;

        Failure(String msg) {
            this.msg = msg;
        }
    }

    private static Object run(String name, String collection, String key, List<String> words, Map<String, Object> values,
                              Map<String, Object> params, JSONObject me) {
        held(collection, params);
        switch (name) {
            case "add": {
                Map<String, Object> fields = new LinkedHashMap<>(params);
                fields.putAll(values);
                alias(collection, fields, params);
                JSONObject added = STORE.add(collection, fields);
                for (String[] k : OWN_IDS) {
                    if (k[0].equals(collection)) {
                        added.put(k[1], added.get("id"));
                    }
                }
                if ("shares".equals(collection)) {
                    // a share's views are its own visits (seed), its likes its work's (worksLikes): no views yet
                    JSONObject statistics = new JSONObject(new LinkedHashMap<>());
                    if (added.get("statisticsView") instanceof Map) {
                        statistics.putAll(added.getJSONObject("statisticsView"));
                    }
                    statistics.put("browseNumber", 0);
                    added.put("statisticsView", statistics);
                }
                return added;
            }
            case "upd":
            case "set": {
                List<JSONObject> found = STORE.byKey(collection, key, params);
                if (found.isEmpty()) {
                    return new Failure("记录不存在");
                }
                for (JSONObject record : found) {
                    if ("upd".equals(name)) {
                        merge(record, params, key);
                        alias(collection, record, params);
                    }
                    record.putAll(values);
                    record.put("modifyTime", Store.now());
                }
                if ("dynamics".equals(collection) && "3".equals(String.valueOf(params.get("status")))) {
                    sharesDeleted(params.get(key)); // status 3: the work deleted (the search screen's 删除)
                }
                return found.size() == 1 ? found.get(0) : found;
            }
            case "save": {
                List<JSONObject> found = STORE.byKey(collection, key, params);
                if (found.isEmpty()) {
                    Map<String, Object> fields = new LinkedHashMap<>(params);
                    fields.putAll(values);
                    return STORE.add(collection, fields);
                }
                merge(found.get(0), params, key);
                return found.get(0);
            }
            case "put": {
                Map<String, Object> where = new LinkedHashMap<>();
                where.put(key, params.get(key));
                if (params.containsKey("storeId")) {
                    where.put("storeId", params.get("storeId"));
                }
                List<JSONObject> found = STORE.filter(collection, where, new HashMap<>());
                Map<String, Object> fields = new LinkedHashMap<>(params);
                fields.putAll(values);
                if (found.isEmpty()) {
                    found.add(STORE.add(collection, fields));
                }
                found.get(0).putAll(fields);
                STORE.linkFiles(found.get(0));
                if ("auths".equals(collection)) {
                    for (JSONObject store : STORE.byKey("stores", "storeId", params)) {
                        store.put("realNameAuthState", values.get("realNameAuthState")); // the store shows its auth state
                    }
                }
                return found.get(0);
            }
            case "del": {
                List<JSONObject> found = STORE.byKey(collection, key, params);
                if (found.isEmpty()) {
                    return new Failure("记录不存在");
                }
                STORE.remove(collection, found);
                if ("dynamics".equals(collection)) {
                    sharesDeleted(params.get(key));
                }
                return found;
            }
            case "get": {
                List<JSONObject> found = STORE.byKey(collection, key, params);
                return found.isEmpty() ? new Failure("记录不存在") : found.get(0);
            }
            case "first":
            case "stats": {
                List<JSONObject> found = STORE.filter(collection, params, values);
                return "stats".equals(name) ? Store.total(found) : !found.isEmpty() ? found.get(0) : null;
            }
            case "list":
                rename(collection, params, params, false);
                return STORE.filter(collection, params, values);
            case "page":
                rename(collection, params, params, false);
                return Store.page(STORE.filter(collection, params, values), params);
            case "setwhere": {
                List<JSONObject> found = STORE.filter(collection, params, new HashMap<>());
                for (JSONObject record : found) {
                    record.putAll(values);
                }
                return found;
            }
            case "sort":
                return STORE.sort(collection, key, params);
            case "me":
            case "setme":
            case "mine": {
                values.put(key, me.get("id"));
                // what setme writes picks nothing: its records are the account's in the request's store
                Map<String, Object> where = "setme".equals(name) ? one("storeId", params.get("storeId")) : params;
                List<JSONObject> found = STORE.filter(collection, where, values);
                if ("mine".equals(name)) {
                    // and the stores of the clerks bound to its phone, where it is a clerk (only a store's maker manages it)
                    for (JSONObject clerk : bound(me, new HashMap<>())) {
                        for (JSONObject store : STORE.byKey(collection, "id", one("id", clerk.get("storeId")))) {
                            if (!found.contains(store)) {
                                JSONObject served = new JSONObject(new LinkedHashMap<>(store));
                                served.put("isStoreManager", false);
                                found.add(served);
                            }
                        }
                    }
                    found.removeIf(store -> Store.blank(store.get("name"))); // a store whose form was left unsaved
                    if (!Store.blank(params.get("storeIds"))) {
                        found.removeIf(store -> !Store.values(params.get("storeIds")).contains(String.valueOf(store.get("id"))));
                    }
                    return Store.page(found, params);
                }
                if (found.isEmpty() && "clerks".equals(collection)) {
                    found = bound(me, where); // a clerk bound to the account's phone is its clerk record in that store
                }
                if (found.isEmpty()) {
                    return new Failure("记录不存在");
                }
                if ("setme".equals(name)) {
                    for (JSONObject record : found) {
                        merge(record, params, key);
                        alias(collection, record, params);
                    }
                }
                return found.get(0);
            }
            case "import": {
                String target = words.get(2);
                String keySpec = words.get(3);
                String link = words.get(4);
                Object nest = values.remove("nest");
                boolean once = values.remove("once") != null;
                List<JSONObject> made = new ArrayList<>();
                for (JSONObject source : STORE.byKey(collection, keySpec, params)) {
                    Object from = source.get(keySpec.contains("=") ? keySpec.split("=")[1] : "id");
                    if (once && !STORE.filter(target, one("storeId", params.get("storeId")), one(link, from)).isEmpty()) {
                        continue; // the store holds it already: nothing is imported
                    }
                    Map<String, Object> fields = new LinkedHashMap<>(source);
                    fields.remove("id");
                    fields.remove("createTime");
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        if (!e.getKey().equals(keySpec.split("=")[0])) {
                            fields.put(e.getKey(), e.getValue());
                        }
                    }
                    fields.put(link, from);
                    fields.putAll(values);
                    if (nest != null) {
                        JSONObject copy = new JSONObject(new LinkedHashMap<>(source));
                        copy.putIfAbsent("isDeleted", "0");
                        copy.put(link, from);
                        fields.put(String.valueOf(nest), copy);
                    }
                    made.add(STORE.add(target, fields));
                }
                return made;
            }
            case "rel": {
                List<JSONObject> found = STORE.byKey(collection, key, params);
                if (found.isEmpty()) {
                    return new Failure("记录不存在");
                }
                Object ids = found.get(0).get(words.get(3));
                if (String.valueOf(ids).contains("storeProductId")) {
                    ids = JSONPath.eval(JSON.parse(String.valueOf(ids)), "$.storeProductId"); // the stage's entries {storeProductId, mjProductId}, one a piece
                }
                List<JSONObject> related = new ArrayList<>();
                for (JSONObject r : STORE.byKey(words.get(4), "id", one("id", ids))) {
                    JSONObject shown = new JSONObject(new LinkedHashMap<>(r));
                    if (r.get("sgpProduct") instanceof Map) { // with how many of it the scheme holds
                        shown.put("sgpProduct", new JSONObject(new LinkedHashMap<>(r.getJSONObject("sgpProduct"))));
                        shown.getJSONObject("sgpProduct").put("worksReferenceCount", java.util.Collections.frequency(Store.values(ids), String.valueOf(r.get("id"))));
                    }
                    related.add(shown);
                }
                return related;
            }
            case "count": {
                JSONObject counts = new JSONObject(new LinkedHashMap<>());
                for (String w : words.subList(1, words.size())) {
                    String[] parts = w.split("[=:]");
                    Map<String, Object> where = new LinkedHashMap<>();
                    if (params.containsKey("storeId")) {
                        where.put("storeId", params.get("storeId"));
                    }
                    counts.put(parts[0], STORE.filter(parts[1], where, one(parts[2], parts[3])).size());
                }
                return counts;
            }
            case "send": {
                Map<String, Object> fields = new LinkedHashMap<>(params);
                fields.putAll(values);
                fields.put("senderId", me.get("id"));
                if ("miniprogrampage".equals(fields.get("type"))) {
                    // a mini-program card: its content is the card as JSON, naming what it opens
                    JSONObject card = new JSONObject(new LinkedHashMap<>());
                    card.put("title", params.get("title"));
                    card.put("thumb_url", params.get("thumbUrl"));
                    for (String[] event : new String[][]{{"storeWorksId", "storeWorks"}, {"worksId", "works"},
                            {"storeProductId", "storeProduct"}}) {
                        if (params.get(event[0]) != null) {
                            card.put("eventId", params.get(event[0]));
                            card.put("event", event[1]);
                        }
                    }
                    fields.put("content", card.toJSONString());
                }
                JSONObject message = STORE.add("chatMessages", fields);
                for (JSONObject session : STORE.byKey("chatSessions", "chatSessionId", params)) {
                    session.put("lastChatContent", message);
                    session.put("content", params.get("content"));
                    session.put("modifyTime", Store.now());
                }
                return message;
            }
            case "like": {
                Map<String, Object> mine = new LinkedHashMap<>();
                mine.put("dynamicId", params.get("dynamicId"));
                mine.put("userId", me.get("id"));
                // a user's first like of a work adds one to the likes its statistics count
                boolean first = STORE.filter("likes", mine, new HashMap<>()).isEmpty();
                if (first) {
                    STORE.add("likes", mine);
                }
                long count = 0;
                for (JSONObject dynamic : STORE.byKey("dynamics", "dynamicId", params)) {
                    dynamic.putIfAbsent("statisticsView", new JSONObject(new LinkedHashMap<>()));
                    JSONObject statistics = dynamic.getJSONObject("statisticsView");
                    count = Store.number(statistics.get("likeNumber")) + (first ? 1 : 0);
                    statistics.put("likeNumber", count);
                }
                return String.valueOf(count);
            }
            case "anchors": {
                JSONObject anchors = new JSONObject(new LinkedHashMap<>());
                anchors.put("productRelViews", STORE.filter("anchors", params, one("kind", "product")));
                anchors.put("markRelViews", STORE.filter("anchors", params, one("kind", "mark")));
                return anchors;
            }
            default:
                throw new IllegalStateException("unknown operation " + name);
        }
    }

    /** Fields a collection takes (and is filtered by) under another name than the one its records give back. */
    private static final String[][] ALIASES = {{"stores", "storeName", "name"}, {"pages", "pageName", "name"},
            {"clerks", "ducUserAccount", "phoneNumber"}, {"clerks", "ducUserAccount", "sgpChannelUserInfo.phoneNumber"},
            {"clerks", "salesclerkName", "sgpChannelUserInfo.nickName"}, {"clerks", "avatarUrl", "sgpChannelUserInfo.avatarUrl"},
            {"clerks", "modifyStoreOrderPower", "sgpChannelUserInfo.modifyStoreOrderPower"}, {"cards", "creatorId", "channelUserId"},
            {"cart", "count", "buyCount"}, {"mjProducts", "sgpIsImport", "sgpProductImportFlag"},
            {"ourOrders", "orderReceiptInfo", "orderReceiptInfoVO"}, {"ourOrders", "orderInvoiceInfo", "orderInvoiceInfoVO"},
            {"mjCategories", "firstLevelProductTypeID", "parentId"}, {"mjCategories", "secondLevelProductTypeID", "parentId"}};

    /** The collection whose records a link of each event type leads to. */
    private static final String[][] LINKED = {{"STORE_CUSTOM_PAGE", "pages"}, {"STORE_PRODUCT_DETAIL", "products"},
            {"STORE_PRODUCT_LIST_BY_CATEGORY", "productCategories"}, {"STORE_WORKS_DETAIL", "schemes"},
            {"STORE_WORKS_LIST_BY_CATEGORY", "schemeCategories"}};

    /**
     * Fields naming records of another collection: {collections, field, named collection, their
     * field ("x.y": the field y of their object x), record field}. The record gives the named
     * records' field (none: the records, an empty list where none) under the record field; with no
     * record field it takes the named record's fields it lacks (a share, those of its work).
     */
    private static final String[][] JOINS = {{"schemes,mineSchemes", "spaceTypeId", "spaceTypes", "name", "spaceTypeName"},
            {"schemes,mineSchemes", "styleTypeId", "styleTypes", "name", "styleTypeName"},
            {"schemes,mineSchemes", "imageFiles", "files", "", "imageFiles"},
            {"scenes", "categoryIds", "sceneCategories", "", "storeSingleSpaceCategories"},
            {"dynamics", "storeUserId", "clerks", "sgpChannelUserInfo.nickName", "storeUserNickname"},
            {"dynamics", "storeUserId", "clerks", "sgpChannelUserInfo.avatarUrl", "storeUserAvatar"},
            {"dynamics", "storeId", "stores", "name", "storeName"},
            {"schemes", "categoryIds", "schemeCategories", "", "sgpStoreWorksCategoryList"},
            {"products", "categoryIds", "productCategories", "", "sgpProductCategoryList"},
            {"shares", "dynamicId", "dynamics", "", ""}};

    /** Category lists asked for one record's categories: {categories, request field naming the record, its collection, its field}. */
    private static final String[][] CHOSEN = {{"productCategories", "storeProductId", "products", "categoryIds"}};

    /**
     * Flags a record gives for the request's store: {collection, flag, the store's collection, its field naming the
     * record}: "1" while the store holds a record naming it (one imported from it), "0" otherwise.
     */
    private static final String[][] HELD = {{"mjProducts", "sgpProductImportFlag", "products", "mjProductId"}};

    /** Sets the HELD flags of the collection's records for the request's store, as the import's refusal (once) asks. */
    private static void held(String collection, Map<String, Object> params) {
        for (String[] h : HELD) {
            if (h[0].equals(collection)) {
                for (JSONObject record : STORE.filter(collection, new HashMap<>(), new HashMap<>())) {
                    boolean holds = !STORE.filter(h[2], one("storeId", params.get("storeId")), one(h[3], record.get("id"))).isEmpty();
                    record.put(h[1], holds ? "1" : "0");
                }
            }
        }
    }

    /** Collections whose records give their id back under a field of their own too (as sort: new ones go last). */
    private static final String[][] OWN_IDS = {{"navButtons", "navigationBarButtonId"}, {"navButtons", "sort"},
            {"dynamics", "dynamicId"}, {"shares", "shareId"}};

    private static void alias(String collection, Map<String, Object> record, Map<String, Object> params) {
        rename(collection, record, params, true);
        for (String[] j : JOINS) {
            if (Arrays.asList(j[0].split(",")).contains(collection) && (params.containsKey(j[1]) || !record.containsKey(j[4]))) {
                List<JSONObject> named = STORE.byKey(j[2], "id", one("id", record.get(j[1])));
                if (!j[4].isEmpty()) {
                    record.put(j[4], j[3].isEmpty() ? named : named.isEmpty() ? "" : JSONPath.eval(named.get(0), "$." + j[3]));
                } else {
                    for (JSONObject other : named) {
                        other.forEach((k, v) -> {
                            if (!"id".equals(k) && !"createTime".equals(k)) {
                                record.putIfAbsent(k, v);
                            }
                        });
                    }
                }
            }
        }
    }

    /** Copies of the categories with isSelect "1" on those the record the request names (CHOSEN) holds, "0" on the others. */
    private static List<JSONObject> chosen(String collection, List<JSONObject> categories, Map<String, Object> params) {
        for (String[] c : CHOSEN) {
            if (c[0].equals(collection) && params.containsKey(c[1])) {
                List<String> held = new ArrayList<>();
                for (JSONObject record : STORE.byKey(c[2], c[1], params)) {
                    held.addAll(Store.values(record.get(c[3])));
                }
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject category : categories) {
                    JSONObject copy = new JSONObject(new LinkedHashMap<>(category));
                    copy.put("isSelect", held.contains(String.valueOf(category.get("id"))) ? "1" : "0");
                    out.add(copy);
                }
                return out;
            }
        }
        return categories;
    }

    /** Gives the request's fields under their other names: each ("x.y" into the object x) when written, plain ones as filters. */
    @SuppressWarnings("unchecked")
    private static void rename(String collection, Map<String, Object> record, Map<String, Object> params, boolean nested) {
        for (String[] a : ALIASES) {
            if (a[0].equals(collection) && params.containsKey(a[1]) && (nested || !a[2].contains("."))) {
                String[] path = a[2].split("\\.");
                if (path.length > 1 && !(record.get(path[0]) instanceof Map)) {
                    record.put(path[0], new JSONObject(new LinkedHashMap<>()));
                }
                // "x.y" is the field y of the record's object x
                (path.length > 1 ? (Map<String, Object>) record.get(path[0]) : record).put(path[path.length - 1], params.get(a[1]));
            }
        }
    }

    /** Gives a saved link (a button's, a module's title or picture) its link and the names of the records it leads to, as sent. */
    private static void linkNames(JSONObject item, Map<String, Object> sent) {
        List<JSONObject> links = STORE.byKey("links", "pageWidgetLinkBasicInfoId", sent);
        item.put("pageWidgetLinkBasicInfo", links.isEmpty() ? null : links.get(0));
        item.remove("pageWidgetLinkSpecialName");
        for (String[] target : LINKED) {
            if (!links.isEmpty() && target[0].equals(links.get(0).get("eventType")) && sent.containsKey("pageWidgetLinkCustomInfo")) {
                List<String> names = new ArrayList<>();
                for (JSONObject record : STORE.byKey(target[1], "eventValues", item.getJSONObject("pageWidgetLinkCustomInfo"))) {
                    names.add(record.getString("name"));
                }
                item.put("pageWidgetLinkSpecialName", String.join(",", names));
            }
        }
    }

    /** Copies the request's fields into a record, but never its id or the key field. */
    private static void merge(JSONObject record, Map<String, Object> params, String key) {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals(key.split("=")[0])) {
                record.put(e.getKey(), e.getValue());
            }
        }
        STORE.linkFiles(record);
    }

    // ---------------------------------------------------------------- rows with their own rules

    private static Object special(String name, HttpExchange ex, String path, String shape, Map<String, Object> params,
                                  Map<String, byte[]> files, JSONObject me) throws IOException {
        switch (name) {
            case "session":
                return base(newToken(""));
            case "login-check":
                return me == null ? error("未登录", 0) : base(userVO(me));
            case "login": {
                JSONObject account = account(params, "userName");
                if (account == null || !String.valueOf(account.get("password")).equals(params.get("password"))) {
                    return error("用户名或密码错误", 0);
                }
                return signedIn(ex, account);
            }
            case "token-login": {
                Object id = TOKENS.get(String.valueOf(params.get("itToken")));
                List<JSONObject> found = STORE.byKey("accounts", "id", one("id", id));
                return found.isEmpty() ? error("登录凭证无效", 0) : signedIn(ex, found.get(0));
            }
            case "circle-login": {
                JSONObject account = account(params, "userName");
                if (account == null || !String.valueOf(account.get("password")).equals(params.get("password"))) {
                    return error("用户名或密码错误", -1);
                }
                return circle(ex, account);
            }
            case "circle-token-login": {
                Object id = TOKENS.get(String.valueOf(params.get("itToken")));
                List<JSONObject> found = STORE.byKey("accounts", "id", one("id", id));
                return found.isEmpty() ? error("登录凭证无效", 0) : circle(ex, found.get(0));
            }
            case "logout":
                for (String token : tokens(ex)) {
                    TOKENS.remove(token);
                }
                return base(one("logout", true));
            case "sms": {
                String phone = first(params, "phoneNumber", "phone");
                if (phone == null) {
                    return fail(path, "请输入手机号", 0);
                }
                boolean reset = path.contains("Reset") || path.contains("retrieve");
                boolean register = path.contains("Registration") || path.startsWith("/register");
                if (reset && account(params, "phoneNumber", "phone") == null) {
                    return fail(path, "账号不存在", 0);
                }
                if (register && account(params, "phoneNumber", "phone") != null) {
                    return fail(path, "该手机号已注册", 0);
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                String bizId = UUID.randomUUID().toString();
                SMS.put(phone, code);
                BIZ.put(bizId, phone);
                System.out.println("sms to " + phone + ": " + code); // what the SMS gateway delivers to the phone
                JSONObject sent = new JSONObject(new LinkedHashMap<>());
                sent.put("phoneNumber", phone);
                sent.put("phoneBizId", bizId);
                JSONObject reply = (JSONObject) envelope(shape.startsWith("W") ? "WO" : "BO", sent, params);
                reply.put("phoneBizId", bizId);
                reply.put("message", "发送成功");
                return reply;
            }
            case "register": {
                if (!codeValid(params)) {
                    return fail(path, "验证码错误", 0);
                }
                if (account(params, "phoneNumber", "phone") != null) {
                    return fail(path, "该手机号已注册", 0);
                }
                String phone = first(params, "phoneNumber", "phone");
                JSONObject account = newAccount(phone, first(params, "password", "passWord"));
                JSONObject reply = base(one("userId", account.get("id")));
                reply.put("message", "注册成功");
                return reply;
            }
            case "phone-login": {
                String password = first(params, "password");
                // An unknown phone without a password only learns that it is new; its code stays
                // for the registration with a password that follows.
                boolean known = account(params, "phone", "phoneNumber") != null;
                if (!codeValid(params, known || password != null)) {
                    return fail(path, "验证码错误", 0);
                }
                if (!known && password == null) {
                    return work(one("existed", false));
                }
                if (password != null && params.containsKey("confirmPassword") && !password.equals(params.get("confirmPassword"))) {
                    return fail(path, "两次输入的密码不一致", 0);
                }
                JSONObject account = account(params, "phone", "phoneNumber");
                boolean existed = account != null;
                if (account == null) {
                    account = newAccount(first(params, "phone", "phoneNumber"), password);
                } else if (password != null) {
                    account.put("password", password);
                }
                JSONObject token = new JSONObject(new LinkedHashMap<>());
                token.put("userId", account.get("id"));
                token.put("token", newToken(account.get("id")));
                token.put("existed", existed);
                return work(token);
            }
            case "reset-password": {
                if (!codeValid(params)) {
                    return fail(path, "验证码错误", 0);
                }
                JSONObject account = account(params, "phoneNumber", "phone");
                if (account == null) {
                    return fail(path, "账号不存在", 0);
                }
                account.put("password", first(params, "password", "passWord", "newPassword"));
                return envelope(shape, one("userId", String.valueOf(account.get("id"))), params);
            }
            case "change-password": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                if (!String.valueOf(me.get("password")).equals(params.get("oldPassword"))) {
                    return fail(path, "原密码错误", 0);
                }
                if (Store.blank(params.get("newPassword")) || !params.get("newPassword").equals(params.get("confirmNewPassword"))) {
                    return fail(path, "两次输入的密码不一致", 0);
                }
                me.put("password", params.get("newPassword"));
                return work(one("userId", String.valueOf(me.get("id"))));
            }
            case "store-create": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // a store of the account not named yet (its form left unsaved) is handed out again
                for (JSONObject held : STORE.snapshot("stores")) {
                    if (String.valueOf(me.get("id")).equals(String.valueOf(held.get("userId"))) && Store.blank(held.get("name"))) {
                        return envelope(shape, held, params);
                    }
                }
                // the creator manages the new store and is its first clerk
                JSONObject store = (JSONObject) operate("add stores userId=$me", params, me);
                store.put("isStoreManager", true);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", me.get("id"));
                user.put("nickName", me.get("nickName"));
                user.put("phoneNumber", me.get("phoneNumber"));
                Map<String, Object> clerk = new LinkedHashMap<>();
                clerk.put("userId", me.get("id"));
                clerk.put("storeId", store.get("id"));
                clerk.put("phoneNumber", me.get("phoneNumber"));
                clerk.put("bind", 1);
                clerk.put("sgpChannelUserInfo", user);
                STORE.add("clerks", clerk);
                return envelope(shape, store, params);
            }
            case "nav-link": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                Object saved = operate("upd navButtons navigationBarButtonId", params, me);
                if (saved instanceof Failure) {
                    return fail(path, ((Failure) saved).msg, 0);
                }
                JSONObject button = (JSONObject) saved;
                linkNames(button, params);
                return envelope(shape, button, params);
            }
            case "store-update": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                Object updated = operate("upd stores storeId", params, me);
                if (updated instanceof Failure) {
                    return fail(path, ((Failure) updated).msg, 0);
                }
                // the app sends the store's name as storeName; the store reads back as name
                if (!Store.blank(params.get("storeName")) && updated instanceof JSONObject) {
                    ((JSONObject) updated).put("name", params.get("storeName"));
                }
                return envelope(shape, updated, params);
            }
            case "unread":
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // whether the store has a chat session with unread messages
                boolean unread = false;
                for (JSONObject session : STORE.filter("chatSessions", params, new HashMap<>())) {
                    unread |= Arrays.asList("0", "false").contains(String.valueOf(session.get("readState")));
                }
                return base(unread);
            case "contents": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the clerk reading a session's messages marks that session read
                for (JSONObject session : STORE.byKey("chatSessions", "chatSessionId", params)) {
                    session.put("readState", true);
                }
                return base(Store.page(STORE.filter("chatMessages", params, new HashMap<>()), params));
            }
            case "new-contents": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the session's messages from the second of the time sent on, oldest first as the
                // window appends them (it drops those it shows already)
                String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.number(params.get("chatConentCreateTimeGt"))));
                List<JSONObject> news = new ArrayList<>();
                for (JSONObject message : STORE.filter("chatMessages", params, new HashMap<>())) {
                    if (String.valueOf(message.get("createTime")).compareTo(since) >= 0) {
                        news.add(0, message);
                    }
                }
                return base(news);
            }
            case "visitors":
            case "private-customers": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the web-shop visitors (the customers no clerk made) or the private customers, as
                // linked() gives them; a visitor's detail is the one of its channelUserId
                boolean visitors = "visitors".equals(name);
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject customer : "BM".equals(shape) ? STORE.byKey("customers", "channelUserId=channelUserId", params)
                        : STORE.filter("customers", params, one(visitors ? "private!" : "private", 1))) {
                    if (!visitors || !customer.containsKey("private")) {
                        found.add("BM".equals(shape) ? serving(linked(customer, params)) : linked(customer, params));
                    }
                }
                return found.isEmpty() && "BM".equals(shape) ? fail(path, "记录不存在", 0) : envelope(shape, found, params);
            }
            case "served": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the store's services, each with its customer (the private record if any, else the visitor),
                // the customer's name and avatar and the type of its newest follow-up ("0" when none); the
                // level (0: all) and the search text pick by the customer
                Map<String, Object> where = new LinkedHashMap<>(params);
                String level = String.valueOf(where.remove("level"));
                String text = String.valueOf(where.remove("queryString"));
                // the date range (ms) picks by the service's start, or by its last follow-up for timeType 2
                String time = "2".equals(String.valueOf(where.remove("timeType"))) ? "lastServiceTime" : "createTime";
                String from = stamp(where.get("startTime"), "");
                String to = stamp(where.get("endTime"), "~");
                // time=N (七天未跟进) picks those last followed up more than N days ago; the history, those no longer running
                Object days = where.remove("time");
                String before = stamp(Store.blank(days) ? null : System.currentTimeMillis() - Store.number(days) * 86400000L, "~");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject service : STORE.filter("services", where, path.contains("/history/") ? one("state!", 1) : new HashMap<>())) {
                    if (String.valueOf(service.get(time)).compareTo(from) < 0 || String.valueOf(service.get(time)).compareTo(to) >= 0
                            || String.valueOf(service.get("lastServiceTime")).compareTo(before) >= 0) {
                        continue;
                    }
                    JSONObject row = new JSONObject(new LinkedHashMap<>(service));
                    JSONObject customer = linked(customerOf(service.get("channelUserId")), params);
                    row.put("sgpCustomerInfo", customer);
                    row.put("customerName", Store.blank(customer.get("noteName")) ? customer.get("nickName") : customer.get("noteName"));
                    row.put("avatarUrl", customer.get("avatarUrl"));
                    Map<String, Object> served = new HashMap<>();
                    served.put("storeId", service.get("storeId"));
                    served.put("channelUserId", service.get("channelUserId"));
                    List<JSONObject> followUps = STORE.filter("followUps", served, new HashMap<>());
                    row.put("operationType", followUps.isEmpty() ? "0" : String.valueOf(followUps.get(0).get("type")));
                    if (Arrays.asList("null", "", "0", String.valueOf(customer.get("level"))).contains(level)
                            && ("null".equals(text) || JSON.toJSONString(row).contains(text))) {
                        rows.add(row);
                    }
                }
                return envelope(shape, rows, params);
            }
            case "customer": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // a customer's detail by its id, with the names of the store and clerk serving it
                List<JSONObject> found = STORE.byKey("customers", "customerInfoId", params);
                return found.isEmpty() ? fail(path, "记录不存在", 0) : envelope(shape, serving(new JSONObject(new LinkedHashMap<>(found.get(0)))), params);
            }
            case "verify-service": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the customer (the private record if any, else the visitor) with its saved phone and region, and
                // whether it may be registered: not while a registration of it runs (in this store or another),
                // whose store and clerk it then names; by phone, the customer whose phone it is (no data when none)
                boolean byPhone = path.endsWith("/by/phone");
                List<JSONObject> phoned = byPhone ? STORE.filter("customers", new HashMap<>(), one("phoneNumber", params.get("phoneNumber"))) : null;
                if (byPhone && phoned.isEmpty()) {
                    return envelope(shape, null, params);
                }
                Object channelUserId = byPhone ? phoned.get(0).get("channelUserId") : params.get("channelUserId");
                JSONObject answer = new JSONObject(new LinkedHashMap<>());
                JSONObject customer = byPhone ? phoned.get(0) : customerOf(channelUserId);
                if (customer != null) {
                    answer.putAll(customer);
                }
                answer.put("service", true);
                for (JSONObject service : registrations(channelUserId)) {
                    answer.put("service", false);
                    for (JSONObject store : STORE.byKey("stores", "storeId", service)) {
                        answer.put("storeName", store.get("name"));
                    }
                    for (JSONObject clerk : STORE.byKey("clerks", "salesclerkId", service)) {
                        JSONObject user = clerk.getJSONObject("sgpChannelUserInfo");
                        answer.put("salesclerkName", user == null ? null : user.get("nickName"));
                    }
                }
                return envelope(shape, answer, params);
            }
            case "add-service": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the phone, region and address of the registration (the 开启服务 form's) are the customer's from then on
                JSONObject added = (JSONObject) operate("add services salesclerkId=$clerk state=1 enable=true lastServiceTime=$now", params, me);
                JSONObject customer = customerOf(params.get("channelUserId"));
                for (String field : customer == null ? new String[0] : new String[]{"phoneNumber", "province", "city", "district", "address"}) {
                    if (params.containsKey(field)) {
                        customer.put(field, params.get(field));
                    }
                }
                return envelope(shape, added, params);
            }
            case "follow-up": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the follow-up names the clerk who wrote it and the store, as its rows show them
                JSONObject added = (JSONObject) operate("add followUps salesclerkId=$clerk", params, me);
                for (JSONObject clerk : STORE.byKey("clerks", "salesclerkId", added)) {
                    JSONObject user = clerk.getJSONObject("sgpChannelUserInfo");
                    added.put("salesclerkName", user == null ? null : user.get("nickName"));
                    added.put("avatarUrl", user == null ? null : user.get("avatarUrl"));
                }
                for (JSONObject store : STORE.byKey("stores", "storeId", params)) {
                    added.put("storeName", store.get("name"));
                }
                // the customer's running service in the store was served last now
                Map<String, Object> service = new HashMap<>();
                service.put("storeId", params.get("storeId"));
                service.put("channelUserId", params.get("channelUserId"));
                service.put("state", 1);
                for (JSONObject running : STORE.filter("services", new HashMap<>(), service)) {
                    running.put("lastServiceTime", added.get("createTime"));
                }
                return envelope(shape, added, params);
            }
            case "counts": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the customer screens' counts from the records of the store asked (of the clerk asked and made
                // within startTime..endTime where sent): visitors (customers no clerk made), those of them no running
                // service of the store holds (potential), running services reported (type 1) or joined (type 2),
                // the customers followed up and those with a paid order (12 paid, 13 shipped, 1 done)
                JSONObject counts = new JSONObject(new LinkedHashMap<>());
                Map<String, Object> store = new HashMap<>(params);
                store.remove("salesclerkId");
                List<JSONObject> visitors = counted("customers", params);
                List<JSONObject> storeVisitors = counted("customers", store);
                visitors.removeIf(c -> c.containsKey("private"));
                storeVisitors.removeIf(c -> c.containsKey("private"));
                List<JSONObject> buyers = counted("orders", params);
                buyers.removeIf(o -> !Arrays.asList("12", "13", "1").contains(String.valueOf(o.get("orderState"))));
                if (path.endsWith("visitorsStatistics")) {
                    counts.put("storeVisitorsCount", storeVisitors.size());
                    counts.put("storeSalesclerkVisitorsCount", visitors.size());
                } else if (path.endsWith("store/statistics")) {
                    counts.put("visitorCount", visitors.size());
                    List<String> served = new ArrayList<>();
                    for (JSONObject service : STORE.filter("services", one("storeId", params.get("storeId")), one("state", 1))) {
                        served.add(String.valueOf(service.get("channelUserId")));
                    }
                    visitors.removeIf(c -> served.contains(String.valueOf(c.get("channelUserId"))));
                    counts.put("potentialCustomersrCount", visitors.size());
                    counts.put("clinchCount", customers(buyers));
                } else if (path.endsWith("my/customer/count")) {
                    counts.put("mainCustomerCount", counted("services", params, "type", 1, "state", 1).size());
                    counts.put("participateCustomerCount", counted("services", params, "type", 2, "state", 1).size());
                } else {
                    counts.put("newCustomerCount", counted("services", params, "type", 1, "state", 1).size());
                    counts.put("followCustomerCount", customers(counted("followUps", params)));
                    counts.put("clinchCount", customers(buyers));
                }
                return base(counts);
            }
            case "leader":
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                return work(one("leader", Boolean.parseBoolean(String.valueOf(me.get("leader")))));
            case "upload": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                JSONObject stored = null;
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    stored = storeFile(file.getKey().substring(file.getKey().indexOf('|') + 1), file.getValue(), me);
                }
                return stored == null ? error("没有上传文件", 0) : base(stored);
            }
            case "uploads": {
                // the attachments service: every part stored, their records in the order sent
                List<JSONObject> stored = new ArrayList<>();
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    stored.add(storeFile(file.getKey().substring(file.getKey().indexOf('|') + 1), file.getValue(),
                            me == null ? new JSONObject() : me));
                }
                return work(stored);
            }
            case "page-details": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                List<JSONObject> pages = STORE.byKey("pages", "pageId", params);
                if (pages.isEmpty()) {
                    return fail(path, "记录不存在", 0);
                }
                JSONObject page = new JSONObject(new LinkedHashMap<>(pages.get(0)));
                List<JSONObject> infos = new ArrayList<>();
                for (JSONObject widget : STORE.filter("widgets", new HashMap<>(), one("pageId", page.get("id")))) {
                    JSONObject info = new JSONObject(new LinkedHashMap<>(widget));
                    info.put("pageAndWidgetRelationsId", widget.get("id"));
                    List<JSONObject> types = STORE.byKey("widgetTypes", "pageWidgetBasicInfoId", widget);
                    if (!info.containsKey("pageWidgetBasicInfo") && !types.isEmpty()) {
                        info.put("pageWidgetBasicInfo", types.get(0));
                    }
                    // the editor reads the saved text, its style and the pictures as pageWidgetCustomInfo
                    JSONObject tw = info.getJSONObject("pageWidgetCustomInfo-tw");
                    JSONArray iw = info.getJSONArray("pageWidgetCustomInfo-iw");
                    if (tw != null || iw != null) {
                        JSONObject custom = new JSONObject(new LinkedHashMap<>());
                        custom.put("text", tw == null ? null : tw.get("eventValue"));
                        custom.put("style", tw == null ? null : tw.get("style"));
                        List<Object> images = new ArrayList<>();
                        for (Object picture : iw == null ? new JSONArray() : iw) {
                            images.add(((Map<?, ?>) picture).get("eventValue"));
                        }
                        custom.put("images", images);
                        info.put("pageWidgetCustomInfo", custom);
                    }
                    infos.add(info);
                }
                page.put("pageWidgetInfos", infos);
                return base(page);
            }
            case "widget-add": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // a new module goes after the page's others: one past the greatest of their sorts
                long sort = -1;
                for (JSONObject widget : STORE.filter("widgets", new HashMap<>(), one("pageId", params.get("pageId")))) {
                    sort = Math.max(sort, Store.number(widget.get("sort")));
                }
                return envelope(shape, operate("add widgets sort=" + (sort + 1), params, me), params);
            }
            case "widget-update": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                Object info = params.get("pageWidgetCustomInfo");
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = info instanceof Map ? new LinkedHashMap<>((Map<String, Object>) info) : params;
                List<JSONObject> found = STORE.byKey("widgets", "pageAndWidgetRelationsId", fields);
                if (found.isEmpty()) {
                    return fail(path, "记录不存在", 0);
                }
                merge(found.get(0), fields, "pageAndWidgetRelationsId");
                found.get(0).put("modifyTime", Store.now());
                // the title and each picture give back their link and the names of the records it leads to
                List<Object> items = new ArrayList<>(Arrays.asList(found.get(0).get("pageWidgetCustomInfo-tw")));
                if (found.get(0).get("pageWidgetCustomInfo-iw") instanceof List) {
                    items.addAll((List<?>) found.get(0).get("pageWidgetCustomInfo-iw"));
                }
                for (Object item : items) {
                    if (item instanceof JSONObject) {
                        linkNames((JSONObject) item, (JSONObject) item);
                    }
                }
                return base(found.get(0));
            }
            case "qrcode": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                String scene = "storeId=" + params.get("storeId") + "&salesclerkUserId=" + me.get("id");
                return base(storeFile("wxacode.png", picture(scene), me).get("url"));
            }
            case "product-qrcode": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                if (STORE.byKey("products", "storeProductId", params).isEmpty()) {
                    return fail(path, "记录不存在", 0);
                }
                // the product's code: its picture under data.url (the clerk's code above gives the url bare)
                String scene = "storeProductId=" + params.get("storeProductId") + "&salesclerkUserId=" + me.get("id");
                return base(one("url", storeFile("wxacode.png", picture(scene), me).get("url")));
            }
            case "prices": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // storeProductIds "a,b" get the prices "x,y" of the same places
                List<String> ids = Store.values(params.get("storeProductIds"));
                List<String> prices = Store.values(params.get("prices"));
                List<JSONObject> changed = new ArrayList<>();
                for (int i = 0; i < ids.size() && i < prices.size(); i++) {
                    for (JSONObject product : STORE.byKey("products", "id", one("id", ids.get(i)))) {
                        product.put("price", Double.parseDouble(prices.get(i)));
                        product.put("modifyTime", Store.now());
                        changed.add(product);
                    }
                }
                return envelope(shape, changed, params);
            }
            case "work-create": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // a new work: no one has viewed or liked it yet (its clerk and store: JOINS); one sent without a cover (photos) has its first picture
                if (Store.blank(params.get("coverImage")) && !Store.values(params.get("resourceUrls")).isEmpty()) {
                    params.put("coverImage", Store.values(params.get("resourceUrls")).get(0));
                }
                JSONObject work = (JSONObject) operate("add dynamics creatorId=$me", params, me);
                JSONObject statistics = new JSONObject(new LinkedHashMap<>());
                statistics.put("dynamicId", work.get("id"));
                statistics.put("browseNumber", 0);
                statistics.put("likeNumber", 0);
                work.put("statisticsView", statistics);
                return envelope(shape, work, params);
            }
            case "work": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the work under each name the detail reads, and beside them whether it is public (status 1)
                Object found = operate("in=squareDynamicView,dynamicView,view get dynamics id", params, me);
                if (found instanceof Failure) {
                    return fail(path, ((Failure) found).msg, 0);
                }
                JSONObject work = (JSONObject) found;
                work.put("circleVisibility", "1".equals(String.valueOf(work.getJSONObject("view").get("status"))));
                return envelope(shape, work, params);
            }
            case "avatar":
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the uploaded file of this id becomes the signed-in user's avatar
                me.put("avatarFileId", params.get("id"));
                return base(userVO(me));
            case "open-attributes": {
                // the customer's record with the attributes it opens; one it never held shows empty
                Object updated = operate("upd customers customerInfoId", params, me);
                if (updated instanceof Failure) {
                    return fail(path, ((Failure) updated).msg, 0);
                }
                if (updated instanceof JSONObject) {
                    for (String attribute : Store.values(params.get("openProperties"))) {
                        ((JSONObject) updated).putIfAbsent(attribute, "");
                    }
                }
                return envelope(shape, updated, params);
            }
            case "cart-add": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // one cart line per {productID, productCount} of productJSON, with the catalogue product's fields
                List<JSONObject> made = new ArrayList<>();
                for (Object o : JSON.parseArray(String.valueOf(params.get("productJSON")))) {
                    JSONObject item = (JSONObject) o;
                    Map<String, Object> fields = new LinkedHashMap<>();
                    for (JSONObject product : STORE.byKey("mjProducts", "id", one("id", item.get("productID")))) {
                        fields.putAll(product);
                    }
                    fields.remove("id");
                    fields.remove("createTime");
                    fields.put("buyCount", item.get("productCount"));
                    fields.put("circleID", params.get("circleID"));
                    fields.put("invalid", 0);
                    made.add(STORE.add("cart", fields));
                }
                return envelope(shape, made, params);
            }
            case "our-order": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the order is made of the cart lines that products.productCartIDs names (their price by
                // price mode, 1 member, 2 supply); those lines leave the cart
                JSONObject order = (JSONObject) operate("add ourOrders state=1 orderState=1", params, me);
                Object products = params.get("products");
                List<JSONObject> cart = products instanceof JSONObject
                        ? STORE.byKey("cart", "productCartIDs", (JSONObject) products) : new ArrayList<>();
                java.math.BigDecimal total = new java.math.BigDecimal(String.valueOf(params.getOrDefault("logisticsPrice", 0)));
                List<JSONObject> lines = new ArrayList<>();
                for (JSONObject item : cart) {
                    Object price = item.get("1".equals(String.valueOf(item.get("priceMode"))) ? "memberPrice" : "supplyPrice");
                    JSONObject line = new JSONObject(new LinkedHashMap<>());
                    line.put("productID", Store.number(item.get("productID")));
                    line.put("productName", item.get("productName"));
                    line.put("imageName", item.get("imageName"));
                    line.put("imageSuffix", item.get("imageSuffix"));
                    line.put("productBuyCount", item.get("buyCount"));
                    line.put("productBuyPrice", price);
                    line.put("productPrice", item.get("price"));
                    total = total.add(new java.math.BigDecimal(String.valueOf(price)).multiply(new java.math.BigDecimal(String.valueOf(item.get("buyCount")))));
                    lines.add(line);
                }
                STORE.remove("cart", cart);
                order.put("productOrderList", lines);
                order.put("totalPrice", total);
                order.put("orderNumber", "PO" + order.get("id"));
                order.put("createdDateTime", System.currentTimeMillis());
                order.put("userName", me.get("nickName"));
                return envelope(shape, order, params);
            }
            case "supplier-remark": {
                if (me == null) {
                    return fail(path, "登录已失效，请重新登录", -1002);
                }
                // the remark's pictures (remarkImageFileIds) read back as supplierRemarkImageFiles
                Object updated = operate("upd orders id", params, me);
                if (updated instanceof Failure) {
                    return fail(path, ((Failure) updated).msg, 0);
                }
                ((JSONObject) updated).put("supplierRemarkImageFiles", ((JSONObject) updated).get("remarkImageFileList"));
                return envelope(shape, updated, params);
            }
            default:
                throw new IllegalStateException("no rule " + name);
        }
    }

    /**
     * A customer as the app reads it: a visitor with its text fields, the private customer
     * linked to it (same channelUserId) and its service; a private customer with the linked
     * visitor's name, avatar and last visit.
     */
    private static JSONObject linked(JSONObject customer, Map<String, Object> params) {
        JSONObject c = new JSONObject(new LinkedHashMap<>(customer));
        boolean visitor = !c.containsKey("private");
        // the service: the type and state of the newest in the store asked (by the clerk asked)
        Map<String, Object> where = new HashMap<>();
        where.put("storeId", params.get("storeId"));
        where.put("salesclerkId", params.get("salesclerkId"));
        List<JSONObject> services = visitor && !Store.blank(c.get("channelUserId"))
                ? STORE.filter("services", where, one("channelUserId", c.get("channelUserId"))) : new ArrayList<>();
        if (!services.isEmpty()) {
            c.put("customerServiceType", services.get(0).get("type"));
            c.put("customerServiceState", services.get(0).get("state"));
        }
        for (String text : visitor ? new String[]{"noteName", "nickName", "wxNickName", "privateNoteName"} : new String[0]) {
            c.putIfAbsent(text, "");
        }
        for (JSONObject other : Store.blank(c.get("channelUserId")) ? new ArrayList<JSONObject>()
                : STORE.byKey("customers", "channelUserId=channelUserId", c)) {
            if (visitor && "1".equals(String.valueOf(other.get("private")))) {
                c.put("privateCustomerInfoId", other.get("id"));
                c.put("privateNoteName", other.get("noteName"));
            } else if (!visitor && !other.containsKey("private")) {
                c.put("nickName", other.get("nickName"));
                c.put("avatarUrl", other.get("avatarUrl"));
                c.put("sgpStoreVisitorBrowseStatistics", other);
            }
        }
        return c;
    }

    /**
     * The customer with the names of the store and clerk serving it: those of its running
     * registration (service type 1, state 1) where one runs, else its own storeId and salesclerkId.
     */
    private static JSONObject serving(JSONObject customer) {
        List<JSONObject> services = registrations(customer.get("channelUserId"));
        JSONObject by = services.isEmpty() ? customer : services.get(0);
        for (JSONObject store : STORE.byKey("stores", "storeId", by)) {
            customer.put("storeName", store.get("name"));
        }
        for (JSONObject clerk : STORE.byKey("clerks", "salesclerkId", by)) {
            JSONObject user = clerk.getJSONObject("sgpChannelUserInfo");
            customer.put("salesclerkName", user == null ? null : user.get("nickName"));
        }
        return customer;
    }

    /** The running registrations (service type 1, state 1) of a customer (none without a channelUserId). */
    private static List<JSONObject> registrations(Object channelUserId) {
        Map<String, Object> running = new HashMap<>();
        running.put("type", 1);
        running.put("state", 1);
        return Store.blank(channelUserId) ? new ArrayList<JSONObject>() : STORE.filter("services", one("channelUserId", channelUserId), running);
    }

    /** A time in ms as the records write their times (yyyy-MM-dd HH:mm:ss); none when it is blank. */
    private static String stamp(Object millis, String none) {
        return Store.blank(millis) ? none : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.number(millis)));
    }

    /**
     * The records of the request's store (and clerk where it sends salesclerkId) that hold the fixed values
     * (field, value, ...) and were made within its startTime..endTime (ms) where it sends them.
     */
    private static List<JSONObject> counted(String collection, Map<String, Object> params, Object... fixed) {
        Map<String, Object> where = new HashMap<>();
        where.put("storeId", params.get("storeId"));
        where.put("salesclerkId", params.get("salesclerkId"));
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < fixed.length; i += 2) {
            values.put(String.valueOf(fixed[i]), fixed[i + 1]);
        }
        String from = stamp(params.get("startTime"), "");
        String to = stamp(params.get("endTime"), "~");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : STORE.filter(collection, where, values)) {
            String made = String.valueOf(record.get("createTime"));
            if (made.compareTo(from) >= 0 && made.compareTo(to) < 0) {
                out.add(record);
            }
        }
        return out;
    }

    /** How many customers (channelUserIds) the records name. */
    private static int customers(List<JSONObject> records) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JSONObject record : records) {
            ids.add(String.valueOf(record.get("channelUserId")));
        }
        return ids.size();
    }

    /** The customer of a channelUserId: the private customer made of them if any, else the visitor. */
    private static JSONObject customerOf(Object channelUserId) {
        JSONObject found = null;
        for (JSONObject c : STORE.byKey("customers", "channelUserId=channelUserId", one("channelUserId", channelUserId))) {
            if (found == null || "1".equals(String.valueOf(c.get("private")))) {
                found = c;
            }
        }
        return found;
    }

    private static JSONObject newAccount(String phone, String password) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("userName", phone);
        fields.put("phoneNumber", phone);
        fields.put("nickName", phone);
        fields.put("password", password);
        fields.put("type", "1");
        // the shop circles every account of the app belongs to, as the login answer gives them
        fields.put("circleID", "1");
        fields.put("closedCircleID", 2);
        return STORE.add("accounts", fields);
    }

    /** Binds the request's SESSION cookie to the account; gives the user id and a bearer token. */
    private static JSONObject signedIn(HttpExchange ex, JSONObject account) {
        for (String token : tokens(ex)) {
            if (TOKENS.containsKey(token)) {
                TOKENS.put(token, account.get("id"));
            }
        }
        JSONObject reply = base(String.valueOf(account.get("id")));
        reply.put("itcToken", newToken(account.get("id")));
        return reply;
    }

    /** Signs in to the shop service: a new JSESSIONID cookie and the user. */
    private static JSONObject circle(HttpExchange ex, JSONObject account) {
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + newToken(account.get("id")) + "; Path=/; HttpOnly");
        return base(userVO(account));
    }

    private static JSONObject storeFile(String fileName, byte[] bytes, JSONObject me) {
        Map<String, Object> fields = new LinkedHashMap<>();
        int dot = fileName.lastIndexOf('.');
        fields.put("originalName", fileName);
        fields.put("suffix", dot >= 0 ? fileName.substring(dot + 1) : "");
        fields.put("fileSuffix", fields.get("suffix"));
        fields.put("size", bytes.length);
        fields.put("userId", me.get("id"));
        JSONObject file = STORE.add("files", fields);
        String id = String.valueOf(file.get("id"));
        // a name of its own (two uploads of logo.png differ), served also as /upload/name[_thumb].suffix
        String name = "file" + id;
        file.put("name", name);
        file.put("fileKey", name);
        FILES.put(id, bytes);
        FILES.put(name, bytes);
        String url = baseUrl + "/files/" + id + "/" + fileName;
        for (String key : new String[]{"url", "fileUrl", "orgFileUrl", "originalUrl", "ext500Url", "ext_500_500_url", "ext_300_300_url"}) {
            file.put(key, url);
        }
        return file;
    }

    /** A small PNG with the text drawn on it. */
    private static byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(320, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 40);
        g.setColor(Color.BLACK);
        g.drawString(text, 4, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

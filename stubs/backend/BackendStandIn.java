// Stands in for the e-paper backend that the app talks to through app.bookmark.DeviceApi (base URL
// from the BACKEND_URL setting), DynamicUrlApi and OAuthApi, and for the file hosts that its answers
// name (issue packages, PDFs, images, feeds). It answers from the sample edition in data/ beside
// it (see data/README.txt): settings and configs as stored, issues filtered and ordered by the
// request's criteria, devices, bookmark lists, consents and stats events kept in memory, archive
// articles matched on the query text. Sign-in (abo2/*, OAuth), payment verify/restore and vouchers
// never grant access: logins fail, nothing is bought or redeemed, and a paid issue's details answer
// not authorized. The auth/token call only hands the device its own opaque token. Loopback only;
// built for tests and runs, not into the app. "{{BASE}}" in a served text file becomes url().
package backend;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the app's backend calls from a loopback HttpServer whose handler, handle, logs each
 * request into requests and routes it by path. API paths go to api, which switches on the first
 * path segment; registration, OAuth and MES paths get fixed answers; every other path goes to
 * file, which serves from the data folder. State shared across calls lives in memory: devices,
 * tokens, bookmarkLists, permissions and statsEvents, with new ids taken from one counter starting
 * at 1000. The device, token and bookmark handlers are synchronized on the instance. Issue records
 * are read again from issues.json on every call, {{BASE}} is filled into every text answer,
 * swapped redirects file names, and held delays file answers. A RuntimeException in a handler
 * becomes a 500 JSON answer, and the exchange is closed in every case. Call start() and then
 * pointAppAt(context) before the app makes its first call, and close() to stop the server.
 */
public final class BackendStandIn implements AutoCloseable {
    /** The setting the app reads its backend base URL from (app/di/SwitchingProvider). */
    public static final String URL_SETTING = "BACKEND_URL";
    private static final String API = "/device/rest/api/";
    private static final String PLACEHOLDER = "{{BASE}}";

    private final HttpServer server;
    private final Path data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Devices by the phone's own id (udid), and each issued token's udid. */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, JsonObject> bookmarkLists = new LinkedHashMap<>();
    public final List<JsonObject> permissions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> statsEvents = new CopyOnWriteArrayList<>();
    /** Every request seen, as "METHOD /path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Files answered in place of the sample's (name in data/ -> another file there): settings for the other login kinds, another feed. */
    public final Map<String, String> swapped = new java.util.concurrent.ConcurrentHashMap<>();
    /** Files whose answer waits while their path ("/files/...") is listed here: a slow download. */
    public final java.util.Set<String> held = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private BackendStandIn(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the stand-in on a free loopback port, serving the data folder beside this class. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(dataFolder());
    }

    static Path dataFolder() throws IOException {
        String given = System.getProperty("backend.data");
        if (given != null) return Paths.get(given);
        try {
            java.net.URL url = BackendStandIn.class.getResource("data/README.txt");
            if (url != null) return Paths.get(url.toURI()).getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        return Paths.get("stubs/backend/data");
    }

    /** The base URL, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Writes the app's backend URL setting (AppPreferences' file) so that the app calls this server. */
    public void pointAppAt(Context context) {
        context.getSharedPreferences(context.getPackageName() + ".shared_prefs", 0).edit()
                .putString(URL_SETTING, url()).commit();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---- dispatch -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        try {
            if (path.startsWith(API)) {
                api(ex, method, path.substring(API.length()));
            } else if (path.equals("/device/rest/registration/registerDevice")) {
                registerDevice(ex);
            } else if (path.startsWith("/oauth/")) {
                // OAuthApi (token and refresh at the URLs the settings name): no sign-in here.
                send(ex, 400, "{\"error\":\"invalid_grant\"}");
            } else if (path.startsWith("/mes/")) {
                // DynamicUrlApi: no MES site.
                json(ex, obj("isMesSiteEnabled", false));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String p) throws IOException {
        String[] s = p.split("/");
        switch (s[0]) {
            case "settings": dataFile(ex, "clientAppSettings.json"); return;
            case "applicationSettings": dataFile(ex, "applicationSettings.json"); return;
            case "clientMessage": dataFile(ex, "clientMessage.json"); return;
            case "region": dataFile(ex, "region.json"); return;
            case "dashboardWidgetConfig": config(ex, s, "dashboardWidgetConfig.json", "widgetConfigIds"); return;
            case "calvitraRowConfig": config(ex, s, "calvitraRowConfig.json", "calvitraRowConfigIds"); return;
            case "device": device(ex, method); return;
            case "issue": issue(ex, method, s); return;
            case "bookmarkList": bookmarkList(ex, method, s); return;
            case "dsgvo": permissions.add(body(ex).getAsJsonObject()); send(ex, 200, ""); return;
            case "statsEvent": statsEvents.add(body(ex).getAsJsonObject()); send(ex, 200, ""); return;
            case "archiveArticle": archive(ex); return;
            case "shareLink": shareLink(ex); return;
            case "auth": authToken(ex); return;
            case "abo2": abo(ex, s[1]); return;
            case "payment": payment(ex, s[1]); return;
            case "paymentProduct": paymentProducts(ex, s.length > 1 ? s[1] : ""); return;
            case "voucher":
                if (s.length == 1) dataFile(ex, "vouchers.json");
                else send(ex, 404, "{\"error\":\"voucher_not_found\"}");
                return;
            case "advt": // the sample edition has no ad campaigns, so no ad pages either
                JsonObject ads = obj("campaigns", new JsonArray());
                ads.add("adPages", new JsonArray());
                json(ex, ads);
                return;
            default: send(ex, 404, "");
        }
    }

    // ---- settings and configs -------------------------------------------------------------------

    /** GET list, GET findByKey?key=, GET {id}/minIssueDate (the oldest issue in the config). */
    private void config(HttpExchange ex, String[] s, String file, String issueField) throws IOException {
        JsonArray configs = readJson(file).getAsJsonArray();
        if (s.length == 1) { json(ex, configs); return; }
        if (s[1].equals("findByKey")) {
            String key = query(ex).get("key");
            for (JsonElement c : configs) {
                if (key != null && key.equals(str(c.getAsJsonObject(), "key"))) { json(ex, c); return; }
            }
            send(ex, 404, "");
            return;
        }
        int id = Integer.parseInt(s[1]);
        String min = null;
        for (JsonObject r : recordsOf(issueField, id)) {
            String d = str(r.getAsJsonObject("issue"), "issueDate");
            if (min == null || d.compareTo(min) < 0) min = d;
        }
        json(ex, min == null ? JsonNull.INSTANCE : new JsonPrimitive(min));
    }

    // ---- devices --------------------------------------------------------------------------------

    private synchronized void registerDevice(HttpExchange ex) throws IOException {
        JsonObject req = body(ex).getAsJsonObject();
        String id = String.valueOf(ids.incrementAndGet());
        String udid = str(req, "udid");
        if (udid == null) { send(ex, 400, "{\"error\":\"udid missing\"}"); return; }
        JsonObject device = new JsonObject();
        for (String k : new String[] {"aboId", "locale", "pushToken", "region", "registrationTime", "freedaysExpiredTime", "osVersion", "deviceModel"}) {
            device.add(k, JsonNull.INSTANCE);
        }
        device.addProperty("id", id);
        device.add("deviceType", req.get("deviceType"));
        device.add("clientVersion", req.get("clientVersion"));
        device.addProperty("aboLoggedIn", false);
        device.addProperty("isAdminDevice", false);
        device.addProperty("isAlwaysAuthorized", false);
        device.addProperty("isDeviceLog", false);
        devices.put(udid, device);
        json(ex, obj("deviceId", id));
    }

    private synchronized void device(HttpExchange ex, String method) throws IOException {
        JsonObject device = callerDevice(ex);
        if (device == null) { send(ex, 400, "{\"error\":\"invalid_grant_deviceid\"}"); return; }
        if (method.equals("PATCH")) {
            for (Map.Entry<String, JsonElement> e : body(ex).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getKey().equals("id")) device.add(e.getKey(), e.getValue());
            }
            send(ex, 200, "");
        } else {
            json(ex, device);
        }
    }

    /** The device whose token signs the request; without a token, the last one registered. */
    private JsonObject callerDevice(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) return devices.get(tokens.get(auth.substring(7)));
        JsonObject last = null;
        for (JsonObject d : devices.values()) last = d;
        return last;
    }

    private synchronized void authToken(HttpExchange ex) throws IOException {
        // The app asks with the phone's own id (also before it registers); the token only names it.
        String deviceId = str(body(ex).getAsJsonObject(), "deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            send(ex, 401, "{\"error\":\"invalid_grant_deviceid\"}");
            return;
        }
        String token = "device-" + deviceId + "-" + ids.incrementAndGet();
        tokens.put(token, deviceId);
        JsonObject r = obj("access_token", token);
        r.addProperty("token_type", "bearer");
        r.addProperty("expires_in", 86400);
        json(ex, r);
    }

    // ---- issues ---------------------------------------------------------------------------------

    private void issue(HttpExchange ex, String method, String[] s) throws IOException {
        if (s.length >= 3 && s[2].equals("findByCriteria")) { findByCriteria(ex, s[1]); return; }
        if (s[1].equals("findIdByMutationAndDate")) {
            Map<String, String> q = query(ex);
            for (JsonObject r : records()) {
                JsonObject i = r.getAsJsonObject("issue");
                if (q.get("issueDate") != null && q.get("issueDate").equals(str(i, "issueDate"))
                        && q.get("mutationShortcut") != null
                        && q.get("mutationShortcut").equals(str(i.getAsJsonObject("mutation"), "shortcut"))) {
                    json(ex, new JsonPrimitive(Integer.parseInt(str(i, "issueId"))));
                    return;
                }
            }
            send(ex, 404, "");
            return;
        }
        JsonObject record = recordById(s[1]);
        if (record == null) { send(ex, 404, "{\"error\":\"issue_not_found\"}"); return; }
        JsonObject issue = record.getAsJsonObject("issue");
        if (s.length == 2) { json(ex, issue); return; }
        switch (s[2]) {
            case "previousIssueIds": {
                JsonElement ids = record.get("previousIssueIds");
                json(ex, ids == null ? new JsonArray() : ids);
                return;
            }
            case "subissues": {
                JsonElement subs = issue.get("subIssues");
                json(ex, subs == null || subs.isJsonNull() ? new JsonArray() : subs);
                return;
            }
            case "issueDetails": body(ex); issueDetails(ex, record); return;
            case "toggleActiveStatus": json(ex, obj("active", issue.has("isActive") && issue.get("isActive").getAsBoolean())); return;
            default: send(ex, 404, "");
        }
    }

    /** Shelf (criteria.calvitraRowConfigId) or dashboard (criteria.widgetConfigId): newest first, paged. */
    private void findByCriteria(HttpExchange ex, String kind) throws IOException {
        JsonObject req = body(ex).getAsJsonObject();
        JsonObject criteria = req.has("criteria") && req.get("criteria").isJsonObject() ? req.getAsJsonObject("criteria") : new JsonObject();
        boolean shelf = kind.equals("shelf");
        int configId = criteria.has(shelf ? "calvitraRowConfigId" : "widgetConfigId")
                ? criteria.get(shelf ? "calvitraRowConfigId" : "widgetConfigId").getAsInt() : 0;
        String dateTo = str(criteria, "dateTo");
        boolean withSubs = criteria.has("isIncludeSubIssues") && criteria.get("isIncludeSubIssues").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : recordsOf(shelf ? "calvitraRowConfigIds" : "widgetConfigIds", configId)) {
            JsonObject i = r.getAsJsonObject("issue");
            if (dateTo == null || dateTo.isEmpty() || str(i, "issueDate").compareTo(dateTo) <= 0) found.add(i);
        }
        found.sort(Comparator.comparing((JsonObject i) -> str(i, "issueDate")).reversed());
        int page = req.has("page") ? req.get("page").getAsInt() : 0;
        int size = Math.max(1, req.has("size") ? req.get("size").getAsInt() : 1);
        JsonArray out = new JsonArray();
        for (int n = page * size; n < Math.min(found.size(), (page + 1) * size); n++) {
            JsonObject m = found.get(n).deepCopy();
            if (!withSubs) m.remove("subIssues");
            out.add(m);
        }
        JsonObject shelfPage = new JsonObject();
        shelfPage.addProperty("page", page);
        shelfPage.addProperty("size", size);
        shelfPage.addProperty("totalElements", found.size());
        shelfPage.addProperty("totalPages", (found.size() + size - 1) / size);
        JsonObject r = new JsonObject();
        r.add("shelfPage", shelfPage);
        r.add("issueResponse", out);
        json(ex, r);
    }

    /** A free issue (or one of a free mutation) gets its package URLs; a paid one: not authorized. */
    private void issueDetails(HttpExchange ex, JsonObject record) throws IOException {
        JsonObject r = new JsonObject();
        r.add("issue", record.get("issue"));
        boolean free = record.has("free") && record.get("free").getAsBoolean();
        r.addProperty("isAuthorized", free);
        if (free) r.add("downloadUrls", record.has("downloadUrls") ? record.get("downloadUrls") : new JsonArray());
        json(ex, r);
    }

    // ---- bookmark lists -------------------------------------------------------------------------

    private synchronized void bookmarkList(HttpExchange ex, String method, String[] s) throws IOException {
        if (method.equals("POST")) {
            String id = String.valueOf(ids.incrementAndGet());
            JsonObject list = new JsonObject();
            list.addProperty("id", id);
            list.addProperty("createTime", now());
            list.addProperty("changeTime", now());
            list.add("bookmarkItems", new JsonArray());
            bookmarkLists.put(id, list);
            json(ex, list);
        } else if (method.equals("PUT")) {
            JsonObject list = body(ex).getAsJsonObject();
            String id = str(list, "id");
            if (id == null || !bookmarkLists.containsKey(id)) { send(ex, 404, ""); return; }
            list.addProperty("changeTime", now());
            list.add("createTime", bookmarkLists.get(id).get("createTime"));
            // each bookmark new to the list gets its server id
            if (list.has("bookmarkItems") && list.get("bookmarkItems").isJsonArray()) {
                for (JsonElement item : list.getAsJsonArray("bookmarkItems")) {
                    if (str(item.getAsJsonObject(), "id") == null) item.getAsJsonObject().addProperty("id", String.valueOf(ids.incrementAndGet()));
                }
            }
            bookmarkLists.put(id, list);
            json(ex, list);
        } else if (method.equals("DELETE")) {
            send(ex, bookmarkLists.remove(s[1]) == null ? 404 : 200, "");
        } else {
            JsonObject list = bookmarkLists.get(s[1]);
            if (list == null) { send(ex, 404, ""); return; }
            json(ex, obj("changeTime", str(list, "changeTime")));
        }
    }

    // ---- archive, share links -------------------------------------------------------------------

    /** Articles whose title or text holds every word of criteria.searchExpression (any case). */
    private void archive(HttpExchange ex) throws IOException {
        JsonObject req = body(ex).getAsJsonObject();
        JsonObject criteria = req.has("criteria") && req.get("criteria").isJsonObject() ? req.getAsJsonObject("criteria") : new JsonObject();
        String query = str(criteria, "searchExpression");
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        String from = str(criteria, "dateFrom"), to = str(criteria, "dateTo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : readJson("articles.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String hay = ((str(a, "title") == null ? "" : str(a, "title")) + " " + (str(a, "text") == null ? "" : str(a, "text"))).toLowerCase(Locale.ROOT);
            boolean match = words.length > 0 && !words[0].isEmpty();
            for (String w : words) match &= hay.contains(w);
            String d = str(a, "date");
            if (d != null && from != null && !from.isEmpty() && d.compareTo(from) < 0) match = false;
            if (d != null && to != null && !to.isEmpty() && d.compareTo(to.length() > d.length() ? to.substring(0, d.length()) : to) > 0) match = false;
            if (match) found.add(a);
        }
        int page = req.has("page") ? req.get("page").getAsInt() : 0;
        int size = Math.max(1, req.has("pageSize") ? req.get("pageSize").getAsInt() : 1);
        JsonArray out = new JsonArray();
        for (int n = page * size; n < Math.min(found.size(), (page + 1) * size); n++) out.add(found.get(n));
        JsonObject archivePage = new JsonObject();
        archivePage.addProperty("page", page);
        archivePage.addProperty("total", found.size());
        archivePage.addProperty("hasMore", (page + 1) * size < found.size());
        JsonObject r = new JsonObject();
        r.add("archivePage", archivePage);
        r.addProperty("psSearchId", "search-" + ids.incrementAndGet());
        r.add("archiveArticleList", out);
        json(ex, r);
    }

    private void shareLink(HttpExchange ex) throws IOException {
        JsonObject req = body(ex).getAsJsonObject();
        String link = url() + "/share/issue/" + req.get("issueId").getAsString()
                + (req.has("pageId") && !req.get("pageId").isJsonNull() ? "/page/" + req.get("pageId").getAsString() : "")
                + (req.has("newsItemId") && !req.get("newsItemId").isJsonNull() ? "/article/" + req.get("newsItemId").getAsString() : "");
        json(ex, obj("link", link));
    }

    // ---- sign-in, payments: never grant access --------------------------------------------------

    private void abo(HttpExchange ex, String call) throws IOException {
        switch (call) {
            case "aboUserInfo":
            case "verifyLogin": {
                JsonObject r = obj("aboResultCode", "AUTH_ERROR");
                r.addProperty("customerErrorMessage", "Sign-in is not available on the stand-in backend.");
                json(ex, r);
                return;
            }
            case "premiumContentTypes": {
                JsonObject r = obj("aboResultCode", "LOGIN_FAILED");
                r.add("contentTypes", new JsonArray());
                json(ex, r);
                return;
            }
            default: send(ex, 200, ""); // ensureAboDeviceLimit, logout
        }
    }

    private void payment(HttpExchange ex, String call) throws IOException {
        body(ex);
        if (call.equals("verify")) {
            JsonObject r = obj("status", "INVALID");
            r.addProperty("statusMessage", "No purchase can be verified on the stand-in backend.");
            json(ex, r);
        } else {
            JsonObject r = obj("paymentProvider", "GOOGLE");
            r.add("restorePaymentEntries", new JsonArray());
            json(ex, r);
        }
    }

    /** findByPlatform: the subscription; findByPlatformAndMutation?mutationShortcut=: it and the mutation's single issue. */
    private void paymentProducts(HttpExchange ex, String call) throws IOException {
        JsonArray out = new JsonArray();
        out.add(product("mtb_abo_monthly", "subs", "Muster-Tagblatt Digital-Abo"));
        String mutation = query(ex).get("mutationShortcut");
        if (call.equals("findByPlatformAndMutation") && mutation != null) {
            out.add(product(mutation.toLowerCase(Locale.ROOT) + "_single_issue", "inapp", "Einzelausgabe " + mutation));
        }
        json(ex, out);
    }

    private static JsonObject product(String id, String type, String description) {
        JsonObject p = obj("paymentProvider", "GOOGLE");
        p.addProperty("productId", id);
        p.addProperty("type", type);
        p.add("imageUrl", JsonNull.INSTANCE);
        p.addProperty("description", description);
        return p;
    }

    // ---- data -----------------------------------------------------------------------------------

    /** issues.json: records {free, previousIssueIds, downloadUrls, issue} (see data/README.txt). */
    private List<JsonObject> records() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : readJson("issues.json").getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** Records listed under a config id (the field holds the ids); one without the field is in every config. */
    private List<JsonObject> recordsOf(String field, int configId) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records()) {
            boolean in = !r.has(field);
            if (!in) for (JsonElement id : r.getAsJsonArray(field)) in |= id.getAsInt() == configId;
            if (in) out.add(r);
        }
        return out;
    }

    /** The record of an issue, or of a sub-issue nested in its main issue's issue.subIssues. */
    private JsonObject recordById(String id) throws IOException {
        for (JsonObject r : records()) {
            JsonObject i = r.getAsJsonObject("issue");
            if (id.equals(str(i, "issueId"))) return r;
            JsonElement subs = i.get("subIssues");
            if (subs != null && subs.isJsonArray()) for (JsonElement e : subs.getAsJsonArray()) {
                if (id.equals(str(e.getAsJsonObject(), "issueId"))) {
                    JsonObject sub = new JsonObject();
                    sub.add("free", r.get("free"));
                    sub.add("issue", e);
                    return sub;
                }
            }
        }
        return null;
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(text(data.resolve(name)));
    }

    private String text(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace(PLACEHOLDER, url());
    }

    private void dataFile(HttpExchange ex, String name) throws IOException {
        Path p = data.resolve(swapped.getOrDefault(name, name));
        if (!Files.isRegularFile(p)) { send(ex, 404, ""); return; }
        send(ex, 200, text(p));
    }

    /** Any other GET: the file at that path in data/, placeholders filled in text files. */
    private void file(HttpExchange ex, String path) throws IOException {
        Path p = data.resolve(swapped.getOrDefault(path.substring(1), path.substring(1))).normalize();
        if (!p.startsWith(data) || !Files.isRegularFile(p)) { send(ex, 404, ""); return; }
        while (held.contains(path)) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IOException(e); }
        }
        String name = p.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".xml") || name.endsWith(".rss") ? "application/xml"
                : name.endsWith(".html") ? "text/html" : name.endsWith(".css") ? "text/css" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".zip") ? "application/zip" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        byte[] bytes = type.startsWith("text") || type.endsWith("json") || type.endsWith("xml")
                ? text(p).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(p);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private JsonElement body(HttpExchange ex) throws IOException {
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, gson.toJson(body));
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }
}

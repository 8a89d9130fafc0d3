/*
 * Stand-in for the TeamSpace business REST server: the endpoints under <URL setting>/api/ that
 * rest/ApiInterface calls through Retrofit, the multipart upload BpmObject/PostSaveDocAttachment,
 * and the uploaded files served back at <URL setting>/Uploads/<fmsid>_<name>. Local runs and tests
 * only: it listens on 127.0.0.1 and keeps its state in memory, seeded from seed.json beside it.
 * Tokens encode the user and customer, so they stay valid across a restart.
 * Run: java -cp <gson.jar>:<classes> stubserver.StubServer [port]   (default port 8765)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static ExecutorService pool;
    private static JsonObject seed;
    private static JsonArray objects;
    /** fmsid -> {attachment record, file bytes} */
    private static final Map<Integer, Object[]> files = new HashMap<>();
    private static int nextObject, nextFile, nextComment;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("TeamSpace stand-in listening on http://127.0.0.1:" + port);
    }

    /** Starts on the port (0 = a free one), seeded afresh; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        synchronized (LOCK) {
            load();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", StubServer::handle);
        server.start();
        return port();
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    // ---- state ------------------------------------------------------------------------------

    private static void load() throws IOException {
        List<Path> places = new ArrayList<>();
        if (System.getProperty("stubserver.seed") != null) places.add(Paths.get(System.getProperty("stubserver.seed")));
        places.add(Paths.get("stubs/server/seed.json"));
        places.add(Paths.get("seed.json"));
        try {
            Path code = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            places.add(code.resolve("seed.json"));
            places.add(code.resolve("../../stubs/server/seed.json").normalize());
        } catch (Exception ignored) {
        }
        seed = null;
        for (Path p : places) {
            if (Files.isRegularFile(p)) {
                seed = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
                break;
            }
        }
        if (seed == null) throw new FileNotFoundException("seed.json not found in " + places);
        objects = new JsonArray();
        files.clear();
        nextObject = nextComment = nextFile = 1;
        for (JsonElement e : seed.getAsJsonArray("Objects")) {
            JsonObject o = e.getAsJsonObject().deepCopy(), form = form(i(o, "FormId"), null), values = new JsonObject();
            for (Map.Entry<String, JsonElement> v : o.getAsJsonObject("Values").entrySet()) {
                values.add(v.getKey(), value(form, control(form, v.getKey()), v.getValue()));
            }
            values.add(s(form, "ProjectCtrl"), value(form, control(form, s(form, "ProjectCtrl")), new JsonPrimitive(s(o, "ProjectId"))));
            o.add("Values", values);
            if (!o.has("Comments")) o.add("Comments", new JsonArray());
            for (JsonElement c : o.getAsJsonArray("Comments")) nextComment = Math.max(nextComment, i(c.getAsJsonObject(), "CommentId") + 1);
            if (!o.has("Attachments")) o.add("Attachments", new JsonArray());
            // A seeded attachment brings its file in Base64 under "Bytes"; it is served like an upload.
            for (JsonElement a : o.getAsJsonArray("Attachments")) {
                JsonObject r = a.getAsJsonObject();
                files.put(i(r, "fmsid"), new Object[]{r, Base64.getDecoder().decode(s(r, "Bytes"))});
                r.remove("Bytes");
                nextFile = Math.max(nextFile, i(r, "fmsid") + 1);
            }
            o.addProperty("Actor", s(o, "Creator"));
            objects.add(o);
            nextObject = Math.max(nextObject, i(o, "ObjectId") + 1);
        }
    }

    private static JsonObject user(String id) {
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            if (s(e.getAsJsonObject(), "Id").equalsIgnoreCase(id == null ? "" : id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject userB64(String b64) {
        try {
            return b64 == null ? null : user(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The token is the user id and customer id, encoded: nothing to keep across restarts. */
    private static String tokenOf(JsonObject u, int customer) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("ts:" + s(u, "Id") + ":" + customer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject userOfToken(String token) {
        try {
            String[] p = new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8).split(":");
            JsonObject u = p.length == 3 && p[0].equals("ts") ? user(p[1]) : null;
            return u != null && u.getAsJsonArray("Customers").contains(new JsonPrimitive(num(p[2], -1))) ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject form(int fid, String ftype) {
        for (JsonElement e : seed.getAsJsonArray("Forms")) {
            JsonObject f = e.getAsJsonObject();
            if (i(f, "F_ID") == fid && (ftype == null || s(f, "F_TYPE").equalsIgnoreCase(ftype))) return f;
        }
        return null;
    }

    private static List<JsonObject> controls(JsonObject form) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement se : form.getAsJsonArray("Sections")) {
            for (JsonElement ce : se.getAsJsonObject().getAsJsonArray("Controls")) r.add(ce.getAsJsonObject());
        }
        return r;
    }

    private static JsonObject control(JsonObject form, String id) {
        for (JsonObject c : controls(form)) if (s(c, "CtrlId").equals(id)) return c;
        return null;
    }

    private static JsonArray projects(JsonObject form) {
        JsonArray r = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("Projects")) {
            if (form.getAsJsonArray("Projects").contains(e.getAsJsonObject().get("PrjValue"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("$id", String.valueOf(r.size() + 2));
                p.addProperty("Selected", false);
                r.add(p);
            }
        }
        return r;
    }

    /** Options of a list control; the form's project control lists the form's projects. */
    private static JsonArray options(JsonObject form, JsonObject ctrl) {
        JsonArray r = new JsonArray();
        if (ctrl != null && s(ctrl, "CtrlId").equals(s(form, "ProjectCtrl"))) {
            for (JsonElement e : projects(form)) r.add(option(s(e.getAsJsonObject(), "PrjTitle"), s(e.getAsJsonObject(), "PrjValue"), ""));
        } else if (ctrl != null && ctrl.has("listDataSource")) {
            r = ctrl.getAsJsonArray("listDataSource");
        }
        return r;
    }

    private static JsonObject option(String text, String value, String group) {
        JsonObject o = new JsonObject();
        o.addProperty("Text", text);
        o.addProperty("Value", value);
        o.addProperty("Group", group);
        return o;
    }

    /** A stored control value {v: text, s: [selected option values]} from a seed value. */
    private static JsonObject value(JsonObject form, JsonObject ctrl, JsonElement raw) {
        JsonObject r = new JsonObject();
        JsonArray sel = new JsonArray(), opts = options(form, ctrl);
        String v = "";
        if (raw.isJsonArray()) {
            sel = raw.getAsJsonArray();
        } else if (opts.size() > 0) {
            sel.add(raw.getAsString());
            for (JsonElement o : opts) if (s(o.getAsJsonObject(), "Value").equals(raw.getAsString())) v = s(o.getAsJsonObject(), "Text");
        } else {
            v = raw.getAsString();
        }
        r.addProperty("v", v);
        r.add("s", sel);
        return r;
    }

    private static JsonObject defaultValue(JsonObject form, JsonObject ctrl) {
        JsonObject r = new JsonObject();
        JsonArray sel = new JsonArray();
        for (JsonElement o : options(form, ctrl)) if (b(o.getAsJsonObject(), "Selected")) sel.add(s(o.getAsJsonObject(), "Value"));
        r.addProperty("v", s(ctrl, "CtrlValueDsc", ""));
        r.add("s", sel);
        return r;
    }

    private static String text(JsonObject obj, String ctrlId) {
        JsonObject v = obj.getAsJsonObject("Values").getAsJsonObject(ctrlId);
        return v == null ? "" : s(v, "v", "");
    }

    private static JsonObject find(int objId) {
        for (JsonElement e : objects) if (i(e.getAsJsonObject(), "ObjectId") == objId) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject node(int id) {
        for (JsonElement e : seed.getAsJsonArray("Obs")) if (i(e.getAsJsonObject(), "P_ELMNT") == id) return e.getAsJsonObject();
        return null;
    }

    /** Whether the object was created at the node or below it. */
    private static boolean under(int node, JsonObject obj) {
        for (JsonObject n = node(i(obj, "Node")); n != null; n = node(i(n, "ParentId"))) {
            if (i(n, "P_ELMNT") == node) return true;
        }
        return false;
    }

    private static boolean creates(JsonObject user, JsonObject form) {
        return user.getAsJsonArray("Creates").contains(form.get("F_ID"));
    }

    /** {edit, release, reject, delete} for this user on this object. */
    private static boolean[] flags(JsonObject user, JsonObject form, JsonObject obj) {
        int step = i(obj, "Step");
        boolean wf = !b(form, "IS_WF_DISABLE"), done = wf && step >= form.getAsJsonArray("Steps").size();
        boolean admin = user.getAsJsonArray("Grants").contains(new JsonPrimitive(405));
        boolean approver = admin || user.getAsJsonArray("Grants").contains(new JsonPrimitive(12));
        boolean owner = admin || s(user, "Id").equalsIgnoreCase(s(obj, "Creator"));
        return new boolean[]{owner && !done, wf && !done && (step == 1 ? owner : approver), wf && !done && step > 1 && approver,
                owner && step == 1};
    }

    private static boolean active(JsonObject form, JsonObject obj) {
        return b(form, "IS_WF_DISABLE") || i(obj, "Step") < form.getAsJsonArray("Steps").size();
    }

    private static boolean mine(JsonObject user, JsonObject obj) {
        return s(user, "Id").equalsIgnoreCase(s(obj, "Creator"));
    }

    private static List<JsonObject> visible(JsonObject form, int node) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : objects) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "FormId") == i(form, "F_ID") && (node == 0 || under(node, o))) r.add(o);
        }
        return r;
    }

    private static void addComment(JsonArray comments, String userId, String text, String date) {
        JsonObject c = new JsonObject();
        c.addProperty("CommentId", nextComment++);
        c.addProperty("Comment", text);
        c.addProperty("CUser", userId);
        c.addProperty("CommentDate", date == null || date.isEmpty() ? now() : date);
        comments.add(c);
    }

    /** Moves the workflow one step on (release) or back (reject), with the user's comment. */
    private static void move(JsonObject user, JsonObject obj, boolean approve, String comment, String date) {
        obj.addProperty("Step", i(obj, "Step") + (approve ? 1 : -1));
        obj.addProperty("Actor", s(user, "Id"));
        obj.addProperty("Rejected", !approve);
        if (comment != null && !comment.trim().isEmpty()) addComment(obj.getAsJsonArray("Comments"), s(user, "Id"), comment, date);
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            int up = path.indexOf("/Uploads/"), api = path.indexOf("/api/");
            if (up >= 0) {
                Object[] f;
                synchronized (LOCK) {
                    f = files.get(num(path.substring(up + 9).split("_")[0], -1));
                }
                if (f == null) {
                    status = 404;
                    out = env(false, "File not found.", null).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    type = s((JsonObject) f[0], "contentType");
                    out = (byte[]) f[1];
                }
            } else {
                JsonObject r;
                synchronized (LOCK) {
                    r = api < 0 ? null : dispatch(path.substring(api + 5), q, body, ex.getRequestHeaders().getFirst("Content-Type"));
                }
                if (r == null) {
                    status = 404;
                    r = env(false, "Unknown endpoint " + path, null);
                }
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = env(false, "Bad request: " + e, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject dispatch(String name, Map<String, String> q, byte[] raw, String ctype) {
        JsonObject body = raw.length > 0 && ctype != null && ctype.contains("json")
                ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : null;
        switch (name) {
            case "Authentication/GetValidateUserId": return validateUser(q);
            case "Authentication/GetVersion": return env(true, "", seed.getAsJsonObject("Version").deepCopy());
            case "Authentication/GetToken": return login(q);
            case "Authentication/PostGenratePin": return changePin(q);
            default:
        }
        JsonObject user = userOfToken(q.containsKey("token") ? q.get("token") : s(body, "token", ""));
        if (user == null) {
            JsonElement none = name.equals("BpmObject/GetProjectList") || name.equals("TeamSpace/GetAllTeamSpaceMenu") ? new JsonArray()
                    : name.equals("BpmObject/IsobjectCreator") ? new JsonPrimitive(false)
                    : name.startsWith("BpmObject/Post") && !name.endsWith("Attachment") ? saved(false, num(q.get("ObjectID"), -1)) : null;
            return env(false, "Invalid token.", none);
        }
        switch (name) {
            case "Authentication/GetObsNode": return obs(user, q);
            case "TeamSpace/GetAllTeamSpaceMenu": return menu(user, q);
            case "BpmObject/GetProjectList": return projectList(q);
            case "BpmObject/IsobjectCreator": return isCreator(user, q);
            case "BpmObject/LoadBpmObjects": return list(user, body == null ? new JsonObject() : body);
            case "BpmObject/CheckBpmObjectContextMenu": return contextMenu(user, body);
            case "BpmObject/GetApproveRejectBpmObject": return approveReject(user, q);
            case "BpmObject/GetDelBpmObjects": return delete(user, q);
            case "Filters/GetDynamicFilter": return filters(user, q);
            case "BpmObject/GetBpmObjectsTemplets": return templates(user, q);
            case "BpmObject/GetBpmCreateObject": return createForm(user, q);
            case "BpmObject/GetBpmEditObject": return editForm(user, q);
            case "BpmObject/PostBpmCreateObject": return save(user, q.get("ObjectID"), body, null, null, null);
            case "BpmObject/PostApproveRejectSaveBpmObject":
                return save(user, q.get("ObjectID"), body, "true".equalsIgnoreCase(q.get("approve")), q.get("comment"), q.get("commentDateTime"));
            case "BpmObject/PostSaveDocAttachment": return upload(user, raw, ctype);
            default: return null;
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private static JsonArray customers(JsonObject u) {
        JsonArray r = new JsonArray();
        for (JsonElement c : u.getAsJsonArray("Customers")) {
            JsonObject o = new JsonObject();
            o.addProperty("$id", String.valueOf(r.size() + 3));
            o.addProperty("CUSTOMER_ID", c.getAsInt());
            o.addProperty("CUSTOMER_DESCRIPTION", s(seed.getAsJsonObject("Customers"), c.getAsString()));
            r.add(o);
        }
        return r;
    }

    private static JsonObject validateUser(Map<String, String> q) {
        JsonObject u = userB64(q.get("username")), d = new JsonObject();
        if (u == null) return env(false, "User id does not exist.", d);
        d.addProperty("$id", "2");
        d.addProperty("isMultipleCustomerPresent", u.getAsJsonArray("Customers").size() > 1);
        d.add("customerList", customers(u));
        return env(true, "", d);
    }

    /** The customer the request names (0 = the user's only one), or -1 if it is not the user's. */
    private static int customer(JsonObject u, String param) {
        int c = num(param, 0);
        JsonArray cs = u.getAsJsonArray("Customers");
        if (c == 0 && cs.size() == 1) return cs.get(0).getAsInt();
        return cs.contains(new JsonPrimitive(c)) ? c : -1;
    }

    private static JsonObject login(Map<String, String> q) {
        JsonObject u = userB64(q.get("username"));
        if (u == null) return env(false, "User id does not exist.", null);
        String pin;
        try {
            pin = new String(Base64.getMimeDecoder().decode(q.containsKey("pinPass") ? q.get("pinPass") : ""), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            pin = "";
        }
        if (!pin.equals(s(u, "Pin"))) return env(false, "Invalid PIN.", null);
        int c = customer(u, q.get("customerId"));
        if (c < 0) return env(false, "Select one of your customers.", null);
        JsonObject info = new JsonObject(), d = new JsonObject();
        info.addProperty("$id", "3");
        info.addProperty("CustomerID", c);
        info.addProperty("Account", u.get("Account").getAsLong());
        info.addProperty("AccountName", s(u, "AccountName"));
        info.addProperty("c_user", s(u, "Email"));
        info.addProperty("CompanyId", i(u, "CompanyId"));
        info.addProperty("IsObsEnabled", b(u, "ObsEnabled"));
        info.addProperty("C_STRU", s(u, "ObsStructure"));
        info.add("Grants", u.getAsJsonArray("Grants").deepCopy());
        info.addProperty("LoginPN", Base64.getEncoder().encodeToString(pin.getBytes(StandardCharsets.UTF_8)));
        info.addProperty("PinChangeDateStr", s(u, "PinChanged", ""));
        info.addProperty("UserImage", "");
        info.addProperty("Token", tokenOf(u, c));
        d.addProperty("$id", "2");
        d.addProperty("isMultipleCustomerPresent", u.getAsJsonArray("Customers").size() > 1);
        d.add("customerList", customers(u));
        d.add("userInfo", info);
        return env(true, "", d);
    }

    private static JsonObject changePin(Map<String, String> q) {
        JsonObject u = userB64(q.get("username"));
        if (u == null) return env(false, "User id does not exist.", null);
        if (customer(u, q.get("customerId")) < 0) return env(false, "Unknown customer.", null);
        String pin;
        try {
            pin = new String(Base64.getMimeDecoder().decode(q.containsKey("pin") ? q.get("pin") : ""), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            pin = "";
        }
        if (!pin.matches("\\d{4}")) return env(false, "The PIN must be 4 digits.", null);
        u.addProperty("Pin", pin);
        u.addProperty("PinChanged", now());
        return env(true, "PIN changed successfully.", null);
    }

    private static JsonObject obs(JsonObject user, Map<String, String> q) {
        if (num(q.get("companyId"), -1) != i(user, "CompanyId")) return env(false, "Unknown company.", null);
        JsonArray nodes = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("Obs")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String path = s(n, "P_ELMNT");
            int level = 0;
            for (JsonObject p = node(i(n, "ParentId")); p != null; p = node(i(p, "ParentId"))) {
                level++;
                path = s(p, "P_ELMNT") + "/" + path;
            }
            boolean hasChild = false;
            for (JsonElement c : seed.getAsJsonArray("Obs")) hasChild |= i(c.getAsJsonObject(), "ParentId") == i(n, "P_ELMNT");
            n.addProperty("$id", String.valueOf(nodes.size() + 3));
            n.addProperty("id", s(n, "P_ELMNT"));
            n.addProperty("Level", level);
            n.addProperty("indent", level);
            n.addProperty("HasChild", hasChild ? 1 : 0);
            n.addProperty("LEVEL_ID_PATH", path);
            nodes.add(n);
        }
        JsonObject d = new JsonObject();
        d.addProperty("$id", "2");
        d.add("TreeNodeData", nodes);
        d.add("TreeNodelImgMapData", new JsonArray());
        return env(true, "", d);
    }

    private static JsonObject menu(JsonObject user, Map<String, String> q) {
        int nodeId = num(q.get("companyObsNodeIdChild"), 0);
        if (node(nodeId) == null) nodeId = num(q.get("companyObsNodeId"), 0);
        JsonArray ids = null;
        for (JsonObject n = node(nodeId); n != null && ids == null; n = node(i(n, "ParentId"))) {
            ids = seed.getAsJsonObject("Menus").getAsJsonArray(s(n, "P_ELMNT"));
        }
        if (ids == null) return env(false, "Unknown OBS node.", new JsonArray());
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject f = form(id.getAsInt(), null), m = new JsonObject();
            int total = 0, act = 0, my = 0, pending = 0;
            for (JsonObject o : visible(f, nodeId)) {
                total++;
                act += active(f, o) ? 1 : 0;
                my += mine(user, o) ? 1 : 0;
                pending += flags(user, f, o)[1] ? 1 : 0;
            }
            m.addProperty("$id", String.valueOf(items.size() + 2));
            m.addProperty("ID", items.size() + 1);
            m.addProperty("F_ID", i(f, "F_ID"));
            m.addProperty("LONG_F_ID", i(f, "F_ID"));
            m.addProperty("F_TYPE", s(f, "F_TYPE"));
            m.addProperty("MENU_NAME", s(f, "MENU_NAME"));
            m.addProperty("FORM_VERSION", i(f, "FORM_VERSION"));
            m.addProperty("F_DSC", s(f, "F_DSC"));
            m.addProperty("F_TYPE_DSC", s(f, "F_DSC"));
            m.addProperty("MENU_ID", s(f, "F_ID"));
            m.addProperty("pendingWorkFlowCount", pending);
            m.addProperty("TotalObjCount", total);
            m.addProperty("ActiveObjCount", act);
            m.addProperty("MyObjCount", my);
            m.addProperty("IsGalleryAvailable", b(f, "IsGalleryAvailable"));
            m.addProperty("IsObjectCreator", creates(user, f));
            m.addProperty("IS_WF_DISABLE", b(f, "IS_WF_DISABLE"));
            items.add(m);
        }
        return env(true, "", items);
    }

    private static JsonObject projectList(Map<String, String> q) {
        JsonObject f = form(num(q.get("FormId"), 0), q.get("FormType"));
        return f == null ? env(false, "Unknown form.", new JsonArray()) : env(true, "", projects(f));
    }

    private static JsonObject isCreator(JsonObject user, Map<String, String> q) {
        JsonObject f = form(num(q.get("fId"), 0), q.get("fType"));
        if (f == null) return env(false, "Unknown form.", new JsonPrimitive(false));
        return env(true, "", new JsonPrimitive(creates(user, f) && f.getAsJsonArray("Projects").contains(new JsonPrimitive(q.get("projectID")))));
    }

    private static JsonArray views(JsonObject user, JsonObject form, int node) {
        String[] names = {"Active", "My", "All"};
        int[] counts = new int[3];
        for (JsonObject o : visible(form, node)) {
            counts[0] += active(form, o) ? 1 : 0;
            counts[1] += mine(user, o) ? 1 : 0;
            counts[2]++;
        }
        JsonArray r = new JsonArray();
        for (int k = 0; k < 3; k++) {
            JsonObject v = new JsonObject();
            v.addProperty("LstViewName", names[k]);
            v.addProperty("LstViewType", k + 1);
            v.addProperty("LstViewCount", counts[k]);
            r.add(v);
        }
        return r;
    }

    private static String projectTitle(JsonObject obj) {
        for (JsonElement p : seed.getAsJsonArray("Projects")) {
            if (s(p.getAsJsonObject(), "PrjValue").equals(s(obj, "ProjectId"))) return s(p.getAsJsonObject(), "PrjTitle");
        }
        return "";
    }

    private static String description(JsonObject form, JsonObject obj) {
        for (JsonObject c : controls(form)) if (i(c, "CtrllType") == 4 && i(c, "CtrlSubType") == 4) return text(obj, s(c, "CtrlId"));
        return "";
    }

    private static JsonObject list(JsonObject user, JsonObject b) {
        JsonObject form = form(num(s(b, "formId"), 0), s(b, "formType"));
        if (form == null) return env(false, "Unknown form.", null);
        int view = num(s(b, "itemListViewType"), 3), nodeId = num(s(b, "obsNodeIdChildLavel"), 0);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement e : b.has("filters") && b.get("filters").isJsonArray() ? b.getAsJsonArray("filters") : new JsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String id = s(f, "id", "");
            if (!b(f, "isApplied")) continue;
            if (!id.equals("searchInBpmObject") && filterDef(form, id) == null) return env(false, "Unknown filter " + id + ".", null);
            if (!groups.containsKey(id)) groups.put(id, new ArrayList<JsonObject>());
            groups.get(id).add(f);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : visible(form, nodeId)) {
            boolean ok = view == 1 ? active(form, o) : view != 2 || mine(user, o);
            for (List<JsonObject> g : groups.values()) {
                boolean any = false;
                for (JsonObject f : g) any |= matches(form, o, f);
                ok &= any;
            }
            if (ok) rows.add(o);
        }
        rows.sort(Comparator.comparing(StubServer::projectTitle).thenComparing(o -> -i(o, "ObjectId")));
        // Page numbers and sizes above 1000 carry a 1000 offset (the list asks 1001, 1002, ... of size 1010).
        int page = num(s(b, "pageNumber"), 1), size = num(s(b, "pageSize"), 0);
        page = Math.max(1, page > 1000 ? page - 1000 : page);
        size = size > 1000 ? size - 1000 : size;
        int from = size <= 0 ? 0 : Math.min(rows.size(), (page - 1) * size), to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        JsonArray grid = new JsonArray();
        for (JsonObject o : rows.subList(from, to)) grid.add(row(user, form, o));
        JsonObject d = new JsonObject();
        d.addProperty("$id", "2");
        d.add("BpmObjectListViewType", views(user, form, nodeId));
        d.add("GridColumns", seed.getAsJsonArray("GridColumns").deepCopy());
        d.add("GridRowData", grid);
        return env(true, "", d);
    }

    private static JsonObject row(JsonObject user, JsonObject form, JsonObject o) {
        boolean[] f = flags(user, form, o);
        JsonArray steps = form.getAsJsonArray("Steps");
        int step = i(o, "Step");
        StringBuilder progress = new StringBuilder();
        for (int k = 1; k <= steps.size(); k++) {
            progress.append(k < step || !active(form, o) ? "completed" : k == step ? "inprogress"
                    : k == step + 1 && b(o, "Rejected") ? "rejected" : "pending").append("/>");
        }
        JsonObject creator = user(s(o, "Creator")), actor = user(s(o, "Actor"));
        JsonObject j = new JsonObject();
        j.addProperty("obj_id", s(o, "ObjectId"));
        j.addProperty("obj_code", text(o, "90002"));
        j.addProperty("obj_title", text(o, "90003"));
        j.addProperty("obj_date", s(o, "Created"));
        j.addProperty("s_prog", projectTitle(o));
        j.addProperty("obj_dsc", description(form, o));
        j.addProperty("wf_status", steps.get(Math.min(step, steps.size()) - 1).getAsString());
        j.addProperty("wf_owner", actor == null ? "" : s(actor, "AccountName"));
        j.addProperty("s_nom", creator == null ? "" : s(creator, "AccountName"));
        j.addProperty("progress_data", progress.toString());
        j.addProperty("form_version", s(form, "FORM_VERSION"));
        j.addProperty("wf_id", s(form, "WorkFlowId"));
        j.addProperty("wf_step", String.valueOf(step));
        j.addProperty("c_prog", s(o, "ProjectId"));
        j.addProperty("is_delete", String.valueOf(f[3]));
        j.addProperty("isedit", f[0] ? "1" : "0");
        j.addProperty("isrelease", f[1] ? "1" : "0");
        j.addProperty("isreject", f[2] ? "1" : "0");
        j.addProperty("isdelete", f[3] ? "1" : "0");
        JsonArray thumbs = new JsonArray();
        for (JsonElement a : o.getAsJsonArray("Attachments")) {
            if (s(a.getAsJsonObject(), "contentType", "").startsWith("image")) thumbs.add(s(a.getAsJsonObject(), "thumbnailUrl"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("obj_id", i(o, "ObjectId"));
        r.addProperty("obj_code", text(o, "90002"));
        r.addProperty("obj_title", text(o, "90003"));
        r.addProperty("obj_creator", creator == null ? 0 : creator.get("Account").getAsLong());
        r.addProperty("wf_step", step);
        r.addProperty("wf_id", i(form, "WorkFlowId"));
        r.addProperty("c_prog", num(s(o, "ProjectId"), 0));
        r.addProperty("json_value", j.toString());
        r.add("thumbnil_url", thumbs);
        r.addProperty("IsEdit", f[0] ? "1" : "0");
        r.addProperty("IsRelease", f[1] ? "1" : "0");
        r.addProperty("IsReject", f[2] ? "1" : "0");
        r.addProperty("IsDelete", f[3] ? "1" : "0");
        return r;
    }

    private static JsonObject filterDef(JsonObject form, String id) {
        for (JsonElement e : form.getAsJsonArray("Filters")) if (s(e.getAsJsonObject(), "ID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static List<String> fieldValues(JsonObject form, JsonObject o, String field) {
        List<String> r = new ArrayList<>();
        if (field.equals("project")) {
            r.add(s(o, "ProjectId"));
        } else if (field.equals("step")) {
            r.add(s(o, "Step"));
        } else {
            JsonObject v = o.getAsJsonObject("Values").getAsJsonObject(field);
            if (v != null) {
                for (JsonElement e : v.getAsJsonArray("s")) r.add(e.getAsString());
                if (r.isEmpty() && !s(v, "v", "").isEmpty()) r.add(s(v, "v"));
            }
        }
        return r;
    }

    private static JsonArray fieldOptions(JsonObject form, String field) {
        if (field.equals("step")) {
            JsonArray r = new JsonArray();
            JsonArray steps = form.getAsJsonArray("Steps");
            for (int k = 0; k < steps.size(); k++) r.add(option(steps.get(k).getAsString(), String.valueOf(k + 1), ""));
            return r;
        }
        return options(form, field.equals("project") ? control(form, s(form, "ProjectCtrl")) : control(form, field));
    }

    private static boolean matches(JsonObject form, JsonObject o, JsonObject f) {
        String id = s(f, "id", "");
        if (id.equals("searchInBpmObject")) {
            String t = s(f, "filterDataSingleLineTextBox", "").trim().toLowerCase();
            return (text(o, "90002") + "\n" + text(o, "90003") + "\n" + description(form, o)).toLowerCase().contains(t);
        }
        JsonObject def = filterDef(form, id);
        int type = i(def, "FilterType");
        List<String> values = fieldValues(form, o, s(def, "Field"));
        if (type == 41 || type == 42) {
            JsonObject range = f.has("filterDataRangeTypeControlFilterType") && f.get("filterDataRangeTypeControlFilterType").isJsonObject()
                    ? f.getAsJsonObject("filterDataRangeTypeControlFilterType") : new JsonObject();
            Double lo = type == 41 ? number(s(range, "From")) : date(s(range, "From"), true);
            Double hi = type == 41 ? number(s(range, "To")) : date(s(range, "To"), true);
            for (String v : values) {
                Double x = type == 41 ? number(v) : date(v, false);
                if (x != null && (lo == null || x >= lo) && (hi == null || x <= hi)) return true;
            }
            return false;
        }
        Set<String> wanted = new HashSet<>();
        if (type == 10) {
            JsonObject h = f.has("filterDataHierarchyDropDownListItemType") && f.get("filterDataHierarchyDropDownListItemType").isJsonObject()
                    ? f.getAsJsonObject("filterDataHierarchyDropDownListItemType") : new JsonObject();
            for (JsonElement e : arr(h, "SelectListDataSource")) wanted.add(s(e.getAsJsonObject(), "Value"));
            if (wanted.isEmpty()) {
                for (JsonElement e : fieldOptions(form, s(def, "Field"))) {
                    if (s(e.getAsJsonObject(), "Group", "").equals(s(h, "Value"))) wanted.add(s(e.getAsJsonObject(), "Value"));
                }
            }
            wanted.add(s(h, "Value"));
        } else {
            for (JsonElement e : arr(f, "filterDataDropDownListItemType")) wanted.add(e.getAsString());
            if (wanted.isEmpty()) return true;
        }
        for (String v : values) if (wanted.contains(v)) return true;
        return false;
    }

    private static JsonObject contextMenu(JsonObject user, JsonObject body) {
        JsonObject o = find(num(s(body, "OBJ_ID"), -1));
        JsonObject form = o == null ? null : form(i(o, "FormId"), null);
        if (form == null || body.has("F_ID") && !body.get("F_ID").isJsonNull() && i(body, "F_ID") != i(form, "F_ID")) {
            return env(false, "Object no longer available.", null);
        }
        boolean[] f = flags(user, form, o);
        JsonObject d = new JsonObject();
        d.addProperty("$id", "2");
        d.addProperty("IsAssigment", false);
        d.addProperty("IsDelete", f[3]);
        d.addProperty("IsDiscussion", 0);
        d.addProperty("IsEdit", f[0]);
        d.addProperty("IsLink", false);
        d.addProperty("IsReject", f[2]);
        d.addProperty("IsRelease", f[1]);
        return env(true, "", d);
    }

    private static JsonObject approveReject(JsonObject user, Map<String, String> q) {
        JsonObject o = find(num(q.get("objId"), -1));
        if (o == null) return env(false, "Object no longer available.", null);
        boolean approve = "true".equalsIgnoreCase(q.get("approve"));
        if (!flags(user, form(i(o, "FormId"), null), o)[approve ? 1 : 2]) {
            return env(false, "You don't have permission to " + (approve ? "release" : "reject") + " this object.", null);
        }
        if (q.containsKey("stepId") && num(q.get("stepId"), -1) != i(o, "Step")) {
            return env(false, "The object was changed by someone else. Refresh the list and try again.", null);
        }
        move(user, o, approve, q.get("comment"), q.get("commentDateTime"));
        return env(true, approve ? "Released." : "Rejected.", null);
    }

    private static JsonObject delete(JsonObject user, Map<String, String> q) {
        JsonObject o = find(num(q.get("iObjId"), -1));
        if (o == null || q.containsKey("iFormID") && num(q.get("iFormID"), -1) != i(o, "FormId")) {
            return env(false, "Object no longer available.", null);
        }
        if (!flags(user, form(i(o, "FormId"), null), o)[3]) return env(false, "You don't have permission to delete this object.", null);
        objects.remove(o);
        return env(true, "Deleted.", null);
    }

    private static JsonObject filters(JsonObject user, Map<String, String> q) {
        JsonObject form = form(num(q.get("formId"), 0), q.get("formType"));
        if (form == null) return env(false, "Unknown form.", new JsonArray());
        JsonArray r = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("Filters")) {
            JsonObject def = e.getAsJsonObject(), f = new JsonObject(), range = new JsonObject();
            int type = i(def, "FilterType");
            JsonArray items = new JsonArray(), tree = new JsonArray();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement oe : fieldOptions(form, s(def, "Field"))) {
                JsonObject opt = oe.getAsJsonObject(), item = new JsonObject();
                item.addProperty("Text", s(opt, "Text"));
                item.addProperty("Value", s(opt, "Value"));
                item.addProperty("Selected", false);
                if (type == 10) {
                    String g = s(opt, "Group", "");
                    if (!groups.containsKey(g)) groups.put(g, new JsonArray());
                    groups.get(g).add(item);
                } else if (type == 1 || type == 5 || type == 43) {
                    items.add(item);
                }
            }
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject h = new JsonObject();
                h.addProperty("Text", g.getKey());
                h.addProperty("Value", g.getKey());
                h.addProperty("Selected", false);
                h.add("SelectListDataSource", g.getValue());
                tree.add(h);
            }
            range.addProperty("From", "");
            range.addProperty("To", "");
            range.addProperty("DataType", type == 41 ? "number" : type == 42 ? "date" : "");
            f.addProperty("$id", String.valueOf(r.size() + 2));
            f.addProperty("FilterName", s(def, "FilterName"));
            f.addProperty("FormType", s(form, "F_TYPE"));
            f.addProperty("CompanyId", i(user, "CompanyId"));
            f.addProperty("FilterType", type);
            f.addProperty("CaId", r.size() + 1);
            f.addProperty("IsApplied", false);
            f.addProperty("ID", s(def, "ID"));
            f.add("FilterDataDropDownListItemType", items);
            f.add("FilterDataHierarchyDropDownListItemType", tree);
            f.add("FilterDataRangeTypeControlFilterType", range);
            f.addProperty("FilterDataSingleLineTextBox", "");
            r.add(f);
        }
        return env(true, "", r);
    }

    private static JsonObject templates(JsonObject user, Map<String, String> q) {
        JsonObject form = form(num(q.get("formId"), 0), q.get("formType"));
        if (form == null) return env(false, "Unknown form.", null);
        if (!creates(user, form)) return env(false, "You don't have permission to create objects of this form.", null);
        JsonObject register = new JsonObject(), d = new JsonObject();
        register.addProperty("$id", "3");
        register.add("PrListViewType", views(user, form, num(q.get("obsNodeIdChildLavel"), 0)));
        register.add("ListColumnData", new JsonArray());
        d.addProperty("$id", "2");
        d.add("BpmObjectsRegisterData", register);
        d.add("ProjectListForBpmObjects", projects(form));
        d.add("BpmObjectFormData", formData(user, form, null, ""));
        return env(true, "", d);
    }

    private static JsonObject createForm(JsonObject user, Map<String, String> q) {
        JsonObject form = form(num(q.get("FormId"), 0), q.get("FormType"));
        if (form == null) return env(false, "Unknown form.", null);
        if (!creates(user, form) || !form.getAsJsonArray("Projects").contains(new JsonPrimitive(q.get("ProjectID")))) {
            return env(false, "You don't have permission to create an object on this project.", null);
        }
        return env(true, "", formData(user, form, null, q.get("ProjectID")));
    }

    private static JsonObject editForm(JsonObject user, Map<String, String> q) {
        JsonObject o = find(num(q.get("ObjectID"), -1));
        if (o == null) return env(false, "Object no longer available.", null);
        return env(true, "", formData(user, form(i(o, "FormId"), null), o, null));
    }

    /** The form's sections and controls, filled from the object (edit) or the defaults (new). */
    private static JsonObject formData(JsonObject user, JsonObject form, JsonObject obj, String projectId) {
        boolean[] f = obj == null ? new boolean[4] : flags(user, form, obj);
        JsonObject d = new JsonObject();
        d.addProperty("$id", "2");
        d.addProperty("ObjectId", obj == null ? -1 : i(obj, "ObjectId"));
        d.addProperty("ApiStatus", true);
        d.addProperty("isReleaseAvilable", f[1]);
        d.addProperty("isRejectAvilable", f[2]);
        d.addProperty("FormId", i(form, "F_ID"));
        d.addProperty("FormType", s(form, "F_TYPE"));
        d.addProperty("CompanyId", i(user, "CompanyId"));
        d.addProperty("FormVersion", i(form, "FORM_VERSION"));
        d.addProperty("WorkFlowId", i(form, "WorkFlowId"));
        d.addProperty("StepId", obj == null ? 1 : i(obj, "Step"));
        d.addProperty("ProjectId", obj == null ? projectId : s(obj, "ProjectId"));
        d.addProperty("Mode", obj == null ? "New" : "Edit");
        JsonArray sections = new JsonArray();
        for (JsonElement se : form.getAsJsonArray("Sections")) {
            JsonObject ts = se.getAsJsonObject(), sec = new JsonObject();
            JsonArray ctrls = new JsonArray();
            for (JsonElement ce : ts.getAsJsonArray("Controls")) {
                JsonObject tc = ce.getAsJsonObject(), c = new JsonObject();
                String id = s(tc, "CtrlId");
                JsonObject val = obj != null ? obj.getAsJsonObject("Values").getAsJsonObject(id)
                        : id.equals(s(form, "ProjectCtrl")) && projectId != null && !projectId.isEmpty()
                        ? value(form, tc, new JsonPrimitive(projectId)) : null;
                if (val == null) val = defaultValue(form, tc);
                JsonArray opts = new JsonArray();
                for (JsonElement oe : options(form, tc)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Text", s(oe.getAsJsonObject(), "Text"));
                    o.addProperty("Value", s(oe.getAsJsonObject(), "Value"));
                    o.addProperty("Selected", val != null && val.getAsJsonArray("s").contains(oe.getAsJsonObject().get("Value")));
                    o.addProperty("Disabled", false);
                    o.addProperty("Group", s(oe.getAsJsonObject(), "Group", ""));
                    opts.add(o);
                }
                c.addProperty("$id", id);
                c.addProperty("AssId", i(tc, "CtrlId"));
                c.addProperty("CtrlId", i(tc, "CtrlId"));
                c.addProperty("CtrllType", i(tc, "CtrllType"));
                c.addProperty("CtrlSubType", i(tc, "CtrlSubType"));
                c.addProperty("CtrlSeq", ctrls.size() + 1);
                c.addProperty("IsMandatory", b(tc, "IsMandatory"));
                c.addProperty("IsBulkEdit", false);
                c.addProperty("CtrllVCAID", 0);
                c.addProperty("CtrllLabelDsc", s(tc, "CtrllLabelDsc"));
                c.addProperty("CtrlValueDsc", val == null ? "" : s(val, "v", ""));
                c.addProperty("IsReadOnlySec", b(tc, "IsReadOnlySec"));
                c.addProperty("CtrlCodeConfigType", 0);
                c.add("listDataSource", opts);
                if (i(tc, "CtrllType") == 5 && i(tc, "CtrlId") == 2) {
                    JsonArray comments = new JsonArray();
                    for (JsonElement k : obj == null ? new JsonArray() : obj.getAsJsonArray("Comments")) {
                        JsonObject in = k.getAsJsonObject(), out = new JsonObject(), by = user(s(in, "CUser"));
                        out.addProperty("CommentId", i(in, "CommentId"));
                        out.addProperty("Comment", s(in, "Comment"));
                        out.addProperty("CUten", by == null ? 0 : by.get("Account").getAsLong());
                        out.addProperty("CProg", num(s(obj, "ProjectId"), 0));
                        out.addProperty("CUser", s(in, "CUser"));
                        out.addProperty("CommentDate", s(in, "CommentDate"));
                        out.addProperty("Mode", "0");
                        out.addProperty("ObjId", i(obj, "ObjectId"));
                        out.addProperty("FormType", s(form, "F_TYPE"));
                        out.addProperty("ObjectBehaviour", 0);
                        comments.add(out);
                    }
                    c.add("UctrCommentDataSource", comments);
                }
                ctrls.add(c);
            }
            sec.addProperty("$id", String.valueOf(sections.size() + 10));
            sec.addProperty("SectLblDsc", s(ts, "SectLblDsc"));
            sec.addProperty("SectSeq", sections.size() + 1);
            sec.addProperty("SectId", sections.size() + 1);
            sec.addProperty("SectVcaId", 0);
            sec.addProperty("IsReadOnly", false);
            sec.add("bpmFormControls", ctrls);
            sections.add(sec);
        }
        d.add("bpmObjectFormSections", sections);
        d.add("bpmDocAttachments", obj == null ? new JsonArray() : obj.getAsJsonArray("Attachments").deepCopy());
        return d;
    }

    private static JsonObject saved(boolean ok, int objId) {
        JsonObject d = new JsonObject();
        d.addProperty("$id", "2");
        d.addProperty("ObjectId", objId);
        d.addProperty("ApiStatus", ok);
        return d;
    }

    /**
     * Creates (ObjectID -1) or updates an object from the posted form data; with approve set it
     * then releases or rejects it. Nothing changes unless every check passes.
     */
    private static JsonObject save(JsonObject user, String objParam, JsonObject d, Boolean approve, String comment, String date) {
        int objId = num(objParam, -1);
        JsonObject form = d == null ? null : form(num(s(d, "FormId"), 0), s(d, "FormType"));
        if (form == null) return env(false, "Unknown form.", saved(false, objId));
        JsonObject obj = null;
        if (objId != -1) {
            obj = find(objId);
            if (obj == null || i(obj, "FormId") != i(form, "F_ID")) return env(false, "Object no longer available.", saved(false, objId));
            if (!flags(user, form, obj)[approve == null ? 0 : approve ? 1 : 2]) {
                return env(true, "You don't have permission to " + (approve == null ? "edit" : approve ? "release" : "reject") + " this object.",
                        saved(false, objId));
            }
        } else if (approve != null || !creates(user, form)) {
            return env(true, "You don't have permission to create an object on this form.", saved(false, objId));
        }
        Map<String, JsonObject> posted = new HashMap<>();
        for (JsonElement se : arr(d, "bpmObjectFormSections")) {
            for (JsonElement ce : arr(se.getAsJsonObject(), "bpmFormControls")) {
                posted.put(String.valueOf(i(ce.getAsJsonObject(), "CtrlId")), ce.getAsJsonObject());
            }
        }
        JsonObject values = obj == null ? new JsonObject() : obj.getAsJsonObject("Values").deepCopy();
        for (JsonObject tc : controls(form)) {
            String id = s(tc, "CtrlId"), label = s(tc, "CtrllLabelDsc");
            if (i(tc, "CtrllType") == 5 && (id.equals("2") || id.equals("16"))) continue;
            JsonObject p = posted.get(id);
            if (p != null) {
                JsonArray sel = new JsonArray(), opts = options(form, tc);
                for (JsonElement le : arr(p, "listDataSource")) {
                    JsonObject l = le.getAsJsonObject();
                    if (!b(l, "Selected")) continue;
                    boolean known = false;
                    for (JsonElement o : opts) known |= s(o.getAsJsonObject(), "Value").equals(s(l, "Value"));
                    if (!known) return env(true, "Invalid value for " + label + ".", saved(false, objId));
                    sel.add(s(l, "Value"));
                }
                JsonObject v = new JsonObject();
                v.addProperty("v", s(p, "CtrlValueDsc", ""));
                v.add("s", sel);
                values.add(id, v);
            } else if (!values.has(id)) {
                values.add(id, defaultValue(form, tc));
            }
            JsonObject v = values.getAsJsonObject(id);
            if (b(tc, "IsMandatory") && s(v, "v", "").trim().isEmpty() && v.getAsJsonArray("s").size() == 0) {
                return env(true, "Please fill " + label + ".", saved(false, objId));
            }
        }
        String projectCtrl = s(form, "ProjectCtrl");
        JsonArray pick = values.has(projectCtrl) ? values.getAsJsonObject(projectCtrl).getAsJsonArray("s") : new JsonArray();
        String project = pick.size() > 0 ? pick.get(0).getAsString() : s(d, "ProjectId", obj == null ? "" : s(obj, "ProjectId"));
        if (!form.getAsJsonArray("Projects").contains(new JsonPrimitive(project))) return env(true, "Unknown project.", saved(false, objId));
        values.add(projectCtrl, value(form, control(form, projectCtrl), new JsonPrimitive(project)));
        JsonObject codeValue = values.getAsJsonObject("90002");
        String code = codeValue == null ? "" : s(codeValue, "v", "").trim();
        for (JsonElement e : objects) {
            JsonObject x = e.getAsJsonObject(), xType = x.getAsJsonObject("Values").getAsJsonObject("90001"), type = values.getAsJsonObject("90001");
            if (x != obj && !code.isEmpty() && i(x, "FormId") == i(form, "F_ID") && code.equalsIgnoreCase(text(x, "90002"))
                    && String.valueOf(xType == null ? null : xType.get("s")).equals(String.valueOf(type == null ? null : type.get("s")))) {
                return env(false, "Code is already used", saved(false, objId));
            }
        }
        JsonArray comments = obj == null ? new JsonArray() : obj.getAsJsonArray("Comments").deepCopy();
        JsonObject commentCtrl = posted.get("2");
        for (JsonElement ce : commentCtrl == null ? new JsonArray() : arr(commentCtrl, "UctrCommentDataSource")) {
            JsonObject c = ce.getAsJsonObject();
            int behaviour = i(c, "ObjectBehaviour");
            JsonObject old = null;
            for (JsonElement k : comments) if (i(k.getAsJsonObject(), "CommentId") == i(c, "CommentId")) old = k.getAsJsonObject();
            if ((behaviour == 1 || behaviour == 2) && s(c, "Comment", "").trim().isEmpty()) {
                return env(true, "Comment should not be blank.", saved(false, objId));
            }
            if ((behaviour == 2 || behaviour == 3) && old != null && !s(old, "CUser").equalsIgnoreCase(s(user, "Id"))) {
                return env(true, "You can only change your own comments.", saved(false, objId));
            }
            if (behaviour == 1) {
                addComment(comments, s(c, "CUser", s(user, "Id")), s(c, "Comment"), s(c, "CommentDate"));
            } else if (behaviour == 2 && old != null) {
                old.addProperty("Comment", s(c, "Comment"));
            } else if (behaviour == 3 && old != null) {
                comments.remove(old);
            }
        }
        JsonArray attachments = obj == null ? new JsonArray() : obj.getAsJsonArray("Attachments");
        if (d.has("bpmDocAttachments") && d.get("bpmDocAttachments").isJsonArray()) {
            attachments = new JsonArray();
            Set<Integer> seen = new HashSet<>();
            for (JsonElement ae : d.getAsJsonArray("bpmDocAttachments")) {
                Object[] file = files.get(i(ae.getAsJsonObject(), "fmsid"));
                // isdeleted 2 is an attachment the user removed; local copies have no server file
                if (file != null && i(ae.getAsJsonObject(), "isdeleted") != 2 && seen.add(i(ae.getAsJsonObject(), "fmsid"))) {
                    attachments.add((JsonObject) file[0]);
                }
            }
        }
        if (obj == null) {
            obj = new JsonObject();
            obj.addProperty("ObjectId", nextObject++);
            obj.addProperty("FormId", i(form, "F_ID"));
            obj.addProperty("Creator", s(user, "Id"));
            obj.addProperty("Actor", s(user, "Id"));
            obj.addProperty("Step", 1);
            obj.addProperty("Created", now().substring(0, 10));
            int nodeId = num(s(d, "obsNodeIdChild"), 0);
            if (node(nodeId) == null) nodeId = num(s(d, "obsNodeId0thLavel"), 0);
            if (node(nodeId) == null) nodeId = i(seed.getAsJsonArray("Obs").get(0).getAsJsonObject(), "P_ELMNT");
            obj.addProperty("Node", nodeId);
            objects.add(obj);
        }
        int id = i(obj, "ObjectId");
        if (code.isEmpty() && codeValue != null) codeValue.addProperty("v", String.format("%s-%04d", s(form, "F_TYPE"), id));
        for (JsonElement a : attachments) a.getAsJsonObject().addProperty("objid", id);
        obj.add("Values", values);
        obj.addProperty("ProjectId", project);
        obj.add("Comments", comments);
        obj.add("Attachments", attachments);
        if (approve != null) move(user, obj, approve, comment, date);
        return env(true, "Saved.", saved(true, id));
    }

    private static JsonObject upload(JsonObject user, byte[] raw, String ctype) {
        Matcher bm = ctype == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (bm == null || !bm.find()) return env(false, "multipart/form-data expected.", null);
        String all = new String(raw, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1), fileName = null, partType = null;
        Map<String, String> fields = new HashMap<>();
        byte[] data = null;
        for (int pos = all.indexOf(delim); pos >= 0 && !all.startsWith("--", pos + delim.length()); ) {
            int head = all.indexOf("\r\n\r\n", pos), next = head < 0 ? -1 : all.indexOf("\r\n" + delim, head + 4);
            if (next < 0) break;
            String headers = all.substring(pos + delim.length(), head), content = all.substring(head + 4, next);
            String name = headerParam(headers, "name"), fn = headerParam(headers, "filename");
            if (fn != null && "Data".equals(name)) {
                fileName = fn;
                data = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher t = Pattern.compile("(?im)^Content-Type:\\s*([^\\s;]+)").matcher(headers);
                partType = t.find() ? t.group(1) : null;
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        if (data == null || data.length == 0) return env(false, "No file in the form part Data.", null);
        int objId = num(fields.get("objid"), -1);
        if (objId != -1 && find(objId) == null) return env(false, "Object no longer available.", null);
        String mime = fields.get("Content-Type");
        if (mime == null || !mime.contains("/")) mime = partType;
        if (mime == null || !mime.contains("/") || mime.startsWith("application/octet")) mime = URLConnection.guessContentTypeFromName(fileName);
        if (mime == null) mime = "application/octet-stream";
        int id = nextFile++;
        String url = "/Uploads/" + id + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"), stamp = now();
        JsonObject r = new JsonObject();
        r.addProperty("$id", "2");
        r.addProperty("fmsid", id);
        r.addProperty("filename", fileName);
        r.addProperty("version", num(fields.get("version"), 1));
        r.addProperty("checkoutby", "0");
        r.addProperty("filedescription", fileName);
        r.addProperty("extension", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        r.addProperty("size", (double) data.length);
        r.addProperty("createdby", user.get("Account").getAsLong());
        r.addProperty("createdate", stamp);
        r.addProperty("updatedby", s(user, "Account"));
        r.addProperty("updatedate", stamp);
        r.addProperty("Data", "");
        r.addProperty("folderId", "0");
        r.addProperty("objid", objId);
        r.addProperty("contentType", mime);
        r.addProperty("objType", fields.containsKey("objType") ? fields.get("objType") : "");
        r.addProperty("docUrl", url);
        r.addProperty("thumbnailUrl", url);
        r.addProperty("isdeleted", 0);
        files.put(id, new Object[]{r, data});
        return env(true, "", r.deepCopy());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The reply envelope every endpoint uses; toString() keeps "success":true without a space. */
    private static JsonObject env(boolean ok, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("$id", "1");
        r.addProperty("success", ok);
        r.addProperty("error_code", ok ? 0 : 1);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(JsonObject o, String k, String dflt) {
        String v = s(o, k);
        return v == null ? dflt : v;
    }

    private static int i(JsonObject o, String k) {
        return num(s(o, k), 0);
    }

    private static boolean b(JsonObject o, String k) {
        return "true".equalsIgnoreCase(s(o, k));
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int num(String v, int dflt) {
        try {
            return v == null ? dflt : new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Double number(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Filter bounds come as dd/MM/yyyy; control values as MM/dd/yyyy, MM/dd/yy or yyyy-MM-dd. */
    private static Double date(String v, boolean bound) {
        if (v == null || v.trim().isEmpty()) return null;
        String t = v.trim();
        String pattern = t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? "yyyy-MM-dd" : bound ? "dd/MM/yyyy"
                : t.matches("\\d{1,2}/\\d{1,2}/\\d{2}") ? "MM/dd/yy" : "MM/dd/yyyy";
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return (double) f.parse(t).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        try {
            for (String p : raw.split("&")) {
                int e = p.indexOf('=');
                m.put(URLDecoder.decode(e < 0 ? p : p.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(p.substring(e + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

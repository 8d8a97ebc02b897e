package standin;

// The stand-in server's endpoint table and the generic engine behind it: filter a table by the request, page it,
// count it per area or per enterprise, find one row, or change the store.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import standin.StandInServer.Req;

class Routes {

    static final String JSON = "application/json;charset=UTF-8";
    private static final Set<String> MEDIA = new HashSet<>(Arrays.asList("qiniu.safety-web.example", "pic.example",
            "cdn.example", "cdn.platform.example", "img.example", "files.example", "files.app.example",
            "video.cdn.example", "media.example"));
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/MobileLogin/mobileUserLogin",
            "/MobileLogin/sendResetPasswordCode", "/MobileLogin/confirmCode", "/AppRelease/getAppReleasePo"));
    /** Filters every list applies when the request and the row both have them. */
    private static final String AUTO = "areaCode^areaCode code^areaCode enterNo enterpriseNo=enterNo enterpriseId "
            + "enterId=enterpriseId industryMax*industryMax industryMin*industryMin regMainIndustriesMax*industryMax "
            + "regMainIndustriesMin*industryMin yearMonth@ date@ time@";
    private static final Gson GSON = new Gson();

    static class Reply {
        int status = 200;
        String type = JSON;
        byte[] body;
        /** Extra header lines, each ending in CRLF. */
        String headers = "";

        Reply(JsonElement json) {
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A whole reply body, sent as it is instead of being wrapped in {code:1, object}. */
    static class Full {
        final JsonObject json;

        Full(JsonObject json) {
            this.json = json;
        }
    }

    interface H {
        Object on(Req r);
    }

    private final Store s;
    private final Map<String, H> mMap = new HashMap<>();

    Routes(Store store) {
        s = store;
        table();
    }

    Reply handle(Req r) {
        if (r.host.endsWith("qiniup.com") || r.host.endsWith("qbox.me")) return qiniu(r);
        if (MEDIA.contains(r.host)) return file(r);
        if (r.host.equals("free-api.heweather.net")) return new Reply(weather(r));
        H h = mMap.get(r.host + r.path);
        if (h == null) h = mMap.get(r.path);
        if (h == null) {
            if (r.method.equals("GET") && (r.path.equals("/") || r.path.isEmpty())) {
                return new Reply(200, "text/html;charset=UTF-8",
                        ("<html><body><h3>" + r.host + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(404, JSON, ("{\"code\":0,\"message\":\"no endpoint " + r.path + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        if (r.p("year") != null && r.p("yearMonth") == null) {
            String m = r.p("month", r.p("months"));
            r.params.put("yearMonth", r.p("year") + (m == null ? "" : "-" + (m.length() == 1 ? "0" + m : m)));
        }
        r.user = r.token == null ? null : s.find("users", "token", r.token);
        // a forced password change (login code -99) goes out without a token; its handler checks the old password
        boolean open = OPEN.contains(r.path) || r.token == null && r.path.equals("/MobileLogin/updatePassword");
        if (r.user == null && !open) return new Reply(env(-1, "登录已失效，请重新登录", null));
        Object o;
        synchronized (s) {
            o = h.on(r);
        }
        if (o instanceof Full) return new Reply(((Full) o).json);
        return new Reply(env(1, "操作成功", o == null ? JsonNull.INSTANCE : GSON.toJsonTree(o)));
    }

    static JsonObject env(int code, String message, JsonElement object) {
        JsonObject j = new JsonObject();
        j.addProperty("code", code);
        j.addProperty("message", message);
        if (object != null) j.add("object", object);
        return j;
    }

    static Full fail(String message) {
        return new Full(env(0, message, null));
    }

    // ---------------------------------------------------------------- the generic engine

    /** Rows of a table that pass the automatic filters and those of spec ("param", "param=field", "param^field"
     * prefix, "param~field" contains, "param*field" in a comma list, "param@field" date prefix, "param>field" /
     * "param<field" date from / to), in store order, newest first where the table has a date field. */
    List<JsonObject> rows(String table, Req r, String spec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.list(table)) {
            if (match(row, table, r, AUTO, true) && match(row, table, r, spec, false)) out.add(row);
        }
        String df = s.dateField(table);
        if (df != null) out.sort((a, b) -> String.valueOf(Store.text(b, df)).compareTo(String.valueOf(Store.text(a, df))));
        return out;
    }

    private boolean match(JsonObject row, String table, Req r, String spec, boolean auto) {
        if (spec == null || spec.isEmpty()) return true;
        for (String tok : spec.trim().split("\\s+")) {
            int i = 0;
            while (i < tok.length() && Character.isLetterOrDigit(tok.charAt(i))) i++;
            String param = tok.substring(0, i);
            char op = i < tok.length() ? tok.charAt(i) : '=';
            String field = i + 1 < tok.length() ? tok.substring(i + 1) : (op == '@' || op == '>' || op == '<') ? s.dateField(table) : param;
            String want = r.p(param);
            if (want == null || field == null) continue;
            if (auto && !row.has(field)) continue;
            String have = Store.text(row, field);
            if (have == null) return false;
            switch (op) {
                case '^': if (!under(have, want)) return false; break;
                case '@': if (!have.startsWith(want)) return false; break;
                case '~': if (!have.contains(want)) return false; break;
                case '>': if (have.compareTo(want) < 0) return false; break;
                case '<': if (have.compareTo(want + "\uffff") > 0) return false; break;
                case '*': if (!split(want).contains(have)) return false; break;
                default: if (!have.equals(want)) return false;
            }
        }
        return true;
    }

    /** Whether an area code lies in an area: 330100 holds 330102 and 33010201 (trailing "00" pairs are dropped). */
    static boolean under(String code, String area) {
        while (area.length() > 2 && area.endsWith("00")) area = area.substring(0, area.length() - 2);
        return code != null && code.startsWith(area);
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String x : list.replaceAll("[\\[\\]\"]", "").split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** One page (page/pageSize, 1-based; all rows when no page is sent) in the shape of the paged records. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, num(r.p("pageSize"), all.isEmpty() ? 10 : all.size()));
        int page = Math.max(1, num(r.p("page", r.p("pageNum")), 1));
        int total = all.size(), pages = (total + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", total);
        o.addProperty("pages", pages);
        o.addProperty("page", pages);
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", size);
        o.addProperty("size", list.size());
        o.addProperty("isFirstPage", page == 1);
        o.addProperty("isLastPage", page >= pages);
        o.addProperty("hasPreviousPage", page > 1);
        o.addProperty("hasNextPage", page < pages);
        o.addProperty("nextPage", page < pages ? page + 1 : 0);
        o.addProperty("prePage", page - 1);
        return o;
    }

    static int num(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Adds child rows under field: joins "field<table.childKey" or "field<table.childKey=parentKey". */
    JsonObject join(JsonObject row, String joins) {
        JsonObject o = row.deepCopy();
        if (joins == null) return o;
        for (String j : joins.split(" ")) {
            String[] a = j.split("[<.=]");
            String parentValue = Store.text(row, a.length > 3 ? a[3] : a[2]);
            JsonArray arr = new JsonArray();
            for (JsonObject c : s.list(a[1])) if (parentValue != null && parentValue.equals(Store.text(c, a[2]))) arr.add(c);
            o.add(a[0], arr);
        }
        return o;
    }

    H list(String table, String spec) {
        return list(table, spec, null);
    }

    H list(String table, String spec, String joins) {
        return r -> {
            JsonArray a = new JsonArray();
            for (JsonObject row : rows(table, r, spec)) a.add(join(row, joins));
            return a;
        };
    }

    H paged(String table, String spec) {
        return paged(table, spec, null);
    }

    H paged(String table, String spec, String joins) {
        return r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject row : rows(table, r, spec)) l.add(join(row, joins));
            return page(l, r);
        };
    }

    /** The first row matching spec only (no automatic filters), with its joins. */
    H one(String table, String spec, String joins) {
        return r -> {
            for (JsonObject row : s.list(table)) if (match(row, table, r, spec, false)) return join(row, joins);
            return fail("未找到记录");
        };
    }

    // ---- statistics

    /** The area asked for (or the user's) first, then its child areas, each with counts over its enterprises. */
    H area(String counts) {
        return r -> {
            String code = r.p("areaCode", r.p("code", String.valueOf(Store.text(r.user, "areaCode"))));
            List<JsonObject> areas = new ArrayList<>();
            JsonObject self = s.area(code);
            if (self != null) areas.add(self);
            for (JsonObject a : s.list("areas")) if (code.equals(Store.text(a, "parentCode"))) areas.add(a);
            JsonArray out = new JsonArray();
            for (JsonObject a : areas) {
                String ac = Store.text(a, "areaCode");
                JsonObject row = a.deepCopy();
                row.addProperty("organCode", ac);
                row.addProperty("organName", Store.text(a, "areaName"));
                row.addProperty("nextLevel", a == self ? 0 : hasChildren(ac) ? 1 : 0);
                List<JsonObject> ents = new ArrayList<>();
                for (JsonObject e : rows("enterprises", r, "")) if (under(Store.text(e, "areaCode"), ac)) ents.add(e);
                counts(row, ents, r, counts);
                out.add(row);
            }
            return out;
        };
    }

    private static JsonObject first(JsonArray a) {
        return a.size() == 0 ? new JsonObject() : a.get(0).getAsJsonObject();
    }

    private boolean hasChildren(String code) {
        for (JsonObject a : s.list("areas")) if (code.equals(Store.text(a, "parentCode"))) return true;
        return false;
    }

    /** Enterprises of the area (searched by name), one page, each with its counts. */
    H enters(String counts) {
        return r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : rows("enterprises", r, "enterpriseName~enterpriseName enterName~enterpriseName name~enterpriseName govName~enterpriseName")) {
                JsonObject row = e.deepCopy();
                if (!row.has("enterpriseId")) row.add("enterpriseId", e.get("id"));
                counts(row, List.of(e), r, counts);
                l.add(row);
            }
            return page(l, r);
        };
    }

    /** One page of an enterprise's rows, the enterprise asked for by its id (enterpriseId). */
    H ofEnterprise(String table) {
        return r -> {
            JsonObject e = s.find("enterprises", "id", r.p("enterpriseId", ""));
            r.params.put("enterNo", e == null ? "" : Store.text(e, "enterNo"));
            return paged(table, "").on(r);
        };
    }

    /** Adds counts: "hidden", "task" and "two" bundles ("hidden?f=v" for the dangers with f == v), "name=table" (rows),
     * "name=table#" (enterprises having rows), "name=table?f=v" (rows with f == v, or any of "v|w"; v "$p" is the
     * request's p, no filter when it is not sent), "name=table:f" (sum of f). */
    void counts(JsonObject row, List<JsonObject> ents, Req r, String spec) {
        Set<String> nos = new HashSet<>();
        for (JsonObject e : ents) nos.add(Store.text(e, "enterNo"));
        row.addProperty("number", ents.size());
        row.addProperty("enterTotal", ents.size());
        row.addProperty("enterNum", ents.size());
        row.addProperty("enterCnt", ents.size());
        row.addProperty("enterTotalCnt", ents.size());
        row.addProperty("areaEnterCnt", ents.size());
        row.addProperty("areaAllEntCnt", ents.size());
        for (String tok : spec.split(",")) {
            tok = tok.trim();
            if (tok.equals("hidden") || tok.startsWith("hidden?")) hidden(row, of("dangers", nos, r, tok.contains("?") ? tok.substring(7) : null));
            else if (tok.equals("task")) task(row, of("tasks", nos, r, null));
            else if (tok.equals("two")) two(row, nos, r);
            else if (!tok.isEmpty()) {
                String name = tok.substring(0, tok.indexOf('='));
                String expr = tok.substring(tok.indexOf('=') + 1);
                boolean distinct = expr.endsWith("#");
                if (distinct) expr = expr.substring(0, expr.length() - 1);
                String sum = expr.contains(":") ? expr.substring(expr.indexOf(':') + 1) : null;
                if (sum != null) expr = expr.substring(0, expr.indexOf(':'));
                String cond = expr.contains("?") ? expr.substring(expr.indexOf('?') + 1) : null;
                String table = cond == null ? expr : expr.substring(0, expr.indexOf('?'));
                List<JsonObject> l = of(table, nos, r, cond);
                if (distinct) {
                    Set<String> d = new HashSet<>();
                    for (JsonObject x : l) d.add(Store.text(x, "enterNo"));
                    row.addProperty(name, d.size());
                } else if (sum != null) {
                    int t = 0;
                    for (JsonObject x : l) t += num(Store.text(x, sum), 0);
                    row.addProperty(name, t);
                } else {
                    row.addProperty(name, l.size());
                }
            }
        }
    }

    /** Rows of a table that belong to the enterprises, in the month asked for, with f == v (or any of v|w) if given. */
    private List<JsonObject> of(String table, Set<String> nos, Req r, String cond) {
        String df = s.dateField(table);
        String month = r.p("yearMonth", r.p("date", r.p("time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : s.list(table)) {
            if (!nos.contains(Store.text(x, "enterNo"))) continue;
            if (month != null && df != null && !String.valueOf(Store.text(x, df)).startsWith(month)) continue;
            String want = cond == null ? null : cond.substring(cond.indexOf('=') + 1);
            if (want != null && want.startsWith("$")) want = r.p(want.substring(1));
            if (want != null && !Arrays.asList(want.split("\\|")).contains(Store.text(x, cond.substring(0, cond.indexOf('='))))) continue;
            out.add(x);
        }
        return out;
    }

    private static int rate(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    private static void put(JsonObject row, int value, String... names) {
        for (String n : names) row.addProperty(n, value);
    }

    static boolean overdue(JsonObject d) {
        String st = Store.text(d, "hiddenState"), term = Store.text(d, "rectifyTerm");
        return "6".equals(st) || ("1".equals(st) && term != null && term.compareTo(LocalDate.now().toString()) < 0);
    }

    /** States: 1 not rectified, 2 awaiting acceptance, 3 closed, 4 acceptance failed, 5 cancelled, 6 overdue. */
    private static void hidden(JsonObject row, List<JsonObject> ds) {
        int total = 0, s2 = 0, s3 = 0, open = 0, late = 0;
        for (JsonObject d : ds) {
            String st = Store.text(d, "hiddenState");
            if ("5".equals(st)) continue;
            total++;
            if ("2".equals(st)) s2++;
            else if ("3".equals(st)) s3++;
            else if (overdue(d)) late++;
            else open++;
        }
        int noRectify = open + late;
        put(row, total, "hiddenTotal", "hiddenCount", "hiddenNum", "hidden", "hdNum", "hdTotal", "hiddenNumber");
        put(row, noRectify, "noRectifyNum", "weiZhg", "noReform", "quantityBeRectified");
        put(row, late, "overDueNoRectifyNum", "chaoqiW", "hiddenOverNum");
        put(row, s2, "noAcceptNum", "zhgWeiYansh");
        put(row, s3, "acceptNum", "zhgYansh", "anshiZhg");
        put(row, s2 + s3, "rhdNum");
        put(row, noRectify + s2, "hdNotFinish");
        put(row, 0, "chaoqiZhg", "zhgFoud", "quxiao");
        put(row, rate(s2 + s3, total), "rectifyRate", "hdRate");
        put(row, rate(s3, total), "acceptRate", "rectifyAndAcceptRate", "yanShRate");
        put(row, rate(noRectify, total), "noRectifyRate", "weiZhgRate");
        put(row, rate(late, total), "overDueNoRectifyRate", "chaoQiRate");
        put(row, rate(s2, total), "weiYanShRate");
        row.addProperty("controlRate", total == 0 ? 100 : rate(s3 + s2, total));
    }

    /** Task states: 1 done, 0 open, 2 overdue. */
    private static void task(JsonObject row, List<JsonObject> ts) {
        int done = 0, late = 0;
        for (JsonObject t : ts) {
            String st = Store.text(t, "taskState");
            if ("1".equals(st)) done++;
            else if ("2".equals(st)) late++;
        }
        int total = ts.size();
        put(row, total, "taskTotal", "totalTask", "taskCnt", "dayInspTotal");
        put(row, done, "inspectNum", "yiXunJian", "completeNumber", "completedCnt");
        put(row, total - done, "weiXunJian", "dayInspNotFinish");
        put(row, late, "overDueInspectNum", "chaoQi");
        put(row, rate(done, total), "inspectRate", "xunJianLv", "dayInspRate", "completeRate");
        put(row, rate(late, total), "overdueRate");
        put(row, rate(total - done - late, total), "onScheduleNoInspectionRate");
    }

    /** Two duties: the day, week and month patrols (specTasks of inspectionType 1-3, state 1 done) started in the day
     * asked for (today if none), its week and its month, with the periods' labels; week reports and month meetings done. */
    private void two(JsonObject row, Set<String> nos, Req r) {
        LocalDate day = LocalDate.parse(r.p("day", LocalDate.now().toString()).substring(0, 10));
        LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
        String[] names = {"dayInsp", "weekInsp", "monthInsp"};
        for (int i = 0; i < 3; i++) {
            int total = 0, done = 0;
            for (JsonObject t : s.list("specTasks")) {
                if (!nos.contains(Store.text(t, "enterNo")) || !String.valueOf(i + 1).equals(Store.text(t, "inspectionType"))
                        || !inPeriod(t, i + 1, day)) continue;
                total++;
                if ("1".equals(Store.text(t, "state"))) done++;
            }
            put(row, total, names[i] + "Total");
            put(row, done, names[i] + "Finish");
            put(row, total - done, names[i] + "NotFinish");
            put(row, rate(done, total), names[i] + "Rate");
        }
        row.addProperty("dayTimeStr", day.toString());
        row.addProperty("weekTimeStr", monday + "至" + monday.plusDays(6));
        row.addProperty("monthTimeStr", day.toString().substring(0, 7));
        for (String k : new String[]{"weekReport", "monthMeet"}) {
            int total = row.get(k + "Total").getAsInt(), done = total - row.get(k + "NotFinish").getAsInt();
            put(row, done, k + "Finish");
            put(row, rate(done, total), k + "Rate");
        }
    }

    /** Whether a patrol of the kind given (1 day, 2 week, 3 month) started in the day, its Monday-Sunday week or its month. */
    private static boolean inPeriod(JsonObject t, int kind, LocalDate day) {
        LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
        LocalDate from = kind == 1 ? day : kind == 2 ? monday : day.withDayOfMonth(1);
        LocalDate to = kind == 1 ? day : kind == 2 ? monday.plusDays(6) : day.withDayOfMonth(day.lengthOfMonth());
        String start = String.valueOf(Store.text(t, "startTime"));
        return start.compareTo(from.toString()) >= 0 && start.compareTo(to + "\uffff") <= 0;
    }

    /** The patrols of a unit of the kind asked, started in the period of the day sent as time (all when none is sent). */
    private List<JsonObject> patrols(Req r) {
        List<JsonObject> ts = rows("specTasks", r, "inspectionType enterId=enterpriseId");
        String time = r.p("time");
        if (time != null && time.length() >= 10) {
            LocalDate day = LocalDate.parse(time.substring(0, 10));
            ts.removeIf(t -> !inPeriod(t, num(Store.text(t, "inspectionType"), 1), day));
        }
        return ts;
    }

    // ---------------------------------------------------------------- writes

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Copies the request's parameters (and JSON body) onto a row. */
    static JsonObject from(Req r, String... skip) {
        JsonObject o = r.json.deepCopy();
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!o.has(e.getKey())) o.addProperty(e.getKey(), e.getValue());
        for (String k : skip) o.remove(k);
        return o;
    }

    /** Sets fields of the row found by key: "field=param" pairs, or "field:value" constants. */
    H update(String table, String keyField, String keyParam, String sets) {
        return r -> {
            JsonObject row = s.find(table, keyField, r.p(keyParam));
            if (row == null) return fail("未找到记录");
            set(row, r, sets);
            return null;
        };
    }

    static void set(JsonObject row, Req r, String sets) {
        for (String kv : sets.split(" ")) {
            if (kv.contains(":")) {
                String v = kv.substring(kv.indexOf(':') + 1);
                row.addProperty(kv.substring(0, kv.indexOf(':')), v.equals("now") ? now() : v);
            } else {
                String p = kv.contains("=") ? kv.substring(kv.indexOf('=') + 1) : kv;
                if (r.params.containsKey(p)) row.addProperty(kv.contains("=") ? kv.substring(0, kv.indexOf('=')) : kv, r.params.get(p));
            }
        }
    }

    H insert(String table, Function<Req, Object> done) {
        return r -> {
            JsonObject row = s.add(table, from(r));
            String df = s.dateField(table) == null ? "createDate" : s.dateField(table);
            if (!row.has(df)) row.addProperty(df, now());
            return done == null ? null : done.apply(r);
        };
    }

    H delete(String table, String keyField, String keyParam) {
        return r -> s.list(table).removeIf(x -> r.p(keyParam) != null && r.p(keyParam).equals(Store.text(x, keyField))) ? null : fail("未找到记录");
    }

    private String newDangerNo() {
        return "YH" + LocalDate.now().toString().replace("-", "") + s.nextId();
    }

    private void log(JsonObject d, String type, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("dangerNo", Store.text(d, "dangerNo"));
        l.addProperty("eventType", type);
        l.addProperty("content", content);
        l.addProperty("logDate", now());
        s.add("logs", l);
    }

    /** An inspection record with its dangers (hiddenList from /SafetyCheck/addInspectRecord, hiddenDangers from /DepartmentInspection/UploadPatrol and /enterprise/addGovInspectRecord). */
    private Object addInspection(Req r, String dangersField) {
        JsonObject row = from(r, dangersField);
        JsonObject unit = row.has("enterNo") ? s.find("enterprises", "enterNo", Store.text(row, "enterNo")) : s.find("enterprises", "id", Store.text(row, "enterpriseId"));
        if (unit != null) {
            row.add("enterNo", unit.get("enterNo"));
            row.add("areaCode", unit.get("areaCode"));
        }
        JsonObject rec = s.add("inspections", row);
        if (!rec.has("inspectDate")) rec.addProperty("inspectDate", now());
        if (!rec.has("enterName") && rec.has("enterpriseName")) rec.add("enterName", rec.get("enterpriseName"));
        if (r.user != null) {
            if (!rec.has("govId")) rec.add("govId", r.user.get("dataId"));
            if (!rec.has("areaCode") || Store.text(rec, "areaCode").isEmpty()) rec.add("areaCode", r.user.get("areaCode"));
        }
        JsonArray ds = r.json.has(dangersField) && r.json.get(dangersField).isJsonArray() ? r.json.getAsJsonArray(dangersField) : new JsonArray();
        for (JsonElement e : ds) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.remove("id");
            d.addProperty("dangerNo", newDangerNo());
            d.add("inspectId", rec.get("id"));
            d.addProperty("hiddenState", "1");
            if (!d.has("discoverTime") || Store.text(d, "discoverTime").isEmpty()) d.addProperty("discoverTime", now());
            if (!d.has("enterNo") || Store.text(d, "enterNo").isEmpty()) {
                JsonObject ent = rec.has("enterNo") ? s.find("enterprises", "enterNo", Store.text(rec, "enterNo"))
                        : s.find("enterprises", "id", Store.text(rec, "enterpriseId"));
                if (ent != null) d.add("enterNo", ent.get("enterNo"));
            }
            if (!d.has("areaCode")) d.add("areaCode", rec.get("areaCode"));
            if (!d.has("discoverUserName")) d.add("discoverUserName", rec.get("inspectUserName"));
            d.addProperty("enterpriseName", Store.text(rec, "enterName"));
            s.add("dangers", d);
            log(d, "发现隐患", Store.text(d, "dangerDesc"));
        }
        rec.addProperty("hiddenNum", ds.size());
        return null;
    }

    // ---------------------------------------------------------------- files, uploads, weather

    private Reply file(Req r) {
        String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        byte[] b = s.files().get(key);
        if (b == null) b = resource("/files/" + key);
        if (b == null && key.matches("exam/\\d+\\.png") && s.find("exams", "id", key.replaceAll("\\D", "")) != null) {
            b = qr("http://www.safety-app.example/safetyExam/exam?recordId=" + key.replaceAll("\\D", ""));
        }
        if (b == null) return new Reply(404, "text/plain", new byte[0]);
        String k = key.toLowerCase();
        String type = k.endsWith(".png") || b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png" : k.endsWith(".jpg") ? "image/jpeg"
                : k.endsWith(".pdf") ? "application/pdf" : k.endsWith(".apk") ? "application/vnd.android.package-archive"
                : k.endsWith(".xls") ? "application/vnd.ms-excel" : k.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Reply(200, type, b);
    }

    /** A QR code (PNG) of the text: an exam's link, as the exam's qrCode image. */
    private static byte[] qr(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private final Map<String, byte[]> mResources = new java.util.concurrent.ConcurrentHashMap<>();

    private byte[] resource(String path) {
        return mResources.computeIfAbsent(path, p -> {
            try (InputStream in = Routes.class.getResourceAsStream(p)) {
                return in == null ? null : in.readAllBytes();
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** Qiniu: the zone query (uc.qbox.me/v2/query), the form upload (multipart token, key, file) and the log post. */
    private Reply qiniu(Req r) {
        Reply reply = qiniuReply(r);
        reply.headers = "X-Reqid: standin" + s.nextId() + "\r\n";
        return reply;
    }

    private Reply qiniuReply(Req r) {
        if (r.path.startsWith("/v2/query")) {
            JsonObject hosts = new JsonObject();
            for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
                JsonObject h = new JsonObject();
                JsonArray main = new JsonArray();
                main.add("upload.qiniup.com");
                JsonArray backup = new JsonArray();
                backup.add("up.qiniup.com");
                h.add("main", main);
                h.add("backup", backup);
                hosts.add(k, h);
            }
            JsonObject z = new JsonObject();
            z.addProperty("ttl", 86400);
            z.add("up", hosts);
            return new Reply(z);
        }
        if (!r.method.equals("POST") || !r.contentType.startsWith("multipart/")) return new Reply(new JsonObject());
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        // Qiniu checks an upload token's signature and refuses one past its policy deadline. This
        // stub only looks the token text up among those /Search/getQnyUpToken stored in
        // qiniuTokens, so the deadline and scope inside the token are never read, and the token
        // keeps working for as long as the store holds it.
        if (s.find("qiniuTokens", "token", token) == null) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "bad token");
            return new Reply(401, JSON, e.toString().getBytes(StandardCharsets.UTF_8));
        }
        // When the form sends no key, Qiniu names the file by its content hash (unless the upload
        // policy sets a save key); this stub makes up "upload-" plus the store's next id instead.
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "upload-" + s.nextId();
        byte[] data = parts.getOrDefault("file", new byte[0]);
        s.files().put(key, data);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // Qiniu returns the file's etag, a SHA-1 based URL-safe Base64 value, as hash; here it is
        // the hex of Java's Arrays.hashCode of the bytes, which is not the value Qiniu would give
        // for the same file.
        o.addProperty("hash", Integer.toHexString(Arrays.hashCode(data)));
        return new Reply(o);
    }

    private static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int i = indexOf(b, sep, 0);
        while (i >= 0) {
            int start = i + sep.length;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String h = new String(b, start, head - start, StandardCharsets.UTF_8);
                String name = h.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                parts.put(name, Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2)));
            }
            i = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** HeWeather s6 (/s6/weather/now, /s6/weather/forecast, /s6/air/now): {HeWeather6:[{basic, status, part}]}. */
    private JsonObject weather(Req r) {
        // HeWeather needs a key parameter and answers with status "invalid key" when it is missing
        // or wrong; this stub never reads key.
        String loc = r.p("location", "auto_ip");
        JsonObject w = null;
        for (JsonObject x : s.list("weather")) {
            JsonObject b = x.getAsJsonObject("basic");
            if (loc.equals(Store.text(b, "cid")) || loc.equals(Store.text(b, "location"))) w = x;
        }
        // HeWeather's auto_ip locates the caller by its IP address; here auto_ip falls back to the
        // first stored weather row when no row names it as cid or location.
        if (w == null && loc.equals("auto_ip") && !s.list("weather").isEmpty()) w = s.list("weather").get(0);
        JsonObject item = new JsonObject();
        String part = r.path.endsWith("/air/now") ? "air_now_city" : r.path.endsWith("/forecast") ? "daily_forecast" : r.path.endsWith("/now") ? "now" : null;
        if (w == null || part == null) {
            item.addProperty("status", w == null ? "unknown location" : "permission denied");
        } else {
            item.add("basic", w.get("basic"));
            JsonObject upd = new JsonObject();
            upd.addProperty("loc", now().substring(0, 16));
            // HeWeather gives update.loc in the place's local time and update.utc in UTC; this
            // stub fills both from the server's local clock, to the minute.
            upd.addProperty("utc", now().substring(0, 16));
            item.add("update", upd);
            item.addProperty("status", "ok");
            item.add(part, w.get(part));
        }
        JsonArray a = new JsonArray();
        a.add(item);
        JsonObject o = new JsonObject();
        o.add("HeWeather6", a);
        return o;
    }

    // ---------------------------------------------------------------- the endpoint table

    private void on(String path, H h) {
        mMap.put(path, h);
    }

    private void table() {
        // account, app shell
        on("/MobileLogin/mobileUserLogin", this::login);
        on("/MobileLogin/updatePassword", r -> {
            JsonObject u = s.find("users", "loginName", r.p("loginName", r.user == null ? null : Store.text(r.user, "loginName")));
            if (u == null || !Store.text(u, "password").equals(r.p("oldPassword"))) return fail("原密码错误");
            if (r.p("newPassword") == null || !r.p("newPassword").equals(r.p("configPassword"))) return fail("两次密码不一致");
            u.addProperty("password", r.p("newPassword"));
            u.addProperty("mustChange", 0);
            return null;
        });
        on("/MobileLogin/sendResetPasswordCode", r -> {
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (u == null) return fail("该手机号未注册");
            s.list("smsCodes").removeIf(x -> r.p("phone").equals(Store.text(x, "phone")));
            JsonObject c = new JsonObject();
            c.addProperty("phone", r.p("phone"));
            c.addProperty("code", String.format("%06d", (s.nextId() * 7919) % 1000000));
            s.add("smsCodes", c);
            return null;
        });
        on("/MobileLogin/confirmCode", r -> {
            JsonObject c = s.find("smsCodes", "phone", r.p("phone"));
            JsonObject u = s.find("users", "phone", r.p("phone"));
            if (c == null || u == null || !Store.text(c, "code").equals(r.p("code"))) return fail("验证码错误");
            u.addProperty("password", "888888");
            s.list("smsCodes").remove(c);
            return null;
        });
        on("/MobileLogin/insertUserFeedback", insert("feedback", null));
        on("/MobileLogin/findByUserIdwithPage", paged("feedback", "userId"));
        on("/Search/getIndustryType", r -> {
            JsonObject o = env(1, "操作成功", GSON.toJsonTree(s.list("industries")));
            o.addProperty("code", "1");
            o.addProperty("success", "true");
            JsonArray names = new JsonArray();
            for (JsonObject i : s.list("industries")) names.add(i.get("industryName"));
            o.add("data", names);
            return new Full(o);
        });
        on("/commonIndustrys/findIndustrysMin", r -> {
            JsonObject u = s.find("users", "id", r.p("id", Store.text(r.user, "id")));
            JsonObject o = new JsonObject();
            JsonArray names = new JsonArray();
            if (u != null) for (String n : split(Store.text(u, "industryMin") + "," + Store.text(u, "regMainIndustriesMin"))) if (!names.contains(new JsonPrimitive(n))) names.add(n);
            o.addProperty("success", "true");
            o.add("data", names);
            o.addProperty("errorCode", "");
            o.addProperty("msg", "");
            return new Full(o);
        });
        on("/sysMenu/findGovMenuNameList", list("menus", "govId"));
        on("/AppRelease/getAppReleasePo", r -> s.find("releases", "appType", r.p("appType", "1")));
        on("/Search/getQnyUpToken", r -> {
            String policy = "{\"scope\":\"standin\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin-ak:" + s.nextId() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            s.add("qiniuTokens", t);
            JsonObject o = env(1, token, new JsonObject());
            return new Full(o);
        });
        on("/enterpriseCheckSelf/findHeadData", r -> {
            JsonObject a = first((JsonArray) area("hidden,task").on(r));
            a.addProperty("completeYanSh", Store.text(a, "acceptRate"));
            return a;
        });
        on("/enterpriseCheckSelf/findIndustrys", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : s.list("industries")) {
                JsonObject o = new JsonObject();
                o.add("industryType", i.get("industryName"));
                o.addProperty("number", (int) rows("enterprises", r, "").stream().filter(e -> Store.text(i, "industryName").equals(Store.text(e, "industryMax"))).count());
                out.add(o);
            }
            return out;
        });
        on("/enterpriseCheckSelf/findHiddenDangerNumber", r -> {
            JsonObject a = first((JsonArray) area("hidden,task,hastenWork=urges?status=2").on(r));
            a.add("noInspect", a.get("weiXunJian"));
            a.addProperty("none", (int) rows("enterprises", r, "").stream().filter(e -> s.list("dangers").stream()
                    .noneMatch(d -> Store.text(e, "enterNo").equals(Store.text(d, "enterNo")))).count());
            return a;
        });
        on("/enterprise/selectIndustryMax", r -> {
            JsonArray out = new JsonArray();
            Map<String, JsonObject> byMax = new java.util.LinkedHashMap<>();
            for (JsonObject t : s.list("templates")) {
                JsonObject g = byMax.computeIfAbsent(Store.text(t, "industryMax"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("industrysMax", k);
                    o.add("industryInspectTemplateList", new JsonArray());
                    o.add("industrysMinList", new JsonArray());
                    out.add(o);
                    return o;
                });
                g.getAsJsonArray("industryInspectTemplateList").add(t);
            }
            return out;
        });
        on("www.baidu.com/", r -> new Full(new JsonObject()));

        // risk control
        on("/RiskControl/findRiskControlAreaList", r -> {
            JsonArray a = (JsonArray) area("hidden,task").on(r);
            for (JsonElement e : a) {
                industryNum(e.getAsJsonObject(), r);
                units(e.getAsJsonObject(), r);
            }
            return a;
        });
        on("/RiskControl/findRiskControlEnterList", r -> likes(enters("hidden,task").on(r), r));
        on("/RiskControl/findEnterDetail", r -> {
            Object o = one("enterprises", "enterNo", null).on(r);
            if (o instanceof JsonObject) {
                ((JsonObject) o).add("regMainIndustryMax", ((JsonObject) o).get("industryMax"));
                ((JsonObject) o).add("regMainIndustryMin", ((JsonObject) o).get("industryMin"));
            }
            return o;
        });
        on("/RiskControl/findEnterHiddenStat", r -> {
            JsonObject row = new JsonObject();
            counts(row, rows("enterprises", r, ""), r, "hidden");
            row.addProperty("onTimeRectifyNum", row.get("acceptNum").getAsInt());
            row.addProperty("onTimeRectifyRate", row.get("acceptRate").getAsInt());
            return row;
        });
        on("/RiskControl/findEnterHiddenPage", paged("dangers", "dangerLevel hiddenState checkCate startDate> endDate<"));
        on("/RiskControl/getRiskPointStatistics", r -> {
            List<JsonObject> ps = rows("riskPoints", r, "");
            JsonObject o = new JsonObject();
            o.addProperty("levelTotal", ps.size());
            String[] names = {"levelOneNum", "levelTwoNum", "levelThreeNum", "levelFourNum"};
            for (int i = 0; i < 4; i++) {
                String lv = String.valueOf(i + 1);
                o.addProperty(names[i], ps.stream().filter(p -> lv.equals(Store.text(p, "riskLevel"))).count());
            }
            return o;
        });
        on("/RiskControl/findAllRiskPoint", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("riskPoints", r, "riskLevel")) {
                JsonObject row = p.deepCopy(), e = s.find("enterprises", "enterNo", Store.text(p, "enterNo"));
                if (e != null) row.add("enterpriseId", e.get("id"));
                l.add(row);
            }
            return page(l, r);
        });
        on("/RiskControl/getRiskPointDetail", one("riskPoints", "enterNo pointNo", "riskContentPos<riskContents.pointNo"));
        // the board rows (DangerDetailActivity) send the row id as dangerNo
        on("/RiskControl/getHiddenDangerDetail", r -> (s.find("dangers", "dangerNo", r.p("dangerNo")) != null ? one("dangers", "dangerNo", null) : one("dangers", "dangerNo=id", null)).on(r));
        on("/specController/getHiddenDangerDetail", one("dangers", "dangerNo", null));
        on("/RiskControl/findHiddenDangerLog", list("logs", "dangerNo"));
        on("/RiskControl/getInspectHiddenCompare", r -> yearOnYear(r, true));
        on("/HiddenDangerStatistics/getInspectHiddenCompare", r -> yearOnYear(r, false));
        on("/RiskControl/findByEnterNowithPage", r -> {
            Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
            for (JsonObject t : rows("tasks", r, "enterpriseNo=enterNo userName~inspectUserName")) {
                byUser.computeIfAbsent(Store.text(t, "inspectUserName"), k -> new JsonObject());
            }
            List<JsonObject> l = new ArrayList<>();
            for (String u : byUser.keySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("inspect_user_name", u);
                List<JsonObject> ts = new ArrayList<>();
                for (JsonObject t : rows("tasks", r, "enterpriseNo=enterNo")) if (u.equals(Store.text(t, "inspectUserName"))) ts.add(t);
                task(row, ts);
                row.addProperty("countId", ts.size());
                row.add("noinspectedNumber", row.get("chaoQi"));
                row.add("toinspectedNumber", row.get("weiXunJian"));
                row.add("noinspectedRate", row.get("overdueRate"));
                row.add("toinspectedRate", row.get("onScheduleNoInspectionRate"));
                l.add(row);
            }
            return page(l, r);
        });
        on("/RiskControl/findByUserNamewithPage", r -> {
            // the grid-task screen asks for and shows overdue tasks as type / state 3 (stored as 2)
            boolean late = "3".equals(r.p("type"));
            if (late) r.params.put("type", "2");
            JsonObject p = (JsonObject) paged("tasks", "type=taskState userName=inspectUserName", "hiddenDangerPoList<dangers.taskNo").on(r);
            if (late) for (JsonElement e : p.getAsJsonArray("list")) e.getAsJsonObject().addProperty("taskState", 3);
            return p;
        });
        on("/RiskControl/findUrgeRecordByPage", paged("urges", ""));
        H praise = r -> {
            JsonObject u = from(r);
            if (r.p("likeOrUrgePo") != null) u = JsonParser.parseString(r.p("likeOrUrgePo")).getAsJsonObject();
            if (!u.has("content")) u.add("content", u.get("remindContent"));
            if (!u.has("status")) u.addProperty("status", "点赞".equals(Store.text(u, "remindType")) ? "1" : "催办".equals(Store.text(u, "remindType")) ? "2" : Store.text(u, "remindType"));
            if (!u.has("enterNo") && u.has("enterpriseId")) {
                JsonObject e = s.find("enterprises", "id", Store.text(u, "enterpriseId"));
                if (e != null) u.add("enterNo", e.get("enterNo"));
            }
            if (r.user != null) {
                u.add("govUserName", r.user.get("userName"));
                u.add("govUserId", r.user.get("id"));
            }
            u.addProperty("createDate", now());
            s.add("urges", u);
            return null;
        };
        on("/RiskControl/insertLikeOrUrge", praise);
        on("/EnterpriseDetails/addOrUpdate", praise);
        on("/EnterpriseDetails/addGovernMentHasten", praise);
        on("/EnterpriseDetails/addEnterPrisesHasten", r -> {
            for (String id : split(r.p("enterpriseIds", ""))) {
                r.params.put("enterpriseId", id);
                praise.on(r);
            }
            return null;
        });
        on("/EnterpriseDetails/reminderById", list("urges", "id"));
        on("/EnterpriseDetails/update", update("urges", "id", "id", "replyContent replyTime:now"));
        on("/EnterpriseDetails/showHastenUser", list("members", ""));
        on("/EnterpriseInfoApp/findEnterpriseInfoDanDetail", one("chemicals", "danId=id", null));
        on("/EnterpriseInfoApp/awardSummary", paged("awards", "userName~userName startDate>awardDate endDate<awardDate"));
        on("/EnterpriseDetails/getSubEnterUser", r -> {
            // the member asked for (or the unit's heads) and the members directly under him, each with his own count
            List<JsonObject> ms = rows("members", r, "");
            Set<String> tops = new HashSet<>();
            for (JsonObject m : ms) if (r.p("userId") == null ? !m.has("leaderId") : r.p("userId").equals(Store.text(m, "userId"))) tops.add(Store.text(m, "userId"));
            JsonArray a = new JsonArray();
            for (JsonObject m : ms) {
                if (!tops.contains(Store.text(m, "userId")) && !tops.contains(Store.text(m, "leaderId"))) continue;
                JsonObject o = m.deepCopy();
                o.addProperty("subordinatesCount", s.list("members").stream().filter(x -> Store.text(m, "userId").equals(Store.text(x, "leaderId"))).count());
                a.add(o);
            }
            return a;
        });
        on("/EnterpriseDetails/findRiskContent", r -> {
            JsonObject o = new JsonObject();
            for (JsonObject c : rows("riskContents", r, "riskPointId=pointId")) {
                String k = Store.text(c, "classify");
                if (!o.has(k)) o.add(k, new JsonArray());
                JsonObject row = c.deepCopy();
                row.addProperty("hiddenNumber", (int) s.list("dangers").stream().filter(d -> Store.text(c, "pointNo").equals(Store.text(d, "pointNo"))).count());
                for (String st : new String[]{"1", "2"}) {
                    row.addProperty(st.equals("1") ? "likenum" : "booing", (int) s.list("urges").stream().filter(u -> st.equals(Store.text(u, "status"))
                            && Store.text(c, "pointId").equals(Store.text(u, "riskPointId")) && k.equals(Store.text(u, "classify"))).count());
                }
                o.getAsJsonArray(k).add(row);
            }
            return o;
        });
        on("/EnterpriseDetails/hazardDetails", r -> page(rows("dangers", r, "").stream().filter(d -> {
            JsonObject p = s.find("riskPoints", "id", r.p("id"));
            return p != null && Store.text(p, "pointNo").equals(Store.text(d, "pointNo"));
        }).collect(java.util.stream.Collectors.toList()), r));

        // hidden-danger statistics, home board
        // type: the tab's danger level (0 general, 1 major), as the danger list below matches it
        on("/HiddenCheck/getHiddenStatisticsAreaList", area("hidden?dangerLevel=$type"));
        on("/HiddenCheck/getHiddenStatisticsEnterList", enters("hidden?dangerLevel=$type"));
        on("/HiddenCheck/findHiddenDetail", paged("dangers", "dangerName~dangerName hiddenState dangerLevel"));
        on("/JurisdictionTaskSee/findDangerStatOrganCodeOrEnterprise", r -> board(r, "hidden"));
        on("/JurisdictionTaskSee/findInspectionOrganCodeOrEnterprise", r -> board(r, "task"));

        // department inspections
        on("/DepartmentInspection/queryNumber", r -> {
            JsonObject o = new JsonObject();
            String uid = Store.text(r.user, "id");
            o.addProperty("plannedQuantity", s.list("plans").stream().filter(p -> uid.equals(Store.text(p, "userId"))).count());
            o.addProperty("quantityBeRectified", s.list("dangers").stream().filter(d -> uid.equals(Store.text(d, "discoverUserId")) && "1".equals(Store.text(d, "hiddenState"))).count());
            o.addProperty("quantityBeReviewed", s.list("dangers").stream().filter(d -> uid.equals(Store.text(d, "discoverUserId")) && "2".equals(Store.text(d, "hiddenState"))).count());
            return o;
        });
        on("/DepartmentInspection/inspectionPlan", paged("plans", "userId"));
        on("/DepartmentInspection/afterRectification", r -> { r.params.put("hiddenState", "1"); return paged("dangers", "userId=discoverUserId hiddenState").on(r); });
        on("/DepartmentInspection/toReview", r -> { r.params.put("hiddenState", "2"); return paged("dangers", "userId=discoverUserId hiddenState").on(r); });
        on("/DepartmentInspection/updateReview", update("dangers", "id", "id", "govReviewState govReviewDesc govReviewSign govReviewUserId govReviewUserName govReviewTime"));
        on("/EnterpriseDetails/updateState", update("dangers", "id", "id", "state"));
        on("/DepartmentInspection/queryAll", r -> {
            JsonObject p = s.find("riskPoints", "id", r.p("riskPointId"));
            if (p == null) return fail("未找到风险点");
            JsonObject e = s.find("enterprises", "enterNo", Store.text(p, "enterNo"));
            JsonObject o = new JsonObject();
            o.add("enterpriseId", e.get("id"));
            o.add("enterpriseName", e.get("enterpriseName"));
            o.addProperty("inspectType", Store.text(e, "industryMax"));
            boolean done = s.list("inspections").stream().anyMatch(i -> (Store.text(p, "id").equals(Store.text(i, "riskPointId")) || Store.text(p, "id").equals(Store.text(i, "itemId"))) && String.valueOf(Store.text(i, "inspectDate")).startsWith(LocalDate.now().toString()));
            // 0: not the user's industry, 2: the user's plan for the industry has all its units checked, 3: checked today
            String ind = Store.text(e, "industryMax");
            boolean mine = r.user == null || Arrays.asList((Store.text(r.user, "industryMax") + "," + Store.text(r.user, "industryMin")).split(",")).contains(ind);
            JsonObject plan = r.user == null ? null : s.list("plans").stream().filter(pl -> Store.text(r.user, "id").equals(Store.text(pl, "userId")) && ind.equals(Store.text(pl, "industryMax"))).findFirst().orElse(null);
            boolean planDone = plan != null && num(Store.text(plan, "factNum"), 0) >= num(Store.text(plan, "inspectNum"), 1);
            o.addProperty("state", !mine ? 0 : planDone ? 2 : done ? 3 : 1);
            o.addProperty("planId", plan == null ? 0 : num(Store.text(plan, "id"), 0));
            o.addProperty("itemId", Store.text(p, "id") == null ? 0 : num(Store.text(p, "id"), 0));
            JsonArray items = new JsonArray();
            for (JsonObject t : s.list("templates")) if (Store.text(e, "industryMax").equals(Store.text(t, "industryMax"))) items.add(t);
            o.add("govIndustryInspect", items);
            return o;
        });
        on("/DepartmentInspection/queryByEnterpriseId", list("members", ""));
        on("/DepartmentInspection/UploadPatrol", r -> addInspection(r, "hiddenDangers"));
        on("/enterprise/addGovInspectRecord", r -> addInspection(r, "hiddenDangers"));
        on("/enterprise/selectEnterpriseNameByCode", r -> {
            // the unit picker reads the industries as regMainIndustriesMax/Min
            JsonObject p = (JsonObject) paged("enterprises", "enterpriseName~enterpriseName").on(r);
            for (JsonElement e : p.getAsJsonArray("list")) {
                e.getAsJsonObject().add("regMainIndustriesMax", e.getAsJsonObject().get("industryMax"));
                e.getAsJsonObject().add("regMainIndustriesMin", e.getAsJsonObject().get("industryMin"));
            }
            return p;
        });

        // safety checks
        on("/SafetyCheck/getCheckNum", r -> {
            JsonObject row = new JsonObject();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject d : s.list("dangers")) if (r.p("userId", "").equals(Store.text(d, "discoverUserId"))) mine.add(d);
            hidden(row, mine);
            row.addProperty("scheduledTask", s.list("plans").stream().filter(p -> r.p("userId", "").equals(Store.text(p, "userId"))).count());
            return row;
        });
        on("/SafetyCheck/getAreaList", r -> {
            JsonArray a = (JsonArray) area("checkNum=inspections,ckEnterNum=inspections#,hidden,olEnterNum=enterprises?online=1").on(r);
            // govNum: the government units of the area (those the unit level below lists)
            for (JsonElement e : a) {
                String ac = Store.text(e.getAsJsonObject(), "areaCode");
                e.getAsJsonObject().addProperty("govNum", (int) s.list("govs").stream().filter(g -> under(Store.text(g, "areaCode"), ac)).count());
            }
            return a;
        });
        on("/SafetyCheck/getGovList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : rows("govs", r, "govName~govName")) {
                JsonObject row = g.deepCopy();
                List<JsonObject> ins = new ArrayList<>();
                for (JsonObject i : s.list("inspections")) if (Store.text(g, "dataId").equals(Store.text(i, "govId"))) ins.add(i);
                Set<String> ents = new HashSet<>();
                List<JsonObject> ds = new ArrayList<>();
                for (JsonObject i : ins) {
                    ents.add(Store.text(i, "enterNo"));
                    for (JsonObject d : s.list("dangers")) if (Store.text(i, "id").equals(Store.text(d, "inspectId"))) ds.add(d);
                }
                row.addProperty("checkNum", ins.size());
                row.addProperty("ckEnterNum", ents.size());
                row.addProperty("olEnterNum", (int) rows("enterprises", r, "").stream().filter(e -> under(Store.text(e, "areaCode"), Store.text(g, "areaCode"))).count());
                hidden(row, ds);
                l.add(row);
            }
            return page(l, r);
        });
        on("/SafetyCheck/findHiddenRecordByAreaCode", r -> {
            // content is searched in what type names: 1 检查人, 2 检查单位 (the government unit), 3 被检查单位
            String type = r.p("type", "1"), content = r.p("content");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : rows("dangers", r, "dataId=govId userId=discoverUserId hiddenState")) {
                JsonObject g = s.find("govs", "dataId", Store.text(d, "govId"));
                String have = type.equals("2") ? (g == null ? null : Store.text(g, "govName")) : Store.text(d, type.equals("3") ? "enterpriseName" : "discoverUserName");
                if (content == null || have != null && have.contains(content)) l.add(d);
            }
            return page(l, r);
        });
        on("/SafetyCheck/deleteHiddenDanger", delete("dangers", "dangerNo", "dangerNo"));
        on("/SafetyCheck/findInspectRecordByAreaCode", paged("inspections", "content~enterName dataId=govId userId=inspectUserId"));
        on("/SafetyCheck/getInspectRecordDetail", one("inspections", "inspectId=id", "hiddenList<dangers.inspectId=id"));
        on("/Search/findEnterInfo", list("enterprises", "enterpriseName~enterpriseName"));
        on("/SafetyCheck/addInspectRecord", r -> addInspection(r, "hiddenList"));
        on("/SafetyCheck/findCopyForUser", r -> {
            JsonObject o = new JsonObject();
            JsonArray govUser = new JsonArray(), next = new JsonArray();
            String gov = r.p("dataId", Store.text(r.user, "dataId"));
            for (JsonObject u : s.list("users")) if (gov.equals(Store.text(u, "dataId"))) govUser.add(person(u));
            JsonObject g = s.find("govs", "dataId", gov);
            String ac = g == null ? r.p("areaCode", "") : Store.text(g, "areaCode");
            for (JsonObject x : s.list("govs")) {
                JsonObject a = s.area(Store.text(x, "areaCode"));
                if (a != null && ac.equals(Store.text(a, "parentCode"))) {
                    JsonObject n = x.deepCopy();
                    n.add("id", x.get("dataId"));
                    n.addProperty("organName", Store.text(x, "govName"));
                    next.add(n);
                }
            }
            o.add("govUser", govUser);
            o.add("nextAreaGov", next);
            return o;
        });
        on("/SafetyCheck/getBtnPermissions", r -> {
            JsonObject d = s.find("dangers", "dangerNo", r.p("dangerNo"));
            if (d == null) return fail("未找到隐患");
            String st = Store.text(d, "hiddenState");
            JsonObject o = new JsonObject();
            o.addProperty("acceptBtn", "2".equals(st) ? "1" : "0");
            o.addProperty("acceptUnqualifiedBtn", "2".equals(st) ? "1" : "0");
            o.addProperty("cancelBtn", "1".equals(st) || "6".equals(st) ? "1" : "0");
            return o;
        });
        on("/SafetyCheck/acceptHidden", r -> {
            JsonObject d = s.find("dangers", "id", r.p("hdId"));
            if (d == null) return fail("未找到隐患");
            if (!"2".equals(Store.text(d, "hiddenState"))) return fail("该隐患不在待验收状态");
            set(d, r, "acceptUserName acceptPhoto acceptSign stateChangedReason acceptTime:now");
            d.addProperty("hiddenState", "0".equals(r.p("type")) ? "3" : "4");
            log(d, "0".equals(r.p("type")) ? "验收合格" : "验收不合格", r.p("stateChangedReason", ""));
            return null;
        });
        on("/SafetyCheck/cancelHidden", r -> {
            JsonObject d = s.find("dangers", "dangerNo", r.p("dangerNo"));
            if (d == null) return fail("未找到隐患");
            d.addProperty("hiddenState", "5");
            set(d, r, "stateChangedReason");
            log(d, "取消隐患", r.p("stateChangedReason", ""));
            return null;
        });

        // video
        on("/video/surveillance/getMonitorVideo", list("videos", ""));
        on("/video/surveillance/getMonitorEnterList", enters("videoCount=videos"));

        // documents
        on("/docManager/findDoc", r -> {
            String gov = r.p("govId", Store.text(r.user, "dataId"));
            String state = r.p("docState", "1");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : rows("docs", r, "title~docTitle")) {
                if (state.equals("1")) {
                    if (gov.equals(Store.text(d, "govId"))) l.add(d);
                    continue;
                }
                for (JsonObject rc : s.list("docReceivers")) {
                    if (Store.text(d, "id").equals(Store.text(rc, "docId")) && gov.equals(Store.text(rc, "govId"))
                            && (state.equals("2") == "0".equals(Store.text(rc, "status")))) {
                        JsonObject row = d.deepCopy();
                        for (String f : new String[]{"status", "feedbackMsg", "feedbackAtta", "feedbackDate"}) row.add(f, rc.get(f));
                        l.add(row);
                    }
                }
            }
            return page(l, r);
        });
        on("/docManager/findSendDocDetail", r -> {
            JsonObject d = s.find("docs", "id", r.p("docId"));
            if (d == null) return fail("未找到公文");
            JsonObject o = d.deepCopy();
            JsonArray ent = new JsonArray(), gov = new JsonArray();
            int got = 0, all = 0;
            for (JsonObject rc : s.list("docReceivers")) {
                if (!Store.text(d, "id").equals(Store.text(rc, "docId"))) continue;
                all++;
                if ("1".equals(Store.text(rc, "status"))) got++;
                JsonObject row = rc.deepCopy();
                row.addProperty("status", "1".equals(Store.text(rc, "status")) ? "已接收" : "未接收");
                (rc.has("enterNo") ? ent : gov).add(row);
            }
            o.add("enterMsg", ent);
            o.add("govMsg", gov);
            o.addProperty("receiveNum", all);
            o.addProperty("hasReceiveNum", got);
            o.addProperty("notReceiveNum", all - got);
            return o;
        });
        on("/docManager/findReceiveDocDetail", r -> {
            JsonObject d = s.find("docs", "id", r.p("docId"));
            if (d == null) return fail("未找到公文");
            JsonObject o = d.deepCopy();
            for (JsonObject rc : s.list("docReceivers")) {
                if (Store.text(d, "id").equals(Store.text(rc, "docId")) && r.p("govId", Store.text(r.user, "dataId")).equals(Store.text(rc, "govId"))) {
                    for (String f : new String[]{"status", "feedbackMsg", "feedbackAtta", "feedbackDate"}) o.add(f, rc.get(f));
                    o.addProperty("status", "1".equals(Store.text(rc, "status")) ? "已接收" : "未接收");
                }
            }
            return o;
        });
        on("/docManager/receiveDoc", r -> {
            for (JsonObject rc : s.list("docReceivers")) {
                if (r.p("docId", "").equals(Store.text(rc, "docId")) && r.p("govId", Store.text(r.user, "dataId")).equals(Store.text(rc, "govId"))) {
                    set(rc, r, "feedbackAtta feedbackMsg feedbackUser feedbackDate:now status:1");
                    return null;
                }
            }
            return fail("未找到待接收的公文");
        });

        // emergency management, rescue modules, safety management
        on("/EmergencyManage/findEmergencyManageByAreaCode", area("planNum=emPlans,planEnterNum=emPlans#,supplyNum=supplies,supplyEnterNum=supplies#,drillNum=drills,drillEnterNum=drills#"));
        on("/EmergencyManage/findEmergencyManageByEnter", enters("planNum=emPlans,supplyNum=supplies,drillNum=drills"));
        on("/EmergencyManage/findPlanDetail", paged("emPlans", ""));
        on("/EmergencyManage/findSupplyDetail", paged("supplies", ""));
        on("/EmergencyManage/findDrillDetail", paged("drills", ""));
        on("/appZrDuty/findNextCode", area("counts=broadcasts"));
        on("/appZrDuty/findEnterStatistics", enters("counts=broadcasts"));
        on("/appZrDuty/findEnterDetail", ofEnterprise("broadcasts"));
        String plans = "comprehensivePlanCount=emPlans?planType=1,specialPlanCount=emPlans?planType=2,sceneDealPlanCount=emPlans?planType=3,counts=emPlans";
        on("/appZrDuty/findPlanStatistics", area(plans));
        on("/appZrDuty/findPlanEnterStatistics", enters(plans));
        on("/appZrDuty/findPlanByEnterId", ofEnterprise("emPlans"));
        on("/appZrDuty/findSupplyNextCode", area("counts=supplies"));
        on("/appZrDuty/findSupplyEnterStatistics", enters("counts=supplies"));
        on("/appZrDuty/findSupplyEnterDetail", ofEnterprise("supplies"));
        on("/appZrDuty/findDrillNextCode", area("counts=drills"));
        on("/appZrDuty/findDrillEnterStatistics", enters("counts=drills"));
        on("/appZrDuty/findDrillEnterDetail", ofEnterprise("drills"));
        on("/appZrDuty/findDutyNextCode", area("counts=duties"));
        on("/appZrDuty/findDutyEnterStatistics", enters("counts=duties"));
        on("/appZrDuty/findDutyEnterDetail", ofEnterprise("duties"));
        on("/safetyManagerApp/findEquNextCode", area("counts=equipment"));
        on("/safetyManagerApp/findEquStatistics", enters("counts=equipment"));
        on("/safetyManagerApp/findSpecialEqu", paged("equipment", ""));
        on("/safetyManagerApp/findPersonNextCode", area("counts=safetyPersons"));
        on("/safetyManagerApp/findPersonStatistics", enters("counts=safetyPersons"));
        on("/safetyManagerApp/findSafetyPerson", paged("safetyPersons", ""));
        on("/safetyManagerApp/findOperateNextCode", area("counts=certificates"));
        on("/safetyManagerApp/findOperateStatistics", enters("counts=certificates"));
        on("/safetyManagerApp/findSpecialOperate", paged("certificates", ""));
        String slips = "hotWorkNum=jobSlips?workType=hot,spaceWorkNum=jobSlips?workType=space,highWorkNum=jobSlips?workType=high,"
                + "liftWorkNum=jobSlips?workType=lift,temporaryPowerNum=jobSlips?workType=power,blindPlateWallNum=jobSlips?workType=blind,"
                + "breakRoadWorkNum=jobSlips?workType=road,diggingWorkNum=jobSlips?workType=dig,jobSlipEnterNum=jobSlips#";
        on("/JobSlip/findJobSlipAreaList", area(slips));
        on("/JobSlip/findJobSlipEnterList", enters(slips));
        String zz = "checkNumber=zzjj,checkEnterNum=zzjj#,hiddenNum=zzjj:hiddenNum";
        on("/ZZJJApp/findZZJJAreaList", area(zz));
        on("/ZZJJApp/findZZJJEnterByAreaList", r -> {
            JsonObject p = (JsonObject) enters(zz).on(r);
            // hiddenOverNum: the overdue dangers found by the unit's checks
            for (JsonElement e : p.getAsJsonArray("list")) {
                Set<String> ids = new HashSet<>();
                for (JsonObject z : of("zzjj", Set.of(Store.text(e.getAsJsonObject(), "enterNo")), r, null)) ids.add(Store.text(z, "id"));
                e.getAsJsonObject().addProperty("hiddenOverNum", (int) s.list("dangers").stream().filter(d -> ids.contains(Store.text(d, "zzjjId")) && overdue(d)).count());
            }
            return p;
        });
        on("/ZZJJApp/findZZJJByEnterListwithPage", paged("zzjj", "riskPointName~riskPointName"));
        on("/ZZJJApp/findZZjjById", one("zzjj", "id", "taskList<zzjjTasks.zzjjId=id hiddenDangerPoList<dangers.zzjjId=id"));
        on("/ZZJJApp/findZZjjTaskById", one("zzjjTasks", "id", null));
        on("/DutyRegulation/findStatisticsByAreaCode", area("regulationTotal=rules,enterNum=rules#"));
        on("/DutyRegulation/findStatisticsByEnter", enters("regulationTotal=rules"));
        on("/DutyRegulation/findEnterAllRegulation", paged("rules", "regulationName~name"));
        on("/safetyDuty/findSafDutyForAreaList", area("dutyNum=duties,enterNum=duties#"));
        on("/safetyDuty/findSafDutyForEnterList", enters("dutyNum=duties"));
        on("/safetyDuty/findEnterSafetyDuty", r -> {
            JsonObject p = (JsonObject) paged("duties", "deptName~deptName").on(r);
            for (JsonElement e : p.getAsJsonArray("list")) e.getAsJsonObject().add("duty", GSON.toJsonTree(split(Store.text(e.getAsJsonObject(), "duty"))));
            return p;
        });
        String edu = "trainNum=trainings:trainNum,studyPersonTotal=trainings:studyPersonTotal,alreadyStudyNum=trainings:alreadyStudyNum,"
                + "testTotal=trainings:testTotal,testPersonNum=trainings:testPersonNum,passPersonNum=trainings:passPersonNum";
        on("/EduTrainStatistics/findEduTrainAreaList", area(edu));
        on("/EduTrainStatistics/findEduTrainEnterList", enters(edu));
        on("/Management/findOperatingByAreaCode", area("countId=certificates,enterCount=certificates#"));
        on("/Management/findOperatingByEnter", enters("total=certificates"));
        on("/Management/findOperatingwithPage", paged("certificates", "employeeName~employeeName"));
        on("/Management/findEquipmentByAreaCode", area("countId=equipment,enterCount=equipment#"));
        on("/Management/findEquipmentByEnter", enters("total=equipment"));
        on("/Management/findEquipmentwithPage", paged("equipment", "name~name"));

        // SMS warnings, scores
        String sms = "numCount=sms,hidden=sms?msgType=3,controlCount=sms?msgType=0|1|2|6,onlineCount=sms?msgType=4|5";
        on("/sMSList/getSMSByArea", area(sms));
        on("/sMSList/getSMSByEnterprise", enters(sms));
        on("/sMSList/findSMSInfo", paged("sms", "msgType"));
        on("/EnterpriseScoringMove/findEntScoreStatOrganOrEnterprise", r -> board(r, "hidden,task,score=scores:score,zeroHidden=scores:zeroHidden"));

        // epidemic
        String res = "registerCnt=people,leaveCnt=people?isLeave=是,touchCnt=people?isTouch=有,hotCnt=people?isHot=有,"
                + "isolateCnt=people?isolate=1,isolateFinish=people?isolate=2,applyCnt=applies,applyPassCnt=applies?state=1,isTouchConfirm=people?touchConfirm=1";
        on("/resumptionStatisticsApp/findResumptionByOrganCode", area(res));
        on("/resumptionStatisticsApp/findResumptionByEnterprise", enters(res));
        on("/resumptionStatisticsApp/intervene", insert("messages", null));
        on("/resumptionStatisticsApp/findResumptionByEnterpriseDetail", paged("people", "pName~pname"));
        on("/resumptionStatisticsApp/findResumptionByAbnormalPersonnel", paged("people", "pName~pname isLeave isTouch isHot"));
        on("/resumptionStatisticsApp/findPersonKeepByAraeCode", r -> {
            // the 全部 tab sends status "0"
            if ("0".equals(r.p("status"))) r.params.remove("status");
            return paged("personKeep", "pName~pname status").on(r);
        });
        on("/hslPersonKeep/updateTHslPersonKeepGrid", r -> {
            JsonObject p = s.find("personKeep", "id", r.p("id"));
            if (p == null) return fail("未找到人员");
            set(p, r, "status state opinion isolationStart approveUserId approveTime:now");
            return null;
        });
        String mon = "reportEnterCnt=monitors#,reportEmpCnt=monitors,enterAllEmpCnt=monitors,enterReportEmpCnt=monitors";
        on("/resumptionStatisticsApp/findEmployeeMonitorByAreaCode", area(mon));
        on("/resumptionStatisticsApp/findEmployeeMonitorAreaDetail", enters(mon));
        on("/resumptionStatisticsApp/findEmployeeMonitorList", paged("monitors", "pName~pname"));
        String day = "yjcrs=monitors,sjcrs=monitors?checked=1,ycrs=exceptions";
        on("/resumptionMonitorAppRest/findEpidemicMonitorDayByOrganCode", r -> normal((JsonArray) area(day).on(r)));
        on("/resumptionMonitorAppRest/findEpidemicMonitorDayByEnterprise", r -> {
            JsonObject p = (JsonObject) enters(day).on(r);
            normal(p.getAsJsonArray("list"));
            return p;
        });
        String exc = "areaExpEntCnt=exceptions#,areaExpUserCnt=exceptions,areaExcUserCnt=exceptions,entAllUserCnt=monitors";
        on("/resumptionMonitorAppRest/findHslAreaException", area(exc));
        on("/resumptionMonitorAppRest/findHslAreaExceptionDetail", enters(exc));
        on("/resumptionMonitorAppRest/findHslExceptionList", paged("exceptions", "pName~pname"));
        on("/resumptionStatisticsApp/findEpidemicInspectionEnterprise", enters("task"));

        // campaign reports
        on("/cmsReportSituationAppRest/findSubordinateReportList", r -> {
            JsonArray a = (JsonArray) area("").on(r);
            for (JsonElement e : a) {
                String ac = Store.text(e.getAsJsonObject(), "areaCode");
                e.getAsJsonObject().addProperty("whetherReport", s.list("cmspReports").stream().anyMatch(c -> ac.equals(Store.text(c, "areaCode"))) ? 1 : 0);
            }
            return a;
        });
        on("/cmsReportSituationAppRest/findCmspReportingSituationList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : s.list("cmspReports")) if (r.p("areaCode", "").equals(Store.text(c, "areaCode"))) a.add(c);
            return a;
        });
        on("/cmsReportSituationAppRest/findCmspReportingSituation", one("cmspReports", "id", null));
        on("/cmsReportSituationAppRest/addCmspReportingSituation", r -> {
            JsonObject c = s.add("cmspReports", from(r, "id"));
            c.addProperty("createTime", now());
            if (!c.has("areaCode")) c.add("areaCode", r.user.get("areaCode"));
            return null;
        });
        on("/cmsReportSituationAppRest/exportSubordinateReport", r -> {
            StringBuilder b = new StringBuilder("<html><meta charset=\"UTF-8\"><table><tr><th>地区</th><th>单位</th><th>上报时间</th></tr>");
            for (JsonObject c : s.list("cmspReports")) {
                if (under(Store.text(c, "areaCode"), r.p("areaCode", ""))) {
                    b.append("<tr><td>").append(Store.text(c, "areaCode")).append("</td><td>").append(Store.text(c, "enterName"))
                            .append("</td><td>").append(Store.text(c, "createTime")).append("</td></tr>");
                }
            }
            String key = "export/report-" + s.nextId() + ".xls";
            s.files().put(key, b.append("</table></html>").toString().getBytes(StandardCharsets.UTF_8));
            return "http://files.example/" + key;
        });

        // Retrofit: hidden types, exams
        on("/riskTaskList/qryHiddenType", list("hiddenTypes", ""));
        on("/sysCommonConfig/qrySysDicByType", list("dict", "dtype"));
        on("/safetyExam/getIndustryMsg", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject i : s.list("examIndustries")) if (r.p("name", "").equals(Store.text(i, "parent"))) a.add(i.get("name"));
            return a;
        });
        on("/safetyExam/findExamNum", r -> rows("questions", r, "industry industrySub").size());
        on("/safetyExam/calcQuizNumByExamType", r -> rows("questions", r, "industry industrySub examType*examType").size());
        on("/safetyExam/addExam", r -> {
            JsonObject e = s.add("exams", from(r));
            e.addProperty("state", "0");
            e.addProperty("createDate", now());
            e.addProperty("qrCode", "exam/" + Store.text(e, "id") + ".png");
            if (r.user != null) e.add("govName", r.user.get("govName"));
            return e.get("id").getAsInt();
        });
        on("/safetyExam/findExamRecord", paged("exams", "govId enterName~enterName examiner~examiner govName~govName startDate>createDate endDate<createDate"));
        on("/safetyExam/findEnterName", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : rows("enterprises", r, "enterName~enterpriseName")) {
                JsonObject o = e.deepCopy();
                o.add("industry", e.get("industryMax"));
                o.add("industrySub", e.get("industryMin"));
                a.add(o);
            }
            return a;
        });
        on("/safetyExam/findExam", r -> {
            JsonObject p = s.find("examinees", "id", r.p("scoreId"));
            return p == null ? fail("未找到试卷") : marked(p);
        });
        on("/safetyExam/findRecordDetail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows("examinees", r, "recordId")) l.add(marked(x));
            JsonObject ex = s.find("exams", "id", r.p("recordId"));
            int pass = 0;
            for (JsonObject x : l) if (num(Store.text(x, "score"), 0) >= num(ex == null ? null : Store.text(ex, "passScore"), 60)) pass++;
            JsonObject o = new JsonObject();
            o.addProperty("totalUser", l.size());
            o.addProperty("pass", pass);
            o.addProperty("unPass", l.size() - pass);
            o.add("data", GSON.toJsonTree(l));
            return o;
        });
        on("/safetyExam/findRecordMsg", one("exams", "recordId=id", null));
        on("/safetyExam/closeExam", update("exams", "id", "recordId", "state:1"));
        on("/safetyExam/deleteExam", delete("exams", "id", "recordId"));
        H stats = r -> {
            // by area (the first list), by government unit, by examiner (govId sent), exams of one examiner
            String level = r.p("examiner") != null ? "exam" : r.p("govId") != null ? "examiner" : r.path.endsWith("FirstList") ? "area" : "govId";
            List<JsonObject> exams = rows("exams", r, "examiner govId govName~govName startMonth>createDate endMonth<createDate");
            Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
            if (level.equals("area")) {
                for (JsonElement e : (JsonArray) area("").on(r)) {
                    List<JsonObject> g = new ArrayList<>();
                    for (JsonObject x : exams) if (under(Store.text(x, "areaCode"), Store.text(e.getAsJsonObject(), "areaCode"))) g.add(x);
                    groups.put(e.toString(), g);
                }
            } else {
                for (JsonObject x : exams) groups.computeIfAbsent(level.equals("exam") ? Store.text(x, "id") : Store.text(x, level), k -> new ArrayList<>()).add(x);
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                JsonObject row = level.equals("area") ? JsonParser.parseString(g.getKey()).getAsJsonObject() : g.getValue().get(0).deepCopy();
                Set<String> ents = new HashSet<>();
                int people = 0, pass = 0;
                for (JsonObject x : g.getValue()) {
                    ents.add(Store.text(x, "enterNo"));
                    for (JsonObject p : s.list("examinees")) {
                        if (!Store.text(x, "id").equals(Store.text(p, "recordId"))) continue;
                        people++;
                        if (num(Store.text(marked(p), "score"), 0) >= num(Store.text(x, "passScore"), 60)) pass++;
                    }
                }
                row.addProperty("examCount", g.getValue().size());
                row.addProperty("examEnterCount", ents.size());
                row.addProperty("examPersonCount", people);
                row.addProperty("passExamPersonCount", pass);
                row.addProperty("unPassCount", people - pass);
                row.addProperty("pre", String.valueOf(rate(pass, people)));
                l.add(row);
            }
            return page(l, r);
        };
        on("/safetyExam/qrySafetyExamList", stats);
        on("/safetyExam/qrySafetyExamFirstList", stats);
        on("/safetyExam/qrySafetyExamDetailList", stats);
        on("/safetyExam/qrySafetyExamDetailListDetail", stats);

        // library channels
        on("/Library/findByEnterIdAqwkChannel", list("channels", ""));
        on("/Library/findACMyByEnterId", r -> {
            List<String> mine = split(Store.text(r.user, "myChannel") == null ? "" : Store.text(r.user, "myChannel"));
            JsonArray a = new JsonArray();
            for (String id : mine) if (s.find("channels", "id", id) != null) a.add(s.find("channels", "id", id));
            return a;
        });
        on("/Library/updateUserMyChannel", r -> {
            JsonObject u = s.find("users", "id", r.p("userId", Store.text(r.user, "id")));
            if (u == null) return fail("未找到用户");
            u.addProperty("myChannel", r.p("myChannel", ""));
            return null;
        });
        on("/Library/findByCIdwithPage", paged("articles", "cid"));
        on("/Library/findByCollswithPage", r -> page(s.list("articles").stream().filter(a -> s.list("articleOps").stream().anyMatch(o ->
                Store.text(a, "id").equals(Store.text(o, "aid")) && "2".equals(Store.text(o, "type")) && r.p("userId", "").equals(Store.text(o, "userId"))))
                .collect(java.util.stream.Collectors.toList()), r));
        on("/Library/findAqwkArticleById", one("articles", "id", null));
        on("/Library/findLikeAndCollsById", r -> {
            JsonObject o = new JsonObject();
            for (String t : new String[]{"1", "2"}) {
                boolean on = s.list("articleOps").stream().anyMatch(x -> r.p("id", "").equals(Store.text(x, "aid")) && t.equals(Store.text(x, "type")) && r.p("userId", "").equals(Store.text(x, "userId")));
                o.addProperty(t.equals("1") ? "isLike" : "isColl", on ? 1 : 0);
            }
            return o;
        });
        on("/Library/operationArticle", r -> {
            if (!s.list("articleOps").removeIf(x -> r.p("aid", "").equals(Store.text(x, "aid")) && r.p("type", "").equals(Store.text(x, "type")) && r.p("userId", "").equals(Store.text(x, "userId")))) {
                s.add("articleOps", from(r, "id"));
            }
            return null;
        });

        // two duties (special devices)
        on("/specController/findRiskTaskByDayAndWeekApp", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : patrols(r)) l.add(join(t, "hiddenDangerPoList<dangers.specTaskId=id"));
            return page(l, r);
        });
        H taskCount = r -> {
            List<JsonObject> ts = r.path.contains("WeekReport") ? rows("weekReports", r, "inspectionType enterId=enterpriseId") : patrols(r);
            JsonObject o = new JsonObject();
            long done = ts.stream().filter(t -> "1".equals(Store.text(t, "state"))).count();
            o.addProperty("taskTotalCnt", ts.size());
            o.addProperty("taskFinishCnt", done);
            o.addProperty("taskNotCnt", ts.size() - done);
            o.addProperty("taskPre", rate((int) done, ts.size()));
            return o;
        };
        on("/specController/findSpecTaskCountInfoApp", taskCount);
        on("/specController/findWeekReportCountInfoApp", taskCount);
        on("/specController/findSpecHiddenCountInfo", r -> {
            r.params.remove("time");
            List<JsonObject> ds = rows("dangers", r, "enterId=enterpriseId").stream().filter(d -> d.has("specTaskId")).collect(java.util.stream.Collectors.toList());
            JsonObject o = new JsonObject();
            long done = ds.stream().filter(d -> "3".equals(Store.text(d, "hiddenState"))).count();
            o.addProperty("taskTotalCnt", ds.size());
            o.addProperty("taskFinishCnt", done);
            o.addProperty("taskNotCnt", ds.size() - done);
            o.addProperty("taskPre", rate((int) done, ds.size()));
            return o;
        });
        String two = "hidden,deviceTotalCnt=equipment,weekReportTotal=weekReports,weekReportNotFinish=weekReports?state=0,"
                + "monthMeetTotal=meetings,monthMeetNotFinish=meetings?state=0,two";
        on("/specController/qryTwoManagerByEnter", enters(two));
        on("/specController/qryTwoManagerByArea", area(two));
        String dev = "deviceTotalCnt=equipment,enterTotalCnt=equipment#,glCnt=equipment?devType=gl,ccCnt=equipment?devType=cc,ylgdCnt=equipment?devType=ylgd,dtCnt=equipment?devType=dt,qpCnt=equipment?devType=qp,ylrqCnt=equipment?devType=ylrq,qzjxCnt=equipment?devType=qzjx,dxylssCnt=equipment?devType=dxylss";
        on("/specController/qrySpecDataList", area(dev));
        on("/specController/qrySpecDataDetailList", enters(dev));
        on("/specController/qryWeekReportListApp", paged("weekReports", "enterId=enterpriseId"));
        on("/specController/qryWeekReportDetail", one("weekReports", "id", null));
        on("/specController/qryDeviceByEnter", paged("equipment", "enterId=enterpriseId deviceName~name"));
        on("/specController/qryDeviceDetail", one("equipment", "deviceId=id", null));
        on("/specController/qryMonthMeetingList", paged("meetings", "enterId=enterpriseId", "mettingPeopleInfoList<meetingPeople.meetingId=id"));
        on("/specController/qryMonthMeetingDetail", one("meetings", "id", "mettingPeopleInfoList<meetingPeople.meetingId=id"));
        on("/specController/findSpecHiddenByEnter", r -> {
            r.params.remove("time");
            return page(rows("dangers", r, "enterId=enterpriseId").stream().filter(d -> d.has("specTaskId")).collect(java.util.stream.Collectors.toList()), r);
        });
        // not named by the app's code: the weekly report's opinion and signature (state 0 officer, 1 director), and a meeting's record
        on("/specController/saveWeekReport", r -> {
            JsonObject w = s.find("weekReports", "id", r.p("id"));
            if (w == null) return fail("未找到记录");
            int state = num(Store.text(w, "state"), 0);
            if (state > 1) return fail("报告已审核");
            String who = state == 0 ? "officer" : "director";
            if (r.p(who + "Opinion") == null || r.p(who + "Sign") == null) return fail("请输入意见和签名");
            set(w, r, "lastWeekSituation thisWeekSituation nextWeekWork appraise " + who + "Opinion " + who + "Sign " + who + "SignTime:now");
            w.addProperty("state", String.valueOf(state + 1));
            w.addProperty("stateStr", state == 0 ? "待总监审核" : "已完成");
            return null;
        });
        on("/specController/saveMonthMeeting", r -> {
            JsonObject m = s.find("meetings", "id", r.p("id"));
            if (m == null) return fail("未找到记录");
            set(m, r, "cnt01 cnt02 cnt03 cnt04 cnt05 cnt06 remark");
            return null;
        });

    }

    /** An examinee's sheet marked against the questions he answered (quizIds, quizAnswers in the same order). */
    private JsonObject marked(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject ex = s.find("exams", "id", Store.text(p, "recordId"));
        List<String> ids = split(String.valueOf(Store.text(p, "quizIds"))), answers = split(String.valueOf(Store.text(p, "quizAnswers")));
        JsonArray values = new JsonArray();
        int right = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject q = s.find("questions", "id", ids.get(i));
            if (q == null) continue;
            values.add(q);
            if (i < answers.size() && answers.get(i).equals(Store.text(q, "answer"))) right++;
        }
        o.add("values", values);
        o.addProperty("trueQuizNum", right);
        o.addProperty("falseQuizNum", values.size() - right);
        o.addProperty("score", right * num(ex == null ? null : Store.text(ex, "eachScore"), 0));
        if (ex != null) o.add("eachScore", ex.get("eachScore"));
        return o;
    }

    /** 正常人数: those monitored less those with an exception. */
    private static JsonArray normal(JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("zcrs", Math.max(0, o.get("sjcrs").getAsInt() - o.get("ycrs").getAsInt()));
        }
        return rows;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "userName", "areaCode", "organName"}) o.add(f, u.get(f));
        o.add("userPhone", u.get("phone"));
        return o;
    }

    /** Home board / scores: selectType 1 = child areas, 2 = enterprises; rows carry type "1" (area) or "2". */
    private Object board(Req r, String counts) {
        if ("2".equals(r.p("selectType"))) {
            JsonObject p = (JsonObject) likes(enters(counts).on(r), r);
            for (JsonElement e : p.getAsJsonArray("list")) e.getAsJsonObject().addProperty("type", "2");
            return p;
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : (JsonArray) area(counts).on(r)) {
            e.getAsJsonObject().addProperty("type", "1");
            units(e.getAsJsonObject(), r);
            l.add(e.getAsJsonObject());
        }
        return page(l, r);
    }

    /** isLike / isUrge ("1" when this user praised / urged the enterprise). */
    private Object likes(Object pageObj, Req r) {
        JsonObject p = (JsonObject) pageObj;
        for (JsonElement e : p.getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            for (String st : new String[]{"1", "2"}) {
                boolean done = s.list("urges").stream().anyMatch(u -> st.equals(Store.text(u, "status"))
                        && Store.text(row, "enterNo").equals(Store.text(u, "enterNo")) && Store.text(r.user, "id").equals(Store.text(u, "govUserId")));
                row.addProperty(st.equals("1") ? "isLike" : "isUrge", done ? "1" : "0");
            }
        }
        return p;
    }

    /** The area's enterprises as comma lists (enterpriseId, enterpriseName), as the area rows of the boards carry them. */
    private void units(JsonObject row, Req r) {
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (JsonObject e : rows("enterprises", r, "")) {
            if (under(Store.text(e, "areaCode"), Store.text(row, "areaCode"))) {
                ids.add(Store.text(e, "id"));
                names.add(Store.text(e, "enterpriseName"));
            }
        }
        row.addProperty("enterpriseId", String.join(",", ids));
        row.addProperty("enterpriseName", String.join(",", names));
    }

    private void industryNum(JsonObject row, Req r) {
        Map<String, Integer> n = new java.util.LinkedHashMap<>();
        for (JsonObject e : rows("enterprises", r, "")) {
            if (under(Store.text(e, "areaCode"), Store.text(row, "areaCode"))) n.merge(Store.text(e, "industryMax"), 1, Integer::sum);
        }
        JsonArray a = new JsonArray();
        n.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("kind", k);
            o.addProperty("num", v);
            a.add(o);
        });
        row.add("industryNum", a);
    }

    /** This month and quarter against the last ones and the same ones a year ago. With list (/RiskControl/getInspectHiddenCompare) it gives two rows: type 1 the
     * patrols carried out (tasks by inspectDate), type 2 the dangers found; without it (/HiddenDangerStatistics/getInspectHiddenCompare) one row, the dangers. */
    private Object yearOnYear(Req r, boolean list) {
        LocalDate now = LocalDate.now();
        LocalDate[] months = {now, now.minusMonths(1), now.minusYears(1)}, quarters = {now, now.minusMonths(3), now.minusYears(1)};
        JsonArray a = new JsonArray();
        // hiddenType 1 is the 一般 tab, 2 the 重大 one: the danger levels 0 and 1
        String level = r.p("hiddenType", "").isEmpty() ? null : String.valueOf(num(r.p("hiddenType"), 1) - 1);
        for (int type = list ? 1 : 2; type <= 2; type++) {
            String field = type == 1 ? "inspectDate" : "discoverTime";
            int[] n = new int[6];
            for (JsonObject x : type == 1 ? rows("tasks", r, "") : rows("dangers", r, "")) {
                if (type == 2 && level != null && !level.equals(Store.text(x, "dangerLevel"))) continue;
                String d = String.valueOf(Store.text(x, field));
                if (!d.matches("\\d{4}-\\d{2}.*")) continue;
                LocalDate m = LocalDate.parse(d.substring(0, 7) + "-01");
                for (int i = 0; i < 3; i++) {
                    if (period(m, false).equals(period(months[i], false))) n[i]++;
                    if (period(m, true).equals(period(quarters[i], true))) n[3 + i]++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("month", n[0]);
            o.addProperty("lastMonth", n[1]);
            o.addProperty("totalLast", n[2]);
            o.addProperty("quarter", n[3]);
            o.addProperty("lastQuarter", n[4]);
            o.addProperty("totalLastQuarter", n[5]);
            o.addProperty("chain", n[1] == 0 ? "0" : String.valueOf(rate(n[0] - n[1], n[1])));
            o.addProperty("down", n[2] == 0 ? "0" : String.valueOf(rate(n[0] - n[2], n[2])));
            o.addProperty("chainQuarter", n[4] == 0 ? "0" : String.valueOf(rate(n[3] - n[4], n[4])));
            o.addProperty("downQuarter", n[5] == 0 ? "0" : String.valueOf(rate(n[3] - n[5], n[5])));
            a.add(o);
        }
        return list ? a : a.get(0);
    }

    /** "2024M3" or "2024Q1": the month or the quarter a day lies in. */
    private static String period(LocalDate d, boolean quarter) {
        return d.getYear() + (quarter ? "Q" + (d.getMonthValue() + 2) / 3 : "M" + d.getMonthValue());
    }

    private Object login(Req r) {
        JsonObject u = s.find("users", "loginName", r.p("loginName"));
        if (u == null) u = s.find("users", "phone", r.p("loginName"));
        JsonObject o = new JsonObject();
        if (u == null || !Store.text(u, "password").equals(r.p("password"))) {
            o.addProperty("code", "0");
            o.addProperty("success", "false");
            o.addProperty("message", "账号或密码错误");
            return new Full(o);
        }
        boolean must = "1".equals(Store.text(u, "mustChange"));
        o.addProperty("code", must ? "-99" : "1");
        o.addProperty("success", "true");
        o.addProperty("message", must ? "首次登录请修改密码" : "登录成功");
        JsonObject user = u.deepCopy();
        user.remove("mustChange");
        user.remove("myChannel");
        o.add("object", user);
        return new Full(o);
    }
}

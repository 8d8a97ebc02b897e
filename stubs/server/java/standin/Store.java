package standin;

// The stand-in server's data: named tables of JSON rows, seeded from /standin-data.json, plus the uploaded files.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    private static final Pattern DATE = Pattern.compile("@([DM])(\\[([+-]?\\d+)])?");
    /** Child rows get these fields of the enterprise named by their enterNo. */
    private static final String[] ENTER_FIELDS = {"enterpriseId", "enterpriseName", "enterName", "enterId", "areaCode",
            "industryMax", "industryMin"};

    private final Map<String, List<JsonObject>> mTables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private JsonObject mDateFields = new JsonObject();
    private int mNextId;

    public Store() {
        load();
    }

    public synchronized void load() {
        JsonObject root;
        try (InputStream in = Store.class.getResourceAsStream("/standin-data.json")) {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json not readable", e);
        }
        mTables.clear();
        mFiles.clear();
        mNextId = 10000;
        mDateFields = root.getAsJsonObject("dateFields");
        JsonObject tables = root.getAsJsonObject("tables");
        for (Map.Entry<String, JsonElement> t : tables.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add((JsonObject) resolveDates(e));
            mTables.put(t.getKey(), rows);
        }
        for (JsonObject e : list("enterprises")) {
            e.addProperty("enterpriseId", e.get("id").getAsInt());
            e.addProperty("enterId", e.get("id").getAsInt());
            e.addProperty("enterName", e.get("enterpriseName").getAsString());
            e.add("areaName", area(e.get("areaCode").getAsString()).get("areaName"));
        }
        for (Map.Entry<String, List<JsonObject>> t : mTables.entrySet()) {
            if (!t.getKey().equals("enterprises")) for (JsonObject row : t.getValue()) fillEnterprise(row);
        }
    }

    /** Copies the enterprise's id, name, area and industries onto a row that names its enterNo. */
    void fillEnterprise(JsonObject row) {
        if (!row.has("enterNo")) return;
        JsonObject e = find("enterprises", "enterNo", row.get("enterNo").getAsString());
        if (e == null) return;
        for (String f : ENTER_FIELDS) if (!row.has(f)) row.add(f, e.get(f));
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolveDates(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("@")) {
            return new JsonPrimitive(dates(e.getAsString()));
        }
        return e;
    }

    /** "@D", "@D[-3]" = today, three days ago (yyyy-MM-dd); "@M", "@M[-1]" = this month, last month (yyyy-MM). */
    static String dates(String s) {
        Matcher m = DATE.matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            int n = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            String v = m.group(1).equals("D") ? LocalDate.now().plusDays(n).toString()
                    : LocalDate.now().withDayOfMonth(1).plusMonths(n).format(DateTimeFormatter.ofPattern("yyyy-MM"));
            m.appendReplacement(b, v);
        }
        m.appendTail(b);
        return b.toString();
    }

    /** The rows of a table (live: changes show in later replies). */
    public List<JsonObject> list(String table) {
        return mTables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value (numbers and strings compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : list(table)) if (value != null && value.equals(text(row, field))) return row;
        return null;
    }

    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        fillEnterprise(row);
        list(table).add(row);
        return row;
    }

    public synchronized int nextId() {
        return ++mNextId;
    }

    public JsonObject area(String code) {
        return find("areas", "areaCode", code);
    }

    /** The date field that month and day filters look at, or null. */
    String dateField(String table) {
        return mDateFields.has(table) ? mDateFields.get(table).getAsString() : null;
    }

    /** Uploaded and generated files by key (the path on a media host, without the leading slash). */
    public Map<String, byte[]> files() {
        return mFiles;
    }

    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
            return p.getAsString();
        }
        return e.toString();
    }
}

/*
 * Stand-in for the app's backend server (not served here): the in-memory record store of the
 * local test server. One list of records (maps) per collection; every route of Routes works on
 * one collection through the operations below.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    /** Request fields that page or search and never filter on equality. */
    private static final List<String> PAGING = Arrays.asList("pageNum", "pageNumber", "page", "pageSize",
            "orderBy", "orderByRules", "orderByBrowse", "orderByTime", "startTime", "endTime", "datePattern",
            "chatConentCreateTimeLte", "chatConentCreateTimeGt");
    private static final List<String> SEARCH = Arrays.asList("queryStr", "queryString", "keyword", "searchText",
            "searchString", "subStoreOrSubStoreFuzzyName");
    /** Catalogue filters that the app sends as 0 for all. */
    private static final List<String> ALL_AT_ZERO = Arrays.asList("brandID", "erpProductTypeID");
    /**
     * Category filters, {collection, request field, record field, categories}: a category takes in
     * the records of its subcategories (their parentId), and 0 picks the records of none (未分类).
     */
    private static final String[][] CATEGORIES = {{"schemes", "worksCategoryId", "categoryIds", "schemeCategories"},
            {"scenes", "categoryId", "categoryIds", "sceneCategories"}, {"mjProducts", "erpProductTypeID", "erpProductTypeID", "mjCategories"},
            {"products", "categoryId", "categoryIds", "productCategories"}};

    /** The orders the screens name by orderByRules code: scenes 2-4, the supplier catalogue 5-11 (1 and "": the default). */
    private static final List<String> RULES = Arrays.asList("2=createTime desc", "3=displayPrice asc",
            "4=displayPrice desc", "5=createdDateTime asc", "6=createdDateTime desc", "7=price asc", "8=price desc",
            "9=soldCount asc", "10=soldCount desc", "11=profit desc");

    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    synchronized void clear() {
        collections.clear();
    }

    synchronized List<JSONObject> all(String collection) {
        return collections.computeIfAbsent(collection, c -> new ArrayList<>());
    }

    synchronized JSONObject add(String collection, Map<String, ?> fields) {
        JSONObject record = new JSONObject(new LinkedHashMap<>());
        record.putAll(fields);
        if (blank(record.get("id"))) {
            record.put("id", ids.incrementAndGet());
        }
        if (!record.containsKey("createTime")) {
            record.put("createTime", now());
        }
        linkFiles(record);
        all(collection).add(record);
        return record;
    }

    /**
     * A field xFileId naming an uploaded file gets the file beside it as xFile (xImageId: as
     * xImageFile), and xFileIds gets xFileList, the way the app reads files of records; a store's
     * logoFile is its mjFile too, the file the app draws a store with.
     */
    synchronized void linkFiles(JSONObject record) {
        for (String field : new ArrayList<>(record.keySet())) {
            if (field.endsWith("FileId") || field.endsWith("FileIds") || field.endsWith("ImageId")) {
                Map<String, Object> ids = new HashMap<>();
                ids.put("id", record.get(field));
                List<JSONObject> files = byKey("files", "id", ids);
                if (!field.endsWith("FileIds") && !files.isEmpty()) {
                    record.put(field.substring(0, field.length() - 2) + (field.endsWith("ImageId") ? "File" : ""), files.get(0));
                } else if (field.endsWith("FileIds")) {
                    record.put(field.substring(0, field.length() - 3) + "List", files);
                }
            }
        }
        if (record.containsKey("logoFile")) {
            record.put("mjFile", record.get("logoFile"));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /** A field value sent as "1,2", "[1,2]" or a JSON array, as a list of strings. */
    static List<String> values(Object value) {
        List<String> out = new ArrayList<>();
        if (blank(value)) {
            return out;
        }
        Object v = value;
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            v = JSON.parseArray((String) v);
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                out.add(o instanceof Map ? String.valueOf(((Map<?, ?>) o).get("id")) : String.valueOf(o));
            }
        } else {
            for (String s : String.valueOf(v).split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Records whose field (default id) equals one of the values the request sends under key. */
    synchronized List<JSONObject> byKey(String collection, String keySpec, Map<String, Object> params) {
        String key = keySpec;
        String field = "id";
        int eq = keySpec.indexOf('=');
        if (eq > 0) {
            key = keySpec.substring(0, eq);
            field = keySpec.substring(eq + 1);
        }
        Object value = params.get(key);
        if (blank(value) && !"id".equals(key)) {
            value = params.get("id");
        }
        List<String> wanted = values(value);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : all(collection)) {
            if (wanted.contains(String.valueOf(record.get(field)))) {
                out.add(record);
            }
        }
        return out;
    }

    /**
     * Records matching the fixed filters, the search text and every request field: the record's
     * field of that name or its list of them (categoryId in categoryIds). A record without the
     * field passes, unless the field names another record (xId) that others of its collection hold.
     * A day's record (patternDate) passes when its day starts within the request's startTime..endTime.
     * A category filter (CATEGORIES) passes the records of the category or of its subcategories.
     */
    synchronized List<JSONObject> filter(String collection, Map<String, Object> params, Map<String, Object> fixed) {
        List<JSONObject> out = new ArrayList<>();
        // the kind asked for (fixed); an id asked for leaves out the records without it only when one of them holds it
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : all(collection)) {
            if (matches(record, new HashMap<>(), fixed, null)) {
                records.add(record);
            }
        }
        String[] category = category(collection, params);
        Map<String, Object> rest = new HashMap<>(params);
        List<String> family = null;
        if (category != null) {
            family = family(category[3], String.valueOf(rest.remove(category[1])));
        }
        for (JSONObject record : records) {
            if (matches(record, rest, Collections.emptyMap(), records) && (family == null || inCategory(values(record.get(category[2])), family))) {
                out.add(record);
            }
        }
        java.util.Comparator<JSONObject> asked = asked(params);
        out.sort((a, b) -> {
            int by = asked.compare(a, b);
            if (by != 0) {
                return by;
            }
            int top = Long.compare(number(b.get("isTop")), number(a.get("isTop")));
            if (top != 0) {
                return top;
            }
            int sort = Long.compare(number(a.get("sort")), number(b.get("sort")));
            return sort != 0 ? sort : Long.compare(number(b.get("id")), number(a.get("id")));
        });
        return out;
    }

    /**
     * The order the request asks for: orderBy "[table.]column asc|desc" with the column in
     * snake_case (pre_market_price: the record's preMarketPrice), an orderByRules code, or the works
     * square's orderByBrowse=1 (热门: the most viewed first) and orderByTime=1 (推荐: the newest first).
     */
    private static java.util.Comparator<JSONObject> asked(Map<String, Object> params) {
        String by = blank(params.get("orderBy")) ? null : String.valueOf(params.get("orderBy"));
        String code = params.get("orderByRules") + "=";
        for (String rule : RULES) {
            by = by == null && rule.startsWith(code) ? rule.substring(code.length()) : by;
        }
        by = by == null && "1".equals(String.valueOf(params.get("orderByBrowse"))) ? "browseNumber desc" : by;
        by = by == null && "1".equals(String.valueOf(params.get("orderByTime"))) ? "createTime desc" : by;
        if (by == null) {
            return (a, b) -> 0;
        }
        String[] words = by.trim().split("\\s+");
        StringBuilder field = new StringBuilder();
        for (String part : words[0].substring(words[0].lastIndexOf('.') + 1).split("_")) {
            field.append(field.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        java.util.Comparator<JSONObject> up = (a, b) -> compare(value(a, field.toString()), value(b, field.toString()));
        return words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? up.reversed() : up;
    }

    /**
     * A record's field; browseNumber: a work's views (its statisticsView's); profit: what the catalogue
     * shows as 最高利润 (platform price, else price, less supply price).
     */
    private static Object value(JSONObject record, String field) {
        if ("browseNumber".equals(field) && record.get(field) == null && record.get("statisticsView") instanceof Map) {
            return ((Map<?, ?>) record.get("statisticsView")).get(field);
        }
        if (!"profit".equals(field)) {
            return record.get(field);
        }
        Object sale = compare(record.get("platformSalesPrice"), 0) > 0 ? record.get("platformSalesPrice") : record.get("price");
        Object supply = record.get("supplyPrice");
        return blank(sale) || blank(supply) ? null
                : new java.math.BigDecimal(String.valueOf(sale)).subtract(new java.math.BigDecimal(String.valueOf(supply)));
    }

    /** Numbers by value, other values by their text; a missing value comes first. */
    private static int compare(Object a, Object b) {
        if (blank(a) || blank(b)) {
            return Boolean.compare(!blank(a), !blank(b));
        }
        try {
            return new java.math.BigDecimal(String.valueOf(a)).compareTo(new java.math.BigDecimal(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static boolean matches(JSONObject record, Map<String, Object> params, Map<String, Object> fixed, List<JSONObject> all) {
        if (!blank(record.get("patternDate")) && !blank(params.get("startTime")) && !blank(params.get("endTime"))) {
            long day = day(record.get("patternDate"));
            if (day < number(params.get("startTime")) || day >= number(params.get("endTime"))) {
                return false;
            }
        }
        for (Map.Entry<String, Object> e : fixed.entrySet()) {
            String field = e.getKey().replaceAll("!$", ""); // "x!": the field must not hold the value
            if (String.valueOf(e.getValue()).equals(String.valueOf(record.get(field))) != field.equals(e.getKey())) {
                return false;
            }
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            if (blank(value) || value instanceof Map || PAGING.contains(key) || ALL_AT_ZERO.contains(key) && "0".equals(String.valueOf(value))) {
                continue;
            }
            if (SEARCH.contains(key)) {
                if (!JSON.toJSONString(record.values()).contains(String.valueOf(value))) {
                    return false;
                }
            } else {
                Object held = record.get(key) != null ? record.get(key) : record.get(key + "s");
                String flag = "true".equals(String.valueOf(held)) ? "1" : "false".equals(String.valueOf(held)) ? "0" : null; // a flag answers to 1 and 0 too, as the backend's columns do
                if (held == null ? key.endsWith("Id") && holds(all, key)
                        : !values(value).contains(String.valueOf(held)) && !values(value).contains(flag) && !values(held).containsAll(values(value))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The category filter of the collection that the request sends (none for all). */
    private static String[] category(String collection, Map<String, Object> params) {
        for (String[] c : CATEGORIES) {
            Object value = params.get(c[1]);
            if (c[0].equals(collection) && !blank(value) && !(ALL_AT_ZERO.contains(c[1]) && "0".equals(String.valueOf(value)))) {
                return c;
            }
        }
        return null;
    }

    /** The category id and those of its subcategories, theirs and so on (none for 0). */
    private List<String> family(String categories, String id) {
        List<String> out = new ArrayList<>();
        if (!"0".equals(id)) {
            out.add(id);
        }
        for (int i = 0; i < out.size(); i++) {
            for (JSONObject c : all(categories)) {
                if (out.get(i).equals(String.valueOf(c.get("parentId"))) && !out.contains(String.valueOf(c.get("id")))) {
                    out.add(String.valueOf(c.get("id")));
                }
            }
        }
        return out;
    }

    /** A record's categories pass the family (none: those without a category). */
    private static boolean inCategory(List<String> held, List<String> family) {
        return family.isEmpty() ? held.isEmpty() : !Collections.disjoint(held, family);
    }

    private static boolean holds(List<JSONObject> records, String key) {
        for (JSONObject record : records) {
            if (record.get(key) != null || record.get(key + "s") != null) {
                return true;
            }
        }
        return false;
    }

    /** The start of a day "yyyy-MM-dd" in milliseconds. */
    private static long day(Object date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(date)).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a day: " + date, e);
        }
    }

    /** One record of the records' figures added up (ids and other fields as the first gives them). */
    static JSONObject total(List<JSONObject> records) {
        JSONObject total = new JSONObject(new LinkedHashMap<>());
        for (JSONObject record : records) {
            for (Map.Entry<String, Object> e : record.entrySet()) {
                Object held = total.get(e.getKey());
                boolean figure = held instanceof Number && e.getValue() instanceof Number && !e.getKey().endsWith("Id") && !"id".equals(e.getKey());
                if (figure) {
                    total.put(e.getKey(), new java.math.BigDecimal(held.toString()).add(new java.math.BigDecimal(e.getValue().toString())));
                } else if (!total.containsKey(e.getKey())) {
                    total.put(e.getKey(), e.getValue());
                }
            }
        }
        return total;
    }

    static long number(Object value) {
        try {
            return blank(value) ? 0 : new java.math.BigDecimal(String.valueOf(value)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Copies of the records nested by parentId: each holds the list of its children under field
     * (empty where none); those whose parent is not among them stay at the top.
     */
    static List<JSONObject> tree(List<JSONObject> records, String field) {
        Map<String, JSONObject> copies = new LinkedHashMap<>();
        for (JSONObject record : records) {
            JSONObject copy = new JSONObject(new LinkedHashMap<>(record));
            copy.put(field, new JSONArray());
            copies.put(String.valueOf(record.get("id")), copy);
        }
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject copy : copies.values()) {
            JSONObject parent = copies.get(String.valueOf(copy.get("parentId")));
            if (parent != null && parent != copy) {
                parent.getJSONArray(field).add(copy);
            } else {
                top.add(copy);
            }
        }
        return top;
    }

    /** The page object the app reads: list, total, pages and the paging fields. */
    static JSONObject page(List<JSONObject> records, Map<String, Object> params) {
        long num = Math.max(1, number(first(params, "pageNum", "pageNumber", "page")));
        long size = number(params.get("pageSize"));
        if (size <= 0) {
            size = 10;
        }
        int from = (int) Math.min(records.size(), (num - 1) * size);
        int to = (int) Math.min(records.size(), from + size);
        long pages = (records.size() + size - 1) / size;
        JSONObject page = new JSONObject(new LinkedHashMap<>());
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("size", to - from);
        page.put("total", records.size());
        page.put("pages", pages);
        page.put("pageCount", pages);
        page.put("isFirstPage", num == 1);
        page.put("isLastPage", num >= pages);
        page.put("hasPreviousPage", num > 1);
        page.put("hasNextPage", num < pages);
        page.put("list", new JSONArray(new ArrayList<>(records.subList(from, to))));
        return page;
    }

    private static Object first(Map<String, Object> params, String... keys) {
        for (String key : keys) {
            if (!blank(params.get(key))) {
                return params.get(key);
            }
        }
        return null;
    }

    synchronized void remove(String collection, List<JSONObject> records) {
        all(collection).removeAll(records);
    }

    /** Gives the records named by the ids in the request their order in it (field sort). */
    synchronized List<JSONObject> sort(String collection, String key, Map<String, Object> params) {
        List<String> order = values(params.get(key));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : all(collection)) {
            int at = order.indexOf(String.valueOf(record.get("id")));
            if (at >= 0) {
                record.put("sort", at);
                out.add(record);
            }
        }
        return out;
    }

    synchronized List<JSONObject> snapshot(String collection) {
        return Collections.unmodifiableList(new ArrayList<>(all(collection)));
    }
}

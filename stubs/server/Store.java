/*
 * Part of the backend stand-in (see ApiServer): the in-memory state. Each table is a list of rows,
 * a row a map of bean field names to values; ids come from one counter per table.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** Uploaded files by stored name. */
    public final Map<String, byte[]> files = new HashMap<>();

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String nextId(String table) {
        int next = counters.merge(table, 1, Integer::sum);
        return String.valueOf(next);
    }

    /** Adds a row with a fresh "id" (unless it has one) and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) row.put("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** An answer: result "0" (success) or another code, a note, and the given fields. */
    public static Map<String, Object> answer(String result, String note, Object... keyValues) {
        Map<String, Object> out = row(keyValues);
        out.put("result", result);
        out.put("resultNote", note);
        return out;
    }

    /** One page of rows (1-based page, page size) with totalPage/totalCount/pageSize. */
    public static Map<String, Object> page(List<?> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<Object> slice = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) slice.add(rows.get(i));
        int total = (rows.size() + size - 1) / size;
        return answer("0", "成功", "dataList", slice, "totalPage", String.valueOf(Math.max(total, 1)),
                "totalCount", String.valueOf(rows.size()), "pageSize", String.valueOf(size));
    }
}

/*
 * Part of the backend stand-in (see ApiServer): one request's parameters, read alike from the
 * JSON body, a form body, multipart fields and the query string. Every scalar is a string;
 * missing, null and "" are the same.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    /** Base URL of this server, for the absolute URLs of uploaded files. */
    public final String host;
    private final Map<String, JsonElement> params = new HashMap<>();
    /** Uploaded files (multipart parts named "files"), in order: name and bytes. */
    public final List<Object[]> files = new ArrayList<>();

    Req(HttpExchange ex, byte[] body, String host) {
        this.host = host;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            JsonElement json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) params.put(e.getKey(), e.getValue());
            }
        } else {
            form(text);
        }
    }

    private void form(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, new Gson().toJsonTree(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "--" + boundary;
        for (String part : latin.split(java.util.regex.Pattern.quote(marker))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = field(head, "name");
            String filename = field(head, "filename");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                files.add(new Object[]{filename, bytes});
            } else if (name != null) {
                params.put(name, new Gson().toJsonTree(new String(bytes, StandardCharsets.UTF_8)));
            }
        }
    }

    private static String field(String head, String key) {
        int at = head.indexOf(key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    /** The parameter as a string; "" when missing or null. */
    public String s(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public boolean has(String key) {
        return !s(key).isEmpty();
    }

    public int i(String key, int def) {
        try {
            return has(key) ? (int) Double.parseDouble(s(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter sent as a JSON array of objects (e.g. saveResume's lists); empty when absent. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        JsonElement e = params.get(key);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        return new Gson().fromJson(e, List.class);
    }
}

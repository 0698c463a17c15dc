// Stand-in for the framework's JSONParser (b.b.k.n): parses with org.json into maps and lists (numbers as Double).
package b.b.k;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class n {
    @SuppressWarnings("unchecked")
    public Map<String, Object> s(Reader reader) throws IOException {
        try {
            return (Map<String, Object>) value(new JSONObject(new BufferedReader(reader).lines().collect(Collectors.joining("\n"))));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // uses only the org.json members Android's copy has too
    private static Object value(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) v).keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, value(((JSONObject) v).get(key)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                list.add(value(((JSONArray) v).get(i)));
            }
            return list;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return v == JSONObject.NULL ? null : v;
    }
}

// Stand-in for the framework's JSONArray (d.a.a_2): hands on to org.json's JSONArray; objects come back as c_2.
package d.a;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {
    private final JSONArray array;

    a_2(JSONArray array) {
        this.array = array;
    }

    public int e() {
        return array.length();
    }

    public Object a(int index) {
        Object v = c_2.call(() -> array.get(index));
        return v instanceof JSONObject ? new c_2((JSONObject) v) : v;
    }
}

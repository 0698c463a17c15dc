// Stand-in for the framework's JSONObject (d.a.c_2): hands on to org.json's JSONObject; g reads any value as a String.
package d.a;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class c_2 {
    private final JSONObject o;

    c_2(JSONObject o) {
        this.o = o;
    }

    public c_2() {
        this(new JSONObject());
    }

    public c_2(String json) {
        this(call(() -> new JSONObject(json)));
    }

    // runs an org.json call, turning its errors into b_2
    static <T> T call(Callable<T> c) {
        try {
            return c.call();
        } catch (Exception e) {
            throw new b_2(e);
        }
    }

    public String g(String key) {
        return call(() -> String.valueOf(o.get(key)));
    }

    public boolean h(String key) {
        return o.has(key);
    }

    public int c(String key) {
        return call(() -> o.getInt(key));
    }

    public boolean b(String key) {
        return call(() -> o.getBoolean(key));
    }

    public a_2 d(String key) {
        return call(() -> new a_2(o.getJSONArray(key)));
    }

    public void y(String key, String value) {
        call(() -> o.put(key, value));
    }

    public void w(String key, int value) {
        call(() -> o.put(key, value));
    }

    public void z(String key, boolean value) {
        call(() -> o.put(key, value));
    }

    @Override
    public String toString() {
        return o.toString();
    }
}

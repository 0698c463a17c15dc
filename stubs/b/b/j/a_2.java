// Stand-in for the framework's platform implementation base (b.b.j.a_2): push callback and push server registration do nothing.
package b.b.j;

public class a_2 {
    public static void Q5(b.b.r.e_2 callback) {
    }

    public static void a5(String id, String key, byte type, String buildKey, String packageName) {
    }
}

// Stand-in for the framework's Push (b.b.r.a_2): the push key is the preference "push_key" as the app's server knows it (PushHandler.b's "cn1-gcm-" prefix).
package b.b.r;

public class a_2 {
    public static String a() {
        String id = b.b.k.v.get("push_key");
        return id == null ? null : "cn1-gcm-" + id;
    }
}

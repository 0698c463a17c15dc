// Stand-in for the framework's Push (b.b.r.a_2): the push key is the preference "push_key".
package b.b.r;

public class a_2 {
    public static String a() {
        return b.b.k.v.get("push_key");
    }
}

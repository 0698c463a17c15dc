// Stand-in for the UI framework's CommonTransitions (b.b.t.h1.d_2): a transition object; nothing animates.
package b.b.t.h1;

public class d_2 {
    public static d_2 n() {
        return new d_2();
    }
}

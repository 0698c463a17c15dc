// Stand-in for the UI framework's Label (b.b.t.g0): keeps text, icon and UIID; renders nothing.
package b.b.t;

public class g0 extends n {
    public g0() {
    }

    public g0(String text) {
        r(text);
    }

    public g0(String text, String uiid) {
        r(text);
        j6(uiid);
    }

    public void p7(int alignment) {
    }
}

// Stand-in for the UI framework's SpanButton (b.b.g.e_2): a Container with text, icon, text UIID and a command run when pressed.
package b.b.g;

import b.b.t.m;
import b.b.t.q;

public class e_2 extends q {
    private String textUIID;

    public e_2() {
    }

    public e_2(String text) {
        r(text);
    }

    public e_2(String text, String textUIID) {
        r(text);
        this.textUIID = textUIID;
    }

    public void W8(String iconUIID) {
    }

    public void V8(String iconPosition) {
    }

    public void T8(m cmd) {
        command = cmd;
    }

    public void X8(String textUIID) {
        this.textUIID = textUIID;
    }

    public void a9(String uiid) {
    }

    // host
    public String getTextUIID() {
        return textUIID;
    }
}

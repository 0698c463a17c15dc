// Stand-in for the UI framework's MultiButton (b.b.g.d_2): four text lines with their UIIDs, an icon and a command run when pressed.
package b.b.g;

import b.b.t.b0;
import b.b.t.m;
import b.b.t.q;

public class d_2 extends q {
    private final String[] lines = new String[4], lineUIIDs = new String[4];

    /**
     * The emblem is ignored here, while the framework's MultiButton shows it.
     */
    public void Y8(b0 emblem) {
    }

    public void d9(boolean horizontal) {
    }

    public void p9(String text) {
        lines[0] = text;
    }

    public void q9(String text) {
        lines[1] = text;
    }

    public void r9(String text) {
        lines[2] = text;
    }

    public void s9(String text) {
        lines[3] = text;
    }

    public void t9(String uiid) {
        lineUIIDs[0] = uiid;
    }

    public void u9(String uiid) {
        lineUIIDs[1] = uiid;
    }

    public void v9(String uiid) {
        lineUIIDs[2] = uiid;
    }

    public void w9(String uiid) {
        lineUIIDs[3] = uiid;
    }

    /**
     * The mask name is ignored here, so the icon is never masked as in the framework.
     */
    public void i9(String maskName) {
    }

    public void g9(String iconUIID) {
    }

    public void X8(m cmd) {
        command = cmd;
    }

    // host: line i (0-3) and its UIID; the text is the lines joined
    public String getLine(int i) {
        return lines[i];
    }

    public String getLineUIID(int i) {
        return lineUIIDs[i];
    }

    @Override
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            if (line != null && !line.trim().isEmpty()) {
                text.append(text.length() > 0 ? " | " : "").append(line);
            }
        }
        return text.toString();
    }
}

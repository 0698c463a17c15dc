// Stand-in for the UI framework's Component (b.b.t.n): keeps name, UIID, text, icon, size, visibility and actions; renders nothing.
package b.b.t;

import b.b.t.i1.a_2;
import b.b.t.i1.b_2;

import java.util.ArrayList;
import java.util.List;

public class n {
    private String name, uiid, text;
    private b0 icon;
    private boolean visible = true;
    private int width, height;
    private b_2 builderAction;
    q parent;
    protected m command;
    protected final List<b_2> actionListeners = new ArrayList<>();

    public String C1() {
        return name;
    }

    public void C5(String name) {
        this.name = name;
    }

    public void j6(String uiid) {
        this.uiid = uiid;
    }

    /**
     * A new Style is built on each call, so changes made through it are lost; the framework
     * returns the same Style object.
     */
    public Style i2() {
        return new Style(uiid);
    }

    public void m6(boolean visible) {
        this.visible = visible;
    }

    public int m1() {
        return width > 0 ? width : parent != null ? parent.m1() : t.b0().U();
    }

    /**
     * Non-containers report 120 when unsized, and containers their parent's or the display's
     * height, where the framework reports the laid-out size.
     */
    public int s2() {
        if (height > 0) {
            return height;
        }
        return !(this instanceof q) ? 120 : parent != null ? parent.s2() : t.b0().S();
    }

    public q L1() {
        return parent;
    }

    public void r(String text) {
        this.text = text;
    }

    public void f(b0 icon) {
        this.icon = icon;
    }

    // host: what a person would read, and the state around it
    public String getText() {
        return text;
    }

    public String getUIID() {
        return uiid;
    }

    public boolean isVisible() {
        return visible;
    }

    public b0 getIcon() {
        return icon;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // host: the UIBuilder's component-action path, run after the component's own listeners
    public void onBuilderAction(b_2 action) {
        builderAction = action;
    }

    // host: a tap (queued to the EDT)
    public void press() {
        t.b0().m(() -> fire(this, command));
    }

    // host: this component or the descendant with that name, or null
    public n find(String key) {
        return key.equals(name) ? this : null;
    }

    protected void fire(Object source, m cmd) {
        a_2 evt = new a_2(source, cmd);
        for (b_2 l : new ArrayList<>(actionListeners)) {
            l.l(evt);
        }
        if (cmd != null) {
            cmd.l(evt);
        }
        if (builderAction != null && !evt.isConsumed()) {
            builderAction.l(evt);
        }
    }

    String shownText() {
        return getText();
    }

    void print(StringBuilder out, String indent) {
        String shown = shownText();
        if (visible && (name != null || (shown != null && !shown.trim().isEmpty()))) {
            out.append(indent).append(b.b.t.r1.f.typeName(getClass())).append(' ').append(name == null ? "-" : name)
                    .append(": ").append(shown == null ? "" : shown).append('\n');
        }
    }
}

// Stand-in for the UI framework's Picker (b.b.t.p1.k): keeps its strings and the selected one (its text).
package b.b.t.p1;

import b.b.t.n;
import b.b.t.t;

public class k extends n {
    private String[] strings = new String[0];

    /**
     * The type is ignored here; the framework's Picker switches between date, time and string
     * modes.
     */
    public void N8(int type) {
    }

    public void L8(String[] strings) {
        this.strings = strings;
    }

    public void K8(String selected) {
        r(selected);
    }

    public String z8() {
        return getText();
    }

    public String[] getStrings() {
        return strings.clone();
    }

    // host: a person picks this value (queued to the EDT); fires the picker's action
    public void select(String value) {
        t.b0().m(() -> {
            K8(value);
            fire(this, null);
        });
    }
}

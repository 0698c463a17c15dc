// Stand-in for the UI framework's ActionEvent (b.b.t.i1.a_2): source, command and a consumed flag.
package b.b.t.i1;

import b.b.t.m;
import b.b.t.n;

public class a_2 {
    private final Object source;
    private final m command;
    private boolean consumed;

    public a_2(Object source) {
        this(source, null);
    }

    public a_2(Object source, m command) {
        this.source = source;
        this.command = command;
    }

    public void a() {
        consumed = true;
    }

    public m b() {
        return command;
    }

    public n c() {
        return source instanceof n ? (n) source : null;
    }

    public Object f() {
        return source;
    }

    public boolean isConsumed() {
        return consumed;
    }
}

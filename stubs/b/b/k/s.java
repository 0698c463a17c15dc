// Stand-in for the framework's NetworkManager (b.b.k.s): runs requests in place or in the background; tells error listeners of transport errors.
package b.b.k;

import b.b.t.i1.b_2;
import b.b.t.t;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class s {
    private static final s INSTANCE = new s();
    private final List<b_2> errorListeners = new CopyOnWriteArrayList<>();

    public static s y() {
        return INSTANCE;
    }

    public void o(b_2 listener) {
        errorListeners.add(listener);
    }

    // performs the request and waits; on the EDT other EDT work goes on meanwhile
    public void t(g req) {
        boolean[] ok = new boolean[1];
        t.b0().invokeAndBlock(() -> ok[0] = req.perform());
        if (ok[0]) {
            req.m0();
        }
    }

    // performs the request in the background, then m0 on the EDT
    public void r(g req) {
        t.b0().q1(() -> {
            if (req.perform()) {
                t.b0().m(req::m0);
            }
        });
    }

    void failed(g req, Exception e) {
        r event = new r(req, e);
        for (b_2 l : errorListeners) {
            t.b0().m(() -> l.l(event));
        }
    }
}

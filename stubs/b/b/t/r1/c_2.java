// Stand-in for the UI framework's EventDispatcher (b.b.t.r1.c_2): calls its data-changed listeners.
package b.b.t.r1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {
    private final List<b.b.t.i1.e_2> listeners = new CopyOnWriteArrayList<>();

    public void h(b.b.t.i1.e_2 listener) {
        listeners.add(listener);
    }

    public void y(b.b.t.i1.e_2 listener) {
        listeners.remove(listener);
    }

    public void m(int index, int type) {
        for (b.b.t.i1.e_2 l : listeners) {
            l.c(type, index);
        }
    }
}

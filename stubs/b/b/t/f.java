// Stand-in for the UI framework's Button (b.b.t.f): a Label that fires its action listeners when pressed.
package b.b.t;

public class f extends g0 {
    public void g7(int gap) {
    }

    public void w7(b.b.t.i1.b_2 listener) {
        actionListeners.add(listener);
    }
}

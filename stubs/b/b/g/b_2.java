// Stand-in for the UI framework's InfiniteProgress (b.b.g.b_2): shows an empty modeless dialog.
package b.b.g;

import b.b.t.s;

public class b_2 {
    public void O6(int tint) {
    }

    public s Q6() {
        s dialog = new s();
        dialog.nc();
        return dialog;
    }
}

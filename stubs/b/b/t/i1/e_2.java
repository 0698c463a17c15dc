// Stand-in for the UI framework's DataChangedListener (b.b.t.i1.e_2).
package b.b.t.i1;

public interface e_2 {
    void c(int type, int index);
}

// Stand-in for the UI framework's SelectionListener (b.b.t.i1.h).
package b.b.t.i1;

public interface h {
    void a(int oldSelected, int newSelected);
}

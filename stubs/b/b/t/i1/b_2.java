// Stand-in for the UI framework's ActionListener (b.b.t.i1.b_2).
package b.b.t.i1;

public interface b_2 {
    void l(a_2 evt);
}

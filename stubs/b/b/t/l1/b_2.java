// Stand-in for the UI framework's BoxLayout (b.b.t.l1.b_2): keeps its axis; nothing is laid out.
package b.b.t.l1;

public class b_2 extends Layout {
    private final int axis;

    public b_2(int axis) {
        this.axis = axis;
    }
}

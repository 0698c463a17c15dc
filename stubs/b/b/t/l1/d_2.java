// Stand-in for the UI framework's GridLayout (b.b.t.l1.d_2): keeps rows and columns; nothing is laid out.
package b.b.t.l1;

public class d_2 extends Layout {
    private final int rows, columns;

    public d_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }
}

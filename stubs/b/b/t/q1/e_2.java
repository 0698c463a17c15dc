// Stand-in for the UI framework's TableLayout (b.b.t.q1.e_2) and its Constraint (e_2.a_2): keep their numbers; nothing is laid out.
package b.b.t.q1;

import b.b.t.l1.Layout;

/**
 * Only stores the numbers; the framework's TableLayout positions cells by them.
 */
public class e_2 extends Layout {
    private final int rows, columns;

    public e_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public a_2 p() {
        return new a_2();
    }

    public static class a_2 {
        private int height, span, width;

        public void w(int height) {
            this.height = height;
        }

        public void u(int span) {
            this.span = span;
        }

        public void x(int width) {
            this.width = width;
        }
    }
}

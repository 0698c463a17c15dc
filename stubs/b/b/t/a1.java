// Stand-in for the UI framework's TextField (b.b.t.a1): a one-line TextArea with an input constraint.
package b.b.t;

public class a1 extends y0 {
    private int constraint;

    public void L7(int constraint) {
        this.constraint = constraint;
    }

    @Override
    String shownText() {
        return (constraint & 65536) != 0 && !x().isEmpty() ? x().replaceAll(".", "*") : super.shownText();
    }
}

// Stand-in for the UI framework's TextArea (b.b.t.y0): keeps text and hint; typing is r(String) on the EDT.
package b.b.t;

public class y0 extends n {
    private final g0 hintLabel = new g0();

    public y0() {
    }

    public y0(String text, int rows, int columns) {
        r(text);
    }

    public void O7(boolean editable) {
    }

    public void Q7(String hint) {
        hintLabel.r(hint);
    }

    public g0 c7() {
        return hintLabel;
    }

    @Override
    String shownText() {
        return x().isEmpty() && hintLabel.getText() != null ? "(" + hintLabel.getText() + ")" : x();
    }

    public String x() {
        return getText() == null ? "" : getText();
    }
}

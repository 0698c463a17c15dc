// Stand-in for the UI framework's Tabs (b.b.t.x0): tab titles and contents, the selected index and selection listeners.
package b.b.t;

import b.b.t.i1.h;

import java.util.ArrayList;
import java.util.List;

public class x0 extends q {
    private final List<String> titles = new ArrayList<>();
    private final List<h> selectionListeners = new ArrayList<>();
    private int selected;

    public void addTab(String title, n content) {
        titles.add(title);
        N6(content);
    }

    public int C9() {
        return selected;
    }

    /**
     * Slide is ignored, unlike the framework's Tabs.
     */
    public void U9(int index, boolean slide) {
        T9(index);
    }

    public void T9(int index) {
        int old = selected;
        selected = index;
        if (old != index) {
            for (h l : new ArrayList<>(selectionListeners)) {
                l.a(old, index);
            }
        }
    }

    public void u9(h listener) {
        selectionListeners.add(listener);
    }

    /**
     * Swipe, animation and placement settings are ignored here; the framework's Tabs applies them.
     */
    public void V9(boolean swipeActivated) {
    }

    public void S9(boolean animate) {
    }

    public void W9(int placement) {
    }

    // host: a person's swipe to that tab (queued to the EDT)
    public void swipe(int index) {
        t.b0().m(() -> T9(index));
    }

    @Override
    public String getText() {
        return titles.isEmpty() ? null : titles.get(selected);
    }

    @Override
    List<n> shownChildren() {
        List<n> all = getChildren();
        return all.isEmpty() ? all : all.subList(selected, selected + 1);
    }
}

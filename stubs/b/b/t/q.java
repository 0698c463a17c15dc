// Stand-in for the UI framework's Container (b.b.t.q): keeps its children in order with their constraints, its layout and pull-to-refresh task.
package b.b.t;

import b.b.t.l1.Layout;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class q extends n {
    private final List<n> children = new ArrayList<>();
    private final Map<n, Object> constraints = new IdentityHashMap<>();
    private Layout layout;
    private Runnable refreshTask;

    public q() {
    }

    public q(Layout layout) {
        this.layout = layout;
    }

    public void D8(Layout layout) {
        this.layout = layout;
    }

    public void N6(n cmp) {
        R6(null, cmp);
    }

    public void Q6(n cmp) {
        R6(null, cmp);
    }

    public void O6(Object constraint, n cmp) {
        R6(constraint, cmp);
    }

    public void R6(Object constraint, n cmp) {
        // A component that already has a parent is moved here, whereas the framework's Container
        // throws IllegalArgumentException for it.
        if (cmp.parent != null) {
            cmp.parent.children.remove(cmp);
        }
        children.add(cmp);
        cmp.parent = this;
        if (constraint != null) {
            constraints.put(cmp, constraint);
        }
    }

    public void i8() {
        for (n c : children) {
            c.parent = null;
        }
        children.clear();
        constraints.clear();
    }

    public void t8() {
    }

    public void y8(n cmp) {
    }

    public void U(Runnable task) {
        refreshTask = task;
    }

    public q K7() {
        return null;
    }

    // host: pull-to-refresh (queued to the EDT)
    public void pull() {
        if (refreshTask != null) {
            t.b0().m(refreshTask);
        }
    }

    public List<n> getChildren() {
        return new ArrayList<>(children);
    }

    @Override
    public n find(String key) {
        n found = super.find(key);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).find(key);
        }
        return found;
    }

    @Override
    void print(StringBuilder out, String indent) {
        super.print(out, indent);
        if (isVisible()) {
            for (n c : shownChildren()) {
                c.print(out, indent + "  ");
            }
        }
    }

    List<n> shownChildren() {
        return children;
    }
}

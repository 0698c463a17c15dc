// Stand-in for the UI framework's Validator (b.b.t.s1.d_2): valid when every constrained component's text passes.
package b.b.t.s1;

import b.b.t.n;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    private final Map<n, c_2> constraints = new LinkedHashMap<>();

    /**
     * Only records the pair; the framework's Validator also highlights invalid input.
     */
    public void j(n cmp, c_2 constraint) {
        constraints.put(cmp, constraint);
    }

    public boolean n() {
        for (Map.Entry<n, c_2> e : constraints.entrySet()) {
            if (!e.getValue().isValid(e.getKey().getText())) {
                return false;
            }
        }
        return true;
    }
}

// Stand-in for the UI framework's Toolbar (b.b.t.c1): keeps the commands added to it.
package b.b.t;

import java.util.ArrayList;
import java.util.List;

public class c1 {
    private final List<m> commands = new ArrayList<>();

    /**
     * Ignored here, unlike the framework, which then gives forms a toolbar.
     */
    public static void F9(boolean global) {
    }

    public void H9(boolean centered) {
    }

    public void g9(m cmd) {
        commands.add(cmd);
    }

    public List<m> getCommands() {
        return new ArrayList<>(commands);
    }
}

// Stand-in for the UI framework's Form (b.b.t.y): a top-level Container with a title (its text), a toolbar and a back command.
package b.b.t;

import java.util.List;

public class y extends q {
    private final c1 toolbar = new c1();
    private m backCommand;

    public void jb(b.b.t.h1.d_2 transition) {
    }

    public c1 da() {
        return toolbar;
    }

    public void fb(String title) {
        r(title);
    }

    public void gb(g0 titleComponent) {
    }

    public void mb() {
        t.b0().show(this, true);
    }

    public void Ra(m cmd) {
        backCommand = cmd;
    }

    // host: presses the toolbar or back command with that name (queued to the EDT)
    public void pressCommand(String name) {
        List<m> cmds = toolbar.getCommands();
        if (backCommand != null) {
            cmds.add(backCommand);
        }
        for (m c : cmds) {
            if (name.equals(c.getCommandName())) {
                t.b0().m(() -> onCommand(c));
                return;
            }
        }
        throw new IllegalArgumentException("No command " + name + " on " + C1());
    }

    void onCommand(m cmd) {
        fire(cmd, cmd);
    }

    @Override
    void print(StringBuilder out, String indent) {
        out.append("== ").append(C1() == null ? getClass().getSimpleName() : C1()).append(" \"")
                .append(getText() == null ? "" : getText()).append("\"\n");
        for (n c : getChildren()) {
            c.print(out, "  ");
        }
        for (m c : toolbar.getCommands()) {
            out.append("  Command ").append(c.getCommandName()).append('\n');
        }
    }
}

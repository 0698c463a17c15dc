// Stand-in for the UI framework's Command (b.b.t.m): name, icon and id; l(event) is its action.
package b.b.t;

public class m {
    private final String commandName;
    private b0 commandIcon;
    private int commandId;

    public m(String name) {
        commandName = name;
    }

    public m(String name, b0 icon) {
        this(name);
        commandIcon = icon;
    }

    public m(String name, int id) {
        this(name);
        commandId = id;
    }

    public void l(b.b.t.i1.a_2 evt) {
    }

    /**
     * Ignored here; the framework keeps it as the pressed icon.
     */
    public void y(b0 pressedIcon) {
    }

    public int h() {
        return commandId;
    }

    // host
    public String getCommandName() {
        return commandName;
    }
}

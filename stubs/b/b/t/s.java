// Stand-in for the UI framework's Dialog (b.b.t.s): shows over the current form; a modal one waits (running other EDT work) until a command or a timeout closes it.
package b.b.t;

public class s extends y {
    y under;
    private m pressed;
    private volatile boolean showing;
    private long timeout;

    public static boolean lc(String title, String body, String ok, String cancel) {
        m okCommand = new m(ok);
        m[] cmds = cancel == null ? new m[] {okCommand} : new m[] {okCommand, new m(cancel)};
        return ec(title, new g0(body), cmds, 0, null) == okCommand;
    }

    /**
     * The type and icon are ignored here; the framework's Dialog can show the icon.
     */
    public static m ec(String title, n body, m[] cmds, int type, b0 icon) {
        s dialog = new s();
        dialog.fb(title);
        dialog.O6("Center", body);
        for (m c : cmds) {
            dialog.da().g9(c);
        }
        dialog.open(true);
        return dialog.pressed;
    }

    /**
     * Type, UIID and position are ignored here; the framework's Dialog uses them to style and
     * place itself.
     */
    public void Ub(int type) {
    }

    public void Vb(String uiid) {
    }

    public void Tb(String position) {
    }

    public void Zb(long ms) {
        timeout = ms;
    }

    public void sc(String position, boolean modal) {
        open(modal);
    }

    public void nc() {
        open(false);
    }

    public void m9() {
        if (showing) {
            showing = false;
            if (t.b0().M() == this) {
                // back to the form or dialog below, past dialogs closed meanwhile
                y back = under;
                while (back instanceof s && !((s) back).showing) {
                    back = ((s) back).under;
                }
                t.b0().show(back, false);
            }
        }
    }

    // host: presses the named command of this dialog (queued to the EDT)
    public void press(String name) {
        pressCommand(name);
    }

    @Override
    void onCommand(m cmd) {
        pressed = cmd;
        m9();
        super.onCommand(cmd);
    }

    private void open(boolean modal) {
        t d = t.b0();
        if (!d.isEdt()) {
            d.callAndWait(() -> {
                open(modal);
                return null;
            });
            return;
        }
        if (d.M() != this) {
            under = d.M();
        }
        showing = true;
        d.show(this, true);
        if (timeout > 0) {
            new b.b.t.r1.g(this::m9).b((int) timeout, false, this);
        }
        if (modal) {
            d.pump(() -> !showing);
        }
    }
}

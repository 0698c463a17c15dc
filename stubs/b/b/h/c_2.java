// Stand-in for the UI framework's ContactsManager (b.b.h.c_2): contacts are not loaded the "fast" way.
package b.b.h;

public class c_2 {
    /**
     * Always false here; the framework's answer depends on the platform.
     */
    public static boolean b() {
        return false;
    }
}

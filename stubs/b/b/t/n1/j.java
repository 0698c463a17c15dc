// Stand-in for the UI framework's UIManager (b.b.t.n1.j): keeps the theme properties; no localization bundle.
package b.b.t.n1;

import java.util.Hashtable;
import java.util.Map;

public class j {
    private static final j INSTANCE = new j();
    private Hashtable themeProps = new Hashtable();

    public static j j() {
        return INSTANCE;
    }

    public Map<String, String> d() {
        // Always null, unlike the framework's UIManager, which returns its installed bundle.
        return null;
    }

    public void B(Hashtable props) {
        themeProps = props;
    }

    public Object prop(String key) {
        return themeProps.get(key);
    }
}

// Stand-in for the framework's Preferences (b.b.k.v): a properties file beside the storage folder.
package b.b.k;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class v {
    private static File file() {
        return new File(w.dir().getParentFile(), "cn1preferences.properties");
    }

    /**
     * The file is read again on every call, where the framework's Preferences loads once and keeps
     * the values in memory.
     */
    private static Properties load() {
        Properties props = new Properties();
        if (file().exists()) {
            try (InputStream in = new FileInputStream(file())) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public static synchronized void i(String key, String value) {
        Properties props = load();
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(file())) {
            props.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized String get(String key) {
        return load().getProperty(key);
    }
}

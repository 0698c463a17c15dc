// Stand-in for the framework's Storage (b.b.k.w): one file per key under the Android files dir + "/cn1storage" (a temp dir before any context).
package b.b.k;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class w {
    private static final w INSTANCE = new w();
    private static final File TEMP = new File(System.getProperty("java.io.tmpdir"), "cn1-" + ProcessHandle.current().pid());

    public static w h() {
        return INSTANCE;
    }

    // the folder of the storage files, under the current context
    static File dir() {
        android.content.Context c = com.codename1.impl.android.d_2.context;
        File d = new File(c != null ? c.getFilesDir() : TEMP, "cn1storage");
        d.mkdirs();
        return d;
    }

    private static File file(String key) {
        return new File(dir(), key);
    }

    /**
     * The file is read and decoded on every call; the framework's Storage also serves objects from
     * an in-memory cache.
     */
    public synchronized Object k(String key) {
        if (!f(key)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(b(key))) {
            return x.G(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean l(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            x.a0(value, new DataOutputStream(bytes));
            put(key, bytes.toByteArray());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    synchronized void put(String key, byte[] data) throws IOException {
        Files.write(file(key).toPath(), data);
    }

    public boolean f(String key) {
        return file(key).exists();
    }

    public InputStream b(String key) throws IOException {
        return new FileInputStream(file(key));
    }

    public void d(String key) {
        file(key).delete();
    }

    public void a() {
        for (String key : j()) {
            d(key);
        }
    }

    public String[] j() {
        return dir().list();
    }

    public int e(String key) {
        return (int) file(key).length();
    }
}

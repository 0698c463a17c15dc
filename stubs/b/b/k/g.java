// Stand-in for the framework's ConnectionRequest (b.b.k.g): a GET over java.net.HttpURLConnection with the arguments in the query.
package b.b.k;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class g {
    private String url;
    private final StringBuilder query = new StringBuilder();
    private int code;
    private byte[] data;
    private b.b.t.s disposeOnCompletion;

    // only GET (B0(false)) is used
    public void B0(boolean post) {
    }

    public void E0(String url) {
        this.url = url;
    }

    // adds an argument, URL-encoding the value
    public void d(String key, String value) {
        e(key, URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    // adds an argument as it is
    public void e(String key, String value) {
        query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(value);
    }

    // the wait dialog (already shown by the caller) is disposed when the request completes
    public void x0(b.b.t.s dialog) {
        disposeOnCompletion = dialog;
    }

    public int F() {
        return code;
    }

    public byte[] G() {
        return data;
    }

    protected void O(int code, String message) {
        System.out.println("HTTP " + code + " " + message + ": " + url);
    }

    protected void P(Exception e) {
        e.printStackTrace();
    }

    protected void q0(InputStream in) throws IOException {
        data = in.readAllBytes();
    }

    protected void m0() {
    }

    // sends the request on this thread; true when the response was read (code 200)
    boolean perform() {
        try {
            String u = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection c = (HttpURLConnection) URI.create(u).toURL().openConnection();
            code = c.getResponseCode();
            // Any code but 200, even another 2xx, counts as a failure here; the framework's
            // ConnectionRequest accepts every 2xx code.
            if (code != 200) {
                O(code, c.getResponseMessage());
                return false;
            }
            try (InputStream in = c.getInputStream()) {
                q0(in);
            }
            return true;
        } catch (Exception e) {
            s.y().failed(this, e);
            P(e);
            return false;
        } finally {
            if (disposeOnCompletion != null) {
                b.b.t.t.b0().callAndWait(() -> {
                    disposeOnCompletion.m9();
                    return null;
                });
            }
        }
    }
}

// Stand-in for the UI framework's BrowserComponent (b.b.t.d_2): keeps the URL as its text; loads nothing.
package b.b.t;

public class d_2 extends n {
    public void o9(String url) {
        r(url);
    }
}

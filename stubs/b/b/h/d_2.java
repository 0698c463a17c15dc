// Stand-in for the UI framework's ContactsModel (b.b.h.d_2): keeps the contact ids and the placeholder image.
package b.b.h;

import b.b.t.b0;

public class d_2 {
    private final String[] ids;
    private b0 placeholder;

    public d_2(String[] ids) {
        this.ids = ids;
    }

    public void w(b0 placeholder) {
        this.placeholder = placeholder;
    }
}

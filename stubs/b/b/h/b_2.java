// Stand-in for the UI framework's Contact (b.b.h.b_2): id, display name and e-mail address; no photo.
package b.b.h;

import b.b.t.b0;

public class b_2 {
    private final String id, name, email;

    public b_2(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String b() {
        return name;
    }

    public String f() {
        return id;
    }

    public String i() {
        return email;
    }

    /**
     * No photo here, unlike the framework's Contact.
     */
    public b0 h() {
        return null;
    }
}

// Stand-in for the UI framework's ToastBar (b.b.g.g) and its Status (g.d_2): keeps the last message shown.
package b.b.g;

public class g {
    private static final g INSTANCE = new g();
    private volatile String lastMessage;

    public static g g() {
        return INSTANCE;
    }

    public d_2 f() {
        return new d_2();
    }

    // host: the last status message shown
    public String getLastMessage() {
        return lastMessage;
    }

    public class d_2 {
        private String message;

        public void q(String uiid) {
        }

        public void p(String messageUIID) {
        }

        public void o(String message) {
            this.message = message;
        }

        public void n(int expiresMs) {
        }

        /**
         * The delay is ignored and the message shows at once, where the framework waits that long
         * first.
         */
        public void s(int delayMs) {
            r();
        }

        public void r() {
            lastMessage = message;
            if (Boolean.getBoolean("es.print")) {
                System.out.println("-- toast: " + message);
            }
        }
    }
}

package org.garsavan.EventStreamer.config;

/**
 * Defines different server/host configurations for the application.
 * Each host value corresponds to a different server environment (portal, mobile, test).
 */
public enum ServerHost {
    /**
     * Hosts are bare names with no scheme or port; Protocol holds those, and AppConfig selects
     * REMOTE_MOBILE.
     */
    TEST_REMOTE("odin.server.example"),
    REMOTE_PORTAL1("portal1.server.example"),
    REMOTE_PORTAL4("portal4.server.example"),
    REMOTE_MOBILE("mobile.server.example"),
    TEST_LOCAL_SSL("portal99.server.example");

    /**
     * The hostname for the server
     */
    private final String host;

    ServerHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}

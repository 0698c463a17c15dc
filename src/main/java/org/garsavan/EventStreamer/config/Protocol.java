package org.garsavan.EventStreamer.config;

/**
 * Defines the communication protocols used by the application.
 * Each protocol specifies the scheme and default port for network communication.
 */
public enum Protocol {
    /**
     * Ports are kept as strings; HTTP uses 8020 rather than 80, and TEST shares the https scheme
     * with port 8010.
     */
    HTTP("http://",  "8020"),
    HTTPS("https://", "443"),
    TEST("https://", "8010");

    /**
     * The protocol scheme (http:// or https://)
     */
    private final String scheme;
    
    /**
     * The default port for this protocol
     */
    private final String port;

    Protocol(String scheme, String port) {
        this.scheme = scheme;
        this.port = port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getPort() {
        return port;
    }
}

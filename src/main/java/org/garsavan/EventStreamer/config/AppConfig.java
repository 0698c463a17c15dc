package org.garsavan.EventStreamer.config;

/**
 * Application configuration settings.
 * Provides a shared instance for global access to configuration.
 */
public class AppConfig {

    /**
     * Shared instance
     */
    private static final AppConfig INSTANCE_HOLDER = new AppConfig();

    /** 
     * Current server configuration
     */
    private final ServerHost server = ServerHost.REMOTE_MOBILE;
    
    /**
     * Current protocol configuration
     */
    private final Protocol protocol = Protocol.HTTPS;

    /**
     * Gets the shared instance
     * @return the AppConfig instance
     */
    public static AppConfig getInstance() {
        // The instance is built when the class loads and its fields are final, so switching host
        // or protocol means editing their initializers. isTestMode is fixed to false.
        return INSTANCE_HOLDER;
    }
    
    /**
     * Gets the current server host configuration
     * @return the ServerHost
     */
    public ServerHost getServer() { return server; }
    
    /**
     * Gets the current protocol configuration
     * @return the Protocol
     */
    public Protocol getProtocol() { return protocol; }

    /**
     * Checks if the application is in test mode
     * @return always false, test mode is switched off
     */
    public boolean isTestMode() { return false; }

}

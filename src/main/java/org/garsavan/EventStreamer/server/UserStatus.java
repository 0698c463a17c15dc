/*
 * Lists the replies the server can give for account checks, each paired with the message shown to
 * the user; OK carries an empty message. ServerApi.parseUserStatus turns the trimmed response body
 * into a constant through fromName.
 */
package org.garsavan.EventStreamer.server;

public enum UserStatus {
    NOT_ALLOWED("NOT_ALLOWED", "You do not have access permissions, please contact Acme Monitoring."),
    REGISTRATION_PENDING("REGISTRATION_PENDING", "You have a pending registration request, please wait for confirmation before signing in."),
    NOT_REGISTERED("NOT_REGISTERED", "You have not yet registered, please complete the registration process."),
    REGISTERED("REGISTERED", "You have already registered, please sign in."),
    INVALID_PASSWORD("INVALID_PASSWORD", "Your password is invalid, please try again or contact Acme Monitoring."),
    OK("OK", "");

    private final String message;

    UserStatus(String name, String message) {
        this.message = message;
    }

    /**
     * Exact, case-sensitive match on the constant name: "REGISTERED" gives REGISTERED but
     * "registered" gives null. Unknown text gives null rather than an exception.
     */
    public static UserStatus fromName(String name) {
        for(UserStatus status : values()) {
            if(status.toString().equals(name))
                return status;
        }
        return null;
    }

    public String getMessage() {
        return message;
    }
}

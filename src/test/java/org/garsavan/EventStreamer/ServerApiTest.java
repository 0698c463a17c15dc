/*
 * Calls the server API directly for the seeded user Ann and checks her status, the database lists
 * from both fetch calls, and the result for a wrong password.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.garsavan.EventStreamer.server.ServerApi;
import org.garsavan.EventStreamer.server.UserStatus;
import org.junit.Test;

/** The app's own server calls against the mobile-server stand-in, as the sign-in runs them on the EDT. */
public class ServerApiTest extends AppTest {
    @Test
    public void seededUserSignsInAndGetsDatabases() throws Exception {
        launch();
        waitFor("SignIn");
        assertEquals(UserStatus.REGISTERED, edt(() -> ServerApi.checkUserStatus(ANN, ANN_PW)));
        // Both fetch calls return the same two databases in name order; here the third argument is
        // null.
        assertEquals(Arrays.asList("MineNorth", "MineSouth"), edt(() -> ServerApi.fetchDatabasesWithPush(ANN, ANN_PW, null)));
        assertEquals(Arrays.asList("MineNorth", "MineSouth"), edt(() -> ServerApi.fetchDatabases(ANN, ANN_PW)));
        assertEquals(UserStatus.INVALID_PASSWORD, edt(() -> ServerApi.checkUserStatus(ANN, "wrong", false)));
    }
}

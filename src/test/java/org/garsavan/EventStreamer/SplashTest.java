/*
 * With a stored login the server accepts, start goes from Splash straight to Main on the stored
 * database, with no SignIn in the history, and the stored favorites become both of Ann's
 * databases.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.t;

import java.util.Arrays;

import org.junit.Test;

public class SplashTest extends AccountTest {
    @Test
    public void storedRegisteredLoginGoesStraightToMain() throws Exception {
        storeLogin(ANN, ANN_PW, "MineNorth");
        launch();
        assertEquals("MineNorth", waitFor("Main").getText());
        assertEquals("Splash", t.b0().history().get(0).split(" ")[0]);
        assertEquals(-1, t.b0().history().toString().indexOf("SignIn"));
        assertEquals(Arrays.asList("MineNorth", "MineSouth"), stored().getFavorites());
    }
}

/*
 * A stored login with a password the server no longer accepts leads to SignIn, with its address
 * already filled in.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SplashRefusedTest extends AccountTest {
    @Test
    public void storedLoginWithAChangedPasswordGoesToSignIn() throws Exception {
        storeLogin(ANN, "Rock2023", "MineNorth");
        launch();
        waitFor("SignIn");
        assertEquals(ANN, find("email").getText());
    }
}

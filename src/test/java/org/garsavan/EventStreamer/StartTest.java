/*
 * On a first start with nothing stored, Splash is the first screen in the history, then SignIn
 * opens and each of its five named components is looked up.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.t;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstStartShowsSplashThenSignIn() throws Exception {
        launch();
        waitFor("SignIn");
        assertEquals("Splash", t.b0().history().get(0).split(" ")[0]);
        for (String name : new String[] {"email", "password", "getStartedButton", "registerButton", "resetPasswordButton"}) {
            find(name);
        }
    }
}

/*
 * Sets es.print before launch, so it is in force from the start, then runs until SignIn is shown.
 */
package org.garsavan.EventStreamer;

import org.junit.Test;

/** The README's start command: the server stand-in and the app as Android starts it, printing each screen shown. */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.setProperty("es.print", "true");
        launch();
        waitFor("SignIn");
    }
}

/*
 * Checks the password reset from SignIn: with no address it only asks for one, and with Ann's
 * address it asks for confirmation, reports the request sent, and the server records exactly one
 * reset for her.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ResetPasswordTest extends AccountTest {
    @Test
    public void asksForTheAddressThenConfirmsAndSendsTheRequest() throws Exception {
        launch();
        waitFor("SignIn");
        press("resetPasswordButton");
        assertEquals("Please enter your e-mail address.", answered("Password Reset", "Ok"));
        waitFor("SignIn");

        type("email", ANN);
        press("resetPasswordButton");
        assertEquals("Are you sure you want to reset the password for " + ANN + "?", answered("Password Reset", "OK"));
        assertEquals("Password reset request sent to Contoso, please check your e-mail for your new password.",
                answered("Password Reset", "Ok"));
        waitFor("SignIn");
        assertEquals(Arrays.asList(ANN), server.passwordResets());
    }
}

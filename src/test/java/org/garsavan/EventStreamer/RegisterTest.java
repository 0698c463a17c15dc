/*
 * Walks the registration form twice with one new address. The first submit creates a pending
 * account on the server that holds the typed password, full name and institution. The second
 * submit, with the address still filled in, is refused because a request is pending; it leaves the
 * Register form open, and its sign-in button leads back to SignIn.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegisterTest extends AccountTest {
    @Test
    public void registersOnceThenShowsThePendingStatus() throws Exception {
        String erin = "erin.new@acme.example";
        launch();
        waitFor("SignIn");
        press("registerButton");
        waitFor("Register");
        type("firstNameTextField", "Erin");
        type("lastNameTextField", "New");
        type("emailTextField", erin);
        type("passwordTextField", "Start2024");
        type("institutionTextField", "Acme Mining");
        press("registerButton");
        assertEquals("Registration request sent to Contoso, please wait for confirmation before logging in.",
                answered("Registration", "Ok"));
        waitFor("SignIn");
        assertEquals("REGISTRATION_PENDING", server.status(erin));
        assertEquals("Start2024", server.password(erin));
        assertEquals("Erin New", server.fullName(erin));
        assertEquals("Acme Mining", server.institution(erin));

        press("registerButton");
        waitFor("Register");
        // The email field still holds the address from the first registration.
        assertEquals(erin, find("emailTextField").getText());
        press("registerButton");
        assertEquals("You have a pending registration request, please wait for confirmation before signing in.",
                answered("Registration", "Ok"));
        waitFor("Register");
        press("signInButton");
        waitFor("SignIn");
    }
}

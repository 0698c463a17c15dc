/*
 * Walks a password change end to end as BOB. It opens the form from Settings and is refused first
 * for a wrong current password, then for two new passwords that differ. It then succeeds, after
 * which both the server and the stored settings hold the new password. Logging out and signing in
 * again shows the old password refused and the new one accepted.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.t.t;

import org.junit.Test;

public class ChangePasswordTest extends AccountTest {
    @Test
    public void refusesWrongAndMismatchedPasswordsThenChangesIt() throws Exception {
        signIn(BOB, BOB_PW);
        // BOB reaches Main directly, titled with his only database, Quarry.
        assertEquals("Quarry", waitFor("Main").getText());
        // The command with an empty name leads to SettingsForm, as the next wait confirms.
        current().pressCommand("");
        waitFor("SettingsForm");
        press("ChangePasswordSpanButton");
        waitFor("ChangePasswordForm");

        type("currentPasswordTextField", "Drill2023");
        current().pressCommand("Done");
        assertEquals("Current password is invalid", answered("Password Update", "Ok"));

        type("currentPasswordTextField", BOB_PW);
        type("newPasswordTextField", "Drill2025");
        type("newPasswordAgainTextField", "Drill2052");
        current().pressCommand("Done");
        assertEquals("Passwords do not match", answered("Password Update", "Ok"));

        // Only the repeat field is retyped; the other two keep their text from the earlier
        // attempt.
        type("newPasswordAgainTextField", "Drill2025");
        current().pressCommand("Done");
        waitFor("SettingsForm");
        // The success banner closes itself, so it is checked in history() rather than on screen.
        assertTrue(t.b0().history().contains("TimedBannerDialog \"Password update\""));
        assertEquals("Drill2025", server.password(BOB));
        assertEquals("Drill2025", stored().getPassword());

        press("LogOutButton");
        answered("Log Out", "OK");
        waitFor("SignIn");
        type("email", BOB);
        type("password", BOB_PW);
        press("getStartedButton");
        assertEquals("Your password is invalid, please try again or contact Acme Monitoring.", answered("Registration", "Ok"));
        type("password", "Drill2025");
        press("getStartedButton");
        waitFor("Main");
    }
}

/*
 * Tries sign-ins in order from SignIn, and each refused one ends back there. An address without a
 * domain fails validation, a pending user is told to wait, and a registered user with no databases
 * is refused. Ann then gets the database picker, and choosing MineSouth opens Main and stores her
 * login, both favorites, the last choice and the logged-in flag.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.t.p1.k;

import java.util.Arrays;

import org.garsavan.EventStreamer.settings.UserSettings;
import org.junit.Test;

public class SignInTest extends AccountTest {
    @Test
    public void refusesBadAddressPendingUserAndUserWithoutDatabasesThenOpensTheChosenDatabase() throws Exception {
        // a stored login of a user without databases goes to SignIn at start
        storeLogin("frank.surveyor@acme.example", "Survey2024", "MineNorth");
        // "ann.miner" has no '@' or domain, so the form reports red entries.
        signIn("ann.miner", ANN_PW);
        assertEquals("Please fill in all the entries and correct the red entries", answered("Login", "Ok"));
        waitFor("SignIn");

        type("email", "carol.pending@acme.example");
        type("password", "Wait2024");
        press("getStartedButton");
        assertEquals("You have a pending registration request, please wait for confirmation before signing in.",
                answered("Registration", "Ok"));
        waitFor("SignIn");

        type("email", "frank.surveyor@acme.example");
        type("password", "Survey2024");
        press("getStartedButton");
        assertEquals("You do not have any databases defined, please contact Contoso.", answered("Login", "Ok"));
        waitFor("SignIn");

        type("email", ANN);
        type("password", ANN_PW);
        press("getStartedButton");
        waitFor("SelectDatabasePlain");
        k picker = find("databasePicker");
        // The picker lists both of Ann's databases in name order.
        assertArrayEquals(new String[] {"MineNorth", "MineSouth"}, picker.getStrings());
        picker.select("MineSouth");
        press("showEventsButton");
        assertEquals("MineSouth", waitFor("Main").getText());

        UserSettings us = stored();
        assertEquals(ANN, us.getEmail());
        assertEquals(ANN_PW, us.getPassword());
        assertEquals(Arrays.asList("MineNorth", "MineSouth"), us.getFavorites());
        assertEquals("MineSouth", us.getLastSelected());
        assertTrue(us.isLoggedIn());
    }
}

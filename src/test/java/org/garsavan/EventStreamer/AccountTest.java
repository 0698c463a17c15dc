/*
 * Adds account helpers to AppTest. answered waits for a titled dialog, reads its body, presses a
 * command and lets the app settle. stored reads the user settings back from storage. storeLogin
 * writes a signed-in user into storage so that a later launch finds it.
 */
package org.garsavan.EventStreamer;

import b.b.k.w;
import b.b.t.s;

import java.util.ArrayList;
import java.util.Arrays;

import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.settings.UserSettings;
import org.robolectric.RuntimeEnvironment;

/** What the account jobs' tests share: reading a dialog's text as it is answered, and the stored login. */
public abstract class AccountTest extends AppTest {
    protected static final String BOB = "bob.driller@acme.example", BOB_PW = "Drill2024";

    /** Waits for the dialog with this title, answers it with the command and returns the text it showed. */
    protected String answered(String title, String command) throws InterruptedException {
        s dialog = waitDialog(title);
        // The body is read before the command is pressed, so the returned text is what the dialog
        // showed while it was open.
        String text = dialog.getChildren().get(0).getText();
        dialog.press(command);
        idle();
        return text;
    }

    /** The user settings as stored, read afresh. */
    protected UserSettings stored() {
        // The key is the class's simple name, and the result is cast, so any other stored type
        // fails with ClassCastException.
        return (UserSettings) w.h().k("UserSettings");
    }

    /** A login kept in storage by an earlier run of the app, as a new process finds it. */
    protected void storeLogin(String email, String password, String database) {
        // storage lies in the app's files folder, where the app finds it once started
        com.codename1.impl.android.d_2.context = RuntimeEnvironment.getApplication();
        UserSettings us = SettingsCache.getInstance().getUserSettings();
        us.setEmail(email);
        us.setPassword(password);
        // Favorites is a fresh, mutable one-element list holding the same database that is marked
        // as last selected.
        us.setFavorites(new ArrayList<>(Arrays.asList(database)));
        us.setLastSelected(database);
        us.setLoggedIn(true);
        SettingsCache.getInstance().saveUserSettings();
    }
}

/*
 * Signs in as Bob and opens settings from Main's command. It then checks that the website entry
 * opens the browser form holding a single component of class d_2 whose text is the site address.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.d_2;
import b.b.t.n;
import b.b.t.q;

import java.util.List;

import org.junit.Test;

public class WebsiteTest extends AppTest {
    @Test
    public void websiteOpensTheSiteInTheBrowser() throws Exception {
        signIn("bob.driller@acme.example", "Drill2024");
        waitFor("Main").pressCommand("");
        waitFor("SettingsForm");
        press("WebsiteSpanButton");
        waitFor("WebbrowserForm");
        List<n> shown = ((q) find("WebbrowserContainer")).getChildren();
        assertEquals(1, shown.size());
        assertEquals(d_2.class, shown.get(0).getClass());
        assertEquals("http://www.contoso.example", shown.get(0).getText());
    }
}

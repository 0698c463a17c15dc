/*
 * Emails an event plot to a chosen contact. Two contacts are added before sign-in, and BOB's first
 * event plot is opened. A comment is typed, and a contact is tapped and confirmed. The server must
 * then record exactly one e-mail carrying sender, database, event, recipient and comment, and the
 * dialog closes back to EventPlot.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.g.d_2;
import b.b.t.n;
import b.b.t.s;
import b.b.t.t;
import b.b.t.y0;

import java.util.List;

import mobileserver.MobileServer.Email;

import org.junit.Test;

public class EmailPlotTest extends EventAppTest {
    @Test
    public void tappingAContactEmailsThePlotToThem() throws Exception {
        t.b0().addContact("7", "Dana Rock", "dana.rock@acme.example");
        t.b0().addContact("3", "Carl Geo", "carl.geo@acme.example");
        signInToMain("bob.driller@acme.example", "Drill2024");
        openPlot(0);
        press("mailButton");
        waitFor("PlotEmailDialog");
        List<n> contacts = children("centerContainer");
        assertEquals("carl.geo@acme.example", ((d_2) contacts.get(0)).getLine(0));
        assertEquals("Dana Rock", ((d_2) contacts.get(1)).getLine(2));
        y0 comments = find("EmailCommentsTextArea");
        edt(() -> { comments.r("Please check"); return null; });

        // The entry at index 1 is the contact added first, so its address must appear in the
        // confirmation.
        contacts.get(1).press();
        s confirm = waitDialog("Send e-mail to:");
        assertEquals("dana.rock@acme.example", confirm.getChildren().get(0).getText());
        confirm.press("OK");
        // The banner's text is the recipient's name.
        assertEquals("Dana Rock", banner("E-mail sent to:"));
        assertEquals(List.of(new Email("bob.driller@acme.example", "Quarry", "Q3001", "Dana Rock",
                "dana.rock@acme.example", "Please check")), server.emails());

        waitFor("PlotEmailDialog");
        press("CloseButton");
        waitFor("EventPlot");
    }
}

/*
 * Checks the status tab for Ann. It covers the first values shown, a refresh after the server's
 * status changes, the refreshed status kept in storage, and a fetch for a newly chosen database.
 * assertStatus() compares the five labels and counts the bar graph's children by UIID.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.k.w;
import b.b.t.n;
import b.b.t.q;
import b.b.t.x0;

import java.util.Map;
import java.util.TreeMap;

import org.garsavan.EventStreamer.cache.CacheKeys;
import org.garsavan.EventStreamer.status.SystemStatus;
import org.junit.Test;

public class SystemStatusTest extends AppTest {
    @Test
    public void statusShownRefreshedByTimerAndWhenDirtyAndStored() throws Exception {
        signInToMain(ANN, ANN_PW);
        x0 tabs = find("Tabs");
        tabs.swipe(4);
        idle();
        // Site 98 and ATU 92 give 20 site bars and 18 ATU bars plus 2 inactive, 20 per gauge.
        assertStatus("98", "92", "ON", "none", "none", "SystemStatusAtuBar=18, SystemStatusBarInactive=2, SystemStatusSiteBar=20");

        // two minutes pass on the status tab: the server's new status is fetched and shown
        server.setSystemStatus("MineNorth", "{\"siteHealth\": 40.0, \"atuHealth\": 0.0, \"dataTransferActive\": false,"
                + " \"sitesOffline\": \"N7\", \"sitesMissing\": \"N9\"}");
        b.b.t.r1.g.fireRepeating();
        idle();
        // ATU health 0 shows "?" and leaves no ATU bars; site 40 gives 8 site bars and 12
        // inactive.
        assertStatus("40", "?", "OFF", "N9", "N7", "SystemStatusBarInactive=12, SystemStatusSiteBar=8");
        SystemStatus stored = (SystemStatus) w.h().k(CacheKeys.getSystemStatusKey("MineNorth"));
        assertEquals(40.0, stored.getSiteHealth(), 0);

        // choosing another database marks its status dirty: the status tab fetches it
        tabs.swipe(2);
        press("MineSouth");
        tabs.swipe(4);
        idle();
        assertStatus("81", "65", "ON", "S20", "S12, S14", "SystemStatusAtuBar=13, SystemStatusBarInactive=11, SystemStatusSiteBar=16");
    }

    private void assertStatus(String site, String atu, String transfer, String missing, String offline, String bars) {
        assertEquals(site, find("SiteHealthValueLabel").getText());
        assertEquals(atu, find("AtuHealthValueLabel").getText());
        assertEquals(transfer, find("DataTransferValueLabel").getText());
        assertEquals(missing, find("MissingSitesSpanLabel").getText());
        assertEquals(offline, find("OfflineSitesSpanLabel").getText());
        Map<String, Integer> count = new TreeMap<>();
        for (n bar : ((q) find("BarGraphContainer")).getChildren()) {
            count.merge(bar.getUIID(), 1, Integer::sum);
        }
        // The TreeMap sorts the UIIDs, and stripping its braces turns {a=1, b=2} into the expected
        // text.
        assertEquals(bars, count.toString().replaceAll("[{}]", ""));
    }
}

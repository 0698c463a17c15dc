/*
 * Timer callback created in MainForm.initMain. It starts an asynchronous status refresh only while
 * the system status tab is current, and SystemStatusUpdater then applies the result.
 */
package app.forms2;

import b.b.t.y;

import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.status.SystemStatusManager;
import org.garsavan.EventStreamer.ui.tabs.TabIdentifiers;

/**
 * task to periodically update user interface components
 * 
 *
 */
class UiTimerTask implements Runnable {

    /**
     * Both fields are package-visible so that SystemStatusUpdater can call
     * mainForm.updateSystemStatus on this form.
     */
    final MainForm mainForm;
    final y form;

    UiTimerTask(MainForm mainForm, y form) {
        this.mainForm = mainForm;
        this.form = form;
    }

    /**
     * Refresh the system status in the background while the system status tab is shown.
     */
    @Override
    public void run() {

        if (mainForm.findTabs(form).C9() == TabIdentifiers.INSTANCE.systemStatusTab()) {

            Logger.INSTANCE.print("[SYSTEM STATUS] UI timer run");

            SystemStatusManager.refreshAsync(new SystemStatusUpdater(this));
        }
    }
}

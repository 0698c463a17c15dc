/*
 * Runnable that UiTimerTask passes to SystemStatusManager.refreshAsync. It redraws the system
 * status on the main form held by that task.
 */
package app.forms2;

import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.status.SystemStatus;
import org.garsavan.EventStreamer.status.SystemStatusManager;

/**
 * Task to update site status for the GUI thread.
 * 
 *
 */
class SystemStatusUpdater implements Runnable {

    final UiTimerTask timerTask;

    SystemStatusUpdater(UiTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {

        Logger.INSTANCE.print("[SYSTEM STATUS] Updating GUI");

        // Reads getSystemStatus. A null result makes updateSystemStatus return without drawing
        // anything.
        final SystemStatus systemStatus = SystemStatusManager.getSystemStatus();

        timerTask.mainForm.updateSystemStatus(timerTask.form, systemStatus);
    }
}

package org.garsavan.EventStreamer.dialogs;

import b.b.t.m;
import b.b.t.n1.j;
import b.b.t.s;
import b.b.t.y0;

import java.util.Map;

/**
 * Helper class for creating and showing common dialog types.
 * This class provides static methods to display confirmation dialogs
 * and other dialog types with customized content.
 */
public class DialogHelper extends s {

    /**
     * Shows a confirmation dialog with the specified title and message.
     * 
     * @param title the dialog title
     * @param msg the message to display
     * @return true if the user confirmed, false otherwise
     */
    public static boolean showConfirm(String title, String msg) {
        // Defaults to 3 visible rows and 30 columns.
        return showScrollableConfirm(title, msg, 3, 30);
    }
    
    /**
     * Shows a confirmation dialog with the specified title, message, and dimensions.
     * The message is replaced by its mapped text when one exists.
     * 
     * @param title the dialog title
     * @param msg the message to display
     * @param rows the number of visible rows
     * @param cols the number of visible columns
     * @return true if the user confirmed, false otherwise
     */
    public static boolean showScrollableConfirm(String title, String msg, int rows, int cols) {
        m btnOk = new m("OK");

        m btnCancel = new m("Cancel");

        m responseBtn = null;

        Map<String, String> messages = j.j().d();

        // A null message or map skips the lookup; a message with no entry is shown unchanged.
        if((messages != null) && (msg != null)) {
            String remap = messages.get(msg);
            if(remap != null) {
                msg = remap;
            }
        }

        y0 area = new y0(msg, rows, cols);
        area.j6("DialogBody");
        area.O7(false);

        // Cancel is listed before OK.
        responseBtn = s.ec(title, area, new m[]{btnCancel, btnOk}, 2, null);

        // Compared by identity with this call's own OK button, so any other result, including
        // null, gives false.
        if(responseBtn == btnOk){
            return true;
        }

        return false;
    }

}

package org.garsavan.EventStreamer.icon;

import org.garsavan.EventStreamer.event.ServerEvent;

public class IconResolver {

    public static String iconFor(ServerEvent event) {

        // Order sets priority: a blast event shows orange even if it is also manually processed or
        // automatic only.
        if(event.isBlast())
            return IconNames.orangeIcon(); // orange
        else if(event.isManuallyProcessed())
            return IconNames.blueIcon(); // blue
        else if(event.isAutomaticOnly())
            return IconNames.greenIcon(); // green

        return IconNames.unprocessedIcon();
    }
}

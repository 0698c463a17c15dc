package org.garsavan.EventStreamer.icon;

import org.garsavan.EventStreamer.event.ServerEvent;

public class IconResolver {

    public static String iconFor(ServerEvent event) {

        // Order sets priority: a triggered event shows orange even if it is also failed or single
        // state.
        if(event.isTriggered())
            return IconNames.orangeIcon(); // orange
        else if(event.isFailed())
            return IconNames.blueIcon(); // blue
        else if(event.isSingleState())
            return IconNames.greenIcon(); // green

        return IconNames.unprocessedIcon();
    }
}

// Stand-in for the framework's Play-services location manager: a lifecycle listener that does nothing.
package com.codename1.location;

import com.codename1.impl.android.LifecycleListener;

public class AndroidLocationPlayServiceManager implements LifecycleListener {
    private static final AndroidLocationPlayServiceManager INSTANCE = new AndroidLocationPlayServiceManager();

    public static AndroidLocationPlayServiceManager getInstance() {
        return INSTANCE;
    }
}

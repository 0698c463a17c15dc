// Stand-in for the framework's AndroidNativeUtil: keeps the lifecycle listeners (none is called).
package com.codename1.impl.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidNativeUtil {
    private static final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static void addLifecycleListener(LifecycleListener l) {
        listeners.add(l);
    }

    public static void removeLifecycleListener(LifecycleListener l) {
        listeners.remove(l);
    }
}

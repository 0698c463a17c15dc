// Stand-in for the framework's Google sign-in connector (com.codename1.social.a_2): a lifecycle listener that does nothing.
package com.codename1.social;

import com.codename1.impl.android.LifecycleListener;

public class a_2 implements LifecycleListener {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 getInstance() {
        return INSTANCE;
    }
}

// Stand-in for the framework's Activity lifecycle listener (com.codename1.impl.android.LifecycleListener): no members are used.
package com.codename1.impl.android;

public interface LifecycleListener {
}

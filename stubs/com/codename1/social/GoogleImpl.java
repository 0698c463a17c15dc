// Stand-in for the framework's Google sign-in implementation: sign-in is not rebuilt.
package com.codename1.social;

public class GoogleImpl {
    public static void init() {
    }
}

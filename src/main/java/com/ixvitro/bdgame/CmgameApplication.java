/*
 * Loads the native library once, when the application process starts and before any activity is
 * created.
 */
package com.ixvitro.bdgame;

import android.app.Application;

public class CmgameApplication extends Application {
    @Override
    public void onCreate() {
        System.loadLibrary("megjb");
    }
}

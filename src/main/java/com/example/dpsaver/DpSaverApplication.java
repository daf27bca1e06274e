/*
 * Starts Fresco when the process starts, before any activity or drawee view needs it.
 */
package com.example.dpsaver;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class DpSaverApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}

/*
 * Robolectric uses this class instead of DpSaverApplication, finding it by the Test prefix on its
 * name.
 */
package com.example.dpsaver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric, which gives SoLoader no native library folder and
 * Fresco no native memory.
 */
public class TestDpSaverApplication extends DpSaverApplication {

    @Override
    public void onCreate() {
        // Must run before super.onCreate, whose Fresco.initialize would otherwise try to load
        // native libraries.
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}

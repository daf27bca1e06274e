/*
 * Drives the app under Robolectric. It fills the photos folder on the test's external storage,
 * launches activities with AsyncTask work run on the calling thread and the main looper drained,
 * and reads back list rows and image requests. Photos must be added before start for the first
 * list to include them; later changes appear after a pause and resume, as UsersTest does.
 */
package com.example.dpsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as the launcher does, over a profile photos folder the test fills.
 */
public class AppRunner {

    public static File photos() {
        // Builds a new File on each call from the external storage root of the current test.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos");
    }

    public static void addPhotos(String... names) throws IOException {
        // mkdirs creates missing parents and does nothing if the folder exists; createNewFile
        // leaves an existing file untouched, so repeated names are harmless.
        photos().mkdirs();
        for (String name : names) {
            new File(photos(), name).createNewFile();
        }
    }

    public static ActivityController<? extends Activity> start(boolean granted) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // Without this grant the app starts with neither permission, which StartTest's denial
            // cases need.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Resolves the launcher activity from the manifest instead of naming MainActivity; with no
        // launcher entry, launch is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        // A task's background work then runs at once inside setup; its result callbacks go through
        // the main looper, which idle() below drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs every task already queued on the paused main looper, such as posted results and
        // fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The users list's rows by the name each shows. */
    public static Map<String, View> userRows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.usersRecyclerView);
        Map<String, View> rows = new HashMap<>();
        // Sees only attached child views, so only rows that are laid out; the check below fails if
        // the adapter has more items than those rows, or if two rows show the same name, as two
        // Ann rows give a map of size 1 against a count of 2.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.userNameTextView)).getText().toString(), row);
        }
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    /** Fails unless the SimpleDraweeView was given the file at path. */
    public static void assertShows(View view, String path) {
        // Compares the view's current controller with one built for the file URI of path, so it
        // checks which image was requested, not what was decoded.
        assertTrue(((SimpleDraweeView) view).getController().isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(path))).build()));
    }
}

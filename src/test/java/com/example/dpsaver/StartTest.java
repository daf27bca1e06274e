/*
 * Launches the app the way the launcher does, once with the storage permissions and once without.
 * The denial cases answer the recorded permission request by hand, after setting whether a
 * rationale should be shown, then read the message the start screen wrote.
 */
package com.example.dpsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start through the storage permissions; README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Order matters: assertArrayEquals compares this array with the request's array element by
     * element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void startWithPermissionsShowsUsersList() throws Exception {
        // Without a photo the list would be gone and the empty view shown, as UsersTest checks, so
        // one file is added.
        AppRunner.addPhotos("Ann 1_1.jpg");
        Activity activity = AppRunner.start(true).get();
        View list = activity.findViewById(R.id.usersRecyclerView);
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void denialSaysWhyPermissionIsNeeded() throws Exception {
        assertEquals(message(R.string.permission_denied), deny(true));
    }

    @Test
    public void denialWithNoRationaleSaysToAllowInSettings() throws Exception {
        assertEquals(message(R.string.permission_never_ask_again), deny(false));
    }

    private String message(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Starts without permissions, so a request is issued; rationale true should give
     * permission_denied, false permission_never_ask_again.
     */
    private String deny(boolean rationale) throws Exception {
        Activity activity = AppRunner.start(false).get();
        // Set before the answer below is delivered, so it is in place when the denial is handled.
        for (String permission : STORAGE) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Reuses the request's own code and marks both permissions denied, in the order they were
        // requested.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets any work posted while handling the denial finish before the message is read.
        AppRunner.idle();
        return ((TextView) activity.findViewById(R.id.permissionMessageTextView)).getText().toString();
    }
}

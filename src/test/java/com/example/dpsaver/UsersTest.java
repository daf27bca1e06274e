/*
 * Exercises the users list by changing files in the photos folder, then pausing and resuming the
 * activity and reading the rows again. The read helpers also assert which of the list and the
 * empty view is showing, so every read checks that switch too. A separate case calls WhatsAppUtils
 * directly to check how file names split into user names and picture ids.
 */
package com.example.dpsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.example.dpsaver.Utils.WhatsAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Test
    public void listsOnePersonARowAndRefreshesOnResume() throws Exception {
        // .nomedia sits in the folder but must not become a user, and the three Ann files must
        // collapse into one row.
        AppRunner.addPhotos("Ann 1_1.jpg", "Ann 1_2.jpg", "Ann 1_3.jpg", "Bob 2_1.jpg", ".nomedia");
        ActivityController<? extends Activity> controller = AppRunner.start(true);
        assertEquals(new HashSet<>(Arrays.asList("Ann", "Bob")), rows(controller.get()).keySet());

        // Bob loses his only photo and Cy gains one; the rows are expected to follow only after
        // the pause and resume below.
        new File(AppRunner.photos(), "Bob 2_1.jpg").delete();
        AppRunner.addPhotos("Cy 3_1.jpg");
        resume(controller);
        Map<String, View> rows = rows(controller.get());
        assertEquals(new HashSet<>(Arrays.asList("Ann", "Cy")), rows.keySet());
        // Cy has one file, so the row must show exactly that file.
        AppRunner.assertShows(rows.get("Cy").findViewById(R.id.userImageView), new File(AppRunner.photos(), "Cy 3_1.jpg").getPath());

        FragmentManager fragments = ((FragmentActivity) controller.get()).getSupportFragmentManager();
        Fragment users = fragments.findFragmentById(R.id.container);
        // Detaching and attaching destroys and rebuilds the fragment's view while keeping the
        // instance; the rebuilt list must still show Ann and Cy.
        fragments.beginTransaction().detach(users).commitNow();
        fragments.beginTransaction().attach(users).commitNow();
        AppRunner.idle();
        assertEquals(rows.keySet(), rows(controller.get()).keySet());

        // listFiles returns null for a missing folder, which would throw here; the folder still
        // exists at this point.
        for (File file : AppRunner.photos().listFiles()) {
            file.delete();
        }
        resume(controller);
        assertEmptyViewShown(controller.get());

        // Emptied just above, so the delete succeeds; a plain file then takes the folder's path.
        AppRunner.photos().delete();
        AppRunner.photos().createNewFile();
        resume(controller);
        assertEmptyViewShown(controller.get());
    }

    @Test
    public void missingFolderShowsEmptyViewWhosePlayButtonOpensHelpVideo() throws Exception {
        // Nothing is added in this test, so the photos folder does not exist.
        Activity activity = AppRunner.start(true).get();
        assertEmptyViewShown(activity);

        activity.findViewById(R.id.playButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Checks only that the URL contains the video id, not the full address.
        assertTrue(intent.getDataString().contains("9b2WbF-j1MM"));
    }

    @Test
    public void groupsPictureIdsByUserName() throws Exception {
        // Worked case: Ann 1_1.jpg splits at the space into the name Ann and the id 1_1, the
        // extension is dropped, and .nomedia produces no entry, giving two names.
        AppRunner.addPhotos("Ann 1_1.jpg", "Ann 1_2.jpg", "Anna 2_1.jpg", ".nomedia");
        Map<String, List<String>> pics = WhatsAppUtils.getUsersProfilePicsHashMap();
        assertEquals(2, pics.size());
        // Ann's ids are compared as a set because the test does not fix their order; Anna's single
        // id can be compared as a list.
        assertEquals(new HashSet<>(Arrays.asList("1_1", "1_2")), new HashSet<>(pics.get("Ann")));
        assertEquals(Arrays.asList("2_1"), pics.get("Anna"));
    }

    private static void resume(ActivityController<? extends Activity> controller) {
        // Pausing then resuming triggers the activity's resume path; idle lets any posted results
        // reach the views.
        controller.pause().resume();
        AppRunner.idle();
    }

    private static Map<String, View> rows(Activity activity) {
        // Fails unless the list is visible and the empty view is gone, before any row is read.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usersRecyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyViewContainerRL).getVisibility());
        return AppRunner.userRows(activity);
    }

    private static void assertEmptyViewShown(Activity activity) {
        assertEquals(View.GONE, activity.findViewById(R.id.usersRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyViewContainerRL).getVisibility());
    }
}

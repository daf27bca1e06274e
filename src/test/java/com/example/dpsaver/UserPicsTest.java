/*
 * Follows a tap on a user in the list to that user's picture grid and then to the full-screen
 * pager, and checks that the grid is absent once the files or the folder are gone. Each step takes
 * the intent the previous screen started and launches the next activity with it, so the extras are
 * exactly what the app put there.
 */
package com.example.dpsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.example.dpsaver.models.UserPicInfo;
import com.example.dpsaver.ui.activities.FullScreenUserPicsActivity;
import com.example.dpsaver.ui.activities.UserPicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UserPicsTest {

    /**
     * Three pictures sharing the name Ann, so the grid for Ann must hold exactly three cells.
     */
    private static final String[] ANN = {"Ann 1_1.jpg", "Ann 1_2.jpg", "Ann 1_3.jpg"};

    @Test
    public void tappingAPersonShowsTheirPicturesAndTappingOneShowsThemFullScreen() throws Exception {
        AppRunner.addPhotos(ANN);
        // Decoys: Anna is a different name, and Ann.png lacks the space-and-id part the others
        // have; neither may add a fourth cell.
        AppRunner.addPhotos("Anna 2_1.jpg", "Ann.png");
        UserPicsActivity picsActivity = AppRunner.start(UserPicsActivity.class, tapAnn()).get();
        assertEquals("Ann", picsActivity.getSupportActionBar().getTitle().toString());
        RecyclerView grid = picsActivity.findViewById(R.id.userPicsRecyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Taps the second cell; the started intent must carry all three pictures, and the pager
        // must open at index 1.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(picsActivity).getNextStartedActivity();
        List<UserPicInfo> infos = intent.getParcelableArrayListExtra("user_pic_infos");
        Set<String> paths = new HashSet<>();
        // Names are compared as a set because the test does not fix the order, yet cell i must
        // show the i-th path of the extra, so grid and extra share one order.
        for (int i = 0; i < infos.size(); i++) {
            paths.add(new File(infos.get(i).getPicPath()).getName());
            AppRunner.assertShows(grid.getChildAt(i), infos.get(i).getPicPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(ANN)), paths);

        // Launches the full-screen activity directly with the captured intent, as the tap would
        // have done.
        FullScreenUserPicsActivity fullScreen = AppRunner.start(FullScreenUserPicsActivity.class, intent).get();
        assertNotNull(fullScreen.getSupportActionBar());
        ViewPager pager = fullScreen.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            // The pager sits on index 1, so with the default offscreen limit of 1, pages 0 to 2
            // are all created and each fragment from getItem has a view.
            AppRunner.assertShows(adapter.getItem(i).getView(), infos.get(i).getPicPath());
        }
    }

    @Test
    public void personWithoutPicturesOrFolderGetsNoGrid() throws Exception {
        AppRunner.addPhotos(ANN);
        // Captured while Ann's files exist; the deletions below then change the folder after the
        // list was built.
        Intent intent = tapAnn();
        for (String name : ANN) {
            new File(AppRunner.photos(), name).delete();
        }
        // Folder present but empty.
        assertNoGrid(intent);
        // The delete succeeds because the folder is now empty, so the folder is missing.
        AppRunner.photos().delete();
        assertNoGrid(intent);
        // A plain file in the folder's place: the path exists but is not a directory.
        AppRunner.photos().createNewFile();
        assertNoGrid(intent);
    }

    /**
     * Goes through the real list: starts the app with permissions, clicks the row showing Ann and
     * returns the intent that click started.
     */
    private static Intent tapAnn() throws Exception {
        Activity main = AppRunner.start(true).get();
        AppRunner.userRows(main).get("Ann").performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertNoGrid(Intent intent) {
        UserPicsActivity picsActivity = AppRunner.start(UserPicsActivity.class, intent).get();
        // Requires no adapter at all on the grid; an adapter with zero items would fail this
        // check.
        assertNull(((RecyclerView) picsActivity.findViewById(R.id.userPicsRecyclerView)).getAdapter());
    }

}

/*
 * Shows one user's pictures full screen in a swipeable pager. It reads the picture list and a
 * start index from the launching intent, then builds one FullScreenUserPicFragment per picture in
 * list order and opens the pager at that index.
 */
package com.example.dpsaver.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.dpsaver.R;
import com.example.dpsaver.models.UserPicInfo;
import com.example.dpsaver.ui.adapters.PagerAdapter;
import com.example.dpsaver.ui.fragments.FullScreenUserPicFragment;

import java.util.ArrayList;
import java.util.List;

public class FullScreenUserPicsActivity extends AppCompatActivity {

    public static final String ARG_USER_PIC_INFOS = "user_pic_infos";
    public static final String ARG_CURRENT_USER_PIC_POSITION = "current_user_pic_position";


    private ArrayList<UserPicInfo> mUserPicInfos;
    private ViewPager mViewPager;
    private int mCurrentPicPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_user_pics);
        initViews();
    }

    private void initViews() {
        // initUserData must run before initViewPager, because getFragments iterates mUserPicInfos.
        initUserData();
        initToolbar();
        initViewPager();
    }

    private void initUserData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, mUserPicInfos stays null and mCurrentPicPosition stays 0, so the
        // launching intent has to supply ARG_USER_PIC_INFOS.
        if (bundle != null) {
            mUserPicInfos = bundle.getParcelableArrayList(ARG_USER_PIC_INFOS);
            // The start index is read from the intent directly and defaults to 0, the first
            // picture.
            mCurrentPicPosition = getIntent().getIntExtra(ARG_CURRENT_USER_PIC_POSITION, 0);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.viewPager);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The start index is set after the adapter so that it applies to the filled pager. Because
        // fragments follow list order, index n shows the nth picture.
        mViewPager.setCurrentItem(mCurrentPicPosition);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (UserPicInfo userPicInfo: mUserPicInfos) {
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle under a literal key, not one of this class's
            // constants.
            bundle.putParcelable("user_pic_info", userPicInfo);
            FullScreenUserPicFragment fullScreenUserPicFragment = FullScreenUserPicFragment.newInstance(bundle);
            fragments.add(fullScreenUserPicFragment);
        }

        return fragments;
    }
}

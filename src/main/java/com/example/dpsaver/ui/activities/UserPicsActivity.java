/*
 * Reuses MainActivity's layout and one-time fragment setup, and passes this activity's intent
 * extras, which may be null, to the pictures fragment.
 */
package com.example.dpsaver.ui.activities;

import android.support.v4.app.Fragment;

import com.example.dpsaver.ui.fragments.UserPicsFragment;

/**
 * Shows the pictures of the user in the "user" extra.
 */
public class UserPicsActivity extends MainActivity {

    @Override
    protected Fragment newFragment() {
        return UserPicsFragment.newInstance(getIntent().getExtras());
    }
}

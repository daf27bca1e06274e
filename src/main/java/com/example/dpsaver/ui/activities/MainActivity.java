/*
 * Places one fragment in the container of activity_container; a subclass changes only which
 * fragment, by overriding newFragment.
 */
package com.example.dpsaver.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.example.dpsaver.R;
import com.example.dpsaver.ui.fragments.PermissionsFragment;

/**
 * The launcher: asks for the storage permissions, then lists the users. Hosts newFragment() in
 * its container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment itself, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, newFragment())
                    .commit();
        }
    }

    protected Fragment newFragment() {
        return new PermissionsFragment();
    }
}

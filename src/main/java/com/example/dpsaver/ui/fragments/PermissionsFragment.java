/*
 * Runs the start screen's permission flow: once its view exists, the dispatcher checks the
 * permissions, and the answer to any request comes back to that same dispatcher. StartTest expects
 * held permissions to lead to the users list, and a refusal to leave one of two messages here,
 * chosen by whether a rationale may be shown.
 */
package com.example.dpsaver.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dpsaver.R;

/**
 * Asks for the storage permissions, then replaces itself with the users list. Without them it
 * says why they are needed.
 */
public class PermissionsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permissions, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because showMessage needs getView(), which exists only
        // from this point.
        PermissionsFragmentPermissionsDispatcher.onPermissionGrantedWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and results are passed on; the permissions array is not.
        PermissionsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onPermissionGranted() {
        // Replaces rather than adds, so this fragment leaves the container; with no back stack
        // entry, Back does not return to it.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, UsersFragment.newInstance())
                .commit();
    }

    void onPermissionDenied() {
        showMessage(R.string.permission_denied);
    }

    void onNeverAskAgain() {
        showMessage(R.string.permission_never_ask_again);
    }

    /**
     * Before onCreateView or after onDestroyView, getView() is null and this throws.
     */
    private void showMessage(int messageId) {
        ((TextView) getView().findViewById(R.id.permissionMessageTextView)).setText(messageId);
    }
}

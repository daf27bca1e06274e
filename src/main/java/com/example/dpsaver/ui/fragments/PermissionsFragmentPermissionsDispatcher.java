/*
 * Runs PermissionsFragment.onPermissionGranted only once storage read and write access is held.
 * onPermissionGrantedWithCheck calls it directly when both permissions are already granted, and
 * otherwise asks the system. onRequestPermissionsResult later turns the answer for request code 0
 * into exactly one of onPermissionGranted, onPermissionDenied or onNeverAskAgain.
 */
package com.example.dpsaver.ui.fragments;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class PermissionsFragmentPermissionsDispatcher {
    private static final int REQUEST_ONPERMISSIONGRANTED = 0;

    private static final String[] PERMISSION_ONPERMISSIONGRANTED = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PermissionsFragmentPermissionsDispatcher() {
    }

    static void onPermissionGrantedWithCheck(PermissionsFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONGRANTED)) {
            target.onPermissionGranted();
        } else {
            // The answer comes back through the fragment's request-result callback with this code,
            // and that callback must then pass it to onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_ONPERMISSIONGRANTED, REQUEST_ONPERMISSIONGRANTED);
        }
    }

    static void onRequestPermissionsResult(PermissionsFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            // After a refusal, the case with no rationale to show is the one where the user barred
            // further prompts, so it maps to onNeverAskAgain rather than onPermissionDenied.
            case REQUEST_ONPERMISSIONGRANTED:
                // With a target SDK below Marshmallow, grantResults are not checked, and lacking
                // any of the permissions counts as denied.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity())<Build.VERSION_CODES.M)&&(!PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONGRANTED)))
                    target.onPermissionDenied();
                else if (PermissionUtils.verifyPermissions(grantResults))
                    target.onPermissionGranted();
                else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_ONPERMISSIONGRANTED))
                    target.onNeverAskAgain();
                else
                    target.onPermissionDenied();
                break;
            default:
                break;
        }
    }
}

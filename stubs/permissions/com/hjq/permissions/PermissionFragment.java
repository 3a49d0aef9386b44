/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the invisible
 * fragment that asks for the permissions, so the result comes back here and not to the
 * Activity. The special MANAGE_EXTERNAL_STORAGE (Android 11+) is asked on its settings page
 * first, then the others through Android's own permission dialog; afterwards every requested
 * permission is checked again and the result is reported.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_DIALOG = 1024;
    private static final int REQUEST_SPECIAL = 1025;

    private List<String> mPermissions;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    public PermissionFragment() {
    }

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions@" + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPermissions == null) {
            // recreated by the system after the request was lost: nobody to report to
            detach();
            return;
        }
        if (!mRequested) {
            mRequested = true;
            requestSpecial();
        }
    }

    private void requestSpecial() {
        for (String permission : mPermissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(getActivity(), permission)) {
                try {
                    startActivityForResult(XXPermissions.settingsIntent(getActivity(),
                            Collections.singletonList(permission)), REQUEST_SPECIAL);
                    return;
                } catch (ActivityNotFoundException e) {
                    break;
                }
            }
        }
        requestDialog();
    }

    private void requestDialog() {
        List<String> ask = new ArrayList<>();
        for (String permission : XXPermissions.dialogPermissions(mPermissions)) {
            if (!XXPermissions.isGranted(getActivity(), permission)) {
                ask.add(permission);
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finishRequest();
            return;
        }
        requestPermissions(ask.toArray(new String[0]), REQUEST_DIALOG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPECIAL && mPermissions != null) {
            requestDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_DIALOG && mPermissions != null) {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = getActivity();
        List<String> permissions = mPermissions;
        OnPermissionCallback callback = mCallback;
        mPermissions = null;
        mCallback = null;
        detach();
        if (activity != null) {
            XXPermissions.reportResult(activity, permissions, activity, callback);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

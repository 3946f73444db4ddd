// Stand-in for the runtime permission request of AndPermission (AndPermission 2.0.x, not served here): grants at once what is
// granted already, otherwise asks the user through the activity (a headless fragment receives the
// answer) and calls onGranted with all permissions or onDenied with the refused ones.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.request";

    private final Activity mActivity;
    private final String[] mPermissions;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    PermissionRequest(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(new String[0], new int[0]);
            return;
        }
        // Unlike AndPermission, no rationale step runs before the system dialog.
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        FragmentManager manager = mActivity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    private void deliver(String[] asked, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    /** Receives the user's answer for the activity, then removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionRequest current = request;
            request = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (current != null) {
                // The system's grant results are used as given, while AndPermission checks each
                // permission again once the dialog closes, so empty results from an interrupted
                // request count as granted here.
                current.deliver(permissions, grantResults);
            }
        }
    }
}

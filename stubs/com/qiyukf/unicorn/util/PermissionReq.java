// Stand-in for com.qiyukf.unicorn.util.PermissionReq (not served by any registry): asks for runtime permissions and reports granted or denied.
package com.qiyukf.unicorn.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class PermissionReq {

    public interface Result {
        void onGranted();

        void onDenied();
    }

    private static final int REQUEST_CODE = 0x7f51;

    private static final String FRAGMENT_TAG = "unicorn_permission_req";

    private final Activity activity;

    private String[] permissions = new String[0];

    private Result result;

    private PermissionReq(Activity activity) {
        this.activity = activity;
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public static PermissionReq with(Fragment fragment) {
        return new PermissionReq(fragment.getActivity());
    }

    public PermissionReq permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionReq result(Result result) {
        this.result = result;
        return this;
    }

    /**
     * Reports onGranted at once when every permission is held. Otherwise asks the user through a
     * headless fragment and reports the answer; without a FragmentActivity host it reports
     * onDenied.
     */
    public void request() {
        if (result == null) {
            return;
        }
        if (activity != null && hasPermissions(activity, permissions)) {
            result.onGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            result.onDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks once when created and removes itself when answered.
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;

        Result result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || result == null) {
                // re-created by the system after the request's owner was gone
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            Result answer = result;
            remove();
            if (answer != null) {
                if (granted) {
                    answer.onGranted();
                } else {
                    answer.onDenied();
                }
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

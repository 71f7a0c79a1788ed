// Stand-in for com.tbruyelle.rxpermissions 0.9 (not served by any registry): runtime permission checks and requests as RxJava 1 Observables.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the permissions not yet granted and emits once whether all of them are granted,
     * then completes. When all are granted already nothing is asked. Subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before Android 6 permissions are granted at install time; a missing one cannot
                // be asked for.
                return Observable.just(false);
            }
            return getFragment().request(missing.toArray(new String[0]));
        });
    }

    /**
     * Whether the permission is granted to the app now.
     */
    public boolean isGranted(String permission) {
        // Before Android 6 this stub asks the system for the grant, unlike RxPermissions, which
        // counts every permission as granted there, so request can emit false where the library
        // emits true.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}

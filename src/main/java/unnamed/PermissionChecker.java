/*
 * Checks runtime permissions against the activity (for a fragment, its host activity) and asks
 * only for the ones not yet granted. The asking is handed to a PermissionRequester built from the
 * same fragment or activity. requestPermissionsObservable filters the array through hasPermission
 * first, so an array that is fully granted, or empty, yields true at once without using the
 * requester.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 检查并申请运行时权限；只申请尚未授权的，交给 PermissionRequester 去问
 */
public class PermissionChecker {

    private final FragmentActivity activity;

    private final PermissionRequester requester;

    public PermissionChecker(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.requester = new PermissionRequester(fragment);
    }

    public PermissionChecker(FragmentActivity activity) {
        this.activity = activity;
        this.requester = new PermissionRequester(activity);
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return 全部授权时发出 true
     */
    public Observable<Boolean> requestPermissionsObservable(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        // The per-permission results become one value: all emits true only if every emitted
        // Permission is granted, and a single denial makes it false.
        return requester.request(missing.toArray(new String[0]))
                .all(permission -> permission.granted)
                .toObservable();
    }

    /**
     * @return 还能再次询问（用户没有选"不再询问"）时发出 true
     */
    public Observable<Boolean> requestPermissionsWithRationale(Activity activity, String[] permissions) {
        // Emits true as soon as any listed permission should show a rationale, otherwise false; an
        // empty array gives false and no request is made here.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }
}

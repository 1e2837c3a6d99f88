/*
 * Requests runtime permissions by adding a headless RequestFragment through the fragment's child
 * manager or the activity's support manager, and reports each permission as a Permission on an
 * Observable. Empty names and already granted ones are emitted when a subscriber arrives. The rest
 * go to the fragment together with the emitter; the fragment asks the system in onCreate, then
 * emits the answers, completes the stream and removes itself.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 申请运行时权限，逐项发出结果后结束；已授权的不再申请，空名称视为未授权
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 4201;
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public PermissionRequester(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public Observable<Permission> request(String... permissions) {
        // The body runs again for each subscriber, so subscribing twice checks twice and adds a
        // second fragment.
        return Observable.create(emitter -> {
            List<String> pending = new ArrayList<>();
            for (String permission : permissions) {
                if (TextUtils.isEmpty(permission)) {
                    emitter.onNext(new Permission(permission, false));
                } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true));
                } else {
                    pending.add(permission);
                }
            }
            // With nothing pending the stream completes right away and no fragment is added; an
            // empty input array also ends here with no items.
            if (pending.isEmpty()) {
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            fragment.permissions = pending.toArray(new String[0]);
            // Both fields are set before the commit, because commitNowAllowingStateLoss runs the
            // transaction synchronously and the fragment's onCreate reads permissions to start the
            // request.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        });
    }

    /**
     * 申请清单中声明的全部权限，结束（或出错）后回调
     */
    public static void requestAllPermissions(FragmentActivity activity, Runnable done) {
        String[] declared;
        try {
            declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            declared = null;
        }
        // A NameNotFoundException or a manifest with no permissions becomes an empty array, so
        // done still runs, through onComplete. done runs exactly once, on either error or
        // completion.
        new PermissionRequester(activity).request(declared == null ? new String[0] : declared)
                .subscribe(permission -> { }, error -> done.run(), done::run);
    }

    /**
     * 无界面的 Fragment，代为申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // permissions is null unless request() set it; in that case no request is sent.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            // Results for another request code, or results arriving without an emitter, are
            // ignored. names and grantResults are parallel arrays, so index i pairs a name with
            // its result.
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                emitter.onNext(new Permission(names[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            emitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

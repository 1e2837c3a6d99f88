/*
 * Binds the notification_scene layout to its LinearLayout root, an icon and four text views for
 * title, description, clean and exit. The field set is the same as in NotificationAutoBinding, but
 * the layout resource differs. Both inflate overloads end in bind, which requires every child id
 * to resolve and otherwise throws a NullPointerException naming the first missing one. The
 * container field is the root itself rather than a looked-up child.
 */
package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

public final class NotificationSceneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvTitle;

    private NotificationSceneBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvClean,
            @NonNull TextView tvDesc, @NonNull TextView tvExit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivIcon = ivIcon;
        this.tvClean = tvClean;
        this.tvDesc = tvDesc;
        this.tvExit = tvExit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens by hand below rather than in the inflater, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.notification_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSceneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Casting the root first means a root that is not a LinearLayout fails with
            // ClassCastException before any child id is checked.
            LinearLayout container = (LinearLayout) rootView;

            // The order is iv_icon, tv_clean, tv_desc, tv_exit, tv_title. id keeps the id of the
            // view being sought, so if tv_exit alone is missing the message names tv_exit.
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = rootView.findViewById(id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // container and rootView are passed the same object, so both fields point at the root.
            return new NotificationSceneBinding((LinearLayout) rootView, container, ivIcon, tvClean,
                    tvDesc, tvExit, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notification_notify_progressbar layout, rooted in a FrameLayout, to an image, a
 * CircleProgressbar and two text views. The inflate overloads inflate the layout and pass the root
 * to bind, which looks up all four children by id and only then builds the binding. getRoot
 * returns that FrameLayout.
 */
package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;
import com.galbelix.notification.view.CircleProgressbar;

public final class NotificationNotifyProgressbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageProgressBar;

    @NonNull
    public final CircleProgressbar notifyProgressBar;

    @NonNull
    public final TextView notifyProgressTv;

    @NonNull
    public final TextView notifyProgressTvPercent;

    private NotificationNotifyProgressbarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageProgressBar, @NonNull CircleProgressbar notifyProgressBar,
            @NonNull TextView notifyProgressTv, @NonNull TextView notifyProgressTvPercent) {
        this.rootView = rootView;
        this.imageProgressBar = imageProgressBar;
        this.notifyProgressBar = notifyProgressBar;
        this.notifyProgressTv = notifyProgressTv;
        this.notifyProgressTvPercent = notifyProgressTvPercent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationNotifyProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationNotifyProgressbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the parent only lends layout parameters,
        // and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.notification_notify_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationNotifyProgressbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, with id set before each one, so a break leaves id at the
        // first missing child. The thrown message names that resource, for example
        // notify_progress_tv when only that view is absent.
        missingId: {
            id = R.id.image_progress_bar;
            ImageView imageProgressBar = rootView.findViewById(id);
            if (imageProgressBar == null) {
                break missingId;
            }

            id = R.id.notify_progress_bar;
            // findViewById infers the target type here, so a view with this id that is not a
            // CircleProgressbar throws ClassCastException rather than taking the missing-view
            // path.
            CircleProgressbar notifyProgressBar = rootView.findViewById(id);
            if (notifyProgressBar == null) {
                break missingId;
            }

            id = R.id.notify_progress_tv;
            TextView notifyProgressTv = rootView.findViewById(id);
            if (notifyProgressTv == null) {
                break missingId;
            }

            id = R.id.notify_progress_tv_percent;
            TextView notifyProgressTvPercent = rootView.findViewById(id);
            if (notifyProgressTvPercent == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after every lookup has succeeded.
            return new NotificationNotifyProgressbarBinding((FrameLayout) rootView,
                    imageProgressBar, notifyProgressBar, notifyProgressTv, notifyProgressTvPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_big_style layout, whose root is a FrameLayout, to typed fields for a button, a
 * cancel text, a content text and an icon image. Either inflate overload inflates the layout and
 * hands the root to bind, which looks up each child by id and builds the binding only when all
 * four are found. getRoot returns the root view held since construction.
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

public final class LayoutBigStyleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView cancelTextView;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final ImageView iconImageView;

    private LayoutBigStyleBinding(@NonNull FrameLayout rootView, @NonNull TextView button,
            @NonNull TextView cancelTextView, @NonNull TextView contentTextView,
            @NonNull ImageView iconImageView) {
        this.rootView = rootView;
        this.button = button;
        this.cancelTextView = cancelTextView;
        this.contentTextView = contentTextView;
        this.iconImageView = iconImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBigStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBigStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent only supplies layout parameters, and
        // attaching is done by hand below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_big_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBigStyleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Children are looked up in field order, and id always holds the last id tried, so the
        // first missing view decides the message. If cancelTextView is absent, id is
        // R.id.cancelTextView and the exception names that resource.
        missingId: {
            id = R.id.button;
            TextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.cancelTextView;
            TextView cancelTextView = rootView.findViewById(id);
            if (cancelTextView == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            TextView contentTextView = rootView.findViewById(id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = rootView.findViewById(id);
            if (iconImageView == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
            // fails with ClassCastException rather than with the missing-view exception.
            return new LayoutBigStyleBinding((FrameLayout) rootView, button, cancelTextView,
                    contentTextView, iconImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

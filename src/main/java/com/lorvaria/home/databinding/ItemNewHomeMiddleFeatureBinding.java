/*
 * Holds direct references to the icon, optimisation label and title views of a home feature item
 * whose root is a LinearLayout. The `inflate` methods create the layout and hand it to `bind`,
 * which looks up each required view and fails with the missing view's resource name.
 */
package com.lorvaria.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.home.R;

public final class ItemNewHomeMiddleFeatureBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final TextView tvOptimization;

	@NonNull
	public final TextView tvTitle;

	private ItemNewHomeMiddleFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvOptimization, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivIcon = ivIcon;
		this.tvOptimization = tvOptimization;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemNewHomeMiddleFeatureBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemNewHomeMiddleFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with the parent only for layout params and adds the view by hand;
		// `attachToParent` true needs a non-null parent.
		View root = inflater.inflate(R.layout.item_new_home_middle_feature, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemNewHomeMiddleFeatureBinding bind(@NonNull View rootView) {

		int id;
		// The views are checked in order, and `id` keeps the last one tried. Example: if
		// `tv_optimization` is absent, the break leaves `id` set to it, and the message names it
		// as "package:id/tv_optimization".
		missingId: {
			id = R.id.iv_icon;
			ImageView ivIcon = rootView.findViewById(id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tv_optimization;
			TextView tvOptimization = rootView.findViewById(id);
			if (tvOptimization == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The root is cast to LinearLayout, so any other root type fails here.
			return new ItemNewHomeMiddleFeatureBinding((LinearLayout) rootView, ivIcon, tvOptimization, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

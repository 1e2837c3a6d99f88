/*
 * Holds direct references to the icon, button text, message and title views of a home tools item
 * whose root is a LinearLayout. The `inflate` methods build the layout and pass it to `bind`,
 * which checks the four required views in turn and throws a NullPointerException naming the first
 * one that is absent.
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

public final class NewItemHomeToolsBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final TextView tvBt;

	@NonNull
	public final TextView tvMsg;

	@NonNull
	public final TextView tvTitle;

	private NewItemHomeToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvBt, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivIcon = ivIcon;
		this.tvBt = tvBt;
		this.tvMsg = tvMsg;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NewItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NewItemHomeToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only; the root is attached by hand, and that needs a
		// non-null parent when `attachToParent` is true.
		View root = inflater.inflate(R.layout.new_item_home_tools, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NewItemHomeToolsBinding bind(@NonNull View rootView) {

		int id;
		// `id` is set before each lookup, so a break carries the id of the view that failed.
		// Example: a missing `tv_msg` produces a message ending in "id/tv_msg".
		missingId: {
			id = R.id.iv_icon;
			ImageView ivIcon = rootView.findViewById(id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.tv_bt;
			TextView tvBt = rootView.findViewById(id);
			if (tvBt == null) {
				break missingId;
			}

			id = R.id.tv_msg;
			TextView tvMsg = rootView.findViewById(id);
			if (tvMsg == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The root must be a LinearLayout for this cast to succeed.
			return new NewItemHomeToolsBinding((LinearLayout) rootView, ivIcon, tvBt, tvMsg, tvTitle);
		}
		// Turns the numeric id into its resource name so the exception message is readable.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

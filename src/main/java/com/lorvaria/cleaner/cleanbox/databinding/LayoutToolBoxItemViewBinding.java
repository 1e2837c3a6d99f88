/*
 * Binds layout_tool_box_item_view, whose root is a ConstraintLayout, to a CurLineView and two
 * TextViews. bind finds curlineView, tvBtn and tvTitle in that order. If one is missing, bind
 * throws a NullPointerException built from a prefix and that view's resource name, so a binding it
 * returns has every field set. inflate inflates the layout without attaching it, attaches it by
 * hand when requested, and passes the root to bind.
 */
package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.toolpage.view.CurLineView;

import unnamed.StringDecoder;

public final class LayoutToolBoxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurLineView curlineView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all three views are found, so getRoot and the fields are never
   * null.
   */
  private LayoutToolBoxItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurLineView curlineView, @NonNull TextView tvBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.curlineView = curlineView;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBoxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBoxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach, so the view is added at
    // most once, by the lines below.
    View root = inflater.inflate(R.layout.layout_tool_box_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBoxItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets `id` first, so a failed lookup leaves its own id in place for the message
      // after the block.
      id = R.id.curline_view;
      CurLineView curlineView = rootView.findViewById(id);
      if (curlineView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LayoutToolBoxItemViewBinding((ConstraintLayout) rootView, curlineView, tvBtn,
          tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

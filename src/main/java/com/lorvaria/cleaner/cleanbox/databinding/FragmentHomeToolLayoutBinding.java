/*
 * Gives typed access to the views of fragment_home_tool_layout. inflate creates the layout and
 * hands it to bind. bind looks up sixteen child views by id in a fixed order and builds the
 * binding only when all of them are found. If a view is missing, the labeled block ends with the
 * missing view's id still in `id`, and bind throws a NullPointerException naming that resource. A
 * binding therefore never has a null field, and getRoot returns the RelativeLayout that bind was
 * given.
 */
package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.toolpage.view.ToolBoxItemView;
import com.lorvaria.cleaner.cleanbox.toolpage.view.WrapRecyclerview;
import com.lorvaria.cleaner.module.home.newfunction.view.FakeStatusBar;
import com.lorvaria.cleaner.widget.FakeBoldTextView;

import unnamed.StringDecoder;

public final class FragmentHomeToolLayoutBinding implements ViewBinding {
  /**
   * The layout root, returned through getRoot; unlike the child views it is not a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBg2;

  @NonNull
  public final WrapRecyclerview rvClean;

  @NonNull
  public final WrapRecyclerview rvOptimization;

  @NonNull
  public final WrapRecyclerview rvSafety;

  @NonNull
  public final ToolBoxItemView toolboxView1;

  @NonNull
  public final ToolBoxItemView toolboxView2;

  @NonNull
  public final FakeBoldTextView tvPhoneSpeed;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final LinearLayout view0;

  @NonNull
  public final RelativeLayout view1;

  @NonNull
  public final RelativeLayout view2;

  @NonNull
  public final RelativeLayout view3;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * succeeded.
   */
  private FragmentHomeToolLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlBg2, @NonNull WrapRecyclerview rvClean,
      @NonNull WrapRecyclerview rvOptimization, @NonNull WrapRecyclerview rvSafety,
      @NonNull ToolBoxItemView toolboxView1, @NonNull ToolBoxItemView toolboxView2,
      @NonNull FakeBoldTextView tvPhoneSpeed, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull LinearLayout view0,
      @NonNull RelativeLayout view1, @NonNull RelativeLayout view2,
      @NonNull RelativeLayout view3) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.llTitle = llTitle;
    this.rlBg2 = rlBg2;
    this.rvClean = rvClean;
    this.rvOptimization = rvOptimization;
    this.rvSafety = rvSafety;
    this.toolboxView1 = toolboxView1;
    this.toolboxView2 = toolboxView2;
    this.tvPhoneSpeed = tvPhoneSpeed;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it, but false keeps the inflater from
    // attaching it; when attachToParent is true the view is added below instead, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_home_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a layout that lacks any expected id fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // `id` is set before each lookup, so when a lookup returns null it still holds the id that
      // failed.
      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_bg_2;
      RelativeLayout rlBg2 = rootView.findViewById(id);
      if (rlBg2 == null) {
        break missingId;
      }

      id = R.id.rv_clean;
      WrapRecyclerview rvClean = rootView.findViewById(id);
      if (rvClean == null) {
        break missingId;
      }

      id = R.id.rv_optimization;
      WrapRecyclerview rvOptimization = rootView.findViewById(id);
      if (rvOptimization == null) {
        break missingId;
      }

      id = R.id.rv_safety;
      WrapRecyclerview rvSafety = rootView.findViewById(id);
      if (rvSafety == null) {
        break missingId;
      }

      id = R.id.toolboxView1;
      ToolBoxItemView toolboxView1 = rootView.findViewById(id);
      if (toolboxView1 == null) {
        break missingId;
      }

      id = R.id.toolboxView2;
      ToolBoxItemView toolboxView2 = rootView.findViewById(id);
      if (toolboxView2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_speed;
      FakeBoldTextView tvPhoneSpeed = rootView.findViewById(id);
      if (tvPhoneSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.view0;
      LinearLayout view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      RelativeLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      RelativeLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      RelativeLayout view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new FragmentHomeToolLayoutBinding((RelativeLayout) rootView, fakeStatusBar, llTitle,
          rlBg2, rvClean, rvOptimization, rvSafety, toolboxView1, toolboxView2, tvPhoneSpeed,
          tvTitle1, tvTitle2, tvTitle3, view0, view1, view2, view3);
    }
    // getResourceName returns the package:type/entry form of the id, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}

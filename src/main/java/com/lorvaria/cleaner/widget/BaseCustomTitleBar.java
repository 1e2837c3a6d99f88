/*
 * Custom title bar. The three-argument constructor reads the styled attributes into fields and
 * recycles the TypedArray. onFinishInflate then inflates the bar layout into this view, looks up
 * its child views and calls applyAttributes to push the stored values onto them. Because the
 * children are only found in onFinishInflate, the setters and getters depend on that call. Some
 * setters null-check and do nothing before it; setRightText, setTopMargin, setBackButtonHide and
 * setOnBackClickListener dereference directly. adjustTopSpace sizes the top spacer to the status
 * bar height unless the foremost activity's window is full screen.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.R;

import unnamed.DeviceInfo;
import unnamed.TextStyleHelper;

public class BaseCustomTitleBar extends RelativeLayout {

    private ImageView backImage;
    private TextView titleTextView;
    private RelativeLayout titleBarLayout;
    private View underLine;
    private View topSpace;
    /**
     * 整个ActionBar的布局view
     */
    private View rootView;

    private LinearLayout leftImageLayout;
    private ImageView leftImageView;
    private LinearLayout rightImageLayout;
    private ImageView rightImageView;
    private LinearLayout rightTextLayout;
    private TextView rightTextView;
    private ImageView rightTextArrowImage;
    private final String title;
    /**
     * Not final because setTitleAndColor replaces it, so the field always holds the color last
     * applied.
     */
    private int titleColor;
    private final boolean mediumText;
    private final int titleBarBackground;
    private final int backImageColor;
    private final boolean defaultTopMargin;
    /**
     * The default of -1 marks no height given, and applyAttributes then keeps the layout's own
     * height.
     */
    private final float titleBarHeight;
    private final boolean hideUnderLine;
    private final Drawable backIcon;
    private final boolean hideBack;
    /**
     * Zero, the default when the attribute is absent, means the layout's text size is kept.
     */
    private float titleSize;

    public void hideUnderLineView() {
        underLine.setVisibility(GONE);
    }

    public BaseCustomTitleBar(Context context) {
        this(context, null);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCustomTitleBar);
        /**
         * 标题
         */
        title = typedArray.getString(R.styleable.BaseCustomTitleBar_title);

        /**
         * 标题是否中黑
         */
        mediumText = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_is_medium_text, false);
        /**
         * 标题颜色
         */
        titleColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_title_color, Color.BLACK);
        /**
         * 字体大小尺寸
         */
        titleSize = typedArray.getDimension(R.styleable.BaseCustomTitleBar_title_size, 0);

        /**
         * back icon
         */
        backIcon = typedArray.getDrawable(R.styleable.BaseCustomTitleBar_back_icon);

        /**
         * BACK IMAGE COLOR
         */
        backImageColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_common_action_bar_back_img_color, 0);

        /**
         * BACKGROUND bars
         */
        titleBarBackground = typedArray.getResourceId(R.styleable.BaseCustomTitleBar_title_bar_background_color, R.color.white);
        // Both flags default to false, so the underline and back arrow show unless the layout
        // turns them off. The top margin flag defaults to true, so the status bar spacer is
        // applied unless a layout opts out.
        hideUnderLine = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_under_line, false);
        hideBack = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_back, false);

        /**
         * top height
         */
        defaultTopMargin = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_tb_is_default_top_margin, true);

        /**
         * title bar layout height
         */
        titleBarHeight = typedArray.getDimension(R.styleable.BaseCustomTitleBar_tb_height, -1);

        // Every value is read into fields before recycling, so the later call to applyAttributes
        // does not need the array.
        typedArray.recycle();
    }

    /**
     * Must run after onFinishInflate has found the child views, since most of them are used here
     * without null checks.
     */
    public void applyAttributes() {
        /**
         * title
         */
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);

        if (titleSize != 0) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }


        /**
         * MEDIUM TEXT?
         */
        if (mediumText) {
            TextStyleHelper.setMediumText(titleTextView);
        }


        /**
         * back arrow icon
         */
        if (backIcon != null) {
            leftImageView.setImageDrawable(backIcon);
        }

        /**
         * back arrow color
         */
        if (backImageColor != 0) {
            backImage.setColorFilter(backImageColor);
        }

        /**
         * bars background
         */
        setBackgroundResource(titleBarBackground);

        /**
         * bar height -- title bar layout height
         */
        if (titleBarHeight != -1) {
            // The cast truncates the float dimension; for example, 48.7 px becomes a height of 48.
            titleBarLayout.getLayoutParams().height = (int) titleBarHeight;
        }

        /**
         * is default top margin?
         */
        if (defaultTopMargin) {
            adjustTopSpace();
        }

        /**
         * is hide under line?
         */
        if (hideUnderLine) {
            hideUnderLineView();
        } else {
            // Set explicitly so the underline is visible whenever the flag is false, whatever the
            // layout file declared.
            underLine.setVisibility(VISIBLE);
        }

        /**
         * is hide back image?
         */
        setBackButtonHide(hideBack);

    }

    /**
     * Uses the foremost activity's window rather than this view's context, so the result depends
     * on which activity is on top when it is called.
     */
    public void adjustTopSpace() {
        Window window = ActivityUtils.getTopActivity().getWindow();

        int IS_HIDE = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flag = window.getAttributes().flags; // 获取已显示的Flags
        // FLAG_FULLSCREEN is 0x400. If the window flags include that bit, the spacer keeps its
        // layout height; otherwise it takes the status bar height.
        if ((flag & IS_HIDE) == 0) {
            topSpace.getLayoutParams().height = DeviceInfo.getStatusBarHeight(getContext());
        }
    }

    public void resetTitleStyle() {
        if (titleTextView != null) {
            TextStyleHelper.clearTextStyle(titleTextView);
        }
    }

    /**
     * Also stores the color in titleColor. Before inflation titleTextView is null, and nothing
     * changes, including the field.
     */
    public void setTitleAndColor(String title, int color) {
        if (titleTextView != null) {
            titleTextView.setText(title);
            titleColor = color;
            titleTextView.setTextColor(titleColor);
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as the root attaches the layout's children to the bar and
        // returns the root, so rootView is the bar itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wifi_super_commom_action_bar_layout, this);
        backImage = rootView.findViewById(R.id.back_img);
        titleTextView = rootView.findViewById(R.id.title_tx);
        titleBarLayout = rootView.findViewById(R.id.title_bar_layout);
        underLine = rootView.findViewById(R.id.title_bar_under_line);
        topSpace = rootView.findViewById(R.id.top_space);

        leftImageLayout = rootView.findViewById(R.id.left_image_layout);
        leftImageView = rootView.findViewById(R.id.title_bar_left_view);

        rightImageLayout = rootView.findViewById(R.id.right_image_layout);
        rightImageView = rootView.findViewById(R.id.title_bar_right_view);

        rightTextLayout = rootView.findViewById(R.id.right_text_layout);
        rightTextView = rootView.findViewById(R.id.right_text);
        rightTextArrowImage = rootView.findViewById(R.id.right_text_arrow);

        // Runs only after every lookup above, since applyAttributes touches most of these views.
        applyAttributes();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBackButtonHide(boolean hide) {
        if (hide) {
            this.backImage.setVisibility(GONE);
        } else {
            this.backImage.setVisibility(VISIBLE);
        }
    }

    /**
     * A custom left image hides the default back arrow and shows the left layout. Before inflation
     * leftImageView is null and the call does nothing.
     */
    public void setLeftImage(int resId) {
        if (leftImageView != null) {
            backImage.setVisibility(View.GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImageView.setImageResource(resId);
        }
    }

    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        backImage.setOnClickListener(onClickListener);
    }

    public void setRightImage(int resId) {
        if (rightImageView != null) {
            rightImageLayout.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        }
    }

    public void setRightText(String text) {
        rightTextLayout.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    /**
     * Because rootView is this view, the color replaces the background resource set in
     * applyAttributes.
     */
    public void setTitleBarBackgroundColor(int color) {
        if (rootView != null) {
            try {
                rootView.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTitleBarBackgroundDrawable(Drawable drawable) {
        if (rootView != null) {
            try {
                rootView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a whole pixel height and edits the existing layout params in place. Before inflation
     * titleBarLayout is null and nothing happens.
     */
    public void setTitleBarHeight(int titleBarHeight) {
        if (titleBarLayout != null) {
            titleBarLayout.getLayoutParams().height = titleBarHeight;
        }
    }

    /**
     * 修改标题文字
     */
    public void setTitleText(String titleTx) {
        if (titleTextView != null) {
            titleTextView.setText(titleTx);
        }
    }

    /**
     * Overrides the status bar height that adjustTopSpace may have set. topSpace is not
     * null-checked, so this needs inflation first.
     */
    public void setTopMargin(int topMargin) {
        topSpace.getLayoutParams().height = topMargin;
    }

    /**
     * This and the other getters return null until onFinishInflate has run.
     */
    public ImageView getBackImage() {
        return backImage;
    }

    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public ImageView getRightTextArrowImage() {
        return rightTextArrowImage;
    }

    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getTopSpace() {
        return topSpace;
    }

    public View getUnderLine() {
        return underLine;
    }
}

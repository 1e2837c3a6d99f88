/*
 * Shows the two-line tip text and the animated logo on a cleaning result screen. The constructor
 * inflates a layout into this LinearLayout and binds the logo and both text views, so they are
 * ready before any public call. showTips picks one of several private builders by result type.
 * Each builder fills a fresh TipsContent with spannable text, and the freed size, where used, is
 * set as a coloured span. Most types also send an analytics event first. The view then copies both
 * lines into the text views and starts the logo animation.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.AnalyticsReporter;
import unnamed.AppInfoUtil;
import unnamed.StringDecoder;

/**
 * Stores its children in fields after inflation; showTips reads firstTipsView, secondTipsView and
 * logoView, so they must be bound before it runs.
 */
public class ResultTipsView extends LinearLayout {
    private CleanCompleteLogoView logoView;
    private TextView firstTipsView;
    private TextView secondTipsView;
    /**
     * Holds the value returned by inflate; because a non-null root is passed, that value is this
     * view itself.
     */
    private View rootView;
    private Context context;

    public ResultTipsView(Context context) {
        // Chains to the two-argument constructor with no attributes, which in turn passes a
        // default style of 0.
        this(context, null);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the layout's children directly under this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_result_page_tips, this);

        // Must follow inflation; before it, findViewById would find no children.
        bindViews();
    }

    /**
     * Highlights the given size text if present, otherwise uses a plain text.
     */
    private TipsContent createOptionalTips(String sizeText) {
        // A new TipsContent starts with two empty builders, so only the appends below decide what
        // each line shows.
        TipsContent tipsContent = new TipsContent();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing size falls back to
        // decoded text alone.
        if (!TextUtils.isEmpty(sizeText)) {
            // The size span takes firstTipsView's colour as read at build time, so a later text
            // colour change does not update an already built tip.
            tipsContent.getFirstText()
                    .append(SpanUtils.with(firstTipsView)
                            .append(sizeText)
                            .setForegroundColor(firstTipsView.getCurrentTextColor())
                            .create())
                    .append(StringDecoder.decode(""));
        } else {
            tipsContent.getFirstText()
                    .append(StringDecoder.decode(""));
        }
        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }

    private TipsContent createHighlightTips(String sizeText) {
        TipsContent tipsContent = new TipsContent();
        // Appends sizeText without the empty check that createOptionalTips makes.
        tipsContent.getFirstText().append(SpanUtils.with(firstTipsView)
                .append(sizeText)
                .setForegroundColor(firstTipsView.getCurrentTextColor())
                .create())
                .append(StringDecoder.decode(""));

        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }

    private TipsContent createStyledTips(String sizeText) {
        TipsContent tipsContent = new TipsContent();
        tipsContent.getFirstText()
                .append(SpanUtils.with(firstTipsView)
                        .append(sizeText)
                        .setForegroundColor(firstTipsView.getCurrentTextColor())
                        .create())
                .append(StringDecoder.decode(""));

        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }

    private TipsContent createHighlightedTips(String sizeText) {
        TipsContent tipsContent = new TipsContent();
        // Unlike the other size builders, this puts decoded text before the coloured size as well
        // as after it.
        tipsContent.getFirstText()
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(firstTipsView)
                        .append(sizeText)
                        .setForegroundColor(firstTipsView.getCurrentTextColor())
                        .create())
                .append(StringDecoder.decode(""));
        tipsContent.getSecondText().append(StringDecoder.decode(""));

        return tipsContent;
    }

    private TipsContent createEmptyTips() {
        TipsContent tipsContent = new TipsContent();
        // Builds tips with no size; both lines are decoded text only.
        tipsContent.getFirstText().append(StringDecoder.decode(""));
        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }

    private TipsContent createBlankTips() {
        TipsContent tipsContent = new TipsContent();
        // Same shape as createEmptyTips: decoded text on both lines and no size span.
        tipsContent.getFirstText().append(StringDecoder.decode(""));
        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }

    private TipsContent createDefaultTips() {
        TipsContent tipsContent = new TipsContent();
        // Same shape as createEmptyTips and createBlankTips; the three differ only in their
        // decoded strings.
        tipsContent.getFirstText().append(StringDecoder.decode(""));
        tipsContent.getSecondText().append(StringDecoder.decode(""));
        return tipsContent;
    }


    /**
     * Inner, non-static class, so each instance is tied to a ResultTipsView; every builder creates
     * one fresh instance per call.
     */
    public class TipsContent {
        private int iconResId;
        private SpannableStringBuilder firstText;
        private SpannableStringBuilder secondText;

        public TipsContent() {
            this.iconResId = R.drawable.img_result_page_tips_icon;
            firstText = new SpannableStringBuilder();
            secondText = new SpannableStringBuilder();
        }

        /**
         * Returns the builder itself, not a copy, which is how builders append into it in place.
         */
        public SpannableStringBuilder getFirstText() {
            return firstText;
        }

        public SpannableStringBuilder getSecondText() {
            return secondText;
        }

    }

    private void bindViews() {

        // Each id must exist in view_result_page_tips, otherwise the field stays null and showTips
        // fails when it uses it.
        logoView = rootView.findViewById(R.id.cclv_logo);
        firstTipsView = rootView.findViewById(R.id.tv_tips_first);
        secondTipsView = rootView.findViewById(R.id.tv_tips_second);

    }

    /**
     * Fills both tip lines for the given result type (0-6) and reports the matching event.
     */
    public void showTips(int resultType, String freedSize) {
        // Stays null when resultType is outside 0 to 6; no case matches, and nothing is reported
        // or rebuilt.
        TipsContent content = null;
        switch (resultType) {
            case 0:
                // Types 0, 1, 4, 5 and 6 read a value through AppInfoUtil and pass it into their
                // analytics call; types 2 and 3 report nothing.
                String fromOptional = AppInfoUtil.getString(getContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackEvent(StringDecoder.decode(""), "", fromOptional);
                content = createOptionalTips(freedSize);
                break;
            case 1:
                String fromHighLight = AppInfoUtil.getString(getContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackSingleEvent(StringDecoder.decode(""));
                AnalyticsReporter.trackSourceEvent(StringDecoder.decode(""), "", fromHighLight);
                // Type 1 uses createHighlightedTips, the builder with decoded prefix text, not
                // createHighlightTips.
                content = createHighlightedTips(freedSize);
                break;
            case 2:
                content = createStyledTips(freedSize);
                break;
            case 3:
                content = createHighlightTips(freedSize);
                break;
            case 4:
                String fromBlank = AppInfoUtil.getString(getContext(), StringDecoder.decode(""));
                // Types 4 to 6 report a duration event with a fixed duration of 0L.
                AnalyticsReporter.trackDurationEvent(StringDecoder.decode(""), fromBlank, StringDecoder.decode(""), 0L);
                content = createBlankTips();
                break;
            case 5:
                String fromEmpty = AppInfoUtil.getString(getContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackDurationEvent(StringDecoder.decode(""), fromEmpty, StringDecoder.decode(""), 0L);
                content = createEmptyTips();
                break;
            case 6:
                String from = AppInfoUtil.getString(getContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackDurationEvent(StringDecoder.decode(""), from, StringDecoder.decode(""), 0L);
                content = createDefaultTips();
                break;

        }
        // When content is null, both text views keep whatever text they showed before.
        if (content != null) {
            firstTipsView.setText(content.getFirstText());
            secondTipsView.setText(content.getSecondText());
        }


        // Runs on every call, even for an unknown type that changed no text.
        logoView.startLogoAnimation();
    }
}

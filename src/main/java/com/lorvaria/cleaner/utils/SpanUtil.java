/*
 * Fluent builder around one SpannableStringBuilder. Plain and colored text are appended in order,
 * a keyword can be colored afterwards, and build returns the builder itself. Both builder and
 * getInstance return a new object on every call.
 */
package com.lorvaria.cleaner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带颜色的文字
 */
public class SpanUtil {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpanUtil builder() {
        return new SpanUtil();
    }

    public static SpanUtil getInstance() {
        return new SpanUtil();
    }

    public SpanUtil append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpanUtil appendColor(CharSequence text, int color) {
        // Records the length before appending so the span covers exactly the new text. For
        // example, with "ab" present, appending "cd" colors the range 2 to 4.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtil appendColorSpan(CharSequence text, int color) {
        return appendColor(text, color);
    }

    /**
     * 给已拼接文字中第一次出现的 keyword 上色
     */
    public SpanUtil setKeywordColor(String keyword, int color) {
        int start = builder.toString().indexOf(keyword);
        // Only the first match is colored. A missing or empty keyword leaves the text unchanged.
        if (start >= 0 && !keyword.isEmpty()) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}

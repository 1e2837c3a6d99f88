/*
 * Runs a 3-second progress animation from 0 to 100, copying each value into a progress bar and a
 * percentage text. When the animation ends without being cancelled, it reports success through a
 * Callback2. The animation starts from startScan, which also sets the callback, or whenever this
 * view becomes visible after init has been called. init also cancels a running animation when the
 * given lifecycle reaches ON_DESTROY.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorvaria.cleaner.R;

import unnamed.Callback2;
import unnamed.UnitResult;

/**
 * 深度清理扫描：显示扫描进度，完成后回调结果；视图显示时开始扫描
 */
public class NewDeepCleanView extends FrameLayout {

    private static final long SCAN_DURATION = 3000L;

    private final ProgressBar progressBar;
    private final TextView progressText;
    private ValueAnimator scanAnimator;
    private Callback2<Boolean, UnitResult> resultCallback;
    /**
     * Only init sets this flag; before init, becoming visible does not start a scan.
     */
    private boolean ready;

    public NewDeepCleanView(Context context) {
        this(context, null);
    }

    public NewDeepCleanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_deep_clean, this);
        progressBar = findViewById(R.id.pb_deep_clean_scan);
        progressText = findViewById(R.id.tv_deep_clean_scan_progress);
    }

    public void init(Context context, LifecycleOwner lifecycleOwner, ViewModelStoreOwner viewModelStoreOwner) {
        ready = true;
        // Cancelling on ON_DESTROY goes through the cancel listener, so a destroyed page gets no
        // success callback.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && scanAnimator != null) {
                scanAnimator.cancel();
            }
        });
    }

    public void setResultCallback(Callback2<Boolean, UnitResult> callback) {
        this.resultCallback = callback;
    }

    public void startScan(Callback2<Boolean, UnitResult> callback) {
        setResultCallback(callback);
        startScanAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility, and the changedView
        // == this check ignores those calls.
        if (ready && changedView == this && visibility == VISIBLE) {
            startScanAnimation();
        }
    }

    private void startScanAnimation() {
        // A running animator is left alone, so repeated startScan calls or visibility flips do not
        // restart the progress. A finished animator is no longer started, so it is replaced, and
        // showing the view again reruns the scan.
        if (scanAnimator != null && scanAnimator.isStarted()) {
            return;
        }
        scanAnimator = ValueAnimator.ofInt(0, 100);
        scanAnimator.setDuration(SCAN_DURATION);
        scanAnimator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            progressBar.setProgress(progress);
            progressText.setText(getContext().getString(R.string.deep_clean_scan_progress_format, progress));
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag. cancel() calls onAnimationCancel and then
            // onAnimationEnd, so without this flag a cancelled scan would still report success.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback is read when the animation ends, so a setResultCallback made after
                // the start still takes effect.
                if (!canceled && resultCallback != null) {
                    resultCallback.invoke(true);
                }
            }
        });
        scanAnimator.start();
    }
}

/*
 * Runs a live wallpaper whose engine has two modes. In the picker preview it paints a background
 * bitmap and loops a Lottie animation over it. On the real home screen it paints the current
 * background plus a draggable ball showing an amount. The service creates the renderer and loads
 * the background in onCreate, and these and the drawing flag live on the service, so every engine
 * it hands out shares them. Each engine builds a SurfaceViewTemplate that borrows the engine's own
 * SurfaceHolder, draws when it becomes visible or when the ball is dragged, and opens
 * WallpaperAnimActivity when the ball is tapped.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BallRule;
import unnamed.BackgroundManager;
import unnamed.CleanTimeStore;
import unnamed.DensityHelper;
import unnamed.EventTracker3;
import unnamed.LaunchPairHolder;
import unnamed.LiveRenderer;
import unnamed.StringDecoder;

public class LiveWallpaperService extends WallpaperService {

    private static final String TAG = StringDecoder.decode("");

    private LiveRenderer renderer;

    private Bitmap background;

    /**
     * Keeps preview frames from overlapping: onAnimationFrame draws only when it can switch this
     * from false to true, and sets it back after posting.
     */
    private AtomicBoolean drawing = new AtomicBoolean(false);


    /**
     * Decodes a drawable scaled so its width becomes 52dp. The first pass reads only the bounds.
     * Setting inDensity to that width and inTargetDensity to 52dp in pixels then makes the decoder
     * scale by target over width. On a 3x screen (52dp = 156px), a 156px-wide image keeps its size
     * and a 312px-wide one is halved.
     */
    private Bitmap decodeResourceBitmap(@DrawableRes int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);

        options.inJustDecodeBounds = false;
        options.inDensity = options.outWidth;
        options.inTargetDensity = DensityHelper.dpToPx(52);
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, StringDecoder.decode(""));
        // The renderer is released by whichever comes first, onSurfaceDestroyed or onDestroy; both
        // null it, so the other one skips.
        renderer = new LiveRenderer();
        renderer.init();
        // Loaded once here; preview drawing reloads it before each frame.
        background = BackgroundManager.getInstance().loadBackground();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        LogUtils.d(TAG, StringDecoder.decode(""));
    }

    /**
     * One per wallpaper surface. It holds the ball's on-screen rectangle and the state of the
     * current gesture: where it went down, whether it began on the ball, and whether it has moved
     * far enough to count as a drag.
     */
    public class LiveEngine extends Engine {
        public Rect ballBounds = new Rect();
        private boolean destroyed = false;
        private SurfaceViewTemplate templateView;
        private final Context context;
        private float downX = 0, downY = 0;
        private boolean pressedOnBall = false;
        private boolean dragged = false;

        public LiveEngine(@NonNull Context context) {
            super();
            this.context = context;
        }

        /**
         * Releases any previous template first so its Lottie listener stops drawing before the new
         * one exists.
         */
        private void createTemplate() {
            if (templateView != null) {
                templateView.release();
                templateView = null;
            }
            templateView = new SurfaceViewTemplate(context);
        }

        /**
         * Paints a whole home-screen frame: the current background at the origin, or the system
         * wallpaper's bitmap when none is set, then the ball, then the amount label. The ball is
         * red only when the amount is at least the threshold (zero if the threshold string is
         * empty) and BallRule puts the last boot time inside its window; every other case draws
         * the blue ball.
         */
        private void drawBall(Canvas canvas) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.reset();
            Bitmap bitmap = BackgroundManager.getInstance().currentBackground();
            if (bitmap == null) {
                Drawable wallpaperDrawable = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            }
            canvas.drawBitmap(bitmap, 0, 0, null);

            Bitmap ballBitmap = decodeResourceBitmap(R.drawable.ic_blue_ball);
            LaunchPairHolder amountHolder = LaunchPairHolder.INSTANCE;
            String threshold = StringDecoder.decode("");
            int compareResult = amountHolder.getAmount().compareTo(threshold.isEmpty() ? BigDecimal.ZERO : new BigDecimal(threshold));
            if (compareResult == 1 || compareResult == 0) {
                BallRule ballRule = BallRule.INSTANCE;
                boolean ret = ballRule.isWithinWindow(CleanTimeStore.getInstance().getLastPhoneBootTime(), ballRule.getWindow());
                if (ret) {
                    ballBitmap = decodeResourceBitmap(R.drawable.ic_red_ball);
                } else {
                    ballBitmap = decodeResourceBitmap(R.drawable.ic_blue_ball);
                }
            } else {
                ballBitmap = decodeResourceBitmap(R.drawable.ic_blue_ball);
            }

            // Drawn at the ball's top-left, so changing ballBounds is all it takes to move the
            // ball.
            canvas.drawBitmap(ballBitmap, ballBounds.left, ballBounds.top, paint);

            paint.setTextSize(DensityHelper.dpToPx(14));
            String textColor = StringDecoder.decode("");
            if (!textColor.isEmpty()) {
                paint.setColor(Color.parseColor(textColor));
            }
            // The label is the amount truncated to an int plus a suffix, starting 38dp left of the
            // ball's right edge, with its baseline at the ball's vertical centre.
            canvas.drawText(amountHolder.getAmount().intValue() + StringDecoder.decode(""), ballBounds.right - DensityHelper.dpToPx(38), ballBounds.centerY(), paint);
        }

        /**
         * Hit test against ballBounds grown by touchPadding on every side. On a 3x screen the
         * padding is 24px, so a ball spanning y 1800..1956 accepts touches from y 1776 to 1980.
         */
        private boolean isTouchOnBall(MotionEvent event) {
            return event.getY() >= ballBounds.top - touchPadding && event.getY() <= ballBounds.bottom + touchPadding && event.getX() >= ballBounds.left - touchPadding && event.getX() <= ballBounds.right + touchPadding;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            createTemplate();
            // Places a 52dp square flush with the right screen edge, with its top 200dp above the
            // bottom. On a 1080x2400 screen at 3x it spans x 924..1080 and y 1800..1956.
            ballBounds = new Rect();
            ballBounds.left = ScreenUtils.getScreenWidth() - DensityHelper.dpToPx(52);
            ballBounds.top = ScreenUtils.getScreenHeight() - DensityHelper.dpToPx(200);
            ballBounds.right = ballBounds.left + DensityHelper.dpToPx(52);
            ballBounds.bottom = ballBounds.top + DensityHelper.dpToPx(52);

            // Only the real wallpaper registers the service with BackgroundManager; the picker
            // preview does not.
            if (!isPreview()) {
                BackgroundManager.getInstance().register(LiveWallpaperService.this);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Stops onVisibilityChanged and preview frames from drawing on a surface that is gone.
            destroyed = true;
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            // This is the service's shared renderer, so losing one engine's surface releases it
            // for the whole service.
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (isPreview()) {
                return;
            }

            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                // Whether this gesture can drag or tap the ball is decided once, at the down
                // position.
                pressedOnBall = isTouchOnBall(event);
            }
            if (action == MotionEvent.ACTION_MOVE) {
                if (pressedOnBall) {
                    float yDelta = event.getY() - downY;
                    int height = ballBounds.height();
                    int newY = (int) event.getY();
                    dragged = true;
                    // A move under 5dp from the down point is treated as jitter: dragged is
                    // cleared so a release still counts as a tap, and nothing is redrawn.
                    if (Math.abs(yDelta) < DensityHelper.dpToPx(5)) {
                        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        dragged = false;
                        return;
                    }

                    // Clamps the new top between a third of the screen height and 100dp above the
                    // bottom. On a 2400px-tall 3x screen that range is 800..2100, so a finger at
                    // y=500 puts the top at 800.
                    int totalheight = ScreenUtils.getScreenHeight();
                    if (newY < totalheight / 3) {
                        newY = totalheight / 3;
                    }
                    int maxTop = totalheight - DensityHelper.dpToPx(100);
                    if (newY > maxTop) {
                        newY = maxTop;
                    }
                    // Only the vertical position changes; the ball keeps its height and stays at
                    // the right edge.
                    ballBounds.top = newY;
                    ballBounds.bottom = newY + height;
                    // The home-screen mode has no animation loop, so the frame is redrawn right
                    // here; lockCanvas can return null when the surface is unavailable.
                    SurfaceHolder surfaceHolder = getSurfaceHolder();
                    if (surfaceHolder != null) {
                        Canvas canvas = surfaceHolder.lockCanvas();
                        if (canvas != null) {
                            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + ballBounds.toString());
                            drawBall(canvas);
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                            }
                        }
                    }
                    event.getX();
                }


            }

            if (action == MotionEvent.ACTION_UP) {
                // A release counts as a tap only if it lands on the ball and no move past the 5dp
                // threshold happened since the down.
                if (isTouchOnBall(event) && !dragged) {
                    LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventTracker3.track(StringDecoder.decode(""));
                    Intent intent = new Intent(getApplicationContext(), WallpaperAnimActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passes the ball's centre Y minus 52dp, which is 26dp above its top. With top
                    // 1800 on a 3x screen, that is 1878 - 156 = 1722.
                    intent.putExtra(StringDecoder.decode(""), Float.valueOf(ballBounds.centerY()).floatValue() - DensityHelper.dpToPx(52));
                    try {
                        Context appContext = getApplicationContext();
                        // Launches through a PendingIntent with request code 100099, wrapped by
                        // analytics hooks. If creating or sending it throws, the activity is
                        // started directly instead.
                        PushAutoTrackHelper.hookIntentGetActivity(appContext, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pi = PendingIntent.getActivity(appContext, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        PushAutoTrackHelper.hookPendingIntentGetActivity(pi, appContext, 100099, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                        pi.send();
                    } catch (Exception e) {
                        getApplicationContext().startActivity(intent);
                    }
                }
                // Cleared on every release so the next down starts fresh.
                pressedOnBall = false;

                dragged = false;
            }
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + visible);

            // Each time the surface becomes visible the template redraws once: background plus a
            // new Lottie animation in preview, or the ball frame on the home screen.
            if (templateView != null && visible && !destroyed) {
                templateView.drawOnSurface();
            }

            // The renderer is paused and resumed only in preview mode.
            if (isPreview()) {
                if (renderer != null) {
                    if (visible) {
                        renderer.resume();
                    } else {
                        renderer.pause();
                    }
                }
            }
        }

        /**
         * Never attached to a window. It serves as a drawing helper whose getHolder returns the
         * engine's holder, and as the Lottie drawable's callback.
         */
        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {
            private SurfaceHolder holder;
            private LottieDrawable lottieDrawable;
            private Canvas canvas;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            /**
             * Expects canvas to be locked already by drawOnSurface. It builds a looping Lottie
             * drawable (repeat count -1) of 260x359dp from an asset loaded synchronously. It draws
             * the first frame offset 55dp right and 80dp down, then starts the animation; each
             * later frame goes through onAnimationFrame.
             */
            private void startAnimation() {
                canvas.save();
                canvas.translate(DensityHelper.dpToPx(55), DensityHelper.dpToPx(80));

                lottieDrawable = new LottieDrawable();

                lottieDrawable.enableMergePathsForKitKatAndAbove(true);
                lottieDrawable.setCallback(this);
                lottieDrawable.setImagesAssetsFolder(StringDecoder.decode(""));
                lottieDrawable.setBounds(0, 0, DensityHelper.dpToPx(260), DensityHelper.dpToPx(359));
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
                lottieDrawable.setComposition(result.getValue());
                lottieDrawable.setRepeatCount(-1);
                // Captured in a local so every frame listener uses the holder from this draw.
                SurfaceHolder holder = this.holder;
                lottieDrawable.addAnimatorUpdateListener((animator) -> {
                    onAnimationFrame(holder, animator);
                });
                lottieDrawable.draw(canvas);
                canvas.restore();
                lottieDrawable.start();
            }

            private void drawBackground() {
                background = BackgroundManager.getInstance().loadBackground();
                canvas.drawBitmap(background, 0, 0, null);
            }

            /**
             * Called on each animation tick. It draws only in preview, while visible and not
             * destroyed, and when no other frame is in progress. It reloads the background and
             * redraws the Lottie frame at the same 55dp/80dp offset.
             */
            private void onAnimationFrame(SurfaceHolder holder, ValueAnimator animator) {
                if (isPreview() && LiveEngine.this.isVisible() && !destroyed
                        && drawing.compareAndSet(false, true)) {
                    try {
                        holder.lockCanvas();
                        background = BackgroundManager.getInstance().loadBackground();
                        canvas.drawBitmap(background, 0, 0, null);
                        canvas.save();
                        canvas.translate(DensityHelper.dpToPx(55), DensityHelper.dpToPx(80));
                        lottieDrawable.draw(canvas);
                        canvas.restore();
                        holder.unlockCanvasAndPost(canvas);
                        drawing.set(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * Registers this template as a holder callback, locks the canvas and draws one frame
             * for the current mode.
             */
            public void drawOnSurface() {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                try {
                    holder = getHolder();
                    holder.addCallback(this);
                    canvas = holder.lockCanvas();
                    if (isPreview()) {
                        LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
                        drawBackground();
                        startAnimation();
                    }

                    if (!isPreview()) {
                        drawBall(canvas);
                    }
                } catch (Exception e) {
                    // the canvas is still released below
                } finally {
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            /**
             * Stops and drops the Lottie animation so its update listener no longer draws;
             * createTemplate calls this before replacing the template.
             */
            public void release() {
                super.onDetachedFromWindow();
                if (lottieDrawable != null) {
                    lottieDrawable.removeAllAnimatorListeners();
                    lottieDrawable.cancelAnimation();
                    lottieDrawable = null;
                }
            }

            @Override
            public SurfaceHolder getHolder() {
                return LiveEngine.this.getSurfaceHolder();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            /**
             * Same teardown as release, run when the engine's surface goes away, because
             * drawOnSurface registered this as a holder callback.
             */
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (lottieDrawable != null) {
                    lottieDrawable.removeAllAnimatorListeners();
                    lottieDrawable.cancelAnimation();
                    lottieDrawable = null;
                }

            }
        }

    }

    /**
     * Extra margin in pixels around ballBounds for hit tests, computed once when the class loads.
     */
    public static final int touchPadding = DensityHelper.dpToPx(8);
}

package com.lorvaria.cleaner.module.home.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.BackgroundManager;
import unnamed.CleanTimeStore;
import unnamed.RouterFacade;

/**
 * Job 21: the live wallpaper. The entry ("/boost/OptimizationEngineActivity") asks the system to set
 * LiveWallpaperService; the engine draws the wallpaper with the ball in the colour BallRule gives for the last boost
 * time; a tap on the ball opens WallpaperAnimActivity, which moves on to the boost screen after 2.5 s.
 * Robolectric gives a wallpaper engine no surface (lockCanvas fails), so the engine's drawing path (drawBall) is
 * driven on a bitmap canvas, and the engine is given the host's "not a preview" state the system would hand it.
 * Robolectric's WallpaperManager cannot load on SDK 35 (its shadow names android.app.wallpaper.WallpaperDescription,
 * an SDK 36 class), so the system wallpaper cannot be read here: the background is handed to BackgroundManager first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobTest {

    private static final int BLUE = Color.rgb(0x2F, 0x7C, 0xF6);
    private static final int RED = Color.rgb(0xF2, 0x4A, 0x4A);

    @Test
    public void wallpaperEntryAsksToSetTheLiveWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        // the permissions the entry asks for (their names are hidden, so blank) are granted on the shadow device
        shadowOf(app).grantPermissions("");
        RouterFacade.getInstance().build("/boost/OptimizationEngineActivity").navigation(app);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opened nothing", started);
        assertEquals(OptimizationEngineActivity.class.getName(), started.getComponent().getClassName());

        Activity entry = Robolectric.buildActivity(OptimizationEngineActivity.class, started).setup().get();
        idle(100);
        Intent request = shadowOf(entry).getNextStartedActivityForResult().intent;
        ComponentName service = request.getParcelableExtra("");
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
    }

    @Test
    public void ballColourFollowsTheLastBoostAndATapMovesOnToBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        giveBackground(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveEngine engine = (LiveWallpaperService.LiveEngine) service.onCreateEngine();
        giveHostState(engine);
        engine.onCreate(engine.getSurfaceHolder());
        engine.ballBounds = new Rect(100, 100, 152, 152);

        CleanTimeStore.getInstance().setLastPhoneBootTime(0L);
        assertEquals(BLUE, ballPixel(engine));
        CleanTimeStore.getInstance().setLastPhoneBootTime(System.currentTimeMillis());
        assertEquals(RED, ballPixel(engine));

        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 126, 126));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 126, 126));
        Intent anim = null;
        for (int i = 0; i < 100 && anim == null; i++) {
            idle(10);
            anim = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the tap opened nothing", anim);
        assertEquals(WallpaperAnimActivity.class.getName(), anim.getComponent().getClassName());

        Activity animActivity = Robolectric.buildActivity(WallpaperAnimActivity.class, anim).setup().get();
        idle(2600);
        Intent boost = shadowOf(animActivity).getNextStartedActivity();
        assertNotNull("WallpaperAnimActivity did not move on", boost);
        assertEquals(NewQuickenActivity.class.getName(), boost.getComponent().getClassName());
        assertTrue(animActivity.isFinishing());
    }

    /** Draws a frame through the engine's drawing path and reads the middle of the lower half of the ball. */
    private static int ballPixel(LiveWallpaperService.LiveEngine engine) throws Exception {
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Method drawBall = LiveWallpaperService.LiveEngine.class.getDeclaredMethod("drawBall", Canvas.class);
        drawBall.setAccessible(true);
        drawBall.invoke(engine, new Canvas(frame));
        int pixel = frame.getPixel(126, 140);
        return Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
    }

    /** The system wallpaper BackgroundManager would read: handed in as already loaded. */
    private static void giveBackground(Bitmap background) throws Exception {
        Field field = BackgroundManager.class.getDeclaredField("background");
        field.setAccessible(true);
        field.set(BackgroundManager.getInstance(), background);
    }

    /** The system attaches an engine to its wrapper, which says whether it runs as a preview; here: not a preview. */
    private static void giveHostState(WallpaperService.Engine engine) throws Exception {
        Field wrapperField = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
        wrapperField.setAccessible(true);
        Class<?> wrapperType = wrapperField.getType();
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperType);
        Field preview = wrapperType.getDeclaredField("mIsPreview");
        preview.setAccessible(true);
        preview.setBoolean(wrapper, false);
        wrapperField.set(engine, wrapper);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

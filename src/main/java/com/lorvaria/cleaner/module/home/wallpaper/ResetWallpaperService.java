package com.lorvaria.cleaner.module.home.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.lorvaria.cleaner.R;

import java.io.File;

import unnamed.AppContextHolder;
import unnamed.EventReporter;
import unnamed.FeatureSwitch;
import unnamed.FileUtils;
import unnamed.WallpaperUtils;
import unnamed.WallpaperController;
import unnamed.ThreadUtils3;
import unnamed.StringDecoder;

/**
 * description: 动态壁纸服务
 */
public class ResetWallpaperService extends WallpaperService {


    private WallpaperController wallpaperLoader;


    private String cachePath;

    private Bitmap wallpaperBitmap;

    private boolean useePng;


    private void saveWallpaperBitmap(){
        FileUtils.saveBitmap(wallpaperBitmap, getCachePath(), useePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    public String getCachePath() {

        if(cachePath == null) {
            File cacheFolder = getExternalCacheDir();
            if (cacheFolder == null)
                cacheFolder = getCacheDir();

            File folder = new File(cacheFolder, StringDecoder.decode(""));
            if (!folder.exists()) {
                folder.mkdir();
            }

            cachePath = folder.getAbsolutePath() + StringDecoder.decode("") + StringDecoder.decode(useePng ? "" : "");
        }

        return cachePath;

    }


    public void loadWallpaper(){
        Drawable drawable = WallpaperManager.getInstance(AppContextHolder.getContext()).getDrawable();
        if(drawable instanceof BitmapDrawable){
            wallpaperBitmap = ((BitmapDrawable) drawable).getBitmap();
            useePng = drawable.getAlpha() != 0xff;

            ThreadUtils3.runInBackground(()-> saveWallpaperBitmap());
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        loadWallpaper();
        if(!FeatureSwitch.isRestricted(this)){
            wallpaperLoader = new WallpaperController();
            wallpaperLoader.start();
        }

        EventReporter.reportEvent(StringDecoder.decode(""));

    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(wallpaperLoader != null){
            wallpaperLoader.release();
            wallpaperLoader = null;
        }
    }

    public class WallpaperEngine extends Engine {

        private boolean visible = false;
        private boolean surfaceReady = false;
        private int canvasWidth;
        private int canvasHeight;
        private boolean drawing;

        private WallpaperEngine() {
            super();
        }

        private void drawFrame() {

            if (visible && surfaceReady) {
                try {
                    final SurfaceHolder holder = getSurfaceHolder();
                    final Canvas canvas = holder.lockCanvas();
                    if (canvas == null)
                        return;

                    if (canvasWidth == 0)
                        canvasWidth = canvas.getWidth();

                    if (canvasHeight == 0)
                        canvasHeight = canvas.getHeight();

                    if (!drawing) {
                        drawing = true;
                        ThreadUtils3.runInBackground(()-> drawWallpaper(canvas, holder));
                    }

                } catch (Exception e) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                }
            }

        }

        private Bitmap loadBitmap(int width, int height){

            Bitmap bitmap = null;

            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.IMMEDIATE)
                    .optionalCenterCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);


            if(isPreview()){
                FutureTarget<Bitmap> bitmapFutureTarget = Glide
                        .with(ResetWallpaperService.this.getApplicationContext())
                        .asBitmap()
                        .load(R.drawable.bg_wall_preview_1)
                        .apply(requestOptions)
                        .submit(width, height);
                try {
                    bitmap = bitmapFutureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



            if(bitmap == null){
                FutureTarget<Bitmap> bitmapFutureTarget = Glide
                        .with(ResetWallpaperService.this.getApplicationContext())
                        .asBitmap()
                        .load(new File(getCachePath()))
                        .apply(requestOptions)
                        .submit(width, height);
                try {
                    bitmap = bitmapFutureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if(bitmap == null && wallpaperBitmap != null){
                bitmap = wallpaperBitmap;
            }

            if(bitmap == null){
                loadWallpaper();
            }

            return bitmap;
        }

        private void drawWallpaper(Canvas canvas, SurfaceHolder holder){


            Bitmap bitmap = loadBitmap(canvasWidth, canvasHeight);


            if(bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, new Paint());
            }else{
                canvas.drawColor(Color.BLACK);
            }


            ThreadUtils3.runOnMainThread(()-> releaseCanvas(holder, canvas));

        }

        private void releaseCanvas(SurfaceHolder holder, Canvas canvas) {
            if (surfaceReady){
                holder.unlockCanvasAndPost(canvas);
            }
            drawing = false;
        }


        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceReady = true;

            if(isPreview()){
                EventReporter.reportEventWithSource(StringDecoder.decode(""), WallpaperUtils.wallpaperAction);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceReady = false;
            if(wallpaperLoader != null){
                wallpaperLoader.release();
                wallpaperLoader = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            drawFrame();
            if(isPreview() && wallpaperLoader != null){
                if(visible){
                    wallpaperLoader.resume();
                }else {
                    wallpaperLoader.pause();
                }
            }

        }
    }
}

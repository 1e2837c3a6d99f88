/*
 * Static Android image helpers with no shared state: composing drawables into new bitmaps,
 * scaling, cropping, rounding and rotating bitmaps, drawing into a rectangle in tile, stretch or
 * center mode, decoding files with downsampling and EXIF rotation, and resolving a content Uri to
 * a file path. drawDrawable dispatches to the three bitmap draw modes. decodeRotatedBitmap chains
 * getExifRotation, decodeSampledBitmap and rotateBitmap. getPathFromUri hands off to
 * getPathFromUriKitKat, which picks a branch with the authority checks and reads from providers
 * through queryColumn. The bitmap draw helpers save and restore the canvas around their
 * transforms.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.obraren.sceneadsdk.utils.PxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * show image util
 */
public class  ImageUtils2 {
  
  /**
   * Mode values for drawDrawable, whose switch matches the literals 0, 1 and 2, so these constants
   * must keep these values.
   */
  public static final int MODE_TILE = 0;
  
  public static final int MODE_STRETCH = 1;
  
  public static final int MODE_CENTER = 2;
  private static final String TAG = StringDecoder.decode("");
  /**
   * Both drawables are drawn at their intrinsic sizes, which must be positive for createBitmap.
   * The mark's top-right corner sits 5 dp in from the base's top-right corner: a base 200 px wide,
   * a mark 40 px wide and 5 dp = 10 px give a translate of (150, 10). save/restore stops the
   * translate from applying to anything drawn later. setTargetDensity ties the result's scaling to
   * the screen's display metrics.
   */
  public static Drawable addWatermark(Context paramContext, Drawable paramDrawable1, Drawable paramDrawable2)
  {
    int i = paramDrawable1.getIntrinsicHeight();
    int j = paramDrawable1.getIntrinsicWidth();
    Bitmap bitmap = Bitmap.createBitmap(j, i, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    int k = paramDrawable2.getIntrinsicHeight();
    int m = paramDrawable2.getIntrinsicWidth();
    paramDrawable1.setBounds(0, 0, j, i);
    paramDrawable1.draw(canvas);
    canvas.save();
    canvas.translate(j - m - PxUtils.dip2px(5.0F), PxUtils
        .dip2px(5.0F));
    paramDrawable2.setBounds(0, 0, m, k);
    paramDrawable2.draw(canvas);
    canvas.restore();
    BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
    bitmapdrawable.setTargetDensity(
        paramContext.getResources().getDisplayMetrics());
    return bitmapdrawable;
  }
  
  /**
   * convert Bitmap to byte[]
   * */
  public static byte[] toPngBytes(Bitmap bitmap) {
    ByteArrayOutputStream baos=null;
    byte[] result=null;
    try {
      baos=new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
      result=baos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (baos!= null) {
        try {
          baos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  /**
   * Maps a source of size i by j onto the box (l, i1)-(j1, k1): scale first, then translate to the
   * box origin, each axis enlarged by 1%. Example: i=100, j=50 and box (10,20)-(210,120) give
   * scale (2.02, 2.02) followed by translate (10, 20).
   */
  public static void setFitMatrix(Matrix matrix, int i, int j, int l, int i1, int j1, int k1)
  {
    matrix.setTranslate(l, i1);
    matrix.preScale((float)((j1 - l) * 1.01D / i), (float)((k1 - i1) * 1.01D / j));
  }
  /**
   * Multiplies both sides by the factor and truncates, so 0.5 turns 101x50 into 50x25. getWidth
   * runs before the null check in scaleBitmapTo, so the bitmap must not be null here.
   */
  public static Bitmap scaleBitmap(Bitmap paramBitmap, float paramFloat)
  {
    return scaleBitmapTo(paramBitmap, (int)(paramBitmap.getWidth() * paramFloat), 
        (int)(paramBitmap.getHeight() * paramFloat));
  }

  /**
   * Returns the same instance when the size already matches, so callers must not recycle the input
   * thinking they hold a copy. Otherwise it returns a filtered scaled copy; out-of-memory or any
   * other exception, such as a non-positive size, is logged and gives null.
   */
  public static Bitmap scaleBitmapTo(Bitmap paramBitmap, int n, int m){
    if(paramBitmap==null){
      Log.i(TAG, StringDecoder.decode(""));
      return null;
    }
    if(n!=paramBitmap.getWidth()||m!=paramBitmap.getHeight()){
      try {
        return Bitmap.createScaledBitmap(paramBitmap, n, m, true);
      }catch (OutOfMemoryError e) {
        Log.i(TAG, StringDecoder.decode(""));
        return null;
      }catch (Exception e) {
        Log.i(TAG, StringDecoder.decode(""));
        return null;
      }
    }
    return paramBitmap;
  }
  
  /**
   * Works like addWatermark, but the second drawable goes at the top-left corner with no offset,
   * so no canvas transform is needed.
   */
  public static Drawable overlayDrawables(Context context, Drawable firstDrawable, Drawable secondDrawable)
  {
    int i = firstDrawable.getIntrinsicHeight();
    int j = firstDrawable.getIntrinsicWidth();
    Bitmap bitmap = Bitmap.createBitmap(j, i, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    int k = secondDrawable.getIntrinsicHeight();
    int m = secondDrawable.getIntrinsicWidth();
    firstDrawable.setBounds(0, 0, j, i);
    firstDrawable.draw(canvas);
    secondDrawable.setBounds(0, 0, m, k);
    secondDrawable.draw(canvas);
    BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
    bitmapdrawable.setTargetDensity(context.getResources().getDisplayMetrics());
    return bitmapdrawable;
  }

  /**
   * Centers the bitmap in the rect at natural size when it fits on both axes, and otherwise
   * shrinks it uniformly to fit inside; it never enlarges. The cross-multiplied test compares
   * aspect ratios without division. Example: 400x100 in 200x200 gives 20000 > 80000 false, so
   * scale2 = 0.5 and the bitmap is drawn 200x50 at (l, t+75).
   */
  public static void drawBitmapCenter(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b,
      Paint paint)
  {
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int rectWidth = r - l;
    int rectHeight = b - t;
    canvas.save();
    if ((bitmapWidth <= rectWidth) && (bitmapHeight <= rectHeight)) {
      canvas.translate(l + (rectWidth - bitmapWidth) / 2, t + (rectHeight - bitmapHeight) / 2);
    } else if (rectWidth * bitmapHeight > rectHeight * bitmapWidth) {
      float scale = rectHeight / (float) bitmapHeight;
      canvas.translate(l + (rectWidth - (int)(bitmapWidth * scale)) / 2,
          t + (rectHeight - (int)(bitmapHeight * scale)) / 2);
      canvas.scale(scale, scale);
    } else {
      float scale2 = rectWidth / (float) bitmapWidth;
      canvas.translate(l + (rectWidth - (int)(bitmapWidth * scale2)) / 2,
          t + (rectHeight - (int)(bitmapHeight * scale2)) / 2);
      canvas.scale(scale2, scale2);
    }
    canvas.drawBitmap(bitmap, 0, 0, paint);
    canvas.restore();
  }

  /**
   * Scales uniformly so the bitmap covers the whole rect, enlarging if needed, and centers it.
   * Example: 400x100 in 200x200 gives 20000 < 80000, so scale = 2; the 800x200 image is translated
   * to (l-300, t) and only its middle 200 columns show.
   */
  public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b,
      Paint paint)
  {
    if (bitmap == null) {
      return;
    }
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int rectWidth = r - l;
    int rectHeight = b - t;
    canvas.save();
    // The clip is set after save so that restore removes it as well.
    canvas.clipRect(l, t, r, b);
    if (rectWidth * bitmapHeight < rectHeight * bitmapWidth) {
      float scale = rectHeight / (float) bitmapHeight;
      canvas.translate(l + (rectWidth - (int)(bitmapWidth * scale)) / 2,
          t + (rectHeight - (int)(bitmapHeight * scale)) / 2);
      canvas.scale(scale, scale);
    } else {
      float scale2 = rectWidth / (float) bitmapWidth;
      canvas.translate(l + (rectWidth - (int)(bitmapWidth * scale2)) / 2,
          t + (rectHeight - (int)(bitmapHeight * scale2)) / 2);
      canvas.scale(scale2, scale2);
    }
    canvas.drawBitmap(bitmap, 0, 0, paint);
    canvas.restore();
  }

  /**
   * A null or recycled bitmap, or an unknown mode, draws nothing. Nine-patch drawables ignore the
   * mode and stretch to the rect by their own patches, and their bounds are changed as a side
   * effect. Other Drawable types are not drawn.
   */
  public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int l, int t, int r, int b, Paint paint)
  {
    if ((drawable instanceof BitmapDrawable))
    {
      Bitmap c = ((BitmapDrawable)drawable).getBitmap();
      if ((c == null) || (c.isRecycled()))
      {
        return;
      }

      switch (mode) {
      default:
        break;
      case 2:
        drawBitmapCenter(canvas, c, l, t, r, b, paint);
        break;
      case 0:
        drawBitmapTile(canvas, c, l, t, r, b, paint);
        break;
      case 1:
        drawBitmapStretch(canvas, c, l, t, r, b, paint);
      }

    }
    else if ((drawable instanceof NinePatchDrawable)) {
      drawable.setBounds(l, t, r, b);
      drawable.draw(canvas);
    }
  }

  /**
   * Each axis is scaled on its own, so the aspect ratio is not kept: 50x20 into a 100x100 rect
   * scales by (2, 5).
   */
  public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint)
  {
    float scaleX = (float) (r - l) / bitmap.getWidth();
    float scaleY = (float) (b - t) / bitmap.getHeight();

    canvas.save();
    canvas.translate(l, t);
    canvas.scale(scaleX, scaleY);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    canvas.restore();
  }

  /**
   * Falls back to stretching when the bitmap is larger than the rect on either axis.
   */
  public static void drawBitmapTile(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint)
  {
    if ((bitmap.getWidth() > r - l) || (bitmap.getHeight() > b - t)) {
      drawBitmapStretch(canvas, bitmap, l, t, r, b, paint);
      return;
    }

    // The rect is built at the origin and the canvas translated, so the repeating shader starts
    // its tiles at (l, t) rather than at the canvas origin.
    Rect rect = new Rect(0, 0, r - l, b - t);
    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    // The caller's shader is kept and put back afterwards, so the shared Paint ends as it began.
    Shader localShader = paint.getShader();
    paint.setShader(shader);
    canvas.save();
    canvas.translate(l, t);
    canvas.drawRect(rect, paint);
    paint.setShader(localShader);
    canvas.restore();
  }
  
  // Reads a single column of the first row returned for this Uri.
  public static String queryColumn(Context context, Uri uri,
      String selection, String[] selectionArgs) {
    StringDecoder.decode("");
    Cursor cursor = null;
    final String[] projection = { StringDecoder.decode("") };

    // Returns null when the query gives no cursor or no rows. getColumnIndexOrThrow throws if the
    // column is absent. finally closes the cursor on every path, including the early return.
    try {
      cursor = context.getContentResolver().query(uri, projection, selection,
          selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
        return cursor.getString(index);
      }
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return null;
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static String getPathFromUriKitKat(final Context context, final Uri uri) {

    // The runtime check keeps DocumentsContract, added in API 19, from being called on older
    // systems when this public method is used directly.
    final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    // DocumentProvider
    if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
      // The document id is split on a fixed delimiter; when its first part matches a fixed type,
      // the path is the external storage directory plus a separator plus the second part. A type
      // that does not match falls through to null.
      if (isExternalStorageDocument(uri)) {
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(StringDecoder.decode(""));
        final String type = split[0];

        if (StringDecoder.decode("").equalsIgnoreCase(type)) {
          return Environment.getExternalStorageDirectory() + StringDecoder.decode("")
              + split[1];
        }
      }
      else if (isDownloadsDocument(uri)) {

        // The document id is appended as a numeric id to a fixed content Uri; a non-numeric id
        // makes Long.valueOf throw NumberFormatException.
        final String id = DocumentsContract.getDocumentId(uri);
        final Uri contentUri = ContentUris.withAppendedId(
            Uri.parse(StringDecoder.decode("")),
            Long.valueOf(id));

        return queryColumn(context, contentUri, null, null);
      }
      else if (isMediaDocument(uri)) {
        // The first part of the id selects the images, video or audio table. The second part
        // becomes the single selection argument for the query.
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(StringDecoder.decode(""));
        final String type = split[0];

        Uri contentUri = null;
        if (StringDecoder.decode("").equals(type)) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (StringDecoder.decode("").equals(type)) {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (StringDecoder.decode("").equals(type)) {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        StringDecoder.decode("");
        final String[] selectionArgs = new String[] {
            split[1]
        };

        return queryColumn(context, contentUri, StringDecoder.decode(""), selectionArgs);
      }
    }
    else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

      if (hasPathAsLastSegment(uri))
        return uri.getLastPathSegment();

      return queryColumn(context, uri, null, null);
    }
    else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
      // For the second matched scheme, the Uri's own path is returned unchanged.
      return uri.getPath();
    }

    return null;
  }

  public static String getPathFromUri(Context context, Uri uri) {

    // From API 19 up, all resolution goes to getPathFromUriKitKat, and the code below runs only on
    // older systems.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
      return getPathFromUriKitKat(context, uri);
    }

    String paths = null;
    if (uri != null) {
      String uriString = uri.toString();
      // The first 10 characters of the Uri text are skipped, and null is returned when the rest
      // starts with a fixed prefix.
      if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(""))) {
        return null;
      }
    }
    String[] filepath = { StringDecoder.decode("") };
    // Reads one column from the first row and closes the cursor after reading. A null cursor gives
    // null.
    Cursor c = context.getContentResolver().query(uri, filepath,
        null, null, null);
    if (c != null) {
      c.moveToFirst();

      int columnIndex = c.getColumnIndex(filepath[0]);
      String picturePath = c.getString(columnIndex);
      c.close();
      paths = picturePath;
    }
    return paths;
  }

  /**
   * return Round Bitmap
   */
  public static Bitmap getRoundedBitmap(final Bitmap bitmap, final float roundPixels)
  {
    if (bitmap == null) {
      return null;
    }
    final Bitmap roundedBitmap = Bitmap.createBitmap(
        bitmap.getWidth(),
        bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);

    final Canvas canvas = new Canvas(roundedBitmap);
    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    final RectF rectF = new RectF(rect);

    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return roundedBitmap;
  }
  
  // output cropped bitmap to round
  public static Bitmap getRoundedCroppedBitmap(final Bitmap bitmap, final float r, final int dw, final int dh)
  {
    if (bitmap == null) {
      return bitmap;
    }
    final int width = bitmap.getWidth();
    final int height = bitmap.getHeight();

    Rect src = new Rect(0, 0, width, height);

    if ((width != dw) || (height != dh))
    {
      final float scaleWidth = ((float)dh) / height;
      float scale = scaleWidth;
      if( ((float) width) * scaleWidth < dw ){
        float scaleHeight = ((float) dw) / width;
        scale = scaleHeight;
      }

      if( ((float) width) * scale - dw > 0 
          || ((float) height) * scale - dh > 0) {
        final int x = ((float) width) - ((float) dw) / scale > 0 ? ( (int) ( ((float) width) - ((float) dw) / scale))/2 : 0;
        final int y = ((float) height) - ((float) dh) / scale > 0 ?( (int) ( ((float) height) - ((float) dh) / scale))/2 : 0;
        src.set(x, y, width - x, height - y);
      }
    }
    
    final Bitmap roundedBitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
    
    final Canvas canvas = new Canvas(roundedBitmap);
    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
    final RectF rectF = new RectF(rect);

    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectF, r, r, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, src, rect, paint);

    return roundedBitmap;
  }
  
  /**
   * @param uri
   *            The Uri to check
   * @return Whether the Uri authority matches
   */
  public static boolean isExternalStorageDocument(Uri uri) {
    // Compares the Uri authority with a fixed string. A null authority gives false.
    return StringDecoder.decode("").equals(uri.getAuthority());
  }

  /**
   * @param uri
   *            The Uri to check
   * @return Whether the Uri authority matches
   */
  public static boolean isDownloadsDocument(Uri uri) {
    return StringDecoder.decode("").equals(uri.getAuthority());
  }

  /**
   * @param uri
   *            The Uri to check
   * @return Whether the Uri authority matches
   */
  public static boolean isMediaDocument(Uri uri) {
    return StringDecoder.decode("").equals(uri.getAuthority());
  }

  /**
   * @param uri
   *            The Uri to check
   * @return Whether the Uri authority matches
   */
  public static boolean hasPathAsLastSegment(Uri uri) {
    // When this matches for a non-document Uri, getPathFromUriKitKat returns the last path segment
    // as the path.
    return StringDecoder.decode("").equals(uri.getAuthority());
  }

  /**
   * Rotate the bitmap by specificed degru
   */
  public static Bitmap rotateBitmap(final int degru, final Bitmap srcbitmap) {

    Matrix matrix = new Matrix();
    matrix.postRotate(degru);

    return Bitmap.createBitmap(srcbitmap, 0, 0, srcbitmap.getWidth(),
        srcbitmap.getHeight(), matrix, true);
  }

  /**
   * decode image and resize by the reqWidth and reqHeight then rotate the
   * bitmap
   */
  public static Bitmap decodeRotatedBitmap(final String file, final int reqWidth, final int reqHeight){

    // The EXIF rotation is applied after decoding, so reqWidth and reqHeight are compared against
    // the stored, unrotated sizes. If decoding yields null, rotateBitmap throws, and the catch
    // turns that into null.
    try {
      final int roatation = getExifRotation(file);
      final Bitmap bitmap = decodeSampledBitmap(file, reqWidth, reqHeight);

      return roatation == 0 ? bitmap : rotateBitmap(roatation, bitmap);
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Decodes the file with a power-of-two sample size so that the result is
   * not much larger than reqWidth x reqHeight.
   */
  public static Bitmap decodeSampledBitmap(final String file, final int reqWidth, final int reqHeight) {
    try
    {
      final File imageFile = new File(file);

      // First decode with inJustDecodeBounds=true to check dimensions
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // The bounds-only pass fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(new FileInputStream(imageFile), null, options);

      //Calculate inSampleSize
      int inSampleSize = 1;

      // Doubles the sample size while halving once more still leaves both sides at least the
      // requested size. Example: 4000x3000 with a request of 1000x700 goes 1 to 2 to 4, then stops
      // because 4000/4/2 = 500 < 1000, giving about 1000x750.
      while(reqWidth <= options.outWidth / inSampleSize / 2 
          && reqHeight <= options.outHeight / inSampleSize / 2){
        inSampleSize *= 2;
      }

      //Decode bitmap with inSampleSize set
      final BitmapFactory.Options options2 = new BitmapFactory.Options();
      options2.inSampleSize = inSampleSize;
      final Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(imageFile), null, options2);

      return bitmap;

    } catch (final FileNotFoundException e) {
      // Only a missing file is caught, and it gives null.
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Scale the image to fit required width and height
   */
  public static Bitmap cropToFit(final Bitmap bitmap, final int dw, final int dh)
  {
    if(null == bitmap) {
      return bitmap;
    }

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    if ((width == dw) && (height == dh)) {
      return bitmap;
    }

    Matrix m = new Matrix();
    Bitmap scaleBitmap = null;

    int x = 0, y = 0;
    final float scaleHeight = ((float) dh) / height;
    float scale = scaleHeight;
    if (((float) width) * scaleHeight < dw) {
      final float scaleWidth = ((float) dw) / width;
      scale = scaleWidth;
    }
    m.postScale(scale, scale);

    if (((float) width) * scale - dw > 0 
        || ((float) height) * scale - dh > 0) {
      // x and y are still 0 here, so the scaled copy covers the whole source, and the crop offsets
      // are then measured in scaled pixels.
      scaleBitmap = Bitmap.createBitmap(bitmap, x, y, width, height, m,
          true);
      x = ((float) width) * scale - dw > 0 ? ((int) (((float) width)
          * scale - dw)) / 2 : 0;
      y = ((float) height) * scale - dh > 0 ? ((int) (((float) height)
          * scale - dh)) / 2 : 0;

      return Bitmap.createBitmap(scaleBitmap, x, y, dw, dh);
    }

    // When neither side overflows, the scaled bitmap is returned whole.
    return Bitmap.createBitmap(bitmap, x, y, width, height, m, true);
  }

  /**
   * Reads the EXIF orientation of the file as a rotation in degrees.
   */
  public static int getExifRotation(final String file) {
    int rotate = 0;
    try {

      final String attribute = StringDecoder.decode("");
      int orientation = 1;
      final ExifInterface exif = new ExifInterface(file);
      orientation = exif.getAttributeInt(attribute, 1);

      switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        rotate = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        rotate = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        rotate = 270;
        break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    Log.e(StringDecoder.decode(""), StringDecoder.decode("")+rotate);
    return rotate;
  }

}

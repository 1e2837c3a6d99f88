/*
 * Static entry point that forwards each call to Glide so that callers get GlideRequests instead of
 * a plain request manager. Each with* method picks the Glide.with overload for the lifecycle owner
 * it is given and casts the result. That cast throws ClassCastException unless the returned object
 * really is a GlideRequests. The init and tearDown methods replace or reset the process-wide Glide
 * singleton and are marked for tests only.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
  private GlideHelper() {}

  @NonNull
  public static GlideRequests withContext(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @SuppressLint({ "VisibleForTests" })
  @VisibleForTesting
  public static void initGlideLegacy(Glide glide) {
    // Installs an already built Glide instance as the singleton, unlike initGlide, which builds
    // the instance from a GlideBuilder.
    Glide.init(glide);
  }

  @SuppressLint({ "VisibleForTests" })
  @VisibleForTesting
  public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint({ "VisibleForTests" })
  @VisibleForTesting
  public static void tearDownGlide() {
    // After tearDown, the next Glide.get or Glide.with call builds a fresh singleton.
    Glide.tearDown();
  }

  @NonNull
  public static GlideRequests withActivity(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests withFragment(@NonNull Fragment fragment) {
    // Takes the framework Fragment, which is deprecated; withSupportFragment takes the androidx
    // one.
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withView(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  @NonNull
  public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}

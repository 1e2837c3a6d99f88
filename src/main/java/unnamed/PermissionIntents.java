/*
 * Builds intents that open system settings screens for permissions. Each specific builder creates
 * its dedicated Settings action only when the matching PermissionChecks level test passes, then
 * uses canResolve to check that some activity handles it. If either step fails, it returns
 * appDetailsIntent instead, so these builders always give a non-null intent. intentForPermissions
 * chooses one builder from the permission list it is given.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Intent creation and management helper.
 */
public final class PermissionIntents {

  public static Intent permissionOverlayIntent(Context context) {
    Intent overlayIntent = null;
    if (PermissionChecks.isAndroid6()) {
      overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
      // The package URI is attached only when isAndroid11() is false; from that level on the
      // overlay action goes out without data.
      if (!PermissionChecks.isAndroid11()) {
        overlayIntent.setData(packageUri(context));
      }
    }
    // Covers both the case where isAndroid6() was false and no intent was built, and a device with
    // no activity for the action.
    if (overlayIntent == null || !canResolve(context, overlayIntent)) {
      overlayIntent = appDetailsIntent(context);
    }
    return overlayIntent;
  }

  public static Intent unknownSourcesIntent(Context context) {
    Intent installIntent = null;
    if (PermissionChecks.isAndroid8()) {
      installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
      installIntent.setData(packageUri(context));
    }
    if (installIntent == null || !canResolve(context, installIntent)) {
      installIntent = appDetailsIntent(context);
    }
    return installIntent;
  }

  public static Intent notificationSettingsIntent(Context context) {
    Intent notificationIntent = null;
    if (PermissionChecks.isAndroid8()) {
      notificationIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      // This action names the app through the package extra, not through a package: URI.
      notificationIntent.putExtra(
          Settings.EXTRA_APP_PACKAGE, context.getPackageName()
      );
    }
    if (notificationIntent == null || !canResolve(context, notificationIntent)) {
      notificationIntent = appDetailsIntent(context);
    }
    return notificationIntent;
  }

  public static Intent writeSettingsIntent(Context context) {
    Intent writeSettingsIntent = null;
    if (PermissionChecks.isAndroid6()) {
      writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
      writeSettingsIntent.setData(packageUri(context));
    }
    if (writeSettingsIntent == null || !canResolve(context, writeSettingsIntent)) {
      writeSettingsIntent = appDetailsIntent(context);
    }
    return writeSettingsIntent;
  }

  public static Intent allFilesAccessIntent(Context context) {
    Intent allFilesIntent = null;
    if (PermissionChecks.isAndroid11()) {
      allFilesIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
      allFilesIntent.setData(packageUri(context));
    }
    if (allFilesIntent == null || !canResolve(context, allFilesIntent)) {
      allFilesIntent = appDetailsIntent(context);
    }
    return allFilesIntent;
  }

  /**
   * The last fallback for every builder; it is returned without a canResolve check.
   */
  public static Intent appDetailsIntent(Context context) {
    Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    detailsIntent.setData(packageUri(context));
    return detailsIntent;
  }

  public static Intent intentForPermissions(
      Context context,
      List<String> permissionGroup
  ) {
    // A null list, an empty list, or a list with no special permission all go straight to app
    // details.
    if (permissionGroup == null
        || permissionGroup.isEmpty()
        || !PermissionChecks.containsSpecialPermission(permissionGroup)) {
      return PermissionIntents.appDetailsIntent(context);
    }

    // Example: when isAndroid11() is true, [MANAGE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
    // WRITE_EXTERNAL_STORAGE] gives allFilesAccessIntent. Two of them (size 2), or all three plus
    // one more (size 4), fail the size or membership checks. They then fall through to app
    // details.
    boolean useAllFilesIntent = PermissionChecks.isAndroid11()
        && permissionGroup.size() == 3
        && permissionGroup.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        && permissionGroup.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        && permissionGroup.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (useAllFilesIntent) {
      return PermissionIntents.allFilesAccessIntent(context);
    }
    else if (permissionGroup.size() == 1) {
      String permission = permissionGroup.get(0);
      if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
        return PermissionIntents.allFilesAccessIntent(context);
      }
      else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
        return PermissionIntents.unknownSourcesIntent(context);
      }
      else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
        return PermissionIntents.permissionOverlayIntent(context);
      }
      else if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
        return PermissionIntents.notificationSettingsIntent(context);
      }
      else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
        return PermissionIntents.writeSettingsIntent(context);
      }
    }
    return PermissionIntents.appDetailsIntent(context);
  }

  private static boolean canResolve(Context context, Intent intent) {
    // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are the
    // ones startActivity can launch for this implicit intent.
    return !context.getPackageManager().queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    ).isEmpty();
  }

  private static Uri packageUri(Context context) {
    // Gives a URI of the form package:<name> for this app's own package.
    return Uri.parse("package:" + context.getPackageName());
  }
}

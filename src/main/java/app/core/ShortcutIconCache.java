/*
 * Bridges app shortcuts from Android's LauncherApps, which needs API 25 or later, to strings other
 * components can use. cacheIcons renders each shortcut's icon to a PNG in the icon directory,
 * reuses files no older than the shortcut's last change, and returns provider URIs. buildRelayUris
 * packs each shortcut's package, id and user serial into a relay intent URI. launchShortcut reads
 * those same extras back and starts the shortcut, so the extra names in the two methods must
 * match.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ninja.sesame.lib.bridge.v1.access.IconProvider;
import ninja.sesame.lib.bridge.v1.access.RelayActivity;

public class ShortcutIconCache {

  // Returns the content URIs of the cached icons, in the order of the given shortcuts.
  public static String[] cacheIcons(
      Context context, ShortcutInfo[] shortcutInfos, String accessibilityId) {
    // Shortcut APIs need API 25 (N_MR1), so older devices get null rather than an array.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return null;
    }

    try {
      final LauncherApps launcherApps =
          (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
      // Uses the device's stable density, so the fetched drawable does not change with
      // display-size settings.
      final int density = DisplayMetrics.DENSITY_DEVICE_STABLE;
      ArrayList<String> successfullyCachedFileNames = new ArrayList<>(shortcutInfos.length);
      // Same length and order as shortcutInfos, and a slot stays null when its icon could not be
      // cached.
      String[] iconIdUris = new String[shortcutInfos.length];

      for (int i = 0; i < shortcutInfos.length; ++i) {
        try {
          final ShortcutInfo si = shortcutInfos[i];
          // Example: package com.a with id my id gives shortcut_info-com.a-my_id.png, because
          // every character other than a letter, digit, underscore, dot or hyphen becomes an
          // underscore.
          final String iconId =
              ("shortcut_info-" + si.getPackage() + "-" + si.getId() + ".png").replaceAll("[^a-zA-Z0-9_.\\-]", "_");

          // Does the icon already exist w/ the correct update timestamp?
          long cachedIconTimestamp = -1;
          // If this lookup throws, the timestamp stays -1, which is below any real change time, so
          // the icon is rendered again.
          try {
            File existingIconFile =
                new File(IconFiles.getIconDir(context), iconId);
            if (existingIconFile.exists()) {
              cachedIconTimestamp = existingIconFile.lastModified();
            }
          } catch (Throwable error) {
            error.printStackTrace();
          }

          // A file modified at or after the shortcut's last change is reused; for example, a file
          // written at 1000 ms for a shortcut changed at 900 ms skips rendering.
          if (cachedIconTimestamp >= si.getLastChangedTimestamp()) {
            // Icon exists, is up-to-date
            File iconsDir = IconFiles.getIconDir(context);
            File iconFile = new File(iconsDir, iconId);
            if (iconFile.exists()) {
              Uri iconUri = IconProvider.jAtptGc3KfYpxf3p(iconFile);
              iconIdUris[i] = (iconUri == null ? null : iconUri.toString());
            }
            // The name is recorded even when no URI was found, so the existing file stays listed
            // for retainIcons.
            successfullyCachedFileNames.add(iconId);
            continue;
          }

          // Any exception from here to the end of the iteration is caught by the per-shortcut
          // catch, so a failure leaves only this shortcut's slot null.
          Drawable drawable = launcherApps.getShortcutIconDrawable(si, density);

          // Render the icon as a bitmap of size 48
          Bitmap bitmap = IconFiles.toBitmap(drawable, 48f);
          // On this path the name is not added to successfullyCachedFileNames.
          if (bitmap == null) {
            // The icon could not be rendered
            iconIdUris[i] = null;
            continue;
          }

          // Write the icon
          File newIconFile = null;
          try {
            File iconsDir = IconFiles.getIconDir(context);
            newIconFile = new File(iconsDir, iconId);
            // Opened without append, so an older file is overwritten and its new modification time
            // is what later calls compare.
            FileOutputStream fos = new FileOutputStream(newIconFile, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
          } catch (Throwable error) {
            error.printStackTrace();
            // Clearing the file marks the write as failed, so no URI is set and the name is not
            // recorded.
            newIconFile = null;
          }

          if (newIconFile != null) {
            Uri iconUri = IconProvider.jAtptGc3KfYpxf3p(newIconFile);
            // A name is recorded only when the provider returns a URI for the newly written file.
            if (iconUri != null) {
              iconIdUris[i] = iconUri.toString();
              successfullyCachedFileNames.add(iconId);
            }
          }
        } catch (Throwable error) {
          error.printStackTrace();
        }
      }

      // The prefix is shortcut_info- followed by the accessibility id, or shortcut_info- alone
      // when that id is null or empty.
      IconFiles.retainIcons(
          context,
          successfullyCachedFileNames,
          "shortcut_info-" + (TextUtils.isEmpty(accessibilityId) ? "" : accessibilityId));
      return iconIdUris;
    } catch (Throwable error) {
      error.printStackTrace();
      return null;
    }
  }

  public static String[] buildRelayUris(Context context, ShortcutInfo[] shortcutInfos) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return null;
    }

    try {
      final UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
      final String[] uris = new String[shortcutInfos.length];
      for (int i = 0; i < shortcutInfos.length; ++i) {
        ShortcutInfo shortcutInfo = shortcutInfos[i];
        String pkg = shortcutInfo.getPackage();
        String shortcutId = shortcutInfo.getId();
        // The user is stored as a serial number, which launchShortcut turns back into a
        // UserHandle.
        long userSerial = um.getSerialNumberForUser(shortcutInfo.getUserHandle());
        Intent intent = new Intent("ninja.sesame.lib.bridge.v1.action.RELAY");
        intent.setClass(context, RelayActivity.class);
        intent.putExtra("relay_type", "shortcutInfo");
        intent.putExtra("package", pkg);
        intent.putExtra("shortcut_id", shortcutId);
        intent.putExtra("user_serial", userSerial);
        // The intent: scheme puts the action, target class and extras into a single string.
        uris[i] = intent.toUri(Intent.URI_INTENT_SCHEME);
      }
      return uris;
    } catch (Throwable error) {
      error.printStackTrace();
      return null;
    }
  }

  public static boolean launchShortcut(Context context, Intent intent) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return false;
    }
    try {
      String pkg = intent.getStringExtra("package");
      String shortcutId = intent.getStringExtra("shortcut_id");
      // -1 is the default when the extra is missing, and it is rejected along with an empty
      // package or shortcut id.
      long userSerial = intent.getLongExtra("user_serial", -1);
      if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(shortcutId) || userSerial == -1) {
        return false;
      }
      UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
      UserHandle userHandle = userManager.getUserForSerialNumber(userSerial);
      // Any source bounds on the incoming intent are passed on to startShortcut.
      Rect sourceBounds = intent.getSourceBounds();
      LauncherApps launcherApps =
          (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
      // The options bundle is null, and any exception from the user lookup or the launch itself
      // returns false through the catch.
      launcherApps.startShortcut(pkg, shortcutId, sourceBounds, null, userHandle);
      return true;
    } catch (Throwable error) {
      error.printStackTrace();
      return false;
    }
  }
}

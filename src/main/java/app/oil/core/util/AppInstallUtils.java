/*
 * Checks for an installed package by asking for its PackageInfo: success means installed, and the
 * NameNotFoundException thrown for an unknown name becomes false.
 */
package app.oil.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether an app is installed.
 */
public class AppInstallUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Every method forwards straight to AppUtils, so gate results and snackbar texts match it exactly.
 * The gates read the cached user on each call, so a login or logout is seen at once.
 */
package app.base;

import android.app.Activity;

import app.common.AppUtils;

/**
 * The sign-in and membership gates the goods screens ask before fetching a promotion link, with
 * the prompts shown when a gate is closed.
 */
public class BaseApiUtil {

    public static boolean isLoggedIn() {
        return AppUtils.isLoggedIn();
    }

    public static boolean isVip() {
        return AppUtils.isVip();
    }

    public static void showJoinMemberSnackbar(Activity activity) {
        AppUtils.showJoinMemberSnackbar(activity);
    }

    public static void showLoginSnackbar(Activity activity) {
        AppUtils.showLoginSnackbar(activity);
    }
}

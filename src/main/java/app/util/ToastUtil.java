/*
 * Shows a short toast from a string or from a string resource id; showToast only forwards to show.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间提示工具. show and showToast are the same short toast, by text or by string resource id.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is resolved as a resource, so a plain number that is not a string id throws
     * Resources.NotFoundException.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}

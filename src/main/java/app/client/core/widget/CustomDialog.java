/*
 * Adds nothing to Dialog beyond a constructor that passes the theme resource straight through.
 */
package app.client.core.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义内容对话框: a Dialog in the given theme; the caller sets its content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

/*
 * Builds a modal spinner in code, with no layout resource: a centred ProgressBar in a FrameLayout,
 * under the theme passed in.
 */
package common.app.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框: a spinner in the middle of the given dialog theme, which a back press can close.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        FrameLayout content = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        // Taps outside the dialog do nothing; the dialog stays cancelable, so the back key still
        // dismisses it.
        setCanceledOnTouchOutside(false);
    }
}

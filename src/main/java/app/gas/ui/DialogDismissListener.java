/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package app.gas.ui;

import android.content.DialogInterface;

import com.dortezo.fulloil.main.HomeFragment;

/**
 * 关闭对话框监听器。
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(HomeFragment fragment) {
        // fragment 参数未使用。
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

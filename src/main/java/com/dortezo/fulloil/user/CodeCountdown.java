/*
 * A 60-second timer with 1-second ticks. It shows the seconds left on the button, and at the end
 * it restores the button's text and enabled state. begin disables the button and starts the timer.
 */
package com.dortezo.fulloil.user;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dortezo.fulloil.R;

/** The 60 s wait on a "获取验证码" button after a code was sent; the button is off meanwhile. */
public class CodeCountdown extends CountDownTimer {
    public final TextView button;

    public CodeCountdown(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    public static CodeCountdown begin(TextView button) {
        button.setEnabled(false);
        return (CodeCountdown) new CodeCountdown(button).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so 59998 ms shows 60s and 1200 ms shows 2s.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(R.string.get_verify_code);
        button.setEnabled(true);
    }
}

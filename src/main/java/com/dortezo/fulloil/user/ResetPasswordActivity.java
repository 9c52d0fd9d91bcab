/*
 * Password reset on the shared set-password screen. The presenter sends and checks the reset code,
 * onVerifySuccess then sets the new password, and onResetSuccess toasts and closes.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;

import app.auth.presenter.ResetPasswordView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 忘记密码: the code is checked, then the new password is set for the phone. */
public class ResetPasswordActivity extends SetPasswordActivity implements ResetPasswordView {

    public ResetPasswordActivity() {
        super("重置密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserPresenter(this).bindResetView(this);
        btnSendCode.setOnClickListener(v -> presenter.sendResetCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.resetAccount());
    }

    @Override
    public void onVerifySuccess() {
        // Runs once the presenter reports the code accepted; the new password is sent as a second
        // step.
        presenter.resetPassword();
    }

    @Override
    public void onResetSuccess() {
        ToastUtil.show(this, "密码已重置");
        finish();
    }
}

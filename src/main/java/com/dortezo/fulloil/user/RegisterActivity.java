/*
 * Registration on the shared set-password screen. Send-code and submit taps go to the presenter,
 * which checks the code and calls onVerifySuccess, which then registers the password;
 * onRegisterSuccess toasts and closes.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;

import app.auth.presenter.RegisterView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 注册: the code is checked, then the password is set for the phone. */
public class RegisterActivity extends SetPasswordActivity implements RegisterView {

    public RegisterActivity() {
        super("注册");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserPresenter(this).bindRegisterView(this);
        // The send-code listener is set here, not in the base class, so each screen sends its own
        // kind of code.
        btnSendCode.setOnClickListener(v -> presenter.sendVerifyCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.registerAccount());
    }

    @Override
    public void onVerifySuccess() {
        presenter.registerWithPassword();
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtil.show(this, "注册成功");
        finish();
    }
}

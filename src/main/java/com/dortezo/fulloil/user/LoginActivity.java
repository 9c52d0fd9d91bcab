/*
 * Runs the SMS-code login as a passive view. Taps go to the shared presenter, which reads the
 * trimmed phone and code and the agreement box through the getters. The presenter calls
 * startCountdown once a code is sent, onVerifySuccess once the code checks out, and onLoginSuccess
 * at the end. The countdown is the one piece of state this screen owns, and it is cancelled when
 * the screen is destroyed.
 */
package com.dortezo.fulloil.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.presenter.LoginView;
import app.auth.presenter.UserPresenter;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.main.MainActivity;

/**
 * 验证码登录 (also where logout lands): the code is sent with a countdown; phone + code +
 * agreement are verified, then the member is fetched and the main screen opens.
 */
public class LoginActivity extends UserScreenActivity implements LoginView {
    public EditText etPhone;
    public EditText etCode;
    public TextView btnSendCode;
    public CheckBox cbAgreement;
    /**
     * Null until a code has been sent, hence the null check in onDestroy.
     */
    public CodeCountdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_verify_code);
        btnSendCode = findViewById(R.id.btn_send_code);
        cbAgreement = findViewById(R.id.cb_agreement);
        // Binding fills the inherited presenter field; the click lambdas below read that field
        // only when tapped, not when they are registered.
        new UserPresenter(this).bindLoginView(this);
        btnSendCode.setOnClickListener(v -> presenter.sendLoginCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> presenter.loginWithCode());
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, where the presenter is disposed, so no countdown
        // outlives the screen.
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    @Override
    public void startCountdown() {
        countdown = CodeCountdown.begin(btnSendCode);
    }

    /**
     * Verification and login are separate steps: only after the code is accepted does the
     * presenter run the login for the phone.
     */
    @Override
    public void onVerifySuccess() {
        presenter.loginWithVerifiedPhone();
    }

    @Override
    public void onLoginSuccess() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task, closing
        // whatever lies above it, instead of stacking a second copy; finish then drops this screen
        // as well.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

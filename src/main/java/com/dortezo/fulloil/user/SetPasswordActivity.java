/*
 * Shared base for registration and password reset: it inflates activity_set_password, puts the
 * title on both the heading and the submit button, and exposes the fields as getters for the
 * presenter. Subclasses wire the send-code and submit taps after super.onCreate, because the views
 * are only looked up here. startCountdown keeps the running countdown so onDestroy can cancel it.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dortezo.fulloil.R;

/**
 * The screen 注册 and 忘记密码 share: phone, SMS code with its countdown, the password twice and the
 * agreement; the code is checked, then the password is set for the phone.
 */
public abstract class SetPasswordActivity extends UserScreenActivity {
    public final String title;
    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public EditText etRepassword;
    public TextView btnSendCode;
    public CheckBox cbAgreement;
    /**
     * Null until a code has been sent.
     */
    public CodeCountdown countdown;

    /** @param title the screen's title, also the submit button's text */
    protected SetPasswordActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.btn_submit)).setText(title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_verify_code);
        etPassword = findViewById(R.id.et_password);
        etRepassword = findViewById(R.id.et_repassword);
        btnSendCode = findViewById(R.id.btn_send_code);
        cbAgreement = findViewById(R.id.cb_agreement);
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) countdown.cancel();
        // Cancelled before super.onDestroy, which disposes the presenter.
        super.onDestroy();
    }

    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return etCode.getText().toString().trim();
    }

    public String getPassword() {
        // Both password getters return the text untrimmed, unlike phone and code, so spaces stay
        // part of the password.
        return etPassword.getText().toString();
    }

    public String getRepassword() {
        return etRepassword.getText().toString();
    }

    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    public void startCountdown() {
        countdown = CodeCountdown.begin(btnSendCode);
    }
}

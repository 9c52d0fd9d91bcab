package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.presenter.AuthPresenter;
import app.auth.presenter.ResetPasswordView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 忘记密码: the code is checked, then the new password is set for the phone. */
public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordView {
    public AuthPresenter presenter;
    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public EditText etRepassword;
    public TextView btnSendCode;
    public CheckBox cbAgreement;
    public View progress;
    public CodeCountdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_verify_code);
        etPassword = findViewById(R.id.et_password);
        etRepassword = findViewById(R.id.et_repassword);
        btnSendCode = findViewById(R.id.btn_send_code);
        cbAgreement = findViewById(R.id.cb_agreement);
        progress = findViewById(R.id.pb_loading);
        new UserPresenter(this).bindResetView(this);
        btnSendCode.setOnClickListener(v -> presenter.sendResetCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.resetAccount());
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) countdown.cancel();
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void attachPresenter(Object presenter) {
        this.presenter = (AuthPresenter) presenter;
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
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getRepassword() {
        return etRepassword.getText().toString();
    }

    @Override
    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void startCountdown() {
        countdown = CodeCountdown.begin(btnSendCode);
    }

    @Override
    public void onVerifySuccess() {
        presenter.resetPassword();
    }

    @Override
    public void onResetSuccess() {
        ToastUtil.show(this, "密码已重置");
        finish();
    }
}

/*
 * Password login as a passive view. The login tap goes to the presenter, which reads the phone,
 * password and agreement box through the getters and calls onLoginSuccess, which only closes the
 * screen. The register and forgotten-password links open their own screens.
 */
package com.dortezo.fulloil.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import app.auth.presenter.PasswordLoginView;
import app.auth.presenter.UserPresenter;

import com.dortezo.fulloil.R;

/** 登录: phone + password + agreement; the member is saved and the screen closes. */
public class PswLoginActivity extends UserScreenActivity implements PasswordLoginView {
    public EditText etPhone;
    public EditText etPassword;
    public CheckBox cbAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_login);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        cbAgreement = findViewById(R.id.cb_agreement);
        new UserPresenter(this).bindPasswordLoginView(this);
        findViewById(R.id.btn_login).setOnClickListener(v -> presenter.loginWithPassword());
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> startActivity(new Intent(this, ResetPasswordActivity.class)));
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Unlike the phone, the password is not trimmed, so leading or trailing spaces count as
        // part of it.
        return etPassword.getText().toString();
    }

    @Override
    public boolean isAgreementChecked() {
        return cbAgreement.isChecked();
    }

    @Override
    public void onLoginSuccess() {
        // No new screen is started: the user returns to whatever opened this one.
        finish();
    }
}

package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.presenter.AuthPresenter;
import app.auth.presenter.CardBindView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 会员充值: a prepaid card number and password are redeemed for the logged-in member. */
public class MemberRechargeActivity extends AppCompatActivity implements CardBindView {
    public AuthPresenter presenter;
    public EditText etCardNumber;
    public EditText etCardPassword;
    public View btnSubmit;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        etCardNumber = findViewById(R.id.et_card_number);
        etCardPassword = findViewById(R.id.et_card_password);
        btnSubmit = findViewById(R.id.btn_submit);
        progress = findViewById(R.id.pb_loading);
        new UserPresenter(this).bindCardBindView(this);
        btnSubmit.setOnClickListener(v -> presenter.bindCard());
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void attachPresenter(Object presenter) {
        this.presenter = (AuthPresenter) presenter;
    }

    @Override
    public String getCardNumber() {
        return etCardNumber.getText().toString().trim();
    }

    @Override
    public String getCardPassword() {
        return etCardPassword.getText().toString().trim();
    }

    @Override
    public void disableSubmit() {
        btnSubmit.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        btnSubmit.setEnabled(true);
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
    public void showBindSuccess() {
        ToastUtil.show(this, "充值成功");
        finish();
    }
}

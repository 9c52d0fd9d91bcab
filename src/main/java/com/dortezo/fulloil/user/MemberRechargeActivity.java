/*
 * Redeems a prepaid card for the logged-in member. The submit tap hands over to the presenter,
 * which reads the trimmed card number and password, can block and unblock the submit button
 * through the two button methods, and calls showBindSuccess when the card is accepted.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.auth.presenter.CardBindView;
import app.auth.presenter.UserPresenter;
import app.model.StringWrapper;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

import org.greenrobot.eventbus.EventBus;

/** 会员充值: a prepaid card number and password are redeemed for the logged-in member. */
public class MemberRechargeActivity extends UserScreenActivity implements CardBindView {
    public EditText etCardNumber;
    public EditText etCardPassword;
    public View btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        etCardNumber = findViewById(R.id.et_card_number);
        etCardPassword = findViewById(R.id.et_card_password);
        btnSubmit = findViewById(R.id.btn_submit);
        new UserPresenter(this).bindCardBindView(this);
        btnSubmit.setOnClickListener(v -> presenter.bindCard());
    }

    @Override
    public String getCardNumber() {
        return etCardNumber.getText().toString().trim();
    }

    @Override
    public String getCardPassword() {
        return etCardPassword.getText().toString().trim();
    }

    /**
     * Lets the presenter block repeat submits until enableSubmit is called again.
     */
    @Override
    public void disableSubmit() {
        btnSubmit.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        btnSubmit.setEnabled(true);
    }

    @Override
    public void showBindSuccess() {
        ToastUtil.show(this, "充值成功");
        // The StringWrapper carries the same text, so any subscriber on the default EventBus can
        // react to the recharge before this screen finishes.
        EventBus.getDefault().post(new StringWrapper("充值成功"));
        finish();
    }
}

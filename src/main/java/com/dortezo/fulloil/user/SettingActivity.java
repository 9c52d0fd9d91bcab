/*
 * Edits the member's profile. The submit tap goes to the presenter, which reads gender, birthday,
 * WeChat and phone through the getters and calls onProfileUpdated on success, which toasts and
 * closes.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.auth.presenter.ProfileView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 设置 (members only): gender, birthday, WeChat and phone are saved to the member's profile. */
public class SettingActivity extends UserScreenActivity implements ProfileView {
    public RadioGroup rgGender;
    public EditText etBirthday;
    public EditText etWechat;
    public EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        rgGender = findViewById(R.id.rg_gender);
        etBirthday = findViewById(R.id.et_birthday);
        etWechat = findViewById(R.id.et_wechat);
        etPhone = findViewById(R.id.et_phone);
        // The presenter is bound before the listener is set, as on the other screens; the lambda
        // reads the presenter only when tapped.
        new UserPresenter(this).bindProfileView(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.updateProfile());
    }

    /** "1" male, "2" female, "0" not chosen. */
    @Override
    public String getGender() {
        int id = rgGender.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches neither button
        // and so gives "0"; with rb_female checked the result is "2".
        return id == R.id.rb_male ? "1" : id == R.id.rb_female ? "2" : "0";
    }

    @Override
    public String getBirthday() {
        // Birthday is free text; no date format is checked here.
        return etBirthday.getText().toString().trim();
    }

    @Override
    public String getWechat() {
        return etWechat.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void onProfileUpdated() {
        ToastUtil.show(this, "保存成功");
        finish();
    }
}

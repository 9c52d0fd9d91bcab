package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.presenter.AuthPresenter;
import app.auth.presenter.CommentView;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 意见反馈: the text is sent to the server and the screen closes. */
public class FeedbackActivity extends AppCompatActivity implements CommentView {
    public AuthPresenter presenter;
    public EditText etFeedback;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etFeedback = findViewById(R.id.et_feedback);
        progress = findViewById(R.id.pb_loading);
        new UserPresenter(this).bindCommentView(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.sendComment(etFeedback.getText().toString()));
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
    public void onCommentSent() {
        ToastUtil.show(this, "反馈已提交");
        finish();
    }
}

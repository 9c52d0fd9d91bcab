/*
 * Feedback screen. The submit button checks login at tap time, then passes the typed text to
 * presenter.sendComment. The result comes back through onCommentSent, which shows a toast and
 * closes the screen.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.EditText;

import app.auth.presenter.CommentView;
import app.common.AppUtils;
import app.auth.presenter.UserPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 意见反馈: the text is sent to the server and the screen closes; a guest is asked to log in instead. */
public class FeedbackActivity extends UserScreenActivity implements CommentView {
    public EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etFeedback = findViewById(R.id.et_feedback);
        // Binding happens before the button is wired, so any tap finds this screen already
        // registered as the CommentView.
        new UserPresenter(this).bindCommentView(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (!AppUtils.isLogin()) {
                AppUtils.showLoginSnackbar(this);
                return;
            }
            presenter.sendComment(etFeedback.getText().toString());
        });
    }

    @Override
    public void onCommentSent() {
        ToastUtil.show(this, "反馈已提交");
        finish();
    }
}

/*
 * Base of the presenter-driven user screens: subclasses bind a presenter in onCreate, the
 * presenter stored through attachPresenter drives loading and errors, and onDestroy disposes it.
 */
package com.dortezo.fulloil.user;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.presenter.AuthPresenter;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/**
 * What the user screens share as views of UserPresenter: the presenter binds itself here, turns the
 * layout's pb_loading on and off and has errors toasted; it is disposed with the screen.
 */
public abstract class UserScreenActivity extends AppCompatActivity {
    public AuthPresenter presenter;

    @Override
    protected void onDestroy() {
        // Relies on a presenter having been bound in onCreate.
        presenter.dispose();
        super.onDestroy();
    }

    public void attachPresenter(Object presenter) {
        // Takes Object and casts it, so anything that is not an AuthPresenter fails here with a
        // ClassCastException.
        this.presenter = (AuthPresenter) presenter;
    }

    public void showLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    public void showError(String message) {
        ToastUtil.show(this, message);
    }
}

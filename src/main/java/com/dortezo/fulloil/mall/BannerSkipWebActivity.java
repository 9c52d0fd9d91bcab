/*
 * Web page screen whose views come from ButterKnife. bind runs in onCreate after the layout is
 * set, and unbind runs in onDestroy, which clears the bound fields.
 */
package com.dortezo.fulloil.mall;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;

/**
 * Shows the page a mall banner points to: a toolbar with a back arrow over a WebView that loads
 * the "extra_banner_url" extra. Links followed on the page stay in this WebView.
 */
public class BannerSkipWebActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.banner_skip_webView)
    public WebView mWebView;
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_skip_web);
        // This must follow setContentView, because binding looks the ids up in the inflated
        // layout. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("extra_banner_url"));
    }

    @Override
    protected void onDestroy() {
        // After unbind, mToolbar and mWebView are null, so nothing may touch them once the
        // activity is destroyed.
        super.onDestroy();
        unbinder.unbind();
    }
}

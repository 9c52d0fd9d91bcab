/*
 * Web page screen. It reads the "extra_banner_url" extra and loads it in a WebView with JavaScript
 * on, and leaves the view blank when the extra is absent.
 */
package com.dortezo.fulloil.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dortezo.fulloil.R;

/**
 * The page a home banner points to ("extra_banner_url"); opened without it from the reserve tab,
 * it shows the empty channel page.
 */
public class SpareChannelActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_channel);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The back arrow closes the screen through onBackPressed; it does not step back through
        // the page's history.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.spare_channel_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load in this view instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("extra_banner_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

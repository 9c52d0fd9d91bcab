/*
 * Shows a web page whose URL arrives as the extra_novice_teaching string extra.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dortezo.fulloil.R;

/** 新手教程: shows the help_course page of the agent data (extra_novice_teaching). */
public class NoviceTeachingActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_teaching);
        webView = findViewById(R.id.wv_novice_teaching);
        // With a plain WebViewClient set, links keep loading inside this WebView instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("extra_novice_teaching"));
    }
}

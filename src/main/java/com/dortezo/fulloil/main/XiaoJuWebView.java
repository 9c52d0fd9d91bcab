/*
 * Opens a station's H5 fuelling page in an X5 WebView with JavaScript on. The URL comes from one
 * of two extras, and LoadInPlaceWebClient, built with this activity, handles navigation.
 */
package com.dortezo.fulloil.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dortezo.fulloil.R;
import com.tencent.smtt.sdk.WebView;

import app.gas.ui.LoadInPlaceWebClient;

/**
 * The partner's H5 fuelling page of a station in the X5 web view: the URL comes as
 * "extra_xiaoju_h5_url" (api_code 2) or "extra_yijiayou_h5_url" (api_code 3); its links open in
 * the same view.
 */
public class XiaoJuWebView extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoju_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The back arrow finishes the screen rather than going back in the page's history.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.xiaoju_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoadInPlaceWebClient(this));
        String url = getIntent().getStringExtra("extra_xiaoju_h5_url");
        // The xiaoju extra is preferred, and the yijiayou one is read only when it is missing;
        // with neither, the view stays blank.
        if (url == null) {
            url = getIntent().getStringExtra("extra_yijiayou_h5_url");
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

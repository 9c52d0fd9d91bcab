/*
 * Builds the partner order URL from intent extras and loads it in a WebView with JavaScript and
 * DOM storage on. The base comes from the "fulloil.api.base" system property, with a built-in
 * default, and h5/order is appended to it.
 */
package com.dortezo.fulloil.main;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dortezo.fulloil.R;

/**
 * The partner's order page for a station and gun: channel id ("extra_channel_id"), the user as
 * platform code ("extra_platform_code") or auth code ("extra_auth_code"), station ("extra_gas_id")
 * and gun ("extra_gun"). The page's address is a stand-in (see README): h5/order under the gas API base.
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.order_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Nothing in the code names the page's address: it is taken under the gas API's base URL.
        String base = System.getProperty("fulloil.api.base", "https://mcs.czb365.com/services/v3/");
        // Parameters go in this order: platformType, then platformCode or authCode, then gasId and
        // gunNo. appendQueryParameter percent-encodes each value.
        Uri.Builder url = Uri.parse(base + "h5/order").buildUpon()
                .appendQueryParameter("platformType", getIntent().getStringExtra("extra_channel_id"));
        String platformCode = getIntent().getStringExtra("extra_platform_code");
        // platformCode wins when both codes are present, and authCode is sent only when
        // platformCode is absent, so the URL carries exactly one of the two.
        if (platformCode != null) {
            url.appendQueryParameter("platformCode", platformCode);
        } else {
            url.appendQueryParameter("authCode", getIntent().getStringExtra("extra_auth_code"));
        }
        url.appendQueryParameter("gasId", getIntent().getStringExtra("extra_gas_id"))
                .appendQueryParameter("gunNo", getIntent().getStringExtra("extra_gun"));
        webView.loadUrl(url.build().toString());
    }
}

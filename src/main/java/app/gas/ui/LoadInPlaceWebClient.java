/*
 * Keeps navigation in the same web view: shouldOverrideUrlLoading loads each URL itself and
 * returns true, marking the URL as handled.
 */
package app.gas.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dortezo.fulloil.main.XiaoJuWebView;

public class LoadInPlaceWebClient extends WebViewClient {
    public final XiaoJuWebView webView;

    public LoadInPlaceWebClient(XiaoJuWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}

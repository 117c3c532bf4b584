/*
 * Loads the URL from the privacy_policy_url string into the layout's WebView.
 */
package makeup.selfiecamera.beautycam.beautyplus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * Shows the privacy policy page, following its links in the same view.
 */
public class WebViewActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.privacyWebView);
        // Setting any WebViewClient keeps clicked links in this WebView instead of handing them to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}

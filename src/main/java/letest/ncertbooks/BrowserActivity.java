/*
 * Displays a web page in a full-screen WebView: either the url extra, titled by the name extra,
 * or, when no url is given, the privacy policy page on the content server.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import letest.ncertbooks.utils.NetworkUtil;

/**
 * Shows the "url" extra titled with "name"; without a url, the privacy policy.
 */
public class BrowserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a client, tapped links would be handed to an outside browser instead of loading
        // here.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            setTitle("Privacy Policy");
            url = NetworkUtil.baseUrl + NetworkUtil.PRIVACY_POLICY_PATH;
        } else {
            setTitle(getIntent().getStringExtra("name"));
        }
        webView.loadUrl(url);
    }
}

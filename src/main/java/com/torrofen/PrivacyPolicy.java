/*
 * Shows the privacy policy page in a WebView with JavaScript and automatic image loading turned
 * on, and keeps followed links inside the same view.
 */
package com.torrofen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qqiw.myt20.R;

public class PrivacyPolicy extends Activity {
    WebView policyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        policyWebView = (WebView) findViewById(R.id.webViewprivacypolicy);

        policyWebView.setWebViewClient(new PolicyWebViewClient());
        policyWebView.getSettings().setLoadsImagesAutomatically(true);
        policyWebView.getSettings().setJavaScriptEnabled(true);
        policyWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        policyWebView.loadUrl("https://cricketapp.example/privacy.html");
    }

    /**
     * Loading the URL itself and returning true keeps each followed link in this WebView instead
     * of passing it to another app.
     */
    private class PolicyWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}

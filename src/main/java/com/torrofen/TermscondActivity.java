/*
 * Shows the terms-of-use page in a WebView with images and JavaScript on, and keeps every link the
 * page opens inside the same view.
 */
package com.torrofen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qqiw.myt20.R;

public class TermscondActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_termscond);
		
		webView=(WebView) findViewById(R.id.webViewtermscond);
		webView.setWebViewClient(new TermsWebViewClient());
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl("https://app.example/terms-of-use.html");
	
			
	
	}

	private class TermsWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(
				WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in this WebView instead of
			// handing the link to another app.
			view.loadUrl(url);
			return true;
		}
	}
}

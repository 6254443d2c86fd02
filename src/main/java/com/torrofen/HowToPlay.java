/*
 * Builds the screen from the layout, then binds the web view, toolbar views and a CommonHelper in
 * initViews. It then adjusts the toolbar margin, sets the title and makes the back image call
 * finish(). Last, it loads the page at AppConstants.siteBaseUrl plus howToPlayUrl into the web
 * view with JavaScript turned on.
 */
package com.torrofen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

/**
 * Shows the how-to-play web page under the app's own toolbar, with a back button that closes the
 * screen.
 */
public class HowToPlay extends AppCompatActivity {

    WebView howToPlayWebView;
    CommonHelper helper;
    View toolbar;
    TextView toolBarTitle;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        // Must run before the lines below, since helper and every view field stay null until
        // initViews assigns them.
        initViews();
        // The top margin of 60 is applied only when both checks hold: the status bar is taller
        // than 24 dp as converted by dpToPixels, and the API level is below 28. Otherwise the
        // toolbar keeps the margins from the layout.
        if (helper.getStatusBarHeight(this) > helper.dpToPixels(24.0f) && Build.VERSION.SDK_INT < 28) {
            helper.setViewMargins(toolbar, 0, 60, 0, 0);
        }
        toolBarTitle.setText("How To Play");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowToPlay.this.finish();
            }
        });

        // Set before loadUrl so the page's scripts run from the first load.
        howToPlayWebView.getSettings().setJavaScriptEnabled(true);
        howToPlayWebView.loadUrl(AppConstants.siteBaseUrl + AppConstants.howToPlayUrl);
    }

    private void initViews() {
        howToPlayWebView = (WebView) findViewById(R.id.wv_HowToPlay);
        helper = new CommonHelper();

        toolBarTitle = (TextView) findViewById(R.id.new_toolbar_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        toolbar = findViewById(R.id.toolbar);
    }
}

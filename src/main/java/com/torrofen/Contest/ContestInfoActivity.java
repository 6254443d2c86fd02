/*
 * Shows contest information as a web page inside the app: onCreate inflates the layout, binds the
 * views, moves the toolbar down on older devices with a tall status bar, makes the back button
 * close the screen, and loads a page under the site base URL with JavaScript turned on.
 */
package com.torrofen.Contest;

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

public class ContestInfoActivity extends AppCompatActivity {
    WebView contestWebView;
    View toolbar;
    TextView titleText;
    ImageView backButton;

    CommonHelper uiHelper;

    private void initViews() {
        this.contestWebView = (WebView) findViewById(R.id.wv_Contest);
        this.toolbar = findViewById(R.id.toolbar);
        this.titleText = (TextView) findViewById(R.id.new_toolbar_title);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.uiHelper = new CommonHelper();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contest_info);
        // initViews must run after setContentView and before the steps below. Before the layout is
        // set, findViewById finds nothing, and every later step uses the fields it assigns.
        initViews();
        // Push the toolbar below a tall status bar on pre-Android 9 devices
        if (this.uiHelper.getStatusBarHeight(this) > this.uiHelper.dpToPixels(24.0f) && Build.VERSION.SDK_INT < 28) {
            this.uiHelper.setViewMargins(this.toolbar, 0, 60, 0, 0);
        }
        this.titleText.setText("Contest Information");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContestInfoActivity.this.finish();
            }
        });
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        this.contestWebView.getSettings().setJavaScriptEnabled(true);
        this.contestWebView.loadUrl(AppConstants.siteBaseUrl + "/Mobile/contestinfo");
    }
}

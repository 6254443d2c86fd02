/*
 * Shows the site's prize page in a WebView with JavaScript on, under a toolbar titled "Prizes"
 * whose back image closes the screen.
 */
package com.torrofen;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

public class ShowPriceActivity extends Activity {

    WebView wvShowprrice;
    CommonHelper helper;
    View toolbar;
    TextView toolBarTitle;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_price);

        // initViews creates the helper, so it must run before getStatusBarHeight is called on it.
        initViews();
        int statusBarHeight=helper.getStatusBarHeight(this);

        // The toolbar gets a top margin of 60 only when the status bar is taller than 24 dp
        // converted to pixels and the device runs below API 28.
        if(statusBarHeight > helper.dpToPixels(24.0f) && Build.VERSION.SDK_INT < 28){

            helper.setViewMargins(toolbar,0,60,0,0);
        }
        toolBarTitle.setText("Prizes");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPriceActivity.this.finish();
            }
        });

        wvShowprrice.getSettings().setJavaScriptEnabled(true);
        String showPrizeUrl = AppConstants.siteBaseUrl + "/Mobile/Prize";
        wvShowprrice.loadUrl(showPrizeUrl);
    }

    private void initViews() {
        wvShowprrice=(WebView)findViewById(R.id.wv_ShowPrice);
        helper = new CommonHelper();

        toolBarTitle = (TextView) findViewById(R.id.new_toolbar_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        // The toolbar is held as a plain View because only its margins are changed.
        toolbar=findViewById(R.id.toolbar);

    }
}

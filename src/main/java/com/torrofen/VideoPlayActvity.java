/*
 * Plays one remote video in a VideoView stretched to the display's pixel size, with a
 * MediaController for playback controls. Playback starts in the prepared callback only while a
 * network is available; otherwise a popup reports the missing network. A WebView field is also
 * looked up. Pause, back press and the back image each release it and clear the field, and their
 * null checks keep them from touching it twice.
 */
package com.torrofen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.torrofen.constants.CommonHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

public class VideoPlayActvity extends Activity implements View.OnClickListener {

    WebView videoWebView;
    TextView txtView;
    ImageView imgView;
    VideoView myVideoView;
    private MediaController mediaController;
    CommonHelper helper = new CommonHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_actvity);
        initViews();
        txtView.setText("War");


        //For MediaController

        mediaController = new MediaController(VideoPlayActvity.this);
        myVideoView.setMediaController(mediaController);
        myVideoView.requestFocus();

        Uri video = Uri.parse("https://app.example/2small.mp4");
        myVideoView.setVideoURI(video);

        // fit to screen
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The cast requires the VideoView's parent in the layout to be a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) myVideoView
                .getLayoutParams();
        // The view is sized to the full display in pixels; for example, a 1080 by 1920 display
        // gives the view exactly those width and height values.
        parm.width = width;
        parm.height = height;
        parm.leftMargin = 0;
        myVideoView.setLayoutParams(parm);
        myVideoView.requestFocus();

        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The network is checked only once, when preparation finishes; if it is down,
                // playback does not start and only the popup appears.
                if (NetworkUtils.isNetworkAvailable(VideoPlayActvity.this)) {
                    myVideoView.start();
                    mediaController.show();
                } else {
                    helper.showMessagePopup(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.NetworkNotAvailable), VideoPlayActvity.this);
                }
            }
        });
        myVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("Error is: ", String.valueOf(extra));
                // Only the extra code is logged, and returning false lets VideoView carry on with
                // its own error handling.
                return false; // I'm not handling
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a pause the field is null, so later back handling finds nothing to destroy.
        if (videoWebView != null) {
            videoWebView.onPause();
            videoWebView = null;
        }
    }

    private void initViews() {
        videoWebView = (WebView) findViewById(R.id.webView_VideoWar);
        txtView = (TextView) findViewById(R.id.txt_PlayingInfoWar);
        imgView = (ImageView) findViewById(R.id.img_BackPressWar);
        myVideoView = (VideoView) findViewById(R.id.videoViewWar);

        imgView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the WebView is destroyed afterwards
        // while the field still holds it.
        super.onBackPressed();
        if (videoWebView != null) {
            videoWebView.destroy();
            videoWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_BackPressWar:
                Log.e("TAG", "Click");
                if (videoWebView != null) {
                    videoWebView.destroy();
                    videoWebView = null;
                    Log.e("TAG", "Click123456");
                }
                // Clears the field even when it was already null, before finish closes the screen.
                videoWebView = null;
                finish();
                break;
            default:
                break;
        }
    }
}

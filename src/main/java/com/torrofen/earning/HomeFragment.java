/*
 * Builds the home screen. onCreateView inflates the layout, adjusts margins and text sizes to the
 * device, registers click handlers and, when a network is available, starts HomeDataTask.
 * HomeDataTask posts the user id with fixed platform, device-type and version values on a worker
 * thread and parses the reply into instance fields and into the class's public static profile
 * fields; onPostExecute then writes those values into the views on the main thread. Tapping the
 * toolbar image runs the same task again. Other taps open league, leaderboard and scoreboard
 * screens, share an invite link built from the static referral code, or finish the activity.
 */
package com.torrofen.earning;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.Leaderboard.TotalCoinScoreBoardActivity;
import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.NewMainActivity;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.Warzone.WarzoneActivity;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so the single onClick below dispatches on view id for
 * every view registered in onCreateView.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{

    /**
     * Taken from the container in onCreateView before the task is started or any listener is set,
     * so every later use in onClick and HomeDataTask sees it assigned.
     */
    Context context;
    TextView silverText,goldText,bronzeText,overallRankText,overallPointsText,
            lastRankText,lastPointsText,toolbarTitle,viewUpdateText,lastUpdateText, inviteFriendButton,inviteBonusText,
            overallLabel,lastMatchLabel,regularLeagueLabel,masterLeagueLabel,warzoneLabel,inviteLabel;
    ImageView toolbarImage,backImage;
    LinearLayout homeLayout,overallLayout, medalsLayout,inviteLayout;
    RelativeLayout regularLeagueLayout,masterLeagueLayout,warzoneLayout;
    CommonHelper uiHelper;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread;
     * they are null until a reply parses, and a JSONException from a missing key stops the
     * assignments where it happens, so later fields keep their earlier values.
     */
    String goldCoins,silverCoins,bronzeCoins, overallPoints,overallRank,
            lastUpdatedMatchNo,lastMatchRank,lastMatchPoints,secondNews,
            lastUpdatedTeamA,lastUpdatedTeamB,lastPlayedMatchNo,inviteBonus,
            responseBody,statusCode,statusMessage,previousNews;
    /**
     * Static, so the values are shared by every instance and outlive any one fragment; each starts
     * as an empty string and is overwritten on each parse that reaches it, and referralCode feeds
     * the invite link in onClick.
     */
    public static String
            teamName = "", profilePicPath = "",rubyBalance = "",accountHolderName = "",
             accountNumber = "",ifscCode = "",panNumber = "",referralCode = "",
             accountApproved = "",newsText = "";
    boolean isFromCompleted;
    DecimalFormat decimalFormat;
    View toolbarView;

    /**
     * The framework recreates fragments through the no-argument constructor, so building the
     * formatter and helper here gives every instance, recreated ones included, both objects before
     * any lifecycle callback.
     */
    public HomeFragment() {

        // The pattern has no grouping and uses half-even rounding, so 1234.56 prints as "1234.6",
        // 12.0 as "12" and 12.25 as "12.2".
        decimalFormat = new DecimalFormat("0.#"); // at most one decimal
        uiHelper = new CommonHelper();
    }

    /**
     * Puts the two coin strings into the argument bundle, which the framework keeps across
     * recreation; the coin texts on screen are set from the server reply in onPostExecute instead.
     */
    public static HomeFragment newInstance(String gold,String silver) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        args.putString("goldCoins", gold);
        args.putString("silverCoins",silver);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null when the fragment was built with the plain constructor rather
        // than newInstance, hence the check.
        if (getArguments() != null) {
            getArguments().getString("goldCoins");
            getArguments().getString("silverCoins");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View convertView = inflater.inflate(R.layout.fragment_new_home,container,false);

        // container.getContext() needs a non-null container, so this fragment has to be placed in
        // a view container and not added without a view.
        context = container.getContext();
        // Records this screen in a static field of NewMainActivity each time the view is created.
        NewMainActivity.currentFragmentTag = "NewHomeFragment";
        regularLeagueLayout = (RelativeLayout) convertView.findViewById(R.id.regularleague);
        masterLeagueLayout = (RelativeLayout) convertView.findViewById(R.id.masterleague);
        warzoneLayout = (RelativeLayout)convertView.findViewById(R.id.warzone);
        silverText = (TextView)convertView.findViewById(R.id.text_silver);
        goldText = (TextView)convertView.findViewById(R.id.text_gold);
        bronzeText = (TextView)convertView.findViewById(R.id.text_bronze);
        overallRankText = (TextView)convertView.findViewById(R.id.text_overall_hash_score);
        overallPointsText  = (TextView)convertView.findViewById(R.id.text_overall_gold_score);
        lastRankText  = (TextView)convertView.findViewById(R.id.text_last_hash_score);
        lastPointsText  = (TextView)convertView.findViewById(R.id.text_last_gold_score);
        toolbarTitle  = (TextView)convertView.findViewById(R.id.new_toolbar_title);
        toolbarImage = (ImageView)convertView.findViewById(R.id.new_toolbar_img);
        overallLabel = (TextView)convertView.findViewById(R.id.txt_overall);
        lastMatchLabel = (TextView)convertView.findViewById(R.id.txt_last);
        masterLeagueLabel = (TextView)convertView.findViewById(R.id.txt_masterLeague);
        regularLeagueLabel = (TextView)convertView.findViewById(R.id.txt_regularLeague);
        warzoneLabel = (TextView)convertView.findViewById(R.id.txt_warzone);
        inviteLabel = (TextView)convertView.findViewById(R.id.txt_invite);
        inviteBonusText = (TextView)convertView.findViewById(R.id.txt_invite_bonus);
        inviteFriendButton = (TextView)convertView.findViewById(R.id.txt_inviteFriend);
        viewUpdateText  = (TextView)convertView.findViewById(R.id.txt_view_update);
        //View Home background
        homeLayout = (LinearLayout) convertView.findViewById(R.id.ll_home);
        medalsLayout = (LinearLayout) convertView.findViewById(R.id.ll_medalsLayout);
        toolbarView = (View)convertView.findViewById(R.id.title_toolbar);
        overallLayout = (LinearLayout)convertView.findViewById(R.id.Linear_lay_overall);
        backImage = (ImageView)convertView.findViewById(R.id.img_back);
        lastUpdateText = (TextView)convertView.findViewById(R.id.tv_lastUpdate);
        inviteLayout = (LinearLayout) convertView.findViewById(R.id.ll_invite);

        //Tighter league margins on shorter screens
        if(uiHelper.getScreenHeight(context) < 2500)
        {
            // The smaller margins apply only below 2500 as returned by getScreenHeight; at 2500
            // and above the tiles keep the margins from the layout.
            uiHelper.setViewMargins(masterLeagueLayout,0,0,0,10);
            uiHelper.setViewMargins(regularLeagueLayout,0,5,0,5);
            uiHelper.setViewMargins(warzoneLayout,0,5,0,0);

        }

        /****** Push the toolbar down when the status bar is taller than 24dp below Android 9 (Pie) ****/
        if(uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24) && Build.VERSION.SDK_INT < 28 /** 28--Pie **/ )
        {
            // Both conditions must hold, so on API 28 and later the toolbar keeps its layout
            // margin whatever the status bar height.
            uiHelper.setViewMargins(toolbarView,0,60,0,0);
        }

        //Adjusting font size for the devices
        float scale = context.getResources().getDisplayMetrics().density;
        Log.e(TAG, "Sca if (scale < 2.0) {le: "+ scale );

        // density is the ratio to a 160 dpi baseline, so below 2.0 covers screens under xhdpi,
        // such as hdpi at 1.5; those get the fixed sizes below, which setTextSize(float) reads as
        // scaled pixels.
        if (scale< 2.0) {
            lastRankText.setTextSize(12f);
            overallPointsText.setTextSize(12f);
            lastPointsText.setTextSize(12f);
            overallRankText.setTextSize(12f);
            overallLabel.setTextSize(13);
            lastMatchLabel.setTextSize(12);
            inviteFriendButton.setTextSize(13f);
            inviteLabel.setTextSize(13f);
            masterLeagueLabel.setTextSize(15f);
            regularLeagueLabel.setTextSize(15f);
            warzoneLabel.setTextSize(15f);
            viewUpdateText.setTextSize(13f);

        }

        // The toolbar image serves as the refresh button, handled under new_toolbar_img in
        // onClick, and the back image is hidden with INVISIBLE, so it still takes up its space.
        toolbarImage.setVisibility(View.VISIBLE);
        toolbarImage.setImageResource(R.drawable.refresh);
        backImage.setVisibility(View.INVISIBLE);

        // Without a network only a popup appears and the views keep their layout defaults until
        // the refresh image is tapped.
        if(NetworkUtils.isNetworkAvailable(context))
            new HomeDataTask().execute();
        else
        uiHelper.showMessagePopup(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NetworkNotAvailable),context);

        // onPostExecute is posted to the main thread and cannot run until this method returns, so
        // previousNews is already read when the first load compares against it.
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
         previousNews =  sharedPreference.getString("News","");

        // Each view registered here is routed to onClick; a new clickable view needs both a
        // registration here and a matching case there.
        regularLeagueLayout.setOnClickListener(this);
        masterLeagueLayout.setOnClickListener(this);
        warzoneLayout.setOnClickListener(this);
        medalsLayout.setOnClickListener(this);
        overallLayout.setOnClickListener(this);
        toolbarImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        inviteFriendButton.setOnClickListener(this);



        return convertView;

    }

    @Override
    public void onClick(View v) {
        // Each case matches an id registered in onCreateView; any other id does nothing.
        switch (v.getId()) {
            case R.id.warzone:
                Intent warzoneIntent = new Intent(context,WarzoneActivity.class);
                startActivity(warzoneIntent);
                break;

            case R.id.regularleague:
                //Open Regular League
                Intent regularLeagueIntent = new Intent(context, NewMyTeamActivity.class);
                startActivity(regularLeagueIntent);
                break;

            case R.id.masterleague:
                //Open Master League
                Intent masterLeagueIntent = new Intent(context, MyLeagueAcitivity.class);
                startActivity(masterLeagueIntent);
                break;

            case R.id.ll_medalsLayout:
                Intent scoreIntent = new Intent(context, TotalCoinScoreBoardActivity.class);
                startActivity(scoreIntent);
                break;

            case R.id.Linear_lay_overall:
                //Open leaderboard
                isFromCompleted = false;
                // isFromCompleted is only ever set to false here, so the leaderboard opened from
                // this screen always receives false for KEY_IS_FROM_COMPLETED.
                Intent leaderboardIntent = new Intent(context, LeaderBoardActivity.class);
                leaderboardIntent.putExtra(AppConstants.KEY_IS_FROM_COMPLETED, isFromCompleted);
                startActivity(leaderboardIntent);
                break;

            case R.id.new_toolbar_img :
                // Each tap starts a fresh HomeDataTask, which shows its own loading dialog and
                // overwrites every field it manages to parse.
                if(NetworkUtils.isNetworkAvailable(context))
                    new HomeDataTask().execute();
                else
                uiHelper.showMessagePopup(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.NetworkNotAvailable),context);
                break;

            case R.id.txt_inviteFriend :
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link ends with the static referralCode appended as is, so it is empty until
                // a reply has been parsed.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hi,"
                                + "\n\n"
                                + "Get \"My T20\" a fantasy war application for FREE and win Prizes."
                                + "\n\n"
                                +"Get it now by visiting the following link,"
                                + "\n" + AppConstants.siteBaseUrl+"/Mobile/Register20?Refferal="+ referralCode);
                sendIntent.setType("text/plain");
                // A null chooser title leaves the system default, and the user picks any app that
                // handles ACTION_SEND for text/plain.
                startActivity(Intent.createChooser(sendIntent, null));
                break;

            case R.id.img_back :
                // Invisible views take no touches, and the back image is set INVISIBLE in
                // onCreateView, so this case fires only if the image is made visible again.
                getActivity().finish();
                break;
        }
    }



    /**
     * Inner and non-static so it can write the fragment's fields directly; onPreExecute shows the
     * loading dialog, doInBackground fetches and parses off the main thread, and onPostExecute
     * dismisses the dialog and fills the views.
     */
    private class HomeDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper httpRequest = new HttpRequestHelper(context);
            Map<String, String> homeDataRequest = new HashMap<String, String>();
            // The request carries the user id from UserSession plus three fixed values for
            // platform, device type and app version.
            homeDataRequest.put("UserId", UserSession.userId);
            homeDataRequest.put(AppConstants.PARAM_PLATFORM, "2");
            homeDataRequest.put(AppConstants.PARAM_DEVICE_TYPE, "1");
            homeDataRequest.put(AppConstants.PARAM_APP_VERSION, "5.1");
            Log.e(TAG, " request map "+homeDataRequest);


            try {
                // A non-200 status or an IOException skips parsing, so statusCode keeps whatever a
                // previous run left (null on the first run); with null, onPostExecute falls to its
                // last branch.
                HttpURLConnection urlConnection = HttpRequestHelper.sendPostRequest(AppConstants.apiBaseUrl + AppConstants.HOME_DATA_ENDPOINT, homeDataRequest);
                Log.e(TAG, "JSON Login-->" + urlConnection);
                boolean responseFlag = urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;
                if (responseFlag){
                    // The body is read through the helper instance, not the returned connection,
                    // and a null or empty body is skipped the same way as a non-200 status.
                    responseBody = httpRequest.readResponse();
                    Log.e(TAG, "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject mainJson = new JSONObject(responseBody);
                        // Status and message are read before the data object, so a reply without
                        // data still sets both before the JSONException is caught.
                        statusCode = mainJson.getString(AppConstants.KEY_STATUS);
                        statusMessage = mainJson.getString(AppConstants.KEY_MESSAGE);
                        JSONObject detailsObject = mainJson.getJSONObject(AppConstants.KEY_DATA);
                        // getString throws on a missing key and returns numbers as their text, so
                        // coins and scores stay strings until onPostExecute formats them.
                        teamName = detailsObject.getString(AppConstants.KEY_TEAM_NAME);
                        profilePicPath = detailsObject.getString(AppConstants.KEY_PROFILE_PIC);
                        goldCoins = detailsObject.getString(AppConstants.KEY_GOLD_COINS);
                        silverCoins = detailsObject.getString(AppConstants.KEY_SILVER_COINS);
                        bronzeCoins = detailsObject.getString(AppConstants.KEY_BRONZE_COINS);
                        lastUpdatedMatchNo = detailsObject.getString(AppConstants.KEY_LAST_UPDATED_MATCH_NO);
                        lastUpdatedTeamA = detailsObject.getString(AppConstants.KEY_LAST_UPDATED_TEAM_A);
                        lastUpdatedTeamB = detailsObject.getString(AppConstants.KEY_LAST_UPDATED_TEAM_B);
                        lastPlayedMatchNo = detailsObject.getString(AppConstants.KEY_LAST_PLAYED_MATCH_NO);
                        lastMatchRank = detailsObject.getString(AppConstants.KEY_LAST_PLAYED_RANK);
                        lastMatchPoints = detailsObject.getString(AppConstants.KEY_LAST_PLAYED_POINTS);
                        overallPoints = detailsObject.getString(AppConstants.KEY_OVERALL_POINTS);
                        overallRank = detailsObject.getString(AppConstants.KEY_OVERALL_RANK);
                        // Apart from inviteBonus and secondNews, the fields set from here on are
                        // the public static ones; the HomeFragment.this qualifier does not change
                        // that.
                        HomeFragment.this.accountNumber = detailsObject.getString(AppConstants.KEY_ACCOUNT_NUMBER);
                        HomeFragment.this.ifscCode = detailsObject.getString(AppConstants.KEY_IFSC);
                        HomeFragment.this.panNumber  = detailsObject.getString(AppConstants.KEY_PAN);
                        HomeFragment.this.accountHolderName  = detailsObject.getString(AppConstants.KEY_ACCOUNT_HOLDER_NAME);

                        HomeFragment.this.inviteBonus  = detailsObject.getString(AppConstants.KEY_INVITE_BONUS);
                        HomeFragment.this.accountApproved  = detailsObject.getString(AppConstants.KEY_ACCOUNT_APPROVED);
                        HomeFragment.this.newsText = detailsObject.getString(AppConstants.KEY_NEWS);
                        HomeFragment.this.secondNews = detailsObject.getString(AppConstants.KEY_SECOND_NEWS);
                        HomeFragment.this.rubyBalance = detailsObject.getString(AppConstants.KEY_RUBY_BALANCE);
                        HomeFragment.this.referralCode = detailsObject.getString(AppConstants.KEY_REFERRAL_CODE);

                    }
                }
            } catch (IOException | JSONException e) {
                // Failures are only logged; the task still returns, and onPostExecute decides what
                // to show from whatever status fields were set.
                e.printStackTrace();
                Log.e(TAG, "doInBackground: ERROR " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void success) {
            super.onPostExecute(success);
            // The dialog is dismissed before the isAdded check, so it does not stay up when the
            // fragment has gone.
            uiHelper.dismissLoading();
            // A fragment no longer in its activity (the screen turned meanwhile) shows nothing.
            if (!isAdded()) {
                return;
            }
            // The constant comes first, so a null statusCode fails the test instead of throwing.
            if (AppConstants.STATUS_SUCCESS.equals(statusCode)  ) {
                SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreference.edit();
                // commit writes synchronously, so the next view creation reads this text as
                // previousNews; for example, with "A" stored and "B" received, the popup shows B
                // and B is stored.
                sharedPreferencesEditor.putString("News", newsText);
                sharedPreferencesEditor.commit();
                if(!previousNews.equals(newsText))
                    uiHelper.showMessagePopup(getResources().getString(R.string.app_name),
                        newsText,context);

                silverText.setText(silverCoins);
                goldText.setText(goldCoins);
                bronzeText.setText(bronzeCoins);
                toolbarTitle.setText(teamName);
                // For example, an inviteBonus of "50" becomes "₹50  for each invite".
                inviteBonusText.setText("₹" + inviteBonus + "  for each invite");
                viewUpdateText.setText(lastUpdatedTeamA + " V/s " + lastUpdatedTeamB);
                // An empty string counts as zero for each score; ranks are shown as received,
                // while non-empty points are parsed as double and reformatted, so "1234.56" shows
                // as "Points: 1234.6".
                if(overallRank.equals(""))
                    overallRankText.setText("Rank: 0");
                else
                    overallRankText.setText("Rank: " + overallRank);
                if(overallPoints.equals(""))
                    overallPointsText.setText("Points: 0");
                else
                    overallPointsText.setText("Points: " + decimalFormat.format(Double.parseDouble(overallPoints)) );
                if(lastMatchRank.equals(""))
                    lastRankText.setText("0");
                else
                    lastRankText.setText(lastMatchRank);
                if(lastMatchPoints.equals("") )
                    lastPointsText.setText("0");
                else
                    lastPointsText.setText(""+decimalFormat.format(Double.parseDouble(lastMatchPoints)));
                // lastUpdatedMatchNo picks the branch but the label shows lastPlayedMatchNo; for
                // example, played "12", updated "11" and teams X and Y give "Match No: 12" and
                // "Points Added For Match No: 11 ( X vs Y )".
                if(lastUpdatedMatchNo.equals("")) {
                    lastMatchLabel.setText("Match No:");
                    lastUpdateText.setVisibility(View.INVISIBLE);

                }
                else
                {
                    lastMatchLabel.setText("Match No: "+lastPlayedMatchNo);
                    lastUpdateText.setVisibility(View.VISIBLE);
                    lastUpdateText.setText("Points Added For Match No: "+lastUpdatedMatchNo + " ( "+lastUpdatedTeamA+
                            " vs "+lastUpdatedTeamB+ " )");
                }
            }
            else if("0".equals(statusCode) && statusMessage.equals(AppConstants.UPDATE_REQUIRED_MESSAGE))
            {
                // Only status "0" with exactly the update-required message opens the update
                // dialog.
                uiHelper.showUpdateDialog(statusMessage, context);
            }

            else
            {
                // Any other status, including null after a failed request, shows statusMessage in
                // the plain popup.
                uiHelper.showMessagePopup(getResources().getString(R.string.app_name),
                        statusMessage,context);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is up before the
            // request starts.
            uiHelper.showLoadingDialog(context);
        }
    }

}

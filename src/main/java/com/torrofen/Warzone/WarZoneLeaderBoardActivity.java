/*
 * Shows the leaderboard of one war zone entry, picked from the static WarzoneActivity.warzones
 * list by warIndex, and plays background music gated by the "isWarMusicOn" preference. Tapping
 * another player's row runs FetchWarTeamTask, which fills the static teamInfo and then shows
 * MyTeamLiveFragment. Tapping your own row opens the live war screen when that war is live. The
 * team-detail button spends 5 rubies through PurchaseTask, and a Razorpay success first credits
 * rubies through the same task and then chains into that spend. The click handlers, payment
 * callbacks and both tasks share the activity's string fields, which must be set before each task
 * starts.
 */
package com.torrofen.Warzone;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrofen.VideoPlayActvity;
import com.torrofen.RegularLeague.fragments.MyTeamLiveFragment;
import com.torrofen.adapters.WarZoneAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.Missile;
import com.torrofen.model.ProfileInfo;
import com.torrofen.model.Team;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Razorpay results through PaymentResultWithDataListener, and its own view clicks through
 * View.OnClickListener, which bindViews registers for four views.
 */
public class WarZoneLeaderBoardActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultWithDataListener {

    /**
     * Index into WarzoneActivity.warzones. It is static, so when onCreate skips reading the intent
     * extra it keeps the value from an earlier launch.
     */
    public static int warIndex;
    /**
     * Replaced with an empty list in each onCreate; FetchWarTeamTask logs its size.
     */
    public static ArrayList<Missile> warList;
    ListView leaderboardList;
    ImageView musicButton, infoButton, bannerImage;
    TextView toolbarTitle;
    Button teamDetailButton;
    MediaPlayer musicPlayer;
    /**
     * Cached copy of the "isWarMusicOn" preference, re-read from prefs before each use.
     */
    boolean musicOn;
    SharedPreferences prefs;
    /**
     * Shared by the info popup and the post-credit confirmation dialog; each one overwrites the
     * reference before showing.
     */
    androidx.appcompat.app.AlertDialog infoDialog;
    /**
     * Request inputs (paymentId, creditFlag, purchaseType, purchaseMatchNo) are set on the UI
     * thread just before PurchaseTask starts, and read in doInBackground. Result fields (status,
     * message, responseText, dialogMessage) are written by whichever task ran last.
     */
    String status, message, responseText, liveStatus, paymentId, creditFlag, dialogMessage, purchaseType, purchaseMatchNo;
    LinearLayout topHomeLayout;
    /**
     * HTTP status of the last request. It is only checked after a failure, to tell a 401 session
     * expiry apart from other errors.
     */
    int responseCode;
    CommonHelper dialogHelper = new CommonHelper();
    /**
     * Filled by FetchWarTeamTask for the selected opponent. Public and static, so other classes
     * can read it after the task finishes.
     */
    public static Team teamInfo;
    /**
     * Selected row and war identity. They are static, so they keep their values across activity
     * instances until overwritten.
     */
    public static String selectedUserId, selectedUserName,warId, warTitle;
    int selectedPosition;

    public String logTag = "WarZoneLeaderBoardActivity";
    WarZoneAdapter adapter;

    /**
     * Looks up the views and routes clicks on the team-detail button, music toggle, info icon and
     * banner to onClick. It must run after setContentView, or findViewById returns null.
     */
    private void bindViews() {
        leaderboardList = findViewById(R.id.lv_WarZoneLeaderBoard);
        // The music toggle is bound to the view id img_back.
        musicButton = findViewById(R.id.img_back);
        teamDetailButton = findViewById(R.id.btn_WarZoneLeaderBoardTeamDetail);
        infoButton = findViewById(R.id.new_toolbar_img);
        bannerImage = findViewById(R.id.img_WarTransImg);
        topHomeLayout = findViewById(R.id.ll_top_home);
        toolbarTitle = findViewById(R.id.new_toolbar_title);
        teamDetailButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
    }

    /**
     * Adds the fragment over frameLayout_Warzone rather than replacing its content, and puts the
     * transaction on the back stack, so Back removes the fragment and the leaderboard shows again.
     */
    public void showFragment(Fragment inputFrag) {
        FragmentTransaction frgManager = getSupportFragmentManager().beginTransaction();
        frgManager.add(R.id.frameLayout_Warzone,inputFrag);
        frgManager.addToBackStack(null);
        frgManager.commit();
    }
    /**
     * Called by Razorpay after checkout succeeds. It turns the payment into a ruby credit, using
     * the payment id from paymentData, before any spend happens.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        String paymentID = paymentData.getPaymentId();
        paymentData.getOrderId();
        paymentData.getSignature();
        try {
                Log.e(logTag, "orderId" + paymentData.getData());

                paymentId = paymentID;
                // Type "4" with credit "true" and an empty match number marks this request as a
                // credit. PurchaseTask.onPostExecute branches on the same "4" to offer the
                // follow-up spend.
                creditFlag = "true";
                purchaseType = "4";
                purchaseMatchNo = "";
                if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardActivity.this)) {
                    new WarZoneLeaderBoardActivity.PurchaseTask().execute();
                } else {
                    this.dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardActivity.this);
                }

                Log.e(logTag, "orderId" + paymentData.getData());

        } catch (Exception e) {
            Log.e(logTag, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * A failed payment is only logged: no request is sent and no dialog is shown.
     */
    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        try {
            Log.e(logTag, "Payment failed: " + errorCode + " " + response);
        } catch (Exception e) {
            Log.e(logTag, "Exception in onPaymentError", e);
        }
    }

    /**
     * Dispatches on view id: team-detail purchase, banner dismissal, music toggle and info popup.
     * Clicks on any other view are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_WarZoneLeaderBoardTeamDetail:
                // rubyBalance must hold a decimal integer string because of parseInt. For example,
                // "3" opens the ruby purchase dialog, while "5" or more goes straight to the spend
                // request.
                if (Integer.parseInt(HomeFragment.rubyBalance) < 5) {
                    dialogHelper.showRubiesPurchaseDialog(this, 1);
                } else {
                    // Type "9" is a 5-ruby debit tied to this war's match number, with no payment
                    // id and credit "false". rubyAmount is a static on CommonHelper that
                    // PurchaseTask sends as the coin count.
                    paymentId = "";
                    creditFlag = "false";
                    purchaseType = "9";
                    purchaseMatchNo = warId;
                    CommonHelper.rubyAmount = "5";
                    if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardActivity.this)) {
                        new WarZoneLeaderBoardActivity.PurchaseTask().execute();
                    } else {
                        this.dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardActivity.this);
                    }
                }
                break;
            case R.id.img_WarTransImg:
                // Hiding the banner and saving InfoWar=false keeps onCreate from showing it on
                // later launches.
                bannerImage.setVisibility(View.GONE);
                SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
                e.putBoolean("InfoWar", false);
                e.commit();
                break;
            case R.id.img_back:
                // Flips the stored preference and the icon. Turning music off pauses a playing
                // player. Turning it on does not start playback; onCreate starts the player when
                // it reads the preference as true.
                musicOn = prefs.getBoolean("isWarMusicOn", true);
                if (musicOn) {
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        musicPlayer.pause();
                    }
                    musicButton.setImageResource(R.drawable.musicoff);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putBoolean("isWarMusicOn", false);
                    ed.commit();
                } else {
                    musicButton.setImageResource(R.drawable.music);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putBoolean("isWarMusicOn", true);
                    ed.commit();
                    Log.e(logTag, "Click");
                }
                break;
            case R.id.new_toolbar_img:
                // Builds the info popup from a custom layout each time the icon is tapped, and
                // reuses the layout's two buttons as "Ok" and "Known More".
                LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.customdailogforbenificary, null);
                TextView titleName = layout.findViewById(R.id.txt_PopupTitleName);
                TextView messageName = layout.findViewById(R.id.txt_PopupNameDel);
                Button btnOk = layout.findViewById(R.id.btn_PopupLater);
                Button knowMoreButton = layout.findViewById(R.id.btn_PopupSendData);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialogTheme1);
                infoDialog = builder.create();
                infoDialog.setView(layout);
                titleName.setText("War Information");
                messageName.setText("Your War Zone will be decided based on your Leaderboard rank. You can only find users, who are near to your rank.");
                btnOk.setText("Ok");
                knowMoreButton.setText("Known More");
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.cancel();
                    }
                });
                // "Known More" opens VideoPlayActvity and closes the popup, so returning from the
                // video shows the leaderboard without the popup.
                knowMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(WarZoneLeaderBoardActivity.this, VideoPlayActvity.class);
                        startActivity(mainIntent);
                        infoDialog.cancel();
                    }
                });
                infoDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war_zone_leader_board);

        bindViews();
        toolbarTitle.setText("Warzone");
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setImageResource(R.drawable.pointinfo);
        // On devices below API 28 whose status bar is taller than 24dp, the top layout gets a top
        // margin of 60 so the toolbar is not hidden under the status bar.
        if (dialogHelper.getStatusBarHeight(this) > dialogHelper.dpToPixels(24.0f) && Build.VERSION.SDK_INT < 28) {
            dialogHelper.setViewMargins(topHomeLayout, 0, 60, 0, 0);
        }

        // This empty list is replaced by the selected war's player list further down.
        ArrayList<ProfileInfo> leaderList = new ArrayList<>();
        warList = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        musicOn = prefs.getBoolean("isWarMusicOn", true);
        Log.e(logTag, "onCreate-->" + musicOn);
        Log.e(logTag, "onCreateisfromAttack-->" + WarZoneTeamAttackActivity.isInitialLoad);
        // The banner shows until the user taps it; that tap stores InfoWar=false (default true).
        boolean isToShowImg = prefs.getBoolean("InfoWar", true);
        Log.e(logTag, "isToShowImg-->" + isToShowImg);
        if (isToShowImg) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setImageResource(R.drawable.knowmore);
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        // When the preference is on, a new player starts the newwar track at full volume on both
        // channels. Otherwise musicPlayer stays null, and every later pause call checks for that.
        if (musicOn) {
            musicPlayer = MediaPlayer.create(this, R.raw.newwar);
            musicPlayer.setVolume(1.0f, 1.0f);
            musicPlayer.start();
            musicButton.setImageResource(R.drawable.music);
            Log.e(logTag, "mPlayer-->" + musicPlayer.isPlaying());
        } else {
            musicButton.setImageResource(R.drawable.musicoff);
        }
        // When isInitialLoad is false, the war position comes from the launching intent and warId
        // and warTitle are derived from it. When it is true, the static warIndex and warId from an
        // earlier launch are reused, and the music that just started is paused.
        if (!WarZoneTeamAttackActivity.isInitialLoad) {
            Log.e(logTag, "onCreateisfromAttack11-->" + WarZoneTeamAttackActivity.isInitialLoad);
            WarZoneTeamAttackActivity.isInitialLoad = false;
            // The intent must carry extras. If it does but lacks the key, Bundle.getInt returns 0,
            // which selects the first war zone.
            warIndex = this.getIntent().getExtras().getInt(AppConstants.positionKey);
            Log.e(logTag, "warIndex-->" + warIndex);
            warId = WarzoneActivity.warzones.get(warIndex).getMatchNo();
            // Builds the title from the two team names, for example "India" and "Australia" gives
            // "India V/S Australia".
            warTitle = WarzoneActivity.warzones.get(warIndex).getTeamOneName() + " V/S " + WarzoneActivity.warzones.get(warIndex).getTeamTwoName();
        } else {
            if (musicOn) {
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                }
            }
        }
        // The adapter receives the selected war's players and the full warzones list. Row
        // positions in the click handler index the same getPlayers() list.
        leaderList = WarzoneActivity.warzones.get(warIndex).getPlayers();
        adapter = new WarZoneAdapter(WarZoneLeaderBoardActivity.this, leaderList, WarzoneActivity.warzones);
        leaderboardList.setAdapter(adapter);
        leaderboardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row tap pauses the music before loading another screen or team.
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    Log.e(logTag, "onItemClick: Music Stopped");
                    musicPlayer.pause();
                }
                selectedPosition = position;
                // User id and team name are read from the tapped row of the selected war's player
                // list.
                selectedUserId = WarzoneActivity.warzones.get(warIndex).getPlayers().get(selectedPosition).getUserId();
                selectedUserName = WarzoneActivity.warzones.get(warIndex).getPlayers().get(selectedPosition).getTeamName();
                liveStatus = WarzoneActivity.warzones.get(warIndex).getLiveStatus();
                // Comparing with UserSession.userId keeps the user from fetching their own team
                // through the attack endpoint. For their own row, only a liveStatus of "1" opens
                // WarzoneLiveWarActivity with the war's match number; any other status does
                // nothing.
                if (!selectedUserId.equals(UserSession.userId)) {
                    if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardActivity.this)) {
                        new WarZoneLeaderBoardActivity.FetchWarTeamTask().execute();
                    } else {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardActivity.this);
                    }
                } else {
                    if (liveStatus.equals("1")) {
                        Intent liveIntent = new Intent(WarZoneLeaderBoardActivity.this, WarzoneLiveWarActivity.class);
                        liveIntent.putExtra("MatchNo", WarzoneActivity.warzones.get(warIndex).getMatchNo());
                        startActivity(liveIntent);
                    }
                }
            }
        });
    }

    /**
     * Pauses, without releasing, the music whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * Sends the ruby credit or debit described by the shared request fields. On success it updates
     * the cached ruby balance and shows a result dialog.
     */
    private class PurchaseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            // This request uses apiBaseUrlP3L, while FetchWarTeamTask uses apiBaseUrl.
            String api = AppConstants.apiBaseUrlP3L + AppConstants.addEnapDetailsUrl;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            HttpURLConnection connection;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.transactionUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.transactionIdKey, paymentId);
            hashMap.put(AppConstants.enumKey, purchaseType);
            hashMap.put(AppConstants.coinsKey, CommonHelper.rubyAmount);
            hashMap.put(AppConstants.matchNoKey, purchaseMatchNo);
            hashMap.put(AppConstants.creditKey, creditFlag);
            hashMap.put(AppConstants.noteKey, "");
            // Clearing status means any failure to parse a reply leaves it null. onPostExecute
            // then throws on status.equals and ends up in its catch branch.
            status = null;

            Log.e(logTag, "Hashmap-->> " + hashMap);

            try {
                connection = HttpRequestHelper.postForm(api, hashMap);
                Log.e(logTag, "JSON Login-->" + connection);
                responseCode = connection.getResponseCode();
                // Only an HTTP 200 with a non-empty body is parsed. Any other code leaves status
                // null, and responseCode lets the catch branch spot a 401.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseText = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseText);
                    if (responseText != null && responseText.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseText);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);
                        // On the success code, the server's own message is kept for the dialog,
                        // and HomeFragment.rubyBalance is replaced with the returned coin count,
                        // so the next button press checks the new balance.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject userObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            dialogMessage = userObject.getString(AppConstants.msgKey);
                            HomeFragment.rubyBalance = userObject.getString(AppConstants.coinsKey);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void success) {
            super.onPostExecute(success);
            dialogHelper.dismissLoading();
            try {
                if (status.equals(AppConstants.oneValue)) {
                    // After a credit ("4"), the confirmation's Ok resets the shared fields to a
                    // 5-ruby debit ("9") for warId and starts a second PurchaseTask. So one
                    // successful payment ends with the team-detail spend.
                    if (purchaseType.equals("4")) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(WarZoneLeaderBoardActivity.this);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(dialogMessage);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                paymentId = "";
                                creditFlag = "false";
                                purchaseType = "9";
                                purchaseMatchNo = warId;
                                CommonHelper.rubyAmount = "5";
                                if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardActivity.this)) {
                                    new WarZoneLeaderBoardActivity.PurchaseTask().execute();
                                } else {
                                    dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardActivity.this);
                                }
                            }
                        });
                        infoDialog = builder.create();
                        infoDialog.show();
                    } else if (purchaseType.equals("9")) {
                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), dialogMessage, WarZoneLeaderBoardActivity.this);
                    }
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, WarZoneLeaderBoardActivity.this);
                }
            } catch (Exception e) {
                // Reached when status is null or the dialog code throws. A stored 401 sends the
                // user to log in again; any other code shows the generic error.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, WarZoneLeaderBoardActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZoneLeaderBoardActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(WarZoneLeaderBoardActivity.this);
        }
    }

    /**
     * Fetches the selected opponent's team for this war and stores it in the static teamInfo. It
     * shows the team in a fragment, or a message if no team exists yet.
     */
    private class FetchWarTeamTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection connection;
            String api = AppConstants.apiBaseUrl + AppConstants.attackingUserTeamUrl;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            Map<String, String> hashMap = new HashMap<>();
            // The current user is the attacker and selectedUserId is the requested user, both
            // scoped to warId.
            hashMap.put(AppConstants.attackUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.requestedUserIdKey, selectedUserId);
            hashMap.put(AppConstants.attackMatchNoKey, warId);
            // Same null reset as in PurchaseTask: without a parsed success, onPostExecute falls
            // into its catch branch.
            status = null;
            Log.e(logTag, "Hashmap-->> " + hashMap);
            try {
                connection = HttpRequestHelper.postForm(api, hashMap);
                Log.e(logTag, "JSON " + connection);
                responseCode = connection.getResponseCode();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseText = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseText);
                    if (responseText != null && responseText.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseText);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);
                        if (status.equals(AppConstants.oneValue)) {
                            // Copies eleven fields from the data object into a fresh Team. If a
                            // key is missing, getString throws JSONException, and status stays at
                            // the code already parsed.
                            JSONObject jo = jsonObject.getJSONObject(AppConstants.dataKey);
                            teamInfo = new Team();
                            teamInfo.setPlayer1Name(jo.getString(AppConstants.player1NameKey));
                            teamInfo.setPlayer2Name(jo.getString(AppConstants.player2NameKey));
                            teamInfo.setPlayer3Name(jo.getString(AppConstants.player3NameKey));
                            teamInfo.setManOfTheMatch(jo.getString(AppConstants.manOfTheMatchKey));
                            teamInfo.setTossWinnerWillOpt(jo.getString(AppConstants.tossWinnerWillOptKey));
                            teamInfo.setMatchWinnerTeam(jo.getString(AppConstants.matchWinnerTeamKey));
                            teamInfo.setPredictedScore(jo.getString(AppConstants.predictedScoreKey));
                            teamInfo.setIsTeamCreated(jo.getString(AppConstants.isTeamCreatedKey));
                            teamInfo.setPlayer1Logo(jo.getString(AppConstants.player1LogoKey));
                            teamInfo.setPlayer2Logo(jo.getString(AppConstants.player2LogoKey));
                            teamInfo.setPlayer3Logo(jo.getString(AppConstants.player3LogoKey));
                        }
                    }
                }
            } catch(IOException e){
                // doInBackground runs off the UI thread, so the alert is posted with
                // runOnUiThread. The suffixes "124" and "124q" tell the two exception types apart
                // in the message.
                runOnUiThread(() -> dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage + "124", WarZoneLeaderBoardActivity.this));
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch(JSONException e){
                runOnUiThread(() -> dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage + "124q", WarZoneLeaderBoardActivity.this));
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void success) {
            super.onPostExecute(success);
            dialogHelper.dismissLoading();
            Log.e("Size1", "War:-" + warList.size());
            try {
                // isTeamCreated on the Team decides between the no-team popup and adding
                // MyTeamLiveFragment.newInstance(true) through showFragment.
                if (status.equals(AppConstants.oneValue)) {
                    if (!teamInfo.isTeamCreated()) {
                        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.noTeamYetMessage, WarZoneLeaderBoardActivity.this);
                    } else {
                        showFragment(MyTeamLiveFragment.newInstance(true));
                    }
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, WarZoneLeaderBoardActivity.this);
                }
            } catch (Exception e) {
                // A 401 from the last request sends the user to log in again; any other failure,
                // including a null status, shows the generic error.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, WarZoneLeaderBoardActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZoneLeaderBoardActivity.this);
                }
            }
        }

        /**
         * Shows the loading dialog before the request starts; onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(WarZoneLeaderBoardActivity.this);
        }
    }
}

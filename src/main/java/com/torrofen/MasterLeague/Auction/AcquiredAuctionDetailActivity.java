/*
 * Shows one auction entry chosen from the static AuctionListActivity.auctionData by the position
 * extra, in one of two modes picked by the "tag" extra. With tag "1" the entry comes from the
 * in-auction list: its acquired date drives a live countdown and the user can update a bid.
 * Otherwise the entry comes from the acquired list and only its participants and acquired date are
 * shown. Both modes offer a flag dialog that posts a release request. Each request runs in an
 * AsyncTask that fills the shared responseCode, status and statusMessage fields, which
 * onPostExecute then reads to pick the alert.
 */
package com.torrofen.MasterLeague.Auction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.MasterLeague.adapter.AuctionDetailAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves both modes. The view fields are bound once in bindViews, and the request
 * fields are written by the background tasks and read back on the UI thread.
 */
public class AcquiredAuctionDetailActivity extends Activity implements View.OnClickListener {

    ListView bidList;
    AuctionDetailAdapter bidAdapter;

    CommonHelper uiHelper = new CommonHelper();

    LinearLayout bidLayout;
    TextView titleText, topValuersText, staticText, countDownText;
    Button bidButton;
    /**
     * Static, so it stays set after this activity finishes. Set true when the countdown runs out
     * or a bid update succeeds, just before finish().
     */
    public static boolean refreshRequired;
    /**
     * Participant position of the current user in the acquired entry, or 0 when no name matches.
     * Static, so other classes can read it while this screen is open.
     */
    public static int userIndex;
    int auctionIndex;
    /**
     * bidAmount holds the raw text from the bid dialog. status and statusMessage are filled from
     * the JSON reply by whichever task ran last.
     */
    String responseBody, status, statusMessage, bidAmount, playerId, eventDateString, userName;
    String logTag = "AcquiredAuctionDetailActivity";
    int responseCode;
    AlertDialog dialog;
    ImageView flagImage, backImage;
    String sourceTag, playerName;
    /**
     * Holds the acquired date re-rendered in the device time zone. In tag "1" mode it uses
     * datePattern so the countdown can parse it back. In the other mode it uses a display-only
     * pattern.
     */
    private String formattedDate = "";
    /**
     * Shared by the in-auction formatter and the countdown parser. Changing it in one place alone
     * would make every countdown tick fail to parse.
     */
    private String datePattern = "yyyy-MM-dd HH:mm:ss:SSS";
    /**
     * Created on the UI thread, so the posted runnable can touch countDownText directly.
     */
    private Handler handler = new Handler();
    /**
     * Stays null unless startCountdown ran, which only happens in tag "1" mode. onRestart checks
     * for this.
     */
    private Runnable countdownRunnable;
    /**
     * Parser for the server's acquired date. Its pattern is picked in onCreate.
     */
    SimpleDateFormat dateFormat;
    View toolbar;

    @SuppressLint("SimpleDateFormat")
    private void startCountdown() {
        // Each tick re-parses formattedDate and redraws the remaining time until the event date is
        // reached.
        countdownRunnable = new Runnable() {
            public void run() {
                try {
                    // The next tick is scheduled before any parsing. If parsing throws, the catch
                    // below still leaves a tick queued, so the loop keeps retrying every 10 ms.
                    handler.postDelayed(this, 10);
                    // Built fresh on each tick with the default time zone, matching the formatter
                    // that produced formattedDate in onCreate.
                    SimpleDateFormat countdownFormat = new SimpleDateFormat(datePattern);
                    Date event_date = countdownFormat.parse(formattedDate);

                    Log.e(logTag, "event_date ========= >>>  " + event_date);

                    Date current_date = new Date();

                    // A current time equal to the event time still counts as not after it. That
                    // case shows all zeros once more before the next tick ends the countdown.
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime() - current_date.getTime();


                        // Whole days are dropped by the % 24. For example, diff 3,723,456 ms gives
                        // 1 h, 2 min, 3 s and 45 hundredths, which reads "01:02:03:45". A diff of
                        // 25 hours would show 01 hours.
                        long hours = diff / (60 * 60 * 1000) % 24;
                        long minutes = diff / (60 * 1000) % 60;
                        long seconds = diff / 1000 % 60;
                        // The leftover milliseconds divided by 10 give hundredths in the range 0
                        // to 99, so two digits are enough.
                        long hundredths = (diff % 1000) / 10;

                        countDownText.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + ":" + String.format("%02d", hundredths));
                    } else {
                        // Removing the callback cancels the tick that was posted at the top of
                        // this run, so the dialog below is built only once.
                        handler.removeCallbacks(countdownRunnable);
                        countDownText.setText("00:00:00:00");

                        AlertDialog.Builder builder = new AlertDialog.Builder(AcquiredAuctionDetailActivity.this);
                        builder.setTitle(R.string.app_name);
                        builder.setCancelable(false);
                        builder.setMessage("Time Over. Please Refresh");
                        // The dialog is not cancelable, so the only way out is this button, which
                        // flags a refresh and closes the screen.
                        builder.setPositiveButton("Refresh", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshRequired = true;
                                dialog.dismiss();
                                dialog.cancel();
                                finish();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        handler.postDelayed(countdownRunnable, 10);

    }

    /**
     * Must run after setContentView, because every lookup depends on the inflated layout.
     */
    private void bindViews() {
        topValuersText = findViewById(R.id.textView_TopValuers);
        staticText = findViewById(R.id.textView_StaticText);
        countDownText = findViewById(R.id.textView_CountDown);
        titleText = findViewById(R.id.new_toolbar_title);
        bidList = findViewById(R.id.listView_InAuctionDetailList);
        bidButton = findViewById(R.id.button_AddUpdateBide);
        bidLayout = findViewById(R.id.linear1);
        toolbar = findViewById(R.id.toolbar);
        flagImage = findViewById(R.id.new_toolbar_img);
        backImage = findViewById(R.id.img_back);

        // The activity is set as listener for all three views. onCreate later replaces the flag
        // view's listener, so the switch in onClick never sees the flag.
        bidButton.setOnClickListener(AcquiredAuctionDetailActivity.this);
        flagImage.setOnClickListener(AcquiredAuctionDetailActivity.this);
        backImage.setOnClickListener(AcquiredAuctionDetailActivity.this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Only the bid button and the back image have cases. Any other view id falls through and
        // does nothing.
        switch (v.getId()) {

            case R.id.button_AddUpdateBide:
                //Edit Bide
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogLayout = inflater.inflate(R.layout.custom_auctiondialog, null);
                EditText rubyEditText = dialogLayout.findViewById(R.id.ed_PlaceBidRuby);
                Button bidCancel = dialogLayout.findViewById(R.id.btn_BidCancel);
                Button bidStart = dialogLayout.findViewById(R.id.btn_BidStart);
                TextView dialogTitle = dialogLayout.findViewById(R.id.txt_PopupTitleName);
                TextView dialogAuctionInfo = dialogLayout.findViewById(R.id.txt_PopupAuctionInfo);

                // A new dialog is built on each click and stored in the shared dialog field. Its
                // inner listeners cancel whatever that field holds when they run.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme1);
                dialog = builder.create();

                dialog.setView(dialogLayout);
                dialogTitle.setText(playerName);

                dialogAuctionInfo.setVisibility(View.GONE);
                bidStart.setText("Update");

                bidStart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The raw text is kept for the request. The parsed int below is used only
                        // for the minimum check.
                        bidAmount = rubyEditText.getText().toString();

                        int userInput;
                        try {
                            // For example, "abc" or an empty field becomes 0 and is rejected
                            // below. "15" passes.
                            userInput = Integer.parseInt(bidAmount);
                        } catch (NumberFormatException e) {
                            // Empty or non-numeric input counts as an invalid bid
                            userInput = 0;
                        }

                        // The dialog closes before validation, so a rejected bid means the user
                        // has to reopen it.
                        dialog.cancel();

                        // Bids below 10 get the invalid-bid alert. For example, "9" is rejected
                        // and "10" is sent.
                        if (userInput >= 10) {
                            if (NetworkUtils.isNetworkAvailable(AcquiredAuctionDetailActivity.this)) {
                                // A new task instance is made each time, because an AsyncTask can
                                // only be executed once.
                                new BidUpdateTask().execute();
                            } else {
                                uiHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), AcquiredAuctionDetailActivity.this);
                            }
                        } else {
                            uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.invalidBidMessage, AcquiredAuctionDetailActivity.this);
                        }
                    }
                });

                bidCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;

            // The back image just closes this screen without setting refreshRequired.
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acquired_auction_detail);

        bindViews();

        // On API levels below 28, when the status bar is taller than 24 dp, the toolbar is pushed
        // down by a top margin of 60 through the helper.
        if (uiHelper.getStatusBarHeight(AcquiredAuctionDetailActivity.this) > uiHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < 28) {
            uiHelper.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        // The code assumes the launching intent carries extras. getExtras() returning null would
        // throw here.
        playerId = getIntent().getExtras().getString(AppConstants.auctionPlayerIdStrKey);
        Log.e(logTag, "str_AuctionPlayerID:-" + playerId);

        userName = getIntent().getExtras().getString("UserName");
        Log.e(logTag, "str_UserName: " + userName);

        // Only the exact value "1" selects the in-auction mode. Any other non-null value selects
        // the acquired mode. A missing extra makes sourceTag null, and the equals call below
        // throws.
        sourceTag = getIntent().getStringExtra("tag");
        Log.e(logTag, "str_tag ========= >>>  " + sourceTag);

        // Index into whichever list the mode selects, either getInAuction or getAcquired. It must
        // be in range for that list.
        auctionIndex = getIntent().getExtras().getInt(AppConstants.positionKey);

        // The incoming date pattern depends on whether the two base-URL constants are equal. Both
        // patterns carry a zone field, ZZZ, which supplies the offset when the text includes one.
        if ( AppConstants.apiBaseUrlP3L.equals(AppConstants.apiBaseUrlP3LCopy)) {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a ZZZ", Locale.US);
        }else{
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZ", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        // Stays null if parsing fails, which leaves formattedDate empty.
        Date event_date1 = null;

        if (sourceTag.equals("1")) {
            Log.e(logTag,"LoginUSerName: "+ HomeFragment.teamName);

            // The flag is hidden when the entry's user name equals HomeFragment.teamName.
            // Otherwise it is shown with the flag icon.
            if (userName.equals(HomeFragment.teamName)){
                flagImage.setVisibility(View.INVISIBLE);
            }else {
                flagImage.setVisibility(View.VISIBLE);
                flagImage.setImageResource(R.drawable.ic_baseline_flag_24);
            }

            //Edit bide data
            titleText.setText(AuctionListActivity.auctionData.getInAuction().get(auctionIndex).getPlayerName());

            playerName = AuctionListActivity.auctionData.getInAuction().get(auctionIndex).getPlayerName();

            eventDateString = AuctionListActivity.auctionData.getInAuction().get(auctionIndex).getAcquiredDate();

            try {
                // Parse failures are only logged. The screen still opens with an empty
                // formattedDate.
                event_date1 = dateFormat.parse(eventDateString);
            } catch (Exception e) {
                Log.e("Date:-------------", "" + e.getMessage());
            }

            // The date is re-rendered with datePattern in the default zone, so that the
            // countdown's parser, which has the same pattern and zone, can read it back exactly.
            SimpleDateFormat displayFormat = new SimpleDateFormat(datePattern);
            displayFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = event_date1 != null ? displayFormat.format(event_date1) : "";
            Log.e(logTag, "formatted string1: " + formattedDate);

            bidButton.setVisibility(View.VISIBLE);
            bidLayout.setVisibility(View.VISIBLE);
            // Started only in this mode. The acquired mode never creates countdownRunnable.
            startCountdown();

            staticText.setText("You may update your bid as many times as you want.\nApparently, you need to wait for 60 mins after each update.");

            // The "1" argument tells the adapter it is given the bids list of an in-auction entry.
            bidAdapter = new AuctionDetailAdapter(AcquiredAuctionDetailActivity.this, AuctionListActivity.auctionData.getInAuction().get(auctionIndex).getBids(), "1");

            bidList.setAdapter(bidAdapter);
        } else {
            titleText.setText(AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getPlayerName());

            playerName = AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getPlayerName();

            bidButton.setVisibility(View.GONE);
            bidLayout.setVisibility(View.GONE);
            // Reset on each open, because the static value may remain from an earlier screen.
            userIndex = 0;

            // A linear scan that keeps the first participant whose name equals userName.
            for (int i = 0; i < AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getParticipants().size(); i++) {
                String bidderName = AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getParticipants().get(i).getName();
                Log.e(logTag, "str_Name: " + bidderName);

                if (userName.equals(bidderName)) {
                    userIndex = i;
                    break;
                }
            }
            eventDateString = AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getAcquiredDate();

            try {
                event_date1 = dateFormat.parse(eventDateString);
            } catch (Exception e) {
                Log.e("Date:-------------", "" + e.getMessage());
            }

            // This pattern is for display only. No countdown reads it back.
            SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd ,yyyy hh:mm a ");
            displayFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = event_date1 != null ? displayFormat.format(event_date1) : "";
            Log.e(logTag, "formatted string1: " + formattedDate);

            // userIndex stays 0 both when the user is first among the participants and when no name
            // matches. Only a later position adds the invalid-bid note.
            if (userIndex == 0) {

                staticText.setText("Acquired At: " + formattedDate);
            } else {
                staticText.setText("Acquired At: " + formattedDate +
                        "\n\nInvalid Bid: Either user team value goes beyond 1000 Ruby or user do not have sufficient Ruby.");

            }

            // The "2" argument marks the participants list of an acquired entry.
            bidAdapter = new AuctionDetailAdapter(AcquiredAuctionDetailActivity.this, AuctionListActivity.auctionData.getAcquired().get(auctionIndex).getParticipants(), "2");

            bidList.setAdapter(bidAdapter);
        }

        // This replaces the listener set in bindViews, so flag taps open the release dialog in
        // both modes.
        flagImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) AcquiredAuctionDetailActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogLayout = inflater.inflate(R.layout.custom_player_letitgo_dialog, null);
                Button bidCancel = dialogLayout.findViewById(R.id.btn_BidCancel);
                Button bidStart = dialogLayout.findViewById(R.id.btn_BidStart);
                TextView dialogTitle = dialogLayout.findViewById(R.id.txt_PopupTitleName);

                AlertDialog.Builder builder = new AlertDialog.Builder(AcquiredAuctionDetailActivity.this, R.style.CustomDialogTheme1);
                dialog = builder.create();

                dialog.setView(dialogLayout);
                dialogTitle.setText(playerName);

                // Confirming closes the dialog first, then starts the release request if a network
                // is available.
                bidStart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        if (NetworkUtils.isNetworkAvailable(AcquiredAuctionDetailActivity.this)) {
                            new ReleasePlayerTask().execute();
                        } else {
                            uiHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), AcquiredAuctionDetailActivity.this);
                        }
                    }
                });

                bidCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
    }

    //Start - Async Task to Update Bid
    @SuppressLint("StaticFieldLeak")
    private class BidUpdateTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The helper is given the activity and later reads the response through
            // readResponse(), after postForm has run.
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(AcquiredAuctionDetailActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put(AppConstants.userIdKey, UserSession.userId);
            hashMap.put(AppConstants.leagueIdKey, MyLeagueAcitivity.leagueId);
            hashMap.put(AppConstants.playerIdKey, playerId);
            // The bid goes to the server as the text the user typed, not as the parsed int.
            hashMap.put(AppConstants.ruby, bidAmount);
            hashMap.put(AppConstants.leagueStackIdKey, AuctionListActivity.stackId);
            Log.e(logTag, "Hashmap-->> " + hashMap);
            try {
                // The form is assembled from static session, league and stack values, plus the
                // player id and bid from this screen.
                HttpURLConnection conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.addEditBidUrl, hashMap);

                Log.e(logTag, "JSON " + conn);
                // Kept in a field so that onPostExecute can recognise 401 when status was never
                // set.
                responseCode = conn.getResponseCode();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);


                    // On a non-200 code or an empty body, status stays null from onPreExecute.
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        statusMessage = jsonObject.getString(AppConstants.descriptionKey);

                        // The data object is read but not kept. If it is missing, a JSONException
                        // is logged, yet status and statusMessage have already been assigned.
                        if (status.equals(AppConstants.oneValue)) {
                            jsonObject.getJSONObject(AppConstants.dataKey);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":--" + e.getMessage());
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            // The result is carried through fields, not the return value, so the return type is
            // Void.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread once doInBackground returns, and closes the loader shown in
            // onPreExecute.
            uiHelper.dismissLoading();
            try {
                // A null status, meaning no usable reply, throws here and sends control to the
                // catch below.
                if (status.equals(AppConstants.oneValue)) {
                    // Set before the dialog so the flag is already in place when finish() runs
                    // from the Ok button.
                    refreshRequired = true;

                    AlertDialog.Builder builder = new AlertDialog.Builder(AcquiredAuctionDetailActivity.this);

                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(statusMessage);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

                    // Reuses the shared dialog field, overwriting the bid dialog that was
                    // cancelled earlier.
                    dialog = builder.create();
                    dialog.show();

                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), statusMessage, AcquiredAuctionDetailActivity.this);
                }
            } catch (Exception e) {
                // A 401 leads to the login redirect dialog. Any other failure shows the generic
                // error message.
                if (responseCode == 401)
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, AcquiredAuctionDetailActivity.this);
                else
                    uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, AcquiredAuctionDetailActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uiHelper.showLoadingDialog(AcquiredAuctionDetailActivity.this);
            // Cleared so a status left over from an earlier run cannot be mistaken for this reply.
            status = null;
        }
    }
    //END - Async Task to Update Bid

    //Start - Async Task to Release Player
    @SuppressLint("StaticFieldLeak")
    private class ReleasePlayerTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(AcquiredAuctionDetailActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put(AppConstants.userIdKey, UserSession.userId);
            hashMap.put(AppConstants.leagueIdKey, MyLeagueAcitivity.leagueId);
            hashMap.put(AppConstants.playerIdKey, playerId);
            hashMap.put(AppConstants.leagueStackIdKey, AuctionListActivity.stackId);

            Log.e(logTag, "Hashmap-->> " + hashMap);
            try {
                // Same form as the bid update but without the bid amount, posted to the release
                // endpoint.
                HttpURLConnection conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.playerLetItGoUrl, hashMap);

                Log.e(logTag, "JSON " + conn);
                responseCode = conn.getResponseCode();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);


                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        statusMessage = jsonObject.getString(AppConstants.descriptionKey);

                        // Same handling as in BidUpdateTask: the data object is read but not
                        // stored.
                        if (status.equals(AppConstants.oneValue)) {
                            jsonObject.getJSONObject(AppConstants.dataKey);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":--" + e.getMessage());
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            uiHelper.dismissLoading();
            try {
                // Both branches show the server's description. Unlike the bid update, success
                // neither sets refreshRequired nor closes the screen.
                if (status.equals(AppConstants.oneValue)) {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), statusMessage, AcquiredAuctionDetailActivity.this);
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), statusMessage, AcquiredAuctionDetailActivity.this);

                }
            } catch (Exception e) {
                // Reached when status is null. The 401 test works the same way as in
                // BidUpdateTask.
                if (responseCode == 401)
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, AcquiredAuctionDetailActivity.this);
                else
                    uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, AcquiredAuctionDetailActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uiHelper.showLoadingDialog(AcquiredAuctionDetailActivity.this);
            // Cleared before each run for the same reason as in BidUpdateTask.
            status = null;
        }
    }
    //END - Async Task to Release Player

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the ticks while the screen is not visible. In the acquired mode countdownRunnable
        // is null here.
        handler.removeCallbacks(countdownRunnable);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Existing callbacks are removed first, so restarting never queues two ticking loops.
        // Skipped when no countdown was started.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 10);
        }
    }
}

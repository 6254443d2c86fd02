/*
 * Loads the signed-in user's match data from the server, shows it in a fragment and schedules a
 * reminder alarm for each upcoming match. It also reports a finished in-app payment back to the
 * server. On start and on each refresh tap, LoadTeamTask posts the user id and parses three match
 * arrays (upcoming, current series and past) into the public static lists. Then, on the UI thread,
 * it swaps in MyTeamFragment and calls scheduleAlarms. The checkout library calls onPaymentSuccess
 * or onPaymentError, and a success sets creditFlag and requestType and then runs
 * PaymentUpdateTask. Both tasks write statusCode, errorMessage and responseBody in the background,
 * and onPostExecute reads these instance fields back to choose what to show.
 */
package com.torrofen.RegularLeague;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrofen.RegularLeague.fragments.MyTeamFragment;
import com.torrofen.RegularLeague.fragments.ProtectFragment;
import com.torrofen.earning.HomeFragment;
import com.torrofen.earning.RubyFragment;
import com.torrofen.model.ContestModel;
import com.torrofen.model.PlayerItem;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.recevier.MyReceiver;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the checkout result listener, so payment outcomes arrive at onPaymentSuccess and
 * onPaymentError on this activity.
 */
public class NewMyTeamActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    /**
     * Match lists filled by LoadTeamTask. Being static, they outlive this instance. onCreate
     * replaces them with new empty lists, and LoadTeamTask clears each one again before refilling
     * it.
     */
    public static List<ContestModel> upcomingMatches;
    public static List<ContestModel> resultMatches;
    public static List<ContestModel> seriesMatches;
    /**
     * Each upcoming match gets two new ArrayLists while parsing, so once a load ends these point
     * at the player lists of the last upcoming match parsed.
     */
    public static List<PlayerItem> firstTeamPlayers;
    public static List<PlayerItem> secondTeamPlayers;
    /**
     * After a successful load this refers to the last upcoming match parsed. When the upcoming
     * array is empty, it keeps its previous value, which is null if nothing set it before.
     */
    public static ContestModel currentMatch;
    ContestModel recentMatch;
    ContestModel seriesMatch;
    PlayerItem tempPlayer;
    /**
     * Set to the match id of the final past match on each successful load. It is left unchanged
     * when the past array is empty.
     */
    public static String lastMatchId;
    /**
     * These three values are copied as plain strings from the response's data object on each
     * successful load.
     */
    public static String seasonPassPurchase;
    public static String satelliteForMeCost;
    public static String satelliteForOtherCost;
    String responseBody;
    /**
     * Server return code from the latest task run. Each onPreExecute resets it to empty, so a
     * request that fails before parsing leaves it unequal to AppConstants.oneValue and
     * onPostExecute takes the error branch.
     */
    String statusCode = "";
    String requestType;
    String creditFlag;
    String errorMessage = "";
    String successMessage;
    CommonHelper dialogHelper;
    SimpleDateFormat serverDateFormat;
    /**
     * HTTP status of the latest PaymentUpdateTask request. Its onPostExecute checks this value for
     * 401 only in its exception path.
     */
    int responseCode;

    ImageView backButton;
    TextView titleView;
    ImageView refreshButton;
    public static RelativeLayout relativeLayout;


    /**
     * Runs on the UI thread from LoadTeamTask.onPostExecute, after upcomingMatches has been
     * refilled. It first cancels the alarm of every upcoming match, then sets a new one for each
     * match with an empty player1, two hours before the match time, if that moment is still ahead.
     * Match ids must be numeric strings because they become request codes; a non-numeric id makes
     * Integer.parseInt throw.
     */
    private void scheduleAlarms(){
        for (int i = 0; i < upcomingMatches.size(); i++) {
            Intent myIntent = new Intent(NewMyTeamActivity.this, MyReceiver.class);
            myIntent.getIntExtra("Time", 0);
            int ID = Integer.parseInt(upcomingMatches.get(i).getMatchId());
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            PendingIntent pendingIntent;
            // A PendingIntent with the same request code and receiver class matches any earlier
            // one for this match, since extras are not compared. AlarmManager.cancel therefore
            // removes that match's alarm, and the later cancel drops the intent itself.
            pendingIntent = PendingIntent.getBroadcast(NewMyTeamActivity.this, ID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Log.e("=========","\n\n============"+pendingIntent);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
            Log.e("NewMyTeamActivity", "Remove Previous Alaram"+alarmManager);
        }

        for (int i = 0; i < upcomingMatches.size(); i++) {
            // Only matches whose player1 is still empty get a reminder. A match with a non-empty
            // player1 keeps no alarm, because its alarm was already cancelled in the loop above.
            if(upcomingMatches.get(i).getPlayer1().equals("")) {
                Log.e("NewMyTeamActivity", "arr_UpcominggetStr_DateList:-- " + upcomingMatches.get(i).getMatchDatetime());
                String dateStr = upcomingMatches.get(i).getMatchDatetime();
                Log.e("NewMyTeamActivity", "dateStr:-" + dateStr);

                //Convert the String into a Date object
                serverDateFormat = dialogHelper.getDateFormat();
                Date date = null;
                try{
                    date = serverDateFormat.parse(dateStr);
                }catch (Exception e){
                    // A date that fails to parse shows the generic alert and skips only this
                    // match; the loop goes on to the remaining matches.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),AppConstants.somethingWentWrongMessage,NewMyTeamActivity.this);
                    Log.e("NewMyTeamActivity","Date:-"+e.getMessage());
                    continue;
                }
                Log.e("NewMyTeamActivity", "date:-"+date);

                Calendar calendar = Calendar.getInstance();
                // Re-formats the parsed date in the device time zone with a 12-hour clock. The
                // string only feeds the logs and the parse check below; the alarm time itself
                // comes from date.getTime().
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                sdf.setTimeZone(TimeZone.getDefault());
                String formattedString = sdf.format(date);
                Log.e("NewMyTeamActivity", "formatted string1: " + formattedString);

                //Parse the String
                try {
                    sdf.parse(formattedString);
                    // Worked example: a match parsed as 20:00 gives a calendar time of 18:00 the
                    // same day, and one at 01:00 gives 23:00 on the previous day.
                    calendar.setTimeInMillis(date.getTime());
                    // the reminder goes off two hours before the match time
                    calendar.add(Calendar.HOUR, -2);
                }catch (ParseException e){
                    e.printStackTrace();
                    Log.e("NewMyTeamActivity",":--"+e.getMessage());
                }

                Log.e("NewMyTeamActivity", "formatted string111: " + calendar);
                Log.e("NewMyTeamActivity", "formatted string111: " + calendar.getTime());


                long currentTime = System.currentTimeMillis();
                // Reminder times already in the past are skipped. For example, a match starting in
                // 90 minutes has its reminder 30 minutes ago and gets no alarm.
                if (calendar.getTimeInMillis() > currentTime) {
                    Intent myIntent = new Intent(NewMyTeamActivity.this, MyReceiver.class);
                    int ID = Integer.parseInt(upcomingMatches.get(i).getMatchId());
                    // The Time extra carries the match id to MyReceiver. The same id is the
                    // request code, so each match has its own alarm slot and rescheduling replaces
                    // only that match's alarm.
                    myIntent.putExtra("Time", ID);
                    Log.e("NewMyTeamActivity", "ID:--" + ID);
                    Log.e("NewMyTeamActivity", "formatted string === : " + formattedString);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    PendingIntent pendingIntent;
                    pendingIntent = PendingIntent.getBroadcast(NewMyTeamActivity.this, ID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // RTC_WAKEUP counts in wall-clock time and wakes the device. On recent Android
                    // versions the system may deliver a set() alarm somewhat later than requested.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    Log.e("NewMyTeamActivity", "Alaram Set for " + formattedString + " :-- " + alarmManager);
                }

            }
        }
    }

    /**
     * Replaces whatever is in my_team_frameLayout with the given fragment. commit is asynchronous,
     * so the swap takes effect on a later pass of the main thread.
     */
    public void showFragment(Fragment fragment)

    {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.my_team_frameLayout, fragment);

        ft.commit();

    }

    /**
     * Both fields are set before PaymentUpdateTask starts, because its doInBackground reads
     * creditFlag and requestType to build the request. Without network, only an alert is shown and
     * the server is not told about the payment.
     */
    @Override
    public void onPaymentSuccess(String orderId, PaymentData paymentResult) {
        String TAG="NewMyTeamActivity";
        paymentResult.getPaymentId();
        try {
            Log.e(TAG, "orderId"+paymentResult.getData());
            creditFlag = "true";
            requestType = "4";
            if (NetworkUtils.isNetworkAvailable(this)) {
                new PaymentUpdateTask().execute();
            } else {
                dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable),NewMyTeamActivity.this);
            }
            Log.e(TAG, "orderId"+paymentResult.getData());
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }
    /**
     * Shows the error text the checkout library passes in s; the numeric code i is not used.
     */
    @Override
    public void onPaymentError(int i, String s,PaymentData paymentResult) {
        dialogHelper.showAlert(getResources().getString(R.string.app_name), s,NewMyTeamActivity.this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_team);

        // The helper must exist before either task starts, since each task's onPreExecute shows
        // its loading dialog through it.
        dialogHelper = new CommonHelper();

        // Asks the checkout library to preload its resources, so a later payment screen can open
        // with less delay.
        Checkout.preload(getApplicationContext());

        // The lists are created before LoadTeamTask first runs, because its background code calls
        // clear and add on them.
        upcomingMatches = new ArrayList<ContestModel>();
        resultMatches = new ArrayList<ContestModel>();
        seriesMatches = new ArrayList<ContestModel>();

        backButton = (ImageView) findViewById(R.id.img_back);
        refreshButton=(ImageView) findViewById(R.id.new_toolbar_img);
        titleView=(TextView) findViewById(R.id.new_toolbar_title);
        // Kept in a public static field, so other code can reach this layout without holding a
        // reference to the activity.
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);

        refreshButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        refreshButton.setImageResource(R.drawable.refresh);
        titleView.setText("My Team");

        // A refresh tap reruns the full load, which replaces all three lists and reschedules the
        // alarms on success.
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (NetworkUtils.isNetworkAvailable(NewMyTeamActivity.this))
                {
                    new LoadTeamTask().execute();
                }
                else
                {
                    dialogHelper.showAlert("MyT20", "Internet Not available", NewMyTeamActivity.this);
                }
            }
        });

        // The first load runs straight away from onCreate. Without network the screen keeps its
        // empty lists and only the alert is shown.
        if (NetworkUtils.isNetworkAvailable(NewMyTeamActivity.this))
        {
            new LoadTeamTask().execute();
        }
        else
        {
            dialogHelper.showAlert("MyT20", "Internet Not available", NewMyTeamActivity.this);
        }

    }

    /**
     * Posts a payment record as form fields and, on success, stores the returned coin balance.
     * onPreExecute resets statusCode and shows the loading dialog. doInBackground fills
     * statusCode, errorMessage, successMessage and responseCode. onPostExecute dismisses the
     * dialog and picks the message from those fields.
     */
    private class PaymentUpdateTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            HttpRequestHelper requestHelper = new HttpRequestHelper();

            // Build parameter list
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.userIdUpperKey, UserSession.userId);
            hashMap.put(AppConstants.transactionIdUpperKey, "");
            hashMap.put(AppConstants.enumKey, requestType);
            hashMap.put(AppConstants.coinsKey, CommonHelper.rubyAmount);
            hashMap.put(AppConstants.matchNoParamKey, ProtectFragment.matchNo);
            hashMap.put(AppConstants.creditKey, creditFlag);
            hashMap.put(AppConstants.noteKey, "");

            Log.e("NewMyTeamActivity", "Hashmap-->> "+hashMap);

            try {
                // Build complete URL
                String baseUrl = AppConstants.apiBaseUrlP3L + AppConstants.addEnapDetailsUrl;

                HttpURLConnection urlConnection = HttpRequestHelper.postForm(baseUrl, hashMap);
                Log.e("NewMyTeamActivity", "JSON Login-->"+urlConnection);
                // The status is stored before the body is read, so the 401 check in onPostExecute
                // works even when no body is parsed.
                responseCode = urlConnection.getResponseCode();

                // Only HTTP 200 gets parsed. Any other status leaves statusCode empty, so
                // onPostExecute shows errorMessage.
                if (urlConnection.getResponseCode() == 200) {
                    responseBody = requestHelper.readResponse();

                    Log.e("TAG", "JSON Response-->"+responseBody);

                    if ((responseBody != null) && (responseBody.length() > 0)) {
                        JSONObject jsonObject = new JSONObject(responseBody);

                        // getString throws JSONException when a key is absent. If the return code
                        // itself is missing, statusCode stays empty and the error branch follows.
                        statusCode = jsonObject.getString(AppConstants.returnCodeKey);
                        errorMessage = jsonObject.getString(AppConstants.descriptionKey);

                        if (statusCode.equals(AppConstants.oneValue)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(AppConstants.dataKey);

                            successMessage = jsonObject1.getString(AppConstants.msgKey);
                            // On success the shared balance in HomeFragment is overwritten with
                            // the coin value from the response's data object.
                            HomeFragment.rubyBalance = jsonObject1.getString(AppConstants.coinsKey);
                        }
                    }
                }
            } catch (IOException e) {
                // Network errors are only printed. statusCode keeps whatever was set before the
                // failure, which is empty unless parsing had already begun.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialogHelper.dismissLoading();

            try {
                if (statusCode.equals(AppConstants.oneValue)) {

                    // When a request of type "4" succeeds, the fields switch to type "9", credit
                    // "false" and a rubyAmount of "5", so any later run of this task sends those
                    // values. No dialog is shown for this case. Any other successful type shows
                    // successMessage in a finish dialog.
                    if (requestType.equals("4"))
                    {
                        requestType = "9";
                        creditFlag = "false";
                        CommonHelper.rubyAmount="5";

                    }
                    else
                    {
                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), successMessage,NewMyTeamActivity.this);
                    }

                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), errorMessage,NewMyTeamActivity.this);
                }

            } catch (Exception e) {
                // Any exception while choosing or showing a dialog lands here. A 401 from the
                // request leads to the login-redirect dialog; anything else leads to the generic
                // error text.
                if (responseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage,NewMyTeamActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage,NewMyTeamActivity.this);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting here keeps a status left over from an earlier run from being taken as this
            // run's success.
            statusCode = "";
            dialogHelper.showLoadingDialog(NewMyTeamActivity.this);
        }
    }

    /**
     * Fetches the user's match data with a single form post of UserId. On success, doInBackground
     * rebuilds upcomingMatches, seriesMatches and resultMatches from the data object.
     * onPostExecute then shows MyTeamFragment and schedules alarms, or shows errorMessage
     * otherwise.
     */
    public class LoadTeamTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Unlike PaymentUpdateTask, this helper is built with the activity as its context.
            HttpRequestHelper requestHelper = new HttpRequestHelper(NewMyTeamActivity.this);

            // Build parameter list
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("UserId", UserSession.userId);
            Log.e("TAG", "request map: " + hashMap);

            try {
                // Build complete URL
                String baseUrl = AppConstants.apiBaseUrl + AppConstants.updatedMyTeamUrl;

                HttpURLConnection urlConnection = HttpRequestHelper.postForm(baseUrl, hashMap);
                Log.e("NewMyTeamActivity", "jsonStr "+urlConnection);

                // A non-200 status skips parsing entirely, so statusCode stays empty and
                // onPostExecute shows the generic message preset in onPreExecute.
                if (urlConnection.getResponseCode() == 200) {
                    responseBody = requestHelper.readResponse();

                    Log.e("NewMyTeamActivity", "JSON Response-->"+responseBody);

                    if ((responseBody != null) && (responseBody.length() > 0)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            statusCode = jsonObject.getString(AppConstants.returnCodeKey);
                            errorMessage = jsonObject.getString(AppConstants.descriptionKey);

                            if (statusCode.equals(AppConstants.oneValue)) {
                                // The lists are cleared only after the return code shows success,
                                // so a failed load keeps the previous contents. A JSONException
                                // after this point leaves statusCode at success, and onPostExecute
                                // still shows the fragment with whatever was filled before the
                                // exception.
                                upcomingMatches.clear();

                                JSONObject dataObject = jsonObject.getJSONObject(AppConstants.dataKey);
                                seasonPassPurchase=dataObject.getString(AppConstants.seasonPassPurchaseKey);
                                satelliteForMeCost = dataObject.getString(AppConstants.satelliteForMeCostKey);
                                satelliteForOtherCost = dataObject.getString(AppConstants.satelliteForOtherCostKey);

                                // Each upcoming entry becomes a ContestModel that holds its own
                                // two player lists. Every getString here throws JSONException on a
                                // missing key, which ends the rest of the parse.
                                JSONArray upcomingMatchesArray = dataObject.getJSONArray(AppConstants.upcomingMatchesKey);
                                for (int i = 0; i < upcomingMatchesArray.length(); i++) {
                                    firstTeamPlayers = new ArrayList<PlayerItem>();
                                    secondTeamPlayers = new ArrayList<PlayerItem>();
                                    currentMatch = new ContestModel();
                                    JSONObject matchObject = upcomingMatchesArray.getJSONObject(i);

                                    currentMatch.setMatchId(matchObject.getString(AppConstants.matchIdKey));
                                    currentMatch.setMatchNo(matchObject.getString(AppConstants.matchNoKey));
                                    currentMatch.setMatchDatetime(matchObject.getString(AppConstants.matchDatetimeKey));
                                    currentMatch.setTeamAId(matchObject.getString(AppConstants.teamAIdKey));
                                    currentMatch.setTeamBId(matchObject.getString(AppConstants.teamBIdKey));
                                    currentMatch.setTeamAName(matchObject.getString(AppConstants.teamANameKey));
                                    currentMatch.setTeamBName(matchObject.getString(AppConstants.teamBNameKey));
                                    // Logo paths are joined to AppConstants.siteBaseUrl by plain
                                    // string concatenation, with no separator added between them.
                                    currentMatch.setTeamALogo(AppConstants.siteBaseUrl+matchObject.getString(AppConstants.teamALogoKey));
                                    currentMatch.setTeamBLogo(AppConstants.siteBaseUrl+matchObject.getString(AppConstants.teamBLogoKey));
                                    currentMatch.setPlayer1(matchObject.getString(AppConstants.player1Key));
                                    currentMatch.setPlayer2(matchObject.getString(AppConstants.player2Key));
                                    currentMatch.setPlayer3(matchObject.getString(AppConstants.player3Key));
                                    currentMatch.setPlayer1Id(matchObject.getString(AppConstants.player1IdKey));
                                    currentMatch.setPlayer2Id(matchObject.getString(AppConstants.player2IdKey));
                                    currentMatch.setPlayer3Id(matchObject.getString(AppConstants.player3IdKey));
                                    currentMatch.setManOfTheMatch(matchObject.getString(AppConstants.manOfTheMatchKey));
                                    currentMatch.setTossWinnerWillSelect(matchObject.getString(AppConstants.tossWinnerWillSelectKey));
                                    currentMatch.setPredictedScore(matchObject.getString(AppConstants.predictedScoreKey));
                                    currentMatch.setMatchWinner(matchObject.getString(AppConstants.matchWinnerKey));
                                    currentMatch.setAvailableShield(matchObject.getString(AppConstants.availableShieldKey));
                                    currentMatch.setStackPassPurchase(matchObject.getString(AppConstants.stackPassPurchaseKey));
                                    currentMatch.setShowPass(matchObject.getString(AppConstants.showPassKey));
                                    currentMatch.setSatelliteType(matchObject.getString(AppConstants.satelliteTypeKey));
                                    Log.e("NewMyTeamActivity", "Satellite type "+currentMatch.getSatelliteType());

                                    firstTeamPlayers.clear();
                                    JSONArray playersArray = matchObject.getJSONArray(AppConstants.teamAPlayersKey);
                                    for (int j = 0; j < playersArray.length(); j++) {
                                        tempPlayer = new PlayerItem();
                                        JSONObject playerObject = playersArray.getJSONObject(j);

                                        tempPlayer.setPlayerId(playerObject.getString(AppConstants.playerIdKey));
                                        tempPlayer.setPlayerName(playerObject.getString(AppConstants.playerNameKey));
                                        tempPlayer.setPlaying(playerObject.getString(AppConstants.playingKey));
                                        tempPlayer.setTotalPoints(playerObject.getString(AppConstants.totalPointsKey));
                                        tempPlayer.setSkill(playerObject.getString(AppConstants.skillKey));
                                        // The team id comes from the enclosing match, not from the
                                        // player object, so each player records which side it
                                        // belongs to.
                                        tempPlayer.setTeamId(currentMatch.getTeamAId());

                                        firstTeamPlayers.add(tempPlayer);
                                    }

                                    // The cast holds because firstTeamPlayers was created as an
                                    // ArrayList at the top of this iteration.
                                    currentMatch.setTeamAPlayers((ArrayList<PlayerItem>) firstTeamPlayers);

                                    secondTeamPlayers.clear();
                                    JSONArray playersArray1 = matchObject.getJSONArray(AppConstants.teamBPlayersKey);
                                    for (int j = 0; j < playersArray1.length(); j++) {
                                        tempPlayer = new PlayerItem();
                                        JSONObject playerObject = playersArray1.getJSONObject(j);

                                        tempPlayer.setPlayerId(playerObject.getString(AppConstants.playerIdKey));
                                        tempPlayer.setPlayerName(playerObject.getString(AppConstants.playerNameKey));
                                        tempPlayer.setPlaying(playerObject.getString(AppConstants.playingKey));
                                        tempPlayer.setTotalPoints(playerObject.getString(AppConstants.totalPointsKey));
                                        tempPlayer.setSkill(playerObject.getString(AppConstants.skillKey));
                                        tempPlayer.setTeamId(currentMatch.getTeamBId());

                                        secondTeamPlayers.add(tempPlayer);
                                    }
                                    currentMatch.setTeamBPlayers((ArrayList<PlayerItem>)  secondTeamPlayers);
                                    upcomingMatches.add(currentMatch);

                                }

                                // Current series entries carry player logos but no squad lists.
                                // They are parsed with their own set of keys into seriesMatches.
                                seriesMatches.clear();
                                JSONArray seriesMatchesArray = dataObject.getJSONArray(AppConstants.currentMatchesKey);
                                for (int i = 0; i < seriesMatchesArray.length(); i++) {
                                    seriesMatch = new ContestModel();
                                    JSONObject object = seriesMatchesArray.getJSONObject(i);

                                    seriesMatch.setPlayer1(object.getString(AppConstants.player1Key));
                                    seriesMatch.setPlayer2(object.getString(AppConstants.player2Key));
                                    seriesMatch.setPlayer3(object.getString(AppConstants.player3Key));
                                    seriesMatch.setMatchId(object.getString(AppConstants.matchIdKey));
                                    seriesMatch.setMatchNo(object.getString(AppConstants.matchNoKey));
                                    seriesMatch.setMatchDatetime(object.getString(AppConstants.matchDatetimeKey));
                                    seriesMatch.setTeamAId(object.getString(AppConstants.teamAIdKey));
                                    seriesMatch.setTeamBId(object.getString(AppConstants.teamBIdKey));
                                    seriesMatch.setTeamAName(object.getString(AppConstants.teamANameKey));
                                    seriesMatch.setTeamBName(object.getString(AppConstants.teamBNameKey));
                                    seriesMatch.setTeamALogo(AppConstants.siteBaseUrl+object.getString(AppConstants.teamALogoKey));
                                    seriesMatch.setTeamBLogo(AppConstants.siteBaseUrl+object.getString(AppConstants.teamBLogoKey));
                                    seriesMatch.setAvailableShield(object.getString(AppConstants.availableShieldKey));
                                    seriesMatch.setManOfTheMatch(object.getString(AppConstants.manOfTheMatchKey));
                                    seriesMatch.setMatchWinner(object.getString(AppConstants.matchWinnerKey));
                                    seriesMatch.setPredictedScore(object.getString(AppConstants.predictedScoreKey));
                                    seriesMatch.setPlayer1Logo(object.getString(AppConstants.player1LogoKey));
                                    seriesMatch.setPlayer2Logo(object.getString(AppConstants.player2LogoKey));
                                    seriesMatch.setPlayer3Logo(object.getString(AppConstants.player3LogoKey));
                                    seriesMatch.setTossWinnerWillSelect(object.getString(AppConstants.tossWinnerWillSelectKey));
                                    seriesMatch.setSatelliteType(object.getString(AppConstants.satelliteTypeKey));
                                    seriesMatches.add(seriesMatch);
                                }

                                // Past entries also carry the points and actual outcome fields,
                                // both the plain ones and the ForWar ones, that upcoming and
                                // series entries lack.
                                resultMatches.clear();
                                JSONArray recentMatchesArray = dataObject.getJSONArray(AppConstants.pastMatchesKey);
                                for (int i = 0; i < recentMatchesArray.length(); i++) {
                                    recentMatch = new ContestModel();
                                    JSONObject object = recentMatchesArray.getJSONObject(i);

                                    recentMatch.setMatchId(object.getString(AppConstants.matchIdKey));
                                    recentMatch.setMatchNo(object.getString(AppConstants.matchNoKey));
                                    recentMatch.setMatchDatetime(object.getString(AppConstants.matchDatetimeKey));
                                    recentMatch.setTeamAId(object.getString(AppConstants.teamAIdKey));
                                    recentMatch.setTeamBId(object.getString(AppConstants.teamBIdKey));
                                    recentMatch.setTeamAName(object.getString(AppConstants.teamANameKey));
                                    recentMatch.setTeamBName(object.getString(AppConstants.teamBNameKey));
                                    recentMatch.setTeamALogo(AppConstants.siteBaseUrl+object.getString(AppConstants.teamALogoKey));
                                    recentMatch.setTeamBLogo(AppConstants.siteBaseUrl+object.getString(AppConstants.teamBLogoKey));
                                    recentMatch.setPlayer1(object.getString(AppConstants.player1Key));
                                    recentMatch.setPlayer2(object.getString(AppConstants.player2Key));
                                    recentMatch.setPlayer3(object.getString(AppConstants.player3Key));
                                    recentMatch.setPlayer1Points(object.getString(AppConstants.player1PointsKey));
                                    recentMatch.setPlayer2Points(object.getString(AppConstants.player2PointsKey));
                                    recentMatch.setPlayer3Points(object.getString(AppConstants.player3PointsKey));
                                    recentMatch.setPlayer1PointsForWar(object.getString(AppConstants.player1PointsForWarKey));
                                    recentMatch.setPlayer2PointsForWar(object.getString(AppConstants.player2PointsForWarKey));
                                    recentMatch.setPlayer3PointsForWar(object.getString(AppConstants.player3PointsForWarKey));
                                    recentMatch.setAvailableShield(object.getString(AppConstants.availableShieldKey));
                                    recentMatch.setPlayer1Logo(object.getString(AppConstants.player1LogoKey));
                                    recentMatch.setPlayer2Logo(object.getString(AppConstants.player2LogoKey));
                                    recentMatch.setPlayer3Logo(object.getString(AppConstants.player3LogoKey));
                                    recentMatch.setPredictedScore(object.getString(AppConstants.predictedScoreKey));
                                    recentMatch.setTossWinnerWillSelect(object.getString(AppConstants.tossWinnerWillSelectKey));
                                    recentMatch.setMatchWinner(object.getString(AppConstants.matchWinnerKey));
                                    recentMatch.setManOfTheMatch(object.getString(AppConstants.manOfTheMatchKey));
                                    recentMatch.setManOfTheMatchPoints(object.getString(AppConstants.manOfTheMatchPointsKey));
                                    recentMatch.setMatchWinnerPoints(object.getString(AppConstants.matchWinnerPointsKey));
                                    recentMatch.setTossPoints(object.getString(AppConstants.tossPointsKey));
                                    recentMatch.setPoints(object.getString(AppConstants.pointsKey));
                                    recentMatch.setTotalPointsForWar(object.getString(AppConstants.totalPointsForWarKey));
                                    recentMatch.setMatchWinnerPointsForWar(object.getString(AppConstants.matchWinnerPointsForWarKey));
                                    recentMatch.setTossPointsForWar(object.getString(AppConstants.tossPointsForWarKey));
                                    recentMatch.setManOfTheMatchPointsForWar(object.getString(AppConstants.manOfTheMatchPointsForWarKey));
                                    recentMatch.setPredictedPointForWar(object.getString(AppConstants.predictedPointForWarKey));
                                    recentMatch.setActualManOfTheMatch(object.getString(AppConstants.actualManOfTheMatchKey));
                                    recentMatch.setActualScore(object.getString(AppConstants.actualScoreKey));
                                    recentMatch.setActualTeamWin(object.getString(AppConstants.actualTeamWinKey));
                                    recentMatch.setActualTossWinnerTeamSelect(object.getString(AppConstants.actualTossWinnerTeamSelectKey));
                                    recentMatch.setPredictedPoint(object.getString(AppConstants.predictedPointKey));
                                    recentMatch.setSatelliteType(object.getString(AppConstants.satelliteTypeKey));
                                    resultMatches.add(recentMatch);
                                    // Because resultMatches was cleared before this loop, index i
                                    // is the element just added. After the loop, lastMatchId holds
                                    // the id of the last past match.
                                    lastMatchId = resultMatches.get(i).getMatchId();
                                }
                            }
                            else {
                                // showAlert has to run on the UI thread, so it is posted there
                                // with runOnUiThread from a new thread. onPostExecute then also
                                // shows errorMessage for the same non-success code.
                                new Thread() {
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                dialogHelper.showAlert(getResources().getString(R.string.app_name), errorMessage, NewMyTeamActivity.this);
                                            }
                                        });
                                    }
                                }.start();
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed. statusCode keeps any value already
                            // parsed, which decides the branch onPostExecute takes.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The loading dialog opened in onPreExecute is dismissed before either outcome is
            // shown.
            dialogHelper.dismissLoading();
            if (statusCode.equals(AppConstants.oneValue))
            {
                // The fragment is shown before the alarms are set, so a bad date in scheduleAlarms
                // only adds an alert over a screen that has already loaded.
                showFragment(MyTeamFragment.newInstance("",""));
                scheduleAlarms();
            }
            else
            {
                dialogHelper.showAlert(getResources().getString(R.string.app_name),errorMessage,NewMyTeamActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            statusCode = "";
            // errorMessage is preset to the generic text, so a non-200 status or an IO failure,
            // which never set it, still produces a readable alert.
            errorMessage = AppConstants.somethingWentWrongMessage;
            dialogHelper.showLoadingDialog(NewMyTeamActivity.this);
        }
    }
}

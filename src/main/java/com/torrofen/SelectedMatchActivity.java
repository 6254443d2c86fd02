/*
 * Lets a user build, edit or review a fantasy cricket team for one match: three players, a man of
 * the match, the toss winner's bat-or-bowl choice, the match winner, a first-inning total and
 * optional shields. onCreate reads a launch mode extra ("1", "2" or "3") and fills four player
 * spinners from lists held statically by LoginActivity, MyTeamActivity or LeaderBoardActivity;
 * played matches are shown read-only through showPointsView. The submit button is validated in
 * onClick, then SubmitTeamTask posts the team, and a rejected submission before the match start
 * offers a ruby-paid retry through PurchaseTask. PurchaseTask also serves the players' points
 * unlock, Razorpay ruby credits and rewarded Unity ads, and every caller hands it its parameters
 * through shared fields (requestType, creditFlag, paymentOrderId, matchNo,
 * CommonHelper.rubyAmount) that must be set before execute.
 */
package com.torrofen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.Leaderboard.MatchWiseDetailActivity;
import com.torrofen.Warzone.WarZonePastHistoryUserActivity;
import com.torrofen.payment.PaymentLauncher;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.PlayerModel;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.recevier.MyReceiverAdMob;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so every view wired in bindViews is dispatched through the single
 * onClick switch on view id, and Razorpay's PaymentResultWithDataListener so checkout results
 * arrive in onPaymentSuccess and onPaymentError on this activity.
 */
public class SelectedMatchActivity extends Activity implements View.OnClickListener, PaymentResultWithDataListener {
    EditText shieldEdit;
    Button stateButton,stateCancelButton,submitButton,recentMatchButton, warZoneButton, warPointsButton, normalPointsButton;
    TextWatcher shieldWatcher;
    TextView shieldRubiesText,selectedMatchText, currentShieldText, getRubyText, shieldNote, newUserShieldNote, belowLineText;
    /**
     * Static flag read by onResume and by the mode "1" submit paths; while it is true the team is
     * posted again with SubmitTeamTask as soon as either of those runs, without the user pressing
     * submit.
     */
    public static Boolean autoSubmitPending = false;
    /**
     * Records which unlock to repeat after a Razorpay payment is credited: 1 means the players'
     * points unlock, 2 means the paid team update. It is set just before the purchase dialog opens
     * and read in PurchaseTask's request type "4" branch.
     */
    public static int pendingUnlockType = 0;
    RelativeLayout shieldLayout;
    /**
     * Together with dismissRunnable this holds the delayed task that closes the late team-update
     * dialog; both are created only in SubmitTeamTask's failure path.
     */
    Handler uiHandler;
    Runnable dismissRunnable;
    ImageView playerPointsInappIcon,transImage,transSpinnerImage,matchWinnerIcon,tossWinnerIcon,pointsInfoIcon;
    TextView manOfMatchText,spinner1PointsText,spinner2PointsText,spinner3PointsText,manOfMatchPointsText,predictPointsText,
            titleText,pointsDescriptionView,tossPointsText,matchWinnerPointsText,firstInningPointsText;
    EditText predictPointsEdit;
    AppCompatRadioButton tossWinnerA,tossWinnerB,matchWinnerA,matchWinnerB;
    RadioGroup tossRadioGroup,matchRadioGroup;
    CommonHelper commonHelper=new CommonHelper();
    Spinner spinnerPlayer1,spinnerPlayer2,spinnerPlayer3,spinnerManOfMatch;
    /**
     * Set to true, together with LoginActivity.loginRequested, when a mode "1" user picks the
     * existing-account button; as a Boolean object with no initializer it stays null until then.
     */
    public static Boolean registerRequested;
    String logTag="SelectedMatchActivity";
    /**
     * lastMatchNo stays 0 unless the mode "3" played-list branch reads it from the lastUpdateMno
     * extra; a match numbered at or below it is treated as already played. shieldCount is kept in
     * step with the shield field by shieldWatcher. httpStatus keeps the last response code so
     * onPostExecute can tell a 401 apart from other failures.
     */
    int tossRadioId,matchRadioId,lastMatchNo,shieldCount,predictedTotal,selectedIndex,httpStatus;
    AppCompatRadioButton selectedTossRadio,selectedMatchRadio;
    /**
     * Spinner labels, team A players first and then team B, index-aligned with playerModelList and
     * playerIdList; a spinner position p refers to index p - 1 because position 0 is handled as
     * the prompt row.
     */
    String[] playerNamesArray;
    AlertDialog stateDialog;
    AlertDialog activeDialog;
    ArrayList<PlayerModel> playerModelList;
    ArrayList<String> playerNameList;
    ArrayList<String> playerIdList;
    /**
     * Static values for the form and the last server response. matchNo is sent by SubmitTeamTask
     * but is also cleared or replaced by the purchase paths, which is why several PurchaseTask
     * dialogs write it back before the team can be submitted again.
     */
    public static String tossWinnerId,predictedTotalText,matchWinnerId,player1Id,player2Id,player3Id,manOfMatchId,
            serverDateTime,matchNo,serverResultText,shieldText,serverMessage,matchDateText;
    /**
     * The match entry on screen, replaced in onCreate by the entry from LoginActivity.sessionData,
     * a MyTeamActivity list or a LeaderBoardActivity list depending on launch mode. Its team names
     * and ids decide the match winner id sent on submit, and its saved picks drive setupSpinners
     * and showPointsView.
     */
    public static ContestDetails selectedTeam;
    public static String[] playerSpinnerNames,player2Names,player3Names,manOfMatchNames;
    /**
     * Written by the tasks' doInBackground and read in onPostExecute. returnCode is reset to null
     * before each task, so a request that yields no parsed code makes returnCode.equals throw
     * inside onPostExecute's try, which routes to the session-expired or generic alert.
     * createdFlag tells a new team from an update.
     */
    String responseBody,creditFlag,paymentOrderId,requestType,returnCode,createdFlag;
    /**
     * Static signal for other screens that data changed: set after a successful save, after the
     * players' points unlock, after an ad credit, and on back from the recent-match screen;
     * onCreate clears it.
     */
    public static Boolean reloadOnResume = false;
    /**
     * Read from the isFromSelectedMatch extra in mode "2"; checked after a successful save before
     * ContestActivity is opened.
     */
    boolean openContestAfterSave = false;
    /**
     * Launch mode from the isMyTeam extra: "1" and "2" use LoginActivity.sessionData, "3" uses the
     * MyTeamActivity or LeaderBoardActivity lists. Almost every branch in this class compares
     * against these three strings.
     */
    String launchMode;
    /**
     * leaderboardMode shows another entry read-only and hides the points info icon;
     * recentMatchOpened makes onBackPressed set reloadOnResume; matchEditable decides whether the
     * submit button is shown in mode "3"; isNewUser chooses the shield layout.
     */
    boolean isNewUser,leaderboardMode,recentMatchOpened = false,matchEditable;
    /**
     * Formatter obtained from CommonHelper and shared by every date step in SubmitTeamTask; both
     * the match date and the server time must follow its pattern, and its time zone is changed
     * between parses.
     */
    SimpleDateFormat dateFormat;
    /**
     * stakeType and stakeLabel are the product id and display label of the ruby pack chosen in
     * showRubyDialog, passed to the PaymentLauncher created there.
     */
    PaymentLauncher stakePurchaser;
    String stakeType,stakeLabel,popupMessage;
    /**
     * Player lists of the two sides for mode "3"; they are copied into playerModelList in team A
     * then team B order.
     */
    ArrayList<PlayerModel> teamAModels,teamBModels;
    LinearLayout playedPointsLayout;
    /**
     * Game id, test flag and placement id passed to UnityAds.initialize, UnityAds.isReady and
     * UnityAds.show.
     */
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private boolean unityTestMode = true;
    private String unityPlacementId = "YOUR_UNITY_GAME_ID";
    /**
     * Stays null until the earn-ruby button creates a listener; onUnityAdsReady then passes it to
     * UnityAds.initialize.
     */
    RewardedAdListener rewardListener = null;

    /**
     * Posts a ruby transaction to the purchase endpoint and reacts in onPostExecute according to
     * requestType: "1" players' points unlock, "2" paid team update, "4" credit after a Razorpay
     * payment, "5" reward-ad credit. The task reads its inputs from fields rather than parameters,
     * so callers set requestType, creditFlag, paymentOrderId, matchNo and CommonHelper.rubyAmount
     * before execute.
     */
    private class PurchaseTask extends AsyncTask<Void, Void, Void> {
        /**
         * Singular or plural word for the ad-credit dialog, chosen from CommonHelper.rubyAmount in
         * the type "5" branch.
         */
        String coinLabel = "";
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            HashMap<String, String> hashMapObj = new HashMap<>();
            hashMapObj.put(AppConstants.purchaseUserIdKey, UserSession.userId);
            hashMapObj.put(AppConstants.transactionIdKey,paymentOrderId);
            hashMapObj.put(AppConstants.requestTypeKey,requestType);
            hashMapObj.put(AppConstants.coinsKey,CommonHelper.rubyAmount);
            hashMapObj.put(AppConstants.purchaseMatchNoKey,matchNo);
            hashMapObj.put(AppConstants.creditKey,creditFlag);
            // The note field is always sent as an empty string.
            hashMapObj.put(AppConstants.noteKey,"");
            Log.e(logTag, "Hashmap-->> " + hashMapObj);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.purchaseEndpoint, hashMapObj);
                Log.e(logTag, "JSON Login-->" + httpURLConnection);
                // Stored before the 200 check so onPostExecute can still react to a 401 when no
                // body was parsed.
                httpStatus=httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseBody);
                    // A missing or empty body leaves returnCode null, which onPostExecute treats
                    // as a failure through its catch block.
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        serverMessage=jsonObject.getString(AppConstants.descriptionKey);
                        // Only a success response carries the data object; its message is kept for
                        // the type "4" dialog and its coin value replaces
                        // HomeFragment.rubyBalance, which the balance checks in this screen later
                        // parse as an integer.
                        if (returnCode.equals(AppConstants.successCode)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(AppConstants.dataKey);
                            popupMessage=jsonObject1.getString(AppConstants.msgKey);
                            HomeFragment.rubyBalance=jsonObject1.getString(AppConstants.coinsKey);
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loading dialog opened in onPreExecute is closed before any result dialog is
            // built.
            commonHelper.dismissLoading();
            try {
                Log.e("str_ReturnCode", "" + returnCode);
                // A null returnCode throws here and is handled by the catch at the end of this
                // method.
                if (returnCode.equals(AppConstants.successCode)) {
                    // Players' points unlock: after Ok the caller is told to reload so the
                    // unlocked points show, and this screen finishes.
                    if(requestType.equals("1")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SelectedMatchActivity.this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Congratulations.\nNow, you can see players' points");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                reloadOnResume = true;
                                arg0.cancel();
                                finish();
                            }
                        });
                        stateDialog = alertDialogBuilder.create();
                        stateDialog.show();
                    }else if(requestType.equals("2")) {
                        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(SelectedMatchActivity.this);
                        dialogBuilder1.setTitle(getResources().getString(R.string.app_name));
                        dialogBuilder1.setMessage("Congratulations. You can now create/update your team till match get start.");
                        dialogBuilder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                                if (NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                                    new SubmitTeamTask().execute();
                                } else {
                                    commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                                }
                            }
                        });
                        stateDialog = dialogBuilder1.create();
                        stateDialog.show();
                    }else if(requestType.equals("4")) {
                        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(SelectedMatchActivity.this);
                        dialogBuilder1.setTitle(getResources().getString(R.string.app_name));
                        dialogBuilder1.setMessage(popupMessage);
                        dialogBuilder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.cancel();
                                // pendingUnlockType 1 repeats the players' points unlock with no
                                // match number; 2 repeats the team update for selectedTeam's match
                                // number; any other value only writes back matchNo, which
                                // onPaymentSuccess cleared.
                                if(pendingUnlockType == 1) {
                                    creditFlag = "false";
                                    requestType = String.valueOf(pendingUnlockType);
                                    // The amount for the repeated purchase is reset here because
                                    // CommonHelper.rubyAmount held the credited pack size until
                                    // now.
                                    CommonHelper.rubyAmount = AppConstants.playersPointsRubies;
                                    paymentOrderId = "";
                                    matchNo = "";
                                    if (NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                                        new PurchaseTask().execute();
                                    } else {
                                        commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                                    }
                                }else if(pendingUnlockType == 2) {
                                    creditFlag = "false";
                                    requestType = String.valueOf(pendingUnlockType);
                                    CommonHelper.rubyAmount = AppConstants.teamUpdateRubies;
                                    paymentOrderId = "";
                                    matchNo = selectedTeam.matchNumber();
                                    if (NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                                        new PurchaseTask().execute();
                                    } else {
                                        commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                                    }
                                }else {
                                    matchNo = selectedTeam.matchNumber();
                                }
                            }
                        });
                        stateDialog = dialogBuilder1.create();
                        stateDialog.show();
                    }else if(requestType.equals("5")) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SelectedMatchActivity.this).edit();
                        long currentTime = System.currentTimeMillis();
                        editor.putLong(AppConstants.rubyDateTimeKey, currentTime);
                        // commit writes synchronously, so the timestamp is on disk before the
                        // alarm is scheduled; showRubyDialog reads it back from the same key with
                        // a default of 0.
                        editor.commit();
                        scheduleAlarm(currentTime);
                        // rubyAmount is a numeric string here; the ad path sets "1", which gives
                        // the text "Congratulations, you got 1 Ruby.", while "2" would give
                        // "Rubies".
                        if(Integer.parseInt(CommonHelper.rubyAmount) > 1) {
                            coinLabel = "Rubies";
                        }
                        else {
                            coinLabel = "Ruby";
                        }
                        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(SelectedMatchActivity.this);
                        dialogBuilder1.setTitle(getResources().getString(R.string.app_name));
                        dialogBuilder1.setMessage("Congratulations, you got "+ CommonHelper.rubyAmount +" " + coinLabel + ".");
                        dialogBuilder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Ok clears the amount and writes back matchNo, which the ad path
                                // had set to an empty string.
                                reloadOnResume = true;
                                CommonHelper.rubyAmount = "";
                                matchNo = selectedTeam.matchNumber();
                                arg0.cancel();
                            }
                        });
                        stateDialog = dialogBuilder1.create();
                        stateDialog.show();
                    }
                } else {
                    // A non-success code: the server's description is shown as it came.
                    commonHelper.showAlert(getResources().getString(R.string.app_name), serverMessage, SelectedMatchActivity.this);
                }
            } catch (Exception e) {
                // Reached on any exception above, including a null returnCode; a stored 401 means
                // the session expired and the user is sent to log in, anything else gets the
                // generic message.
                if (httpStatus == 401) {
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name),AppConstants.sessionExpiredMessage, SelectedMatchActivity.this);
                } else {
                    commonHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, SelectedMatchActivity.this);
                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing returnCode stops a previous task's result from being taken as this task's
            // result.
            returnCode = null;
            commonHelper.showLoadingDialog(SelectedMatchActivity.this);
        }
    }
    /**
     * Posts the team to the team-selection endpoint. onPostExecute either confirms the save and
     * closes or navigates away, or, for modes "2" and "3", compares the server time with the match
     * start and offers a ruby-paid update when the match has not begun. The payload is read from
     * fields set by onClick, the spinner listeners and shieldWatcher.
     */
    private class SubmitTeamTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            HashMap<String, String> hashMapObj = new HashMap<>();
            hashMapObj.put(AppConstants.userIdKey, UserSession.userId);
            hashMapObj.put(AppConstants.matchNoKey, matchNo);
            hashMapObj.put(AppConstants.player1IdKey, player1Id);
            hashMapObj.put(AppConstants.player2IdKey, player2Id);
            hashMapObj.put(AppConstants.player3IdKey, player3Id);
            hashMapObj.put(AppConstants.manOfTheMatchIdKey, manOfMatchId);
            hashMapObj.put(AppConstants.tossWinnerChoiceKey, tossWinnerId);
            hashMapObj.put(AppConstants.predictedScoreKey, String.valueOf(predictedTotal));
            hashMapObj.put(AppConstants.matchWinnerTeamIdKey, matchWinnerId);
            // A shield count of 0 or below is sent as an empty string rather than "0".
            if(shieldCount>0) {
                hashMapObj.put(AppConstants.shieldKey, String.valueOf(shieldCount));
            }else{
                hashMapObj.put(AppConstants.shieldKey, "");
            }
            // Device type and app version are fixed strings; a server that answers with its
            // new-version message gets that message shown as an update prompt in onPostExecute.
            hashMapObj.put(AppConstants.deviceTypeKey, "1");
            hashMapObj.put(AppConstants.appVersionKey, "5.1");
            Log.e(logTag, "Hashmap-->> " + hashMapObj);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.teamSelectionEndpoint, hashMapObj);
                Log.e(logTag, "JSON Login-->" + httpURLConnection);
                httpStatus = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        serverMessage = jsonObject.getString(AppConstants.descriptionKey);
                        // A code of "0" also carries the data object, so its match number,
                        // create/update flag, server time and result are parsed as well;
                        // serverDateTime is needed later by the deadline comparison in the failure
                        // path.
                        if (returnCode.equals(AppConstants.successCode)||returnCode.equals("0")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(AppConstants.dataKey);
                            // matchNo is replaced by the server's value, which the success message
                            // and the ContestActivity intent use.
                            matchNo = jsonObject1.getString(AppConstants.matchNoKey);
                            createdFlag = jsonObject1.getString(AppConstants.teamRegisterKey);
                            serverDateTime = jsonObject1.getString(AppConstants.serverCurrentDatetimeKey);
                            serverResultText = jsonObject1.getString(AppConstants.serverResultKey);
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonHelper.dismissLoading();
            try {
                if (returnCode.equals(AppConstants.successCode)) {
                    reloadOnResume=true;
                    // createdFlag "0" means a new team, any other value an update; for example
                    // flag "1" for match 14 gives "Team updated successfully for\nmatch: 14".
                    String message=(createdFlag.equals("0"))?"Team created successfully for\nmatch: "+matchNo:"Team updated successfully for\nmatch: "+matchNo;
                    // Mode "1" titles the dialog with the user name; the dialog is not cancelable,
                    // so the only way out is Ok, which finishes this screen.
                    if (launchMode.equals("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                        builder.setTitle(LoginActivity.userName);
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        activeDialog = builder.create();
                        activeDialog.show();
                    }else if(launchMode.equals("2")||launchMode.equals("3")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Team names are copied into UserSession before
                                        // ContestActivity starts so that screen can read them.
                                        UserSession.teamAName = selectedTeam.teamAName();
                                        UserSession.teamBName = selectedTeam.teamBName();
                                        if (launchMode.equals("2")){
                                            if(openContestAfterSave){
                                                // CLEAR_TOP brings an existing ContestActivity back
                                                // to the top instead of stacking a new copy; the
                                                // server's match number travels as the matchno extra
                                                // and this screen finishes.
                                                Intent intent = new Intent(SelectedMatchActivity.this, ContestActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("matchno",matchNo);
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                Intent intent = new Intent(SelectedMatchActivity.this, ContestActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("matchno",matchNo);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }else{
                                            Intent intent = new Intent(SelectedMatchActivity.this, ContestActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("matchno",matchNo);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                        activeDialog = builder.create();
                        activeDialog.show();
                    }
                } else {
                    // For modes "2" and "3" a rejected team is checked against the match start:
                    // mode "2" takes the match date from selectedTeam, mode "3" from
                    // MyTeamActivity's upcoming list at selectedIndex.
                    if(launchMode.equals("3")||launchMode.equals("2")){
                        Date matchDate=null;
                        if(launchMode.equals("2")){
                            matchDateText=selectedTeam.matchDate();
                        }
                        else{
                            matchDateText=MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex).matchDate();
                        }
                        try {
                            // A parse failure leaves matchDate null; setTime then throws and the
                            // outer catch shows the generic alert.
                            matchDate = dateFormat.parse(matchDateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("Date:-", "" + e.getMessage());
                        }
                        // The formatter's zone is set to the device default after parsing, so the
                        // next parse and format on the shared formatter use that zone.
                        dateFormat.setTimeZone(TimeZone.getDefault());
                        Calendar matchCal = Calendar.getInstance();
                        matchCal.setTime(matchDate);
                        Date serverDate = null;
                        try {
                            // serverDateTime was filled only when doInBackground parsed a data
                            // object; otherwise it keeps an earlier value or stays null.
                            serverDate = dateFormat.parse(serverDateTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("Date:-", "" + e.getMessage());
                        }
                        dateFormat.setTimeZone(TimeZone.getDefault());
                        Calendar serverCal = Calendar.getInstance();
                        serverCal.setTime(serverDate);
                        long serverDateMillis = serverCal.getTimeInMillis();
                        long matchDateMillis = matchCal.getTimeInMillis();
                        // Server time at or before the match time means the deadline has not
                        // passed, so a paid update is offered; for example server 18:00 against a
                        // 19:30 match shows the dialog, while server 19:45 falls through to the
                        // plain message.
                        if(serverDateMillis <= matchDateMillis) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.sku_details_row, null);
                            stateDialog = new AlertDialog.Builder(SelectedMatchActivity.this, R.style.CustomDialogTheme1).create();
                            stateDialog.setView(view);
                            titleText = view.findViewById(R.id.title);
                            pointsDescriptionView = view.findViewById(R.id.description);
                            stateButton = view.findViewById(R.id.state_button);
                            stateCancelButton = view.findViewById(R.id.state_cancel);
                            Date matchDateToShow = null;
                            try {
                                // The match date is parsed, formatted and parsed again, and only
                                // its clock part is shown through "hh:mm a", for example 07:30 PM.
                                matchDateToShow = dateFormat.parse(matchDateText);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dateFormat.setTimeZone(TimeZone.getDefault());
                            String matchDateFormatted = dateFormat.format(matchDateToShow);
                            Date reparsedDate = null;
                            try {
                                reparsedDate = dateFormat.parse(matchDateFormatted);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                            String matchTimeText = timeFormat.format(reparsedDate);
                            Log.e(logTag, "Todaydiff:-" + matchTimeText);
                            titleText.setText("Create/update team (My T20)");
                            // The server's rejection message is shown first, followed by the
                            // paid-update offer and the cut-off time.
                            pointsDescriptionView.setText(serverMessage + "\nYou may still create/update your team. Use rubies to submit your team.\n\nNote: Team creation/updation would not be possible after\nToday: " + matchTimeText);
                            //auto dismiss dialog after 1 minute
                            uiHandler = new Handler();
                            dismissRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    stateDialog.dismiss();
                                }
                            };
                            // Closes the dialog after 60,000 ms, one minute, if the user has not
                            // chosen anything by then.
                            uiHandler.postDelayed(dismissRunnable, 60000);
                            // The update price is stored before the buttons exist so a later
                            // purchase call finds it set.
                            CommonHelper.rubyAmount = AppConstants.teamUpdateRubies;
                            stateButton.setText("Use " + AppConstants.teamUpdateRubies + " Rubies");
                            stateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is closed before the balance check so any
                                    // following dialog is not stacked on top of it.
                                    stateDialog.dismiss();
                                    // The balance must be at least 50 to pay straight away;
                                    // request type 2 with creditFlag "false" is a spend, and on
                                    // success PurchaseTask posts the team again.
                                    if (Integer.parseInt(HomeFragment.rubyBalance) >= 50) {
                                        creditFlag = "false";
                                        paymentOrderId = "";
                                        matchNo = matchNo;
                                        requestType = String.valueOf(2);
                                        CommonHelper.rubyAmount = AppConstants.teamUpdateRubies;
                                        if (NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                                            new PurchaseTask().execute();
                                        } else {
                                            commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                                        }
                                    } else {
                                        // With too few rubies on API levels above 19,
                                        // pendingUnlockType 2 is recorded and the purchase dialog
                                        // opens, so the update continues after a payment credit;
                                        // older levels only get a payment-unavailable alert.
                                        if (Build.VERSION.SDK_INT > 19) {
                                            pendingUnlockType = 2;
                                            commonHelper.showRubiesPurchaseDialog(SelectedMatchActivity.this,2);
                                        }else{
                                            commonHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, SelectedMatchActivity.this);
                                        }
                                    }
                                }
                            });
                            stateCancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stateDialog.dismiss();
                                }
                            });
                            stateDialog.show();
                        }else{
                            // Return code "0" with the server's new-version text opens the update
                            // prompt; any other failure shows the server's description.
                            if (returnCode.equals("0")&&serverMessage.equals(AppConstants.newVersionMessage)) {
                                commonHelper.showUpdateDialog(serverMessage, SelectedMatchActivity.this);
                            } else {
                                commonHelper.showAlert(getResources().getString(R.string.app_name), serverMessage, SelectedMatchActivity.this);
                            }
                        }
                    }else {
                        // Mode "1" failures skip the deadline check and go straight to the same
                        // update-or-message choice.
                        if (returnCode.equals("0")&&serverMessage.equals(AppConstants.newVersionMessage)) {
                            commonHelper.showUpdateDialog(serverMessage, SelectedMatchActivity.this);
                        } else {
                            commonHelper.showAlert(getResources().getString(R.string.app_name), serverMessage, SelectedMatchActivity.this);
                        }
                    }
                }
            } catch (Exception e) {
                if (httpStatus == 401) {
                    // Same 401 handling as PurchaseTask: an expired session leads to the login
                    // redirect, other exceptions to the generic alert.
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, SelectedMatchActivity.this);
                } else {
                    commonHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, SelectedMatchActivity.this);
                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared so the previous task's code cannot be read as this request's result.
            returnCode = null;
            commonHelper.showLoadingDialog(SelectedMatchActivity.this);
        }
    }

    /**
     * Switches the form to read-only results: hides the shield section, marks toss and
     * match-winner predictions with tick or cross icons once actual results exist, disables the
     * spinners and fills each row's points. i 0 shows war points through formatPlainNumber and i 1
     * the normal points strings; the two buttons swap background and text colour to mark the
     * active tab, and any other i leaves the points texts unchanged.
     */
    private void showPointsView(int i) {
        shieldLayout.setVisibility(View.GONE);
        playedPointsLayout.setVisibility(View.VISIBLE);
        // Both tab labels carry their totals, so switching tabs only changes the per-row points.
        warPointsButton.setText("War Points (" + CommonHelper.formatPlainNumber(selectedTeam.warPointsTotal()) + ")");
        normalPointsButton.setText("Points (" + selectedTeam.normalPointsTotal() + ")");
        // An empty actual result means the outcome is not known yet, so the icon stays hidden.
        if (!selectedTeam.actualTossDecision().equals("")) {
            tossWinnerIcon.setVisibility(View.VISIBLE);
            // A prediction counts as correct only on exact string equality, e.g. predicted and
            // actual both equal to the bat key gives a tick, any difference a cross.
            if(selectedTeam.predictedTossDecision().equals(selectedTeam.actualTossDecision())) {
                tossWinnerIcon.setBackgroundResource(R.drawable.tick);
            }else{
                tossWinnerIcon.setBackgroundResource(R.drawable.cross);
            }
        }
        if (!selectedTeam.actualMatchWinner().equals("")) {
            matchWinnerIcon.setVisibility(View.VISIBLE);
            if(selectedTeam.predictedMatchWinner().equals(selectedTeam.actualMatchWinner())) {
                matchWinnerIcon.setBackgroundResource(R.drawable.tick);
            }else{
                matchWinnerIcon.setBackgroundResource(R.drawable.cross);
            }
        }
        if (!selectedTeam.actualManOfMatch().equals("")) {
            manOfMatchText.setVisibility(View.VISIBLE);
            manOfMatchText.setText("(Man Of The Match: " + selectedTeam.actualManOfMatch()+")");
        }
        spinner1PointsText.setVisibility(View.VISIBLE);
        spinner2PointsText.setVisibility(View.VISIBLE);
        spinner3PointsText.setVisibility(View.VISIBLE);
        manOfMatchPointsText.setVisibility(View.VISIBLE);
        tossPointsText.setVisibility(View.VISIBLE);
        matchWinnerPointsText.setVisibility(View.VISIBLE);
        predictPointsText.setVisibility(View.VISIBLE);
        // Disabling the spinners keeps the saved picks from being changed on a played match.
        spinnerPlayer1.setEnabled(false);
        spinnerPlayer2.setEnabled(false);
        spinnerPlayer3.setEnabled(false);
        spinnerManOfMatch.setEnabled(false);
        selectedMatchText.setText("Match - " + matchNo);
        // The predicted total is written into the input field with a label in front; turning off
        // touch focus keeps it from being edited.
        if(!selectedTeam.predictedTotalValue().equals(""))
            predictPointsEdit.setText("Predicted Total: " + selectedTeam.predictedTotalValue());
        predictPointsEdit.setFocusableInTouchMode(false);
        shieldEdit.setFocusable(false);
        // The toss buttons are labelled with the bat and bowl keys so the saved toss prediction
        // can be matched against them just below.
        tossWinnerA.setText(AppConstants.batKey);
        tossWinnerB.setText(AppConstants.bowlKey);
        matchWinnerA.setText(selectedTeam.teamAName());
        matchWinnerB.setText(selectedTeam.teamBName());
        firstInningPointsText.setVisibility(View.VISIBLE);
        firstInningPointsText.setText("(1st Inning Total: " + selectedTeam.firstInningTotal()+")");
        if (selectedTeam.predictedTossDecision().equals(AppConstants.batKey)) {
            tossWinnerA.setChecked(true);
        } else if (selectedTeam.predictedTossDecision().equals(AppConstants.bowlKey)) {
            tossWinnerB.setChecked(true);
        }
        Log.e("arrayplayed", "" + selectedTeam.predictedMatchWinner());
        // The match winner is matched by team name, not by id.
        if (selectedTeam.teamAName().equals(selectedTeam.predictedMatchWinner())) {
            matchWinnerA.setChecked(true);
        } else if (selectedTeam.teamBName().equals(selectedTeam.predictedMatchWinner())) {
            matchWinnerB.setChecked(true);
        }
        // The points info icon is hidden when viewing a leaderboard entry.
        if (leaderboardMode) {
            pointsInfoIcon.setVisibility(View.INVISIBLE);
        }
        switch (i) {
            case 0:
                normalPointsButton.setBackground(getResources().getDrawable(R.drawable.bordernormalstyle));
                warPointsButton.setBackground(getResources().getDrawable(R.drawable.borderwarstyle));
                normalPointsButton.setTextColor(getResources().getColor(R.color.colorPoints));
                warPointsButton.setTextColor(getResources().getColor(R.color.colorHomeInnerLayoutTextColor));
                spinner1PointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warPlayer1Points()));
                spinner2PointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warPlayer2Points()));
                spinner3PointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warPlayer3Points()));
                manOfMatchPointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warManOfMatchPoints()));
                tossPointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warTossPoints()));
                matchWinnerPointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warMatchWinnerPoints()));
                predictPointsText.setText(CommonHelper.formatPlainNumber(selectedTeam.warPredictPoints()));
                break;
            case 1:
                normalPointsButton.setBackground(getResources().getDrawable(R.drawable.borderwarstyle));
                warPointsButton.setBackground(getResources().getDrawable(R.drawable.bordernormalstyle));
                normalPointsButton.setTextColor(getResources().getColor(R.color.colorHomeInnerLayoutTextColor));
                warPointsButton.setTextColor(getResources().getColor(R.color.colorPoints));
                spinner1PointsText.setText(selectedTeam.player1Points());
                spinner2PointsText.setText(selectedTeam.player2Points());
                spinner3PointsText.setText(selectedTeam.player3Points());
                manOfMatchPointsText.setText(selectedTeam.manOfMatchPoints());
                tossPointsText.setText(selectedTeam.tossPoints());
                matchWinnerPointsText.setText(selectedTeam.matchWinnerPoints());
                predictPointsText.setText(selectedTeam.predictPoints());
                break;
        }
    }

    /**
     * Preselects the saved picks in the four spinners and installs the listeners that turn
     * positions into player ids. For each label index i it builds two candidates, the saved name
     * followed by team A's or team B's name in parentheses, adding the points of the player at i
     * for an upcoming match when present, and selects position i + 1 on a match.
     */
    private void setupSpinners() {
        // Needs playerNamesArray, playerNameList and playerModelList of equal length and the
        // adapters already set; getItemAtPosition(i + 1) assumes a single prompt row ahead of the
        // labels.
        for (int i = 0; i < playerNamesArray.length; i++) {
            Log.e("spinnerarray11", "" + playerNameList.get(i));
            String str1,str2;
            // A played match (matchNo at or below lastMatchNo) gets candidates without a points
            // suffix; lastMatchNo is 0 outside the mode "3" played-list branch, so any positive
            // match number takes the other branch.
            if(Integer.parseInt(matchNo)<=lastMatchNo) {
                str1 = selectedTeam.player1Name() + "( " + selectedTeam.teamAName() + " )";
                str2 = selectedTeam.player1Name() + "( " + selectedTeam.teamBName() + " )";
            }else {
                if (playerModelList.get(i).getTotalPoints().equals("")) {
                    str1 = selectedTeam.player1Name() + "( " + selectedTeam.teamAName() + " )";
                    str2 = selectedTeam.player1Name() + "( " + selectedTeam.teamBName() + " )";
                } else {
                    // For a saved player P, team A named T1 and 42 points at index i, the first
                    // candidate reads "P( T1 )( 42 )".
                    str1 = selectedTeam.player1Name() + "( " + selectedTeam.teamAName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                    str2 = selectedTeam.player1Name() + "( " + selectedTeam.teamBName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                }
            }
            if(spinnerPlayer1.getItemAtPosition(i+1).equals(str1)) {
                spinnerPlayer1.setSelection(i+1);
            }else if(spinnerPlayer1.getItemAtPosition(i+1).equals(str2)){
                spinnerPlayer1.setSelection(i+1);
            }
        }
        // Same matching for the second player's saved name.
        for (int i = 0; i < playerNamesArray.length; i++) {
            Log.e("spinnerarray22", "" + playerNameList.get(i));
            String str1,str2;
            if(Integer.parseInt(matchNo)<=lastMatchNo) {
                str1 = selectedTeam.player2Name() + "( " + selectedTeam.teamAName() + " )";
                str2 = selectedTeam.player2Name() + "( " + selectedTeam.teamBName() + " )";
            }else {
                if (playerModelList.get(i).getTotalPoints().equals("")) {
                    str1 = selectedTeam.player2Name() + "( " + selectedTeam.teamAName() + " )";
                    str2 = selectedTeam.player2Name() + "( " + selectedTeam.teamBName() + " )";
                } else {
                    str1 = selectedTeam.player2Name() + "( " + selectedTeam.teamAName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                    str2 = selectedTeam.player2Name() + "( " + selectedTeam.teamBName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                }
            }
            if(spinnerPlayer2.getItemAtPosition(i+1).equals(str1)) {
                spinnerPlayer2.setSelection(i+1);
            }else if(spinnerPlayer2.getItemAtPosition(i+1).equals(str2)){
                spinnerPlayer2.setSelection(i+1);
            }
        }
        // Same matching for the third player's saved name.
        for (int i = 0; i < playerNamesArray.length; i++) {
            Log.e("spinnerarray33", "" + playerNameList.get(i));
            String str1,str2;
            if(Integer.parseInt(matchNo)<=lastMatchNo) {
                str1 = selectedTeam.player3Name() + "( " + selectedTeam.teamAName() + " )";
                str2 = selectedTeam.player3Name() + "( " + selectedTeam.teamBName() + " )";
            }else {
                if (playerModelList.get(i).getTotalPoints().equals("")) {
                    str1 = selectedTeam.player3Name() + "( " + selectedTeam.teamAName() + " )";
                    str2 = selectedTeam.player3Name() + "( " + selectedTeam.teamBName() + " )";
                } else {
                    str1 = selectedTeam.player3Name() + "( " + selectedTeam.teamAName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                    str2 = selectedTeam.player3Name() + "( " + selectedTeam.teamBName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                }
            }
            if(spinnerPlayer3.getItemAtPosition(i+1).equals(str1)) {
                spinnerPlayer3.setSelection(i+1);
            }else if(spinnerPlayer3.getItemAtPosition(i+1).equals(str2)){
                spinnerPlayer3.setSelection(i+1);
            }
        }
        // Same matching for the saved man of the match, with no logging.
        for (int i = 0; i < playerNamesArray.length; i++) {
            String str1,str2;
            if(Integer.parseInt(matchNo)<=lastMatchNo) {
                str1 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamAName() + " )";
                str2 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamBName() + " )";
            }else {
                if (playerModelList.get(i).getTotalPoints().equals("")) {
                    str1 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamAName() + " )";
                    str2 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamBName() + " )";
                } else {
                    str1 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamAName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                    str2 = selectedTeam.manOfMatchName() + "( " + selectedTeam.teamBName() + " )" + "( " + playerModelList.get(i).getTotalPoints() + " )";
                }
            }
            if(spinnerManOfMatch.getItemAtPosition(i+1).equals(str1)) {
                spinnerManOfMatch.setSelection(i+1);
            }else if(spinnerManOfMatch.getItemAtPosition(i+1).equals(str2)){
                spinnerManOfMatch.setSelection(i+1);
            }
        }

        // Position p above 0 maps to playerModelList index p - 1, e.g. position 3 stores the id of
        // the third entry; position 0 stores "0", which onClick treats as no pick. Android also
        // reports the initial or preselected position, which is how player1Id receives its first
        // value before the user touches the spinner.
        spinnerPlayer1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerPlayer1.getSelectedItemPosition() > 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    player1Id = playerModelList.get(i - 1).playerId();
                    Log.e(logTag, "iplayer1id" + player1Id);
                } else {
                    player1Id = String.valueOf(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same mapping for the second player; its id is checked against the other two on submit.
        spinnerPlayer2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerPlayer2.getSelectedItemPosition() > 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    player2Id = playerModelList.get(i - 1).playerId();
                } else {
                    player2Id = String.valueOf(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same mapping for the third player.
        spinnerPlayer3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerPlayer3.getSelectedItemPosition() > 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    player3Id = playerModelList.get(i - 1).playerId();
                } else {
                    player3Id = String.valueOf(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same mapping for the man of the match, who may be one of the three chosen players.
        spinnerManOfMatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spinnerManOfMatch.getSelectedItemPosition() > 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    manOfMatchId = playerModelList.get(i - 1).playerId();
                } else {
                    manOfMatchId = String.valueOf(0);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Looks up every view of activity_selected_match, so it must run after setContentView, and
     * routes the clickable views to onClick; the rest of onCreate and every later method rely on
     * these fields being set.
     */
    private void bindViews() {
        spinnerPlayer1 = findViewById(R.id.spinnerplayer1);
        spinnerPlayer2 = findViewById(R.id.spinnerplayer2);
        spinnerPlayer3 = findViewById(R.id.spinnerplayer3);
        spinnerManOfMatch = findViewById(R.id.spinnermanofthematch);
        matchRadioGroup =  findViewById(R.id.rgmatchwinner);
        tossRadioGroup = findViewById(R.id.rgtosswinner);
        tossWinnerA=findViewById(R.id.rbtosswinnera);
        tossWinnerB=findViewById(R.id.rbtosswinnerb);
        matchWinnerA=findViewById(R.id.rbmatchwinnera);
        matchWinnerB=findViewById(R.id.rbmatchwinnerb);
        selectedMatchText = findViewById(R.id.txtselectedmatch);
        submitButton =  findViewById(R.id.btnsubmit);
        playerPointsInappIcon = findViewById(R.id.img_PlayerPoitnsInapp);
        transImage = findViewById(R.id.img_TransImg);
        transSpinnerImage = findViewById(R.id.img_TransImgSpinnPlayerPoints);
        matchWinnerIcon = findViewById(R.id.img_MatchWinner);
        tossWinnerIcon= findViewById(R.id.img_Tosswinner);
        manOfMatchText = findViewById(R.id.txt_SelectTeamActualManOfMatch);
        spinner1PointsText = findViewById(R.id.txt_Spinn1PlayerPoints);
        spinner2PointsText = findViewById(R.id.txt_Spinn2PlayerPoints);
        spinner3PointsText = findViewById(R.id.txt_Spinn3PlayerPoints);
        manOfMatchPointsText =  findViewById(R.id.txt_Spinn4ManOfMatchPoints);
        predictPointsText = findViewById(R.id.txt_PredictPoints);
        tossPointsText = findViewById(R.id.txt_TosswinnerPoints);
        matchWinnerPointsText = findViewById(R.id.txt_MatchWinnerPoints);
        firstInningPointsText = findViewById(R.id.txt_SelectTeamActualPredictedPoints);
        predictPointsEdit = findViewById(R.id.ed_PredictPoints);
        recentMatchButton =  findViewById(R.id.btn_RecentMatch);
        pointsInfoIcon=findViewById(R.id.img_PointsInformation);
        warZoneButton = findViewById(R.id.btn_WarZonePastUser);
        shieldEdit = findViewById(R.id.ed_Shield);
        shieldRubiesText = findViewById(R.id.txt_SheildInRubies);
        shieldLayout = findViewById(R.id.rl_Sheild);
        warPointsButton = findViewById(R.id.btn_WarPoints);
        normalPointsButton = findViewById(R.id.btn_NormalPoints);
        playedPointsLayout = findViewById(R.id.ll_PlayedPoints);
        currentShieldText = findViewById(R.id.txt_SheildCurrent);
        getRubyText = findViewById(R.id.txt_GetRuby);
        shieldNote = findViewById(R.id.txt_ShieldNote);
        newUserShieldNote = findViewById(R.id.txt_ShieldNoteNewUser);
        belowLineText = findViewById(R.id.txt_belowLine);
        //set click listener
        submitButton.setOnClickListener(this);
        // Every listener is this activity, so adding a clickable view also needs a matching case
        // in onClick.
        playerPointsInappIcon.setOnClickListener(this);
        transImage.setOnClickListener(this);
        transSpinnerImage.setOnClickListener(this);
        recentMatchButton.setOnClickListener(this);
        pointsInfoIcon.setOnClickListener(this);
        warZoneButton.setOnClickListener(this);
        warPointsButton.setOnClickListener(this);
        normalPointsButton.setOnClickListener(this);
    }
    /**
     * Schedules a wake-up broadcast to MyReceiverAdMob one hour after triggerTime; a credit at
     * time t fires at t + 3,600,000 ms. Request code 999 with FLAG_CANCEL_CURRENT cancels any
     * earlier PendingIntent built the same way, so only the most recent reminder stays scheduled.
     */
    private void scheduleAlarm(long triggerTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(triggerTime);
        cal.add (Calendar.HOUR, 1);
        Intent intentAlarm = new Intent(this, MyReceiverAdMob.class);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 999, intentAlarm,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
    }

    public void resetState() {
    }
    /**
     * isNewUser comes from the intent extra. A new user in mode "3" at list index 0, or in any
     * other mode, sees only the attack rules note with a divider under it; every other case shows
     * the shield input, its note, the get-ruby link and the current shield line. Visibility is
     * only switched on here, so anything not listed keeps its layout default.
     */
    private void setupShieldViews(){
        isNewUser=getIntent().getExtras().getBoolean(AppConstants.isNewUserKey);
        if(isNewUser){
            if(launchMode.equals("3")) {
                if(selectedIndex==0){
                    shieldLayout.setVisibility(View.VISIBLE);
                    newUserShieldNote.setVisibility(View.VISIBLE);
                    newUserShieldNote.setText(AppConstants.attackRulesNote);
                    // The divider is full width and 3 pixels high, placed below the new-user note
                    // with a 10-pixel top margin.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
                    lp.addRule(RelativeLayout.BELOW, R.id.txt_ShieldNoteNewUser);
                    lp.setMargins(0, 10, 0, 0);
                    belowLineText.setLayoutParams(lp);
                }else{
                    shieldLayout.setVisibility(View.VISIBLE);
                    shieldNote.setVisibility(View.VISIBLE);
                    getRubyText.setVisibility(View.VISIBLE);
                    shieldEdit.setVisibility(View.VISIBLE);
                    currentShieldText.setVisibility(View.VISIBLE);
                }
            }else {
                shieldLayout.setVisibility(View.VISIBLE);
                newUserShieldNote.setVisibility(View.VISIBLE);
                newUserShieldNote.setText(AppConstants.attackRulesNote);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
                lp.addRule(RelativeLayout.BELOW, R.id.txt_ShieldNoteNewUser);
                lp.setMargins(0, 10, 0, 0);
                belowLineText.setLayoutParams(lp);

            }
        }else{
            shieldLayout.setVisibility(View.VISIBLE);
            shieldNote.setVisibility(View.VISIBLE);
            getRubyText.setVisibility(View.VISIBLE);
            shieldEdit.setVisibility(View.VISIBLE);
            currentShieldText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Replaces the predicted total field's filters with one length cap; with 3, as every caller
     * passes, the largest typed value is 999, which keeps Integer.parseInt in onClick well within
     * int range.
     */
    public void limitPredictInput(int no) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(no);
        predictPointsEdit.setFilters(FilterArray);
    }

    /**
     * Offered on a ruby shortfall. Each stake button records the product id and label, sets
     * CommonHelper.rubyAmount to the pack size (75, 165 or 300) and creates a PaymentLauncher with
     * index 1, 2 or 3 before closing the dialog; this activity receives Razorpay results in
     * onPaymentSuccess and onPaymentError.
     */
    public void showRubyDialog() {
        final View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customdailogforpopupruby, null);
        TextView title = dialogView.findViewById(R.id.txt_DailogueTitleName);
        TextView message = dialogView.findViewById(R.id.txt_NameDel);
        Button passbookButton = dialogView.findViewById(R.id.btn_Passbook);
        Button smallStakeButton = dialogView.findViewById(R.id.btn_InappPlayerPotins);
        Button mediumStakeButton = dialogView.findViewById(R.id.btn_InappChangeAfterToss);
        Button bigStakeButton = dialogView.findViewById(R.id.btn_InappSeeOtherTeam);
        Button earnRuby = dialogView.findViewById(R.id.btn_EarnRuby);
        // The passbook and earn-ruby buttons are hidden in this dialog.
        passbookButton.setVisibility(View.GONE);
        activeDialog = new AlertDialog.Builder(this,R.style.CustomDialogTheme1).create();
        activeDialog.setView(dialogView);
        title.setText(getResources().getString(R.string.app_name));
        message.setText("Shortfoll of Rubies. Get more rubies instanly.");
        earnRuby.setVisibility(View.GONE);
        earnRuby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the time of the last ad credit stored by PurchaseTask type "5", with 0
                // when none was stored.
                long savedDateTime = PreferenceManager.getDefaultSharedPreferences(SelectedMatchActivity.this).getLong(AppConstants.rubyDateTimeKey, 0L);
                Math.floor((System.currentTimeMillis() - savedDateTime) / 1000L / 60L);
                // The new listener is kept in rewardListener so onUnityAdsReady can hand it to
                // UnityAds.initialize.
                rewardListener = new RewardedAdListener();
                activeDialog.cancel();
            }
        });
        smallStakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stakeType = AppConstants.smallStakeProductId;
                stakeLabel = "Small Stake - 75 Rubies";
                // The pack size is stored before payment so onPaymentSuccess's credit request
                // sends it as the coin amount.
                CommonHelper.rubyAmount = "75";
                stakePurchaser = new PaymentLauncher(SelectedMatchActivity.this,1, stakeType, stakeLabel);
                activeDialog.cancel();
            }
        });
        mediumStakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stakeType = AppConstants.mediumStakeProductId;
                stakeLabel = "Medium Stake - 165 Rubies";
                CommonHelper.rubyAmount = "165";
                stakePurchaser = new PaymentLauncher(SelectedMatchActivity.this, 2, stakeType, stakeLabel);
                activeDialog.cancel();
            }
        });
        bigStakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stakeType = AppConstants.bigStakeProductId;
                stakeLabel = "Big Stake - 300 Rubies";
                CommonHelper.rubyAmount = "300";
                stakePurchaser = new PaymentLauncher(SelectedMatchActivity.this, 3, stakeType, stakeLabel);
                activeDialog.cancel();
            }
        });
        activeDialog.show();
    }

    /**
     * Handles Unity rewarded video events: a completed view credits one ruby through PurchaseTask
     * request type "5", a skipped view offers to replay, and an error is only logged.
     */
    private class RewardedAdListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // When a placement reports ready, the SDK is initialized with this listener and an ad
            // is requested; showUnityAd checks readiness and initialization again before showing.
            UnityAds.initialize(SelectedMatchActivity.this, unityGameId, rewardListener, unityTestMode);
            showUnityAd();
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            if (result == UnityAds.FinishState.COMPLETED) {
                Log.e(logTag, ":--"+result);
                // A completed video is worth one ruby; creditFlag "true" marks a credit rather
                // than a spend, and matchNo is cleared until the type "5" dialog writes it back.
                CommonHelper.rubyAmount = "1";
                if(CommonHelper.rubyAmount.length() > 0) {
                    requestType = "5";
                    creditFlag = "true";
                    matchNo = "";
                    paymentOrderId = "";
                    if(NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                        new PurchaseTask().execute();
                    }else{
                        commonHelper.showAlert(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),SelectedMatchActivity.this);
                    }
                }
            } else if (result == UnityAds.FinishState.SKIPPED) {
                Log.e(logTag, ":--"+result);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectedMatchActivity.this);
                dialogBuilder.setTitle(getResources().getString(R.string.app_name));
                dialogBuilder.setMessage("To Earn Ruby You Need To Watch Complete Video");
                dialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                dialogBuilder.setNegativeButton("Watch Video", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Replaying goes through showUnityAd, so a placement that is no longer
                        // ready gives the not-ready alert instead.
                        showUnityAd();
                    }
                });
                activeDialog = dialogBuilder.create();
                activeDialog.show();
            } else if (result == UnityAds.FinishState.ERROR) {
                Log.e(logTag, ":--"+result);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    /**
     * Shows the rewarded placement only when it is ready and the SDK is initialized; otherwise the
     * user gets a not-ready alert and nothing is credited.
     */
    public void showUnityAd() {
        if (UnityAds.isReady(unityPlacementId)&&UnityAds.isInitialized()) {
            UnityAds.show(SelectedMatchActivity.this, unityPlacementId);
        }else {
            commonHelper.showAlert(getResources().getString(R.string.app_name), "Video is not ready yet.", SelectedMatchActivity.this);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        String paymentId = paymentData.getPaymentId();
        paymentData.getOrderId();
        paymentData.getSignature();
        try {
            Log.e(logTag, "orderId" + paymentData.getData());
            paymentOrderId = paymentId;
            creditFlag = "true";
            requestType = "4";
            // matchNo is cleared for the credit; the type "4" dialog writes it back or replaces it
            // before any team request.
            matchNo = "";
            if (NetworkUtils.isNetworkAvailable(this)) {
                new PurchaseTask().execute();
            } else {
                commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
            }
            Log.e(logTag, "orderId" + paymentData.getData());
        } catch (Exception e) {
            Log.e(logTag, "Exception in onPaymentSuccess", e);
        }
    }
    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        try {
            Log.e(logTag, "Payment failed: " + errorCode + " " + response);
        } catch (Exception e) {
            Log.e(logTag, "Exception in onPaymentError", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Checkout.clearUserData(this);
        if ((recentMatchOpened)){
            reloadOnResume = true;
            Log.e(logTag,"is:---");
            recentMatchOpened = false;
        }
        leaderboardMode= false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.e(logTag, "Home Button Clicked");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(logTag,"UserId:"+UserSession.userId);
        if(autoSubmitPending){
            new SubmitTeamTask().execute();
        }
        Log.e(logTag,"UserId11:"+shieldEdit.getText().toString());
        shieldEdit.addTextChangedListener(shieldWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_WarZonePastUser:
                // The war zone history screen receives the current match number under the MatchNo
                // extra.
                startActivity(new Intent(SelectedMatchActivity.this,WarZonePastHistoryUserActivity.class).putExtra("MatchNo",matchNo));
                break;
            case R.id.btn_WarPoints:
                showPointsView(0);
                break;
            case R.id.btn_NormalPoints:
                showPointsView(1);
                break;
            case R.id.btnsubmit:
                // The predicted total is parsed only when typed; an empty field keeps the previous
                // predictedTotal and is refused later in the validation chain.
                predictedTotalText = predictPointsEdit.getText().toString();
                if (!predictedTotalText.equals("")) {
                    predictedTotal = Integer.parseInt(predictedTotalText);
                }
                shieldText = shieldEdit.getText().toString();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked, so the looked-up
                    // button can be null; the checks below stop before it is used in that case.
                    tossRadioId = tossRadioGroup.getCheckedRadioButtonId();
                    selectedTossRadio = findViewById(tossRadioId);
                    Log.e(logTag, "RadioButton11:--" + tossRadioId);
                    Log.e(logTag, "RadioButton111:--" + selectedTossRadio);
                    matchRadioId = matchRadioGroup.getCheckedRadioButtonId();
                    selectedMatchRadio = findViewById(matchRadioId);
                    Log.e(logTag, "RadioButton:--" + matchRadioId);
                    Log.e(logTag, "RadioButton11:--" + selectedMatchRadio);
                    // Validation stops at the first failure in this order: three players, man of
                    // the match, toss choice, match winner, distinct players, predicted total. "0"
                    // is the id the spinner listeners store for the prompt row, and the man of the
                    // match may repeat one of the three players.
                    if (player1Id.equals("0")) {
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please select player1 for your team.", SelectedMatchActivity.this);
                    }else if (player2Id.equals("0")) {
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please select player2 for your team.", SelectedMatchActivity.this);
                    }else if (player3Id.equals("0")) {
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please select player3 for your team.", SelectedMatchActivity.this);
                    }else if (manOfMatchId.equals("0")) {
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please Predict Your Man of The Match", SelectedMatchActivity.this);
                    }else if(tossRadioGroup.getCheckedRadioButtonId()==-1){
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please Predict Your Toss Winner Will Opt", SelectedMatchActivity.this);
                    }else if(matchRadioGroup.getCheckedRadioButtonId()==-1){
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please Predict Your Match Winner", SelectedMatchActivity.this);
                    }else if (player1Id.equals(player2Id) || player1Id.equals(player3Id) || player2Id.equals(player3Id)) {
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "You can not select same player.", SelectedMatchActivity.this);
                    }else if(predictPointsEdit.getText().toString().equals("")){
                        commonHelper.showAlert(getResources().getString(R.string.app_name), "Please predict 1st inning total", SelectedMatchActivity.this);
                    }else {
                        // The toss choice is sent as the tag of a radio button: the bat-labelled
                        // choice sends tossWinnerA's tag, anything else tossWinnerB's.
                        if (selectedTossRadio.getText().equals(AppConstants.batKey)) {
                            tossWinnerId = String.valueOf(tossWinnerA.getTag());
                        } else{
                            tossWinnerId = String.valueOf(tossWinnerB.getTag());
                        }
                        // The checked button's label is compared with team A's name to pick team
                        // A's id; anything else sends team B's id.
                        if (selectedMatchRadio.getText().equals(selectedTeam.teamAName())) {
                            matchWinnerId = selectedTeam.teamAId();
                        } else{
                            matchWinnerId = selectedTeam.teamBId();
                        }
                        shieldText = shieldEdit.getText().toString();
                        // The shield field only takes part when setupShieldViews made it visible.
                        if(shieldEdit.getVisibility()==View.VISIBLE) {
                            // An empty shield field asks for confirmation: Yes posts the team with
                            // shieldCount 0, No makes the field focusable, focuses it and forces
                            // the keyboard open.
                            if(shieldEdit.getText().toString().equals("")){
                                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                                builder.setTitle(getResources().getString(R.string.app_name));
                                builder.setMessage("You are about to submit your team without adding any new shield.\nAre you sure?");
                                builder.setPositiveButton("Yes, Submit",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                new SubmitTeamTask().execute();
                                            }
                                        });
                                builder.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                shieldEdit.setFocusableInTouchMode(true);
                                                shieldEdit.requestFocus();
                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }else{
                                // A mode "1" visitor must sign up first: the first button sets
                                // registerRequested and LoginActivity.loginRequested and closes
                                // this screen, the second opens RegisterActivity with the launch
                                // mode as the Key1 extra.
                                if (launchMode.equals("1")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                                    builder.setTitle(getResources().getString(R.string.app_name));
                                    builder.setMessage("Please register to submit your team.");
                                    builder.setPositiveButton("I already have a account",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    registerRequested = true;
                                                    LoginActivity.loginRequested = true;
                                                    finish();
                                                    dialog.cancel();
                                                }
                                            });
                                    builder.setNegativeButton("Register",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                                                    intent.putExtra("Key1", launchMode);
                                                    startActivity(intent);
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    // When autoSubmitPending is already set, the team is also
                                    // posted while the sign-up prompt is showing.
                                    if(autoSubmitPending){
                                        new SubmitTeamTask().execute();
                                    }
                                } else if (launchMode.equals("2")||launchMode.equals("3")) {
                                    // Each shield costs 3 rubies, so 10 shields need a balance of
                                    // at least 30; both the field and the balance string are
                                    // parsed as integers.
                                    if(Integer.parseInt(shieldEdit.getText().toString())*3 <= Integer.parseInt(HomeFragment.rubyBalance)){
                                        if(!shieldText.equals("")&&!selectedTeam.shieldCount().equals("")) {
                                            // Existing plus new shields may not exceed 99: 60 held
                                            // plus 45 new is 105 and is refused, while 60 plus 39
                                            // is 99 and is posted. When the entry has no saved
                                            // count the limit is not checked.
                                            int submissionShieldTotal=Integer.parseInt(shieldText)+Integer.parseInt(selectedTeam.shieldCount());
                                            Log.e(logTag, "submissionshield:-" + submissionShieldTotal);
                                            if(submissionShieldTotal>99) {
                                                commonHelper.showAlert(getResources().getString(R.string.app_name)," You can not have more than 99 shields.\n\nYou already have " + selectedTeam.shieldCount() + " shield(s).", this);
                                            }else{
                                                new SubmitTeamTask().execute();
                                            }
                                        }else {
                                            new SubmitTeamTask().execute();
                                        }
                                    }else{
                                        // Not enough rubies for the shields: the user can open
                                        // showRubyDialog to buy more or go back to the field to
                                        // lower the count.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                                        builder.setTitle(getResources().getString(R.string.app_name));
                                        builder.setMessage("Shortfall of rubies.\nPlease reduce your shield count or get rubies.");
                                        builder.setPositiveButton("Get Rubies",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        showRubyDialog();
                                                        dialog.cancel();
                                                    }
                                                });
                                        builder.setNegativeButton("Modify Shield",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        shieldEdit.requestFocus();
                                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(shieldEdit, InputMethodManager.SHOW_IMPLICIT);
                                                        dialog.cancel();
                                                    }
                                                });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }
                                }
                            }
                        }else{
                            // Without a visible shield field, mode "1" still needs sign-up, while
                            // modes "2" and "3" post the team directly.
                            if (launchMode.equals("1")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedMatchActivity.this);
                                builder.setTitle(getResources().getString(R.string.app_name));
                                builder.setMessage("Please register to submit your team.");
                                builder.setPositiveButton("I already have a account",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                registerRequested = true;
                                                LoginActivity.loginRequested = true;
                                                finish();
                                                dialog.cancel();
                                            }
                                        });
                                builder.setNegativeButton("Register",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                                                intent.putExtra("Key1", launchMode);
                                                startActivity(intent);
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                if(autoSubmitPending){
                                    new SubmitTeamTask().execute();
                                }
                            } else if (launchMode.equals("2")||launchMode.equals("3")) {
                                new SubmitTeamTask().execute();
                            }
                        }
                    }
                } else {
                    commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                }
                break;
            case R.id.img_PointsInformation:
                // Static scoring rules: fixed points per run, catch, run out, stumping and wicket,
                // bonuses for correct toss, winner and man-of-the-match predictions, and max(0, 40
                // - |predicted - actual|) for the first-inning total, e.g. predicting 160 against
                // 172 gives 28.
                commonHelper.showAlert("Points Information", "Your team will get points based on players' performance and some important prediction.\n\nPer Run : 1 Point\nPer Catch : 5 Points\nPer Direct Runout : 20 Points\nPer Runout : 10 Points\nPer Runout assist : 5 Points\nPer Stump : 10 Points\nPer Wicket : 25 Points\n\nWhat toss winner will opt?\nCorrect prediction will give you +5 points\n\nWho will win the match?\nCorrect prediction will give you +10 points.\n\nWho will be declared as Man Of The Match?\nCorrect prediction will give you +50 points.\n\nWhat will be the 1st inning total?\nYou will get (40 - Difference of your predicted total with actual total) points or 0 which ever is higher.", SelectedMatchActivity.this);
                break;
            case R.id.btn_RecentMatch:
                // The flag is passed to MatchWiseDetailActivity and kept so onBackPressed sets
                // reloadOnResume afterwards.
                recentMatchOpened = true;
                Intent intent = new Intent(getApplicationContext(), MatchWiseDetailActivity.class);
                intent.putExtra(AppConstants.isFromSelectedMatchKey,recentMatchOpened);
                startActivity(intent);
                break;
            case R.id.img_PlayerPoitnsInapp:
                // Offers the players' points unlock in the same dialog layout the late team-update
                // offer uses, and reuses the same dialog fields.
                final View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sku_details_row, null);
                stateDialog = new AlertDialog.Builder(SelectedMatchActivity.this, R.style.CustomDialogTheme1).create();
                stateDialog.setView(dialogView);
                titleText = dialogView.findViewById(R.id.title);
                pointsDescriptionView = dialogView.findViewById(R.id.description);
                stateButton = dialogView.findViewById(R.id.state_button);
                stateCancelButton = dialogView.findViewById(R.id.state_cancel);
                titleText.setText("Players' Points (My T20)");
                pointsDescriptionView.setText("Get all Players' points for all matches of current season.");
                // The unlock price is stored before the buttons are wired so a later purchase call
                // finds it set.
                CommonHelper.rubyAmount = AppConstants.playersPointsRubies;
                stateButton.setText("Use " + AppConstants.playersPointsRubies + " Rubies");
                stateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateDialog.dismiss();
                        // At least 40 rubies are needed to pay directly; the request is type 1
                        // with no match number and creditFlag "false" for a spend.
                        if (Integer.parseInt(HomeFragment.rubyBalance) >= 40) {
                            creditFlag = "false";
                            paymentOrderId= "";
                            matchNo= "";
                            requestType = String.valueOf(1);
                            CommonHelper.rubyAmount = AppConstants.playersPointsRubies;
                            if (NetworkUtils.isNetworkAvailable(SelectedMatchActivity.this)) {
                                new PurchaseTask().execute();
                            } else {
                                commonHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectedMatchActivity.this);
                            }
                        } else {
                            // With too few rubies on API levels above 19, pendingUnlockType 1 is
                            // recorded so the unlock continues after a payment credit; older
                            // levels only get a payment-unavailable alert.
                            if (Build.VERSION.SDK_INT > 19) {
                                pendingUnlockType = 1;
                                commonHelper.showRubiesPurchaseDialog(SelectedMatchActivity.this,1);
                            }else{
                                commonHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, SelectedMatchActivity.this);
                            }
                        }
                    }
                });

                stateCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateDialog.dismiss();
                    }
                });
                stateDialog.show();
                break;
            case R.id.img_TransImg:
                // Tapping a tip overlay simply hides it.
                transImage.setVisibility(View.GONE);
                Log.e("strtosswinneridid", "Clicked");
                break;
            case R.id.img_TransImgSpinnPlayerPoints:
                transSpinnerImage.setVisibility(View.GONE);
                Log.e("strtosswinneridid", "Clicked");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_match);
        // The keyboard stays hidden when the screen opens, even with editable fields on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindViews();
        // Cleared on each creation so only events from this visit set it again.
        reloadOnResume = false;
        teamAModels=new ArrayList<>();
        teamBModels = new ArrayList<>();
        selectedTeam=new ContestDetails();
        new ArrayList<>();
        new HashMap<>();
        // The aligned lists start empty because each branch below appends team A and then team B
        // to them.
        playerModelList = new ArrayList<>();
        playerNameList = new ArrayList<>();
        playerIdList = new ArrayList<>();
        new ArrayList<>();
        Intent intent = getIntent();
        // getExtras returns null when the intent has no extras, so every caller must pass the
        // isMyTeam key or this line throws.
        launchMode=intent.getExtras().getString(AppConstants.isMyTeamKey);
        dateFormat = commonHelper.getDateFormat();
        // Mode "1": a team built before sign-up, with no shield section and no input length cap.
        if(launchMode.equals("1")){
            selectedMatchText.setText("Make Your Team");
            matchNo = LoginActivity.sessionData.matchNumber();
            selectedTeam = LoginActivity.sessionData;
            Log.e(logTag, "arr_AllTeamDetailListNew11:--" + LoginActivity.sessionData.teamAPlayers().get(0).playerName());
            ArrayList<String> arr_TeamAName = new ArrayList<>();
            ArrayList<String> arr_TeamAId = new ArrayList<>();
            String str_TeamAName;
            for (int i = 0; i < LoginActivity.sessionData.teamAPlayers().size(); i++) {
                String str_TeamAId = LoginActivity.sessionData.teamAPlayers().get(i).playerId();
                // A player with points gets them appended, e.g. name N with 25 points becomes "N(
                // 25 )"; without points the bare name is used.
                str_TeamAName = (!LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints().equals("")) ? LoginActivity.sessionData.teamAPlayers().get(i).playerName() + "( "+LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints()+" )" : LoginActivity.sessionData.teamAPlayers().get(i).playerName();
                if(!LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints().equals("")) {
                    Log.e(logTag, "str_TeamAName:--" + str_TeamAName);
                }
                arr_TeamAName.add(str_TeamAName);
                arr_TeamAId.add(str_TeamAId);
            }
            // Models are appended in the same team A then team B order as the labels, so spinner
            // position p refers to playerModelList index p - 1.
            playerModelList.addAll(LoginActivity.sessionData.teamAPlayers());
            Log.e(logTag, "arr_TeamAName:--" + arr_TeamAName);
            Log.e(logTag, "arr_TeamAId:--" + arr_TeamAId);
            playerNameList.addAll(arr_TeamAName);
            playerIdList.addAll(arr_TeamAId);
            Log.e(logTag, "arr_teamPlayersName:--" + playerNameList);
            ArrayList<String> arr_TeamBName = new ArrayList<>();
            ArrayList<String> arr_TeamBId = new ArrayList<>();
            String str_TeamBName;
            for (int j = 0; j < LoginActivity.sessionData.teamBPlayers().size(); j++) {
                String str_TeamBId = LoginActivity.sessionData.teamBPlayers().get(j).playerId();
                str_TeamBName = (!LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints().equals("")) ? LoginActivity.sessionData.teamBPlayers().get(j).playerName() + "( "+LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints()+" )" : LoginActivity.sessionData.teamBPlayers().get(j).playerName();
                if(!LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints().equals("")) {
                    Log.e(logTag, "str_TeamBName:--" + str_TeamBName);
                }
                arr_TeamBName.add(str_TeamBName);
                arr_TeamBId.add(str_TeamBId);
            }
            playerModelList.addAll(LoginActivity.sessionData.teamBPlayers());
            Log.e(logTag, "arr_TeamBName:--" + arr_TeamBName);
            Log.e(logTag, "arr_TeamBId:--" + arr_TeamBId);
            playerNameList.addAll(arr_TeamBName);
            playerIdList.addAll(arr_TeamBId);
            Log.e(logTag, "arr_teamPlayersModelsB:--" + playerNameList);
            playerNamesArray = playerNameList.toArray(new String[playerNameList.size()]);
            Log.e(logTag, "arr_CombinePlayersList:--" + playerModelList);
            // One adapter is shared by all four spinners, each wrapped by PromptSpinnerAdapter
            // with its own row layout and prompt text.
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, playerNamesArray);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            spinnerPlayer1.setPrompt("Player 1");
            spinnerPlayer2.setPrompt("Player 2");
            spinnerPlayer3.setPrompt("Player 3");
            spinnerManOfMatch.setPrompt("Man of the Match");
            spinnerPlayer1.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrow, this));
            spinnerPlayer2.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner2, this));
            spinnerPlayer3.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner3, this));
            spinnerManOfMatch.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrowformanofmatch, this));

            matchWinnerA.setText(LoginActivity.sessionData.teamAName());
            matchWinnerB.setText(LoginActivity.sessionData.teamBName());
            tossWinnerA.setText(AppConstants.batKey);
            tossWinnerB.setText(AppConstants.bowlKey);
            // setupSpinners runs after selectedTeam and the adapters are set, since it reads both.
            setupSpinners();
        }else if (launchMode.equals("2")) {
            selectedMatchText.setText("Match - " + LoginActivity.sessionData.matchNumber());
            matchNo=LoginActivity.sessionData.matchNumber();
            openContestAfterSave=getIntent().getExtras().getBoolean(AppConstants.isFromSelectedMatchKey);
            isNewUser=getIntent().getExtras().getBoolean(AppConstants.isNewUserKey);
            resetState();
            limitPredictInput(3);
            setupShieldViews();
            ArrayList<String> arr_TeamAName = new ArrayList<>();
            ArrayList<String> arr_TeamAId = new ArrayList<>();
            String str_TeamAName;
            for (int i = 0; i < LoginActivity.sessionData.teamAPlayers().size(); i++) {
                String str_TeamAId = LoginActivity.sessionData.teamAPlayers().get(i).playerId();
                str_TeamAName = (!LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints().equals("")) ? LoginActivity.sessionData.teamAPlayers().get(i).playerName() + "( "+LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints()+" )" : LoginActivity.sessionData.teamAPlayers().get(i).playerName();
                if(!LoginActivity.sessionData.teamAPlayers().get(i).getTotalPoints().equals("")) {
                    Log.e(logTag, "str_TeamAName:--" + str_TeamAName);
                }
                arr_TeamAName.add(str_TeamAName);
                arr_TeamAId.add(str_TeamAId);
            }
            playerModelList.addAll(LoginActivity.sessionData.teamAPlayers());
            playerNameList.addAll(arr_TeamAName);
            playerIdList.addAll(arr_TeamAId);
            ArrayList<String> arr_TeamBName = new ArrayList<>();
            ArrayList<String> arr_TeamBId = new ArrayList<>();
            String str_TeamBName;
            for (int j = 0; j < LoginActivity.sessionData.teamBPlayers().size(); j++) {
                String str_TeamBId = LoginActivity.sessionData.teamBPlayers().get(j).playerId();
                str_TeamBName = (!LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints().equals("")) ? LoginActivity.sessionData.teamBPlayers().get(j).playerName() + "( "+LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints()+" )" : LoginActivity.sessionData.teamBPlayers().get(j).playerName();
                if(!LoginActivity.sessionData.teamBPlayers().get(j).getTotalPoints().equals("")) {
                    Log.e(logTag, "str_TeamBName:--" + str_TeamBName);
                }
                arr_TeamBName.add(str_TeamBName);
                arr_TeamBId.add(str_TeamBId);
            }
            playerModelList.addAll(LoginActivity.sessionData.teamBPlayers());
            playerNameList.addAll(arr_TeamBName);
            playerIdList.addAll(arr_TeamBId);
            playerNamesArray = playerNameList.toArray(new String[playerNameList.size()]);
            // Mode "2" uses the my_layout row for the closed spinner view instead of the
            // platform's simple spinner item.
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.my_layout, playerNamesArray);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            spinnerPlayer1.setPrompt("Player 1");
            spinnerPlayer2.setPrompt("Player 2");
            spinnerPlayer3.setPrompt("Player 3");
            spinnerManOfMatch.setPrompt("Man of the Match");
            spinnerPlayer1.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrow, this));
            spinnerPlayer2.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner2, this));
            spinnerPlayer3.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner3, this));
            spinnerManOfMatch.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrowformanofmatch, this));
            tossWinnerA.setText(AppConstants.batKey);
            tossWinnerB.setText(AppConstants.bowlKey);
            matchWinnerA.setText(LoginActivity.sessionData.teamAName());
            matchWinnerB.setText(LoginActivity.sessionData.teamBName());
            // selectedTeam must be assigned before setupSpinners, which reads the saved player
            // names from it.
            selectedTeam=LoginActivity.sessionData;
            Log.e(logTag, "getStr_MatchWinner:--" + LoginActivity.sessionData.predictedMatchWinner());
            setupSpinners();
        }else if (launchMode.equals("3")) {
            selectedIndex=intent.getExtras().getInt(AppConstants.positionKey);
            matchNo=intent.getExtras().getString(AppConstants.mnoKey);
            leaderboardMode=intent.getExtras().getBoolean(AppConstants.isLeaderboardKey);
            matchEditable=intent.getExtras().getBoolean(AppConstants.isEditableKey);
            selectedMatchText.setText("Match - " + matchNo);
            Log.e("str_MatchNo", "" + matchNo);
            // The submit button is shown only for editable matches.
            if(matchEditable){
                resetState();
                submitButton.setVisibility(View.VISIBLE);
            }else{
                submitButton.setVisibility(View.GONE);
            }
            // Leaderboard view of another entry: spinner lists are filled with one item per
            // leaderboard entry, the saved picks are selected, and points are shown through
            // showPointsView(0).
            if (leaderboardMode) {
                selectedTeam = LeaderBoardActivity.matchTeamPlayers.get(selectedIndex);
                ArrayList<String> arr_player1Name = new ArrayList<>();
                player2Names = new String[LeaderBoardActivity.matchTeamPlayers.size()];
                player3Names = new String[LeaderBoardActivity.matchTeamPlayers.size()];
                manOfMatchNames = new String[LeaderBoardActivity.matchTeamPlayers.size()];
                for (int i = 0; i < LeaderBoardActivity.matchTeamPlayers.size(); i++) {
                    // Every item is the selected entry's player 1 name, so the list holds the same
                    // label once per entry.
                    arr_player1Name.add(selectedTeam.player1Name());
                }
                playerNameList.addAll(arr_player1Name);
                playerSpinnerNames = playerNameList.toArray(new String[playerNameList.size()]);
                ArrayAdapter<CharSequence> adapter3 = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, playerSpinnerNames);
                adapter3.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                spinnerPlayer1.setPrompt("Player 1");
                spinnerPlayer1.setAdapter(new PromptSpinnerAdapter(adapter3, R.layout.spinnerrow, this));
                for (int i = 0; i < LeaderBoardActivity.matchTeamPlayers.size(); i++) {
                    player2Names[i] = selectedTeam.player2Name();
                    Log.e("arrayplayed11:--", "" + player2Names[i]);
                }
                for (int j = 0; j < LeaderBoardActivity.matchTeamPlayers.size(); j++) {
                    // Unlike player 2, the player 3 and man-of-the-match lists take each
                    // leaderboard entry's own name.
                    player3Names[j] = LeaderBoardActivity.matchTeamPlayers.get(j).player3Name();
                    Log.e("arrayplayed111:--", "" + player3Names[j]);
                }
                for (int k = 0; k < LeaderBoardActivity.matchTeamPlayers.size(); k++) {
                    manOfMatchNames[k] = LeaderBoardActivity.matchTeamPlayers.get(k).manOfMatchName();
                    Log.e("arrayplayed1111:--", "" + manOfMatchNames[k]);
                }
                ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, player2Names);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, player3Names);
                adapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, manOfMatchNames);
                adapter2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

                spinnerPlayer2.setPrompt("Player 2");
                spinnerPlayer3.setPrompt("Player 3");
                spinnerManOfMatch.setPrompt("Man of the Match");

                spinnerPlayer2.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner2, this));
                spinnerPlayer3.setAdapter(new PromptSpinnerAdapter(adapter1, R.layout.spinner3, this));
                spinnerManOfMatch.setAdapter(new PromptSpinnerAdapter(adapter2, R.layout.spinnerrowformanofmatch, this));

                // setSelection runs for every equal label, so when several items match, the last
                // matching position is the one left selected.
                for (int i = 0; i < playerSpinnerNames.length; i++) {
                    Log.e("spinnerarray1:-", "" + playerSpinnerNames[i]);
                    Log.e("spinnerarray11:-", "" + LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player1Name());
                    if (spinnerPlayer1.getItemAtPosition(i+1).equals(LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player1Name())) {
                        Log.e("spinnerarray11:-", "" + LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player1Name());
                        spinnerPlayer1.setSelection(i+1);
                    }
                }
                for (int i = 0; i < player2Names.length; i++) {
                    Log.e("spinnerarray22", "" + LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player1Name());
                    Log.e("spinnerarray22", "" + playerSpinnerNames.toString());
                    if (spinnerPlayer2.getItemAtPosition(i+1).equals(LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player2Name())) {
                        spinnerPlayer2.setSelection(i+1);
                    }
                }
                for (int i = 0; i < player3Names.length; i++) {
                    Log.e("spinnerarray33", "" + LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player3Name());
                    Log.e("spinnerarray33", "" + player3Names.toString());
                    if (spinnerPlayer3.getItemAtPosition(i+1).equals(LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).player3Name())) {
                        spinnerPlayer3.setSelection(i+1);
                    }
                }
                for (int i = 0; i < manOfMatchNames.length; i++) {
                    Log.e("spinnerarray44", "" + LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).manOfMatchName());
                    Log.e("spinnerarray44", "" + manOfMatchNames.toString());
                    if (spinnerManOfMatch.getItemAtPosition(i+1).equals(LeaderBoardActivity.matchTeamPlayers.get(selectedIndex).manOfMatchName())) {
                        spinnerManOfMatch.setSelection(i+1);
                    }
                }
                // These listeners only recolour the chosen text; no ids are stored because this
                // view is read-only.
                spinnerPlayer1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spinnerPlayer1.getSelectedItemPosition() > 0) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spinnerPlayer2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spinnerPlayer2.getSelectedItemPosition() > 0) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spinnerPlayer3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spinnerPlayer3.getSelectedItemPosition() > 0) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                spinnerManOfMatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spinnerManOfMatch.getSelectedItemPosition() > 0) {
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                showPointsView(0);
            } else {
                // An empty MyTeamActivity.currentMatchNo means the upcoming list at selectedIndex
                // is used and lastMatchNo stays 0.
                if(MyTeamActivity.currentMatchNo.equals("")){
                    limitPredictInput(3);
                    setupShieldViews();
                    teamAModels = MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex).teamAPlayers();
                    teamBModels = MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex).teamBPlayers();
                    selectedTeam=MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex);
                    tossWinnerA.setText(AppConstants.batKey);
                    tossWinnerB.setText(AppConstants.bowlKey);
                    matchWinnerA.setText(selectedTeam.teamAName());
                    matchWinnerB.setText(selectedTeam.teamBName());
                    ArrayList<String> arr_TeamAName = new ArrayList<>();
                    ArrayList<String> arr_TeamAId = new ArrayList<>();
                    String str_TeamAName;
                    for (int i = 0; i < teamAModels.size(); i++) {
                        String str_TeamAId = teamAModels.get(i).playerId();
                        str_TeamAName = (!teamAModels.get(i).getTotalPoints().equals("")) ? teamAModels.get(i).playerName() + "( "+teamAModels.get(i).getTotalPoints()+" )" : teamAModels.get(i).playerName();
                        arr_TeamAName.add(str_TeamAName);
                        arr_TeamAId.add(str_TeamAId);
                    }
                    playerModelList.addAll(teamAModels);
                    playerNameList.addAll(arr_TeamAName);
                    playerIdList.addAll(arr_TeamAId);
                    ArrayList<String> arr_TeamBName = new ArrayList<>();
                    ArrayList<String> arr_TeamBId = new ArrayList<>();
                    String str_TeamBName;
                    for (int j = 0; j < teamBModels.size(); j++) {
                        String str_TeamBId = teamBModels.get(j).playerId();
                        str_TeamBName = (!teamBModels.get(j).getTotalPoints().equals("")) ? teamBModels.get(j).playerName() + "( "+teamBModels.get(j).getTotalPoints()+" )" : teamBModels.get(j).playerName();
                        arr_TeamBName.add(str_TeamBName);
                        arr_TeamBId.add(str_TeamBId);
                    }
                    playerModelList.addAll(teamBModels);
                    playerNameList.addAll(arr_TeamBName);
                    playerIdList.addAll(arr_TeamBId);
                    playerNamesArray = playerNameList.toArray(new String[playerNameList.size()]);
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, playerNamesArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                    spinnerPlayer1.setPrompt("Player 1");
                    spinnerPlayer2.setPrompt("Player 2");
                    spinnerPlayer3.setPrompt("Player 3");
                    spinnerManOfMatch.setPrompt("Man of the Match");
                    spinnerPlayer1.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrow, this));
                    spinnerPlayer2.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner2, this));
                    spinnerPlayer3.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner3, this));
                    spinnerManOfMatch.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrowformanofmatch, this));
                    setupSpinners();
                } else {
                    Log.e(logTag, "MatchNo:---" + matchNo);
                    // The last updated match number comes from the lastUpdateMno extra; at or
                    // below it a match counts as played.
                    lastMatchNo=Integer.parseInt(intent.getExtras().getString(AppConstants.lastUpdateMnoKey));
                    if(Integer.parseInt(matchNo)<=lastMatchNo) {
                        // Played match: its data comes from the played list, the recent-match and
                        // war-zone buttons appear and points are shown; the spinners are still
                        // filled below so the saved picks are visible.
                        teamAModels = MyTeamActivity.arr_PlayedmatchList.get(selectedIndex).teamAPlayers();
                        teamBModels = MyTeamActivity.arr_PlayedmatchList.get(selectedIndex).teamBPlayers();
                        selectedTeam=MyTeamActivity.arr_PlayedmatchList.get(selectedIndex);
                        recentMatchButton.setVisibility(View.VISIBLE);
                        warZoneButton.setVisibility(View.VISIBLE);
                        showPointsView(0);
                    }else{
                        // Upcoming match in a list that has a current match: editable form with
                        // the shield section and the 3-digit cap.
                        limitPredictInput(3);
                        setupShieldViews();
                        teamAModels = MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex).teamAPlayers();
                        teamBModels = MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex).teamBPlayers();
                        selectedTeam=MyTeamActivity.arr_UpcomingmatchList.get(selectedIndex);
                        tossWinnerA.setText(AppConstants.batKey);
                        tossWinnerB.setText(AppConstants.bowlKey);
                        matchWinnerA.setText(selectedTeam.teamAName());
                        matchWinnerB.setText(selectedTeam.teamBName());
                    }
                    ArrayList<String> arr_TeamAName = new ArrayList<>();
                    ArrayList<String> arr_TeamAId = new ArrayList<>();
                    String str_TeamAName;
                    for (int i = 0; i < teamAModels.size(); i++) {
                        String str_TeamAId = teamAModels.get(i).playerId();
                        // Points are appended only when present and the match is upcoming (matchNo
                        // above lastMatchNo); a played match shows bare names.
                        str_TeamAName = (!teamAModels.get(i).getTotalPoints().equals("")) ? (Integer.parseInt(matchNo)>lastMatchNo)?teamAModels.get(i).playerName() + "( "+teamAModels.get(i).getTotalPoints()+" )":teamAModels.get(i).playerName() : teamAModels.get(i).playerName();
                        if(!teamAModels.get(i).getTotalPoints().equals("")) {
                            if (Integer.parseInt(matchNo) > lastMatchNo) {
                                Log.e(logTag, "str_TeamAName:--" + str_TeamAName);
                            }
                        }
                        arr_TeamAName.add(str_TeamAName);
                        arr_TeamAId.add(str_TeamAId);
                    }
                    playerModelList.addAll(teamAModels);
                    playerNameList.addAll(arr_TeamAName);
                    playerIdList.addAll(arr_TeamAId);
                    ArrayList<String> arr_TeamBName = new ArrayList<>();
                    ArrayList<String> arr_TeamBId = new ArrayList<>();
                    String str_TeamBName;
                    for (int j = 0; j < teamBModels.size(); j++) {
                        String str_TeamBId = teamBModels.get(j).playerId();
                        str_TeamBName = (!teamBModels.get(j).getTotalPoints().equals("")) ? (Integer.parseInt(matchNo)>lastMatchNo)?teamBModels.get(j).playerName() + "( "+teamBModels.get(j).getTotalPoints()+" )":teamBModels.get(j).playerName() : teamBModels.get(j).playerName();
                        arr_TeamBName.add(str_TeamBName);
                        arr_TeamBId.add(str_TeamBId);
                    }
                    playerModelList.addAll(teamBModels);
                    playerNameList.addAll(arr_TeamBName);
                    playerIdList.addAll(arr_TeamBId);
                    playerNamesArray = playerNameList.toArray(new String[playerNameList.size()]);
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, playerNamesArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                    spinnerPlayer1.setPrompt("Player 1");
                    spinnerPlayer2.setPrompt("Player 2");
                    spinnerPlayer3.setPrompt("Player 3");
                    spinnerManOfMatch.setPrompt("Man of the Match");
                    spinnerPlayer1.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrow, this));
                    spinnerPlayer2.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner2, this));
                    spinnerPlayer3.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinner3, this));
                    spinnerManOfMatch.setAdapter(new PromptSpinnerAdapter(adapter, R.layout.spinnerrowformanofmatch, this));
                    setupSpinners();
                }
            }

        }

        // && binds tighter than ||, so this runs for mode "2", or for mode "3" outside the
        // leaderboard; mode "1" skips it.
        if(launchMode.equals("2")|| launchMode.equals("3") && !leaderboardMode) {
            // Restores the saved toss prediction by comparing it with the bat and bowl keys.
            if (selectedTeam.predictedTossDecision().equals(AppConstants.batKey)) {
                tossWinnerA.setChecked(true);
            } else if (selectedTeam.predictedTossDecision().equals(AppConstants.bowlKey)) {
                tossWinnerB.setChecked(true);
            }
            // Only an upcoming match restores the predicted total and decides the unlock icon: it
            // is hidden when the entry at selectedIndex in playerModelList already has points,
            // shown otherwise.
            if(Integer.parseInt(matchNo)>lastMatchNo) {
                if (!selectedTeam.predictedTotalValue().equals("")) {
                    predictPointsEdit.setText(selectedTeam.predictedTotalValue());
                }
                if(playerModelList.get(selectedIndex).getTotalPoints().length()>0){
                    playerPointsInappIcon.setVisibility(View.GONE);
                }else{
                    // A tip overlay appears for match numbers above 30 ending in 1, such as 31 or
                    // 41, but not 21 or 30.
                    if(Integer.parseInt(matchNo)>30&&Integer.parseInt(matchNo)%10==1){
                        transImage.setVisibility(View.VISIBLE);
                        transImage.setImageResource(R.drawable.playerspoints_tansp);
                    }
                    playerPointsInappIcon.setVisibility(View.VISIBLE);
                }
            }
            // Restores the saved match-winner prediction by comparing team names.
            if (selectedTeam.teamAName().equals(selectedTeam.predictedMatchWinner())) {
                matchWinnerA.setChecked(true);
                Log.e("getStr_TeamAId",""+selectedTeam.teamAName());
            } else if (selectedTeam.teamBName().equals(selectedTeam.predictedMatchWinner())) {
                matchWinnerB.setChecked(true);
                Log.e("getStr_TeamAId111",""+selectedTeam.teamBId());
            }
            Log.e("getStr_TeamAId", "" + selectedTeam.predictedMatchWinner());
            // For matches 2 and 12 a touch released on the first spinner shows the players' points
            // tip; returning false lets the spinner still handle the touch and open.
            spinnerPlayer1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (Integer.parseInt(matchNo) == 2 || Integer.parseInt(matchNo) == 12) {
                            transSpinnerImage.setVisibility(View.VISIBLE);
                            transSpinnerImage.setImageResource(R.drawable.players_points);
                        }
                    }
                    return false;
                }
            });
            // Matches 2 and 12 also show the scoring rules once on opening.
            if (Integer.parseInt(matchNo) == 2 || Integer.parseInt(matchNo) == 12) {
                commonHelper.showAlert("Points Information", "Your team will get points based on players' performance and some important prediction.\n\nPer Run : 1 Point\nPer Catch : 5 Points\nPer Direct Runout : 20 Points\nPer Runout : 10 Points\nPer Runout assist : 5 Points\nPer Stump : 10 Points\nPer Wicket : 25 Points\n\nWhat toss winner will opt?\nCorrect prediction will give you +5 points\n\nWho will win the match?\nCorrect prediction will give you +10 points.\n\nWho will be declared as Man Of The Match?\nCorrect prediction will give you +50 points.\n\nWhat will be the 1st inning total?\nYou will get (40 - Difference of your predicted total with actual total) points or 0 which ever is higher.", SelectedMatchActivity.this);
            }
        }

        Log.e(logTag, "str_UpcomingMatchNo:--" + UserSession.upcomingMatchNo);
        // The current shield line shows the entry's saved count and is hidden when there is none.
        if(!selectedTeam.shieldCount().equals("")){
            currentShieldText.setText("Current shield protection: " + selectedTeam.shieldCount());
        }else{
            currentShieldText.setVisibility(View.GONE);
        }
        // Keeps shieldCount and the cost line in step with the shield field at 3 rubies per
        // shield: typing 4 shows "shields for 12 rubies." and 1 shows "shield for 3 rubies.";
        // clearing the field resets shieldCount to 0 and hides the line. It is attached in
        // onResume.
        shieldWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (shieldEdit.getText().toString().equals("")) {
                    shieldRubiesText.setVisibility(View.GONE);
                    shieldCount=0;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!shieldEdit.getText().toString().equals("")) {
                    // shieldCount read here is what SubmitTeamTask sends.
                    shieldCount = Integer.parseInt(shieldEdit.getText().toString());
                    int shieldRubies = shieldCount*3;
                    shieldRubiesText.setVisibility(View.VISIBLE);
                    // Counts of 0 or 1 use the singular word.
                    if(shieldCount<=1){
                        shieldRubiesText.setText("shield for "+shieldRubies+ " rubies.");
                    }else{
                        shieldRubiesText.setText("shields for "+shieldRubies+ " rubies.");
                    }
                }
            }
        };


    }
}

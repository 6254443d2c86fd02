/*
 * Shows a paged leaderboard and lets the user open another player's team, paying with rubies when
 * the server refuses access. onCreate reads the isFromPastLeaderboard extra and starts either
 * PastLeaderboardTask, which is keyed by StackId, or CurrentLeaderboardTask, which is keyed by
 * UserSession.matchNumber. Each task posts a form, appends parsed LeaderboardEntry rows to the
 * shared leaderboardEntries list and rebuilds the adapter, and the More button raises pageNumber
 * and runs the same task again. Tapping another user's row runs OtherUserTeamTask, which fills the
 * static LeaderBoardActivity.matchTeamPlayers and opens MyTeamActivity, or on a refusal offers a
 * 60-ruby unlock that runs PurchaseTask. All four tasks write the same result fields
 * (str_ReturnCode, str_ReturnMessage, intResponseCode), and each onPostExecute reads them back.
 */
package com.torrofen.Leaderboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrofen.MyTeamActivity;
import com.torrofen.adapters.LeaderboardAdapter2;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.LeaderboardEntry;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.payment.PaymentLauncher;
import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Razorpay Checkout SDK reports payment outcomes to this activity through the two
 * PaymentResultWithDataListener callbacks, and view clicks arrive through the single onClick
 * switch.
 */
public class RecentMatchActivity extends Activity implements View.OnClickListener, PaymentResultWithDataListener {

    ListView recentMatchListView;
    TextView recentMatch_Title;
    Button btn_MoreMatch;
    ImageView img_back;

    /**
     * These are the form values PurchaseTask sends, and every caller must assign them before
     * executing it because doInBackground reads them directly. dialogMessage is filled only by a
     * successful purchase and is shown only for purchase type "4".
     */
    String creditFlag,paymentId,dialogMessage;
    ArrayList<LeaderboardEntry> leaderboardEntries;
    LeaderboardEntry leaderboardEntry;
    LeaderboardAdapter2 leaderboardAdapter;
    /**
     * PurchaseTask and OtherUserTeamTask reset this field to null before sending, so a request
     * that fails before parsing leaves it null. Their onPostExecute then throws on equals and
     * falls into the catch branch.
     */
    String str_ReturnCode;
    /**
     * This is a 1-based page index that only the More button increments. Both leaderboard tasks
     * send it together with a page size of AppConstants.count50Int.
     */
    int pageNumber = 1;
    String str_ReturnMessage, str_ResponseData;
    CommonHelper dialogHelper = new CommonHelper();
    public String tag = "RecentMatchActivity";
    /**
     * Both leaderboard tasks set these static values on every successful page. onPostExecute
     * parses str_RecordCount as an int to decide whether the More button stays visible.
     */
    public static String str_MatchNo, str_RecordCount;
    /**
     * This flag is fixed once in onCreate from the intent. It selects which task the first load
     * and the More button run, and it is passed to every adapter that is built.
     */
    boolean isFromOldLeaderboard = false;
    String strStartPoint;
    String strEndPoint;
    /**
     * This holds the HTTP status of the most recent request. Every catch branch in onPostExecute
     * checks it for 401 to tell an expired session apart from other failures.
     */
    int intResponseCode;
    String stackId;
    /**
     * A row tap sets both of these values. OtherUserTeamTask sends selectedUserId, and
     * selectedTeamName is forwarded to MyTeamActivity on success.
     */
    String selectedUserId;
    String selectedTeamName;
    ContestDetails matchDetailsData;
    /**
     * The purchase-result dialogs and the unlock dialog all share this single field. The unlock
     * dialog's button listeners dismiss it through the field rather than through a local.
     */
    AlertDialog dialog;
    TextView title, description;
    Button useRubiesButton,cancelButton;
    String purchaseType,purchaseMatchNo;

    /**
     * This must run after setContentView, because findViewById only resolves against the layout
     * that is already inflated. onCreate calls it immediately after setting the layout.
     */
    private void bindViews() {
        //initializing views
        recentMatchListView = (ListView) findViewById(R.id.lv_RecentMatch);
        recentMatch_Title = (TextView) findViewById(R.id.new_toolbar_title);
        btn_MoreMatch = (Button) findViewById(R.id.btn_RecentMatchMore);
        img_back = (ImageView) findViewById(R.id.img_back);

        //applying click events for the views
        btn_MoreMatch.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        String key = paymentData.getPaymentId();
        paymentData.getOrderId();
        paymentData.getSignature();
        try {
            Log.e(tag, "orderId"+
                    PaymentLauncher.inAppType);
            paymentId = key;
            creditFlag="true";
            purchaseType="4";
            purchaseMatchNo="";
            // The network check runs before the task starts, so with no connection only an alert
            // appears and the payment is not reported.
            if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                new RecentMatchActivity.PurchaseTask().execute();
            } else {
                dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
            }
        } catch (Exception e) {
            Log.e(tag, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            Log.e(tag, "Payment failed: " + i + " " + s);
        } catch (Exception e) {
            Log.e(tag, "Exception in onPaymentError", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This clears the user data that the Checkout SDK keeps once the user leaves the screen
        // with the back button. It runs after super.onBackPressed has started finishing the
        // activity.
        Checkout.clearUserData(RecentMatchActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.btn_RecentMatchMore:
                // Hiding the button at once stops a second tap from starting another page request
                // while this one runs. onPostExecute shows it again only if records remain.
                btn_MoreMatch.setVisibility(View.GONE);
                // The page number is raised before the task reads it in doInBackground, so the
                // first tap on More requests page 2.
                pageNumber++;
                if (isFromOldLeaderboard) {
                    if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                        new PastLeaderboardTask().execute();
                    } else {
                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
                    }

                } else {
                    if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                        new CurrentLeaderboardTask().execute();
                    } else {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
                    }

                }

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_match);

        bindViews();
        // The list is created once and never cleared here. Each loaded page is appended to it, so
        // the adapter always shows every page fetched so far.
        leaderboardEntries = new ArrayList<>();

        // A fresh list is installed so that OtherUserTeamTask can call clear and add on it without
        // meeting null.
        LeaderBoardActivity.matchTeamPlayers = new ArrayList<>();

        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the chained getBoolean call would then throw.
        isFromOldLeaderboard = getIntent().getExtras().getBoolean("isFromPastLeaderboard");

        if (isFromOldLeaderboard) {

            // In past mode, StackId selects the stacked leaderboard and the two points only appear
            // in the title. For example, StartPoint "1" and EndPoint "10" give the title
            // "Leaderboard [Match: 1-10]".
            strStartPoint = getIntent().getExtras().getString("StartPoint");
            strEndPoint = getIntent().getExtras().getString("EndPoint");
            stackId = getIntent().getExtras().getString("StackId");
            recentMatch_Title.setText("Leaderboard [Match: " + strStartPoint + "-" + strEndPoint + "]");

            if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                new PastLeaderboardTask().execute();
            } else {
                dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
            }

        } else {
            if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                new CurrentLeaderboardTask().execute();
            } else {
                dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
            }
            // The title is set after the task has started. The task runs off the UI thread, so
            // this order does not delay the title.
            recentMatch_Title.setText("Leaderboard - Match : " + UserSession.matchNumber);
        }

        // The click handler indexes leaderboardEntries directly by position, which is the same
        // list the adapter is built from.
        recentMatchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(tag, "arr_WarZoneAvailableMissilListdetailClick:--");
                selectedTeamName = leaderboardEntries.get(position).getTeamName();
                selectedUserId = leaderboardEntries.get(position).getUserId();

                // Tapping your own row does nothing. Only a row with a different user id starts
                // the team request.
                if (!selectedUserId.equals(UserSession.userId)) {
                    if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                        new RecentMatchActivity.OtherUserTeamTask().execute();
                    } else {
                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
                    }
                }
            }
        });

    }

    /**
     * Fetches one page of the stacked leaderboard for stackId and appends it to
     * leaderboardEntries, showing a loading dialog for the whole request.
     */
    private class PastLeaderboardTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(RecentMatchActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper myHttpRequest = new HttpRequestHelper();

            //passing parameters to webservice
            HashMap<String, String> hm_InputValues = new HashMap<String, String>();

            // The app version "5.1" and device type "1" are fixed values. A reply with return code
            // "0" and the new-version message is turned into an update dialog in onPostExecute.
            hm_InputValues.put(AppConstants.appVersionKeyh3, "5.1");
            hm_InputValues.put(AppConstants.deviceTypeKeyg3, "1");
            hm_InputValues.put(AppConstants.pageNumberKeyk3, String.valueOf(pageNumber));
            hm_InputValues.put(AppConstants.pageSizeKeyi3, String.valueOf(AppConstants.count50Int));
            hm_InputValues.put(AppConstants.stackIdKeyj3, String.valueOf(stackId));

            Log.e(tag, "Hashmap-->> " + hm_InputValues);
            try {

                HttpURLConnection myConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.stackedLeaderBoardUrl, hm_InputValues);

                // The status is stored before the body is read, so a 401 is still known when
                // parsing later fails or is skipped.
                intResponseCode = myConnection.getResponseCode();

                Log.e(tag, "JSON Login-->" + myConnection);

                // Only a 200 reply is parsed. Any other status leaves the shared result fields as
                // they were, and onPostExecute decides from those values.
                if (myConnection.getResponseCode() == 200) {
                    // Getting Response Data in String
                    str_ResponseData = myHttpRequest.readResponse();

                    Log.e(tag, "JSON Response-->" + str_ResponseData);

                    if (str_ResponseData != null && str_ResponseData.length() > 0) {
                        JSONObject myObjectResponse = new JSONObject(str_ResponseData);
                        str_ReturnCode = myObjectResponse.getString(AppConstants.returnCodeKey);


                        // The description is stored for every return code, so a failure alert can
                        // show the server's own message.
                        str_ReturnMessage = myObjectResponse.getString(AppConstants.descriptionKey);

                        // Data is read only when the return code equals AppConstants.oneValue. Any
                        // other code leaves the list unchanged.
                        if (str_ReturnCode.equals(AppConstants.oneValue)) {

                            JSONObject myObjectResult = myObjectResponse.getJSONObject(AppConstants.dataKey);

                            str_MatchNo = myObjectResult.getString(AppConstants.lastUpdatedMatchNoKeyl3);


                            // The total record count across all pages is kept as a string and
                            // parsed later to control the More button.
                            str_RecordCount = myObjectResult.getString(AppConstants.totalRecordKeym3);


                            JSONArray myArrayResult2 = myObjectResult.getJSONArray(AppConstants.leaderBoardKeyn3);
                            //Making Data Adding To The List
                            for (int i = 0; i < myArrayResult2.length(); i++) {

                                leaderboardEntry = new LeaderboardEntry();
                                JSONObject myTempJSON = myArrayResult2.getJSONObject(i);


                                leaderboardEntry.setTeamName(myTempJSON.getString(AppConstants.userTeamNameKeyp3));

                                leaderboardEntry.setPoints(myTempJSON.getString(AppConstants.pointsKeyr3));

                                leaderboardEntry.setWarPoints(myTempJSON.getString(AppConstants.warPointsKeyq3));

                                leaderboardEntry.setUid(myTempJSON.getString(AppConstants.uidKeyo3));
                                //coins
                                leaderboardEntry.setGoldCoins(myTempJSON.getString(AppConstants.goldCoinsKeys3));
                                leaderboardEntry.setSilverCoins(myTempJSON.getString(AppConstants.silverCoinsKeyt3));
                                leaderboardEntry.setBronzeCoins(myTempJSON.getString(AppConstants.bronzeCoinsKeyu3));
                                //image
                                leaderboardEntry.setProfilePic(myTempJSON.getString(AppConstants.profilePicKeyv3));
                                leaderboardEntries.add(leaderboardEntry);


                            }

                        }


                    }

                }


            } catch (IOException e) {

                Log.e(tag, ":---" + e.getMessage());
                e.printStackTrace();

            } catch (JSONException e) {

                Log.e(tag, ":---" + e.getMessage());
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialogHelper.dismissLoading();

            Log.e(tag, "str_ReturnCode:-- " + str_ReturnCode);

            try {
                // If no reply was parsed in any run, str_ReturnCode is still null and equals
                // throws. The catch below then reports either an expired session or a generic
                // error.
                if (str_ReturnCode.equals(AppConstants.oneValue)) {

                    // A new adapter wraps the whole accumulated list on every page. The
                    // setSelection call below then moves the view to the first row of the page
                    // just loaded.
                    leaderboardAdapter = new LeaderboardAdapter2(RecentMatchActivity.this, leaderboardEntries, isFromOldLeaderboard);
                    recentMatchListView.setAdapter(leaderboardAdapter);

                    // For example, with 120 records in total, page 1 leaves 50 rows and 120 > 50,
                    // so More is shown. After page 3 there are 120 rows, which is not greater, so
                    // More is hidden.
                    if (Integer.parseInt(str_RecordCount) > recentMatchListView.getCount()) {
                        btn_MoreMatch.setVisibility(View.VISIBLE);
                    } else {
                        btn_MoreMatch.setVisibility(View.GONE);
                    }

                    recentMatchListView.requestFocusFromTouch();
                    // After page 2 the list holds 100 entries, so 100 - 50 = 50, which is the
                    // first row of the new page. After page 1 the result is 50 - 50 = 0.
                    recentMatchListView.setSelection(leaderboardEntries.size() - AppConstants.count50Int);


                } else {

                    // Return code "0" with exactly the new-version message opens the update
                    // dialog. Every other refusal shows the server's description in a plain alert.
                    if (str_ReturnCode.equals("0") && str_ReturnMessage.equals(AppConstants.newVersionMessage)) {

                        dialogHelper.showUpdateDialog(str_ReturnMessage, RecentMatchActivity.this);
                    } else {

                        dialogHelper.showAlert(getResources().getString(R.string.app_name), str_ReturnMessage, RecentMatchActivity.this);
                    }
                }

            }

            catch (Exception e)
            {

                // The catch also covers a NumberFormatException from a non-numeric record count. A
                // stored 401 status means the session has expired, and anything else gets the
                // generic message.
                if (intResponseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, RecentMatchActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, RecentMatchActivity.this);
                }
            }


        }
    }
    /**
     * Sends one purchase or credit record built from the shared purchase fields. On success it
     * stores the server's new ruby balance and shows a result dialog chosen by purchaseType.
     */
    private class PurchaseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(RecentMatchActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper myHttpRequest = new HttpRequestHelper();

            HashMap<String, String> hm_InputValues = new HashMap<String, String>();

            // The field is reset first, so a failed request cannot leave a success code from an
            // earlier task.
            str_ReturnCode = null;
            hm_InputValues.put(AppConstants.userIdUpperKeyl4, UserSession.userId);
            hm_InputValues.put(AppConstants.transactionIdUpperKeyp4, paymentId);
            hm_InputValues.put(AppConstants.enumKeyn4,purchaseType);
            // CommonHelper.rubyAmount is static and is set by whichever caller starts this task.
            // Both the payment path and the unlock path assign it before executing.
            hm_InputValues.put(AppConstants.coinsKeym4, CommonHelper.rubyAmount);
            hm_InputValues.put(AppConstants.matchNoKeyo4, purchaseMatchNo);
            hm_InputValues.put(AppConstants.creditKeyr4, creditFlag);
            hm_InputValues.put(AppConstants.noteKeyq4,"");


            Log.e(tag, "Hashmap-->> " + hm_InputValues);

            try {

                HttpURLConnection myConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.addEnapDetailsUrl, hm_InputValues);
                Log.e(tag, "JSON Login-->" + myConnection);
                intResponseCode = myConnection.getResponseCode();
                if (myConnection.getResponseCode() == 200) {
                    // Getting Response Data in String
                    str_ResponseData = myHttpRequest.readResponse();
                    Log.e("TAG", "JSON Response-->" + str_ResponseData);
                    if (str_ResponseData != null && str_ResponseData.length() > 0) {
                        JSONObject myObjectResponse = new JSONObject(str_ResponseData);
                        str_ReturnCode = myObjectResponse.getString(AppConstants.returnCodeKey);


                        str_ReturnMessage = myObjectResponse.getString(AppConstants.descriptionKey);

                        if (str_ReturnCode.equals(AppConstants.oneValue)) {
                            JSONObject myObjectResult = myObjectResponse.getJSONObject(AppConstants.dataKey);
                            // The success message is kept only when the return code is success.
                            // The type "4" dialog displays it.
                            dialogMessage= myObjectResult.getString(AppConstants.msgKey);
                            // The balance from the server replaces HomeFragment.rubyBalance. The
                            // unlock dialog later reads that value to check for at least 60
                            // rubies.
                            HomeFragment.rubyBalance=myObjectResult.getString(AppConstants.coinsKeym4);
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialogHelper.dismissLoading();

            Log.e("str_ReturnCode", "" + str_ReturnCode);
            try {

                if (str_ReturnCode.equals(AppConstants.oneValue)) {

                    // Type "3" is the 60-ruby unlock. Only a confirmation is shown here, with no
                    // team request started, so the team view opens only when a row is tapped
                    // again.
                    if(purchaseType.equals("3"))
                    {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RecentMatchActivity.this);
                        // Setting Dialog Title
                        alertDialog.setTitle(getResources().getString(R.string.app_name));

                        // Setting Dialog Message
                        alertDialog.setMessage("Congratulations. You can now see other users\' team.");

                        // Setting Positive Yes Button
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });
                        dialog = alertDialog.create();
                        dialog.show();


                    }
                    else if(purchaseType.equals("4"))
                    {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RecentMatchActivity.this);
                        // Setting Dialog Title
                        alertDialog.setTitle(getResources().getString(R.string.app_name));

                        // Setting Dialog Message
                        alertDialog.setMessage(dialogMessage);

                        // Setting Positive Yes Button
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                                // All fields are reassigned before execute because the next
                                // doInBackground reads them. The transaction id and match number
                                // are cleared because this second request carries no payment.
                                creditFlag="false";
                                purchaseType=String.valueOf(3);
                                CommonHelper.rubyAmount=AppConstants.count60;
                                paymentId="";
                                purchaseMatchNo="";
                                if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                                    new PurchaseTask().execute();
                                } else {
                                    dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
                                }

                            }
                        });


                        // Showing Alert Message
                        dialog = alertDialog.create();
                        dialog.show();

                    }
                }
                else
                {
                    // Any non-success return code shows the server's description. A null code
                    // never reaches this line because equals would already have thrown.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), str_ReturnMessage, RecentMatchActivity.this);
                }
            }
            catch (Exception e)
            {
                // A stored 401 means the session expired and opens the login redirect dialog. Any
                // other exception gets the generic message.
                if (intResponseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, RecentMatchActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, RecentMatchActivity.this);
                }

            }

        }
    }

    /**
     * Fetches one page of the current match's leaderboard for UserSession.matchNumber, using its
     * own request and response keys. It appends results to the same list the past-mode task uses.
     */
    private class CurrentLeaderboardTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(RecentMatchActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper myHttpRequest = new HttpRequestHelper();

            //passing parameters to webservice
            HashMap<String, String> hm_InputValues = new HashMap<String, String>();

            // The page fields are the same as in past mode, but the match number replaces stackId.
            // The version "5.1" and device type "1" go under different key constants.
            hm_InputValues.put(AppConstants.matchNoKeyF2, UserSession.matchNumber);
            hm_InputValues.put(AppConstants.pageNumberKeyG2, String.valueOf(pageNumber));
            hm_InputValues.put(AppConstants.pageSizeKeyH2, String.valueOf(AppConstants.count50Int));
            hm_InputValues.put(AppConstants.deviceTypeKeyI2, "1");
            hm_InputValues.put(AppConstants.appVersionKeyJ2, "5.1");

            Log.e(tag, "Hashmap-->> " + hm_InputValues);
            try {

                HttpURLConnection myConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.leaderBoardDetailUrl, hm_InputValues);

                // The status is stored before the body is read, so the catch in onPostExecute can
                // still detect a 401.
                intResponseCode = myConnection.getResponseCode();

                Log.e(tag, "JSON Login-->" + myConnection);

                if (myConnection.getResponseCode() == 200) {
                    // Getting Response Data in String
                    str_ResponseData = myHttpRequest.readResponse();

                    Log.e(tag, "JSON Response-->" + str_ResponseData);

                    if (str_ResponseData != null && str_ResponseData.length() > 0) {
                        JSONObject myObjectResponse = new JSONObject(str_ResponseData);
                        str_ReturnCode = myObjectResponse.getString(AppConstants.returnCodeKey);


                        str_ReturnMessage = myObjectResponse.getString(AppConstants.descriptionKey);

                        // Data is read only for the success code. The description stored just
                        // above serves the failure alerts.
                        if (str_ReturnCode.equals(AppConstants.oneValue)) {

                            JSONObject myObjectResult = myObjectResponse.getJSONObject(AppConstants.dataKey);

                            str_MatchNo = myObjectResult.getString(AppConstants.lastUpdatedMatchNoKeyK2);


                            str_RecordCount = myObjectResult.getString(AppConstants.totalRecordKeyP2);


                            // Current-match rows carry only team name, points, war points and uid.
                            // They have no coin counts or profile picture.
                            JSONArray myArrayResult2 = myObjectResult.getJSONArray(AppConstants.leaderBoardKey);
                            //Making Data Adding To The List
                            for (int i = 0; i < myArrayResult2.length(); i++) {

                                leaderboardEntry = new LeaderboardEntry();
                                JSONObject myTempJSON = myArrayResult2.getJSONObject(i);


                                // A missing key throws JSONException and ends the loop early, but
                                // rows added before it stay in the list.
                                leaderboardEntry.setTeamName(myTempJSON.getString(AppConstants.userTeamNameKey));

                                leaderboardEntry.setPoints(myTempJSON.getString(AppConstants.pointsKeyN2));

                                leaderboardEntry.setWarPoints(myTempJSON.getString(AppConstants.warPointsKeyT2));

                                leaderboardEntry.setUid(myTempJSON.getString(AppConstants.uidKeyO2));

                                //adding object to array
                                leaderboardEntries.add(leaderboardEntry);

                            }

                        }


                    }

                }


            } catch (IOException e) {

                Log.e(tag, ":---" + e.getMessage());
                e.printStackTrace();

            } catch (JSONException e) {

                Log.e(tag, ":---" + e.getMessage());
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialogHelper.dismissLoading();

            Log.e(tag, "str_ReturnCode:-- " + str_ReturnCode);

            try {
                // A null return code, left when no reply has been parsed in any run, throws here
                // and goes to the catch branch.
                if (str_ReturnCode.equals(AppConstants.oneValue)) {

                    leaderboardAdapter = new LeaderboardAdapter2(RecentMatchActivity.this, leaderboardEntries, isFromOldLeaderboard);
                    recentMatchListView.setAdapter(leaderboardAdapter);

                    // This applies the same rule as past mode: More stays visible while the
                    // server's total is greater than the rows loaded so far.
                    if (Integer.parseInt(str_RecordCount) > recentMatchListView.getCount()) {
                        btn_MoreMatch.setVisibility(View.VISIBLE);
                    } else {
                        btn_MoreMatch.setVisibility(View.GONE);
                    }

                    recentMatchListView.requestFocusFromTouch();
                    // The selection lands on the first row of the page just appended. For example,
                    // 150 entries after page 3 give row 100.
                    recentMatchListView.setSelection(leaderboardEntries.size() - AppConstants.count50Int);


                } else {

                    // An outdated-version reply leads to the update dialog, and other failures
                    // show the server message.
                    if (str_ReturnCode.equals("0") && str_ReturnMessage.equals(AppConstants.newVersionMessage)) {

                        dialogHelper.showUpdateDialog(str_ReturnMessage, RecentMatchActivity.this);
                    } else {

                        dialogHelper.showAlert(getResources().getString(R.string.app_name), str_ReturnMessage, RecentMatchActivity.this);
                    }
                }

            } catch (Exception e) {

                // A stored 401 means the session expired, and any other exception gets the generic
                // error alert.
                if (intResponseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, RecentMatchActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, RecentMatchActivity.this);
                }
            }


        }
    }


    /**
     * Fetches the tapped user's team selections into LeaderBoardActivity.matchTeamPlayers. On
     * success it opens MyTeamActivity, and on a refusal it shows the 60-ruby unlock dialog.
     */
    private class OtherUserTeamTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(RecentMatchActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper myHttpRequest = new HttpRequestHelper();

            //passing parameters to webservice
            HashMap<String, String> hm_InputValues = new HashMap<String, String>();

            // The reset makes a failed request end in the catch branch instead of reusing an
            // earlier task's return code.
            str_ReturnCode = null;
            hm_InputValues.put(AppConstants.myUserIdKey, UserSession.userId);
            hm_InputValues.put(AppConstants.requestForUserIdKey, selectedUserId);

            Log.e(tag, "Hashmap-->> " + hm_InputValues);
            try {

                HttpURLConnection myConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.otherTeamSelectionsUrl, hm_InputValues);

                Log.e(tag, "JSON Login-->" + myConnection);

                intResponseCode = myConnection.getResponseCode();

                if (myConnection.getResponseCode() == 200) {
                    // Getting Response Data in String
                    str_ResponseData = myHttpRequest.readResponse();
                    Log.e(tag, "JSON Response-->" + str_ResponseData);


                    if (str_ResponseData != null && str_ResponseData.length() > 0) {
                        JSONObject myObjectResponse = new JSONObject(str_ResponseData);
                        str_ReturnCode = myObjectResponse.getString(AppConstants.returnCodeKey);
                        str_ReturnMessage = myObjectResponse.getString(AppConstants.descriptionKey);

                        if (str_ReturnCode.equals(AppConstants.oneValue)) {
                            JSONObject myObjectResult = myObjectResponse.getJSONObject(AppConstants.dataKey);

                            // The shared list is cleared only after a success code, so it holds
                            // just this user's rows. A refused or failed request leaves the
                            // previous contents in place.
                            LeaderBoardActivity.matchTeamPlayers.clear();

                            JSONArray myArrayResult2 = myObjectResult.getJSONArray(AppConstants.otherUserTeamDetailKey);

                            //Making Data Adding To The List
                            for (int i = 0; i < myArrayResult2.length(); i++) {

                                matchDetailsData = new ContestDetails();
                                JSONObject myTempJSON = myArrayResult2.getJSONObject(i);


                                matchDetailsData.setMatchNo(myTempJSON.getString(AppConstants.matchNoKeyx4));

                                matchDetailsData.setTeamA(myTempJSON.getString(AppConstants.teamAKeyy4));

                                matchDetailsData.setTeamB(myTempJSON.getString(AppConstants.teamBKeyz4));

                                // Team logos come back as relative paths and are prefixed with
                                // AppConstants.siteBaseUrl, while the player logos are stored
                                // exactly as received.
                                matchDetailsData.setTeamALogo(AppConstants.siteBaseUrl + myTempJSON.getString(AppConstants.teamALogoKeyj1));

                                matchDetailsData.setTeamBLogo(AppConstants.siteBaseUrl + myTempJSON.getString(AppConstants.teamBLogoKeyk1));

                                matchDetailsData.setPlayer1Logo(myTempJSON.getString(AppConstants.player1LogoKeyu1));

                                matchDetailsData.setPlayer2Logo(myTempJSON.getString(AppConstants.player2LogoKeyv1));

                                matchDetailsData.setPlayer3Logo(myTempJSON.getString(AppConstants.player3LogoKeyw1));

                                matchDetailsData.setPoints(myTempJSON.getString(AppConstants.pointsKeyA4));

                                matchDetailsData.setPlayer1(myTempJSON.getString(AppConstants.player1Key));
                                matchDetailsData.setPlayer1Points(myTempJSON.getString(AppConstants.player1PointsKeyJ4));

                                matchDetailsData.setPlayer2(myTempJSON.getString(AppConstants.player2Key));
                                matchDetailsData.setPlayer2Points(myTempJSON.getString(AppConstants.player2PointsKeyK4));

                                matchDetailsData.setPlayer3(myTempJSON.getString(AppConstants.player3Key));
                                matchDetailsData.setPlayer3Points(myTempJSON.getString(AppConstants.player3PointsKeyL4));

                                matchDetailsData.setTossWinnerWillSelect(myTempJSON.getString(AppConstants.tossWinnerWillSelectKeyF4));
                                matchDetailsData.setTossPoints(myTempJSON.getString(AppConstants.tossPointsKeyM4));

                                matchDetailsData.setPredictedScore(myTempJSON.getString(AppConstants.predictedScoreKeyE4));
                                matchDetailsData.setPredictedPoint(myTempJSON.getString(AppConstants.predictedPointKeyN4));

                                matchDetailsData.setMatchWinner(myTempJSON.getString(AppConstants.matchWinnerKeyG4));
                                matchDetailsData.setMatchWinnerPoints(myTempJSON.getString(AppConstants.matchWinnerPointsKeyO4));

                                matchDetailsData.setManOfTheMatch(myTempJSON.getString(AppConstants.manOfTheMatchKeyI4));
                                matchDetailsData.setManOfTheMatchPoints(myTempJSON.getString(AppConstants.manOfTheMatchPointsKeyP4));

                                matchDetailsData.setMatchWiseRank(myTempJSON.getString(AppConstants.matchWiseRankKey));

                                //result
                                matchDetailsData.setActualTeamWin(myTempJSON.getString(AppConstants.actualTeamWinKeyQ4));
                                matchDetailsData.setActualManOfTheMatch(myTempJSON.getString(AppConstants.actualManOfTheMatchKeyR4));
                                matchDetailsData.setActualTossWinnerTeamSelect(myTempJSON.getString(AppConstants.actualTossWinnerTeamSelectKeyS4));
                                matchDetailsData.setActualScore(myTempJSON.getString(AppConstants.actualScoreKeyT4));

                                //War Details
                                matchDetailsData.setPlayer1PointsForWar(myTempJSON.getString(AppConstants.player1PointsForWarKeyU4));

                                matchDetailsData.setPlayer2PointsForWar(myTempJSON.getString(AppConstants.player2PointsForWarKeyV4));

                                matchDetailsData.setPlayer3PointsForWar(myTempJSON.getString(AppConstants.player3PointsForWarKeyW4));

                                matchDetailsData.setManOfTheMatchPointsForWar(myTempJSON.getString(AppConstants.manOfTheMatchPointsForWarKeya5));

                                matchDetailsData.setTossPointsForWar(myTempJSON.getString(AppConstants.tossPointsForWarKeyY4));

                                matchDetailsData.setMatchWinnerPointsForWar(myTempJSON.getString(AppConstants.matchWinnerPointsForWarKey2));

                                matchDetailsData.setPredictedPointForWar(myTempJSON.getString(AppConstants.predictedPointForWarKeyX4));

                                matchDetailsData.setTotalPointsForWar(myTempJSON.getString(AppConstants.totalPointsForWarKeyb5));
                                matchDetailsData.setAvailableShield(myTempJSON.getString(AppConstants.availableShieldKeyc5));


                                // Inserting at index 0 reverses the server order: rows A, B, C
                                // arrive and the list ends as C, B, A.
                                LeaderBoardActivity.matchTeamPlayers.add(0, matchDetailsData);
                            }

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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dialogHelper.dismissLoading();
            try {
                Log.e(tag, "str_ReturnCode:-- " + str_ReturnCode);

                if (str_ReturnCode.equals(AppConstants.oneValue)) {

                    // The team data reaches MyTeamActivity through the static matchTeamPlayers
                    // list. Only the leaderboard flag and the team name travel in the intent.
                    Intent i = new Intent(RecentMatchActivity.this, MyTeamActivity.class);
                    i.putExtra(AppConstants.isLeaderboardKey, true);
                    i.putExtra(AppConstants.unameKey, selectedTeamName);
                    startActivity(i);
                } else {

                    // Any non-null return code other than success is treated as access refused and
                    // opens the custom unlock dialog.
                    LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The row layout is inflated without a parent because the dialog hosts it
                    // through setView.
                    @SuppressLint("InflateParams") View convertView = mInflater.inflate(R.layout.sku_details_row, null);

                    dialog = new AlertDialog.Builder(RecentMatchActivity.this, R.style.CustomDialogTheme1).create();

                    dialog.setView(convertView);
                    title = (TextView) convertView.findViewById(R.id.title);

                    description = (TextView) convertView.findViewById(R.id.description);
                    useRubiesButton = (Button) convertView.findViewById(R.id.state_button);
                    cancelButton = (Button) convertView.findViewById(R.id.state_cancel);
                    title.setText(R.string.app_name);
                    description.setText(R.string.innappLeaderBoardDescription);
                    useRubiesButton.setText("Use 60 Rubies");
                    useRubiesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            dialog.dismiss();

                            // The stored balance string is parsed and compared with the 60-ruby
                            // cost. For example, "75" starts a type "3" PurchaseTask for 60
                            // rubies, while "40" goes to the purchase branch.
                            if(Integer.parseInt(HomeFragment.rubyBalance)>=60)
                            {
                                // The purchase fields are set here because PurchaseTask reads them
                                // in doInBackground. Credit "false", an empty transaction id and
                                // type "3" mark a spend of rubies.
                                creditFlag="false";
                                paymentId="";
                                purchaseMatchNo="";
                                purchaseType=String.valueOf(3);
                                CommonHelper.rubyAmount=AppConstants.count60;
                                if (NetworkUtils.isNetworkAvailable(RecentMatchActivity.this)) {
                                    new PurchaseTask().execute();
                                } else {
                                    dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RecentMatchActivity.this);
                                }
                            }
                            else
                            {
                                // Above KitKat (API 19) the ruby purchase dialog opens with type
                                // 3. On older devices a dialog reports that payment is
                                // unavailable.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                    dialogHelper.showRubiesPurchaseDialog(RecentMatchActivity.this,3);
                                } else {
                                    dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessageRecent, RecentMatchActivity.this);
                                }
                            }


                        }
                    });

                    // Cancel only closes the dialog. No field changes and no request is sent.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }

            } catch (Exception e) {

                // This handles a null return code or any other exception. A stored 401 leads to
                // the login redirect, and everything else shows the generic error.
                if (intResponseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, RecentMatchActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, RecentMatchActivity.this);
                }

            }
        }
    }
}

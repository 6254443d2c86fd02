/*
 * Shows the user's joined leagues and the leagues open to join, and takes the user through joining
 * a private league by its code. onCreate parses balances from UserSession, shows a one-time
 * information dialog and starts LeagueListTask, which fills the static myLeagues and
 * availableLeagues lists and binds them to two list views. Joining by code runs LeagueDetailTask
 * and then LoadEarningsForJoinTask, which hands the fee and earnings to
 * CommonHelper.showJoinLeaguePopup. onPaymentSuccess later runs JoinLeagueTask, whose confirmation
 * button reloads the lists. Each task passes its outcome from doInBackground to onPostExecute
 * through shared fields, chiefly status and message, rather than through AsyncTask results.
 */
package com.torrofen.MasterLeague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrofen.MasterLeague.adapter.AvailableAdapter;
import com.torrofen.MasterLeague.adapter.MyLeagueAdapter;
import com.torrofen.MasterLeague.model.PlayerInfo;
import com.torrofen.MasterLeague.model.TeamInfo;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.constants.ListViewHeightHelper;
import com.torrofen.constants.RecyclerTouchListener;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the private league button, the toolbar image and the
 * back image, and its own receiver for payment results, so onClick and onPaymentSuccess are
 * entered directly from those sources.
 */
public class MyLeagueAcitivity extends Activity implements View.OnClickListener, PaymentResultWithDataListener {

    /**
     * These are static, so their values outlive this instance and other classes can read them.
     * leagueId is written by the list item taps and by LeagueDetailTask, and it is the id
     * JoinLeagueTask posts. paymentId and paymentAmount are written in onPaymentSuccess just
     * before that task starts.
     */
    public static String leagueId, paymentId, createPaymentFlag, paymentAmount;
    public static boolean leagueFlag;
    /**
     * initViews replaces these with empty lists on each call, and LeagueListTask then clears and
     * refills them in place. The adapters receive these same list objects, and the item handlers
     * index them by the tapped row's position, so a row number maps straight to an entry here.
     */
    public static ArrayList<TeamInfo> myLeagues;
    public static ArrayList<TeamInfo> availableLeagues;
    final Context context = this;
    public static int entryFeeBalance;
    CommonHelper helper = new CommonHelper();
    /**
     * status, message and responseBody carry each task's outcome from doInBackground to
     * onPostExecute, and a status equal to AppConstants.oneValue takes the success branch.
     * leagueCode comes from the join dialog, while createdBy, entryFeeText and leagueName come
     * from LeagueDetailTask.
     */
    String logTag = "MyLeagueAcitivity",
            status, message, responseBody, leagueCode, createdBy, entryFeeText, leagueName, earnings;
    /**
     * Three of the tasks store responseCode before their 200 check, so their catch blocks can turn
     * a 401 into a login redirect. entryFee is first parsed from UserSession and is then
     * overwritten by LeagueDetailTask with the looked-up league's fee.
     */
    int responseCode, entryFee;
    /**
     * onCreate zeroes all four. It then parses balanceA and balanceB from UserSession when those
     * strings are not empty.
     */
    float balanceA, balanceB, estimatedEarn, remainingEstimate;
    /**
     * Holds the fee as parsed from entryFeeText, before it is truncated into entryFee.
     */
    double entryFeeValue;
    Button privateLeagueButton;
    ListView myLeagueListView, availableListView;
    RecyclerView myLeagueRecycler, availableRecycler;
    MyLeagueAdapter myLeagueAdapter;
    AvailableAdapter availableAdapter;
    /**
     * One reference is shared by every AlertDialog built in this class. Each new dialog replaces
     * the previous one here, and the button listeners cancel whatever this field holds when they
     * run.
     */
    androidx.appcompat.app.AlertDialog dialog;
    TextView toolbarTitle;
    ImageView toolbarImage, backImage;
    TeamInfo currentLeague;
    View toolbarView;
    /**
     * The pattern "0.#" prints at most one decimal place and drops a trailing zero, so 12.0
     * becomes "12" and 12.46 becomes "12.5".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.#");

    /**
     * This must run after setContentView, because every lookup searches the inflated layout, and
     * onCreate calls it right after. It also wires the three click targets to onClick and gives
     * the static league lists fresh empty instances, which the handlers and LeagueListTask need to
     * be non-null.
     */
    private void initViews(){

        privateLeagueButton = findViewById(R.id.button_PrivateLeague);
        toolbarTitle =  findViewById(R.id.new_toolbar_title);
        myLeagueListView = findViewById(R.id.listView_MyLeagueList);
        availableListView = findViewById(R.id.listView_AvailableList);
        toolbarImage = findViewById(R.id.new_toolbar_img);
        backImage = findViewById(R.id.img_back);
        myLeagueRecycler = findViewById(R.id.recyclerView_MyLeague);
        availableRecycler = findViewById(R.id.recyclerView_Available);

        privateLeagueButton.setOnClickListener(this);
        toolbarImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        toolbarView=findViewById(R.id.toolbar);

        ArrayList<TeamInfo> FCAvailable = new ArrayList<>();
        myLeagues = new ArrayList<>();
        ArrayList<TeamInfo> CLAvailable = new ArrayList<>();
        availableLeagues = new ArrayList<>();
    }


    /**
     * The window token of the passed view tells the input manager which window's soft keyboard to
     * hide. The Join button of the private league sheet passes itself.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Records the payment id, and CommonHelper.amountToPay as a string, in the static fields that
     * JoinLeagueTask posts, then starts that task only when a network is available. leagueId must
     * already name the league being joined, and LeagueDetailTask sets it when a code is looked up.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentResult) {
        paymentId = paymentResult.getPaymentId();
        paymentAmount = String.valueOf(CommonHelper.amountToPay);

        if (NetworkUtils.isNetworkAvailable(this)) {
            new JoinLeagueTask().execute();
        } else {
            helper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }
    }

    /**
     * Only logs the league id, so no join request is sent and nothing is shown to the user.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentResult) {
        Log.e(logTag, "onPaymentError: LeagueId" + leagueId);
    }


    /**
     * Posts the join request for leagueId with the payment details, then either confirms the join
     * or shows the server's message.
     */
    public class JoinLeagueTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            helper.showLoadingDialog(MyLeagueAcitivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection urlConnection;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(MyLeagueAcitivity.this);
            //  Hash Map
            HashMap<String, String> postData = new HashMap<>();
            // This task clears status here rather than in onPreExecute, with the same effect: a
            // request that fails or is not a 200 leaves status null for onPostExecute.
            status = null;
            postData.put(AppConstants.joinUserIdKey, UserSession.userId);
            postData.put(AppConstants.leagueIdTypoKey, leagueId);
            postData.put(AppConstants.transactionIdKey, paymentId);
            postData.put(AppConstants.needToPayKey, paymentAmount);
            // The pool size is always sent as "8", matching the eight users per league shown in
            // the information text.
            postData.put(AppConstants.poolSizeKey, "8");

            Log.e(logTag, "Hashmap GetJoinLeagueApi-->> " + postData);

            try {
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.joinLeagueUrl, postData);
                Log.e(logTag, "JSON GetJoinLeagueApi" + urlConnection);
                // Stored before the 200 check so that onPostExecute can still recognise a 401 when
                // no body was read.
                responseCode = urlConnection.getResponseCode();

                if (urlConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response GetJoinLeagueApi-->" + responseBody);
                    // An empty body leaves status null and message as it was before this task ran.
                    if ((responseBody != null) && (responseBody.length() > 0)) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        if (status.equals(AppConstants.oneValue)) {

                        }
                    }
                }
            } catch (IOException ioException) {
                Log.e(logTag, ":---" + ioException.getMessage());
                ioException.printStackTrace();
            } catch (JSONException jsonException) {
                Log.e(logTag, ":---" + jsonException.getMessage());
                jsonException.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loading dialog is closed first, before any result dialog can appear.
            helper.dismissLoading();
            try {
                // status and message are fields shared by every task. status is cleared before the
                // request, so if this request failed or was not a 200 it is null. A null status
                // throws and is handled by the catch below. A 401 body is never read, so a 401
                // does not reach this branch.
                if (status.equals(AppConstants.oneValue)) {
                    if (responseCode == 401) {
                        helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, MyLeagueAcitivity.this);
                    } else {
                        Log.e(logTag, "str_Description GetJoinLeagueApi:-" + message);

                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popupViewJoinContest = inflater.inflate(R.layout.customdailogforpopup, null);

                        final TextView txt_JoinContestDailogTitle = (TextView) popupViewJoinContest.findViewById(R.id.txt_DailogueTitleName);
                        final TextView txt_JoinContestDailogTitleDetail = (TextView) popupViewJoinContest.findViewById(R.id.txt_NameDel);
                        final Button btn_ClaimRubies = (Button) popupViewJoinContest.findViewById(R.id.btn_PopupClaimRubies);

                        dialog = new androidx.appcompat.app.AlertDialog.Builder(MyLeagueAcitivity.this, R.style.CustomDialogTheme1).create();
                        dialog.setView(popupViewJoinContest);

                        txt_JoinContestDailogTitle.setText(R.string.app_name);
                        // The server's description is shown first, followed by a fixed note about
                        // the auction.
                        txt_JoinContestDailogTitleDetail.setText(message + "\n\nAuction will be available once everyone joins.");

                        // Closing the confirmation reloads both lists, so the joined league
                        // appears under My League without leaving the screen.
                        btn_ClaimRubies.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View param) {
                                dialog.cancel();
                                if (NetworkUtils.isNetworkAvailable(MyLeagueAcitivity.this)) {
                                    new LeagueListTask().execute();
                                } else {
                                    helper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MyLeagueAcitivity.this);
                                }
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Any status other than one shows the server's description.
                    helper.showMessagePopup(getResources().getString(R.string.app_name), message, MyLeagueAcitivity.this);
                }
            } catch (Exception exception) {
                if (responseCode == 401) {
                    helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, MyLeagueAcitivity.this);
                } else {
                    helper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MyLeagueAcitivity.this);
                }
            }
        }

    }


    /**
     * Fetches the user's joined leagues and the open leagues in one request, then rebinds both
     * list views.
     */
    private class LeagueListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset here so that a failed request or a non-200 reply reaches onPostExecute as null
            // and falls into its catch block.
            status = null;
            helper.showLoadingDialog(MyLeagueAcitivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection urlConnection;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(MyLeagueAcitivity.this);
            //  Hash Map
            HashMap<String, String> postData = new HashMap<>();
            // Only the user id is sent, and the reply carries both lists for that user.
            postData.put(AppConstants.listUserIdKey, UserSession.userId);
            Log.e(logTag, "Hashmap GetLeagueListApi-->> " + postData);

            try {
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.leagueListUrl, postData);
                Log.e(logTag, "JSON GetLeagueListApi" + urlConnection);
                responseCode = urlConnection.getResponseCode();

                if (urlConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response GetLeagueListApi-->" + responseBody);
                    if ((responseBody != null) && (responseBody.length() > 0)) {
                        //JSONArray part...
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        if (status.equals(AppConstants.oneValue)) {

                            Log.e(logTag, "====B===");
                            JSONObject dataJsonObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            JSONArray myLeagueArray = dataJsonObject.getJSONArray(AppConstants.myLeagueKey);

                            // Clearing before refilling makes each reload, whether from onCreate,
                            // onResume or the join confirmation, replace the list instead of
                            // appending to it.
                            myLeagues.clear();
                            Log.e(logTag, "=====A===" + myLeagueArray.length());
                            for (int i = 0; i < myLeagueArray.length(); i++) {
                                currentLeague = new TeamInfo();
                                JSONObject myLeagueObject = myLeagueArray.getJSONObject(i);

                                // TeamInfo's setters are used as slots. Short name holds the
                                // league id, city the entry fee, coach the league name, name the
                                // auctionOnKey value, stadium the unique code, logo the pool size
                                // and ruby the number of participants.
                                currentLeague.setShortName(myLeagueObject.getString(AppConstants.myLeagueIdKey));
                                currentLeague.setCity(myLeagueObject.getString(AppConstants.myEntryFeeKey));
                                currentLeague.setCoach(myLeagueObject.getString(AppConstants.myLeagueNameKey));
                                currentLeague.setName(myLeagueObject.getString(AppConstants.auctionOnKey));
                                currentLeague.setStadium(myLeagueObject.getString(AppConstants.myUniqueCodeKey));
                                currentLeague.setLogo(myLeagueObject.getString(AppConstants.poolSizeKey));
                                currentLeague.setRuby(myLeagueObject.getString(AppConstants.numberOfParticipantsKey));

                                // The members in standing order, for MyLeagueTeamDetailActivity.
                                currentLeague.players = new ArrayList<>();
                                // Each participant needs all four keys. A missing key throws
                                // JSONException, which stops parsing with the lists partly filled
                                // while status already holds one, so onPostExecute still binds
                                // whatever was read.
                                JSONArray participantArray = myLeagueObject.getJSONArray(AppConstants.leagueParticipantsKey);
                                for (int p = 0; p < participantArray.length(); p++) {
                                    JSONObject participantObject = participantArray.getJSONObject(p);
                                    PlayerInfo participant = new PlayerInfo();
                                    participant.id = participantObject.getString(AppConstants.userIdKey);
                                    participant.name = participantObject.getString(AppConstants.teamNameKey);
                                    participant.totalPoints = participantObject.getString(AppConstants.totalPointsKey);
                                    participant.usedRubies = participantObject.getString(AppConstants.usedRubiesKey);
                                    currentLeague.players.add(participant);
                                }

                                myLeagues.add(currentLeague);
                                Log.e(logTag, "arr_JoinContestList GetLeagueListApi:---" + myLeagues);
                            }

                            // Open leagues carry only four values: the entry fee in city, the
                            // league id in short name, the participant count in ruby and the pool
                            // size in logo. Name, coach and stadium are not set for them.
                            availableLeagues.clear();
                            JSONArray availableArray = dataJsonObject.getJSONArray(AppConstants.availableKey);

                            for (int j = 0; j < availableArray.length(); j++) {
                                currentLeague = new TeamInfo();

                                JSONObject availableObject = availableArray.getJSONObject(j);

                                currentLeague.setCity(availableObject.getString(AppConstants.availableEntryFeeKey));
                                currentLeague.setShortName(availableObject.getString(AppConstants.availableLeagueIdKey));
                                currentLeague.setRuby(availableObject.getString(AppConstants.numberOfParticipantsKey));
                                currentLeague.setLogo(availableObject.getString(AppConstants.poolSizeKey));


                                availableLeagues.add(currentLeague);
                                Log.e(logTag, "availableContestModel GetLeagueListApi:---" + availableLeagues);
                            }
                        }
                    }
                }
            } catch (IOException ioException) {
                Log.e(logTag, ":---" + ioException.getMessage());
                ioException.printStackTrace();
            } catch (JSONException jsonException) {
                Log.e(logTag, ":--" + jsonException.getMessage());
                Log.e(logTag, ":---" + jsonException.getMessage());
                jsonException.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            helper.dismissLoading();
            try {
                // A null status from a failed request throws here and is handled by the catch
                // below.
                if (status.equals(AppConstants.oneValue)) {

                    Log.e(logTag, "arr_JoinLeague GetLeagueListApi:--- " + myLeagues.size());
                    // Each successful load creates new adapters, over the same static list objects
                    // that were just refilled.
                    myLeagueAdapter = new MyLeagueAdapter(MyLeagueAcitivity.this, myLeagues);
                    myLeagueListView.setAdapter(myLeagueAdapter);
                    myLeagueRecycler.setLayoutManager(new LinearLayoutManager(MyLeagueAcitivity.this));

                    availableAdapter = new AvailableAdapter(MyLeagueAcitivity.this, availableLeagues);
                    availableListView.setAdapter(availableAdapter);
                    availableRecycler.setLayoutManager(new LinearLayoutManager(MyLeagueAcitivity.this));

                    ListViewHeightHelper.setListViewHeightToContent(myLeagueListView);
                    ListViewHeightHelper.setListViewHeightToContent(availableListView);
                } else {
                    // A reply with a status other than one shows the server's description.
                    helper.showAlert(getResources().getString(R.string.app_name), message, MyLeagueAcitivity.this);
                }
            } catch (Exception exception) {
                // Only a 401 recorded by doInBackground leads to the login redirect, and other
                // failures show the generic message.
                if (responseCode == 401) {
                    helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, MyLeagueAcitivity.this);
                } else {
                    helper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MyLeagueAcitivity.this);
                }
            }
        }
    }


    /**
     * Dispatches by id for the three views registered in initViews, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A bottom sheet offers to create or join a private league. Its title and button
            // labels are set in code, overriding whatever the layout holds.
            case R.id.button_PrivateLeague:
                final BottomSheetDialog sheetDialog = new BottomSheetDialog(this,R.style.SheetDialog);
                View sheetView1 = getLayoutInflater().inflate(R.layout.custom_popupbuton, null);
                sheetDialog.setContentView(sheetView1);
                sheetDialog.show();

                final TextView txt_Title=(TextView)sheetView1.findViewById(R.id.txt_TitleName);
                Button btn_Create=(Button)sheetView1.findViewById(R.id.btn_PriviateContestCreate);
                Button btn_Join=(Button)sheetView1.findViewById(R.id.btn_PriviateContestJoin);

                txt_Title.setText("Private League");
                btn_Create.setText("Create");
                btn_Join.setText("Join");

                btn_Create.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sheetDialog.dismiss();
                        // Creating happens in MyLeagueCreateActivity. When that class sets its
                        // static leagueCreated flag, onResume here reloads the lists on return.
                        Intent createLeagueIntent = new Intent(MyLeagueAcitivity.this, MyLeagueCreateActivity.class);
                        startActivity(createLeagueIntent);
                    }
                });
                btn_Join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // The keyboard is hidden and the sheet dismissed before the code dialog is
                        // built, so only the new dialog remains on screen.
                        hideKeyboard(view);
                        sheetDialog.dismiss();
                        final EditText ed_PcUniqueCode;
                        final TextView txt_PcDialogTitle, txt_PcDialogName;
                        final Button btn_PcJoin, btn_PcCancel;
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popupView = inflater.inflate(R.layout.customdailogforpc_join, null);
                        txt_PcDialogTitle = popupView.findViewById(R.id.txt_DailoguePCTitleName);
                        txt_PcDialogName = popupView.findViewById(R.id.txt_DailoguePCName);
                        ed_PcUniqueCode = popupView.findViewById(R.id.ed_DailoguePCUniqueCode);
                        btn_PcJoin = popupView.findViewById(R.id.btn_DailoguePCJoin);
                        btn_PcCancel = popupView.findViewById(R.id.btn_DailoguePCCancel);

                        dialog = new androidx.appcompat.app.AlertDialog.Builder(MyLeagueAcitivity.this, R.style.CustomDialogTheme1).create();
                        dialog.setView(popupView);

                        txt_PcDialogTitle.setText("Join League");
                        txt_PcDialogName.setText("Please enter league code to join.");
                        ed_PcUniqueCode.setHint("League Code");

                        btn_PcJoin.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View param) {
                                // The dialog closes before the code is checked, so an empty code
                                // shows the alert and the user must reopen the sheet to try again.
                                dialog.cancel();
                                leagueCode = ed_PcUniqueCode.getText().toString();

                                // Only an exactly empty string is rejected, so a code made of
                                // spaces is sent as typed.
                                if (leagueCode.equals("")) {
                                    helper.showAlert(getResources().getString(R.string.app_name), "Enter league code.", MyLeagueAcitivity.this);
                                } else if (NetworkUtils.isNetworkAvailable(MyLeagueAcitivity.this)) {
                                    // LeagueDetailTask reads the code from the leagueCode field,
                                    // which is why the code is stored there rather than passed in.
                                    new LeagueDetailTask().execute();
                                } else {
                                    helper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MyLeagueAcitivity.this);
                                }
                            }
                        });

                        btn_PcCancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View param) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                break;

            case R.id.img_back:
                finish();
                break;

            case R.id.new_toolbar_img:
                // Shows the same rules text as the first-run dialog in onCreate, on demand from
                // the toolbar icon.
                helper.showMessagePopup("Master League Information", "- Only 8 users per league.\n\n- Make your team by getting players using auction process.\n\n- You can use only 1000 Ruby to make your team.(1000 for each Half)" + "\n\n\nNote: You may create/join multiple leagues.", MyLeagueAcitivity.this);
                break;

        }
    }


    /**
     * The order matters: the layout must be set before initViews finds the views, and the views
     * must exist before the toolbar, the dialogs and the list listeners are configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_league);
        initViews();

        // When the status bar height exceeds the value helper.dpToPixels gives for 24, the toolbar
        // gets a top margin of 60.
        if (helper.getStatusBarHeight(context)> helper.dpToPixels(24.0F)){
            helper.setViewMargins(toolbarView,0,60,0,0);
        }
        toolbarTitle.setText("Master League");
        balanceA = 0;
        balanceB = 0;
        entryFee = 0;
        remainingEstimate = 0;
        estimatedEarn = 0;

        Log.e(logTag, "estimaedearn11:--" + estimatedEarn);
        Log.e(logTag, "remainingestimated11:--" + remainingEstimate);

        // Each session value is parsed only when it is not empty, and an empty string leaves the
        // zero set above. A non-empty value that is not a number throws NumberFormatException from
        // onCreate. entryFee also needs a whole number, so "12.5" throws there.
        if (!UserSession.balanceA.equals("")) {
            balanceA = Float.parseFloat(UserSession.balanceA);
            Log.e(logTag, "onCreate: "+balanceA );
        }

        if (!UserSession.balanceB.equals("")) {
            balanceB = Float.parseFloat(UserSession.balanceB);
            Log.e(logTag, "onCreate: "+balanceB);
        }

        if (!UserSession.entryFee.equals("")) {
            entryFee = Integer.parseInt(UserSession.entryFee);
            Log.e(logTag, "onCreate: "+entryFee);
        }

        toolbarImage.setVisibility(View.VISIBLE);
        toolbarImage.setImageResource(R.drawable.pointinfo);

        // The preference is true once the information dialog has been shown. It defaults to false,
        // so the first launch shows the dialog.
        boolean isFirstOpened = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showLeagueInfo", false);

        if (!isFirstOpened) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.customdailogforpopup, null);

            final TextView txt_DailogueTitleName = (TextView) popupView.findViewById(R.id.txt_DailogueTitleName);
            final TextView txt_DailogueName = (TextView) popupView.findViewById(R.id.txt_NameDel);
            final Button btn_PopupClaimRubies = (Button) popupView.findViewById(R.id.btn_PopupClaimRubies);

            dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomDialogTheme1).create();
            dialog.setView(popupView);
            // The dialog is not cancelable, so back or a tap outside it cannot dismiss it, and
            // only its button closes it.
            dialog.setCancelable(false);

            txt_DailogueTitleName.setText("Master League Information");
            txt_DailogueName.setText("- Only 8 users per league.\n\n- Make your team by getting players using auction process.\n\n- You can use only 1000 Ruby to make your team.(1000 for each Half)" + "\n\n\nNote: You may create/join multiple leagues.");

            // The flag is written with commit before the dialog is shown, so the dialog appears
            // only once even if the user leaves without pressing the button.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("showLeagueInfo", true);
            editor.commit();

            btn_PopupClaimRubies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            dialog.show();

        }

        // Starts the first load of both lists. Without a network, showFinishDialog is used
        // instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LeagueListTask().execute();
        } else {
            helper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }

        myLeagueRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        myLeagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras read TeamInfo fields as LeagueListTask filled them: getShortName gives
                // the league id, getCoach the league name, getCity the entry fee and getStadium the
                // unique code. The static leagueId is overwritten here, and
                // JoinLeagueTask posts whatever value it holds last.
                leagueId = myLeagues.get(position).getShortName();

                Intent in = new Intent(MyLeagueAcitivity.this, NewFriendsActivity.class);
                in.putExtra(AppConstants.leagueIdStrKey, leagueId);
                in.putExtra("LeagueName", myLeagues.get(position).getCoach());
                in.putExtra("EntryFee", myLeagues.get(position).getCity());
                in.putExtra("EntryCode", myLeagues.get(position).getStadium());
                in.putExtra(AppConstants.positionKey, position);
                startActivity(in);
            }
        });

        // A long press opens the older detail of the league: standings, top prizes and invite.
        myLeagueListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Like the normal tap, this also overwrites the static leagueId.
                leagueId = myLeagues.get(position).getShortName();

                Intent in = new Intent(MyLeagueAcitivity.this, MyLeagueTeamDetailActivity.class);
                in.putExtra(AppConstants.leagueIdStrKey, leagueId);
                in.putExtra(AppConstants.positionKey, position);
                startActivity(in);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and start NewFriendsActivity.
                return true;
            }
        });


        availableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an open league only shows its prize breakdown, built from that row's
                // fee.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.customdailogforpopup, null);

                final TextView txt_PrizeDialogTitle = (TextView) popupView.findViewById(R.id.txt_DailogueTitleName);
                final TextView txt_PrizeDailogTitleDetail = (TextView) popupView.findViewById(R.id.txt_NameDel);
                final Button btn_PrizePopup = (Button) popupView.findViewById(R.id.btn_PopupClaimRubies);

                dialog = new androidx.appcompat.app.AlertDialog.Builder(MyLeagueAcitivity.this, R.style.CustomDialogTheme1).create();
                dialog.setView(popupView);

                txt_PrizeDialogTitle.setText("Prizes Information");
                // Seven prize rows, ranks 0 to 6, are built from the stored getCity string. With
                // eight users per league, eighth place has no row.
                txt_PrizeDailogTitleDetail.setText("1st Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),0)+"\n" +
                        "2nd Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),1)+"\n" +
                        "3rd Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),2)+"\n" +
                        "4th Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),3)+"\n" +
                        "5th Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),4)+"\n" +
                        "6th Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),5)+"\n" +
                        "7th Place Prize: ₹" + CommonHelper.placePrize(availableLeagues.get(position).getCity(),6));

                btn_PrizePopup.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * This runs after onCreate and on every return to this screen. The static flag is cleared
     * before the reload, so one creation triggers one reload, and when no league was created
     * nothing is fetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("====","\n\n====\n"+MyLeagueCreateActivity.leagueCreated);
        if(MyLeagueCreateActivity.leagueCreated) {
            MyLeagueCreateActivity.leagueCreated = false;
            if (NetworkUtils.isNetworkAvailable(this)) {
                new LeagueListTask().execute();
            } else {
                helper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
            }
        }
    }


    /**
     * Looks up a private league by the entered code and offers to join it, showing its creator,
     * fee and prizes.
     */
    private class LeagueDetailTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            status = null;
            helper.showLoadingDialog(MyLeagueAcitivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection urlConnection;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(MyLeagueAcitivity.this);

            //  Hash Map
            HashMap<String, String> postData = new HashMap<>();
            // leagueCode is the text read from the join dialog.
            postData.put(AppConstants.uniqueCodeKey, leagueCode);
            postData.put(AppConstants.codeUserIdKey, UserSession.userId);

            Log.e(logTag, "Hashmap GetUniqueCodeLeagueDetailApi-->> " + postData);
            try {
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.leagueInfoUrl, postData);

                Log.e(logTag, "JSON GetUniqueCodeLeagueDetailApi " + urlConnection);
                responseCode = urlConnection.getResponseCode();
                if (urlConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response GetUniqueCodeLeagueDetailApi-->" + responseBody);
                    if ((responseBody != null) && (responseBody.length() > 0)) {

                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject(AppConstants.dataKey);
                            createdBy = jsonObject2.getString(AppConstants.initiatedByKey);
                            entryFeeText = jsonObject2.getString(AppConstants.rupeesKey);
                            // leagueId is replaced by the id the server returns for this code, so
                            // a later JoinLeagueTask joins this league rather than one tapped
                            // earlier in the list.
                            leagueId = jsonObject2.getString(AppConstants.codeLeagueIdKey);
                            leagueName = jsonObject2.getString(AppConstants.leagueNameKey);
                        }
                    }
                }
            } catch (IOException ioException) {
                Log.e(logTag, ":---" + ioException.getMessage());
                ioException.printStackTrace();
            } catch (JSONException jsonException) {
                Log.e(logTag, ":---" + jsonException.getMessage());
                jsonException.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            helper.dismissLoading();
            try {
                if (status.equals(AppConstants.oneValue)) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.customdailogforbenificary, null);
                    final TextView dialogTitle = (TextView) popupView.findViewById(R.id.txt_PopupTitleName);
                    final TextView dialogBody = (TextView) popupView.findViewById(R.id.txt_PopupNameDel);
                    final Button joinButton = (Button) popupView.findViewById(R.id.btn_PopupSendData);
                    final Button notNowButton = (Button) popupView.findViewById(R.id.btn_PopupLater);
                    // The fee arrives as text under rupeesKey, and the cast to int truncates it,
                    // so "49.9" becomes 49. A null or non-numeric entryFeeText throws and is
                    // reported by the catch below. The truncated value is the one
                    // LoadEarningsForJoinTask later passes to showJoinLeaguePopup.
                    entryFeeValue = Double.parseDouble(entryFeeText);
                    entryFee = (int) entryFeeValue;
                    // A static field on MyLeagueAdapter receives the truncated fee as text, for
                    // example "49" for "49.9".
                    MyLeagueAdapter.lookedUpEntryFee = String.valueOf(entryFee);

                    dialog = new androidx.appcompat.app.AlertDialog.Builder(MyLeagueAcitivity.this, R.style.CustomDialogTheme1).create();
                    dialog.setView(popupView);

                    dialogTitle.setText("Private League");
                    // Entry fee shows the truncated int, while the prize rows are computed from
                    // the untruncated entryFeeText.
                    dialogBody.setText("Created By: " + createdBy + "\nEntry Fee: ₹" + entryFee + "\nPool Size: 8\n\n1st Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,0)+"\n" +
                            "2nd Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,1)+"\n" +
                            "3rd Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,2)+"\n" +
                            "4th Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,3)+"\n" +
                            "5th Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,4)+"\n" +
                            "6th Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,5)+"\n" +
                            "7th Place Prize: ₹" + CommonHelper.placePrize(entryFeeText,6));
                    joinButton.setText("Join");
                    notNowButton.setText("Not Now");
                    // Join closes the dialog and fetches the user's earnings first. On success,
                    // the join popup is then shown with the fee and that amount.
                    joinButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View param) {
                            dialog.cancel();
                            Log.e(logTag, "str_RezorPayAmt GetUniqueCodeLeagueDetailApi:--" + entryFee);
                            if (NetworkUtils.isNetworkAvailable(MyLeagueAcitivity.this)) {
                                new LoadEarningsForJoinTask().execute();
                            } else {
                                helper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MyLeagueAcitivity.this);
                            }
                        }
                    });
                    notNowButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View param) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    // A reply with a status other than one shows the server's description.
                    helper.showAlert(getResources().getString(R.string.app_name), message, MyLeagueAcitivity.this);
                }
            } catch (Exception exception) {
                if (responseCode == 401) {
                    helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, MyLeagueAcitivity.this);
                } else {
                    helper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MyLeagueAcitivity.this);
                }
            }
        }
    }

    /**
     * Fetches the user's earnings with a GET request and passes them, together with the looked-up
     * entryFee, to CommonHelper.showJoinLeaguePopup.
     */
    public class LoadEarningsForJoinTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            status = null;
            helper.showLoadingDialog(MyLeagueAcitivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpURLConnection urlConnection;
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            try {
                // The user id is appended directly to the end of the URL rather than sent as form
                // data.
                urlConnection = HttpRequestHelper.openGet(AppConstants.apiBaseUrl+AppConstants.userEarningForMobileUrl + UserSession.userId);
                Log.e("TAG", "JSON Login-->" + urlConnection);

                if (urlConnection.getResponseCode() == 200) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);
                    if ((responseBody != null) && (responseBody.length() > 0)) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject(AppConstants.dataKey);
                            // The earning value is kept as the server's string and parsed only in
                            // onPostExecute, where a non-numeric value throws into the catch.
                            earnings = jsonObject2.getString(AppConstants.earningKey);

                        }
                    }
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            helper.dismissLoading();

            try {
                if (status.equals(AppConstants.oneValue)) {
                    // The earning string is parsed as a double and truncated to a whole number,
                    // as the other earning readers do: 12.0 and 12.96 both become 12.
                    helper.showJoinLeaguePopup(MyLeagueAcitivity.this, entryFee, (int) Double.parseDouble(earnings), true);
                } else {
                    helper.showMessagePopup(getResources().getString(R.string.app_name), message, MyLeagueAcitivity.this);
                }
            } catch (Exception exception) {
                // This task never sets responseCode, so there is no login redirect here, and any
                // failure shows the exception's own message. When the earning request is not a
                // 200, status stays null, as onPreExecute set it, and the check throws.
                helper.showAlert(getResources().getString(R.string.app_name), exception.getMessage(), MyLeagueAcitivity.this);
            }

        }
    }
}

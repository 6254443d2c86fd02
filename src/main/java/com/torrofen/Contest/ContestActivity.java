/*
 * Shows one match's contests in an expandable list and lets the user join them, with each network
 * call run by its own AsyncTask. onCreate reads the match number from the intent, then starts
 * LoadContestInfoTask for the user's earnings (baseBalance) and LoadContestsTask for joined and
 * available contests; the second fills shared lists that its onPostExecute turns into headers and
 * child lists for ContestAdapter. A private join goes from the secret-code dialog to
 * PrivateContestDetailTask, then to a confirm dialog, then either straight to
 * JoinPrivateContestTask or to a payment launch whose onPaymentSuccess callback starts the join.
 * Every task writes the shared fields respStatus, respMsg and returnResponse on its background
 * thread and reads respStatus back in its onPostExecute, so each result depends on what those
 * fields hold at that moment. After a successful join the cached baseBalance is reduced and the
 * contest list is loaded again.
 */
package com.torrofen.Contest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrofen.ParticipantDetailActivity;
import com.torrofen.SelectedMatchActivity;
import com.torrofen.Warzone.WarZoneTeamAttackActivity;
import com.torrofen.Contest.adapter.ContestAdapter;
import com.torrofen.Contest.model.ContestDetail;
import com.torrofen.Contest.model.ContestGroup;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.AvailableContestModel;
import com.torrofen.model.ContestParticipant;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.payment.PaymentLauncher;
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
 * Also receives payment results through PaymentResultWithDataListener, and handles every click it
 * registers in one onClick that switches on the view id.
 */
public class ContestActivity extends Activity implements PaymentResultWithDataListener, View.OnClickListener {

    /**
     * Each task calls showLoadingDialog on this helper in onPreExecute and dismissLoading in
     * onPostExecute, and the error dialogs go through it as well.
     */
    CommonHelper commonHelper = new CommonHelper();

    /**
     * Holds the single ContestGroup that LoadContestsTask builds; it is cleared at the start of
     * each successful parse, so a reload replaces the group rather than adding a second one.
     */
    ArrayList<ContestGroup> arr_ContestMatchWiseList;
    /**
     * Scratch list reused for every joined contest: it is cleared before each contest's
     * participants are read and then copied into that contest, so after a load it holds only the
     * last contest's players.
     */
    ArrayList<ContestParticipant> arr_ParticipantList;
    /**
     * One entry per entry-fee group of available contests, in response order;
     * LoadContestsTask.onPostExecute turns each entry into one list header.
     */
    ArrayList<AvailableContestModel> arr_AvailableContestModel;
    /**
     * Scratch list reused for each available entry-fee group; it is cleared per group and copied
     * into the group's model before the next group is read.
     */
    ArrayList<ContestDetail> arr_ContestList;
    /**
     * Header strings handed to ContestAdapter: index 0 is the joined-contests header and index i+1
     * is the formatted entry fee of available group i.
     */
    ArrayList<String> listDataHeader;

    /**
     * Working objects reassigned during parsing; each loop pass creates a fresh instance before
     * filling it, so entries already added to the lists are not touched by the next pass.
     */
    ContestGroup contestMatchWiseModel;
    ContestDetail contestList;
    ContestParticipant participantList;
    AvailableContestModel availableContestModel;

    ExpandableListView elv_ContestList;
    TextView txtTitlteToolbar;
    Button btnPrivateContest;
    ImageView ivToolbar, img_ContestTransImg, imgBack;
    /**
     * Holds whichever dialog this activity opened last; each new dialog replaces it, and the
     * button handlers close their dialog through this field.
     */
    androidx.appcompat.app.AlertDialog builder;
    /**
     * Set only when a private join has to be paid online, built from the amount string and
     * description.
     */
    PaymentLauncher razorpay;

    /**
     * Read from the launch intent; it is sent with every contest request and passed on to
     * PrivateContestActivity.
     */
    public static String matchNo;
    /**
     * Shared response fields written by whichever task ran last. str_UniqueCode holds the secret
     * code typed in the join dialog and is read by PrivateContestDetailTask.
     */
    String respStatus, respMsg, returnResponse, str_UniqueCode;
    /**
     * Filled by PrivateContestDetailTask on success; str_ContestEntryfees is sent again by
     * JoinPrivateContestTask and later subtracted from baseBalance.
     */
    String str_ContestCreatedBy, str_ContestPointCal, str_ContestEntryfees, str_ContestFirstPrize, str_ContestPollSize;
    /**
     * razorpayAmount is the truncated entry fee times 100, as a string: a fee of "49.5" becomes 49
     * and then "4900".
     */
    String razorpayAmount, razorpayDescription;
    /**
     * Parsed from UserSession in onCreate; they stay 0 when the session string is empty.
     */
    float w_CashBalance, w_BonusBalance;
    /**
     * respStatusCode keeps the last HTTP status a task saw, and the catch blocks compare it with
     * 401 to pick the session-expired dialog.
     */
    int lastClickedGroup, respStatusCode, w_MaxParticipant;

    public String TAG = "ContestActivity";

    /**
     * "0.#" keeps at most one decimal place and drops a trailing zero: 10.0 formats as "10" and
     * 12.5 as "12.5", which become the entry-fee headers.
     */
    DecimalFormat formatter = new DecimalFormat("0.#");

    /**
     * Joined contests, each with its own participant list; rebuilt by every successful
     * LoadContestsTask, shown as group 0's children, and used by the child-click bound check.
     */
    public static ArrayList<ContestDetail> arr_ParticipantContestList;
    /**
     * Written by LoadContestInfoTask on success; earningAmount is the raw string that baseBalance
     * is truncated from.
     */
    public static String cashbackAmount, earningAmount;
    /**
     * joinViaRazorpayFlag is "1" when the fee is paid online and "0" when it is covered by
     * earnings; str_OrderId is either the payment id from onPaymentSuccess or the fixed
     * joinWithoutRazorpayKey; str_ContestId is the private contest being joined.
     */
    public static String joinViaRazorpayFlag, str_ContestId, str_OrderId;
    /**
     * Earnings in whole units after truncation; compared with the entry fee to choose between
     * paying online and joining directly, and reduced locally after each successful join so a
     * second join in the same visit sees the lower figure.
     */
    public static int baseBalance;
    /**
     * Chooses the join task that onPaymentSuccess starts: true runs JoinContestTask, false runs
     * JoinPrivateContestTask. The private join path sets it to false before paying.
     */
    public static boolean isJoinPublicContest;

    /**
     * The activity must be started with extras that hold "matchno": getExtras() returns null when
     * there are no extras, and the call chained on it would throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        initializeUI();
        // Cleared here because onResume runs right after onCreate; a flag left true by an earlier
        // screen would otherwise start a second LoadContestsTask on top of the one started below.
        PrivateContestActivity.contestCreated = false;
        arr_ContestMatchWiseList = new ArrayList<>();
        arr_ParticipantContestList = new ArrayList<>();
        arr_ParticipantList = new ArrayList<>();
        arr_AvailableContestModel = new ArrayList<>();
        arr_ContestList = new ArrayList<>();
        listDataHeader = new ArrayList<>();
        w_CashBalance = 0.0F;
        w_BonusBalance = 0.0F;
        txtTitlteToolbar.setText("My Contest");
        ivToolbar.setVisibility(View.VISIBLE);
        ivToolbar.setImageResource(R.drawable.pointinfo);
        matchNo = getIntent().getExtras().getString("matchno");
        Log.e(TAG, "str_MatchNo" + matchNo);
        // Only non-empty strings are parsed, so an empty session value keeps the 0 set above; a
        // non-numeric value would throw NumberFormatException here.
        if (!UserSession.cashBalance.equals(""))
            w_CashBalance = Float.parseFloat(UserSession.cashBalance);
        if (!UserSession.bonusBalance.equals(""))
            w_BonusBalance = Float.parseFloat(UserSession.bonusBalance);
        if (!UserSession.maxParticipants.equals(""))
            w_MaxParticipant = Integer.parseInt(UserSession.maxParticipants);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "Info" defaults to true, so the help overlay appears on every visit until the user taps
        // it and onClick stores false.
        boolean isFirst = preferences.getBoolean("Info", true);
        if (isFirst) {
            img_ContestTransImg.setVisibility(View.VISIBLE);
            img_ContestTransImg.setImageResource(R.drawable.knowmore);
        } else {
            img_ContestTransImg.setVisibility(View.GONE);
        }

        // AsyncTask.execute has used one shared serial executor since API 11, so the earnings
        // request finishes its background work before the contest-list request begins.
        if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
            // the earning (baseBalance) for the earning sheet and for joining a private contest
            try {
                LoadContestInfoTask earningTask = new LoadContestInfoTask();
                earningTask.showEarning = true;
                earningTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new LoadContestsTask().execute();
        } else {
            commonHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
        }

        // Stores the tapped group's index in lastClickedGroup. All groups are expanded after each
        // load, and returning true keeps a tap from collapsing them.
        elv_ContestList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                lastClickedGroup = groupPosition;
                // consume the click so groups stay expanded
                return true;
            }
        });

        // Only rows of group 0, the joined contests, open ParticipantDetailActivity, with the row
        // index passed under positionKey. Rows in the entry-fee groups return false and get the
        // list's default handling. The size check keeps an index at or past the end of
        // arr_ParticipantContestList from being passed on.
        elv_ContestList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                int size = arr_ParticipantContestList.size();
                Log.e(TAG, "ParticipantContestList.size():--" + childPosition);
                Log.e(TAG, "arr_ParticipantContestList.size():--" + size);
                if (groupPosition == 0 && childPosition < arr_ParticipantContestList.size()) {
                    // Sets the static WarZoneTeamAttackActivity.isInitialLoad to false before the
                    // detail screen opens.
                    WarZoneTeamAttackActivity.isInitialLoad = false;
                    Intent intent = new Intent(ContestActivity.this, ParticipantDetailActivity.class);
                    intent.putExtra(AppConstants.positionKey, childPosition);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reloads the contests when PrivateContestActivity.contestCreated is true. The flag is cleared
     * before the reload starts, so each time it is set causes one reload, on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrivateContestActivity.contestCreated) {
            PrivateContestActivity.contestCreated = false;
            if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                new LoadContestsTask().execute();
            } else {
                commonHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the content layout, and before
     * onCreate uses txtTitlteToolbar and ivToolbar. All four clickable views are sent to this
     * activity's onClick.
     */
    private void initializeUI() {
        elv_ContestList = (ExpandableListView) findViewById(R.id.edlv_Contest);
        txtTitlteToolbar = (TextView) findViewById(R.id.new_toolbar_title);
        btnPrivateContest = (Button) findViewById(R.id.btn_PrviateContest);
        ivToolbar = (ImageView) findViewById(R.id.new_toolbar_img);
        img_ContestTransImg = (ImageView) findViewById(R.id.img_ContestTransImg);
        imgBack = (ImageView) findViewById(R.id.img_back);
        ivToolbar.setOnClickListener(this);
        img_ContestTransImg.setOnClickListener(this);
        btnPrivateContest.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Builds the points-info dialog from customdailogforbenificary. The second button is
            // hidden below, so Ok, which only cancels the dialog, is the one the user sees.
            case R.id.new_toolbar_img:
                LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view2 = li.inflate(R.layout.customdailogforbenificary, null);
                final TextView txtDelName = (TextView) view2.findViewById(R.id.txt_PopupTitleName);
                final TextView txtTDName = (TextView) view2.findViewById(R.id.txt_PopupNameDel);
                Button btn_next = (Button) view2.findViewById(R.id.btn_PopupLater);
                Button btn_knowMore = (Button) view2.findViewById(R.id.btn_PopupSendData);
                builder = new androidx.appcompat.app.AlertDialog.Builder(ContestActivity.this, R.style.CustomDialogTheme1).create();
                builder.setView(view2);
                txtDelName.setText("Contest Information");
                txtTDName.setText("Matchboard, Leaderboard and Scoreboard winners will be decided based on WAR Points\n\nFor all other contest winners will be decided based on Normal Points");
                btn_next.setText("Ok");
                btn_knowMore.setText("Known More");
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.cancel();

                    }
                });
                btn_knowMore.setVisibility(View.GONE);
                btn_knowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonHelper.showMessagePopup("Normal Points v/s War Points", "Your team will get points based on players' performance and some important prediction.\n\nPer Run : 1 Point\nPer Catch : 5 Points\nPer Direct Runout : 20 Points\nPer Runout : 10 Points\nPer Runout assist : 5 Points\nPer Stump : 10 Points\nPer Wicket : 25 Points\n\nWhat toss winner will opt?\nCorrect prediction will give you +5 points\n\nWho will win the match?\nCorrect prediction will give you +10 points.\n\nWho will be declared as Man Of The Match?\nCorrect prediction will give you +50 points.\n\nWhat will be the 1st inning total?\nYou will get (40 - Difference of your predicted total with actual total) points or 0 which ever is higher.\n\nWar Point = Your team points after considering attack(s) effect made on your team", ContestActivity.this);
                        builder.cancel();
                    }
                });
                builder.show();
                break;

            // Hides the overlay and stores "Info" as false. commit writes synchronously, so the
            // next onCreate reads false even if the process ends right afterwards.
            case R.id.img_ContestTransImg:
                img_ContestTransImg.setVisibility(View.GONE);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ContestActivity.this);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("Info", false);
                editor.commit();
                break;

            case R.id.img_back:
                ContestActivity.this.finish();
                break;

            // Opens a bottom sheet with two actions: Create starts PrivateContestActivity for this
            // match, and Join asks for a secret code.
            case R.id.btn_PrviateContest:
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ContestActivity.this, R.style.SheetDialog);
                final View sheetView = getLayoutInflater().inflate(R.layout.custom_popupbuton, null);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
                Button btn_Create = (Button) sheetView.findViewById(R.id.btn_PriviateContestCreate);
                Button btn_Join = (Button) sheetView.findViewById(R.id.btn_PriviateContestJoin);
                btn_Create.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        // When the user comes back, onResume reloads the list if
                        // PrivateContestActivity.contestCreated is true at that point.
                        Intent intent = new Intent(ContestActivity.this, PrivateContestActivity.class);
                        intent.putExtra("matchno", matchNo);
                        startActivity(intent);
                    }
                });

                // Join replaces the sheet with a code dialog; its Join button starts
                // PrivateContestDetailTask and its Cancel button only closes it.
                btn_Join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View view2 = li.inflate(R.layout.customdailogforpc_join, null);
                        final TextView txtPCDelName = (TextView) view2.findViewById(R.id.txt_DailoguePCTitleName);
                        final TextView txtTDelName = (TextView) view2.findViewById(R.id.txt_DailoguePCName);
                        final EditText uniqueCodeInput = (EditText) view2.findViewById(R.id.ed_DailoguePCUniqueCode);
                        Button btn_Send = (Button) view2.findViewById(R.id.btn_DailoguePCJoin);
                        Button btn_Cancel = (Button) view2.findViewById(R.id.btn_DailoguePCCancel);
                        builder = new androidx.appcompat.app.AlertDialog.Builder(ContestActivity.this, R.style.CustomDialogTheme1).create();
                        builder.setView(view2);
                        txtPCDelName.setText("Join Contest");
                        txtTDelName.setText("Please enter secret code of contest to join.");
                        btn_Send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.cancel();
                                // The code is read exactly as typed, with no trimming and no empty
                                // check, so an empty code is still sent and the server's status
                                // decides the outcome.
                                str_UniqueCode = uniqueCodeInput.getText().toString();
                                if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                                    new PrivateContestDetailTask().execute();
                                } else {
                                    commonHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
                                }
                            }
                        });

                        btn_Cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder.cancel();
                            }
                        });
                        builder.show();
                    }
                });
                break;
        }

    }

    /**
     * Posts userId and matchNo, parses joined contests (each with participants) and available
     * contests grouped by entry fee into the shared lists, and then builds the adapter in
     * onPostExecute. IO and JSON errors in the background are only logged; what the user sees
     * depends on respStatus.
     */
    private class LoadContestsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonHelper.showLoadingDialog(ContestActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ContestActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.contestInfoUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.contestInfoMatchNoKey, matchNo);
            Log.e(TAG, "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.contestInfoByUserAndMatchUrl, hashMap);
                Log.e(TAG, "JSON " + httpURLConnection);
                // Stored before the body is read so that onPostExecute's catch can tell an expired
                // session (401) from other failures.
                respStatusCode = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    returnResponse = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + returnResponse);
                    if (returnResponse != null && returnResponse.length() > 0) {
                        JSONObject jsonObject = new JSONObject(returnResponse);
                        respStatus = jsonObject.getString(AppConstants.statusKey);
                        respMsg = jsonObject.getString(AppConstants.messageKey);
                        if (respStatus.equals(AppConstants.successStatus)) {
                            arr_ContestMatchWiseList.clear();
                            contestMatchWiseModel = new ContestGroup();
                            JSONObject dataObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            JSONArray jsonArray = dataObject.getJSONArray(AppConstants.joinedContestsKey);
                            arr_ParticipantContestList.clear();
                            // Joined contests: joinedCount goes through setNotes, pointCalculation
                            // through setActive and isPrivate through setFeatured. A missing key
                            // throws JSONException and ends the parse, but respStatus already
                            // holds the success value by then, so onPostExecute still builds the
                            // list from the entries added so far.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                contestList = new ContestDetail();
                                JSONObject contestObject = jsonArray.getJSONObject(i);
                                contestList.setEntryFee(contestObject.getString(AppConstants.entryFeeKey));
                                contestList.setContestId(contestObject.getString(AppConstants.contestIdKey));
                                contestList.setContestName(contestObject.getString(AppConstants.contestNameKey));
                                contestList.setPoolSize(contestObject.getString(AppConstants.poolSizeKey));
                                contestList.setWinningPrize(contestObject.getString(AppConstants.winningAmountKey));
                                contestList.setNotes(contestObject.getString(AppConstants.joinedCountKey));
                                contestList.setActive(contestObject.getString(AppConstants.pointCalculationKey));
                                contestList.setFeatured(contestObject.getString(AppConstants.isPrivateKey));
                                contestList.setSecretCode(contestObject.getString(AppConstants.uniqueCodeKey));
                                JSONArray jsonArray1 = contestObject.getJSONArray(AppConstants.participantsKey);
                                // Cleared for each contest so one contest's participants don't
                                // carry over into the next.
                                arr_ParticipantList.clear();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    participantList = new ContestParticipant();
                                    JSONObject participantObject = jsonArray1.getJSONObject(j);
                                    participantList.setUserId(participantObject.getString(AppConstants.participantUserIdKey));
                                    participantList.setUserName(participantObject.getString(AppConstants.participantUserNameKey));
                                    participantList.setTeamName(participantObject.getString(AppConstants.participantTeamNameKey));
                                    participantList.setPoints(participantObject.getString(AppConstants.participantPointsKey));
                                    participantList.setRank(participantObject.getString(AppConstants.participantRankKey));
                                    participantList.setWinningAmount(participantObject.getString(AppConstants.participantWinningKey));
                                    arr_ParticipantList.add(participantList);
                                    Log.e(TAG, "arr_ParticipantContestList:---" + arr_ParticipantList);
                                }

                                // The copy is needed because the scratch list is cleared for the
                                // next contest; storing it directly would leave every contest
                                // sharing one list that holds only the last contest's players.
                                contestList.setPlayers(new ArrayList<>(arr_ParticipantList));
                                arr_ParticipantContestList.add(contestList);
                                Log.e(TAG, "arr_JoinContestList:---" + arr_ParticipantContestList);
                            }

                            contestMatchWiseModel.setItems(arr_ParticipantContestList);
                            arr_AvailableContestModel.clear();
                            Log.e(TAG, "contestMatchWiseModel:---" + contestMatchWiseModel.getItems().size());
                            // Available contests come as entry-fee groups, each with its own
                            // contests array; in these rows spotsLeft goes through setNotes.
                            jsonArray = dataObject.getJSONArray(AppConstants.availableContestsKey);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                availableContestModel = new AvailableContestModel();
                                JSONObject groupObject = jsonArray.getJSONObject(j);
                                availableContestModel.setEntryFee(groupObject.getString(AppConstants.entryFeeKey));
                                JSONArray jsonArray1 = groupObject.getJSONArray(AppConstants.contestsKey);
                                arr_ContestList.clear();
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    contestList = new ContestDetail();
                                    JSONObject contestObject = jsonArray1.getJSONObject(i);
                                    contestList.setPoolSize(contestObject.getString(AppConstants.poolSizeKey));
                                    contestList.setContestId(contestObject.getString(AppConstants.contestIdKey));
                                    contestList.setContestName(contestObject.getString(AppConstants.contestNameKey));
                                    contestList.setNotes(contestObject.getString(AppConstants.spotsLeftKey));
                                    contestList.setWinningPrize(contestObject.getString(AppConstants.winningAmountKey));
                                    arr_ContestList.add(contestList);
                                    Log.e(TAG, "arr_ContestList:---" + arr_ContestList);
                                }

                                // Copied for the same reason as the participants: arr_ContestList
                                // is cleared when the next group starts.
                                availableContestModel.setContests(new ArrayList<>(arr_ContestList));
                                arr_AvailableContestModel.add(availableContestModel);
                                Log.e(TAG, "availableContestModel:---" + arr_AvailableContestModel);

                                // Runs once per group with the list built so far: three groups
                                // mean three calls, and only the last one sees all three groups.
                                contestMatchWiseModel.applyFilters(arr_AvailableContestModel);
                            }
                            // Added once, after every available group has been read, so the outer
                            // list holds exactly one model per successful load.
                            arr_ContestMatchWiseList.add(contestMatchWiseModel);
                            Log.e(TAG, "arr_ContestMatchWiseList:---" + arr_ContestMatchWiseList);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":--" + e.getMessage());
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. If respStatus is null, equals throws inside the try, and the
         * catch shows either the session-expired redirect (status 401) or the generic error.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonHelper.dismissLoading();
            try {
                if (respStatus.equals(AppConstants.successStatus)) {
                    // Headers are rebuilt on every load. For example, available fees "10.0" and
                    // "12.5" produce headers [joinedContestsHeader, "10", "12.5"], each mapped to
                    // its own contest list.
                    listDataHeader = new ArrayList<>();
                    HashMap listChildData = new HashMap<>();
                    listDataHeader.add(0, AppConstants.joinedContestsHeader);
                    listChildData.put(listDataHeader.get(0), arr_ParticipantContestList);
                    // j never changes, so i + j + 1 is i + 1 and group i's header sits just after
                    // the joined header. Fees that format the same, such as "10" and "10.0", add
                    // two "10" headers, and the map keeps only the later group's contests under
                    // that key.
                    for (int i = 0, j = 0; i < arr_AvailableContestModel.size(); i++) {
                        // Double.parseDouble throws on a non-numeric fee, which lands in the catch
                        // below and shows the generic error.
                        String newmap = "" + formatter.format(Double.parseDouble(arr_AvailableContestModel.get(i).getEntryFee()));
                        listDataHeader.add(i + j + 1, newmap);
                        listChildData.put(listDataHeader.get(i + j + 1), arr_AvailableContestModel.get(i).getContests());
                        Log.e(TAG, "0000121yyy:--- " + listDataHeader);
                    }
                    Log.e(TAG, "0000121:--- " + listChildData.size());
                    Log.e(TAG, "0000121y:--- " + listDataHeader);
                    ContestAdapter listAdapter = new ContestAdapter(ContestActivity.this, listDataHeader, listChildData);
                    elv_ContestList.setAdapter(listAdapter);
                    // Every group is expanded after the adapter is set, and the group-click
                    // handler keeps them open.
                    for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                        elv_ContestList.expandGroup(i);
                    }
                }
            } catch (Exception e) {
                if (respStatusCode == 401) {
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestActivity.this);
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.genericErrorMessage, ContestActivity.this);
                }
            }
        }
    }

    /**
     * Looks up a private contest by secret code, match and user. On success it fills the
     * str_Contest fields and shows a confirm dialog that leads to paying or joining.
     */
    private class PrivateContestDetailTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared so that a request which never parses a status leaves it null; equals then
            // throws in onPostExecute and goes to the catch, instead of acting on a status left
            // over from an earlier task.
            respStatus = null;
            commonHelper.showLoadingDialog(ContestActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ContestActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.uniqueCodeKey, str_UniqueCode);
            hashMap.put(AppConstants.uniqueCodeMatchNoKey, matchNo);
            hashMap.put(AppConstants.uniqueCodeUserIdKey, UserSession.userId);
            Log.e(TAG, "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.uniqueCodeDetailUrl, hashMap);
                Log.e(TAG, "JSON " + httpURLConnection);
                respStatusCode = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    returnResponse = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + returnResponse);
                    if (returnResponse != null && returnResponse.length() > 0) {
                        JSONObject jsonObject = new JSONObject(returnResponse);
                        respStatus = jsonObject.getString(AppConstants.statusKey);
                        respMsg = jsonObject.getString(AppConstants.messageKey);
                        if (respStatus.equals(AppConstants.successStatus)) {
                            jsonObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            str_ContestCreatedBy = jsonObject.getString(AppConstants.privateContestCreatedByKey);
                            str_ContestEntryfees = jsonObject.getString(AppConstants.privateContestEntryFeeKey);
                            str_ContestPointCal = jsonObject.getString(AppConstants.privateContestPointCalcKey);
                            str_ContestFirstPrize = jsonObject.getString(AppConstants.privateContestFirstPrizeKey);
                            str_ContestPollSize = jsonObject.getString(AppConstants.privateContestPoolSizeKey);
                            // Kept in a static field so JoinPrivateContestTask can send it,
                            // whether it runs straight from the confirm dialog or later from
                            // onPaymentSuccess.
                            str_ContestId = jsonObject.getString(AppConstants.privateContestIdKey);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonHelper.dismissLoading();
            try {
                if (respStatus.equals(AppConstants.successStatus)) {
                    LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View view2 = li.inflate(R.layout.customdailogforbenificary, null);
                    final TextView txtDelName = (TextView) view2.findViewById(R.id.txt_PopupTitleName);
                    final TextView txtTDName = (TextView) view2.findViewById(R.id.txt_PopupNameDel);
                    Button btn_next = (Button) view2.findViewById(R.id.btn_PopupSendData);
                    Button btnknow = (Button) view2.findViewById(R.id.btn_PopupLater);
                    // Both values are truncated toward zero: "49.99" becomes 49, and that whole
                    // number is both shown and compared with baseBalance.
                    int entryFee = (int) Float.parseFloat(str_ContestEntryfees);
                    final int firstPrize = (int) Float.parseFloat(str_ContestFirstPrize);
                    // The comparison is case-sensitive: exactly "False" shows "War", and any other
                    // value, "false" included, shows "Normal".
                    if (str_ContestPointCal.equals("False"))
                        str_ContestPointCal = "War";
                    else
                        str_ContestPointCal = "Normal";

                    builder = new androidx.appcompat.app.AlertDialog.Builder(ContestActivity.this, R.style.CustomDialogTheme1).create();
                    builder.setView(view2);
                    txtDelName.setText("Private Contest");
                    txtTDName.setText("Created By: " + str_ContestCreatedBy + "\n Points Calculation: " + str_ContestPointCal + "\n\nEntry Fee: \u20B9" + entryFee + "\nWinning Amount: \u20B9" + firstPrize + "\nPool Size: " + str_ContestPollSize);
                    btn_next.setText("Join");
                    btnknow.setText("Not Now");
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.cancel();
                            isJoinPublicContest = false;
                            Log.e(TAG, "razorpayAmount:--" + entryFee);
                            // pay the entry fee online when the earnings don't cover it
                            if (baseBalance < entryFee) {
                                // Devices at API 19 or lower get the unsupported-version dialog
                                // and no payment. Above that, a fee of 49 with baseBalance 30 sets
                                // flag "1" and amount "4900". onPaymentSuccess later starts
                                // JoinPrivateContestTask, because isJoinPublicContest was set to
                                // false just above.
                                if (android.os.Build.VERSION.SDK_INT > 19) {
                                    joinViaRazorpayFlag = "1";
                                    int amountInPaise = (entryFee * 100);
                                    razorpayAmount = String.valueOf(amountInPaise);
                                    Log.e(TAG, "razorpayAmount:--" + razorpayAmount);
                                    razorpayDescription = "Contest Fee";
                                    razorpay = new PaymentLauncher(ContestActivity.this, 8, razorpayAmount, razorpayDescription);
                                } else
                                    commonHelper.showFinishDialog(getResources().getString(R.string.app_name), AppConstants.unsupportedVersionMessage, ContestActivity.this);
                            } else {
                                // Earnings cover the fee (for example baseBalance 60 against a fee
                                // of 49), so the join is sent at once with the fixed order id and
                                // flag "0", without a payment.
                                str_OrderId = AppConstants.joinWithoutRazorpayKey;
                                joinViaRazorpayFlag = "0";
                                if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                                    new JoinPrivateContestTask().execute();
                                } else
                                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
                            }
                        }
                    });
                    btnknow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.cancel();
                        }
                    });
                    builder.show();
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), respMsg, ContestActivity.this);
                }
            } catch (Exception e) {
                if (respStatusCode == 401) {
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestActivity.this);
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.genericErrorMessage, ContestActivity.this);
                }
            }
        }
    }

    /**
     * Sends the order id, private contest id, untruncated entry-fee string, match number and user
     * id to the join endpoint. On success it reloads the contests once the user taps Ok.
     */
    private class JoinPrivateContestTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonHelper.showLoadingDialog(ContestActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ContestActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            // Cleared before the request so a failed call leaves it null and onPostExecute falls
            // into its catch.
            respStatus = null;
            hashMap.put(AppConstants.joinPrivateOrderIdKey, str_OrderId);
            hashMap.put(AppConstants.joinPrivateContestIdKey, str_ContestId);
            hashMap.put(AppConstants.joinPrivateEntryFeeKey, str_ContestEntryfees);
            hashMap.put(AppConstants.joinPrivateMatchNoKey, matchNo);
            hashMap.put(AppConstants.joinPrivateUserIdKey, UserSession.userId);
            Log.e(TAG, "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.joinPrivateContestUrl, hashMap);
                Log.e(TAG, "JSON " + httpURLConnection);
                respStatusCode = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    returnResponse = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + returnResponse);
                    if (returnResponse != null && returnResponse.length() > 0) {
                        JSONObject jsonObject = new JSONObject(returnResponse);
                        respStatus = jsonObject.getString(AppConstants.statusKey);
                        respMsg = jsonObject.getString(AppConstants.messageKey);
                        if (respStatus.equals(AppConstants.successStatus)) {

                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonHelper.dismissLoading();
            try {
                // The dialog cannot be cancelled, so the flag updates, the balance change and the
                // reload run only when Ok is pressed.
                if (respStatus.equals(AppConstants.successStatus)) {
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ContestActivity.this);
                    dialogBuilder.setTitle(getResources().getString(R.string.app_name));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage(respMsg);
                    dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // contestCreated makes this activity's next onResume reload again;
                            // reloadOnResume is a static on SelectedMatchActivity set here for
                            // that screen.
                            PrivateContestActivity.contestCreated = true;
                            SelectedMatchActivity.reloadOnResume = true;
                            // Uses the same truncation as the confirm dialog: a fee of "49.5"
                            // takes 49 off, so baseBalance 100 becomes 51.
                            int entryFees = (int) Float.parseFloat(str_ContestEntryfees);
                            baseBalance = baseBalance - entryFees;
                            if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                                new LoadContestsTask().execute();
                            } else {
                                commonHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
                            }
                        }
                    });
                    builder = dialogBuilder.create();
                    builder.show();
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), respMsg, ContestActivity.this);
                }
            } catch (Exception e) {
                if (respStatusCode == 401) {
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestActivity.this);
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.genericErrorMessage, ContestActivity.this);
                }
            }
        }
    }

    /**
     * The payment id becomes the order id sent to the server, and isJoinPublicContest picks the
     * public or private join task. Both paths check the network first and show a popup if it is
     * down.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        str_OrderId = paymentData.getPaymentId();
        if (isJoinPublicContest) {
            if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                new JoinContestTask().execute();
            } else {
                commonHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                new JoinPrivateContestTask().execute();
            } else {
                commonHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
            }
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches the user's earnings with a GET whose URL ends in the user id. On success it sets
     * cashbackAmount, earningAmount and baseBalance. This task does not update respStatusCode, and
     * its errors show an alert with respMsg or the exception message.
     */
    public class LoadContestInfoTask extends AsyncTask<Void, Void, Void> {
        // Only the load that onCreate starts shows the earning sheet, not the one a Join tap starts.
        boolean showEarning;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonHelper.showLoadingDialog(ContestActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.openGet(AppConstants.apiBaseUrl + AppConstants.userEarningForMobileUrl + UserSession.userId);
                Log.e("TAG", "Contest url-->" + httpURLConnection);
                if (httpURLConnection.getResponseCode() == 200) {
                    Log.e(TAG, "inside if");
                    returnResponse = httpRequestHelper.readResponse();
                    Log.e(TAG, "Contest json response-->" + returnResponse);
                    if (returnResponse != null && returnResponse.length() > 0) {
                        JSONObject jsonObject = new JSONObject(returnResponse);
                        respStatus = jsonObject.getString(AppConstants.statusKey);
                        respMsg = jsonObject.getString(AppConstants.messageKey);
                        if (respStatus.equals(AppConstants.successStatus)) {
                            jsonObject = jsonObject.getJSONObject(AppConstants.dataKey);
                            cashbackAmount = jsonObject.getString(AppConstants.campaignPersonIdKey);
                            earningAmount = jsonObject.getString(AppConstants.campaignNetWorthKey);
                            // Truncated toward zero: "125.75" becomes 125.
                            baseBalance = (int) Double.parseDouble(earningAmount);
                        }
                    }
                } else {
                    Log.e(TAG, "contest else: ");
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
                if (respStatus.equals(AppConstants.successStatus)) {
                    Log.e(TAG, "onPostExecute: " + "SUCCESS");
                    // The sheet needs showEarning, baseBalance above 10 and a match number
                    // divisible by 3. For example, baseBalance 25 with match "12" shows it, while
                    // match "13" (remainder 1) or baseBalance exactly 10 does not. A non-numeric
                    // matchNo throws here and leads to the alert in the catch.
                    if (showEarning && baseBalance > 10) {
                        if (Integer.parseInt(matchNo) % 3 == 0) {
                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ContestActivity.this, R.style.SheetDialog);
                            final View sheetView = getLayoutInflater().inflate(R.layout.custom_popupavailablebal, null);
                            mBottomSheetDialog.setContentView(sheetView);
                            // The behavior is taken from the sheet view's parent container, which
                            // exists once setContentView has run. Setting it to expanded shows the
                            // whole message without dragging.
                            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            mBottomSheetDialog.show();

                            TextView txt_EarningText = (TextView) sheetView.findViewById(R.id.txt_EarningText);
                            txt_EarningText.setText("Your earning: \u20B9" + baseBalance + "\nYou can use this to join contest.");
                        }
                    }
                } else {
                    commonHelper.showAlert(getResources().getString(R.string.app_name), respMsg, ContestActivity.this);

                }
            } catch (Exception e) {
                commonHelper.showAlert(getResources().getString(R.string.app_name), e.getMessage(), ContestActivity.this);
            }

        }
    }

    /**
     * Joins a public contest using the adapter's static selectedContestId, the fee string in
     * CommonHelper.entryFeeServer and the payment flag. In this class it is started only from
     * onPaymentSuccess.
     */
    public class JoinContestTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the request so that a call which never parses a status makes
            // onPostExecute fall into its catch.
            respStatus = null;
            commonHelper.showLoadingDialog(ContestActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ContestActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.joinContestUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.joinContestMatchNoKey, matchNo);
            hashMap.put(AppConstants.joinContestIdKey, ContestAdapter.selectedContestId);
            hashMap.put(AppConstants.joinContestOrderIdKey, str_OrderId);
            hashMap.put(AppConstants.joinContestEntryFeeKey, CommonHelper.entryFeeServer);
            hashMap.put(AppConstants.joinContestPaymentFlagKey, joinViaRazorpayFlag);
            Log.e(TAG, "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.joinContestUrl, hashMap);
                Log.e(TAG, "JSON " + httpURLConnection);
                respStatusCode = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    returnResponse = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + returnResponse);
                    if (returnResponse != null && returnResponse.length() > 0) {
                        JSONObject jsonObject = new JSONObject(returnResponse);
                        respStatus = jsonObject.getString(AppConstants.statusKey);
                        respMsg = jsonObject.getString(AppConstants.messageKey);
                        if (respStatus.equals(AppConstants.successStatus)) {

                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(TAG, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            commonHelper.dismissLoading();
            try {
                if (respStatus.equals(AppConstants.successStatus)) {
                    if (respStatusCode == 401) {
                        commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestActivity.this);
                    } else {
                        SelectedMatchActivity.reloadOnResume = true;
                        // Integer.parseInt needs a whole-number string: "49" works, but "49.0"
                        // throws and the catch shows the generic error. With 49, baseBalance 100
                        // becomes 51.
                        int entryFees = Integer.parseInt(CommonHelper.entryFeeServer);
                        baseBalance = baseBalance - entryFees;
                        if (NetworkUtils.isNetworkAvailable(ContestActivity.this)) {
                            new LoadContestsTask().execute();

                        } else {
                            commonHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestActivity.this);
                        }
                    }
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), respMsg, ContestActivity.this);
                }
            } catch (Exception e) {
                if (respStatusCode == 401) {
                    commonHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestActivity.this);
                } else {
                    commonHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.genericErrorMessage, ContestActivity.this);
                }
            }
        }
    }
}

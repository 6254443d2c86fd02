/*
 * Shows the signed-in user's own war activity for one match as an expandable list with up to two
 * groups: attacks the user made and attacks made on the user. onCreate wires the views and, if a
 * network is available, starts LoadHistoryTask. The task posts the user id and the match number
 * from the launching intent, then parses the reply into list_myAttack and list_attackOnMe off the
 * main thread. It leaves status, message and responseCode in fields, which onPostExecute reads on
 * the main thread to build the adapter or show an alert. The button hands the same match number on
 * to the all-users history screen.
 */
package com.torrofen.Warzone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.adapters.WarZonePastHistoryAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.AddressInfo;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarZonePastHistoryUserActivity extends Activity implements View.OnClickListener {


    CommonHelper appUtils = new CommonHelper();
    /**
     * Written by doInBackground and read in onPostExecute; status stays null when no reply is
     * parsed, and onPostExecute relies on that to reach its catch block.
     */
    String responseJson, status, message;
    public String logTag = "WarZonePastHistoryUserActivity";

    /**
     * Kept so onPostExecute can tell an expired session (401) apart from other failures.
     */
    int responseCode;
    AddressInfo addrInfo;

    TextView title_txt;
    Button allHistoryBtn;
    ImageView headerback;

    View tool_bar;

    ExpandableListView historyList;

    /**
     * Both lists are created in onCreate and filled by the task, with one AddressInfo per reply
     * entry.
     */
    ArrayList<AddressInfo> list_myAttack, list_attackOnMe;

    private void initializeViews() {
        historyList = (ExpandableListView) findViewById(R.id.edlv_PastWarHistory);
        allHistoryBtn = (Button) findViewById(R.id.btn_WarZoneAllUserHis);
        title_txt = (TextView) findViewById(R.id.new_toolbar_title);
        headerback = (ImageView) findViewById(R.id.img_back);
        tool_bar = findViewById(R.id.toolbar);

        // Only the history button uses the activity as its listener; the back icon gets its own
        // listener in onCreate.
        allHistoryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_WarZoneAllUserHis:
                Intent intent = new Intent(WarZonePastHistoryUserActivity.this, WarZonePastHistoryAllUserActivity.class);
                // The MatchNo extra is forwarded unchanged, so if this screen got none, the next
                // one gets null too.
                intent.putExtra("MatchNo", getIntent().getStringExtra("MatchNo"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Position of the last tapped group header, recorded by the group click listener.
     */
    int idx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war_zone_past_history_user);

        initializeViews();

        // Created before the task starts, because doInBackground appends to them without a null
        // check.
        list_myAttack = new ArrayList<>();
        list_attackOnMe = new ArrayList<>();


        // Below Android P, a status bar taller than 24dp gets the toolbar a top margin of 60 so it
        // is not drawn under the bar.
        if (appUtils.getStatusBarHeight(this) > appUtils.dpToPixels(24.0F) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            appUtils.setViewMargins(tool_bar, 0, 60, 0, 0);
        }

        title_txt.setText("My War Activity");
        headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Without a network the task never runs, so the list stays empty and only the alert is
        // shown.
        if (NetworkUtils.isNetworkAvailable(this)) {

            new LoadHistoryTask().execute();

        } else {
            appUtils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZonePastHistoryUserActivity.this);
        }

        // Groups are all expanded after loading; this listener takes over header taps and only
        // records which one was tapped.
        historyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                idx = i;
                return true; // This way the expander cannot be collapsed
            }
        });
    }

    /**
     * Runs the request and parsing on a background thread, between a loading dialog shown in
     * onPreExecute and dismissed in onPostExecute.
     */
    private class LoadHistoryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appUtils.showLoadingDialog(WarZonePastHistoryUserActivity.this);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpHelper = new HttpRequestHelper();

            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put(AppConstants.historyUserIdKey, UserSession.userId);
            // The match number is the one of the match screen that opened this one, which hands it
            // on to the all-users history.
            hashMap.put(AppConstants.historyMatchNoKey, getIntent().getStringExtra("MatchNo"));

            Log.e(logTag, "Hashmap-->> " + hashMap);

            try {
                String urlWebService = AppConstants.apiBaseUrl + AppConstants.warActivityUrl;

                HttpURLConnection conn = HttpRequestHelper.postForm(urlWebService, hashMap);

                Log.e(logTag, "JSON " + (conn));

                // Stored before the 200 check, so a non-200 reply such as 401 is still visible to
                // onPostExecute.
                responseCode = conn.getResponseCode();

                // Any other code leaves status null, which sends onPostExecute into its catch
                // block.
                if (conn.getResponseCode() == 200) {

                    responseJson = httpHelper.readResponse();

                    Log.e(logTag, "JSON Response-->" + responseJson);

                    // A null or empty body is skipped without an alert, again leaving status null.
                    if (responseJson != null && (responseJson.length() > 0)) {
                        JSONObject jsnObject = new JSONObject(responseJson);

                        status = jsnObject.getString(AppConstants.returnCodeKey);

                        message = jsnObject.getString(AppConstants.descriptionKey);


                        // Only a return code equal to AppConstants.oneValue carries data;
                        // otherwise just the message is kept for the alert.
                        if (status.equals(AppConstants.oneValue)) {

                            JSONObject dataObject = jsnObject.getJSONObject(AppConstants.dataKey);

                            // Both arrays are required under data; a missing key throws
                            // JSONException and stops parsing, but entries already added to
                            // list_myAttack stay.
                            JSONArray myAttacks = dataObject.getJSONArray(AppConstants.attackByMeKey);

                            for (int i = 0; i < myAttacks.length(); i++) {
                                // A new AddressInfo per entry, so the list holds distinct objects
                                // even though the field is reused.
                                addrInfo = new AddressInfo();
                                JSONObject myAttackObj = myAttacks.getJSONObject(i);

                                addrInfo.setTeamName(myAttackObj.getString(AppConstants.teamNameKey));
                                addrInfo.setMissileName(myAttackObj.getString(AppConstants.missileNameKey));
                                addrInfo.setSuccessful(myAttackObj.getString(AppConstants.isSuccessfulKey));
                                addrInfo.setFireTime(myAttackObj.getString(AppConstants.fireTimeKey));

                                list_myAttack.add(addrInfo);
                            }
                            JSONArray attckOnMe = dataObject.getJSONArray(AppConstants.attackOnMeKey);
                            for (int i = 0; i < attckOnMe.length(); i++) {
                                addrInfo = new AddressInfo();
                                JSONObject attckOnMeObj = attckOnMe.getJSONObject(i);
                                addrInfo.setTeamName(attckOnMeObj.getString(AppConstants.teamNameKey));
                                addrInfo.setMissileName(attckOnMeObj.getString(AppConstants.missileNameKey));
                                addrInfo.setSuccessful(attckOnMeObj.getString(AppConstants.isSuccessfulKey));
                                addrInfo.setFireTime(attckOnMeObj.getString(AppConstants.fireTimeKey));

                                list_attackOnMe.add(addrInfo);
                            }
                        }
                    }
                }

            } catch (IOException ex) {
                // showAlert touches the UI, so the alert is posted to the main thread from this
                // background thread.
                runOnUiThread(() -> appUtils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryUserActivity.this));
                Log.e(logTag, ":---" + ex.getMessage());
                ex.printStackTrace();

            } catch (JSONException ex) {

                runOnUiThread(() -> appUtils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryUserActivity.this));
                Log.e(logTag, ":---" + ex.getMessage());
                ex.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Dismissed first so the dialog closes on every outcome, including the exception path.
            appUtils.dismissLoading();
            try {
                // status is null when no reply was parsed; the resulting NullPointerException
                // falls into the catch block below.
                if (status.equals(AppConstants.oneValue)) {
                    ArrayList<String> listDataHeader = new ArrayList<>();
                    // Children are keyed by header text, so each header string must be unique.
                    HashMap<String, ArrayList<AddressInfo>> listDataChild = new HashMap<>();
                    // Headers follow which lists have entries: with 3 own attacks and none against
                    // the user, only "My Attack" is added at index 0. With both lists non-empty,
                    // "My Attack" is 0 and "Attack On Me" is 1. With both empty, the adapter has
                    // no groups.
                    if (list_attackOnMe.size() > 0 && list_myAttack.size() > 0) {
                        listDataHeader.add(0, "My Attack");
                        listDataHeader.add(1, "Attack On Me");
                        listDataChild.put(listDataHeader.get(0), list_myAttack);
                        listDataChild.put(listDataHeader.get(1), list_attackOnMe);
                    } else if (list_myAttack.size() > 0) {
                        listDataHeader.add(0, "My Attack");
                        listDataChild.put(listDataHeader.get(0), list_myAttack);
                    } else if (list_attackOnMe.size() > 0) {
                        listDataHeader.add(0, "Attack On Me");
                        listDataChild.put(listDataHeader.get(0), list_attackOnMe);
                    }
                    WarZonePastHistoryAdapter historyAdapter = new WarZonePastHistoryAdapter(WarZonePastHistoryUserActivity.this, listDataHeader, listDataChild);
                    historyList.setAdapter(historyAdapter);

                    // Expands every group so all entries show at once; the group click listener
                    // then keeps them open.
                    for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
                        historyList.expandGroup(i);
                    }
                } else {
                    appUtils.showAlert(getResources().getString(R.string.app_name), message, WarZonePastHistoryUserActivity.this);
                }
            } catch (Exception e) {
                // A 401 means the session expired, so the user is sent to log in; any other
                // failure, including a missing reply, gets the generic alert.
                if (responseCode == 401) {
                    appUtils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, WarZonePastHistoryUserActivity.this);
                } else {
                    appUtils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryUserActivity.this);
                }
            }

        }
    }
}

/*
 * Shows the signed-in user a list of attacks made on them in one match, fetched from the server
 * when the screen opens. onCreate wires up the toolbar and back button. If a network is available
 * it starts LiveWarLoadTask; otherwise it shows an alert, and the list stays empty. The task shows
 * a loading dialog and posts the user id, the match number from the launching intent and a fixed
 * type to the live-war endpoint. It then parses each returned entry into liveWarList. Back on the
 * main thread it attaches a LiveWarAdapter over that list, or shows the server's message when the
 * return code is not the success value.
 */
package com.torrofen.Warzone;

import static android.content.ContentValues.TAG;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.adapters.LiveWarAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LiveWarEntry;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarzoneLiveWarActivity extends AppCompatActivity {

    /**
     * Written by LiveWarLoadTask on its worker thread and read in onPostExecute, which AsyncTask
     * runs only after doInBackground has returned. returnCode stays null if the request or parsing
     * failed before it was read.
     */
    String responseJson, returnCode, returnMessage;
    LinearLayout toolbar;
    ArrayList<LiveWarEntry> liveWarList;
    LiveWarEntry liveWar;
    ImageView backButton;
    TextView toolbarTitle;
    RecyclerView recyclerView;
    LiveWarAdapter adapter;
    CommonHelper appUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warzone_live_war);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView_LiveWar);
        toolbarTitle = findViewById(R.id.new_toolbar_title);
        backButton = findViewById(R.id.img_back);
        liveWarList = new ArrayList<>();

        appUtils = new CommonHelper();

        // push the toolbar down when the status bar is taller than usual on older versions
        if ((appUtils.getStatusBarHeight(WarzoneLiveWarActivity.this) > appUtils.dpToPixels(24.0F)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            appUtils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        toolbarTitle.setText("Attacks on me");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The load is attempted only when a network is available; otherwise the alert appears and
        // the RecyclerView never gets an adapter.
        if (NetworkUtils.isNetworkAvailable(WarzoneLiveWarActivity.this))
            new LiveWarLoadTask().execute();
        else
            appUtils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarzoneLiveWarActivity.this);

    }

    private class LiveWarLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appUtils.showLoadingDialog(WarzoneLiveWarActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpRequestHelper requestHelper = new HttpRequestHelper(WarzoneLiveWarActivity.this);
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put(AppConstants.liveWarUserIdKey, UserSession.userId);
            // The match number comes from the launching intent's "MatchNo" extra; if that extra is
            // missing, a null value goes into the form map.
            params.put(AppConstants.liveWarMatchNoKey, getIntent().getStringExtra("MatchNo"));
            params.put(AppConstants.liveWarTypeKey, "1");
            params.put(AppConstants.revealAttackOfKey, "");
            Log.e(TAG, "Hashmap-->> " + params);
            try {
                Log.e(TAG, "URL: " + HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.liveWarActivityUrl, params));
                // The body is read from requestHelper after the static postForm call. A null or
                // empty body skips parsing and leaves returnCode as it was.
                responseJson = requestHelper.readResponse();
                Log.e(TAG, "JSON Response-->" + responseJson);

                if (responseJson != null && responseJson.length() > 0) {
                    JSONObject jObject = new JSONObject(responseJson);
                    returnCode = jObject.getString(AppConstants.returnCodeKey);
                    returnMessage = jObject.getString(AppConstants.descriptionKey);

                    // Entries are parsed only for the success code; any other code leaves the list
                    // untouched, and onPostExecute shows returnMessage instead.
                    if (returnCode.equals(AppConstants.oneValue)) {
                        JSONObject jdataObject = jObject.getJSONObject(AppConstants.dataKey);

                        // Cleared before filling so that a second successful load replaces the
                        // entries rather than appending to them.
                        liveWarList.clear();
                        JSONArray jArrayContest = jdataObject.getJSONArray(AppConstants.matchActivityKey);
                        for (int i = 0; i < jArrayContest.length(); i++) {

                            liveWar = new LiveWarEntry();

                            JSONObject jObjectContest = jArrayContest.getJSONObject(i);

                            // Each getString throws JSONException when its key is absent, which
                            // ends the loop early. Entries added before that point stay in the
                            // list: with five entries and the third missing a key, the first two
                            // are shown, because returnCode already holds the success value.
                            liveWar.setProfilePic(jObjectContest.getString(AppConstants.liveWarProfilePicKey));
                            liveWar.setTeamName(jObjectContest.getString(AppConstants.liveWarTeamNameKey));
                            liveWar.setIsSuccessful(jObjectContest.getString(AppConstants.liveWarIsSuccessfulKey));
                            liveWar.setMissileName(jObjectContest.getString(AppConstants.missileNameKey));
                            liveWar.setFireTime(jObjectContest.getString(AppConstants.liveWarFireTimeKey));

                            liveWarList.add(liveWar);
                            Log.e(TAG, "availableContestModel:---" + liveWarList);
                        }

                    }
                }
            } catch (IOException ex) {
                // Failures are only logged; what the screen shows is decided later in
                // onPostExecute from whatever returnCode holds.
                Log.e(TAG, "JSON Catch: "+ ex.getMessage());
                ex.printStackTrace();
            } catch (JSONException ex) {
                Log.e(TAG, "JSON Catch: "+ ex.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // The loading dialog is closed first so that it goes away on every outcome, including
            // both alert paths below.
            appUtils.dismissLoading();

            try {
                Log.e("str_ReturnCode", "" + returnCode);
                // If no code was parsed, returnCode is null, so equals throws and the catch below
                // shows that exception's message in the alert.
                if (returnCode.equals(AppConstants.oneValue)) {

                    LinearLayoutManager layoutManager = new LinearLayoutManager(WarzoneLiveWarActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new LiveWarAdapter(liveWarList, WarzoneLiveWarActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    appUtils.showAlert(getResources().getString(R.string.app_name), returnMessage, WarzoneLiveWarActivity.this);
                }
            } catch (Exception ex) {
                appUtils.showAlert(getResources().getString(R.string.app_name), ex.getMessage(), WarzoneLiveWarActivity.this);
            }
        }

    }
}

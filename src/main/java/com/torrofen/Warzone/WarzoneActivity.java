/*
 * Lists today's warzones for the signed-in user and opens the leaderboard for the one tapped.
 * onCreate wires the toolbar and, with a network available, starts LoadWarzonesTask. The task
 * posts the user id and parses each warzone and its players into MatchItem and ProfileInfo objects
 * off the main thread. It stores them in public static lists. onPostExecute binds warzones to a
 * RecyclerView through MatchesAdapter2. A tap sends only the list position in the intent, so the
 * static warzones list is the shared state that position refers to.
 */
package com.torrofen.Warzone;

import static android.content.ContentValues.TAG;

import android.content.Intent;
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

import com.torrofen.adapters.MatchesAdapter2;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.MatchItem;
import com.torrofen.model.ProfileInfo;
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

public class WarzoneActivity extends AppCompatActivity {

    CommonHelper appUtils;
    TextView toolbarTitle;
    ImageView backButton;
    LinearLayout toolbarLayout;
    RecyclerView warzoneRecycler;
    String responseJson, status, message;
    MatchesAdapter2 warzoneAdapter;

    /**
     * Static, so the data outlives this activity instance and can be reached by position from
     * other classes; onCreate replaces both lists with new empty ones each time the screen opens.
     */
    public static ArrayList<MatchItem> warzones;
    public static ArrayList<ProfileInfo> warPlayers;
    /**
     * Holds the satellite type of the last warzone parsed; with three warzones it ends as the
     * third one's value.
     */
    public static String lastSatelliteType;

    /**
     * Scratch references reused while parsing; each loop pass assigns a new object.
     */
    MatchItem currentWarzone;
    ProfileInfo currentPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warzone);

        appUtils = new CommonHelper();
        toolbarLayout = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.new_toolbar_title);
        backButton = findViewById(R.id.img_back);
        warzoneRecycler = findViewById(R.id.warzoneRecyclerView);
        warzones = new ArrayList<>();
        warPlayers = new ArrayList<>();

        // Below Android P, a status bar taller than 24dp gets the toolbar a top margin of 60.
        if (appUtils.getStatusBarHeight(this) > appUtils.dpToPixels(24.0F) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            appUtils.setViewMargins(toolbarLayout, 0, 60, 0, 0);
        }
        toolbarTitle.setText("Warzone");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without a network the task is not started and only an alert is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LoadWarzonesTask().execute();
        } else {

            appUtils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarzoneActivity.this);
        }
    }

    /**
     * Does nothing beyond the superclass call; the list is loaded once in onCreate and not
     * refreshed when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows a loading dialog in onPreExecute, does the request and parsing in doInBackground, and
     * builds the list in onPostExecute from fields shared with the activity.
     */
    private class LoadWarzonesTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // Built with this activity's context and used only to read the reply after the static
            // postForm call.
            HttpRequestHelper httpHelper = new HttpRequestHelper(WarzoneActivity.this);

            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put(AppConstants.userIdKey, UserSession.userId);

            Log.e(TAG, "Hashmap-->> " + hashMap);

            try {
                String urlWebService = AppConstants.apiBaseUrl + AppConstants.todaysWarzoneUrl;

                // The returned connection is not kept, so no response code is checked; only the
                // body read below decides the outcome.
                HttpRequestHelper.postForm(urlWebService, hashMap);

                responseJson = httpHelper.readResponse();

                Log.e(TAG, "JSON Response-->" + responseJson);

                // A null or empty reply leaves status null, which makes onPostExecute fail into
                // its catch block.
                if (responseJson!=null && (responseJson.length()>0)){

                    JSONObject jobj = new JSONObject(responseJson);

                    status = jobj.getString(AppConstants.returnCodeKey);

                    message = jobj.getString(AppConstants.descriptionKey);

                    if (status.equals(AppConstants.oneValue)) {
                        JSONObject data = jobj.getJSONObject(AppConstants.dataKey);
                        // Cleared only after a successful reply, so the list reflects just this
                        // reply.
                        warzones.clear();
                        JSONArray warzoneList = data.getJSONArray(AppConstants.warZoneKey);
                        for (int i = 0; i < warzoneList.length(); i++) {
                            currentWarzone = new MatchItem();
                            JSONObject warzoneObj;
                            warzoneObj = warzoneList.getJSONObject(i);
                            currentWarzone.setTeamA(warzoneObj.getString(AppConstants.teamAKey));
                            currentWarzone.setTeamB(warzoneObj.getString(AppConstants.teamBKey));
                            currentWarzone.setMatchNo(warzoneObj.getString(AppConstants.matchNoKey));

                            currentWarzone.setMatchDateTime(warzoneObj.getString(AppConstants.matchDateTimeKey));

                            currentWarzone.setTeamALogo(warzoneObj.getString(AppConstants.teamALogoKey));
                            currentWarzone.setTeamBLogo(warzoneObj.getString(AppConstants.teamBLogoKey));

                            currentWarzone.setCanShowOtherTeam(warzoneObj.getString(AppConstants.canShowOtherTeamKey));

                            currentWarzone.setSatelliteType(warzoneObj.getString(AppConstants.satelliteTypeKey));

                            lastSatelliteType = warzoneObj.getString(AppConstants.satelliteTypeKey);

                            // A warzone without the players key throws JSONException and ends the
                            // loop; warzones parsed before it remain in the list.
                            JSONArray playerArray = warzoneObj.getJSONArray(AppConstants.warPlayersKey);
                            // warPlayers is one shared buffer, reused for every warzone. Clearing it
                            // would also empty earlier warzones' player lists if they held the
                            // same list instead of a copy.
                            warPlayers.clear();
                            for (int j = 0; j < playerArray.length(); j++) {
                                currentPlayer = new ProfileInfo();
                                JSONObject obj = playerArray.getJSONObject(j);
                                currentPlayer.setUserId(obj.getString(AppConstants.playerUserIdKey));
                                currentPlayer.setTeamName(obj.getString(AppConstants.playerTeamNameKey));
                                currentPlayer.setPoints(obj.getString(AppConstants.pointsKey));
                                currentPlayer.setRank(obj.getString(AppConstants.rankKey));
                                currentPlayer.setWarPoints(obj.getString(AppConstants.warPointsKey));
                                currentPlayer.setProfilePic(obj.getString(AppConstants.profilePicKey));

                                warPlayers.add(currentPlayer);

                                Log.e(TAG, "arr_ContestList:---"+ warPlayers);
                            }
                            // each warzone keeps its own copy of the players list
                            currentWarzone.setPlayers(new ArrayList<>(warPlayers));
                            warzones.add(currentWarzone);

                            Log.e(TAG, "availableContestModel:---" + warzones);
                        }
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                Log.e(TAG, "JSON Catch: " + ex.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            appUtils.dismissLoading();
            try {
                Log.e("str_ReturnCode", "" + status);
                // status is null after a network error or an empty reply; the NullPointerException
                // is caught below and its message shown in a popup.
                if (status.equals(AppConstants.oneValue)) {

                    Log.e(TAG, "Warzone Size " + warzones);

                    LinearLayoutManager llm = new LinearLayoutManager(WarzoneActivity.this);
                    warzoneRecycler.setLayoutManager(llm);
                    warzoneAdapter = new MatchesAdapter2(warzones, new MatchesAdapter2.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(WarzoneActivity.this, WarZoneLeaderBoardActivity.class);
                            // Resets a static flag on WarZoneTeamAttackActivity before the
                            // leaderboard opens.
                            WarZoneTeamAttackActivity.isInitialLoad=false;
                            // Only the index is sent; it refers to an entry in the static warzones
                            // list built above.
                            intent.putExtra(AppConstants.positionKey, position);
                            Log.e(TAG, "Can see Other Team " + warzones.get(position).getCanShowOtherTeam());
                            startActivity(intent);
                        }
                    });

                    warzoneRecycler.setAdapter(warzoneAdapter);
                    warzoneAdapter.notifyDataSetChanged();

                } else {
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), message, WarzoneActivity.this);
                    appUtils.dismissLoading();
                }
            } catch (Exception e) {
                // Shows the exception's own message rather than a fixed text.
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), e.getMessage(), WarzoneActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appUtils.showLoadingDialog(WarzoneActivity.this);
        }
    }


}

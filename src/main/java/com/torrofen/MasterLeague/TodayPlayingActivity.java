/*
 * Lists the players taking part today for each user of a league, grouped by team name. onCreate
 * creates the shared static playingTeams list and starts FetchPlayingTeamsTask if the network is
 * available. The task posts the league id from the intent and parses the league users into Round
 * objects, each holding a list of Prize entries with player name and team. onPostExecute then
 * binds the list to TodayPlayingTeamsAdapter, or shows the server message or an error dialog.
 */
package com.torrofen.MasterLeague;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.adapter.TodayPlayingTeamsAdapter;
import com.torrofen.MasterLeague.model.Prize;
import com.torrofen.MasterLeague.model.Round;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick finishes the screen for the back image and
 * ignores other ids.
 */
public class TodayPlayingActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView teamsRecyclerView;
    TodayPlayingTeamsAdapter teamsAdapter;
    Round playingTeam;
    Prize playingPlayer;
    /**
     * Filled by doInBackground and read by onPostExecute; status stays null unless a 200 reply
     * with a body was parsed.
     */
    String status, message, responseBody;
    /**
     * Static lists shared between the background parser and the adapter; playingTeams is cleared
     * and refilled, and teamPlayers is replaced for every team.
     */
    public static List<Round> playingTeams;
    public static List<Prize> teamPlayers;
    CommonHelper utils;
    private ImageView backButton;
    LinearLayout toolbar;
    int responseCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_playing);

        teamsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_playingTeamName);
        // Created before the task starts so doInBackground can clear and fill it.
        playingTeams = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.img_back);
        utils = new CommonHelper();
        toolbar = (LinearLayout)findViewById(R.id.toolbar);

        backButton.setOnClickListener(this);


        // Push the toolbar below a tall status bar on older devices
        if ((utils.getStatusBarHeight(this) > utils.dpToPixels(24.0F)) && Build.VERSION.SDK_INT < 28) {
            utils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        // Without a network the task never runs and only the alert is shown.
        if(NetworkUtils.isNetworkAvailable(TodayPlayingActivity.this)) {
            new FetchPlayingTeamsTask().execute();
        }
        else {
            utils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), TodayPlayingActivity.this);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    /**
     * onPreExecute shows the loading dialog, doInBackground fetches and parses off the UI thread,
     * and onPostExecute dismisses the dialog and binds or reports.
     */
    private class FetchPlayingTeamsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            utils.showLoadingDialog(TodayPlayingActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(TodayPlayingActivity.this);
            HashMap<String, String> dataToSend;
            dataToSend = new HashMap<>();
            // The league id from the intent is sent under AppConstants.leaguerIdKey, not under the
            // key it was read with.
            dataToSend.put(AppConstants.leaguerIdKey, getIntent().getStringExtra(AppConstants.leagueIdStrKey));
            Log.e("TodayPlayingActivity", "Hashmap -->> " + dataToSend);
            HttpURLConnection conn = null;
            try {
                conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.todaysPlayingPlayerUrl, dataToSend);
                Log.e("TodayPlayingActivity", "JSON " + conn);
                // Saved so onPostExecute can recognise a 401 session expiry.
                responseCode = conn.getResponseCode();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = mHttpRequestHelper.readResponse();
                    Log.e("TodayPlayingActivity", "JSON Response-->" + responseBody);

                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        if (status.equals(AppConstants.oneValue)) {
                            // The league users array sits inside the data object; each entry
                            // becomes one Round.
                            JSONObject dataOb = jsonObject.getJSONObject(AppConstants.dataKey);
                            JSONArray jsonArray = dataOb.getJSONArray(AppConstants.leagueUsersKey);
                            playingTeams.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each team gets a fresh list, so rounds never share player lists.
                                teamPlayers =  new ArrayList<>();
                                playingTeam = new Round();
                                JSONObject teamObject = jsonArray.getJSONObject(i);
                                playingTeam.setTeamName(teamObject.getString(AppConstants.teamNameKey));
                                teamPlayers.clear();
                                JSONArray listArray = teamObject.getJSONArray(AppConstants.todaysPlayingPlayersKey);
                                Log.e("TodayPlayingActivity", "ArrAY LENGTH  of" + " " + i + " " + listArray.length());
                                // A team with no players today still gets one placeholder entry
                                // with empty name and team. For example, an empty array yields a
                                // list of size 1, so the adapter still has a row for that team.
                                if(listArray.length() != 0) {
                                    for (int j = 0; j < listArray.length(); j++) {
                                        playingPlayer = new Prize();
                                        JSONObject playerObject = listArray.getJSONObject(j);
                                        playingPlayer.setPlayerName(playerObject.getString(AppConstants.playerNameKey));
                                        playingPlayer.setPlayerTeam(playerObject.getString(AppConstants.playerTeamNameKey));
                                        teamPlayers.add(playingPlayer);
                                    }
                                }
                                else {
                                    playingPlayer = new Prize();
                                    playingPlayer.setPlayerName("");
                                    playingPlayer.setPlayerTeam("");
                                    playingTeam.setPlayers((ArrayList) teamPlayers);
                                    teamPlayers.add(playingPlayer);
                                }

                                // The player list object itself is attached to the round before
                                // the round is added, keeping the server's team order.
                                playingTeam.setPlayers((ArrayList) teamPlayers);
                                playingTeams.add(playingTeam);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Errors are only logged; teams parsed before the failure remain in playingTeams
                // and may still be shown if status was already set.
                Log.e("TodayPlayingActivity", ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("TodayPlayingActivity", ":--" + e.getMessage());
                Log.e("TodayPlayingActivity", ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            utils.dismissLoading();
            try {
                // A null status makes equals throw, which sends control to the catch branch
                // instead of the else branch.
                if (status.equals(AppConstants.oneValue)) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TodayPlayingActivity.this);
                    teamsRecyclerView.setLayoutManager(linearLayoutManager);
                    teamsAdapter = new TodayPlayingTeamsAdapter(playingTeams, TodayPlayingActivity.this);
                    teamsRecyclerView.setAdapter(teamsAdapter);
                    teamsAdapter.notifyDataSetChanged();
                } else {
                    // A non-success return code shows the description text the server sent with
                    // it.
                    utils.showAlert(getResources().getString(R.string.app_name), message, TodayPlayingActivity.this);
                }
            } catch (Exception e) {
                // A 401 response code shows the login redirect dialog; every other failure shows
                // the generic something-went-wrong message.
                if(responseCode == 401) {
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, TodayPlayingActivity.this);
                }
                else {
                    utils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, TodayPlayingActivity.this);
                }
            }
        }
    }
}

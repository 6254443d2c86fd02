/*
 * Loads the user's teams for a league, lists the first team's players for selection, and posts the
 * chosen players to be retained when confirm is pressed. onCreate starts RetainDetailsTask. Its
 * background step parses the response into teams, each with its own list of SelectablePlayer, and
 * its onPostExecute binds the first team's players to a RetainPlayerAdapter and takes the
 * adapter's selection list as selectedPlayers. The confirm button then reads a stack id from teams
 * and runs RetainPlayerTask, which sends the first one or two selected players and shows the
 * server's message in a dialog whose OK closes the screen. Both tasks write the shared status,
 * message, responseBody and responseCode fields, so the detail load must finish before confirm is
 * used.
 */
package com.torrofen.ImpactPlayer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.adapters.RetainPlayerAdapter;
import com.torrofen.ImpactPlayer.model.SelectablePlayer;
import com.torrofen.ImpactPlayer.model.Team;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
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

public class RetainPlayerActivity extends AppCompatActivity implements RetainPlayerAdapter.OnPlayerSelectedListener {
    String leagueId;
    /**
     * Both tasks share these fields: whichever task ran last decides what they hold, and each
     * onPostExecute reads them on the main thread.
     */
    String status, message, responseBody, stackId;
    int responseCode;
    /**
     * Public and static, so it can be reached without an instance; each onCreate overwrites it
     * with that activity's button.
     */
    public static Button confirmButton;
    CommonHelper utils;
    RetainPlayerAdapter adapter;
    /**
     * Scratch objects that RetainDetailsTask reuses while parsing; after the loop they point at
     * the last team and player built.
     */
    SelectablePlayer currentPlayer;
    Team currentTeam;
    List<Team> teams;
    /**
     * teamPlayerList is rebuilt for each team while parsing. selectedPlayers starts empty and
     * is replaced by the adapter's selection list once the teams have loaded.
     */
    List<SelectablePlayer> teamPlayerList, selectedPlayers;
    RecyclerView playersRecycler;
    ImageView backButton;
    TextView titleView;
    LinearLayout toolbar;

    @Override
    public void onPlayerSelected(int position) {
        // Only logs how many players are in selectedPlayers. Before the teams load this is the
        // empty list made in onCreate; afterwards it is the list returned by the adapter.
        Log.e("RetainPlayerActivity", "RetainListOnClick: " + selectedPlayers.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retain_player);
        utils = new CommonHelper();
        playersRecycler = (RecyclerView) findViewById(R.id.retainPlayers_RecyclerView);
        teams = new ArrayList<>();
        titleView = (TextView) findViewById(R.id.new_toolbar_title);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.img_back);
        teamPlayerList = new ArrayList<>();
        selectedPlayers = new ArrayList<>();
        confirmButton = (Button) findViewById(R.id.btn_confirm_RetainPlayer);
        // The same leagueId is sent by both the detail load and the retain request.
        leagueId = getIntent().getStringExtra(AppConstants.leagueIdStrKey);
        titleView.setText("Retain Player");
        int statusBarHeight = utils.getStatusBarHeight(this);
        if (statusBarHeight > utils.dpToPixels(24.0F)) {
            if (Build.VERSION.SDK_INT < 28) {
                utils.setViewMargins(toolbar, 0, 60, 0, 0);
            }
        }
        // The detail load runs only here, once at creation. Without a network only an alert is
        // shown, and teams stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new RetainDetailsTask().execute();
        } else {
            utils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(RetainPlayerActivity.this)) {
                    // The stack id sent is that of the second loaded team, so at least two
                    // teams must have loaded before confirm is pressed.
                    stackId = teams.get(1).getStackId();
                    // RetainPlayerTask reads selectedPlayers.get(0), so at least one player must
                    // also be selected before confirm.
                    new RetainPlayerTask().execute();
                } else {
                    utils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), RetainPlayerActivity.this);
                }
            }
        });
    }

    /**
     * Shows the title and message in the custom popup layout. Its OK button cancels the dialog and
     * then finishes this activity, whatever context was passed, so it serves as the closing step
     * after a retain request.
     */
    public void showConfirmDialog(String txtTitle, String txtMessage, Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.customdailogforpopup, null);
        TextView txtTitleDialog = (TextView) customView.findViewById(R.id.txt_DailogueTitleName);
        TextView txtMessageDialog = (TextView) customView.findViewById(R.id.txt_NameDel);
        Button btnOk = (Button) customView.findViewById(R.id.btn_PopupClaimRubies);
        // Built with the custom theme. The inflated view is set before show and no builder buttons
        // are added, so the layout's OK button is the action the dialog offers.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme1).create();
        dialog.setView(customView);
        txtTitleDialog.setText(txtTitle);
        txtMessageDialog.setText(txtMessage);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        dialog.show();
    }

    private class RetainPlayerTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // status is not cleared here, because onPostExecute decides from responseCode and
            // message only. Resetting responseCode to 0 means a request that throws before any
            // response reads as not OK.
            super.onPreExecute();
            message = null;
            responseCode = 0;
            utils.showLoadingDialog(RetainPlayerActivity.this);
        }

        @Override
        protected Void doInBackground(Void... args) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(RetainPlayerActivity.this);
            JSONObject jsonResponse;
            HttpURLConnection response;
            final HashMap<String, String> requestMap = new HashMap<>();
            // Sends the user, stackId as the team id, leagueId, and the first selected player's id
            // and acquired cost. The second player's two fields come from index 1 when present and
            // are otherwise empty strings. With three players selected, only the first two are
            // sent.
            requestMap.put(AppConstants.retainUserIdKey, UserSession.userId);
            requestMap.put(AppConstants.retainTeamIdKey, stackId);
            requestMap.put(AppConstants.retainLeagueIdKey, leagueId);
            requestMap.put(AppConstants.retainFirstPlayerTeamKey, selectedPlayers.get(0).getPlayerId());
            requestMap.put(AppConstants.retainFirstPlayerScoreKey, selectedPlayers.get(0).getAcquiredCost());
            if (selectedPlayers.size() > 1) {
                requestMap.put(AppConstants.retainSecondPlayerScoreKey, selectedPlayers.get(1).getAcquiredCost());
                requestMap.put(AppConstants.retainSecondPlayerTeamKey, selectedPlayers.get(1).getPlayerId());
            } else {
                requestMap.put(AppConstants.retainSecondPlayerScoreKey, "");
                requestMap.put(AppConstants.retainSecondPlayerTeamKey, "");
            }
            Log.e("RetainPlayerActivity", "Hashmap RetainPlayer Detail-->> " + requestMap);
            try {
                String POST_URL = AppConstants.apiBaseUrl + AppConstants.retainPlayerUrl;
                response = HttpRequestHelper.postForm(POST_URL, requestMap);
                Log.e("RetainPlayerActivity", "JSON " + "RetainPlayer" + response);
                responseCode = response.getResponseCode();
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e("RetainPlayerActivity", "JSON Response " + "RetainPlayerApi-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        jsonResponse = new JSONObject(responseBody);
                        status = jsonResponse.getString(AppConstants.statusKey);
                        message = jsonResponse.getString(AppConstants.messageKey);
                        // On success the result string under dataKey is read and dropped. A
                        // JSONException there comes after message is set, so with code 200 the
                        // dialog still shows the message.
                        if (status.equals(AppConstants.successStatus)) {
                            JSONObject data = jsonResponse.getJSONObject(AppConstants.dataKey);
                            data.getString(AppConstants.retainPlayerResultKey);
                        }
                    }
                }
            } catch (IOException e) {
                // Failures are only logged; onPostExecute works from whatever responseCode and
                // message hold at that point.
                Log.e("RetainPlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("RetainPlayerActivity", ":--" + e.getMessage());
                Log.e("RetainPlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.dismissLoading();
            try {
                // The server message is shown whatever the status, and OK then closes the screen.
                // A missing message and failures raised while showing it fall to the catch below.
                if (responseCode != HttpURLConnection.HTTP_OK || message == null) {
                    throw new IllegalStateException("No message");
                }
                showConfirmDialog(getResources().getString(R.string.app_name), message, RetainPlayerActivity.this);

            } catch (Exception e) {
                // A 401 reaches here through the throw above, since its code is not 200, and gets
                // the login redirect. Every other failure, such as a 500 or a missing message,
                // gets the generic alert.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, RetainPlayerActivity.this);
                } else {
                    utils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, RetainPlayerActivity.this);
                }
            }
        }
    }

    /**
     * Background Async Task to get player data from URL
     */
    private class RetainDetailsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // status is not reset here; this task is started only from onCreate, where status is
            // still unset.
            utils.showLoadingDialog(RetainPlayerActivity.this);
        }

        @Override
        protected Void doInBackground(Void... args) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(RetainPlayerActivity.this);
            JSONObject jsonResponse;
            HttpURLConnection response;
            final HashMap<String, String> requestMap = new HashMap<>();
            // The keys here are literal strings, unlike the AppConstants keys that the retain
            // request uses.
            requestMap.put("LeagueId", leagueId);
            requestMap.put("UserId", UserSession.userId);
            Log.e("RetainPlayerActivity", "Hashmap Freinds Detail-->> " + requestMap);
            try {
                String POST_URL = AppConstants.apiBaseUrl + AppConstants.masterLeagueDetailsUrl;
                response = HttpRequestHelper.postForm(POST_URL, requestMap);
                Log.e("RetainPlayerActivity", "JSON " + "MasterLeagueDetailsApi" + response);
                responseCode = response.getResponseCode();
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e("RetainPlayerActivity", "JSON Response " + "MasterLeagueDetailsApi-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        jsonResponse = new JSONObject(responseBody);
                        status = jsonResponse.getString(AppConstants.statusKey);
                        message = jsonResponse.getString(AppConstants.messageKey);
                        if (status.equals(AppConstants.successStatus)) {
                            // The array is read from the dataKey entry.
                            JSONArray teamsArray = jsonResponse.getJSONArray(AppConstants.dataKey);
                            // Cleared before filling, so a repeated parse does not append
                            // duplicate teams.
                            teams.clear();
                            for (int teamIndex = 0; teamIndex < teamsArray.length(); ++teamIndex) {
                                // Each team needs its logo, captain, stack id and players array. A
                                // missing key throws JSONException and ends the loop, leaving
                                // teams with only the teams completed before it, because a team is
                                // added only after all its players parse.
                                currentTeam = new Team();
                                JSONObject teamObj = teamsArray.getJSONObject(teamIndex);
                                currentTeam.setLogo(teamObj.getString(AppConstants.teamLogoKey));
                                currentTeam.setCaptain(teamObj.getString(AppConstants.teamCaptainKey));
                                currentTeam.setStackId(teamObj.getString(AppConstants.stackIdKeyDb));
                                JSONArray playersJSONArray = teamObj.getJSONArray(AppConstants.teamPlayersKey);
                                // A fresh list is made for each team, so teams do not share one
                                // player list.
                                teamPlayerList = new ArrayList<>();
                                for (int playerIndex = 0; playerIndex < playersJSONArray.length(); ++playerIndex) {
                                    // Each player takes six string fields from its object, and all
                                    // six keys must be present.
                                    currentPlayer = new SelectablePlayer();
                                    JSONObject playerObj = playersJSONArray.getJSONObject(playerIndex);
                                    currentPlayer.setPlayerId(playerObj.getString(AppConstants.playerIdKey));
                                    currentPlayer.setName(playerObj.getString(AppConstants.nameKeyA9));
                                    currentPlayer.setPlayerTeam(playerObj.getString(AppConstants.playerRoleKey));
                                    currentPlayer.setAvatar(playerObj.getString(AppConstants.playerPointsKey));
                                    currentPlayer.setAcquiredCost(playerObj.getString(AppConstants.playerScoreKey));
                                    currentPlayer.setNotes(playerObj.getString(AppConstants.playerNotesKey));
                                    teamPlayerList.add(currentPlayer);
                                }
                                currentTeam.setPlayers(teamPlayerList);
                                teams.add(currentTeam);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Log.e("RetainPlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("RetainPlayerActivity", ":--" + e.getMessage());
                Log.e("RetainPlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utils.dismissLoading();
            try {
                // status is still unset when the response was not 200 or the request failed, so
                // equals throws and the catch handles it. A non-success status shows nothing and
                // leaves the list unbound.
                if (status.equals(AppConstants.successStatus)) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(RetainPlayerActivity.this);
                    playersRecycler.setLayoutManager(layoutManager);
                    // Only the first team's players are listed. If no team was parsed, get(0)
                    // throws and the catch shows that exception's message.
                    adapter = new RetainPlayerAdapter(teams.get(0).getPlayers(), RetainPlayerActivity.this);
                    playersRecycler.setAdapter(adapter);
                    // From here selectedPlayers is the list the adapter returns, which is what
                    // onPlayerSelected logs and RetainPlayerTask sends.
                    selectedPlayers = adapter.getSelectedPlayers();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, RetainPlayerActivity.this);
                } else {
                    // Failures other than 401 show the exception's own message, not the generic
                    // text that the retain task uses.
                    utils.showMessagePopup(getResources().getString(R.string.app_name), e.getMessage(), RetainPlayerActivity.this);
                }
            }
        }
    }
}

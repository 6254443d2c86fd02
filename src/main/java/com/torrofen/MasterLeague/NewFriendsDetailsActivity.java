/*
 * Shows one league member's details in two switchable lists: ranges of players in a bottom sheet,
 * and matches with their points. onCreate reads the user and league ids from the launching intent,
 * creates the shared static lists and starts FetchFriendsDetailsTask if the network is up. That
 * task posts the ids on a worker thread and fills matchRanges and matchGroups from the JSON reply.
 * On the UI thread it then binds both lists to adapters. The activity receives match taps through
 * onMasterMatchClick, which indexes the same matchGroups list and opens showMatchesAlert with that
 * match's per-player points.
 */
package com.torrofen.MasterLeague;

import android.content.Context;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.adapter.MatchRangeAdapter;
import com.torrofen.MasterLeague.adapter.MatchesAlertAdapter;
import com.torrofen.MasterLeague.model.FixtureInfo;
import com.torrofen.adapters.MasterLeagueMatchesAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.MatchAlert;
import com.torrofen.model.MatchRange;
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
 * Registered with MasterLeagueMatchesAdapter as its click listener, so a tapped match row calls
 * back into onMasterMatchClick with the row position.
 */
public class NewFriendsDetailsActivity extends AppCompatActivity implements MasterLeagueMatchesAdapter.OnMasterMatchClickListener {

    RecyclerView playersRecyclerView, matchesRecyclerView, bottomSheetRecyclerView;
    MatchRangeAdapter playersAdapter;
    MasterLeagueMatchesAdapter matchesAdapter;
    MatchesAlertAdapter alertAdapter;
    private Button playersButton, matchesButton;
    AlertDialog alertDialog;

    /**
     * Written by doInBackground and read by onPostExecute; status stays null unless a 200 reply
     * with a non-empty JSON body reached the parsing code.
     */
    String responseBody;
    String status, message;
    MatchRange currentRange;
    FixtureInfo player;
    MatchAlert matchPlayer, matchGroup;
    List<MatchAlert> matchPlayerList;
    String logTag = "NewFriendsDetailsActivity";

    int responseCode;
    CommonHelper utils;
    /**
     * Static and set in onCreate from the intent extras; doInBackground reads leagueId from here
     * but takes UserId straight from the intent again.
     */
    public static String userId;
    public static String leagueId;

    private ImageView backButton;
    private TextView titleText;
    LinearLayout toolbar;
    /**
     * Static lists shared by the background parser, the adapters and onMasterMatchClick; the
     * adapters are given these list objects directly.
     */
    public static List<MatchRange> matchRanges;
    public static List<FixtureInfo> players;
    public static List<MatchAlert> matchGroups;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_details);
        // Lists are created before the task starts, so doInBackground can clear and append to them
        // without null checks.
        matchRanges = new ArrayList<>();
        new ArrayList<>();
        matchGroups = new ArrayList<>();
        bottomSheetRecyclerView = (RecyclerView) findViewById(R.id.bottom_sheet_RecyclerView);
        utils = new CommonHelper();

        playersRecyclerView = (RecyclerView) findViewById(R.id.master_league_player_RecyclerView);
        matchesRecyclerView = (RecyclerView) findViewById(R.id.master_league_matches_RecyclerView);
        playersButton = (Button) findViewById(R.id.btn_segment_players);
        matchesButton = (Button) findViewById(R.id.btn_segment_matches);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.new_toolbar_title);

        userId = getIntent().getStringExtra("UserId");
        leagueId = getIntent().getStringExtra(AppConstants.leagueIdStrKey);

        // Push the toolbar below a tall status bar on older devices
        if ((utils.getStatusBarHeight(this) > utils.dpToPixels(24.0F)) && Build.VERSION.SDK_INT < 28) {
            utils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        titleText.setText(getIntent().getStringExtra("Name"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Players segment: shows the player list and the bottom sheet, hides matches, and gives
        // this button the gradient style and white text.
        playersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchesRecyclerView.setVisibility(View.GONE);
                playersRecyclerView.setVisibility(View.VISIBLE);
                bottomSheetRecyclerView.setVisibility(View.VISIBLE);

                playersButton.setBackground(ContextCompat.getDrawable(NewFriendsDetailsActivity.this, R.drawable.gradient_background));
                playersButton.setTextColor(Color.parseColor("#ffffff"));
                matchesButton.setTextColor(Color.parseColor("#000000"));
                matchesButton.setBackground(ContextCompat.getDrawable(NewFriendsDetailsActivity.this, R.drawable.background));
            }
        });
        // Matches segment: the mirror image of the players handler, hiding both player views and
        // highlighting the matches button.
        matchesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchesRecyclerView.setVisibility(View.VISIBLE);
                playersRecyclerView.setVisibility(View.GONE);
                bottomSheetRecyclerView.setVisibility(View.GONE);

                playersButton.setBackground(ContextCompat.getDrawable(NewFriendsDetailsActivity.this, R.drawable.background));
                matchesButton.setTextColor(Color.parseColor("#ffffff"));
                playersButton.setTextColor(Color.parseColor("#000000"));
                matchesButton.setBackground(ContextCompat.getDrawable(NewFriendsDetailsActivity.this, R.drawable.gradient_background));

            }
        });

        // Without a network the task never runs, so both lists stay empty and only the popup is
        // shown.
        if (NetworkUtils.isNetworkAvailable(NewFriendsDetailsActivity.this)) {
            new FetchFriendsDetailsTask().execute();
        } else {
            utils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), NewFriendsDetailsActivity.this);
        }
    }
    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground fills the shared
     * fields off the UI thread. onPostExecute dismisses the dialog and binds the adapters, so the
     * lists are only read after parsing has finished.
     */
    private class FetchFriendsDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            utils.showLoadingDialog(NewFriendsDetailsActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(NewFriendsDetailsActivity.this);
            HashMap<String, String> dataToSend;
            dataToSend = new HashMap<>();

            // The request is a form POST carrying the LeagueId and UserId fields.
            dataToSend.put("LeagueId", leagueId);
            dataToSend.put("UserId", getIntent().getStringExtra("UserId"));

            Log.e(logTag, "Hashmap Freinds Detail-->> " + dataToSend);
            HttpURLConnection conn = null;
            try {
                conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.masterLeagueDetailsUrl, dataToSend);
                Log.e(logTag, "JSON MasterLeagueDetailsApi" + conn);
                // Kept so onPostExecute can tell a 401 session expiry from other failures.
                responseCode = conn.getResponseCode();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = mHttpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response MasterLeagueDetailsApi-->" + responseBody);

                    // An empty or null body skips parsing and leaves status as it was, which is
                    // null on a first run.
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        status = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        // Only a return code equal to AppConstants.oneValue is parsed; any other
                        // code keeps message but adds nothing to the lists.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");

                            // matchRanges is cleared before refilling, while matchGroups is only
                            // appended to below; matchGroups starts empty because onCreate creates
                            // it.
                            matchRanges.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentRange = new MatchRange();
                                JSONObject dataOb = jsonArray.getJSONObject(i);
                                currentRange.setFrom(dataOb.getString(AppConstants.fromKey));
                                currentRange.setTo(dataOb.getString(AppConstants.toKey));
                                currentRange.setStackId(dataOb.getString(AppConstants.stackIdKey));

                                JSONArray playerArray = dataOb.getJSONArray(AppConstants.playersKey);
                                // A new list per range, so each MatchRange keeps its own players
                                // rather than sharing one list.
                                players = new ArrayList<>();

                                for (int j = 0; j < playerArray.length(); j++) {
                                    player = new FixtureInfo();
                                    JSONObject playerOb = playerArray.getJSONObject(j);
                                    // FixtureInfo fields carry player data here: home holds the
                                    // player id, away the name, venue the team, time the points,
                                    // round the acquired cost and date the acquired date.
                                    player.setHome(playerOb.getString(AppConstants.playerIdKey));
                                    player.setAway(playerOb.getString(AppConstants.nameKey));
                                    player.setVenue(playerOb.getString(AppConstants.playerTeamKey));
                                    player.setTime(playerOb.getString(AppConstants.playerPointsKey));
                                    player.setRound(playerOb.getString(AppConstants.acquiredCostKey));
                                    player.setDate(playerOb.getString(AppConstants.acquiredDateKey));
                                    players.add(player);
                                }
                                currentRange.setPlayers(players);
                                matchRanges.add(currentRange);

                                // Matches from every range are flattened into the single
                                // matchGroups list in range order. For example, ranges with 3 and
                                // 2 matches give 5 entries, and the adapter position maps straight
                                // to this order.
                                JSONArray matchArray = dataOb.getJSONArray(AppConstants.matchesKey);

                                for (int j = 0; j < matchArray.length(); j++) {
                                    matchGroup = new MatchAlert();
                                    JSONObject matchOb = matchArray.getJSONObject(j);
                                    matchGroup.setMatchNo(matchOb.getString(AppConstants.matchNoKey));
                                    matchGroup.setPoints(matchOb.getString(AppConstants.pointsKey));

                                    // Each match's points-detail entries become child MatchAlert
                                    // objects holding player id, name and points; they are shown
                                    // by the tap dialog.
                                    JSONArray matchPlayerArray = matchOb.getJSONArray(AppConstants.pointsDetailKey);
                                    matchPlayerList = new ArrayList<>();

                                    for (int k = 0; k < matchPlayerArray.length(); k++) {
                                        matchPlayer = new MatchAlert();
                                        JSONObject jsonObject1 = matchPlayerArray.getJSONObject(k);
                                        matchPlayer.setPlayerId(jsonObject1.getString(AppConstants.playerIdKey));
                                        matchPlayer.setName(jsonObject1.getString(AppConstants.nameKey));
                                        matchPlayer.setPlayerPoints(jsonObject1.getString(AppConstants.pointsKey));
                                        matchPlayerList.add(matchPlayer);
                                    }
                                    matchGroup.setAlerts(matchPlayerList);
                                    matchGroups.add(matchGroup);

                                }
                            }

                        }
                    }
                }
            } catch (IOException e) {
                // After an I/O or JSON error, whatever was parsed before the failure stays in the
                // lists; status may already be set, in which case the partial data is still bound.
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":--" + e.getMessage());
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            utils.dismissLoading();
            try {
                // If status was never set, equals throws NullPointerException and control goes to
                // the catch below instead of binding adapters.
                if (status.equals(AppConstants.oneValue)) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewFriendsDetailsActivity.this);
                    // With reverse layout plus stack-from-end, the first range is drawn at the
                    // bottom and the list opens scrolled to that end.
                    linearLayoutManager.setReverseLayout(true);
                    linearLayoutManager.setStackFromEnd(true);
                    bottomSheetRecyclerView.setLayoutManager(linearLayoutManager);
                    // The adapter receives this activity as context.
                    playersAdapter = new MatchRangeAdapter(matchRanges, NewFriendsDetailsActivity.this);
                    bottomSheetRecyclerView.setAdapter(playersAdapter);
                    playersAdapter.notifyDataSetChanged();


                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(NewFriendsDetailsActivity.this);
                    linearLayoutManager1.setStackFromEnd(true);
                    linearLayoutManager1.setReverseLayout(true);
                    matchesRecyclerView.setLayoutManager(linearLayoutManager1);
                    matchesAdapter = new MasterLeagueMatchesAdapter(matchGroups, NewFriendsDetailsActivity.this);
                    matchesRecyclerView.setAdapter(matchesAdapter);
                    matchesAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A 401 response code leads to the login redirect dialog; any other failure shows
                // the exception's own message in a popup.
                if (responseCode == 401) {
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, NewFriendsDetailsActivity.this);
                }
                else {
                    utils.showMessagePopup(getResources().getString(R.string.app_name), e.getMessage(), NewFriendsDetailsActivity.this);
                }
            }
        }
    }

    /**
     * Inflates the match details layout and wraps it in a themed AlertDialog whose OK button
     * cancels it. The given alerts are then listed in a vertical RecyclerView. The dialog is
     * stored in the alertDialog field, and the OK listener cancels whatever that field holds when
     * clicked.
     */
    public void showMatchesAlert(String title, List<MatchAlert> matchAlerts, Context c) {

        AlertDialog.Builder alertDialogBuilder;

        final View popupView = ((LayoutInflater) c.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.matches_details_alert_layout, null);


        TextView mTitle = (TextView) popupView.findViewById(R.id.tv_AlertTitle);
        RecyclerView mAlertRecyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView_AlertMatches);
        TextView okButton = (TextView) popupView.findViewById(R.id.btn_AlertOk);

        alertDialogBuilder = new AlertDialog.Builder(c, R.style.CustomDialogTheme1);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setView(popupView);

        mTitle.setText(title);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(c);
        mAlertRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built over the list passed in, which for taps is the child list stored
        // inside a matchGroups entry.
        alertAdapter = new MatchesAlertAdapter(matchAlerts);
        mAlertRecyclerView.setAdapter(alertAdapter);
        alertAdapter.notifyDataSetChanged();
        alertDialog.show();

    }

    @Override
    public void onMasterMatchClick(int position) {
        // Opens the dialog only when the tapped match has at least one point entry. The title
        // joins the label with the match number, e.g. "Match No: 12".
        if(matchGroups.get(position).getAlerts().size() != 0) {
            showMatchesAlert("Match No: " + matchGroups.get(position).getMatchNo(), matchGroups.get(position).getAlerts(), this);
        }
    }
}

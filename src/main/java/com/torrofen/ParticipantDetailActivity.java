/*
 * Shows the players who joined one contest, taken from ContestActivity.arr_ParticipantContestList
 * at the index passed in the launching intent, and lets the user open another player's entry.
 * onCreate binds the views, fills the list through ParticipantDetailAdapter and adds a footer. A
 * row tap then copies the chosen player into static fields and starts one of two background tasks,
 * chosen by the contest's featured and active flags. FetchParticipantTeamTask posts the player id
 * and match number, parses one ContestDetails into the static participantTeamList and opens
 * ParticipantTeamDetailActivity. FetchWarZoneDetailTask posts the current user and the tapped
 * player, builds a Team with its missile groups in static fields, and opens
 * WarZoneLeaderBoardDetailActivity or shows an alert. Taps on the current user's own row do
 * nothing.
 */
package com.torrofen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.Warzone.WarZoneLeaderBoardDetailActivity;
import com.torrofen.Warzone.WarZoneTeamAttackActivity;
import com.torrofen.adapters.ParticipantDetailAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.Missile;
import com.torrofen.model.MissileGroup;
import com.torrofen.model.Team;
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

/**
 Purpose : This file is used to show the list of participant which user has joined for a match.
 */

public class ParticipantDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag for the Log.e calls in this activity and its tasks, except the missile-size log in the
     * war zone task, which uses its own tag.
     */
    String logTag = "ParticipantDetailActivity";

    //Object to create custom dialog
    CommonHelper dialogHelper = new CommonHelper();
    ListView participantList;
    TextView contestTypeText;
    /**
     * Not bound in bindViews, because this view lives in the footer layout. It is only assigned in
     * onCreate when the contest is featured and stays null otherwise.
     */
    TextView secretCodeText;
    Button shareButton;
    /**
     * These public static fields are rewritten on each row tap before a task starts. Both tasks
     * read matchNo and participantId to build their request bodies.
     */
    public static String matchNo;
    public static String participantName;
    public static String participantId;
    public static String matchTitle;
    public static int contestIndex;
    //Variable to hold data from JSON
    int selectedIndex, httpStatus;
    /**
     * A fresh ContestDetails is built for each successful team fetch, so the entry added to
     * participantTeamList is never an object left over from an earlier fetch.
     */
    ContestDetails participantTeam;
    /**
     * Holds the last missile parsed by the war zone task. Each missile gets its own object before
     * it is added to missileList.
     */
    public static Missile currentMissile;
    /**
     * Replaced only when the war zone response carries the success return code, and otherwise
     * keeps its earlier value. onPostExecute reads it only on that success path.
     */
    public static Team warZoneDetail;
    MissileGroup missileGroup;
    /**
     * Shared by doInBackground and onPostExecute of both tasks. Each doInBackground resets
     * responseStatus to null, but responseMessage is only overwritten when a body is parsed.
     */
    String responseStatus, responseMessage, responseBody;
    /**
     * Recreated empty on each onCreate. FetchParticipantTeamTask clears it on every parsed
     * response and adds at most one entry.
     */
    public static ArrayList<ContestDetails> participantTeamList;
    /**
     * Scratch list that the war zone parser clears and refills for each missile group.
     */
    public static ArrayList<Missile> missileList;

    ParticipantDetailAdapter participantAdapter;

    /**
     * Must run after setContentView, since findViewById searches the layout that was just set.
     * This activity becomes the share button's click listener, so taps arrive in onClick below.
     */
    private void bindViews() {
        participantList = (ListView) findViewById(R.id.lv_ParticipantDetail);
        contestTypeText = (TextView) findViewById(R.id.txt_ParticipantContestType);
        shareButton = (Button) findViewById(R.id.btn_ContestShareCode);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The share button is the only view registered with this listener.
        if (view.getId() == R.id.btn_ContestShareCode) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The secret code is read from the contest list at contestIndex when the button is
            // tapped, not when the screen opened.
            String body = "Play My T20 with me and win CASH prizes.\n\nJoin me in \"Private Contest\" using contest secret code: "
                    + ContestActivity.arr_ParticipantContestList.get(contestIndex).getSecretCode() + "\n\nGet it now from following link," +
                    "\nhttps://download.example\n\nSee you there.!!!";
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            // createChooser wraps the send intent so the system shows its app picker titled
            // "Share" rather than opening a default app.
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_detail);
        bindViews();
        //Initiating the list
        participantTeamList = new ArrayList<>();
        ArrayList<Missile> participantTeamPlayerList = new ArrayList<>();
        //Inflating the footer view
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_contestdetail, null);
        // Recreated empty on each onCreate. FetchWarZoneDetailTask clears and reuses this same
        // list.
        missileList = new ArrayList<>();
        // The adapter, labels and footer are set up only while
        // WarZoneTeamAttackActivity.isInitialLoad is false. When it is true, the list gets no
        // adapter, but the item click listener below is still attached.
        if (!WarZoneTeamAttackActivity.isInitialLoad) {
            WarZoneTeamAttackActivity.isInitialLoad = false;
            // contestIndex is static and indexes ContestActivity.arr_ParticipantContestList. The share button
            // and the item click handler both read it later, so it must be set before either can
            // run.
            contestIndex = getIntent().getExtras().getInt(AppConstants.positionKey);
                // getPlayers() of the chosen contest feeds both this log and the adapter. Row
                // positions therefore match indexes into that same list, which the item click
                // handler relies on.
                Log.e(logTag, "arr_JoinContestList:--" + ContestActivity.arr_ParticipantContestList.get(contestIndex).getPlayers().size());
                participantAdapter = new ParticipantDetailAdapter(this, ContestActivity.arr_ParticipantContestList.get(contestIndex).getPlayers());
                participantList.setAdapter(participantAdapter);
                // A featured contest shows the share button, and isActive picks the label: true
                // gives "Normal Points", false gives "War Points". A non-featured contest always
                // shows "Normal Points" and leaves the share button as the layout declares it.
                if (ContestActivity.arr_ParticipantContestList.get(contestIndex).isFeatured()) {
                    shareButton.setVisibility(View.VISIBLE);
                    if (ContestActivity.arr_ParticipantContestList.get(contestIndex).isActive())
                        contestTypeText.setText("Contest Type: Normal Points");
                    else
                        contestTypeText.setText("Contest Type: War Points");
                    // Looked up inside the inflated footer view, because the footer is not yet
                    // part of the list when this runs.
                    secretCodeText = (TextView) footerView.findViewById(R.id.txt_ParticipantSecretCode);
                    secretCodeText.setText("Secret Code: " + ContestActivity.arr_ParticipantContestList.get(contestIndex).getSecretCode());
                } else
                    contestTypeText.setText("Contest Type: Normal Points");
                // The footer is added as not selectable, so taps on it never reach onItemClick.
                // Every position the handler receives is therefore a player row.
                participantList.addFooterView(footerView, null, false);
        }

        // Each tap copies the position and player data into fields before a task starts, because
        // the task's background thread reads those fields instead of taking arguments.
        participantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Taken from ContestActivity at tap time, so a request always uses that activity's
                // current match number.
                matchNo = ContestActivity.matchNo;
                participantId = ContestActivity.arr_ParticipantContestList.get(contestIndex).getPlayers().get(position).getUserId();
                participantName = ContestActivity.arr_ParticipantContestList.get(contestIndex).getPlayers().get(position).getUserName();
                // Built from the session team names, for example teams "A" and "B" give "A V/S B".
                matchTitle = UserSession.teamAName + " V/S " + UserSession.teamBName;
                // Featured and active opens the team fetch, featured and not active opens the war
                // zone fetch, and not featured opens the team fetch. In every branch the user's
                // own row is ignored, and without a network an alert is shown instead.
                if (ContestActivity.arr_ParticipantContestList.get(contestIndex).isFeatured()) {
                    if (ContestActivity.arr_ParticipantContestList.get(contestIndex).isActive()) {
                        if (!participantId.equals(UserSession.userId)) {
                            if (NetworkUtils.isNetworkAvailable(ParticipantDetailActivity.this)) {
                                // A new task object is created per tap because an AsyncTask
                                // instance can only be executed once.
                                new FetchParticipantTeamTask().execute();
                            } else {
                                dialogHelper.showAlert(getResources().getString(R.string.app_name),
                                        getResources().getString(R.string.NetworkNotAvailable), ParticipantDetailActivity.this);
                            }
                        }
                    } else {
                        if (!participantId.equals(UserSession.userId)) {
                            if (NetworkUtils.isNetworkAvailable(ParticipantDetailActivity.this)) {
                                new FetchWarZoneDetailTask().execute();

                            } else {
                                dialogHelper.showAlert(getResources().getString(R.string.app_name),
                                        getResources().getString(R.string.NetworkNotAvailable), ParticipantDetailActivity.this);
                            }
                        }
                    }
                } else {
                    if (!participantId.equals(UserSession.userId)) {
                        if (NetworkUtils.isNetworkAvailable(ParticipantDetailActivity.this)) {
                            new FetchParticipantTeamTask().execute();
                        } else {
                            dialogHelper.showAlert(getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.NetworkNotAvailable), ParticipantDetailActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the tapped player's team for this match. onPreExecute shows a loading dialog on the
     * UI thread, doInBackground posts the form and parses the reply into participantTeamList, and
     * onPostExecute dismisses the dialog and either opens the detail screen or shows an alert.
     */
    private class FetchParticipantTeamTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //Creating an object for HttpRequestHelper class
            HttpRequestHelper requestHelper = new HttpRequestHelper(ParticipantDetailActivity.this);
            // The form carries the tapped player's user id and the match number, read from the
            // static fields set by the click handler.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.teamDetailUserIdKey, participantId);
            hashMap.put(AppConstants.teamDetailMatchNoKey, matchNo);
            Log.e(logTag, "Hashmap-->> " + hashMap);
            // Cleared so that onPostExecute cannot act on the status of an earlier request when
            // this one fails before any parsing.
            responseStatus = null;
            try {
                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl +
                        AppConstants.teamDetailByMatchUrl, hashMap);
                // Logs the connection object itself, not the reply body, which is logged after it
                // is read.
                Log.e(logTag, "JSON " + urlConnection);
                //Reading the status code of response
                httpStatus = urlConnection.getResponseCode();
                //Reading the response
                responseBody = requestHelper.readResponse();
                // The connection comes from the static postForm, while the body is read through
                // the requestHelper instance created above.
                Log.e(logTag, "JSON Response-->" + responseBody);
                // An empty or null body skips parsing entirely, so status stays null and the
                // message keeps its earlier value.
                if (responseBody != null && responseBody.length() > 0) {
                    //Parsing the JSON
                    JSONObject jsonResponse = new JSONObject(responseBody);
                    //Reading the return code
                    responseStatus = jsonResponse.getString(AppConstants.returnCodeKey);
                    // getString throws JSONException when a key is missing, which lands in the
                    // catch below and nulls responseStatus.
                    responseMessage = jsonResponse.getString(AppConstants.descriptionKey);
                    // Cleared for any parsed reply, so a failure return code leaves the list empty
                    // instead of holding the previous participant's team.
                    participantTeamList.clear();
                    /** Successful execution of api and data is available */
                    if (responseStatus.equals(AppConstants.oneValue)) {
                        // Any missing key among the getString calls below aborts the parse before
                        // the add, so the list stays empty and the catch nulls the status.
                        participantTeam = new ContestDetails();

                        //Reading the data object
                        JSONObject jsonObject = jsonResponse.getJSONObject(AppConstants.dataKey);
                        participantTeam.setTeamAName(jsonObject.getString(AppConstants.teamDetailTeamANameKey));
                        participantTeam.setTeamBName(jsonObject.getString(AppConstants.teamDetailTeamBNameKey));
                        participantTeam.setPoints(jsonObject.getString(AppConstants.teamDetailPointsKey));
                        participantTeam.setPlayer1(jsonObject.getString(AppConstants.teamDetailPlayer1Key));
                        participantTeam.setPlayer1Points(jsonObject.getString(AppConstants.teamDetailPlayer1PointsKey));
                        participantTeam.setPlayer2(jsonObject.getString(AppConstants.teamDetailPlayer2Key));
                        participantTeam.setPlayer2Points(jsonObject.getString(AppConstants.player2PointsKey));
                        participantTeam.setPlayer3(jsonObject.getString(AppConstants.teamDetailPlayer3Key));
                        participantTeam.setPlayer3Points(jsonObject.getString(AppConstants.player3PointsKey));
                        participantTeam.setTossWinnerWillSelect(jsonObject.getString(AppConstants.teamDetailTossWinnerWillSelectKey));
                        participantTeam.setTossPoints(jsonObject.getString(AppConstants.tossPointsKey));
                        participantTeam.setActualTossWinnerTeamSelect(jsonObject.getString(AppConstants.teamDetailActualTossWinnerTeamSelectKey));
                        participantTeam.setMatchWinner(jsonObject.getString(AppConstants.matchWinnerKey));
                        participantTeam.setMatchWinnerPoints(jsonObject.getString(AppConstants.teamDetailMatchWinnerPointsKey));
                        participantTeam.setActualTeamWin(jsonObject.getString(AppConstants.actualTeamWinKey));
                        participantTeam.setPredictedScore(jsonObject.getString(AppConstants.predictedScoreKey));
                        participantTeam.setPredictedPoint(jsonObject.getString(AppConstants.predictedPointKey));
                        participantTeam.setActualScore(jsonObject.getString(AppConstants.teamDetailActualScoreKey));
                        participantTeam.setManOfTheMatch(jsonObject.getString(AppConstants.manOfTheMatchKey));
                        participantTeam.setManOfTheMatchPoints(jsonObject.getString(AppConstants.teamDetailManOfTheMatchPointsKey));
                        participantTeam.setActualManOfTheMatch(jsonObject.getString(AppConstants.actualManOfTheMatchKey));
                        // After a successful parse the list holds exactly one team.
                        participantTeamList.add(participantTeam);
                    }
                }
            } catch (IOException e) {
                // IOException can only come from the connection and reading calls, which all run
                // before responseStatus is set, so the status stays null. onPostExecute then
                // throws on equals, and its catch picks the message from httpStatus.
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":--" + e.getMessage());
                // Needed because the exception may come after responseStatus was already set to
                // the success code. Without this line a missing data field would still open the
                // detail screen with an empty list.
                responseStatus = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first, so the loading dialog closes on every path, including the catch
            // below.
            dialogHelper.dismissLoading();
            try {
                // A null status throws here and falls into the catch block, which is how network
                // and parse failures reach an alert.
                if (responseStatus.equals(AppConstants.oneValue)) {
                    Intent detailIntent = new Intent(ParticipantDetailActivity.this, ParticipantTeamDetailActivity.class);
                    // The tapped row position goes along under positionKey, with isFromPlayedKey
                    // set to false.
                    detailIntent.putExtra(AppConstants.positionKey, selectedIndex);
                    detailIntent.putExtra(AppConstants.isFromPlayedKey, false);
                    startActivity(detailIntent);
                } else {
                    // For a parsed reply with a non-success return code, the server's description
                    // text is shown.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), responseMessage, ParticipantDetailActivity.this);
                }
            } catch (Exception e) {
                // HTTP 401 shows the login redirect dialog. Any other failure, such as a network
                // error, bad JSON or another status, shows the generic message.
                if (httpStatus == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name),
                            AppConstants.unauthorizedMessage, ParticipantDetailActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),
                            AppConstants.somethingWentWrongMessage, ParticipantDetailActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog stays up for the whole
            // request.
            dialogHelper.showLoadingDialog(ParticipantDetailActivity.this);
        }
    }

    /**
     * Fetches the tapped player's war zone team and the missiles available against it. The parsed
     * Team goes into the static warZoneDetail, and the missile groups go into
     * WarZoneTeamAttackActivity.missileGroups. onPostExecute then picks an alert or the
     * leaderboard screen from the result.
     */
    private class FetchWarZoneDetailTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //Creating an object for HttpRequestHelper class
            HttpRequestHelper requestHelper = new HttpRequestHelper(ParticipantDetailActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            // The war zone request sends both the current user as attacker and the tapped
            // participant as the requested user, with the contest's match number.
            hashMap.put(AppConstants.attackUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.requestedUserIdKey, participantId);
            hashMap.put(AppConstants.attackMatchNoKey, matchNo);
            Log.e(logTag, "Hashmap-->> " + hashMap);
            // Reset for the same reason as in the team task, so a failed request cannot reuse an
            // earlier success.
            responseStatus = null;
            try {
                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl +
                        AppConstants.attackingUserTeamUrl, hashMap);
                // Unlike the team task, the body is read only when the status is 200. For example,
                // a 401 leaves responseStatus null, so onPostExecute ends in its catch and shows
                // the login redirect, while a 500 shows the generic message.
                Log.e(logTag, "JSON " + urlConnection);
                //Reading the status code of response
                httpStatus = urlConnection.getResponseCode();
                //Reading if request is successfully executed
                if (urlConnection.getResponseCode() == 200) {
                    //Reading the response
                    responseBody = requestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);
                    // An empty or null body skips parsing, so the status stays null and
                    // onPostExecute goes to its catch block.
                    if (responseBody != null && responseBody.length() > 0) {
                        //Parsing the JSON
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        //Reading the return code
                        responseStatus = jsonResponse.getString(AppConstants.returnCodeKey);
                        // Kept even when the return code is not the success value, because
                        // onPostExecute shows it in that case.
                        responseMessage = jsonResponse.getString(AppConstants.descriptionKey);
                        /** Successful execution of api and data is available */
                        if (responseStatus.equals(AppConstants.oneValue)) {
                            //Reading the data object
                            JSONObject jsonObject = jsonResponse.getJSONObject(AppConstants.dataKey);
                            // A new Team for each success. The attack flags below are stored as
                            // the strings received, without conversion.
                            warZoneDetail = new Team();
                            warZoneDetail.setPlayer1Name(jsonObject.getString(AppConstants.player1NameKey));
                            warZoneDetail.setPlayer2Name(jsonObject.getString(AppConstants.player2NameKey));
                            warZoneDetail.setPlayer3Name(jsonObject.getString(AppConstants.player3NameKey));
                            warZoneDetail.setManOfTheMatch(jsonObject.getString(AppConstants.attackManOfTheMatchKey));
                            warZoneDetail.setTossWinnerWillOpt(jsonObject.getString(AppConstants.tossWinnerWillOptKey));
                            warZoneDetail.setMatchWinnerTeam(jsonObject.getString(AppConstants.matchWinnerTeamKey));
                            warZoneDetail.setPredictedScore(jsonObject.getString(AppConstants.attackPredictedScoreKey));
                            warZoneDetail.setIsPlayer1Attacked(jsonObject.getString(AppConstants.isPlayer1AttackedKey));
                            warZoneDetail.setIsPlayer2Attacked(jsonObject.getString(AppConstants.isPlayer2AttackedKey));
                            warZoneDetail.setIsPlayer3Attacked(jsonObject.getString(AppConstants.isPlayer3AttackedKey));
                            warZoneDetail.setIsManOfTheMatchAttacked(jsonObject.getString(AppConstants.isManOfTheMatchAttackedKey));
                            warZoneDetail.setIsTossWinnerWillOptAttacked(jsonObject.getString(AppConstants.isTossWinnerWillOptAttackedKey));
                            warZoneDetail.setIsMatchWinnerAttacked(jsonObject.getString(AppConstants.isMatchWinnerAttackedKey));
                            warZoneDetail.setIsPredictedPointsAttacked(jsonObject.getString(AppConstants.isPridictedPointsAttackedKey));
                            warZoneDetail.setIsOverAllAttacked(jsonObject.getString(AppConstants.isOverAllAttackedKey));
                            warZoneDetail.setIsPlayer1AttackedByCurrentUser(jsonObject.getString(AppConstants.isPlayer1AttackedByCurrentUserKey));
                            warZoneDetail.setIsPlayer2AttackedByCurrentUser(jsonObject.getString(AppConstants.isPlayer2AttackedByCurrentUserKey));
                            warZoneDetail.setIsPlayer3AttackedByCurrentUser(jsonObject.getString(AppConstants.isPlayer3AttackedByCurrentUserKey));
                            warZoneDetail.setIsManOfTheMatchAttackedByCurrentUser(jsonObject.getString(AppConstants.isManOfTheMatchAttackedByCurrentUserKey));
                            warZoneDetail.setIsTossWinnerWillOptAttackedByCurrentUser(jsonObject.getString(AppConstants.isTossWinnerWillOptAttackedByCurrentUserKey));
                            warZoneDetail.setIsMatchWinnerAttackedByCurrentUser(jsonObject.getString(AppConstants.isMatchWinnerAttackedByCurrentUserKey));
                            warZoneDetail.setIsPredictedPointsAttackedByCurrentUser(jsonObject.getString(AppConstants.isPridictedPointsAttackedByCurrentUserKey));
                            warZoneDetail.setIsOverAllAttackedByCurrentUser(jsonObject.getString(AppConstants.isOverAllAttackedByCurrentUserKey));
                            warZoneDetail.setIsTeamCreated(jsonObject.getString(AppConstants.isTeamCreatedKey));
                            // getJSONArray throws when the key is absent, which aborts the parse
                            // and routes to the JSONException catch.
                            JSONArray groupArray = jsonObject.getJSONArray(AppConstants.availableMissileKey);
                            // Replaced with a new list on each success, so groups from an earlier
                            // fetch are not appended to.
                            WarZoneTeamAttackActivity.missileGroups = new ArrayList<>();
                            //Looping through the missile groups
                            for (int j = 0; j < groupArray.length(); j++) {
                                // missileList is reused across groups, so it must be emptied before
                                // each group's missiles are added. After the loop it holds only
                                // the last group's missiles, which is the size logged in
                                // onPostExecute.
                                missileList.clear();
                                // A new MissileGroup per array entry. The missileGroup field ends
                                // up holding only the last group.
                                missileGroup = new MissileGroup();
                                JSONObject groupObject = groupArray.getJSONObject(j);
                                missileGroup.setMissileFor(groupObject.getString(AppConstants.missileForKey));
                                JSONArray missileArray = groupObject.getJSONArray(AppConstants.attackNameListKey);
                                for (int k = 0; k < missileArray.length(); k++) {
                                    // A fresh object per entry, so every element of missileList is
                                    // a distinct Missile.
                                    currentMissile = new Missile();
                                    JSONObject missileObject = missileArray.getJSONObject(k);
                                    currentMissile.setMissileId(missileObject.getString(AppConstants.missileIdKey));
                                    currentMissile.setMissileName(missileObject.getString(AppConstants.missileNameTypoKey));
                                    currentMissile.setPower(missileObject.getString(AppConstants.powerKey));
                                    currentMissile.setShield(missileObject.getString(AppConstants.missileShieldKey));
                                    currentMissile.setRuby(missileObject.getString(AppConstants.missileRubyKey));
                                    currentMissile.setImage(missileObject.getString(AppConstants.imageKey));
                                    currentMissile.setDescription(missileObject.getString(AppConstants.missileDescriptionKey));
                                    missileList.add(currentMissile);
                                }
                                // The copy is needed because missileList is cleared and refilled
                                // for each group. Without it every group would share one list, and
                                // after three groups all three would hold only the third group's
                                // missiles.
                                missileGroup.setMissiles(new ArrayList<>(missileList));
                                // Groups are added in the order of the JSON array.
                                WarZoneTeamAttackActivity.missileGroups.add(missileGroup);
                            }
                            // The Team gets its own list holding the same group objects. For
                            // example, with three groups both lists hold the same three
                            // MissileGroup instances, but later adding to or clearing
                            // missileGroups does not change the Team's list.
                            warZoneDetail.setMissileGroups(new ArrayList<>(WarZoneTeamAttackActivity.missileGroups));
                        }
                    }
                }
            } catch (IOException e) {
                // As in the team task, an IOException happens before responseStatus is set, so it
                // stays null and onPostExecute routes by httpStatus.
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag, ":---" + e.getMessage());
                // Clears a success status that may already have been read before the failing
                // field, so a partly filled warZoneDetail is never used.
                responseStatus = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialogHelper.dismissLoading();
            Log.e("Size1", "War:-" + missileList.size());
            try {
                // The order of checks matters here. A max-damage result shows its alert even when
                // a team exists, and only then does isTeamCreated choose between the leaderboard
                // screen and the no-team alert.
                if (responseStatus.equals(AppConstants.oneValue)) {
                    if (warZoneDetail.isMaxDamageReached()) {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.maximumDamageMessage, ParticipantDetailActivity.this);
                    } else if (warZoneDetail.isTeamCreated()) {
                        Intent startIntent = new Intent(ParticipantDetailActivity.this, WarZoneLeaderBoardDetailActivity.class);
                        // This extra is keyed by a string literal rather than an AppConstants key,
                        // so the receiving screen must use the same literal.
                        startIntent.putExtra("isFromContest", true);
                        startActivity(startIntent);
                    } else {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.noTeamYetMessage, ParticipantDetailActivity.this);
                    }
                } else {
                    // A parsed reply whose return code is not the success value shows the server's
                    // description.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), responseMessage, ParticipantDetailActivity.this);
                }
            } catch (Exception e) {
                // As in the team task, 401 shows the login redirect and any other failure shows
                // the generic message.
                if (httpStatus == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name),
                            AppConstants.unauthorizedMessage, ParticipantDetailActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),
                            AppConstants.somethingWentWrongMessage, ParticipantDetailActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background request starts, and dismissed at the
            // start of onPostExecute.
            dialogHelper.showLoadingDialog(ParticipantDetailActivity.this);
        }
    }
}

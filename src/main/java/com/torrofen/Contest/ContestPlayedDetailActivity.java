/*
 * Shows the rounds of one played contest in a list that is kept fully expanded, and when a
 * participant entry is tapped, fetches that participant's team detail for the match and opens a
 * completed-match fragment over the list. onCreate takes a position from the intent extras to pick
 * a match from ContestPlayedActivity.playedMatches. The child-click handler records the chosen
 * entry and match number, then starts FetchContestDetailTask. The task posts those two values,
 * parses the reply into contestDetails and into public static fields, and onPostExecute then shows
 * the fragment, the server's message, or an error dialog.
 */
package com.torrofen.Contest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrofen.Contest.adapter.ContestPlayedDetailAdapter;
import com.torrofen.ParticipantDetailActivity;
import com.torrofen.RegularLeague.fragments.CompletedMatchFragment;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContestPlayedDetailActivity extends AppCompatActivity {
    String participantId;
    ExpandableListView contestListView;
    int contestIndex;
    int groupPosition;
    int childPosition;
    ContestDetails contestDetail;
    /**
     * Static list recreated in initViews and cleared at the start of each parse of a non-empty
     * reply, so after a successful fetch it holds exactly one ContestDetails.
     */
    public static ArrayList<ContestDetails> contestDetails;


    /**
     * These public static strings are written only by FetchContestDetailTask when the reply's
     * return code equals AppConstants.oneValue, and each fetch overwrites them; after a failed
     * fetch they keep the previous participant's values. participantTeamName is the exception,
     * because the child click sets it before the request is sent.
     */
    public static String participantTeamName;
    public static String player1Name;
    public static String player2Name;
    public static String player3Name;
    public static String player2Points;
    public static String player2WarPoints;
    public static String player1WarPoints;
    public static String player1Points;
    public static String player3WarPoints;
    public static String player3Points;
    public static String predictedScore;
    public static String tossChoice;
    public static String matchWinner;
    public static String manOfTheMatch;
    public static String player1Logo;
    public static String player2Logo;
    public static String player3Logo;
    public static String availableShield;
    public static String predictedPoints;
    public static String tossPoints;
    public static String actualTossChoice;
    public static String matchWinnerWarPoints;
    public static String predictedWarPoints;
    public static String manOfTheMatchWarPoints;
    public static String actualMatchWinner;
    public static String actualScore;
    public static String actualManOfTheMatch;
    public static String tossWarPoints;
    public static String manOfTheMatchPoints;
    public static String matchWinnerPoints;
    public static String totalWarPoints;
    public static String points;
    public static String matchNo;

    TextView homeUserNameView;
    /**
     * Stored before the 200 check so onPostExecute can tell an HTTP 401 apart from other failures;
     * it keeps the previous run's value if postForm throws before a new code is read.
     */
    int responseCode;
    CommonHelper dialogHelper = new CommonHelper();
    String tag = ContestPlayedDetailActivity.class.getSimpleName();
    String response;
    /**
     * status is reset to null at the start of each fetch, but message is not reset, so it may
     * still hold the text of an earlier reply.
     */
    String status;
    String message;
    ContestPlayedDetailAdapter adapter;

    /**
     * Called from onCreate after setContentView, since findViewById needs the inflated layout; it
     * also replaces the shared static contestDetails list with a new empty one.
     */
    private void initViews() {
        contestDetails = new ArrayList<>();
        contestListView = findViewById(R.id.edlv_ContestPlayed);
        homeUserNameView = findViewById(R.id.txt_ContestHomeUName);

    }

    /**
     * Uses add rather than replace, so the fragment is layered on top of whatever
     * ll_contestPlayedActivity already shows, and the back-stack entry lets Back pop it to reveal
     * the list again. commitAllowingStateLoss lets the commit run from onPostExecute even after
     * the activity state has been saved, at the cost of the transaction possibly not being
     * restored.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_contestPlayedActivity, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_played_detail);

        initViews();
        CompletedMatchFragment fragment = new CompletedMatchFragment();

        // The index selects the match in ContestPlayedActivity.playedMatches, which both the
        // adapter and the click handlers read; an index outside that list makes get throw here.
        contestIndex = getIntent().getExtras().getInt(AppConstants.positionKey);
        Log.e(tag, "getArr_ContestPlayedList:---" + ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().size());


        // The click handlers index this same rounds list by groupPosition and each round's entries
        // by childPosition, so the adapter's ordering must match the list's ordering.
        adapter = new ContestPlayedDetailAdapter(this, ContestPlayedActivity.playedMatches.get(contestIndex).getRounds());
        // Setting list adapter
        contestListView.setAdapter(adapter);

        // Expands every group once after the adapter is set; with four rounds, expandGroup runs
        // for positions 0 to 3, and the consuming group-click handler below keeps them open.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            contestListView.expandGroup(i);


        contestListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true; // This way the expander cannot be collapsed
            }
        });
        contestListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Saved on the activity because onPostExecute reads groupPosition later, when it
                // logs the round's active flag.
                ContestPlayedDetailActivity.this.groupPosition = groupPosition;
                Log.e(tag, "arr_ContestPlayedByUserList:---" + ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().get(groupPosition).getEntries().size());
                // A child position equal to the entry count is not an entry and is ignored
                if (childPosition != ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().get(groupPosition).getEntries().size()) {

                    // The match number goes into ParticipantDetailActivity's static field, which
                    // FetchContestDetailTask sends as the match parameter, so this assignment must
                    // come before execute.
                    ParticipantDetailActivity.matchNo = ContestPlayedActivity.playedMatches.get(contestIndex).getMatchNo();
                    ContestPlayedDetailActivity.this.childPosition = childPosition;
                    Log.e(tag, "Position:---" + ContestPlayedDetailActivity.this.childPosition);
                    Log.e(tag, "groupPosition:---" + groupPosition);
                    // For a round with three entries, child positions 0 to 2 reach this line and
                    // pick entries 0 to 2; doInBackground sends this id as the user id parameter.
                    participantId = ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().get(groupPosition).getEntries().get(childPosition).getId();

                    participantTeamName = ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().get(groupPosition).getEntries().get(childPosition).getName();


                    // Without a connection no task starts, and only the fields set above have
                    // changed; the alert uses the app name as its title.
                    if (NetworkUtils.isNetworkAvailable(ContestPlayedDetailActivity.this)) {
                        new FetchContestDetailTask().execute();
                    } else {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), ContestPlayedDetailActivity.this);
                    }
                }
                // Returning true marks every child click as handled, including the ignored extra
                // position.
                return true;

            }
        });
    }

    /**
     * Runs the request in doInBackground and passes results to onPostExecute only through the
     * activity's fields (status, message, responseCode) and the static fields. The two methods
     * must therefore agree on which of these fields are set in each outcome.
     */
    private class FetchContestDetailTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ContestPlayedDetailActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            // Both values come from the child click that started this task and are read here on
            // the background thread.
            hashMap.put(AppConstants.userIdUpperKey, participantId);
            hashMap.put(AppConstants.matchNoKey, ParticipantDetailActivity.matchNo);
            Log.e(tag, "Hashmap-->> " + hashMap);
            HttpURLConnection conn = null;
            status = null;
            try {
                conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.teamDetailByMatchUrl, hashMap);
                Log.e(tag, "JSON " + conn);
                // Recorded before the status check so that a non-200 reply, which leaves status
                // null, can still be reported as unauthorized by onPostExecute when the code is
                // 401.
                responseCode = conn.getResponseCode();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // The body is read only for HTTP 200; any other code skips parsing entirely.
                    response = httpRequestHelper.readResponse();

                    Log.e(tag, "JSON Response-->" + response);


                    // A null or empty body is skipped, so status stays null and message keeps
                    // whatever value it already had.
                    if (response != null && response.length() > 0) {
                        JSONObject jo = new JSONObject(response);
                        // getString throws JSONException when a key is absent, which jumps to the
                        // catch below. status then keeps whatever was read before the failing key,
                        // for example the return code if only the data object is missing.
                        status = jo.getString(AppConstants.returnCodeKey);
                        message = jo.getString(AppConstants.descriptionKey);
                        // Cleared for any non-empty reply, so a reply with another return code
                        // leaves the list empty rather than holding the previous participant's
                        // detail.
                        contestDetails.clear();
                        if (status.equals(AppConstants.oneValue)) {
                            contestDetail = new ContestDetails();
                            JSONObject jsonObject = jo.getJSONObject(AppConstants.dataKey);

                            contestDetail.setTeamAName(jsonObject.getString(AppConstants.teamANameKey));
                            contestDetail.setTeamBName(jsonObject.getString(AppConstants.teamBNameKey));
                            contestDetail.setPoints(jsonObject.getString(AppConstants.pointsKey));
                            contestDetail.setPlayer1(jsonObject.getString(AppConstants.player1Key));
                            contestDetail.setPlayer1Points(jsonObject.getString(AppConstants.player1PointsKey));
                            contestDetail.setPlayer2(jsonObject.getString(AppConstants.player2Key));
                            contestDetail.setPlayer2Points(jsonObject.getString(AppConstants.player2PointsKey));
                            contestDetail.setPlayer3(jsonObject.getString(AppConstants.player3Key));
                            contestDetail.setPlayer3Points(jsonObject.getString(AppConstants.player3PointsKey));
                            contestDetail.setTossWinnerWillSelect(jsonObject.getString(AppConstants.tossWinnerWillSelectKey));
                            contestDetail.setTossPoints(jsonObject.getString(AppConstants.tossPointsKey));
                            contestDetail.setActualTossWinnerTeamSelect(jsonObject.getString(AppConstants.actualTossWinnerTeamSelectKey));
                            contestDetail.setMatchWinner(jsonObject.getString(AppConstants.matchWinnerKey));
                            contestDetail.setMatchWinnerPoints(jsonObject.getString(AppConstants.matchWinnerPointsKey));
                            contestDetail.setActualTeamWin(jsonObject.getString(AppConstants.actualTeamWinKey));
                            contestDetail.setPredictedScore(jsonObject.getString(AppConstants.predictedScoreKey));
                            contestDetail.setPredictedPoint(jsonObject.getString(AppConstants.predictedPointKey));
                            contestDetail.setActualScore(jsonObject.getString(AppConstants.actualScoreKey));
                            contestDetail.setManOfTheMatch(jsonObject.getString(AppConstants.manOfTheMatchKey));
                            contestDetail.setManOfTheMatchPoints(jsonObject.getString(AppConstants.manOfTheMatchPointsKey));
                            contestDetail.setActualManOfTheMatch(jsonObject.getString(AppConstants.actualManOfTheMatchKey));
                            contestDetail.setPlayer1PointsForWar(jsonObject.getString(AppConstants.player1PointsForWarKey));
                            contestDetail.setPlayer2PointsForWar(jsonObject.getString(AppConstants.player2PointsForWarKey));
                            contestDetail.setPlayer3PointsForWar(jsonObject.getString(AppConstants.player3PointsForWarKey));
                            contestDetail.setTossPointsForWar(jsonObject.getString(AppConstants.tossPointsForWarKey));
                            contestDetail.setTotalPointsForWar(jsonObject.getString(AppConstants.totalPointsForWarKey));
                            contestDetail.setMatchWinnerPointsForWar(jsonObject.getString(AppConstants.matchWinnerPointsForWarKey));
                            contestDetail.setPredictedPointForWar(jsonObject.getString(AppConstants.predictedPointForWarKey));
                            contestDetail.setManOfTheMatchPointsForWar(jsonObject.getString(AppConstants.manOfTheMatchPointsForWarKey));
                            contestDetail.setPlayer1Logo(jsonObject.getString(AppConstants.player1LogoKey));
                            contestDetail.setPlayer2Logo(jsonObject.getString(AppConstants.player2LogoKey));
                            contestDetail.setPlayer3Logo(jsonObject.getString(AppConstants.player3LogoKey));
                            contestDetails.add(contestDetail);
                            // Several keys are read both here and into contestDetail.
                            player1Name = jsonObject.getString(AppConstants.player1Key);
                            player2Name = jsonObject.getString(AppConstants.player2Key);
                            player3Name = jsonObject.getString(AppConstants.player3Key);
                            player1Points = jsonObject.getString(AppConstants.player1PointsKey);
                            player2Points = jsonObject.getString(AppConstants.player2PointsKey);
                            player3Points = jsonObject.getString(AppConstants.player3PointsKey);
                            player1WarPoints = jsonObject.getString(AppConstants.player1PointsForWarKey);
                            player2WarPoints = jsonObject.getString(AppConstants.player2PointsForWarKey);
                            player3WarPoints = jsonObject.getString(AppConstants.player3PointsForWarKey);
                            player1Logo = jsonObject.getString(AppConstants.player1LogoKey);
                            player2Logo = jsonObject.getString(AppConstants.player2LogoKey);
                            player3Logo = jsonObject.getString(AppConstants.player3LogoKey);
                            tossChoice = jsonObject.getString(AppConstants.tossWinnerWillSelectKey);
                            matchWinner = jsonObject.getString(AppConstants.matchWinnerKey);
                            manOfTheMatch = jsonObject.getString(AppConstants.manOfTheMatchKey);
                            predictedScore = jsonObject.getString(AppConstants.predictedScoreKey);
                            // availableShield is read only into the static field; ContestDetails
                            // gets no shield value here.
                            availableShield = jsonObject.getString(AppConstants.availableShieldKey);

                            predictedPoints = jsonObject.getString(AppConstants.predictedPointKey);
                            tossPoints = jsonObject.getString(AppConstants.tossPointsKey);
                            actualTossChoice = jsonObject.getString(AppConstants.actualTossWinnerTeamSelectKey);
                            matchWinnerWarPoints = jsonObject.getString(AppConstants.matchWinnerPointsForWarKey);
                            predictedWarPoints = jsonObject.getString(AppConstants.predictedPointForWarKey);

                            manOfTheMatchWarPoints = jsonObject.getString(AppConstants.manOfTheMatchPointsForWarKey);
                            actualMatchWinner = jsonObject.getString(AppConstants.actualTeamWinKey);
                            actualScore = jsonObject.getString(AppConstants.actualScoreKey);
                            actualManOfTheMatch = jsonObject.getString(AppConstants.actualManOfTheMatchKey);
                            tossWarPoints = jsonObject.getString(AppConstants.tossPointsForWarKey);

                            manOfTheMatchPoints = jsonObject.getString(AppConstants.manOfTheMatchPointsKey);
                            matchWinnerPoints = jsonObject.getString(AppConstants.matchWinnerPointsKey);
                            totalWarPoints = jsonObject.getString(AppConstants.totalPointsForWarKey);
                            points = jsonObject.getString(AppConstants.pointsKey);
                            // Copies the match number that was sent, so all the static fields
                            // describe the same request.
                            matchNo = ParticipantDetailActivity.matchNo;
                        }
                    }
                }
            } catch (IOException ioException) {
                // Network and parse failures are only logged; doInBackground always returns null,
                // and onPostExecute works out the outcome from status and responseCode.
                Log.e(tag, ":---" + ioException.getMessage());
                ioException.printStackTrace();
            } catch (JSONException jsonException) {
                Log.e(tag, ":--" + jsonException.getMessage());
                jsonException.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts, and dismissed first thing in
            // onPostExecute whichever branch follows.
            dialogHelper.showLoadingDialog(ContestPlayedDetailActivity.this);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();
            try {
                // When status is still null, because of a non-200 code, an empty body or an
                // IOException before parsing, equals throws NullPointerException and control moves
                // to the catch below.
                if (status.equals(AppConstants.oneValue)) {


                    // Opened only for a return code equal to AppConstants.oneValue, after the
                    // static fields have been filled.
                    openFragment(CompletedMatchFragment.newInstance(true, false));
                    Log.e(tag, "NormalPoints:--" + ContestPlayedActivity.playedMatches.get(contestIndex).getRounds().get(groupPosition).isActive());
                }

                else {
                    // Any other return code shows the server's description from the reply as the
                    // alert text.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, ContestPlayedDetailActivity.this);

                }
            } catch (Exception ex) {


                // An HTTP 401 leads to the login redirect dialog; any other failure, including a
                // 200 reply with an empty body, gets the generic message.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, ContestPlayedDetailActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, ContestPlayedDetailActivity.this);
                }
            }

        }
    }
}

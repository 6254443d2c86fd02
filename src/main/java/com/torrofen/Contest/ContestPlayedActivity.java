/*
 * Fetches the matches the signed-in user has played, each with its contests and each contest's
 * participants, and lists those matches. onCreate creates the three shared lists and, if the
 * network is up, starts PlayedContestsTask. The task shows a loading dialog, posts the user id and
 * parses the JSON reply into the lists off the UI thread. Back on the UI thread it either sets the
 * adapter or shows an alert. Tapping a match that has at least one contest opens the detail
 * screen, which receives only the list position; playedMatches and participants are static, so
 * they can be reached without an instance of this activity.
 */
package com.torrofen.Contest;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.Contest.adapter.ContestPlayedByUserAdapter;
import com.torrofen.Contest.model.ContestSummary;
import com.torrofen.Contest.model.ContestTeam;
import com.torrofen.Contest.model.PlayedParticipant;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestPlayedActivity extends AppCompatActivity {
    /**
     * A scratch list refilled for each contest while parsing. Each contest stores its own copy, so
     * clearing this list for the next contest leaves earlier contests unchanged.
     */
    public static ArrayList<PlayedParticipant> participants;
    /**
     * Parsed matches in server order. Positions in this list are the positions handed to the
     * detail screen.
     */
    public static ArrayList<ContestSummary> playedMatches;
    ContestPlayedByUserAdapter matchAdapter;
    ListView matchList;

    TextView titleText;
    View toolbar;
    ImageView backButton;

    ContestSummary currentMatch;
    /**
     * A scratch list like participants, cleared for each match and then copied into that match.
     */
    ArrayList<ContestTeam> contests;
    ContestTeam currentContest;
    PlayedParticipant currentParticipant;
    CommonHelper uiHelper = new CommonHelper();
    String logTag = "ContestPlayedActivity";
    /**
     * responseCode keeps its default of 0 if the connection fails before a code is read, and the
     * error path in onPostExecute tests this value.
     */
    int responseCode;
    String responseMessage;
    /**
     * responseStatus stays null unless a non-empty body was parsed up to its return code, and
     * onPostExecute relies on that.
     */
    String responseStatus;
    String responseBody;

    private class PlayedContestsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uiHelper.showLoadingDialog(ContestPlayedActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper jsonParser = new HttpRequestHelper(ContestPlayedActivity.this);
                HashMap simpleHashMap = new HashMap<>();
                simpleHashMap.put(AppConstants.requestUserIdKey, UserSession.userId);
                Log.e(logTag, "Hashmap-->> " + simpleHashMap);
            try {
                // The form carries only the user id. A non-200 code skips parsing entirely, so
                // onPostExecute takes its error path.
                HttpURLConnection resp = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.allPlayedContestByUserUrl, simpleHashMap);
                Log.e(logTag, "JSON Login-->" + resp);
                responseCode = resp.getResponseCode();
                if (resp.getResponseCode() == 200) {
                    responseBody = jsonParser.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        responseStatus = jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonObject.getString(AppConstants.descriptionKey);
                        // Only a return code equal to oneValue is parsed. Any other code leaves
                        // playedMatches empty, and onPostExecute shows responseMessage.
                        if (responseStatus.equals(AppConstants.oneValue)) {
                            // Matches contain contests, which contain the participants
                            playedMatches.clear();
                            JSONArray arr_MatchList = jsonObject.getJSONArray(AppConstants.dataKey);
                            for (int j_match = 0; j_match < arr_MatchList.length(); j_match++) {
                                currentMatch = new ContestSummary();
                                JSONObject jsonMatch = arr_MatchList.getJSONObject(j_match);
                                currentMatch.setMatchNo(jsonMatch.getString(AppConstants.matchNoKey));
                                currentMatch.setTeamA(jsonMatch.getString(AppConstants.teamAKey));
                                currentMatch.setTeamB(jsonMatch.getString(AppConstants.teamBKey));
                                currentMatch.setTeamALogo(jsonMatch.getString(AppConstants.teamALogoKey));
                                currentMatch.setTeamBLogo(jsonMatch.getString(AppConstants.teamBLogoKey));
                                // Emptied for each match; the loop below fills it, and it is then
                                // copied into the match.
                                contests.clear();
                                JSONArray arr_ContestList = jsonMatch.getJSONArray(AppConstants.contestsKey);
                                for (int k_contest = 0; k_contest < arr_ContestList.length(); k_contest++) {
                                    currentContest = new ContestTeam();
                                    JSONObject jsonContest = arr_ContestList.getJSONObject(k_contest);
                                    currentContest.setContestId(jsonContest.getString(AppConstants.contestIdKey));
                                    currentContest.setContestName(jsonContest.getString(AppConstants.contestNameKey));
                                    currentContest.setWinningAmount(jsonContest.getString(AppConstants.victoryAmountKey));
                                    currentContest.setJoiningFee(jsonContest.getString(AppConstants.joiningFeeKey));
                                    currentContest.setActive(jsonContest.getString(AppConstants.calculateOnActualPointsKey));
                                    currentContest.setPrivate(jsonContest.getString(AppConstants.isPrivateKey));
                                    participants.clear();
                                    JSONArray arr_Participants = jsonContest.getJSONArray(AppConstants.participantsKey);
                                    for (int l_participant = 0; l_participant < arr_Participants.length(); l_participant++) {
                                        currentParticipant = new PlayedParticipant();
                                        JSONObject jsonParticipants = arr_Participants.getJSONObject(l_participant);
                                        currentParticipant.setUserId(jsonParticipants.getString(AppConstants.participantUserIdKey));
                                        currentParticipant.setTeamName(jsonParticipants.getString(AppConstants.teamNameKey));
                                        currentParticipant.setPoints(jsonParticipants.getString(AppConstants.pointsKey));
                                        participants.add(currentParticipant);
                                    }
                                    // This must be a copy. With two contests of 3 and then 5
                                    // participants, passing the shared list itself would leave
                                    // both contests pointing at the same 5 entries once the second
                                    // clear and refill ran.
                                    currentContest.setEntries(new ArrayList<>(participants));
                                    Log.e("TAG", "arr_ContestPlayedParticipantsList-->" + participants.size());
                                    contests.add(currentContest);
                                }
                                // Copied for the same reason as the participants list, since
                                // contests is cleared again for the next match.
                                currentMatch.setRounds(new ArrayList<>(contests));
                                playedMatches.add(currentMatch);
                            }
                        }
                    }
                    return null;
                } else {
                    return null;
                }
            } catch (IOException e) {
                // onPostExecute tells the user
                e.printStackTrace();
            } catch (JSONException e2) {
                // A JSON error after the return code was read leaves responseStatus set to
                // success. onPostExecute then still lists the matches added before the error.
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any branch, so it closes on success and on every
            // failure path.
            uiHelper.dismissLoading();
            try {
                // When responseStatus is null (I/O failure, non-200 code, empty body, or a JSON
                // error before the code was read), equals throws. The catch below then picks the
                // message from responseCode.
                if (responseStatus.equals(AppConstants.oneValue)) {
                    matchAdapter = new ContestPlayedByUserAdapter(ContestPlayedActivity.this, playedMatches);
                    matchList.setAdapter(matchAdapter);
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), responseMessage, ContestPlayedActivity.this);
                }
            } catch (Exception e) {
                // A 401 sends the user to log in with the session-expired message. Any other code,
                // including 0 when no connection was made, gets the generic alert.
                if (responseCode == 401) {
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, ContestPlayedActivity.this);
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, ContestPlayedActivity.this);
                }
            }
        }
    }

    private void initViews() {
        this.matchList = (ListView) findViewById(R.id.lv_UserContestHis);
        this.titleText = (TextView) findViewById(R.id.new_toolbar_title);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_played);
        initViews();
        // Push the toolbar below a tall status bar on pre-Android 9 devices
        if (this.uiHelper.getStatusBarHeight(this) > this.uiHelper.dpToPixels(24.0f) && Build.VERSION.SDK_INT < 28) {
            this.uiHelper.setViewMargins(this.toolbar, 0, 60, 0, 0);
        }
        this.titleText.setText("Select The Match");
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContestPlayedActivity.this.finish();
            }
        });

        // The lists are created before the task starts because the task clears and fills them in
        // place, and the click handler reads playedMatches.
        playedMatches = new ArrayList<>();
        contests = new ArrayList<>();
        participants = new ArrayList<>();
        // With no network only an alert is shown. No task runs and the list stays empty.
        if (NetworkUtils.isConnected(this)) {
            new PlayedContestsTask().execute();
        } else {
            this.uiHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }
        this.matchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // A match with no contests shows a popup instead of the detail screen. The
                // position can index playedMatches directly because the adapter was built on that
                // same list.
                if (ContestPlayedActivity.playedMatches.get(position).getRounds().size() != 0) {
                    Intent i = new Intent(ContestPlayedActivity.this, ContestPlayedDetailActivity.class);
                    i.putExtra(AppConstants.positionKey, position);
                    ContestPlayedActivity.this.startActivity(i);
                    return;
                }
                uiHelper.showMessagePopup(getResources().getString(R.string.app_name), "You have not played any paid contest for selected match.", ContestPlayedActivity.this);
            }
        });
    }
}

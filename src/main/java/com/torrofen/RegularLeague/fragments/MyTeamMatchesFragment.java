/*
 * Shows the user's completed matches from the shared NewMyTeamActivity.resultMatches list. Segment
 * buttons swap this screen for the live or upcoming screen, and a tapped match opens a detail
 * screen. Tapping a row copies that match's fields into public static selected fields before the
 * detail fragment is pushed onto the back stack. Building the view also copies the first series
 * match into MyTeamFragment's static live fields. The load-more button derives a match-number
 * range from matchCount and runs FetchMatchesTask, which posts the range to the past-matches
 * endpoint and appends parsed matches to the same shared list; on success it refreshes the adapter
 * and recomputes matchCount. onCreate seeds matchCount, onCreateView builds the views and
 * listeners, and onResume needs loadMoreButton from onCreateView to set its visibility.
 */
package com.torrofen.RegularLeague.fragments;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.adapters.MatchesAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestModel;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamMatchesFragment extends Fragment {

    /**
     * Segment buttons plus the load-more button; loadMoreButton is shown or hidden from matchCount
     * in onResume and onPostExecute, and starts FetchMatchesTask when clicked.
     */
    private Button upcomingButton, liveButton, completedButton, loadMoreButton;

    /**
     * Fields of the match last tapped in the list, copied in onMatchClick. Being public and
     * static, they are shared by every instance and stay set after this fragment is gone, so other
     * screens can read them without a reference to it.
     */
    public static String selectedPlayer1, selectedPlayer2, selectedPlayer3, selectedPlayer1Points,
            selectedPlayer2Points, selectedMatchNo, selectedPlayer3Points, selectedPlayer1PointsForWar, selectedPlayer2PointsForWar,
            selectedPlayer1Logo, selectedPlayer2Logo, selectedPlayer3Logo, selectedTossChoice, selectedMatchWinner,
            selectedManOfTheMatch, selectedPredictedScore,selectedPlayer3PointsForWar, selectedManOfTheMatchPoints, selectedMatchWinnerPoints , selectedTotalPointsForWar, selectedPredictedPointForWar,
            selectedTossPoints, selectedPoints, selectedMatchWinnerPointsForWar, selectedTossPointsForWar , selectedActualMotm , selectedActualWinningTeam ,
            selectedActualScore , selectedActualTossWinner , selectedManOfTheMatchPointsForWar , selectedSatelliteType , selectedMatchId , selectedAvailableShield, selectedPredictedPoint;

    /**
     * Public and static, so any class can read it, and a change made by one instance is seen by
     * all.
     */
    public static boolean isResumed = false;
    RecyclerView matchRecyclerView;
    MatchesAdapter matchAdapter;

    Context context;
    LinearLayout toolbarLayout;
    CommonHelper dialogHelper;

    /**
     * Written by FetchMatchesTask on its worker thread and read by its onPostExecute and by the
     * error alert; each value stays in place until the next parsed response overwrites it.
     */
    String responseStatus, responseMessage, responseJson;
    /**
     * Reassigned to a fresh ContestModel for each parsed match.
     */
    ContestModel matchModel;
    /**
     * Request range strings sent as the from and to match numbers; the load-more click sets them
     * before each FetchMatchesTask runs.
     */
    String fromIndex, toIndex;
    /**
     * Drives both the load-more range and the load-more visibility. onCreate seeds it from
     * NewMyTeamActivity.lastMatchId, then onResume and each successful fetch replace it with the
     * last listed match's id.
     */
    int matchCount;
    TextView noMatchesText;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public MyTeamMatchesFragment() {
        // Required empty public constructor
    }

    /**
     * Replaces whatever sits in the myteamcompletedlistfrag container with the given fragment and
     * records the transaction on the back stack, so pressing back pops it and restores the
     * previous content. getFragmentManager returns null when the fragment is not attached, so this
     * must be called while attached, as it is from a row click.
     */
    public void openFragmentWithBackStack(Fragment fragment) {
        FragmentTransaction manager = getFragmentManager().beginTransaction();
        manager.replace(R.id.myteamcompletedlistfrag, fragment);
        manager.setTransition(4097);
        manager.addToBackStack(null); // Add the transaction to the back stack
        // commit schedules the transaction to run later on the main thread rather than
        // immediately.
        manager.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is static, so every instance of this fragment shares it. onCreateView also sets it to
        // true, and onPause sets it back to false.
        isResumed = true;
        Log.e(TAG, "onResume: ");

        // The last loaded match decides whether more matches can be loaded
        for (int i = 0; i < NewMyTeamActivity.resultMatches.size(); i++) {
            // Integer.parseInt throws NumberFormatException if the match id is not a plain
            // integer. An empty list leaves matchCount as onCreate or the last fetch set it.
            matchCount = Integer.parseInt(NewMyTeamActivity.resultMatches.get(i).getMatchId());
        }
        // This needs loadMoreButton, which is only assigned in onCreateView, so this body must run after the
        // view is built. INVISIBLE keeps the button's space in the layout, unlike GONE.
        if (matchCount < 2) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        } else {
            loadMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the flag is static, pausing any instance clears it for all instances.
        isResumed = false;
        Log.e(TAG, "onPause: ");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // With matches already in the shared list, matchCount starts from lastMatchId, which must
        // parse as an integer or NumberFormatException is thrown; onResume then overwrites it from
        // the list itself.
        if (!NewMyTeamActivity.resultMatches.isEmpty()) {
            matchCount = Integer.parseInt(NewMyTeamActivity.lastMatchId);
        } else {
            // An empty list gives 0, which keeps the load-more button hidden and would make a
            // load-more request ask for match 1 to 1.
            matchCount = 0;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_team_completed_list, container, false);

        upcomingButton = (Button) view.findViewById(R.id.btn_segment_upcoming);
        liveButton = (Button) view.findViewById(R.id.btn_segment_live);
        completedButton = (Button) view.findViewById(R.id.btn_segment_completed);
        toolbarLayout = view.findViewById(R.id.toolbar);
        loadMoreButton = view.findViewById(R.id.btn_loadMore);
        noMatchesText = view.findViewById(R.id.tv_noPastMatches);

        dialogHelper = new CommonHelper();
        // Taken from container, so this needs a non-null parent; a fragment created without a
        // container view throws here.
        context = container.getContext();
        isResumed = true;

        // Only the first series match is copied into MyTeamFragment's static live fields, and only
        // when the series list is non-empty; with an empty list those fields keep whatever values
        // they already had.
        if (!NewMyTeamActivity.seriesMatches.isEmpty()) {
            MyTeamFragment.liveTeamAName =  NewMyTeamActivity.seriesMatches.get(0).getTeamAName();
            MyTeamFragment.liveTeamBName =  NewMyTeamActivity.seriesMatches.get(0).getTeamBName();
            MyTeamFragment.liveAvailableShield =  NewMyTeamActivity.seriesMatches.get(0).getAvailableShield();
            MyTeamFragment.liveMatchId =  NewMyTeamActivity.seriesMatches.get(0).getMatchId();
            MyTeamFragment.liveManOfTheMatch =  NewMyTeamActivity.seriesMatches.get(0).getManOfTheMatch();
            MyTeamFragment.liveMatchWinner =  NewMyTeamActivity.seriesMatches.get(0).getMatchWinner();
            MyTeamFragment.livePredictedScore =  NewMyTeamActivity.seriesMatches.get(0).getPredictedScore();
            MyTeamFragment.livePlayer1 =  NewMyTeamActivity.seriesMatches.get(0).getPlayer1();
            MyTeamFragment.livePlayer2 =  NewMyTeamActivity.seriesMatches.get(0).getPlayer2();
            MyTeamFragment.livePlayer3 =  NewMyTeamActivity.seriesMatches.get(0).getPlayer3();
            MyTeamFragment.livePlayer1Logo =  NewMyTeamActivity.seriesMatches.get(0).getPlayer1Logo();
            MyTeamFragment.livePlayer2Logo =  NewMyTeamActivity.seriesMatches.get(0).getPlayer2Logo();
            MyTeamFragment.livePlayer3Logo =  NewMyTeamActivity.seriesMatches.get(0).getPlayer3Logo();
            MyTeamFragment.liveTossChoice =  NewMyTeamActivity.seriesMatches.get(0).getTossWinnerWillSelect();
            MyTeamFragment.liveSatelliteType =  NewMyTeamActivity.seriesMatches.get(0).getSatelliteType();
            MyTeamFragment.liveTeamALogo =  NewMyTeamActivity.seriesMatches.get(0).getTeamALogo();
            MyTeamFragment.liveTeamBLogo =  NewMyTeamActivity.seriesMatches.get(0).getTeamBLogo();
        }

        // On devices below Android 9 (API 28) whose status bar is taller than 24 dp, the toolbar's
        // top margin is set with a value of 60. On API 28 and above, or with a shorter bar, the
        // margins stay as the layout defines them.
        if (dialogHelper.getStatusBarHeight(context) > dialogHelper.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogHelper.setViewMargins(toolbarLayout, 0, 60, 0, 0);          }

        liveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The condition holds only when exactly one series match exists. Size 1 opens the
                // single live screen, while size 0, or 2 and more, opens the live list. Both
                // transactions use the tag "Live" and add no back stack entry, so back does not
                // return to this list.
                if (NewMyTeamActivity.seriesMatches.size()<=1 && NewMyTeamActivity.seriesMatches.size()!=0) {
                    // Create new fragment and transaction
                    MyTeamLiveFragment liveLayoutFragment = new MyTeamLiveFragment();
                    FragmentTransaction liveLayoutTransaction = getFragmentManager().beginTransaction();

                    // Replace whatever is in the container view with this fragment
                    liveLayoutTransaction.replace(R.id.my_team_frameLayout, liveLayoutFragment, "Live");
                    // Commit the transaction
                    liveLayoutTransaction.commit();
                } else {
                    // Create new fragment and transaction
                    MyTeamLiveListFragment liveListLayoutFragment = new MyTeamLiveListFragment();
                    FragmentTransaction liveListLayoutTransaction = getFragmentManager().beginTransaction();

                    // Replace whatever is in the container view with this fragment
                    liveListLayoutTransaction.replace(R.id.my_team_frameLayout, liveListLayoutFragment, "Live");
                    // Commit the transaction
                    liveListLayoutTransaction.commit();
                }
            }
        });

        // Swaps in MyTeamFragment in my_team_frameLayout without a back stack entry, so this list
        // fragment is replaced rather than kept for back navigation.
        upcomingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Create new fragment and transaction
                MyTeamFragment upcomingLayoutFragment = new MyTeamFragment();
                FragmentTransaction upcomingLayoutTransaction = getFragmentManager().beginTransaction();

                // Replace whatever is in the container view with this fragment
                upcomingLayoutTransaction.replace(R.id.my_team_frameLayout, upcomingLayoutFragment, "Upcoming");
                // Commit the transaction
                upcomingLayoutTransaction.commit();
            }
        });

        matchRecyclerView = view.findViewById(R.id.matchListRecyclerView);
        context = container.getContext();

        // Builds the request range from matchCount. With matchCount 12, fromIndex is "7" and
        // toIndex is "11", asking for the five match numbers just below 12; with 0 or less, both
        // become "1".
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(matchCount<=0){
                    fromIndex = String.valueOf(1);
                }else {
                    fromIndex = String.valueOf(matchCount - 5);
                }
                if(matchCount<=0){
                    toIndex = String.valueOf(1);
                }else {
                    toIndex = String.valueOf(matchCount - 1);
                }
                // An AsyncTask can execute only once, so each click builds a new task. matchCount
                // is only updated in onPostExecute, so the range always comes from the last
                // finished fetch.
                new FetchMatchesTask().execute();
            }
        });

        // A default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        matchRecyclerView.setLayoutManager(llm);

        // matchAdapter is assigned only here, and only when the shared list holds at least one
        // match; with an empty list no adapter is set and the empty-state text is shown instead.
        if (!NewMyTeamActivity.resultMatches.isEmpty()) {
            noMatchesText.setVisibility(View.GONE);
        // The shared list itself is handed to the adapter after a cast, so it must really be an
        // ArrayList or a ClassCastException is thrown. FetchMatchesTask appends to this same list,
        // and onPostExecute then only calls notifyDataSetChanged.
        matchAdapter = new MatchesAdapter((ArrayList<ContestModel>) NewMyTeamActivity.resultMatches, new MatchesAdapter.MatchClickListener() {
            @Override
            public void onMatchClick(int matchIndex) {

                selectedPlayer1 = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer1();
                selectedPlayer2 = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer2();
                selectedPlayer3 = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer3();
                selectedPlayer1Points = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer1Points();
                selectedPlayer2Points = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer2Points();
                selectedMatchNo = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchNo();
                selectedPlayer3Points = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer3Points();
                selectedPlayer1PointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer1PointsForWar();
                selectedPlayer2PointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer2PointsForWar();
                selectedPlayer1Logo = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer1Logo();
                selectedPlayer2Logo = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer2Logo();
                selectedPlayer3Logo = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer3Logo();
                selectedTossChoice = NewMyTeamActivity.resultMatches.get(matchIndex).getTossWinnerWillSelect();
                selectedMatchWinner = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchWinner();
                selectedManOfTheMatch = NewMyTeamActivity.resultMatches.get(matchIndex).getManOfTheMatch();
                selectedPredictedScore = NewMyTeamActivity.resultMatches.get(matchIndex).getPredictedScore();
                selectedPlayer3PointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getPlayer3PointsForWar();
                selectedManOfTheMatchPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getManOfTheMatchPoints();
                selectedMatchWinnerPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchWinnerPoints();

                selectedTotalPointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getTotalPointsForWar();
                selectedPredictedPointForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getPredictedPointForWar();

                selectedTossPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getTossPoints();
                selectedPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getPoints();
                selectedMatchWinnerPointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchWinnerPointsForWar();
                selectedTossPointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getTossPointsForWar();

                selectedActualMotm = NewMyTeamActivity.resultMatches.get(matchIndex).getActualManOfTheMatch();
                selectedActualWinningTeam = NewMyTeamActivity.resultMatches.get(matchIndex).getActualTeamWin();
                selectedActualScore = NewMyTeamActivity.resultMatches.get(matchIndex).getActualScore();
                selectedActualTossWinner = NewMyTeamActivity.resultMatches.get(matchIndex).getActualTossWinnerTeamSelect();

                selectedAvailableShield = NewMyTeamActivity.resultMatches.get(matchIndex).getAvailableShield();
                selectedManOfTheMatchPointsForWar = NewMyTeamActivity.resultMatches.get(matchIndex).getManOfTheMatchPointsForWar();
                selectedSatelliteType = NewMyTeamActivity.resultMatches.get(matchIndex).getSatelliteType();
                selectedMatchId = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchId();
                selectedPredictedPoint = NewMyTeamActivity.resultMatches.get(matchIndex).getPredictedPoint();

                Log.e(TAG, "Total Points for war: " + selectedTotalPointsForWar);
                Log.e(TAG, "Available shield" + selectedAvailableShield);
                Log.e(TAG, "Total Score: " + selectedPredictedScore);
                Log.e(TAG, "str_completedActualMOTM " + selectedActualMotm);
                Log.e(TAG, "str_completedActualTeamWin " + selectedActualWinningTeam);
                Log.e(TAG, "str_completedActualScore " + selectedActualScore);
                Log.e(TAG, "str_completedActualTossWinnerTeamSelect " + selectedActualTossWinner);
                Log.e(TAG, "str_PridictedPointforWar " + selectedPredictedPointForWar);
                Log.e(TAG, "str_TotalPointforWar " + selectedTotalPointsForWar);

                // An empty player1 shows a popup instead of opening the detail screen; equals is
                // called on player1, so a null player1 throws NullPointerException.
                if (!selectedPlayer1.equals("")) {
                    openFragmentWithBackStack(CompletedMatchFragment.newInstance(false, false));
                } else {
                    // context here is the container's context captured in onCreateView.
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), "You haven't created team for this match", context);
                }
            }
        }, false, false , null);

            matchRecyclerView.setAdapter(matchAdapter);
            matchAdapter.notifyDataSetChanged();
        }else {
            // No adapter is attached in this branch.
            noMatchesText.setVisibility(View.VISIBLE);
        }

        return view;
    }


    /**
     * An inner class, so it reads fromIndex, toIndex, context and dialogHelper from the fragment
     * and writes responseStatus, responseMessage and responseJson back into it. onPreExecute runs
     * on the main thread, doInBackground on a worker thread, and onPostExecute back on the main
     * thread.
     */
    public class FetchMatchesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The loading dialog opened here on the main thread is closed in onPostExecute,
            // whatever the outcome.
            dialogHelper.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // This instance is only used for readResponse below; the request itself goes through
            // the static postForm.
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
            Map<String, String> dataToSend = new HashMap<>();
            // The form carries three fields: the user id from UserSession and the from/to range
            // set by the load-more click.
            dataToSend.put("UserId", UserSession.userId);
            dataToSend.put(AppConstants.fromMatchNoKey, fromIndex);
            dataToSend.put(AppConstants.toMatchNoKey, toIndex);

            Log.e("TAG", "request map: " + dataToSend);

            HttpURLConnection urlConnection;
            try {
                // postForm sends the map as a form to the past-matches URL built from apiBaseUrl.
                // An IOException from here or from getResponseCode jumps to the outer catch and
                // leaves the response fields as they were.
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.pastMatchesTeamUrl, dataToSend);
                Log.e(TAG, "jsonStr " + urlConnection);
                int statusCode = urlConnection.getResponseCode();
                // Only HTTP 200 is parsed; any other status returns with no alert and no change to
                // the shared list.
                if (statusCode == 200) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + responseJson);

                    // A null or empty body skips parsing entirely.
                    if (responseJson != null && responseJson.length() > 0) {

                        try {
                            JSONObject mainObject = new JSONObject(responseJson);
                            // getString throws JSONException if a key is missing, and the catch
                            // below handles it. The same holds for every field read in the loop,
                            // so a bad entry stops the loop, and the matches appended before it
                            // stay in the list.
                            responseStatus = mainObject.getString(AppConstants.returnCodeKey);
                            responseMessage = mainObject.getString(AppConstants.descriptionKey);

                            // Success is a return code equal to AppConstants.oneValue; any other
                            // code shows the description as an alert.
                            if (responseStatus.equals(AppConstants.oneValue)) {
                                JSONObject dataObject = mainObject.getJSONObject(AppConstants.dataKey);
                                JSONArray resultArray = dataObject.getJSONArray(AppConstants.pastMatchesKey);
                                for (int i = 0; i < resultArray.length(); i++) {
                                    // Create a new model object for each past match
                                    matchModel = new ContestModel();
                                    JSONObject matchObject = resultArray.getJSONObject(i);

                                    matchModel.setMatchId(matchObject.getString(AppConstants.matchIdKey));
                                    matchModel.setMatchNo(matchObject.getString(AppConstants.matchNoKey));
                                    matchModel.setMatchDatetime(matchObject.getString(AppConstants.matchDatetimeKey));
                                    matchModel.setTeamAId(matchObject.getString(AppConstants.teamAIdKey));
                                    matchModel.setTeamBId(matchObject.getString(AppConstants.teamBIdKey));
                                    matchModel.setTeamAName(matchObject.getString(AppConstants.teamANameKey));
                                    matchModel.setTeamBName(matchObject.getString(AppConstants.teamBNameKey));
                                    // Team logo values are prefixed with siteBaseUrl, while player
                                    // logos below are stored as received.
                                    matchModel.setTeamALogo(AppConstants.siteBaseUrl + matchObject.getString(AppConstants.teamALogoKey));
                                    matchModel.setTeamBLogo(AppConstants.siteBaseUrl + matchObject.getString(AppConstants.teamBLogoKey));
                                    matchModel.setPlayer1(matchObject.getString(AppConstants.player1Key));
                                    matchModel.setPlayer2(matchObject.getString(AppConstants.player2Key));
                                    matchModel.setPlayer3(matchObject.getString(AppConstants.player3Key));
                                    matchModel.setPlayer1Points(matchObject.getString(AppConstants.player1PointsKey));
                                    matchModel.setPlayer2Points(matchObject.getString(AppConstants.player2PointsKey));
                                    matchModel.setPlayer3Points(matchObject.getString(AppConstants.player3PointsKey));
                                    matchModel.setPlayer1PointsForWar(matchObject.getString(AppConstants.player1PointsForWarKey));
                                    matchModel.setPlayer2PointsForWar(matchObject.getString(AppConstants.player2PointsForWarKey));
                                    matchModel.setPlayer3PointsForWar(matchObject.getString(AppConstants.player3PointsForWarKey));
                                    matchModel.setAvailableShield(matchObject.getString(AppConstants.availableShieldKey));
                                    matchModel.setPlayer1Logo(matchObject.getString(AppConstants.player1LogoKey));
                                    matchModel.setPlayer2Logo(matchObject.getString(AppConstants.player2LogoKey));
                                    matchModel.setPlayer3Logo(matchObject.getString(AppConstants.player3LogoKey));
                                    matchModel.setPredictedScore(matchObject.getString(AppConstants.predictedScoreKey));
                                    matchModel.setTossWinnerWillSelect(matchObject.getString(AppConstants.tossWinnerWillSelectKey));
                                    matchModel.setMatchWinner(matchObject.getString(AppConstants.matchWinnerKey));
                                    matchModel.setManOfTheMatch(matchObject.getString(AppConstants.manOfTheMatchKey));
                                    matchModel.setManOfTheMatchPoints(matchObject.getString(AppConstants.manOfTheMatchPointsKey));
                                    matchModel.setMatchWinnerPoints(matchObject.getString(AppConstants.matchWinnerPointsKey));
                                    matchModel.setTossPoints(matchObject.getString(AppConstants.tossPointsKey));
                                    matchModel.setPoints(matchObject.getString(AppConstants.pointsKey));
                                    matchModel.setTotalPointsForWar(matchObject.getString(AppConstants.totalPointsForWarKey));
                                    matchModel.setMatchWinnerPointsForWar(matchObject.getString(AppConstants.matchWinnerPointsForWarKey));
                                    matchModel.setTossPointsForWar(matchObject.getString(AppConstants.tossPointsForWarKey));
                                    matchModel.setManOfTheMatchPointsForWar(matchObject.getString(AppConstants.manOfTheMatchPointsForWarKey));
                                    matchModel.setPredictedPointForWar(matchObject.getString(AppConstants.predictedPointForWarKey));
                                    matchModel.setActualManOfTheMatch(matchObject.getString(AppConstants.actualManOfTheMatchKey));
                                    matchModel.setActualScore(matchObject.getString(AppConstants.actualScoreKey));
                                    matchModel.setActualTeamWin(matchObject.getString(AppConstants.actualTeamWinKey));
                                    matchModel.setActualTossWinnerTeamSelect(matchObject.getString(AppConstants.actualTossWinnerTeamSelectKey));
                                    matchModel.setPredictedPoint(matchObject.getString(AppConstants.predictedPointKey));
                                    matchModel.setSatelliteType(matchObject.getString(AppConstants.satelliteTypeKey));
                                    // Appended at the end of the shared list on the worker thread.
                                    // The RecyclerView learns of the new rows only in
                                    // onPostExecute, which also reads matchCount from the list's
                                    // last entry.
                                    NewMyTeamActivity.resultMatches.add(matchModel);
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getMatchId());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getTeamBName());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getPlayer1());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getPlayer2());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getPlayer2());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getPredictedScore());
                                }

                            } else {
                                // doInBackground runs off the main thread and the alert is a UI
                                // call, so it is posted with runOnUiThread; the extra Thread only
                                // does that posting. getActivity is read when the thread runs and
                                // returns null if the fragment has been detached by then.
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {

                                                // responseMessage is read from the field when the
                                                // runnable runs, not when it was posted.
                                                dialogHelper.showAlert(getResources().getString(R.string.app_name), responseMessage, context);
                                            }
                                        });
                                    }
                                };
                                thread.start();
                            }
                        } catch (JSONException e) {
                            // A JSON error only prints a stack trace. responseStatus keeps
                            // whatever value it had before the failure, so if the return code was
                            // read as success, onPostExecute still refreshes with the matches
                            // appended so far.
                            e.printStackTrace();
                        }

                    }
                }
            } catch (IOException e) {
                // Network failures are only logged; the user sees nothing beyond the loading
                // dialog closing.
                e.printStackTrace();
            }
            // The Void result type takes null; the results travel through the fragment's fields
            // instead.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread after doInBackground, so dismissing here closes the dialog
            // from onPreExecute on every path.
            dialogHelper.dismissLoading();

            // responseStatus is null until a response has been parsed, hence the null check before
            // the comparison.
            if (responseStatus != null && responseStatus.equals(AppConstants.oneValue)) {
                // Reports the whole list as changed, so the rows appended in doInBackground are
                // bound now.
                matchAdapter.notifyDataSetChanged();

                // This uses the same rule as onResume: the last match's match id becomes
                // matchCount, and parseInt throws on non-numeric text.
                for (int i = 0; i < NewMyTeamActivity.resultMatches.size(); i++) {
                    matchCount = Integer.parseInt(NewMyTeamActivity.resultMatches.get(i).getMatchId());
                }
                // Below 2 the button is hidden; with matchCount 12 it stays visible for the next
                // range.
                if (matchCount < 2) {
                    loadMoreButton.setVisibility(View.INVISIBLE);
                } else {
                    loadMoreButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}

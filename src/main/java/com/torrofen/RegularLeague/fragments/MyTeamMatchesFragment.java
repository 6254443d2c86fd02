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
import androidx.fragment.app.n;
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

/**
 * Lists completed matches from NewMyTeamActivity.resultMatches and switches to the Upcoming and
 * Live tabs. Load More fetches older matches by index range with FetchMatchesTask.
 */
public class MyTeamMatchesFragment extends Fragment {

    private Button upcomingButton, liveButton, completedButton, loadMoreButton;

    /**
     * These are static, so the tapped match's values outlive this fragment instance and are shared
     * by all instances.
     */
    public static String selectedTeamName, selectedMatchTitle, selectedMatchDate, selectedMatchSeries,
            selectedMatchResult, selectedMatchNumber, selectedMatchTime, selectedMatchVenue, selectedMatchStatus,
            selectedTossResult, selectedTossWinner, selectedMatchFormat, selectedMatchSchedule, selectedMatchCity,
            selectedMatchGround, selectedTotalScore,selectedMatchId, selectedTeamId, selectedOpponentId , selectedTotalPoints, selectedPredictedPoints,
            selectedMatchLink, selectedMatchSeason, selectedMatchRound, selectedMatchLeague , selectedActualMotm , selectedActualWinningTeam ,
            selectedActualScore , selectedActualTossWinner , selectedPointsAwarded , selectedTeamRank , selectedOpponentRank , selectedAvailableShield;

    public static boolean isResumed = false;
    RecyclerView matchRecyclerView;
    MatchesAdapter matchAdapter;

    Context context;
    LinearLayout toolbarLayout;
    CommonHelper dialogHelper;

    String responseStatus, responseMessage, responseJson;
    ContestModel matchModel;
    String fromIndex, toIndex;
    int matchCount;
    TextView noMatchesText;
    public MyTeamMatchesFragment() {
        // Required empty public constructor
    }

    /**
     * Opens a tapped match's detail screen in R.id.myteamcompletedlistfrag.
     */
    public void openFragmentWithBackStack(Fragment fragment) {
        n manager = z().a();
        manager.j(R.id.myteamcompletedlistfrag, fragment);
        manager.l(4097);
        manager.e(null); // Add the transaction to the back stack
        manager.f();
    }

    @Override
    public void C0() {
        super.C0();
        // isResumed is static, so every instance of this fragment shares it. k0 also sets it to
        // true, and x0 sets it back to false.
        isResumed = true;
        Log.e(TAG, "onResume: ");

        // The last loaded match decides whether more matches can be loaded
        for (int i = 0; i < NewMyTeamActivity.resultMatches.size(); i++) {
            // Integer.parseInt throws NumberFormatException if the rank text is not a plain
            // integer. An empty list leaves matchCount as g0 or the last fetch set it.
            matchCount = Integer.parseInt(NewMyTeamActivity.resultMatches.get(i).getOpponentRank());
        }
        // This needs loadMoreButton, which is only assigned in k0, so this body must run after the
        // view is built. INVISIBLE keeps the button's space in the layout, unlike GONE.
        if (matchCount < 2) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        } else {
            loadMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void x0() {
        super.x0();
        isResumed = false;
        Log.e(TAG, "onPause: ");
    }


    @Override
    public void g0(Bundle savedInstanceState) {
        super.g0(savedInstanceState);
        if (s() != null) {
            s().getString("param1");
            s().getString("param2");
        }

        if (!NewMyTeamActivity.resultMatches.isEmpty()) {
            // lastMatchId must parse as an integer, or NumberFormatException is thrown. It is only
            // read when resultMatches has entries. An empty list starts matchCount at 0, so the
            // first Load More sends 1 to 1.
            matchCount = Integer.parseInt(NewMyTeamActivity.lastMatchId);
        } else {
            matchCount = 0;
        }

    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_team_completed_list, container, false);

        upcomingButton = (Button) view.findViewById(R.id.btn_segment_upcoming);
        liveButton = (Button) view.findViewById(R.id.btn_segment_live);
        completedButton = (Button) view.findViewById(R.id.btn_segment_completed);
        toolbarLayout = view.findViewById(R.id.toolbar);
        loadMoreButton = view.findViewById(R.id.btn_loadMore);
        noMatchesText = view.findViewById(R.id.tv_noPastMatches);

        dialogHelper = new CommonHelper();
        // This throws NullPointerException if container is null. context must be set here, because
        // the loading dialog, the alerts and the popup all use it.
        context = container.getContext();
        isResumed = true;

        // This copies the first series match into MyTeamFragment's static fields. They are filled
        // before either the Upcoming or the Live tab can be opened from here.
        if (!NewMyTeamActivity.seriesMatches.isEmpty()) {
            MyTeamFragment.liveMatchId =  NewMyTeamActivity.seriesMatches.get(0).getLiveMatchId();
            MyTeamFragment.liveMatchDate =  NewMyTeamActivity.seriesMatches.get(0).getLiveMatchDate();
            MyTeamFragment.liveMatchStatus =  NewMyTeamActivity.seriesMatches.get(0).getAvailableShield();
            MyTeamFragment.liveTeamLogo =  NewMyTeamActivity.seriesMatches.get(0).getTeamLogo();
            MyTeamFragment.liveTeamCity =  NewMyTeamActivity.seriesMatches.get(0).getMatchGround();
            MyTeamFragment.liveTeamCode =  NewMyTeamActivity.seriesMatches.get(0).getMatchCity();
            MyTeamFragment.liveTeamId =  NewMyTeamActivity.seriesMatches.get(0).getTotalScore();
            MyTeamFragment.liveTeamName =  NewMyTeamActivity.seriesMatches.get(0).getTeamName();
            MyTeamFragment.liveTeamScore =  NewMyTeamActivity.seriesMatches.get(0).getMatchTitle();
            MyTeamFragment.liveTeamStatus =  NewMyTeamActivity.seriesMatches.get(0).getMatchDate();
            MyTeamFragment.liveTeamVenue =  NewMyTeamActivity.seriesMatches.get(0).getTossResult();
            MyTeamFragment.liveTeamRank =  NewMyTeamActivity.seriesMatches.get(0).getTossWinner();
            MyTeamFragment.liveTeamPoints =  NewMyTeamActivity.seriesMatches.get(0).getTeamPoints();
            MyTeamFragment.liveTeamGroup =  NewMyTeamActivity.seriesMatches.get(0).getMatchSchedule();
            MyTeamFragment.liveTeamDate =  NewMyTeamActivity.seriesMatches.get(0).getTeamRank();
        }

        // The toolbar is pushed down only on devices below Android P whose status bar is taller
        // than 24dp.
        if (dialogHelper.getStatusBarHeight(context) > dialogHelper.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogHelper.setViewMargins(toolbarLayout, 0, 60, 0, 0);          }

        liveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // This is true only when there is exactly one series match. Zero or several series
                // matches open the list fragment instead.
                if (NewMyTeamActivity.seriesMatches.size()<=1 && NewMyTeamActivity.seriesMatches.size()!=0) {
                    // Create new fragment and transaction
                    MyTeamLiveFragment liveLayoutFragment = new MyTeamLiveFragment();
                    n liveLayoutTransaction = z().a();

                    // Replace whatever is in the container view with this fragment
                    liveLayoutTransaction.k(R.id.my_team_frameLayout, liveLayoutFragment, "Live");
                    // Commit the transaction
                    liveLayoutTransaction.f();
                } else {
                    // Create new fragment and transaction
                    MyTeamLiveListFragment liveListLayoutFragment = new MyTeamLiveListFragment();
                    n liveListLayoutTransaction = z().a();

                    // Replace whatever is in the container view with this fragment
                    liveListLayoutTransaction.k(R.id.my_team_frameLayout, liveListLayoutFragment, "Live");
                    // Commit the transaction
                    liveListLayoutTransaction.f();
                }
            }
        });

        upcomingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Create new fragment and transaction
                MyTeamFragment upcomingLayoutFragment = new MyTeamFragment();
                n upcomingLayoutTransaction = z().a();

                // Replace whatever is in the container view with this fragment
                upcomingLayoutTransaction.k(R.id.my_team_frameLayout, upcomingLayoutFragment, "Upcoming");
                // Commit the transaction
                upcomingLayoutTransaction.f();
            }
        });

        matchRecyclerView = view.findViewById(R.id.matchListRecyclerView);
        context = container.getContext();

        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A matchCount of zero or less sends 1 as both the start and the end of the range.
                if(matchCount<=0){
                    fromIndex = String.valueOf(1);
                }else {
                    // The range sent is matchCount - 5 to matchCount - 1. With matchCount 12 that
                    // is 7 to 11. A matchCount of 1 to 5 gives a start of zero or below; for
                    // example, 3 gives -2 to 2.
                    fromIndex = String.valueOf(matchCount - 5);
                }
                if(matchCount<=0){
                    toIndex = String.valueOf(1);
                }else {
                    toIndex = String.valueOf(matchCount - 1);
                }
                new FetchMatchesTask().execute();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(u());
        matchRecyclerView.setLayoutManager(llm);

        if (!NewMyTeamActivity.resultMatches.isEmpty()) {
            // This uses GONE, unlike Load More, so the empty message takes no space when matches
            // exist.
            noMatchesText.setVisibility(View.GONE);
        // The cast throws ClassCastException unless NewMyTeamActivity.resultMatches is an
        // ArrayList.
        matchAdapter = new MatchesAdapter((ArrayList<ContestModel>) NewMyTeamActivity.resultMatches, new MatchesAdapter.MatchClickListener() {
            @Override
            public void onMatchClick(int matchIndex) {

                // matchIndex indexes resultMatches directly. The static fields keep the values of
                // the last tapped match until another match is tapped.
                selectedTeamName = NewMyTeamActivity.resultMatches.get(matchIndex).getTeamName();
                selectedMatchTitle = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchTitle();
                selectedMatchDate = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchDate();
                selectedMatchSeries = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchSeries();
                selectedMatchResult = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchResult();
                selectedMatchNumber = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchNumber();
                selectedMatchTime = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchTime();
                selectedMatchVenue = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchVenue();
                selectedMatchStatus = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchStatus();
                selectedTossResult = NewMyTeamActivity.resultMatches.get(matchIndex).getTossResult();
                selectedTossWinner = NewMyTeamActivity.resultMatches.get(matchIndex).getTossWinner();
                selectedMatchFormat = NewMyTeamActivity.resultMatches.get(matchIndex).getTossWinner();
                selectedMatchSchedule = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchSchedule();
                selectedMatchCity = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchCity();
                selectedMatchGround = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchGround();
                selectedTotalScore = NewMyTeamActivity.resultMatches.get(matchIndex).getTotalScore();
                selectedMatchId = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchId();
                selectedTeamId = NewMyTeamActivity.resultMatches.get(matchIndex).getTeamId();
                selectedOpponentId = NewMyTeamActivity.resultMatches.get(matchIndex).getOpponentId();

                selectedTotalPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getTotalPoints();
                selectedPredictedPoints = NewMyTeamActivity.resultMatches.get(matchIndex).getPredictedPoints();

                selectedMatchLink = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchLink();
                selectedMatchSeason = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchSeason();
                selectedMatchRound = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchRound();
                selectedMatchLeague = NewMyTeamActivity.resultMatches.get(matchIndex).getMatchLeague();

                selectedActualMotm = NewMyTeamActivity.resultMatches.get(matchIndex).getActualMotm();
                selectedActualWinningTeam = NewMyTeamActivity.resultMatches.get(matchIndex).getActualWinningTeam();
                selectedActualScore = NewMyTeamActivity.resultMatches.get(matchIndex).getActualScore();
                selectedActualTossWinner = NewMyTeamActivity.resultMatches.get(matchIndex).getActualTossWinner();

                selectedAvailableShield = NewMyTeamActivity.resultMatches.get(matchIndex).getAvailableShield();
                selectedPointsAwarded = NewMyTeamActivity.resultMatches.get(matchIndex).getPointsAwarded();
                selectedTeamRank = NewMyTeamActivity.resultMatches.get(matchIndex).getTeamRank();
                selectedOpponentRank = NewMyTeamActivity.resultMatches.get(matchIndex).getOpponentRank();

                Log.e(TAG, "Total Points for war: " + selectedTotalPoints);
                Log.e(TAG, "Available shield" + selectedAvailableShield);
                Log.e(TAG, "Total Score: " + selectedTotalScore);
                Log.e(TAG, "str_completedActualMOTM " + selectedActualMotm);
                Log.e(TAG, "str_completedActualTeamWin " + selectedActualWinningTeam);
                Log.e(TAG, "str_completedActualScore " + selectedActualScore);
                Log.e(TAG, "str_completedActualTossWinnerTeamSelect " + selectedActualTossWinner);
                Log.e(TAG, "str_PridictedPointforWar " + selectedPredictedPoints);
                Log.e(TAG, "str_TotalPointforWar " + selectedTotalPoints);

                // An empty team name shows the "no team created" popup instead of the detail
                // screen. A null team name throws NullPointerException here.
                if (!selectedTeamName.equals("")) {
                    openFragmentWithBackStack(CompletedMatchFragment.newInstance(false, false));
                } else {
                    dialogHelper.showClaimRubiesPopup(I().getString(R.string.app_name), "You haven't created team for this match", context);
                }
            }
        }, false, false , null);

            matchRecyclerView.setAdapter(matchAdapter);
            matchAdapter.h();
        }else {
            noMatchesText.setVisibility(View.VISIBLE);
        }

        return view;
    }


    /**
     * Fetches the requested range of past matches and appends them to
     * NewMyTeamActivity.resultMatches. Entries already in the list are kept.
     */
    public class FetchMatchesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialogHelper.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(context);
            Map<String, String> dataToSend = new HashMap<>();
            dataToSend.put("UserId", UserSession.userId);
            dataToSend.put(AppConstants.fromMatchNoKey, fromIndex);
            dataToSend.put(AppConstants.toMatchNoKey, toIndex);

            Log.e("TAG", "request map: " + dataToSend);

            HttpURLConnection urlConnection;
            try {
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.pastMatchesTeamUrl, dataToSend);
                Log.e(TAG, "jsonStr " + urlConnection);
                int statusCode = urlConnection.getResponseCode();
                // Any status other than 200 skips parsing entirely. onPostExecute still dismisses
                // the loading dialog.
                if (statusCode == 200) {
                    responseJson = httpRequestHelper.readResponse();
                    Log.e(TAG, "JSON Response-->" + responseJson);

                    if (responseJson != null && responseJson.length() > 0) {

                        try {
                            JSONObject mainObject = new JSONObject(responseJson);
                            responseStatus = mainObject.getString(AppConstants.returnCodeKey);
                            responseMessage = mainObject.getString(AppConstants.descriptionKey);

                            // Only the oneValue return code counts as success. Any other code
                            // shows the server's description in an alert.
                            if (responseStatus.equals(AppConstants.oneValue)) {
                                JSONObject dataObject = mainObject.getJSONObject(AppConstants.dataKey);
                                JSONArray resultArray = dataObject.getJSONArray(AppConstants.pastMatchesKey);
                                // A JSONException partway through leaves the matches parsed before
                                // it in the list.
                                for (int i = 0; i < resultArray.length(); i++) {
                                    // Create a new model object for each past match
                                    matchModel = new ContestModel();
                                    JSONObject matchObject = resultArray.getJSONObject(i);

                                    matchModel.setMatchId(matchObject.getString(AppConstants.matchIdKey));
                                    matchModel.setMatchNo(matchObject.getString(AppConstants.matchNoKey));
                                    matchModel.setMatchDateTime(matchObject.getString(AppConstants.matchDatetimeKey));
                                    matchModel.setTeamAId(matchObject.getString(AppConstants.teamAIdKey));
                                    matchModel.setTeamBId(matchObject.getString(AppConstants.teamBIdKey));
                                    matchModel.setTeamAName(matchObject.getString(AppConstants.teamANameKey));
                                    matchModel.setTeamBName(matchObject.getString(AppConstants.teamBNameKey));
                                    // Logo paths from the server are appended to siteBaseUrl.
                                    matchModel.setTeamALogo(AppConstants.siteBaseUrl + matchObject.getString(AppConstants.teamALogoKey));
                                    matchModel.setTeamBLogo(AppConstants.siteBaseUrl + matchObject.getString(AppConstants.teamBLogoKey));
                                    matchModel.setPlayer1Name(matchObject.getString(AppConstants.player1Key));
                                    matchModel.setPlayer2Name(matchObject.getString(AppConstants.player2Key));
                                    matchModel.setPlayer3Name(matchObject.getString(AppConstants.player3Key));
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
                                    matchModel.setActualTossWinner(matchObject.getString(AppConstants.actualTossWinnerTeamSelectKey));
                                    matchModel.setPredictedPoint(matchObject.getString(AppConstants.predictedPointKey));
                                    matchModel.setSatelliteType(matchObject.getString(AppConstants.satelliteTypeKey));
                                    NewMyTeamActivity.resultMatches.add(matchModel);
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getTeamLogo());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getOpponentName());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getTeamName());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getMatchTitle());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getMatchTitle());
                                    Log.e(TAG, "doInBackground: Past" + NewMyTeamActivity.resultMatches.get(i).getTotalScore());
                                }

                            } else {
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        // The alert goes through runOnUiThread because this path
                                        // starts inside doInBackground.
                                        h().runOnUiThread(new Runnable() {
                                            public void run() {

                                                dialogHelper.showAlert(I().getString(R.string.app_name), responseMessage, context);
                                            }
                                        });
                                    }
                                };
                                thread.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialogHelper.dismissLoading();

            // The count and Load More visibility are only updated when the last parsed return code
            // was oneValue.
            if (responseStatus != null && responseStatus.equals(AppConstants.oneValue)) {
                matchAdapter.h();

                // This uses the same rule as C0: the last match's opponent rank becomes
                // matchCount, and parseInt throws on non-numeric text.
                for (int i = 0; i < NewMyTeamActivity.resultMatches.size(); i++) {
                    matchCount = Integer.parseInt(NewMyTeamActivity.resultMatches.get(i).getOpponentRank());
                }
                if (matchCount < 2) {
                    loadMoreButton.setVisibility(View.INVISIBLE);
                } else {
                    loadMoreButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}

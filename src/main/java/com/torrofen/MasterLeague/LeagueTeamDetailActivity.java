/*
 * Shows one league participant's team. onCreate reads the participant id and name from the intent
 * extras, resets the shared lists and, if the network is up, starts a background fetch. The fetch
 * posts the league and participant ids, then parses the players and the per-match point breakdowns
 * into public static lists. On success it shows a MatchesFragment tagged "1"; the two tabs later
 * swap in a MatchesFragment tagged "1" or "2".
 */
package com.torrofen.MasterLeague;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.torrofen.MasterLeague.auctionfragments.MatchesFragment;
import com.torrofen.MasterLeague.model.Group;
import com.torrofen.MasterLeague.model.Member;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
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

public class LeagueTeamDetailActivity extends AppCompatActivity {
    /**
     * One helper shows the loading dialog, the finish dialog and the alert, and dismissLoading in
     * onPostExecute closes the loading dialog it opened.
     */
    CommonHelper dialogHelper=new CommonHelper();
    TabLayout tabLayout;
    TextView titleView;
    /**
     * responseStatus is written on the background thread and read in onPostExecute. It stays null
     * after a failed connection, a non-200 reply, an empty body, or a JSON error before the status
     * key is read.
     */
    String teamName,responseStatus,responseMessage;
    int responseCode;
    String logTag="LeagueTeamDetailActivity";
    String responseJson,participantUserId;
    /**
     * These lists are static, so every instance of this activity shares them, and each onCreate
     * replaces them with empty lists.
     */
    public static ArrayList<Member> teamPlayers,teamMatches;
    public static ArrayList<Group> teamMatchGroups;
    Member currentPlayer;
    Group currentMatchGroup;
    /**
     * Null until a tab is selected, because the first fragment is placed by onPostExecute and not
     * by the tab listener.
     */
    Fragment currentFragment=null;
    private void initViews(){
        titleView=findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.tabs);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_team_detail);
        initViews();
        // getExtras() must not be null here. The value stored under positionKey is the participant
        // user id that is later sent to the server.
        participantUserId=getIntent().getExtras().getString(AppConstants.positionKey);
        teamName=getIntent().getExtras().getString(AppConstants.participantNameKey);
        titleView.setText(teamName);
        // Fresh lists are made before the task starts, so parsing never adds to a previous team's
        // data.
        teamPlayers=new ArrayList<>();
        teamMatchGroups=new ArrayList<>();
        teamMatches=new ArrayList<>();
        // Without a network no request is made, and the finish dialog is shown instead.
        if(NetworkUtils.isNetworkAvailable(this)){
            new FetchTeamDetailTask().execute();
        }else{
            dialogHelper.showFinishDialog(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),this);
        }
        // Only a change of tab swaps the fragment, because onTabReselected is empty and does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Both tabs use MatchesFragment, and only the "tag" argument differs: "1" for
                // position 0 and "2" for position 1.
                switch (position) {
                    case 0:
                        currentFragment = new MatchesFragment();
                        Bundle args = new Bundle();
                        args.putString("tag", "1");
                        currentFragment.setArguments(args);
                        break;
                    case 1:
                        currentFragment = new MatchesFragment();
                        Bundle args1=new Bundle();
                        args1.putString("tag","2");
                        currentFragment.setArguments(args1);

                        break;
                }
                // replace removes whatever fragment the container held, so only the one for the
                // chosen tab stays.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_containers, currentFragment);
                // 4097: fragment open transition
                fragmentTransaction.setTransition(4097);
                fragmentTransaction.commit();
            }
        });

    }

    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground does the request and
     * parsing off it, and onPostExecute dismisses the dialog, then shows either the fragment or an
     * alert.
     */
    private class FetchTeamDetailTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(LeagueTeamDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection urlConnection;
            HttpRequestHelper requestHelper=new HttpRequestHelper(LeagueTeamDetailActivity.this);
            HashMap<String,String> requestData= new HashMap<>();
            // Depends on MyLeagueAcitivity.leagueId having been set before this screen starts. The
            // participantUserId, read from positionKey, is sent as the user id.
            requestData.put(AppConstants.leagueIdKeyx9,MyLeagueAcitivity.leagueId);
            requestData.put(AppConstants.userIdKeyw9,participantUserId);
            Log.e(logTag,"Hashmap-->> "+requestData);
            try {
                urlConnection= HttpRequestHelper.postForm(AppConstants.apiBaseUrl+AppConstants.masterLeagueTeamDetailsUrl,requestData);
                Log.e(logTag,"JSON "+urlConnection);
                responseCode=urlConnection.getResponseCode();
                // Any other code skips parsing and leaves responseStatus null, so onPostExecute
                // only dismisses the loading dialog and shows no message.
                if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK) {
                    responseJson = requestHelper.readResponse();
                    Log.e(logTag,"JSON Response-->"+responseJson);
                    if(responseJson!=null && responseJson.length()>0){
                        JSONObject jsonObject=new JSONObject(responseJson);
                        // getString throws JSONException if a key is absent, and the catch below
                        // handles it. If the status was already read, it keeps its value, so
                        // onPostExecute still acts on it with whatever lists were filled.
                        responseStatus=jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage=jsonObject.getString(AppConstants.descriptionKey);
                        // The lists are filled only on this status. Any other value leaves
                        // responseMessage to be shown as an alert.
                        if(responseStatus.equals(AppConstants.oneValue)){
                            JSONObject dataObject=jsonObject.getJSONObject(AppConstants.dataKey);
                                JSONArray playerArray=dataObject.getJSONArray(AppConstants.playersKeyy9);
                                teamPlayers.clear();
                                for(int i=0;i<playerArray.length();i++){
                                    currentPlayer=new Member();
                                    JSONObject playerObject=playerArray.getJSONObject(i);
                                    currentPlayer.setPlayerId(playerObject.getString(AppConstants.playerIdKeyz9));
                                    currentPlayer.setName(playerObject.getString(AppConstants.nameKeyA9));
                                    currentPlayer.setPoints(playerObject.getString(AppConstants.pointsKeyB9));
                                    // Only roster entries carry the acquired date and cost, and
                                    // the match detail entries below set only id, name and points.
                                    currentPlayer.setAcquiredDate(playerObject.getString(AppConstants.acquiredDateKeyD9));
                                    currentPlayer.setAcquiredCost(playerObject.getString(AppConstants.acquiredCostKeyC9));
                                    teamPlayers.add(currentPlayer);
                                    Log.e(logTag,"arr_TeamLeaguePlayersList:---"+teamPlayers);
                                }
                            // Cleared so a reused list does not keep groups from an earlier fetch.
                            teamMatchGroups.clear();
                                JSONArray matchArray=dataObject.getJSONArray(AppConstants.matchKeyE9);
                                for(int i=0;i<matchArray.length();i++){
                                    currentMatchGroup=new Group();
                                    JSONObject matchObject=matchArray.getJSONObject(i);
                                    currentMatchGroup.setMatchNo(matchObject.getString(AppConstants.matchNoKeyF9));
                                    currentMatchGroup.setPoints(matchObject.getString(AppConstants.pointsKeyG9));
                                    JSONArray matchDetail=matchObject.getJSONArray(AppConstants.pointsDetailKeyH9);
                                    // teamMatches is a scratch buffer for each match. It is
                                    // cleared here and copied into a new list for the group, so
                                    // each group keeps its own players. For example, matches with
                                    // 3 and then 2 entries give group 0 a copy of 3 and group 1 a
                                    // copy of 2. teamMatches ends up holding the last match's 2.
                                    teamMatches.clear();
                                    for(int j=0;j<matchDetail.length();j++){
                                        currentPlayer=new Member();
                                        JSONObject detailObject=matchDetail.getJSONObject(j);
                                        currentPlayer.setPlayerId(detailObject.getString(AppConstants.playerIdKeyz9));
                                        currentPlayer.setName(detailObject.getString(AppConstants.nameKeyA9));
                                        currentPlayer.setPoints(detailObject.getString(AppConstants.pointsKeyB9));
                                        teamMatches.add(currentPlayer);
                                        Log.e(logTag,"arr_TeamLeagueMatchList:---"+teamMatches);
                                    }
                                    // Without this copy every group would point at the same list
                                    // and show only the last match's players.
                                    currentMatchGroup.setPlayerPoints(new ArrayList<Member>(teamMatches));
                                    teamMatchGroups.add(currentMatchGroup);
                                    Log.e(logTag,"arr_TeamLeagueMatchList:---"+teamMatchGroups);
                                }

                        }
                    }

                }
            } catch (IOException e) {
                Log.e(logTag,":---"+e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e(logTag,":--"+e.getMessage());
                Log.e(logTag,":---"+e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();
            // The null check covers every failure path that never read a status.
            if(responseStatus!=null && responseStatus.equals(AppConstants.oneValue)){
                Bundle args = new Bundle();
                args.putString("tag", "1");
                Fragment fragment=new MatchesFragment();
                fragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_containers, fragment);
                // The task can finish after the activity has saved its state, and a plain commit
                // would then throw.
                fragmentTransaction.commitAllowingStateLoss();
            } else if (responseStatus != null) {
                dialogHelper.showAlert(getResources().getString(R.string.app_name), responseMessage, LeagueTeamDetailActivity.this);
            }
        }
    }
}

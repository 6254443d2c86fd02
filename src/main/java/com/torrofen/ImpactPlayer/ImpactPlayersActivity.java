/*
 * Lists the impact players a user has taken from and given to other teams in a league. onCreate
 * reads the league id from the intent and, with the network up, starts ImpactPlayersTask. The task
 * shows a loading dialog, posts the user and league ids as a form on a background thread, and
 * parses the data object's taken and given arrays into ImpactPlayerEntry and ImpactPlayerSummary
 * lists. onPostExecute, on the UI thread, passes both lists to a PlayerListCallback built during
 * parsing, which turns each player into a text row for one of two ListViews. State moves between
 * the steps only through the activity's fields.
 */
package com.torrofen.ImpactPlayer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.ImpactPlayer.model.ImpactPlayerEntry;
import com.torrofen.ImpactPlayer.model.ImpactPlayerSummary;
import com.torrofen.ImpactPlayer.model.PlayerListCallback;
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

public class ImpactPlayersActivity extends AppCompatActivity {


    /**
     * Stays null until doInBackground parses a successful reply; onPostExecute then calls it, and
     * calling it while null ends in that method's catch.
     */
    PlayerListCallback listCallback;
    /**
     * takenListView shows ImpactPlayerEntry rows and givenListView shows ImpactPlayerSummary rows.
     */
    ListView takenListView, givenListView;
    ImpactPlayerEntry playerEntry;
ImpactPlayerSummary playerSummary;
List<ImpactPlayerEntry>entries;
List<ImpactPlayerSummary>summaries;
String leagueId;
/**
 * Written by doInBackground and read by onPostExecute, which AsyncTask runs after the background
 * step ends.
 */
private int responseCode;
    private String responseMessage;
    private String responseStatus;
    CommonHelper dialogHelper;
    private String responseBody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impact_players);

        dialogHelper=new CommonHelper();
        takenListView=findViewById(R.id.listView_TakenPlayers);
        givenListView=findViewById(R.id.listView_GivenPlayers);
        // A missing extra gives a null league id, which goes into the request map as null.
        leagueId=getIntent().getStringExtra(AppConstants.leagueIdStrKey);
        // Without a network the task is not started, so both lists stay empty behind the alert.
        if(NetworkUtils.isNetworkAvailable(this))
        {

            new ImpactPlayersTask().execute();

        }else {
            dialogHelper.showAlert(getResources().getString(R.string.app_name)
                    , getResources().getString(R.string.NetworkNotAvailable)
                    , this);
        }

    }


    //TAKEN AND GIVEN PLAYERS DATA
    private class ImpactPlayersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts; onPostExecute dismisses it before checking the
            // result.
            dialogHelper.showLoadingDialog(ImpactPlayersActivity.this);
        }



        @Override
        protected Void doInBackground(Void... voids) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ImpactPlayersActivity.this);


            HashMap<String, String> hashmap = new HashMap<>();

            // Uses the impact endpoint's own key names for the user and league ids.
            hashmap.put(AppConstants.impactUserIdKey, UserSession.userId);
            hashmap.put(AppConstants.impactLeagueIdKey,leagueId);


            Log.e("ImpactPlayersActivity","Hashmap GetImpact Detail-->> "+hashmap);
            try {

                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(
                        AppConstants.apiBaseUrl + AppConstants.impactPlayerUrl, hashmap);

                Log.e("ImpactPlayersActivity","JSON GetImpactApi" + httpURLConnection);
                // Saved so onPostExecute can single out a 401 reply; the body is read only for a
                // 200.
                responseCode=httpURLConnection.getResponseCode();
                if(httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    responseBody= httpRequestHelper.readResponse();

                    Log.e("ImpactPlayersActivity","JSON Response GetImpactApi-->"+responseBody);
                    // A null or empty body skips parsing, so responseStatus keeps its earlier
                    // value, which is null on a first run.
                    if (responseBody !=null && responseBody.length() > 0)
                    {
                        JSONObject jsonObj = new JSONObject(responseBody);
                        responseStatus = jsonObj.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonObj.getString(AppConstants.descriptionKey);;

                        // Only the success code from AppConstants.oneValue leads to parsing; other
                        // codes leave the callback and lists as they were.
                        if(responseStatus.equals(AppConstants.oneValue))
                        {
                            JSONObject dataObject = jsonObj.getJSONObject(AppConstants.dataKey);
                            // Both arrays are fetched before the callback is built, so if either
                            // key is missing the JSONException skips the callback and both lists.
                            JSONArray givenArray =dataObject.getJSONArray(AppConstants.givenKey);
                            JSONArray takenArray =dataObject.getJSONArray(AppConstants.takenKey);


                            // A new callback object on each run. Both lists are handed to it in
                            // onPostExecute, on the UI thread: it shows the players taken from
                            // other teams and the ones given to them.
                            listCallback=new PlayerListCallback(){
                                @Override
                                public void onTakenPlayersLoaded(List<ImpactPlayerEntry> players) {
                                    // Builds one two-line row per taken player. For player P, team
                                    // T, from F, match 5 and cost 10, the row reads "P (T) from F"
                                    // and then "Match No: 5 - Cost: 10".
                                    ArrayList<String> rows=new ArrayList<>();
                                    for (ImpactPlayerEntry player : players) {
                                        rows.add(player.getPlayer()+" ("+player.getTeam()+") from "+player.getFrom()+"\nMatch No: "+player.getMatchNo()+" - Cost: "+player.getCost());
                                    }
                                    // A fresh ArrayAdapter replaces any earlier one;
                                    // simple_list_item_1 gives one TextView per row, where the
                                    // newline splits the text into two lines.
                                    takenListView.setAdapter(new ArrayAdapter<>(ImpactPlayersActivity.this, android.R.layout.simple_list_item_1, rows));
                                }

                                @Override
                                public void onGivenPlayersLoaded(List<ImpactPlayerSummary> summaries) {
                                    ArrayList<String> rows=new ArrayList<>();
                                    for (ImpactPlayerSummary player : summaries) {
                                        // Given rows use the same layout without the from part,
                                        // for example "P (T)" and then "Match No: 5 - Cost: 10".
                                        rows.add(player.getPlayer()+" ("+player.getTeam()+")\nMatch No: "+player.getMatchNo()+" - Cost: "+player.getCost());
                                    }
                                    givenListView.setAdapter(new ArrayAdapter<>(ImpactPlayersActivity.this, android.R.layout.simple_list_item_1, rows));
                                }
                            };

                            // Entries come from the taken array. Every field is read with
                            // getString, so a missing key in any object stops this loop and skips
                            // the given loop after it.
                            entries=new ArrayList<>();
                            for (int i = 0; i <takenArray.length(); i++) {
                                playerEntry = new ImpactPlayerEntry();
                                JSONObject postData = takenArray.getJSONObject(i);
                                playerEntry.setFrom(postData.getString(AppConstants.fromKey));
                                playerEntry.setCost(postData.getString(AppConstants.costKey));
                                playerEntry.setPlayer(postData.getString(AppConstants.impactPlayerKey));
                                playerEntry.setTeam(postData.getString(AppConstants.impactTeamKey));
                                playerEntry.setRequested(postData.getString(AppConstants.requestedKey));
                                playerEntry.setMatchNo(postData.getString(AppConstants.matchNoKey));
                                entries.add(playerEntry);


                            }

                            // Summaries come from the given array and carry only cost, player,
                            // team and match number.
                            summaries=new ArrayList<>();
                            for (int i = 0; i <givenArray.length(); i++) {
                                playerSummary = new ImpactPlayerSummary();
                                JSONObject postData = givenArray.getJSONObject(i);
                                playerSummary.setCost(postData.getString(AppConstants.costKey));
                                playerSummary.setPlayer(postData.getString(AppConstants.impactPlayerKey));
                                playerSummary.setTeam(postData.getString(AppConstants.impactTeamKey));
                                playerSummary.setMatchNo(postData.getString(AppConstants.matchNoKey));
                                summaries.add(playerSummary);

                            }

                        }
                    }
                }

            }
            catch(IOException ex){
                Log.e("ImpactPlayersActivity", ":---"+ex.getMessage());
                ex.printStackTrace();
            }catch(JSONException ex) {
                Log.e("ImpactPlayersActivity", ":--"+ex.getMessage());
                Log.e("ImpactPlayersActivity", ":---"+ex.getMessage());
                ex.printStackTrace();
            }
            // Nothing is returned; onPostExecute reads the fields instead.
            return null;
        }



        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Closed first so the dialog goes away on every path, including the failures handled
            // below.
            dialogHelper.dismissLoading();
            try {


                // A null responseStatus makes equals throw and sends control to the catch; a
                // non-null code other than success shows nothing.
                if(responseStatus.equals(AppConstants.oneValue)){

                    // The lists leave this class only through listCallback. A JSONException
                    // in any row left one of them unset, which the catch below reports.
                    Log.e("ImpactPlayersActivity","Taken SIZE "+ entries.size());
                    Log.e("ImpactPlayersActivity","Given SIZE "+ summaries.size());
                    // Taken rows are bound before given rows; if the first call throws, the second
                    // never runs and the catch shows its alert.
                    listCallback.onTakenPlayersLoaded(entries);
                    listCallback.onGivenPlayersLoaded(summaries);

                }
            }
            catch (Exception exception)
            {
                // A 401 reply opens the login redirect dialog; any other exception gets the
                // generic alert.
                if (responseCode == 401)
                {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name),AppConstants.unauthorizedMessage,ImpactPlayersActivity.this);
                }
                else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),
                            AppConstants.somethingWentWrongMessage,
                            ImpactPlayersActivity.this);
                }

            }
        }
    }
}

/*
 * Shows the players a user can release in a league. onCreate reads the league id from the
 * launching intent and, when the network is up, starts LoadReleasablePlayersTask. The task shows a
 * loading dialog, posts the user and league ids as a form on a background thread, and parses the
 * data list into Player objects. It then binds them to the RecyclerView through a
 * PlayerListAdapter on the UI thread. Response code, status and players pass between the steps
 * through the activity's fields, not the task's result.
 */
package com.torrofen.ImpactPlayer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.adapters.PlayerListAdapter;
import com.torrofen.ImpactPlayer.model.Player;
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

public class GetReleasePlayerActivity extends AppCompatActivity {

    RecyclerView releaseRecycler;
    PlayerListAdapter releaseAdapter;
    List<Player> releasePlayers;
    Player releasePlayer;
    /**
     * These response fields are written in doInBackground and read in onPostExecute; AsyncTask
     * runs the two in that order, so the UI step sees what the background step set.
     */
    private int responseCode;
    private String responseMessage;
    private String responseStatus;
    private String leagueId;
    private ImageView backButton;
    private TextView titleText;
    LinearLayout  toolbar;
    private String responseBody;
    CommonHelper dialogHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_release_player);

        dialogHelper=new CommonHelper();
        releaseRecycler=findViewById(R.id.releasePlayer_RecyclerView);
        toolbar=findViewById(R.id.toolbar);
        backButton=findViewById(R.id.img_back);
        titleText=findViewById(R.id.new_toolbar_title);
        // If the extra is missing, leagueId is null and goes into the request map as null.
        leagueId=getIntent().getStringExtra(AppConstants.leagueIdStrKey);

        titleText.setText("Release Players");
        // Without a network the task never starts, so no adapter is attached and the list stays
        // blank behind the alert.
        if(NetworkUtils.isNetworkAvailable(this))
        {
            new LoadReleasablePlayersTask().execute();
        }else {
            dialogHelper.showAlert(getResources().getString(R.string.app_name)
                    , getResources().getString(R.string.NetworkNotAvailable)
                    , this);
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

//RELEASE PLAYERS DATA
private class LoadReleasablePlayersTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog opens on the UI thread before the request and is closed first thing in
        // onPostExecute, whatever the outcome.
        dialogHelper.showLoadingDialog(GetReleasePlayerActivity.this);
    }



    @Override
    protected Void doInBackground(Void... voids) {

        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(GetReleasePlayerActivity.this);


        HashMap<String, String> hashmap = new HashMap<>();

        // The form carries the logged-in user id from the static session together with the league
        // id taken from the intent.
        hashmap.put(AppConstants.releaseUserIdKey, UserSession.userId);
        hashmap.put(AppConstants.releaseLeagueIdKey,leagueId);


        Log.e("GetReleasePlayer","Hashmap GetRelease Detail-->> "+hashmap);
        try {

            HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(
                    AppConstants.apiBaseUrl + AppConstants.releasePlayerUrl, hashmap);

            Log.e("GetReleasePlayer","JSON GetRelease" + httpURLConnection);
            // The code is kept so onPostExecute can tell an unauthorized reply (401) from other
            // failures; only a 200 reply has its body read.
            responseCode=httpURLConnection.getResponseCode();
            if(httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                responseBody= httpRequestHelper.readResponse();

                Log.e("GetReleasePlayer","JSON Response GetReleaseApi-->"+responseBody);
                // A null or empty body skips parsing, leaving responseStatus null on a first run.
                if (responseBody !=null && responseBody.length() > 0)
                {
                    JSONObject jsonObj = new JSONObject(responseBody);
                    responseStatus = jsonObj.getString(AppConstants.returnCodeKey);
                    responseMessage = jsonObj.getString(AppConstants.descriptionKey);;

                // Only when the return code equals AppConstants.oneValue is the data list parsed;
                // any other code leaves releasePlayers untouched.
                if(responseStatus.equals(AppConstants.oneValue))
                {
              JSONObject dataObject = jsonObj.getJSONObject(AppConstants.dataKey);
              JSONArray list =dataObject.getJSONArray(AppConstants.listKey);

              // A new list is built on each run and later handed straight to the adapter.
              releasePlayers=new ArrayList<>();
              // Each JSON object becomes one Player. getString throws JSONException on a missing
              // key, which ends the loop, so releasePlayers keeps only the rows read so far.
              // Because responseStatus already holds the success code, those rows are still shown.
              for (int i = 0; i < list.length(); i++) {
                                   releasePlayer = new Player();
                                    JSONObject postData = list.getJSONObject(i);
                                    releasePlayer.setAvatar(postData.getString(AppConstants.releaseCostKey));
                                    releasePlayer.setReleaseAfter(postData.getString(AppConstants.releaseAfterKey));
                                    releasePlayer.setName(postData.getString(AppConstants.releasePlayerKey));
                                    releasePlayer.setTeam(postData.getString(AppConstants.releaseTeamKey));
                                    releasePlayer.setAcquiredIn(postData.getString(AppConstants.acquiredInKey));
                                    releasePlayers.add(releasePlayer);

                            }

                 }
                }
            }

        }
        catch(IOException ex){
            Log.e("GetReleasePlayer", ":---"+ex.getMessage());
            ex.printStackTrace();
        }catch(JSONException ex) {
            Log.e("GetReleasePlayer", ":--"+ex.getMessage());
            Log.e("GetReleasePlayer", ":---"+ex.getMessage());
            ex.printStackTrace();
        }
        // The Void result carries nothing; results reach onPostExecute only through the fields.
        return null;
    }



    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        dialogHelper.dismissLoading();
        try {


            // If responseStatus is still null after an I/O error, a non-200 reply, an empty body
            // or a JSON error before it was read, equals throws and the catch picks the message; a
            // non-null status other than the success code shows nothing.
            if(responseStatus.equals(AppConstants.oneValue)){

                Log.e("GetReleasePlayer","Release SIZE "+ releasePlayers.size());

                    // Each successful run creates a new layout manager and adapter, replacing any
                    // from an earlier run.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(GetReleasePlayerActivity.this);
                    releaseRecycler.setLayoutManager(layoutManager);
                    releaseAdapter = new PlayerListAdapter(releasePlayers);
                    releaseRecycler.setAdapter(releaseAdapter);
                    releaseAdapter.notifyDataSetChanged();
                }
        }
        catch (Exception exception)
        {
            // A 401 reply leads to the login redirect dialog; every other failure reaching here
            // gets the generic alert.
            if (responseCode == 401)
            {
                dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name),AppConstants.unauthorizedMessage,GetReleasePlayerActivity.this);
            }else
                {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name),
                    AppConstants.somethingWentWrongMessage,
                    GetReleasePlayerActivity.this);
            }

        }
    }
}




}

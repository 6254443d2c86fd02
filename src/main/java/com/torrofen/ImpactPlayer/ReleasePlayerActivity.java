/*
 * Lists the players handed over by the launching screen and, when one is tapped, posts a request
 * to release that player, then reports the result in a dialog. onCreate reads the stack id, league
 * id and player list from the intent and binds the list to a RecyclerView whose adapter calls back
 * into onPlayerClick. onPlayerClick stores the chosen id in a field and starts ReleasePlayerTask.
 * The task builds the form on a background thread and leaves status, message and responseCode in
 * activity fields, which its onPostExecute reads on the main thread. The static isActive flag is
 * set true in onCreate and onResume and false in onPause and onDestroy.
 */
package com.torrofen.ImpactPlayer;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.model.FixtureInfo;
import com.torrofen.adapters.MasterLeaguePlayersAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReleasePlayerActivity extends AppCompatActivity implements MasterLeaguePlayersAdapter.PlayerClickListener {

    RecyclerView playersRecycler;
    LinearLayout toolbar;
    List<FixtureInfo> players;
    /**
     * ReleasePlayerTask uses these fields. stackId, leagueId and playerId feed its form, and
     * status, message, responseBody and responseCode carry its result from the background step to
     * onPostExecute.
     */
    private String stackId, playerId, leagueId, status, message, responseBody;
    private int responseCode;
    /**
     * Public and static, so code outside this activity can read it without an instance reference.
     */
    public static boolean isActive = false;
    CommonHelper utils;
    private ImageView backButton;
    private TextView titleView;

    @Override
    public void onPlayerClick(int position) {
        Log.e("ReleasePlayerActivity", "ReleaseListOnClick: " + position);
        // The id sent as the released player comes from getHome() of the tapped item. It is kept
        // in a field because ReleasePlayerTask reads it on its background thread.
        playerId = players.get(position).getHome();
        // Without a connection only an alert is shown: playerId is still updated, but no request
        // is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ReleasePlayerTask().execute();
        } else {
            utils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_player);
        utils = new CommonHelper();
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleView = (TextView) findViewById(R.id.new_toolbar_title);
        playersRecycler = (RecyclerView) findViewById(R.id.releasePlayer_Recyclerview);
        players = new ArrayList<>();
        isActive = true;
        int statusBarHeight = utils.getStatusBarHeight(this);
        // The 60 top margin is applied only when the status bar is taller than 24dp in pixels and
        // the API level is below 28. For example, a 96-pixel bar on a screen where 24dp is 72
        // pixels gets the margin on API 27 but not on API 28.
        if (statusBarHeight > utils.dpToPixels(24.0F)) {
            if (Build.VERSION.SDK_INT < 28) {
                utils.setViewMargins(toolbar, 0, 60, 0, 0);
            }
        }
        titleView.setText("Release Player");
        stackId = getIntent().getStringExtra("StackId");
        leagueId = getIntent().getStringExtra(AppConstants.leagueIdStrKey);
        // Replaces the empty list set above. The intent must carry a playersList extra, since the
        // next line logs its size without a null check.
        players = (List<FixtureInfo>) getIntent().getSerializableExtra("playersList");
        Log.e("TAG", "Size " + players.size());
        // Passing this as the listener routes each row tap to onPlayerClick with that row's
        // position.
        MasterLeaguePlayersAdapter adapter = new MasterLeaguePlayersAdapter(players, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        playersRecycler.setLayoutManager(layoutManager);
        playersRecycler.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    /**
     * Background Async Task that posts the release request for the selected player
     */
    private class ReleasePlayerTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. Clearing status and message keeps an
            // earlier release's result from being shown for this one.
            super.onPreExecute();
            utils.showLoadingDialog(ReleasePlayerActivity.this);
            status = null;
            message = null;
        }

        @Override
        protected Void doInBackground(Void... args) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(ReleasePlayerActivity.this);
            JSONObject jsonResponse;
            HttpURLConnection response;
            final HashMap<String, String> requestMap = new HashMap<>();
            // The user id comes from the session, playerId from the last tap, and stackId and
            // leagueId from the intent; the three flag fields are always sent as "0".
            requestMap.put(AppConstants.releaseUserIdKey, UserSession.userId);
            requestMap.put(AppConstants.releasePlayerIdKey, playerId);
            requestMap.put(AppConstants.releaseStackIdKey, stackId);
            requestMap.put(AppConstants.releaseLeagueIdKey, leagueId);
            requestMap.put(AppConstants.releaseFirstFlagKey, "0");
            requestMap.put(AppConstants.releaseSecondFlagKey, "0");
            requestMap.put(AppConstants.releaseThirdFlagKey, "0");
            Log.e("ReleasePlayerActivity", "Hashmap ReleasePlayer Detail-->> " + requestMap);
            try {
                String POST_URL = AppConstants.apiBaseUrl + AppConstants.releasePlayerUrlSd;
                response = HttpRequestHelper.postForm(POST_URL, requestMap);
                Log.e("ReleasePlayerActivity", "JSON " + "ReleasePlayer" + response);
                // Saved so that onPostExecute can tell a 401 apart from other failures even when
                // no body was parsed.
                responseCode = response.getResponseCode();
                // The body is parsed only on HTTP 200. For any other code, status and message stay
                // null, as cleared in onPreExecute.
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpRequestHelper.readResponse();
                    Log.e("ReleasePlayerActivity", "JSON Response " + "ReleasePlayerApi-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        jsonResponse = new JSONObject(responseBody);
                        status = jsonResponse.getString(AppConstants.statusKey);
                        message = jsonResponse.getString(AppConstants.messageKey);
                        // On success the result string under dataKey is read and dropped. If data
                        // or its key is missing, the JSONException comes after status and message
                        // are already set, so onPostExecute still shows the server message.
                        if (status.equals(AppConstants.successStatus)) {
                            JSONObject data = jsonResponse.getJSONObject(AppConstants.dataKey);
                            data.getString(AppConstants.releasePlayerResultKey);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e("ReleasePlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("ReleasePlayerActivity", ":--" + e.getMessage());
                Log.e("ReleasePlayerActivity", ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the loading dialog from onPreExecute before any alert is chosen.
            utils.dismissLoading();
            try {
                // If status was never set, this call throws and the catch below picks the dialog
                // from responseCode. A non-success status shows the server's message too.
                if (status.equals(AppConstants.successStatus)) {
                    utils.showAlert(getResources().getString(R.string.app_name), message, ReleasePlayerActivity.this);

                } else {
                    utils.showAlert(getResources().getString(R.string.app_name), message, ReleasePlayerActivity.this);
                }
            } catch (Exception e) {
                // For example, a 401 leaves status null, so status.equals throws and the login
                // redirect dialog appears. A 500 takes the same path but shows the generic
                // message.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, ReleasePlayerActivity.this);
                } else {
                    utils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, ReleasePlayerActivity.this);
                }
            }
        }
    }
}

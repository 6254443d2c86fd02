/*
 * Shows a paged leaderboard of users' coin totals fetched from a server, and opens a per-user
 * detail screen when a row is tapped. onCreate binds the views, resets the shared static lists and
 * starts ScoreBoardLoadTask if the network is up. The "more" button raises page and starts another
 * task. The task's background step posts the page request and parses each user's summary and three
 * coin-detail arrays into scoreEntries. onPostExecute then binds the adapter and shows or hides
 * the more button against the server's total, or shows an update, login or error dialog. The
 * fields returnCode, responseCode, message, response and totalCount carry results from the
 * background step to onPostExecute.
 */
package com.torrofen.Leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrofen.adapters.TotalCoinsAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.CoinDetail;
import com.torrofen.model.CoinsSummary;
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

public class TotalCoinScoreBoardActivity extends Activity {
    
    ListView listView;
    Button moreButton;
    TotalCoinsAdapter adapter;
    CoinsSummary currentEntry;
    CoinDetail currentCoin;
    /**
     * Public static list that grows with every loaded page, because entries are appended and never
     * removed. It is only replaced with a new list in onCreate.
     */
    public static ArrayList<CoinsSummary> scoreEntries;
    /**
     * firstCoins, secondCoins and thirdCoins are scratch buffers holding one user's gold, silver
     * and bronze details while parsing. Each entry stores a copy of them, and they are cleared
     * before the next user.
     */
    public static ArrayList<CoinDetail> firstCoins;
    public static ArrayList<CoinDetail> secondCoins;
    public static ArrayList<CoinDetail> thirdCoins;
    /**
     * Reset in onPreExecute so that values from an earlier page cannot leak into the current
     * result.
     */
    int responseCode;
    String returnCode,message,response,totalCount;

    CommonHelper dialogHelper = new CommonHelper();
    /**
     * Page numbers start at 1, and the more button increments page before each further load.
     */
    int page = 1;
    ImageView backButton;
    TextView titleView;
    public  String logTag = "TotalCoinScoreBoardActivity";

    private void bindViews(){
        listView = (ListView)findViewById(R.id.lv_TotalCoinScore);
        moreButton = (Button)findViewById(R.id.btn_ScoreBoardMore);
        backButton = (ImageView)findViewById(R.id.img_back);
        titleView = (TextView)findViewById(R.id.new_toolbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_coin_score_board);
        bindViews();

        // Fresh lists here mean a new activity instance starts empty instead of reusing entries
        // held in the static fields by an earlier instance.
        scoreEntries = new ArrayList<>();
        firstCoins = new ArrayList<>();
        secondCoins = new ArrayList<>();
        thirdCoins = new ArrayList<>();
        titleView.setText("Score Board");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Execute Network Call....
        if (NetworkUtils.isNetworkAvailable(TotalCoinScoreBoardActivity.this)) {
            // Without a network no task runs, and the finish dialog is shown instead.
            new ScoreBoardLoadTask().execute();
        }else{
            dialogHelper.showFinishDialog(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),TotalCoinScoreBoardActivity.this);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // Position indexes scoreEntries directly, which matches the row order because the
                // adapter is built from that same list.
                Intent detailIntent = new Intent(TotalCoinScoreBoardActivity.this,CoinsDetailActivity.class);
                detailIntent.putExtra(AppConstants.positionKey,position);
                detailIntent.putExtra(AppConstants.scoreBoardUnameKey,scoreEntries.get(position).getUserName());
                startActivity(detailIntent);
                Log.e(logTag,"POSITION:---"+position);
                Log.e(logTag,"POSITION1:---"+scoreEntries.get(position).getUserName());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button stops a second tap from starting an overlapping load.
                // onPostExecute shows it again only after a successful load where the server total
                // still exceeds the list count.
                moreButton.setVisibility(View.GONE);
                // For example, page 1 becomes 2, so the next request asks for the second block of
                // recordsPerPage records.
                page = page + 1;
                new ScoreBoardLoadTask().execute();
            }
        });
    }


    /**
     * Loads one page per run, which is why each load creates a new instance with execute(). The
     * parsed entries are appended to the shared list, and the UI and dialogs are updated once
     * loading finishes.
     */
    private class ScoreBoardLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog stays up until onPostExecute dismisses it, whatever the outcome.
            dialogHelper.showLoadingDialog(TotalCoinScoreBoardActivity.this);
            // A null returnCode is the signal in onPostExecute that no successful parse happened.
            returnCode = null;
            responseCode = 0;
        }


        /**
         * Only an HTTP 200 with a non-empty body is parsed. Any other outcome leaves returnCode
         * null, as onPreExecute set it, and onPostExecute deals with that.
         */
        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();

            // Request parameters for the score board api
            String deviceTypeValue = "1";
            String appVersionValue = "5.1";

            // Form fields: the current page, the fixed page size, the device type and the app
            // version, all sent as strings.
            HashMap<String, String> hp = new HashMap<String, String>();
            hp.put(AppConstants.pageNumberKey,String.valueOf(page));
            hp.put(AppConstants.pageSizeKey,String.valueOf(AppConstants.recordsPerPage));
            hp.put(AppConstants.deviceTypeKey,deviceTypeValue);
            hp.put(AppConstants.appVersionKey,appVersionValue);
            Log.e(logTag, "Hashmap-->> " + hp);
            try {
                HttpURLConnection ucon = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.getScoreBoardUrl, hp);

                Log.e("TAG", "JSON Login-->" + ucon);
                // Stored before any parsing so that onPostExecute can still tell a 401 apart from
                // other failures when returnCode stays null.
                responseCode = ucon.getResponseCode();

                if (ucon.getResponseCode() == 200) {


                    response = httpRequestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + response);

                    if (response != null && response.length() > 0) {

                        //Get The Data Value From Response
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when a key is absent, which skips the
                        // rest of parsing and lands in the catch below.
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        message = jsonObject.getString(AppConstants.descriptionKey);

                        // Only the success code leads to reading the data object; any other code
                        // keeps its description in message for onPostExecute to show.
                        if (returnCode.equals(AppConstants.successCode)) {


                            JSONObject jsondata = jsonObject.getJSONObject(AppConstants.dataKey);

                            // The total record count across all pages, compared later with the
                            // list size to decide whether more pages exist.
                            totalCount = jsondata.getString(AppConstants.totalRecordKey);

                            // Coin summary of each user
                            JSONArray detailMatchArray = jsondata.getJSONArray(AppConstants.listOfCoinDetailsKey);

                            // Each user becomes one CoinsSummary appended to scoreEntries, so a
                            // new page extends the list instead of replacing it.
                            for (int i = 0; i < detailMatchArray.length(); i++) {

                                currentEntry = new CoinsSummary();

                                JSONObject detailObject = detailMatchArray.getJSONObject(i);

                                currentEntry.setUserId(detailObject.getString(AppConstants.userIdKey));
                                currentEntry.setUserName(detailObject.getString(AppConstants.userNameKey));
                                currentEntry.setGoldCoins(detailObject.getString(AppConstants.goldCoinsKey));

                                JSONArray firstArray = detailObject.getJSONArray(AppConstants.goldCoinDetailKey);

                                // Every gold detail object is turned into a CoinDetail with the
                                // same six string fields that the silver and bronze loops read.
                                for (int j = 0; j < firstArray.length(); j++) {

                                    currentCoin = new CoinDetail();

                                    JSONObject firstSubObject = firstArray.getJSONObject(j);

                                    currentCoin.setMatchNo(firstSubObject.getString(AppConstants.matchNoKey));
                                    currentCoin.setTeamA(firstSubObject.getString(AppConstants.teamAKey));
                                    currentCoin.setTeamB(firstSubObject.getString(AppConstants.teamBKey));
                                    currentCoin.setPoints(firstSubObject.getString(AppConstants.pointsKey));
                                    currentCoin.setMatchDate(firstSubObject.getString(AppConstants.matchDateKey));
                                    currentCoin.setWarPoints(firstSubObject.getString(AppConstants.warPointsKey));

                                    firstCoins.add(currentCoin);
                                }

                                // A copy is stored because firstCoins is cleared after this user;
                                // storing the buffer itself would leave the entry's list empty.
                                currentEntry.setGoldCoinDetails(new ArrayList<CoinDetail>(firstCoins));

                                currentEntry.setSilverCoins(detailObject.getString(AppConstants.silverCoinsKey));


                                JSONArray secondArray = detailObject.getJSONArray(AppConstants.silverCoinDetailKey);

                                for (int k = 0; k < secondArray.length(); k++) {

                                    currentCoin = new CoinDetail();

                                    JSONObject secondSubObject = secondArray.getJSONObject(k);

                                    currentCoin.setMatchNo(secondSubObject.getString(AppConstants.matchNoKey));
                                    currentCoin.setTeamA(secondSubObject.getString(AppConstants.teamAKey));
                                    currentCoin.setTeamB(secondSubObject.getString(AppConstants.teamBKey));
                                    currentCoin.setPoints(secondSubObject.getString(AppConstants.pointsKey));
                                    currentCoin.setMatchDate(secondSubObject.getString(AppConstants.matchDateKey));
                                    currentCoin.setWarPoints(secondSubObject.getString(AppConstants.warPointsKey));

                                    secondCoins.add(currentCoin);
                                }


                                // Copied for the same reason as the gold details, so the clear
                                // after this user does not empty the stored list.
                                currentEntry.setSilverCoinDetails(new ArrayList<CoinDetail>(secondCoins));

                                currentEntry.setBronzeCoins(detailObject.getString(AppConstants.bronzeCoinsKey));


                                JSONArray thirdArray = detailObject.getJSONArray(AppConstants.bronzeCoinDetailKey);

                                for (int l = 0; l < thirdArray.length(); l++) {

                                    currentCoin = new CoinDetail();

                                    JSONObject thirdSubObject = thirdArray.getJSONObject(l);

                                    currentCoin.setMatchNo(thirdSubObject.getString(AppConstants.matchNoKey));
                                    currentCoin.setTeamA(thirdSubObject.getString(AppConstants.teamAKey));
                                    currentCoin.setTeamB(thirdSubObject.getString(AppConstants.teamBKey));
                                    currentCoin.setPoints(thirdSubObject.getString(AppConstants.pointsKey));
                                    currentCoin.setMatchDate(thirdSubObject.getString(AppConstants.matchDateKey));
                                    currentCoin.setWarPoints(thirdSubObject.getString(AppConstants.warPointsKey));

                                    thirdCoins.add(currentCoin);
                                }


                                // Copied for the same reason as the gold and silver details.
                                currentEntry.setBronzeCoinDetails(new ArrayList<CoinDetail>(thirdCoins));

                                currentEntry.setTotalCoins(detailObject.getString(AppConstants.totalCoinsKey));

                                scoreEntries.add(currentEntry);

                                // Clearing the buffers after each user keeps the next user's
                                // details from including this user's items.
                                firstCoins.clear();
                                secondCoins.clear();
                                thirdCoins.clear();
                            }

                        }

                    }
                }

            } catch (IOException | JSONException e) {
                // I/O and parse failures are only logged. onPostExecute sees whatever fields were
                // set before the failure.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialogHelper.dismissLoading();
            try {

                Log.e(logTag,"str_ReturnCode:-- "+returnCode);
                Log.e(logTag,"str_ReturnCode11:-- "+response);

                // When returnCode is still null (a non-200 response, an empty body or an early
                // failure), equals throws a NullPointerException. The catch below then picks the
                // login or generic message.
                if (returnCode.equals(AppConstants.successCode)) {

                    // A new adapter is built over the whole accumulated list on each load, so
                    // earlier pages stay visible.
                    adapter = new TotalCoinsAdapter(TotalCoinScoreBoardActivity.this,scoreEntries);
                    listView.setAdapter(adapter);

                    if (!totalCount.equals("")) {
                        // With a page size of 10 and totalCount "25", the list holds 20 rows after
                        // page 2, so the button is shown. After page 3 it holds 25, so the button
                        // is hidden. A non-numeric total throws and falls into the catch.
                        if (Integer.parseInt(totalCount) > listView.getCount()) {

                            moreButton.setVisibility(View.VISIBLE);

                        } else {

                            moreButton.setVisibility(View.GONE);
                        }
                        listView.requestFocusFromTouch();
                        // Scrolls to the first row of the newest page. For example, 20 entries
                        // with a page size of 10 selects index 10.
                        listView.setSelection(scoreEntries.size() - AppConstants.recordsPerPage);
                    }
                }else if(returnCode.equals("0") && message.equals(AppConstants.newVersionMessage)){

                    AlertDialog.Builder builder = new AlertDialog.Builder(TotalCoinScoreBoardActivity.this);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(message);


                    // Tapping Ok opens the update link in whatever app handles ACTION_VIEW for
                    // that URI, then closes the dialog.
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Uri uri = Uri.parse("https://update.example/app.apk");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }else {
                    // Any other return code shows the server's description as the alert text.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message,TotalCoinScoreBoardActivity.this);
                }

            } catch (Exception e) {

                // A 401 status asks the user to log in again; every other failure shows the
                // generic error message.
                if(responseCode == 401){
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.loginRedirectMessage,TotalCoinScoreBoardActivity.this);
                }else{
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage,TotalCoinScoreBoardActivity.this);
                }
            }




        }
    }

}

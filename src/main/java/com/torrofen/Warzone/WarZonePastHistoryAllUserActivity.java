package com.torrofen.Warzone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.adapters.WarZoneHistoryAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContactInfo;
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

public class WarZonePastHistoryAllUserActivity extends AppCompatActivity implements View.OnClickListener {

    //Creating ListView
    ListView historyListView;

    //Creating a Button
    Button loadMoreButton;

    //Creating a String
    String nextPage,status,message,responseBody;

    //Holds all loaded history entries
    ArrayList<ContactInfo> historyList;

    //Creating a Integer
    int pageNumber = 1;

    //Creating a object of The CommonHelper Class
    CommonHelper dialogHelper = new CommonHelper();

    public String logTag = "WarZonePastHistoryAllUserActivity";
    //Creating a Object of the ContactInfo
    ContactInfo currentItem = null;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //Load more button: requests the next page of the history
            case R.id.btn_WarZoneAllUserPastHis:
               loadMoreButton.setVisibility(View.GONE);
                pageNumber++;

                if (NetworkUtils.isNetworkAvailable(WarZonePastHistoryAllUserActivity.this)) {

                    new PastHistoryTask().execute();

                } else {

                    dialogHelper.showAlert(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.NetworkNotAvailable), WarZonePastHistoryAllUserActivity.this);
                    pageNumber--;
                    loadMoreButton.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }


    //Binds the views from the layout
    private void initViews() {

        historyListView = (ListView) findViewById(R.id.lv_WarZoneAllUserPastHis);
        loadMoreButton = (Button) findViewById(R.id.btn_WarZoneAllUserPastHis);

        loadMoreButton.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war_zone_past_history_all_user);

        initViews();

        //Initialise the list before loading the first page
        historyList = new ArrayList<>();

        //Check whether the network is available
        if (NetworkUtils.isNetworkAvailable(WarZonePastHistoryAllUserActivity.this)) {

            //Call The PastHistoryTask
            new PastHistoryTask().execute();

        } else {

            //Show The Message of The Not Available Network
            dialogHelper.showAlert(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NetworkNotAvailable), WarZonePastHistoryAllUserActivity.this);
        }
    }

    //Loads one page of the war history of all users in the background
    private class PastHistoryTask extends AsyncTask<Void, Void, Void> {

        //The rows of this page, added to historyList on the UI thread
        ArrayList<ContactInfo> pageRows = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();

            HashMap<String, String> httpMap = new HashMap<>();

            //Put All The Value
            httpMap.put(AppConstants.warMatchNoKey, getIntent().getStringExtra("MatchNo"));
            httpMap.put(AppConstants.pageNumberKey, String.valueOf(pageNumber));
            httpMap.put(AppConstants.pageSizeKey, String.valueOf(AppConstants.pageSizeCount));

            Log.e(logTag, "Hashmap-->> " + httpMap);
            status = null;
            try {

                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.fullWarTransactionUrl, httpMap);

                Log.e(logTag, "JSON " + urlConnection);

                //Read the response of the request
                responseBody = httpRequestHelper.readResponse();

                Log.e(logTag, "JSON Response-->" + responseBody);


                //Parse the response body only when it is not empty
                if (responseBody != null && responseBody.length() > 0) {

                    JSONObject responseObj = new JSONObject(responseBody);

                    //Read the return code and the description sent by the server
                    status = responseObj.getString(AppConstants.returnCodeKey);
                    message = responseObj.getString(AppConstants.descriptionKey);

                    if (status.equals(AppConstants.successCode)) {

                        JSONObject dataObj = responseObj.getJSONObject(AppConstants.dataKey);

                        JSONArray jsonFullHistoryArray = dataObj.getJSONArray(AppConstants.fullActivityKey);

                        for (int i = 0; i < jsonFullHistoryArray.length(); i++) {

                            //Our Current Item
                            currentItem = new ContactInfo();

                            JSONObject fullHisObj = jsonFullHistoryArray.getJSONObject(i);

                            //Put the Current Value
                            currentItem.setAttackBy(fullHisObj.getString(AppConstants.attackByKey));
                            currentItem.setAttackOn(fullHisObj.getString(AppConstants.attackOnKey));
                            currentItem.setMissileName(fullHisObj.getString(AppConstants.missileNameKey));
                            currentItem.setSuccessful(fullHisObj.getString(AppConstants.isSuccessfulKey));
                            currentItem.setAttackTime(fullHisObj.getString(AppConstants.attackTimeKey));

                            //Add the item to the rows of this page
                            pageRows.add(currentItem);
                        }

                        nextPage = dataObj.getString(AppConstants.nextPageKey);
                    }

                }
            } catch (IOException e) {

                status = null;

                runOnUiThread(() -> dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryAllUserActivity.this));
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();

            } catch (JSONException e) {

                status = null;

                runOnUiThread(() -> dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryAllUserActivity.this));

                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        //Runs after the background work and shows the loaded history
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //Dismiss the loading dialog
            dialogHelper.dismissLoading();

            try {

                Log.e(logTag, "str_NextPage:---" + nextPage);

                if (status.equals(AppConstants.successCode)) {

                    historyList.addAll(pageRows);
                    WarZoneHistoryAdapter arrayAdapter = new WarZoneHistoryAdapter(WarZonePastHistoryAllUserActivity.this, historyList);

                    //Set the adapter on the history ListView
                    historyListView.setAdapter(arrayAdapter);


                    //Show the load more button only when there is a next page
                    if (nextPage.equals("Yes")) {
                        loadMoreButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        loadMoreButton.setVisibility(View.GONE);
                    }
                } else {

                    //Show the message sent by the server
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, WarZonePastHistoryAllUserActivity.this);
                }

            } catch (Exception e) {

                pageNumber--;
                loadMoreButton.setVisibility(View.VISIBLE);

                //Show The Something went Wrong
                dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, WarZonePastHistoryAllUserActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Show The Loading Dialog
            dialogHelper.showLoadingDialog(WarZonePastHistoryAllUserActivity.this);
        }

    }
}

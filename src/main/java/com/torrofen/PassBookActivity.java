/*
 * Fetches the signed-in user's ruby passbook transactions from the server and lists them. onCreate
 * binds views and starts LoadPassBookTask only when the network is available. The task shows a
 * loading dialog, posts the user id with fixed version and device values, and parses the reply
 * into the static passBookEntries list while storing status, message and response code in activity
 * fields. Back on the UI thread it dismisses the dialog and either attaches the list adapter or
 * shows a login, update or error dialog.
 */
package com.torrofen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.adapters.RubyPassbookAdapter2;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.PassBookEntry;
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

public class PassBookActivity extends AppCompatActivity {

    /**
     * Static, and replaced with a new list in bindViews on each onCreate; the adapter receives
     * this same list object.
     */
    public static ArrayList<PassBookEntry> passBookEntries;
    PassBookEntry currentEntry;

    CommonHelper utils;
    ListView passBookList;
    TextView titleText;
    RubyPassbookAdapter2 passBookAdapter;
    /**
     * status and message are written by the background thread and read in onPostExecute; status
     * stays null when no body was parsed.
     */
    String status;
    int responseCode;
    String responseBody;
    String message;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_book);

        this.bindViews();

        this.titleText.setText("Ruby PassBook");

        // Without a network only an alert is shown and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LoadPassBookTask().execute(new Void[0]);
        } else {
            this.utils.showAlert(this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.NetworkNotAvailable), this);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassBookActivity.this.finish();
            }
        });
    }

    /**
     * Also creates the helper used for dialogs, so it must run before the task or any alert.
     */
    private void bindViews() {
        this.passBookList = findViewById(R.id.lv_RubyPassBook);
        this.utils = new CommonHelper();
        passBookEntries = new ArrayList<>();
        this.titleText = findViewById(R.id.new_toolbar_title);
        this.backButton = findViewById(R.id.img_back);
    }

    private class LoadPassBookTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpRequestHelper httpHelper = new HttpRequestHelper(PassBookActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();

            // Request form fields: the session user id plus fixed app version, device type and
            // platform values.
            hashMap.put(AppConstants.uidKey, UserSession.userId);
            hashMap.put(AppConstants.appVersionKey, "5.1");
            hashMap.put(AppConstants.deviceTypeKey, "1");
            hashMap.put(AppConstants.platformKey, "2");
            Log.e("PassBookActivity", "Hashmap-->> " + hashMap);

            HttpURLConnection connection;
            try {
                connection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.userPassbookUrl, hashMap);

                // Stored before any parsing so onPostExecute can still detect a 401 when no body
                // is read.
                PassBookActivity.this.responseCode = connection.getResponseCode();

                // Only a 200 response is read; any other code leaves status unset.
                if (connection.getResponseCode() == 200) {

                    responseBody = httpHelper.readResponse();
                    Log.e("PassBookActivity", "JSON Response11-->" + connection);
                    Log.e("PassBookActivity", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        // Cleared before parsing, so a reload replaces the entries rather than
                        // appending to them.
                        passBookEntries.clear();
                        JSONObject jObject = new JSONObject(responseBody);
                        PassBookActivity.this.status = jObject.getString(AppConstants.returnCodeKey);
                        PassBookActivity.this.message = jObject.getString(AppConstants.descriptionKey);
                        // Transactions are read only when the return code equals
                        // AppConstants.oneValue; other codes keep just status and message.
                        if (PassBookActivity.this.status.equals(AppConstants.oneValue)) {
                            JSONObject dataObject = jObject.getJSONObject(AppConstants.dataKey);
                            JSONArray jsonData = dataObject.getJSONArray(AppConstants.transactionsKey);

                            // Each array element becomes one PassBookEntry; getString throws on a
                            // missing key, which ends the loop and keeps the entries already
                            // added.
                            for (int i = 0; i < jsonData.length(); i++) {
                                PassBookActivity.this.currentEntry = new PassBookEntry();
                                JSONObject eachObj = jsonData.getJSONObject(i);
                                PassBookActivity.this.currentEntry.setUserId(eachObj.getString(AppConstants.userIdUpperKey));
                                PassBookActivity.this.currentEntry.setCoins(eachObj.getString(AppConstants.coinsKey));
                                PassBookActivity.this.currentEntry.setEnumType(eachObj.getString(AppConstants.enumKey));
                                PassBookActivity.this.currentEntry.setDoa(eachObj.getString(AppConstants.doaKey));
                                PassBookActivity.this.currentEntry.setMatchNo(eachObj.getString(AppConstants.matchNoKey));
                                PassBookActivity.this.currentEntry.setCredit(eachObj.getString(AppConstants.creditKey));
                                PassBookActivity.this.currentEntry.setTransactionId(eachObj.getString(AppConstants.transactionIdUpperKey));
                                PassBookActivity.this.currentEntry.setNote(eachObj.getString(AppConstants.noteKey));
                                passBookEntries.add(PassBookActivity.this.currentEntry);
                            }

                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            PassBookActivity.this.utils.dismissLoading();
            try {

                // When nothing was parsed, status is null and this equals call throws, so the
                // catch below picks the dialog from the response code.
                if (PassBookActivity.this.status.equals(AppConstants.oneValue)) {
                    if (PassBookActivity.this.responseCode == 401) {
                        PassBookActivity.this.utils.showLoginRedirectDialog(PassBookActivity.this.getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, PassBookActivity.this);
                    } else {
                        PassBookActivity.this.passBookAdapter = new RubyPassbookAdapter2(PassBookActivity.this, PassBookActivity.passBookEntries);
                        PassBookActivity.this.passBookList.setAdapter(PassBookActivity.this.passBookAdapter);
                    }
                } else if (PassBookActivity.this.status.equals("0") && PassBookActivity.this.message.equals(AppConstants.newVersionMessage)) {
                    // A "0" status carrying the new-version message opens the update dialog; any
                    // other failure shows the server message.
                    PassBookActivity.this.utils.showUpdateDialog(PassBookActivity.this.message, PassBookActivity.this);
                } else {
                    PassBookActivity.this.utils.showAlert(PassBookActivity.this.getResources().getString(R.string.app_name), PassBookActivity.this.message, PassBookActivity.this);
                }

            } catch (Exception e) {
                // Catches every exception from the branches above: a 401 code gives the login
                // redirect, anything else a generic error alert.
                if (PassBookActivity.this.responseCode == 401) {
                    PassBookActivity.this.utils.showLoginRedirectDialog(PassBookActivity.this.getResources().getString(R.string.app_name), AppConstants.loginRequiredMessage, PassBookActivity.this);
                } else {
                    PassBookActivity.this.utils.showAlert(PassBookActivity.this.getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, PassBookActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; onPostExecute dismisses this dialog on
            // every path.
            PassBookActivity.this.utils.showLoadingDialog(PassBookActivity.this);
        }
    }
}

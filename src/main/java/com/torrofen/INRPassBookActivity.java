/*
 * Loads the signed-in user's INR passbook from the server and shows it in a ListView. onCreate
 * starts LoadPassBookTask when a network is available, and otherwise shows a network alert. The
 * task posts the user id with fixed app and device values and parses each transaction into a
 * PassBookEntry in the shared entries list. It also records the HTTP code, status and message on
 * the activity. onPostExecute then binds the list through RubyPassbookAdapter, or shows an update
 * dialog, an alert or a login redirect, depending on those values.
 */
package com.torrofen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.adapters.RubyPassbookAdapter;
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

public class INRPassBookActivity extends AppCompatActivity {
    CommonHelper utils = new CommonHelper();
    ListView listView;
    /**
     * onCreate creates entries once and the background task fills it. The adapter receives this
     * same list after the task ends.
     */
    ArrayList<PassBookEntry> entries;
    /**
     * entry is a field reused as the loop's current item. Each iteration assigns a new
     * PassBookEntry, so every list item is a separate object.
     */
    PassBookEntry entry;
    RubyPassbookAdapter adapter;
    String tag = "INRPassBookActivity";
    String status, message, response;
    /**
     * responseCode is kept so that onPostExecute can tell a 401 apart from other failures when
     * status was never parsed.
     */
    int responseCode;

    private void bindListView () {
        listView = findViewById(R.id.lv_INRPassBook);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inrpass_book);
        bindListView();
        // The list must exist before the task runs, because doInBackground clears it and adds to
        // it.
        entries = new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(this))
            new LoadPassBookTask().execute();
        else
            utils.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), INRPassBookActivity.this);


    }

    /*****************************************************************************************************************************
     *****************************************************************************************************************************
     *                                  * ASYNC TASK *
     ****************************************************************************************************************************/

    /*****************************
     *      Load Pass Book Task   *
     *****************************/
    private class LoadPassBookTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            HttpRequestHelper jsonHandler = new HttpRequestHelper();
            HashMap<String, String> param = new HashMap<>();
            param.put(AppConstants.uidKey, UserSession.userId);
            // These fixed values go with every request. onPostExecute recognises the server's
            // update-required reply by its message text.
            param.put(AppConstants.appVersionKey, "5.1");
            param.put(AppConstants.deviceTypeKey, "1");
            param.put(AppConstants.platformKey, "2");


            Log.e(tag, "Hashmap  INRPassBookApi-->> " + param);
            try {

                HttpURLConnection urlConnection1 = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.userInrPassbookUrl, param);
                // The code is saved before any body is read, so a 401 is recorded even though only
                // a 200 body is parsed.
                responseCode = urlConnection1.getResponseCode();
                if (urlConnection1.getResponseCode() == 200) {

                    response = jsonHandler.readResponse();
                    Log.e(tag, "JSON Response11INRPassBookApi-->" + urlConnection1);
                    Log.e(tag, "JSON ResponseINRPassBookApi-->" + response);

                    if (response != null && response.length() > 0) {
                        // The list is cleared only once a non-empty 200 body has arrived, so it is
                        // emptied just before fresh data is parsed.
                        entries.clear();
                        JSONObject object = new JSONObject(response);
                        status = object.getString(AppConstants.returnCodeKey);
                        message = object.getString(AppConstants.descriptionKey);
                        // Transactions are read only for a success status. For any other status
                        // the list stays empty and message carries the server's text.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject dataObject = object.getJSONObject(AppConstants.dataKey);
                            JSONArray transactionsArray = dataObject.getJSONArray(AppConstants.transactionsKey);
                            for (int i = 0; i < transactionsArray.length(); i++) {
                                entry = new PassBookEntry();
                                JSONObject object1 = transactionsArray.getJSONObject(i);
                                // Every key is read with getString, so a missing key throws
                                // JSONException and ends the loop. The entries added so far are
                                // kept, and because status already holds the success value they
                                // are still shown.
                                entry.setUserId(object1.getString(AppConstants.userIdUpperKey));
                                entry.setCoins(object1.getString(AppConstants.coinsKey));
                                entry.setEnum(object1.getString(AppConstants.enumKey));
                                entry.setDoa(object1.getString(AppConstants.doaKey));
                                entry.setMatchNo(object1.getString(AppConstants.matchNoKey));
                                entry.setCredit(object1.getString(AppConstants.creditKey));
                                entry.setTransactionId(object1.getString(AppConstants.transactionIdUpperKey));
                                entry.setNote(object1.getString(AppConstants.noteKey));
                                entries.add(entry);

                            }
                        }

                    }

                }
            } catch (IOException e1) {
                // Errors are only printed. status and message keep the values they had, which on
                // this screen's single run means null.
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utils.showLoadingDialog(INRPassBookActivity.this);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            utils.dismissLoading();
            try {
                // When no 200 body was parsed, status is null and this call throws, so the catch
                // chooses the message from responseCode instead.
                if (status.equals(AppConstants.oneValue)) {
                    adapter = new RubyPassbookAdapter(INRPassBookActivity.this, entries);
                    listView.setAdapter(adapter);
                } else if (status.equals("0") && message.equals(AppConstants.newVersionMessage)) {
                    utils.showUpdateDialog(message, INRPassBookActivity.this);

                } else
                    utils.showAlert(getResources().getString(R.string.app_name), message, INRPassBookActivity.this);

            } catch (Exception e) {
                // A 401 leads to the login redirect dialog. Any other code, including a 200 whose
                // body was empty or lacked a status, shows the generic error alert.
                if (responseCode == 401)
                    utils.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, INRPassBookActivity.this);
                else
                    utils.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, INRPassBookActivity.this);
            }
        }
    }

}

/*
 * Collects a user's account holder name, account number, IFSC code and PAN, and posts them as a
 * form to the document upload endpoint. The fields are prefilled from static values held on
 * HomeFragment. The submit button stays disabled and dimmed until the condition checkbox is
 * ticked. A click then checks each field in turn, checks connectivity, copies the field text into
 * activity fields and starts SubmitBankDetailsTask. That task shows a loading dialog, sends the
 * form off the UI thread and stores the returned status and message on the activity. When it
 * finishes, it dismisses the dialog and shows a success popup or the server's message.
 */
package com.torrofen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsActivity extends AppCompatActivity {

    EditText nameInput, accountNoInput, ifscInput, panInput;
    Button submitButton;
    CheckBox conditionCheckBox;
    ImageView backButton;
    CommonHelper utils;
    TextView titleView;
    /**
     * name, accountNo, ifsc and pan hold the values the background task sends. They are written on
     * the UI thread just before the task starts. response holds the last raw body that was read.
     */
    String response, name, accountNo, ifsc, pan;
    LinearLayout toolbarLayout;
    /**
     * doInBackground writes status and message, and onPostExecute reads them. onPreExecute clears
     * both, so a previous submission's result cannot be shown for a new one.
     */
    String status, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        utils = new CommonHelper();
        toolbarLayout = findViewById(R.id.toolbar);
        nameInput = findViewById(R.id.ed_bankDetailsName);
        accountNoInput = findViewById(R.id.ed_bankDetailsAccountNo);
        ifscInput = findViewById(R.id.ed_bankDetailsIFSC);
        panInput = findViewById(R.id.ed_bankDetailsPan);
        submitButton = findViewById(R.id.btn_submitBankDetails);
        conditionCheckBox = findViewById(R.id.cb_bankCondition);
        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.new_toolbar_title);

        // The toolbar gets a top margin of 60 through setViewMargins only when the status bar is
        // taller than 24dp and the device runs below Android P. In every other case its layout
        // position is left unchanged.
        if (utils.getStatusBarHeight(BankDetailsActivity.this) > utils.dpToPixels(24f) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P)
            utils.setViewMargins(toolbarLayout, 0, 60, 0, 0);

        titleView.setText("Bank Details");

        // Each field is prefilled only when the matching HomeFragment value is non-empty, so blank
        // values leave the layout's own text in place.
        if (!HomeFragment.accountNumber.equals(""))
            accountNoInput.setText(HomeFragment.accountNumber);

        if (!HomeFragment.ifscCode.equals(""))
            ifscInput.setText(HomeFragment.ifscCode);

        if (!HomeFragment.panNumber.equals(""))
            panInput.setText(HomeFragment.panNumber);

        if (!HomeFragment.accountHolderName.equals(""))
            nameInput.setText(HomeFragment.accountHolderName);

        // These copies show only the prefilled text. The submit click overwrites them with
        // whatever the user has typed by then.
        pan = panInput.getText().toString();
        accountNo = accountNoInput.getText().toString();
        ifsc = ifscInput.getText().toString();
        name = nameInput.getText().toString();

        // The button starts disabled at half opacity. Only the checkbox listener below enables it.
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);

        /**
         *      Condition CheckBox
         * **/
        conditionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking the box shows the disclaimer popup and enables the button at full
                // opacity. Unticking disables and dims it again, so the alpha always matches the
                // enabled state.
                if (b) {
                    utils.showMessagePopup(getResources().getString(R.string.app_name), "Pease make sure you have given proper information. We are not liable for any kind of loss due to improper information.", BankDetailsActivity.this);
                    submitButton.setEnabled(true);
                    submitButton.setAlpha(1f);

                } else {
                    submitButton.setEnabled(false);
                    submitButton.setAlpha(0.5f);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         *      Submit button click event.
         * **/
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order name, IFSC, account number, PAN, and only the
                // first empty one gets a popup. Text is compared with "" without trimming, so a
                // field holding only spaces passes.
                if (!nameInput.getText().toString().equals("")){
                    if (!ifscInput.getText().toString().equals("")){
                        if (!accountNoInput.getText().toString().equals("")) {
                            if (!panInput.getText().toString().equals("")) {
                                // With the checkbox unticked the click does nothing and shows no
                                // popup. In that state the button is disabled anyway.
                                if (conditionCheckBox.isChecked()) {
                                    if (NetworkUtils.isNetworkAvailable(BankDetailsActivity.this)) {
                                        // The text is copied into fields here on the UI thread, so
                                        // doInBackground reads plain strings rather than the
                                        // views.
                                        pan = panInput.getText().toString();
                                        accountNo = accountNoInput.getText().toString();
                                        ifsc = ifscInput.getText().toString();
                                        name = nameInput.getText().toString();
                                        new SubmitBankDetailsTask().execute();
                                    } else
                                        utils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), BankDetailsActivity.this);
                                }

                            } else
                                utils.showMessagePopup(getResources().getString(R.string.app_name), "Please enter PAN number", BankDetailsActivity.this);

                        } else
                            utils.showMessagePopup(getResources().getString(R.string.app_name), "Please enter Account number", BankDetailsActivity.this);

                    } else
                        utils.showMessagePopup(getResources().getString(R.string.app_name), "Please enter IFSC code", BankDetailsActivity.this);

                } else
                    utils.showMessagePopup(getResources().getString(R.string.app_name), "Please enter your name", BankDetailsActivity.this);

            }
        });

    }

    /*****************************************************************************************************************************
     *****************************************************************************************************************************
     *                                       ASYNC TASK
     *****************************************************************************************************************************
     ****************************************************************************************************************************/

    /*******************************
     *  Submit Bank Details Task   *
     ******************************/
    private class SubmitBankDetailsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Both fields are cleared first. A request that fails or returns a code other than 200
            // leaves them null, which onPostExecute treats as failure.
            status = null;
            message = null;
            utils.showLoadingDialog(BankDetailsActivity.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper helper = new HttpRequestHelper();

            try {
                HashMap<String, String> param = new HashMap<>();
                // The user id comes from the static UserSession, so it must be set before this
                // screen submits.
                param.put(AppConstants.userIdKey, UserSession.userId);
                param.put(AppConstants.panCardNoKey, pan);
                param.put(AppConstants.ifscKey, ifsc);
                param.put(AppConstants.accountNumberKey, accountNo);
                param.put(AppConstants.nameForAccountVerificationKey, name);
                // Only the parameter names are logged; the values are personal banking data.
                Log.e("BankDetailsActivity", "JSONObject-->> " + param.keySet());
                // The endpoint is the API base URL joined with the document upload path.
                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.documentUploadUrl, param);
                Log.e("BankDetailsActivity", "JSON Login-->" + urlConnection);


                // Only an HTTP 200 body is parsed. For any other code, status and message stay
                // cleared as set in onPreExecute.
                if (urlConnection.getResponseCode() == 200) {

                    response = helper.readResponse();
                    Log.e("BankDetailsActivity", "JSON Response-->" + response);

                    if (response != null && response.length() > 0) {

                        // getString throws JSONException when either key is missing, and the catch
                        // below handles it. If the description key is the one missing, status is
                        // already set while message stays null.
                        JSONObject object = new JSONObject(response);
                        status = object.getString(AppConstants.returnCodeKey);
                        message = object.getString(AppConstants.descriptionKey);
                    }
                }

            } catch (IOException e) {
                // IO and JSON failures are only logged. The task still completes, and
                // onPostExecute runs with whatever status and message were set.
                e.printStackTrace();
                Log.e("BankDetailsActivity", "doInBackground: ERROR "+e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("BankDetailsActivity", "doInBackground: ERROR "+e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // doInBackground lets no checked exception escape, so this point is reached and the
            // dialog is dismissed in every outcome.
            utils.dismissLoading();
            // Success is decided only by status matching AppConstants.oneValue. Any other status
            // shows the server's message text; no status (a failed request) shows an empty one.
            if (AppConstants.oneValue.equals(status))
                utils.showMessagePopup(getResources().getString(R.string.app_name), "Information submitted successfully. We will review you information soon.", BankDetailsActivity.this);
            else
                utils.showMessagePopup(getResources().getString(R.string.app_name), message, BankDetailsActivity.this);
        }
    }

}

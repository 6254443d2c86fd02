/*
 * Lets a user create a private contest for a match. A text watcher turns the entry fee and
 * participant inputs into numbers and shows the winner's prize as the pool less 12%. Tapping
 * create checks the fee, participants and secret code, then WalletFetchTask loads the user's
 * earnings and cashback into static fields and opens the entry popup through CommonHelper. When
 * the payment library reports success, onPaymentSuccess stores the payment id and runs
 * CreateContestTask, which posts the contest form and, once the result dialog is confirmed,
 * deducts the fee from ContestActivity.baseBalance. Both tasks share the status, message and
 * response fields, and each clears status before its request.
 */
package com.torrofen.Contest;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.SelectedMatchActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateContestActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultWithDataListener
{
    /**
     * Set true only after the server returns the success code for a created contest; being static,
     * it is shared across instances of this activity.
     */
    public static boolean contestCreated = false;
    /**
     * Payment id stored by onPaymentSuccess and sent with the create request; reset to empty after
     * a successful creation, so the next contest needs a new payment id.
     */
    public static String transactionId = "";
    /**
     * Sent as the need-to-pay form value by CreateContestTask; nothing in this class assigns it.
     */
    public static String amountToPay;
    /**
     * Kept in step with the two inputs by the text watcher; afterTextChanged sets each one back to
     * zero when its field is emptied.
     */
    int entryFee,participants;
    EditText entryFeeInput,participantInput,secretCodeInput;
    TextView normalPointsView,warPointsView,winnerPriceView;
    CommonHelper helper = new CommonHelper();
    String tag = "PrivateContestActivity";
    /**
     * matchNo comes from the launching intent; calculateOnActualPoints is set to "true" in
     * onCreate and sent unchanged with the form.
     */
    String matchNo,response,status,message,secretCode,calculateOnActualPoints;
    TextWatcher textWatcher;
    /**
     * Raw strings from the wallet response; onPostExecute parses them as doubles, so text that is
     * not a number ends in its catch branch.
     */
    public static String cashback, earningAmount;
    Button createButton;
    DecimalFormat decimalFormat;
    ImageView backImage;                //Toolbar
    TextView toolbarTitle;
    View toolbar;
    /**
     * Written only by CreateContestTask and read in its onPostExecute to pick the login redirect
     * on a 401.
     */
    int responseCode;

    public PrivateContestActivity()
    {
        // Formats earningAmount and cashback before Integer.parseInt. A whole amount such as 150.0 becomes
        // "150" and parses. An amount like 150.5 is floored to 150.0 first, so it also parses.
        this.decimalFormat = new DecimalFormat("0.#");
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; it also
     * routes taps on the create button and the back image to onClick.
     */
    private void initViews() {
        this.entryFeeInput = findViewById(R.id.ed_PCEntryFee);
        this.participantInput = findViewById(R.id.ed_PCParticipant);
        this.secretCodeInput = findViewById(R.id.ed_PCSecretCode);
        this.normalPointsView = findViewById(R.id.txt_PCNormalPoints);
        this.warPointsView = findViewById(R.id.txt_PCWarPoints);
        this.winnerPriceView = findViewById(R.id.txt_PCWinnerPrice);
        this.createButton = findViewById(R.id.btn_PCCreateContest);
        this.backImage = findViewById(R.id.img_back);
        this.toolbarTitle = findViewById(R.id.new_toolbar_title);
        this.toolbar = findViewById(R.id.toolbar);
        this.createButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
    }

    /**
     * Payment library callback for a completed checkout. Disabling the entry fee input means the
     * fee sent with the contest can no longer be edited after the payment.
     */
    @Override
    public void onPaymentSuccess(String str, PaymentData paymentData) {
        transactionId = paymentData.getPaymentId();
        this.entryFeeInput.setEnabled(false);
        Log.e(this.tag, "participant:--" + this.entryFee + "\n" + this.participants + "\n" + this.secretCode+ "\n" + this.calculateOnActualPoints);
        if (NetworkUtils.isNetworkAvailable(this)) {
            new CreateContestTask().execute();
        } else {
            this.helper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }
    }

    /**
     * A failed payment leaves the screen as it is and starts no request.
     */
    @Override
    public void onPaymentError(int i, String str, PaymentData paymentData) {
    }

    /**
     * Checks for the create button run in order: the fee must be above zero, there must be more
     * than one participant, and the code must be 6 to 10 characters long. The first check that
     * fails shows its popup. For example, a fee of 50 with 1 participant stops at the participant
     * check, even when the code is valid.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_PCCreateContest) {
            if (id == R.id.img_back) {
                finish();
            }
        } else {
            Log.e(this.tag, "str_TransactionId:--" + transactionId);
            this.secretCode = this.secretCodeInput.getText().toString();
            // Counts characters of any kind, so letters pass the length check even though the
            // message speaks of digits.
            int length =  this.secretCodeInput.getText().length();
            Log.e(this.tag, "L:--" + length);
            Log.e(this.tag, "entryfee:--" +  this.entryFee);
            Log.e(this.tag, "participant:--" + this.participants);
            if ( this.entryFee <= 0)
            {
                this.helper.showMessagePopup(getResources().getString(R.string.app_name), "Entry fee should be more than zero.", this);
            }
            else if (this.participants > 1)
            {
                if (length >= 6 && length <= 10) {
                    Log.e(this.tag, "entryfee:--" + this.entryFee + "\n" + this.participants + "\n" + this.secretCode);
                    if (this.entryFee != 0 && this.participants != 0 && !this.secretCode.equals("")) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            // The wallet is fetched before any payment, because the entry popup
                            // needs the current earningAmount and cashback.
                            new WalletFetchTask().execute();
                        } else {
                            this.helper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
                        }
                    } else {
                        this.createButton.setClickable(false);
                    }
                } else {
                    this.helper.showMessagePopup(getResources().getString(R.string.app_name), "Secret Code should be 6 to 10 digit.", this);
                }
            }
            else
            {
                this.helper.showMessagePopup(getResources().getString(R.string.app_name), "Participant should be more than 1", this);
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_private_contest);
        initViews();
        this.toolbarTitle.setText("Private Contest");
        // A status bar taller than 24dp gets the toolbar a top margin of 60, so the toolbar sits
        // below it.
        if (this.helper.getStatusBarHeight(this) > this.helper.dpToPixels(24.0f)) {
            this.helper.setViewMargins(this.toolbar, 0, 60, 0, 0);
        }
        this.calculateOnActualPoints = "true";
        // The launching intent must carry extras with the string "matchno"; without extras,
        // getExtras returns null and this line throws.
        this.matchNo = getIntent().getExtras().getString("matchno");
        // One watcher serves both inputs, so every callback re-reads both fields instead of using
        // the changed text.
        TextWatcher watcher = new TextWatcher() {
            // Runs after onTextChanged for the same edit. onTextChanged never sets a value to
            // zero, so this is the step that resets a blank field's number and clears the prize
            // text.
            public void afterTextChanged(Editable editable) {
                if (PrivateContestActivity.this.entryFeeInput.getText().toString().equals("") && PrivateContestActivity.this.participantInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.entryFee = 0;
                    PrivateContestActivity.this.participants = 0;
                    PrivateContestActivity.this.winnerPriceView.setText("Winner will get: ");
                } else if (PrivateContestActivity.this.entryFeeInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.entryFee = 0;
                    PrivateContestActivity.this.winnerPriceView.setText("Winner will get: ");
                } else if (PrivateContestActivity.this.participantInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.participants = 0;
                    PrivateContestActivity.this.winnerPriceView.setText("Winner will get: ");
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Parses each non-empty field with Integer.parseInt. The prize is shown only when both
            // fields hold text.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Log.e(PrivateContestActivity.this.tag, "onTextChanged:--" + charSequence + "\n" + i + "\n" + i2 + "\n" + i3);
                if (!PrivateContestActivity.this.entryFeeInput.getText().toString().equals("") && !PrivateContestActivity.this.participantInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.entryFee = Integer.parseInt(PrivateContestActivity.this.entryFeeInput.getText().toString());
                    Log.e(PrivateContestActivity.this.tag, "ed_PCEntryFee:--" + PrivateContestActivity.this.entryFee);
                    PrivateContestActivity.this.participants = Integer.parseInt(PrivateContestActivity.this.participantInput.getText().toString());
                    Log.e(PrivateContestActivity.this.tag, "ed_PCParticipant:--" + PrivateContestActivity.this.participants);
                    // For a fee of zero or fewer than two participants, the prize text is not
                    // updated and keeps its last value. Example: fee 7 and 3 participants gives a
                    // pool of 21, minus 2.52, for a prize of 18.48.
                    if (PrivateContestActivity.this.entryFee > 0 && PrivateContestActivity.this.participants > 1) {
                        // prize is the total pool minus a 12% cut
                        double pool = (double) (PrivateContestActivity.this.entryFee * PrivateContestActivity.this.participants);
                        double prize = pool - ((pool * 12.0d) / 100.0d);
                        Log.e(PrivateContestActivity.this.tag, "price:--" + prize);
                        // Flooring first keeps %.0f from rounding up, so 18.48 shows "18" and 18.6
                        // would also show "18", never more than the computed prize.
                        PrivateContestActivity.this.winnerPriceView.setText("Winner will get: " + String.format("%.0f", Math.floor(prize)));
                    }
                } else if (!PrivateContestActivity.this.entryFeeInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.entryFee = Integer.parseInt(PrivateContestActivity.this.entryFeeInput.getText().toString());
                } else if (!PrivateContestActivity.this.participantInput.getText().toString().equals("")) {
                    PrivateContestActivity.this.participants = Integer.parseInt(PrivateContestActivity.this.participantInput.getText().toString());
                }
            }
        };
        this.textWatcher = watcher;
        this.entryFeeInput.addTextChangedListener(watcher);
        this.participantInput.addTextChangedListener(this.textWatcher);
    }

    /**
     * Loads the user's earnings and, on the success code, stores cashback and earningAmount in static
     * fields for the entry popup.
     */
    public class WalletFetchTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Clearing status first keeps a success code left by an earlier request from opening the
         * popup when this request fails.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            status = null;
            helper.showLoadingDialog(PrivateContestActivity.this);
        }

        protected Void doInBackground(Void... voidArr) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();
            try {
                // GET for the current user's earnings; UserSession.userId is appended straight to
                // the path.
                HttpURLConnection openGet = HttpRequestHelper.openGet(AppConstants.apiBaseUrl + AppConstants.userEarningForMobileUrl + UserSession.userId);
                Log.e("TAG", "JSON Login-->" + openGet);
                // Any code other than 200 skips parsing and leaves status null.
                if (openGet.getResponseCode() == 200) {
                    PrivateContestActivity.this.response = httpRequestHelper.readResponse();
                    Log.e(PrivateContestActivity.this.tag, "JSON Response-->" + PrivateContestActivity.this.response);
                    if (PrivateContestActivity.this.response != null && PrivateContestActivity.this.response.length() > 0) {
                        JSONObject jSONObject = new JSONObject(PrivateContestActivity.this.response);
                        PrivateContestActivity.this.status = jSONObject.getString(AppConstants.returnCodeKey);
                        PrivateContestActivity.this.message = jSONObject.getString(AppConstants.descriptionKey);
                        // The data object is read only for the success code; for any other code,
                        // message holds the server description that onPostExecute shows.
                        if (PrivateContestActivity.this.status.equals(AppConstants.oneValue)) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject(AppConstants.dataKey);
                            PrivateContestActivity.cashback = jSONObject2.getString(AppConstants.cashbackKey);
                            PrivateContestActivity.earningAmount = jSONObject2.getString(AppConstants.earningKey);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground. If status was never set (no 200 reply,
         * empty body or an exception), status.equals throws and the catch branch shows the
         * exception's message.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PrivateContestActivity.this.helper.dismissLoading();
            try {
                if (PrivateContestActivity.this.status.equals(AppConstants.oneValue)) {
                    Log.e(PrivateContestActivity.this.tag, "onPostExecute: SUCCESS");
                    Log.e(PrivateContestActivity.this.tag, "onClick: ENTRY FEE" + PrivateContestActivity.this.entryFee);
                    Log.e(PrivateContestActivity.this.tag, "onClick: MONEY" + PrivateContestActivity.earningAmount);
                    Log.e(PrivateContestActivity.this.tag, "onClick: CASHBACK" + PrivateContestActivity.cashback);
                    // The earnings and cashback are passed as whole numbers, for example "245.75"
                    // floors to 245.0, formats as "245" and parses to 245. String.valueOf then
                    // Integer.parseInt on entryFee returns the same int.
                    PrivateContestActivity.this.helper.showContestEntryPopup(
                            PrivateContestActivity.this,
                            Integer.parseInt(String.valueOf(PrivateContestActivity.this.entryFee)),
                            Integer.parseInt(PrivateContestActivity.this.decimalFormat.format(Math.floor(Double.parseDouble(PrivateContestActivity.earningAmount)))),
                            Integer.parseInt(PrivateContestActivity.this.decimalFormat.format(Math.floor(Double.parseDouble(PrivateContestActivity.cashback)))),
                            true,
                            false
                    );
                }
                else
                    {
                    PrivateContestActivity.this.helper.showAlert(PrivateContestActivity.this.getResources().getString(R.string.app_name), PrivateContestActivity.this.message, PrivateContestActivity.this);
                }
            } catch (Exception e) {
                PrivateContestActivity.this.helper.showAlert(PrivateContestActivity.this.getResources().getString(R.string.app_name), e.getMessage(), PrivateContestActivity.this);
            }
        }
    }
    /**
     * Posts the contest built from the current fields plus the static transactionId and
     * amountToPay. Its result reaches onPostExecute through the shared status, message and
     * responseCode fields.
     */
    public class CreateContestTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * status must be cleared here because WalletFetchTask has just set it to the success code;
         * without this, a failed create request would look like a successful one.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            PrivateContestActivity.this.helper.showLoadingDialog(PrivateContestActivity.this);
            PrivateContestActivity.this.status = null;
        }

        protected Void doInBackground(Void... voidArr) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(PrivateContestActivity.this);
            // Every value is a String; entryFee and participants are converted so the form carries
            // their decimal text.
            HashMap hashMap = new HashMap();
            hashMap.put(AppConstants.userIdKey, UserSession.userId);
            hashMap.put(AppConstants.rupeesKey, String.valueOf(PrivateContestActivity.this.entryFee));
            hashMap.put(AppConstants.transactionIdUpperKey, transactionId);
            hashMap.put(AppConstants.matchNoKey, PrivateContestActivity.this.matchNo);
            hashMap.put(AppConstants.numberOfPeopleKey, String.valueOf(PrivateContestActivity.this.participants));
            hashMap.put(AppConstants.calculateOnActualPointKey,PrivateContestActivity.this.calculateOnActualPoints);
            hashMap.put(AppConstants.uniqueCodeKey,PrivateContestActivity.this.secretCode);
            hashMap.put(AppConstants.needToPayKey,amountToPay);
            Log.e(PrivateContestActivity.this.tag, "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection postForm = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.createAndJoinPrivateContestUrl, hashMap);
                Log.e(PrivateContestActivity.this.tag, "JSON " + postForm);
                // Stored before the 200 branch, so onPostExecute can still tell a 401 apart when
                // no body is read.
                PrivateContestActivity.this.responseCode = postForm.getResponseCode();
                if (postForm.getResponseCode() == 200) {
                    PrivateContestActivity.this.response = httpRequestHelper.readResponse();
                    Log.e(PrivateContestActivity.this.tag, "JSON Response-->" + PrivateContestActivity.this.response);
                    if (PrivateContestActivity.this.response != null && PrivateContestActivity.this.response.length() > 0) {
                        JSONObject jSONObject = new JSONObject(PrivateContestActivity.this.response);
                        PrivateContestActivity.this.status = jSONObject.getString(AppConstants.returnCodeKey);
                        PrivateContestActivity.this.message = jSONObject.getString(AppConstants.descriptionKey);
                        if (PrivateContestActivity.this.status.equals(AppConstants.oneValue)) {
                            jSONObject.getJSONObject(AppConstants.dataKey);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(PrivateContestActivity.this.tag, ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e2) {
                Log.e(PrivateContestActivity.this.tag, ":--" + e2.getMessage());
                Log.e(PrivateContestActivity.this.tag, ":---" + e2.getMessage());
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * Three outcomes: the success code shows the server message and finishes on OK; a 401
         * leads to the login redirect; anything else shows the server message or, when status is
         * null, a generic error from the catch branch.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PrivateContestActivity.this.helper.dismissLoading();
            try {
                if (PrivateContestActivity.this.status.equals(AppConstants.oneValue)) {
                    // status is shared with WalletFetchTask; it is cleared before this request
                    // and set only on a 200 reply, so a 401 no longer reaches this check.
                    if (PrivateContestActivity.this.responseCode == 401) {
                        PrivateContestActivity.this.helper.showLoginRedirectDialog(PrivateContestActivity.this.getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, PrivateContestActivity.this);
                        return;
                    }
                    // Clearing transactionId here means a later creation from this screen has to
                    // come after a new payment.
                    PrivateContestActivity.contestCreated = true;
                    PrivateContestActivity.transactionId = "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrivateContestActivity.this);
                    builder.setTitle(PrivateContestActivity.this.getResources().getString(R.string.app_name));
                    builder.setMessage(PrivateContestActivity.this.message);
                    // The dialog cannot be cancelled, so its OK button is the only way out, and
                    // the balance change and finish run exactly when it is pressed.
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Sets the selected-match screen to reload, subtracts this contest's
                            // fee from ContestActivity.baseBalance, then closes this activity.
                            SelectedMatchActivity.reloadOnResume = true;
                            ContestActivity.baseBalance -= PrivateContestActivity.this.entryFee;
                            dialogInterface.dismiss();
                            PrivateContestActivity.this.finish();
                        }
                    });
                    builder.create().show();
                    return;
                }
                // Reached with a non-success status that was parsed from a 200 reply.
                if (PrivateContestActivity.this.responseCode == 401) {
                    PrivateContestActivity.this.helper.showLoginRedirectDialog(PrivateContestActivity.this.getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, PrivateContestActivity.this);
                    return;
                }
                PrivateContestActivity.this.helper.showMessagePopup(PrivateContestActivity.this.getResources().getString(R.string.app_name), PrivateContestActivity.this.message, PrivateContestActivity.this);
            } catch (Exception unused) {
                if (PrivateContestActivity.this.responseCode == 401) {
                    PrivateContestActivity.this.helper.showLoginRedirectDialog(PrivateContestActivity.this.getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, PrivateContestActivity.this);
                    return;
                }
                PrivateContestActivity.this.helper.showMessagePopup(PrivateContestActivity.this.getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, PrivateContestActivity.this);
            }
        }
    }

    /**
     * Adds nothing to the default resume behaviour.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
    }

}

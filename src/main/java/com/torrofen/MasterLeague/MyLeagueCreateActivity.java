/*
 * Lets the user set an entry fee and league name, choose public or private with a switch, and see
 * seven place prizes recomputed as the fee is typed. The pay button checks that the fee is at
 * least 300 and the name is not empty, then runs PrePaymentCheckTask, which fetches the user's
 * earnings and opens the join popup with the fee and earnings. When the payment library calls
 * onPaymentSuccess, the payment id and the truncated fee go into static fields and
 * CreateLeagueTask posts the league to the server. Both tasks share the activity's response,
 * status and message fields: doInBackground writes them and onPostExecute reads them.
 */
package com.torrofen.MasterLeague;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Checkout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLeagueCreateActivity extends Activity implements View.OnClickListener, PaymentResultWithDataListener {
    EditText entryFeeInput, ed_nLeagueName;
    TextView txt_LeagueSwitchText, txt_FirstWinner, txt_SecondWinner, txt_ThirdWinner, txt_FourthWinner, txt_FifthWinner, txt_SixthWinner, txt_SeventhWinner, txt_PrivateLeague, txt_PublicLeague;
    SwitchCompat switch_league;
    Button button_pay;
    LinearLayout ll_top_homeContest;

    TextWatcher textWatcher;
    String leagueType, str_nLeagueName;
    String earningAmount;
    /**
     * Static, so it outlives this activity instance; only the success branch of CreateLeagueTask
     * sets it to true.
     */
    public static boolean leagueCreated;
    /**
     * transactionId holds the payment id from onPaymentSuccess and is reset to "" once the server
     * confirms creation; amountToPay is posted as the needToPay value of the create request.
     */
    public static String transactionId="", amountToPay;
    DecimalFormat decimalFormat = new DecimalFormat("0.#");
/**
 * The fee truncated to int at payment time, so a typed 350.7 is posted as 350.
 */
public static int entryFeeToPost;
    /**
     * Must run after setContentView, because every lookup reads the inflated layout; it also makes
     * this activity the pay button's click listener.
     */
    private void findViews() {

        entryFeeInput = findViewById(R.id.ed_LeagueEntryfee);
        ed_nLeagueName = findViewById(R.id.ed_LeagueName);
        txt_LeagueSwitchText = findViewById(R.id.txt_LeagueSwitchText);
        txt_FirstWinner = findViewById(R.id.txt_LeagueFirstWinner);
        txt_SecondWinner = findViewById(R.id.txt_LeagueSecondWinner);
        txt_ThirdWinner = findViewById(R.id.txt_LeagueThirdWinner);
        txt_FourthWinner = findViewById(R.id.txt_LeagueFourthWinner);
        txt_FifthWinner = findViewById(R.id.txt_LeagueFifthWinner);
        txt_SixthWinner = findViewById(R.id.txt_LeagueSixthWinner);
        txt_SeventhWinner = findViewById(R.id.txt_LeagueSeventhWinner);
        txt_PrivateLeague = findViewById(R.id.txt_PrivateLeague);
        txt_PublicLeague = findViewById(R.id.txt_PublicLeague);
        switch_league = findViewById(R.id.switch_League);
        button_pay = findViewById(R.id.btn_LeaguePay);
        ll_top_homeContest = findViewById(R.id.ll_top_homeContest);

        button_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_LeaguePay) {
            str_nLeagueName = ed_nLeagueName.getText().toString();

            // entryFee is the value last parsed by the text watcher and is 0.0 when the field is
            // empty, so an empty fee fails this check before the name is looked at.
            if(entryFee<300){
                dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),"Entry fee should be 300 or more.",MyLeagueCreateActivity.this);
            } else if (ed_nLeagueName.getText().toString().equals("")) {
                dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),"Enter League Name",MyLeagueCreateActivity.this);
            }
            else {
                if (NetworkUtils.isNetworkAvailable(MyLeagueCreateActivity.this)) {
                    // Payment is not started here; the task first loads earnings and then shows
                    // the popup that leads to payment.
                    new PrePaymentCheckTask().execute();
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MyLeagueCreateActivity.this);
                }
            }
        }
    }

    String logTag = "MyLeagueCreateActivity";
    double entryFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_league_create);
        findViews();

        // On devices below Android P whose status bar is taller than 24dp, the top container gets
        // a top margin of 60 so it sits below the bar.
        if (dialogHelper.getStatusBarHeight(MyLeagueCreateActivity.this) > dialogHelper.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogHelper.setViewMargins(ll_top_homeContest, 0, 60, 0, 0);
        }
        // "2" is the value the switch sets when checked (private) and "1" when unchecked (public);
        // this is the value used until the switch is toggled.
        leagueType = "2";
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(logTag, "onTextChanged:--"+s+"\n"+start+"\n"+before+"\n"+count);
                // Empty text is skipped here and handled in afterTextChanged, which runs after
                // this callback for the same edit.
                if (!entryFeeInput.getText().toString().equals("")) {
                    entryFee = Double.parseDouble(entryFeeInput.getText().toString());
                    // Below 300, all seven places show "Invalid Entry Fee"; otherwise place
                    // indexes 0 to 6 each get CommonHelper.placePrize of the fee as a string, so a
                    // fee of 500 is passed as "500.0".
                    if (entryFee < 300) {
                        txt_FirstWinner.setText("Invalid Entry Fee");
                        txt_SecondWinner.setText("Invalid Entry Fee");
                        txt_ThirdWinner.setText("Invalid Entry Fee");
                        txt_FourthWinner.setText("Invalid Entry Fee");
                        txt_FifthWinner.setText("Invalid Entry Fee");
                        txt_SixthWinner.setText("Invalid Entry Fee");
                        txt_SeventhWinner.setText("Invalid Entry Fee");
                    } else {
                        txt_FirstWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),0));
                        txt_SecondWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),1));
                        txt_ThirdWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),2));
                        txt_FourthWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),3));
                        txt_FifthWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),4));
                        txt_SixthWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),5));
                        txt_SeventhWinner.setText("₹ " + CommonHelper.placePrize(String.valueOf(entryFee),6));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets entryFee to 0.0 and blanks every prize label; without
                // this, the previous prizes and fee would remain, because onTextChanged ignores
                // empty text.
                if (entryFeeInput.getText().toString().equals("")) {
                    entryFee = 0.0;
                    txt_FirstWinner.setText("");
                    txt_SecondWinner.setText("");
                    txt_ThirdWinner.setText("");
                    txt_FourthWinner.setText("");
                    txt_FifthWinner.setText("");
                    txt_SixthWinner.setText("");
                    txt_SeventhWinner.setText("");
                }

            }
        };
        entryFeeInput.addTextChangedListener(textWatcher);

switch_league.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the switch changes the league type that CreateLeagueTask posts, and swaps which
        // of the two league labels is visible.
        if(isChecked) {
            leagueType = "2";
            txt_PrivateLeague.setVisibility(View.VISIBLE);
            txt_PublicLeague.setVisibility(View.INVISIBLE);
            txt_LeagueSwitchText.setText(getResources().getString(R.string.PrivateLeague));
        }else{
            leagueType="1";
            txt_PrivateLeague.setVisibility(View.INVISIBLE);
            txt_PublicLeague.setVisibility(View.VISIBLE);
            txt_LeagueSwitchText.setText("Any one can join your league.");

              }
    }
});

    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentResult) {
        // Payment ids are kept in a static field so CreateLeagueTask can post them;
        // createPaymentFlag marks on MyLeagueAcitivity that a payment went through.
        transactionId = paymentResult.getPaymentId();
        entryFeeToPost=(int)entryFee;
        MyLeagueAcitivity. createPaymentFlag="1";
        Log.e(logTag,"participant:--"+entryFeeToPost+"\n"+str_nLeagueName+"\n"+leagueType);
        if (NetworkUtils.isNetworkAvailable(MyLeagueCreateActivity.this)) {
            // If the network is gone after payment, a finish dialog is shown instead and no create
            // request is sent.
            new CreateLeagueTask().execute();
        } else {
            dialogHelper.showFinishDialog(getResources().getString(R.string.app_name),getResources().getString(R.string.NetworkNotAvailable),MyLeagueCreateActivity.this);
        }

    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, clearing the checkout user data stored by the payment
        // library.
        Checkout.clearUserData(MyLeagueCreateActivity.this);
    }

    /**
     * status stays null when no usable reply was parsed; each task's onPostExecute then throws on
     * status.equals and falls into its catch branch.
     */
    String response, status, message;
    int responseCode;
    CommonHelper dialogHelper = new CommonHelper();

    // Creates the league on the server after a successful payment.
    public class CreateLeagueTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper obj_helper = new HttpRequestHelper(MyLeagueCreateActivity.this);
            // Reset before the request so that a failed or non-200 call leaves status null, not
            // the value from an earlier task.
            status = null;
            HashMap<String, String> input = new HashMap<>();
            input.put(AppConstants.userIdKey,UserSession.userId);
            input.put(AppConstants.entryFeesKey,String.valueOf(entryFeeToPost));
            input.put(AppConstants.transactionIdKey,transactionId);
            input.put(AppConstants.leagueNameKey,str_nLeagueName);
            input.put(AppConstants.typeKey,leagueType);
            input.put(AppConstants.needToPayKey,amountToPay);
            // Pool size is fixed at 8, the same count the team detail screen uses to work out
            // remaining spots.
            input.put("PoolSize","8");
            Log.e(logTag,"Hashmap-->> "+input);
            HttpURLConnection urlConnection;
            try {
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.createLeagueUrl, input);
                Log.e(logTag,"JSON "+urlConnection);
                // Saved so onPostExecute can tell a 401 apart from other failures; only a 200
                // response body is parsed.
                responseCode = urlConnection.getResponseCode();
                if (urlConnection.getResponseCode() == 200) {
                    response = obj_helper.readResponse();
                    Log.e(logTag,"JSON Response-->"+response);
                    if (response != null && response.length() > 0) {
                        JSONObject obj_root = new JSONObject(response);
                        status = obj_root.getString(AppConstants.returnCodeKey);
                        message = obj_root.getString(AppConstants.descriptionKey);
                        if (status.equals(AppConstants.oneValue)) {
                            obj_root.getJSONObject(AppConstants.dataKey);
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
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            dialogHelper.dismissLoading();
            try {
                // A 401 always leads to the login redirect, whatever the status; otherwise success
                // shows the server message in a non-cancelable dialog and failure shows it in a
                // popup.
                if (status.equals(AppConstants.oneValue)) {

                    if(responseCode==401){
                        dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage,MyLeagueCreateActivity.this);
                    }else {
                        leagueCreated=true;
                        transactionId="";
                        AlertDialog.Builder builder = new
                                AlertDialog.Builder(MyLeagueCreateActivity.this);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The balance is reduced by the double fee and then truncated,
                                // e.g. 1000 minus 350.5 gives 649.5, stored as 649.
                                MyLeagueAcitivity.entryFeeBalance = (int) (MyLeagueAcitivity.entryFeeBalance - entryFee);
                                dialog.dismiss();
                                // The activity closes only after OK is pressed, so the balance
                                // update always happens before the screen goes away.
                                finish();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    if(responseCode==401){
                        dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage,MyLeagueCreateActivity.this);
                    }else {
                        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),message, MyLeagueCreateActivity.this);
                    }
                }
            } catch (Exception e) {
                if(responseCode==401){
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage,MyLeagueCreateActivity.this);
                }else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),AppConstants.somethingWentWrongMessage, MyLeagueCreateActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(MyLeagueCreateActivity.this);
        }
    }

    // Loads the user's earnings before showing the payment popup.
    public class PrePaymentCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper obj_helper = new HttpRequestHelper();
            HttpURLConnection urlConnection;
            try {
                // A GET request to the earnings endpoint, with the user id appended directly to
                // the path.
                urlConnection = HttpRequestHelper.openGet(AppConstants.apiBaseUrl + AppConstants.userEarningForMobileUrl + UserSession.userId);
                Log.e("TAG", "JSON Login-->" + urlConnection);
                if (urlConnection.getResponseCode() == 200) {
                    response = obj_helper.readResponse();
                    Log.e(logTag, "JSON Response-->" + response);
                    if (response != null && response.length() > 0) {
                        JSONObject obj_root = new JSONObject(response);
                        status = obj_root.getString(AppConstants.returnCodeKey);
                        message = obj_root.getString(AppConstants.descriptionKey);
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject obj_data = obj_root.getJSONObject(AppConstants.dataKey);
                            // Kept as a string and parsed in onPostExecute; it stays unset if the
                            // return code is not the success value.
                            earningAmount = obj_data.getString(AppConstants.earningKey);
                        }

                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            dialogHelper.dismissLoading();
            try {
                if (status.equals(AppConstants.oneValue)) {
                    // Both values are truncated to int before being shown, e.g. earnings "125.75"
                    // become 125 and a fee of 300.9 becomes 300.
                    dialogHelper.showJoinLeaguePopup(MyLeagueCreateActivity.this,(int)entryFee,(int) Double.parseDouble(earningAmount),false);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name),message, MyLeagueCreateActivity.this);

                }
            } catch (Exception e) {
                // Shows the raw exception message, which covers a null status and earnings text
                // that cannot be parsed as a number.
                dialogHelper.showAlert(getResources().getString(R.string.app_name), e.getMessage(), MyLeagueCreateActivity.this);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset here on the UI thread, unlike CreateLeagueTask, which resets it inside
            // doInBackground; either way a failed call leaves it null.
            status = null;
            dialogHelper.showLoadingDialog(MyLeagueCreateActivity.this);
        }
    }

}

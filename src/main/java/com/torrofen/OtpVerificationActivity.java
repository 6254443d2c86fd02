/*
 * Runs the phone verification screen: it can send a code to a newly entered number, asks the
 * server to resend one, and verifies the code the user types. Three AsyncTask subclasses do the
 * network work in the same way. Each shows a loading dialog and clears the shared result fields in
 * onPreExecute, posts a form in doInBackground and parses returnCode and description from the JSON
 * reply, then dismisses the loading dialog and shows a popup in onPostExecute. The intent extras
 * "phone", "isFromLogin" and "callApi" set the starting state. A two-minute CountDownTimer keeps
 * the resend link hidden until it finishes.
 */
package com.torrofen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qqiw.myt20.R;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are package-private and are shared by onCreate, the timer callbacks and the three
 * inner tasks, so a change to one path affects the others.
 */
public class OtpVerificationActivity extends AppCompatActivity {

    /**
     * Kept as a field so the button listener created inside showCustomDialog can cancel the same
     * dialog it belongs to.
     */
    AlertDialog popupDialog;
    /**
     * Created and started in onCreate, then restarted by a successful send and by every tap on the
     * resend link.
     */
    CountDownTimer resendTimer;
    TextView resendOtpText, timerText, phoneNumberText, changeNumberText;
    LinearLayout enterNumberLayout, verificationLayout, otpLayout;
    Button sendOtpButton;
    EditText mobileNumberInput;
    Spinner countryCodeSpinner;
    CommonHelper appUtils;

    private OtpTextView otpView;
    /**
     * phoneNumber starts as the "phone" extra and is replaced by the typed number when Send OTP is
     * tapped. enteredOtp is filled by the OTP view's completion callback before VerifyOtpTask
     * runs.
     */
    String phoneNumber,enteredOtp;
    /**
     * Written in doInBackground and read in onPostExecute; the AsyncTask hands results over
     * through these fields, not through its Void result.
     */
    String returnMessage, returnCode, responseJson;

    /**
     * Used after a successful verification. Its single button closes both the dialog and this
     * activity, so the user leaves the screen only by acknowledging the message.
     */
    public void showCustomDialog(String appName, String message, Context context) {
        LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutinflater.inflate(R.layout.customdailogforpopup, null);
        TextView txtDailogueTitleName = (TextView) customView.findViewById(R.id.txt_DailogueTitleName);
        TextView txtNameDel = (TextView) customView.findViewById(R.id.txt_NameDel);
        Button btnClaimRubies = (Button) customView.findViewById(R.id.btn_PopupClaimRubies);

        AlertDialog.Builder alertBox = new AlertDialog.Builder(context, R.style.CustomDialogTheme1);
        popupDialog = alertBox.create();
        popupDialog.setView(customView);

        txtDailogueTitleName.setText(appName);
        txtNameDel.setText(message);
        btnClaimRubies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.cancel();
                finish();
            }
        });
        popupDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        timerText = findViewById(R.id.tv_timer);
        resendOtpText = findViewById(R.id.tv_resendOTP);
        changeNumberText = findViewById(R.id.tv_changeNumber);
        enterNumberLayout = findViewById(R.id.ll_enterNumber);
        verificationLayout = findViewById(R.id.ll_verificationCode);
        sendOtpButton = findViewById(R.id.btn_SendOtp);
        mobileNumberInput = findViewById(R.id.edtmobilenumber);
        countryCodeSpinner = findViewById(R.id.spinner_CountryCode);
        otpView = findViewById(R.id.otp_view);
        otpLayout = findViewById(R.id.ll_otp);
        phoneNumberText = findViewById(R.id.tv_phoneNumber);


        appUtils = new CommonHelper();

        // May be null if the caller sets no "phone" extra; the prompt text below would then read
        // "null".
        phoneNumber = getIntent().getStringExtra("phone");

        // Adjust the margin if the status bar height is greater than 24dp and the device is running below Android Pie
        if (appUtils.getStatusBarHeight(this) > appUtils.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            appUtils.setViewMargins(otpLayout, 0, 60, 0, 0);
        }

        // This first prompt shows the number unmasked; SendOtpTask later replaces it with a masked
        // form.
        phoneNumberText.setText("Please enter the verification code sent to \n" + phoneNumber);

        // Defaults to false, so the "change number" link stays hidden unless the caller asks for
        // it.
        boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin",false);

        if (isFromLogin){
            changeNumberText.setVisibility(View.VISIBLE);
            Log.e("OTPActivity", "onCreate:TRUE " );
        }else {
            changeNumberText.setVisibility(View.GONE);
            Log.e("OTPActivity", "onCreate:FALSE " );
        }


        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.country_code, android.R.layout.simple_spinner_dropdown_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        countryCodeSpinner.setAdapter(adapter);


        // Shows the number entry row and the send button again; the verification layout is left as
        // it is.
        changeNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterNumberLayout.setVisibility(View.VISIBLE);
                sendOtpButton.setVisibility(View.VISIBLE);
            }
        });

        otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String otp) {
                // fired when user has entered the OTP fully.
                enteredOtp = otp;
                // The network check runs before the task starts, so an offline device never shows
                // the loading dialog.
                if (NetworkUtils.isNetworkAvailable(OtpVerificationActivity.this)) {
                    new VerifyOtpTask().execute();
                } else {
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), OtpVerificationActivity.this);
                }
            }
        });

        // 120000 ms total with a tick each 1000 ms. The timer starts at once, and callApi below
        // may cancel it straight away.
        resendTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, using integer division; for example 119400 ms shows
                // "119".
                timerText.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // The resend click listener is attached only after the countdown ends, so the link
                // cannot be used while the timer runs.
                resendOtpText.setText("Resend OTP");
                timerText.setVisibility(View.GONE);
                resendOtpText.setVisibility(View.VISIBLE);
                resendOtpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(OtpVerificationActivity.this)) {
                            new ResendOtpTask().execute();
                        } else {
                            appUtils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), OtpVerificationActivity.this);
                        }
                        // The timer restarts and the link hides whether or not the network check
                        // passed, so an offline tap still starts another two-minute wait.
                        resendTimer.start();
                        timerText.setVisibility(View.VISIBLE);
                        resendOtpText.setVisibility(View.GONE);
                    }
                });
            }
        }.start();

        // When true, a resend request is made as soon as the screen opens and the countdown keeps
        // running. When false, the countdown is stopped and the resend link never appears, because
        // onFinish is not reached.
        boolean callApi = getIntent().getBooleanExtra("callApi",false);
        if (callApi){
            if (NetworkUtils.isNetworkAvailable(this)) {
                new ResendOtpTask().execute();
            } else {
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), OtpVerificationActivity.this);
            }
        }else {
            resendTimer.cancel();
        }

        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; length and format are left to the server and to
                // the masking step in SendOtpTask.
                if (!mobileNumberInput.getText().toString().isEmpty()) {
                    if (NetworkUtils.isNetworkAvailable(OtpVerificationActivity.this)) {
                        // phoneNumber is set before the task starts because doInBackground reads
                        // it when it builds the request.
                        phoneNumber = mobileNumberInput.getText().toString();
                        new SendOtpTask().execute();
                    } else {
                        appUtils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), OtpVerificationActivity.this);
                    }
                } else {
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), "Please enter mobile number", OtpVerificationActivity.this);
                }
            }
        });




    }


    /**
     * Sends a code to a newly entered number. On success it swaps the entry row for the
     * verification layout and restarts the resend countdown.
     */
    private class SendOtpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper request = new HttpRequestHelper(OtpVerificationActivity.this);

            HashMap<String,String> params = new HashMap<>();
            // The user ID comes from the static UserSession, so it must be set before this screen
            // sends anything.
            params.put(AppConstants.sendOtpUserIdKey, UserSession.userId);
            params.put(AppConstants.mobileNoKey, phoneNumber);
            // The country code is the text of the selected spinner item, read on the background
            // thread when the request is built.
            params.put(AppConstants.countryCodeKey, countryCodeSpinner.getSelectedItem().toString());
            Log.e("OTPActivity", "Hashmap-->> " + params);

            try {
                // The connection returned by postForm is not used here; readResponse on the helper
                // instance gets the body, and the HTTP status is never checked in this task.
                HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.sendOtpUrl, params);
                responseJson = request.readResponse();
                Log.e("OTPActivity", "JSON Response-->" + responseJson);

                // An empty or null body leaves returnCode null, which onPostExecute handles
                // through its catch block.
                if (responseJson != null && responseJson.length() > 0) {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // getString throws JSONException if either key is missing, so a reply with
                    // only one of them leaves returnMessage null.
                    returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                    returnMessage = jsonObject.getString(AppConstants.descriptionKey);
                    if (returnCode.equals(AppConstants.oneValue)) {

                    }
                }
            } catch (IOException e) {
                // Failures are only printed. The fields stay cleared and onPostExecute still
                // runs.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            appUtils.dismissLoading();
            try {
                Log.e("str_ReturnCode", "" + returnCode);

                // returnCode is shared by all three tasks and cleared when each starts. A null
                // value makes equals throw, which the catch below turns into the
                // generic message.
                if (returnCode.equals(AppConstants.oneValue)) {
                    // The server's description is shown as it is received, for success and for
                    // failure.
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
                    enterNumberLayout.setVisibility(View.GONE);
                    verificationLayout.setVisibility(View.VISIBLE);
                    sendOtpButton.setVisibility(View.GONE);
                    // A successful send restarts the countdown even if callApi had cancelled it in
                    // onCreate.
                    resendTimer.start();
                    // The first five characters are replaced with asterisks and the rest stays
                    // visible. For example, "9876543210" gives lastDigits "43210" and five stars,
                    // so the text shown is "*****43210". A number shorter than five characters
                    // makes substring throw, and the catch shows the generic message.
                    String digits = mobileNumberInput.getText().toString();
                    String lastDigits = digits.substring(5);
                    String masked = "";
                    for (int i = 0; i < mobileNumberInput.getText().toString().length() - digits.substring(5).length(); i++)
                        masked+="*";
                    String formattedMasked = masked + lastDigits;
                    phoneNumberText.setText("Please enter the verification code sent to \n " + countryCodeSpinner.getSelectedItem().toString() +
                            " " + formattedMasked);
                } else
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
            } catch (Exception ex) {
                // Reached when returnCode is null or the masking step throws; the server's
                // message, if any, is not shown.
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, OtpVerificationActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show the loading dialog before executing the background task
            appUtils.showLoadingDialog(OtpVerificationActivity.this);
            // Clearing here lets onPostExecute tell a parsed reply from a failed or empty one,
            // since a failure leaves both fields null.
            returnCode = returnMessage = null;

        }
    }

    /**
     * Asks the server to send the code again for the current session user. It sends type "1" and
     * the user ID only, not the phone number.
     */
    private class ResendOtpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper request = new HttpRequestHelper(OtpVerificationActivity.this);

            HashMap<String,String> params = new HashMap<>();
            // The value "1" is sent as is; what it selects is decided by the server.
            params.put(AppConstants.typeKey, "1");
            params.put(AppConstants.userIdKey, UserSession.userId);
            Log.e("OTPActivity", "Hashmap-->> " + params);

            try {
                HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.resendOtpUrl, params);
                responseJson = request.readResponse();
                Log.e("OTPActivity", "JSON Response-->" + responseJson);

                if (responseJson != null && responseJson.length() > 0) {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                    returnMessage = jsonObject.getString(AppConstants.descriptionKey);
                    if (returnCode.equals(AppConstants.oneValue)) {

                    }
                }
            } catch (IOException e) {
                // Failures are only printed. The fields stay cleared and onPostExecute still
                // runs.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            appUtils.dismissLoading();
            try {
                Log.e("str_ReturnCode", "" + returnCode);

                // Both branches show the same server message. A null returnCode still goes to the
                // catch, which shows the generic text.
                if (returnCode.equals(AppConstants.oneValue)) {
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
                } else
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
            } catch (Exception ex) {
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, OtpVerificationActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show the loading dialog before executing the background task
            appUtils.showLoadingDialog(OtpVerificationActivity.this);
            returnCode = returnMessage = null;

        }
    }


    /**
     * Checks the code the user typed. Only a success reply opens showCustomDialog, which ends the
     * activity when the user dismisses it.
     */
    private class VerifyOtpTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper request = new HttpRequestHelper(OtpVerificationActivity.this);

            HashMap<String,String> params = new HashMap<>();
            // enteredOtp holds the value passed to onOTPComplete, so this task must only be
            // started from that callback.
            params.put(AppConstants.otpKey, enteredOtp);
            params.put(AppConstants.userIdKey, UserSession.userId);
            // Only the keys are logged so the OTP does not end up in the log
            Log.e("OTPActivity", "Hashmap-->> " + params.keySet());

            HttpURLConnection urlConnection;

            try {
                // Unlike the other two tasks, this one keeps the returned connection so it can
                // read the HTTP status before it parses the body.
                urlConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.otpVerificationUrl, params);
                Log.e("OTPActivity", "doInBackground: " + urlConnection);

                // getResponseCode can throw IOException, which goes to the catch below with the
                // fields still null.
                int responseCode = urlConnection.getResponseCode();
                // The body is only read on HTTP 200. On any other status returnCode and
                // returnMessage stay cleared.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    responseJson = request.readResponse();
                    Log.e("OTPActivity", "JSON Response-->" + responseJson);

                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        returnMessage = jsonObject.getString(AppConstants.descriptionKey);
                        if (returnCode.equals(AppConstants.oneValue)) {

                        }
                    }
                } else {
                    Log.e("OTPActivity", "Error: " + responseCode);
                }


            } catch (IOException e) {
                // Failures are only printed. The fields stay cleared and onPostExecute still
                // runs.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            appUtils.dismissLoading();
            try {
                Log.e("str_ReturnCode", "" + returnCode);

                // A null returnCode here, for example after a non-200 status, throws and goes to
                // the catch.
                if (returnCode.equals(AppConstants.oneValue)) {
                   showCustomDialog(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
                } else

                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, OtpVerificationActivity.this);
            } catch (Exception ex) {
                // This catch adds the exception message to the generic text. After a non-200 reply
                // that message comes from the failed equals call on the null returnCode.
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage + ex.getMessage(), OtpVerificationActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show the loading dialog before executing the background task
            appUtils.showLoadingDialog(OtpVerificationActivity.this);
            returnCode = returnMessage = null;

        }
    }
}

/*
 * Lets the user pick one of three passes (free, season or stack), charges for the paid ones
 * through Razorpay checkout, records the pass with the server and then submits the user's team and
 * predictions. Card clicks only set the selection fields; the submit button sends the free pass
 * straight to SubmitTeamTask, while a paid pass opens checkout, whose success callback runs
 * AddPassTask, which runs SubmitTeamTask when it succeeds. If the submit fails but the server
 * reports a time not past the match start, a dialog offers to spend rubies through PurchaseTask,
 * which resubmits the team after the user confirms. The three background tasks share the
 * returnCode, responseMessage and responseJson fields, and read static values held by
 * ProtectFragment, PredictionFragment, MyTeamFragment, HomeFragment and UserSession.
 */
package com.torrofen.RegularLeague;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.RegularLeague.fragments.MyTeamFragment;
import com.torrofen.RegularLeague.fragments.PredictionFragment;
import com.torrofen.RegularLeague.fragments.ProtectFragment;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.recevier.MyReceiver;
import com.qqiw.myt20.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPassesActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    /**
     * isPaidFlag is sent as the paid flag of the team request ("true" for season or stack, "false"
     * for free); passTypeCode is the pass type for the add-pass request ("0" free, "1" season, "2"
     * stack).
     */
    String isPaidFlag, passTypeCode;
    Button submitButton;
    ImageView tickImage1, tickImage2, tickImage3;
    TextView freeValidityText, wonPercentageText, withdrawalChargeText, seasonTitleText, seasonValidityText, seasonWithdrawalText, seasonPrizePoolText, stackTitleText, stackValidityText, stackWithdrawalText, stackPrizePoolText;
    /**
     * Current card choice: 0 means nothing picked yet (submit refuses), 1 free, 2 season, 3 stack;
     * it drives both the tick icons and which submit path runs.
     */
    int selectedPassOptionValue = 0;
    AlertDialog currentDialog, alertDialog;
    CardView freeCard, seasonPassCard, stackPassCard;
    /**
     * Match numbers bounding the chosen pass, sent by AddPassTask, plus the price of the paid pass
     * as text, which checkout converts to the charged amount.
     */
    String passValidTill, passValidFrom, amountRupees;
    String seasonPassSuffix, stackPassSuffix, withdrawalSuffix, prizePoolSuffix, stackPrizePoolSuffix, wonPercentSuffix;
    CommonHelper dialogHelper;
    LinearLayout passesLayout;
    Float seasonPassPrice, stackPassPrice, withdrawalCharge, seasonPrizePool, stackPrizePool, wonPercentage;
    SimpleDateFormat dateFormat;
    Handler handler;
    Runnable dismissRunnable;
    /**
     * Request inputs and results shared by the three tasks; each task overwrites returnCode,
     * responseMessage and responseJson, so only the latest finished request's values are
     * meaningful.
     */
    String paymentId, inAppType, creditFlag, matchNumber, returnCode, responseJson, inAppMessage, responseMessage;
    /**
     * selectedOption picks the follow-up purchase in the type "4" purchase result;
     * httpResponseCode keeps the purchase request's HTTP status so a 401 can be told apart when
     * handling fails.
     */
    int selectedOption, httpResponseCode;

    /**
     * Marks the chosen card green and the other two grey; for any value other than 1, 2 or 3 (such
     * as the initial 0) the icons stay as they are.
     */
    public void updateTickImages(ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        switch (selectedPassOptionValue) {
            case 1:
                imageView1.setImageResource(R.drawable.check_circle_green);
                imageView2.setImageResource(R.drawable.check_circle_grey);
                imageView3.setImageResource(R.drawable.check_circle_grey);
                break;
            case 2:
                imageView1.setImageResource(R.drawable.check_circle_grey);
                imageView2.setImageResource(R.drawable.check_circle_green);
                imageView3.setImageResource(R.drawable.check_circle_grey);
                break;
            case 3:
                imageView1.setImageResource(R.drawable.check_circle_grey);
                imageView2.setImageResource(R.drawable.check_circle_grey);
                imageView3.setImageResource(R.drawable.check_circle_green);
                break;
        }
    }

    /**
     * Shows a non-cancelable result popup whose only button closes this screen; with finishOnly
     * false it first opens the contest screen for ProtectFragment.matchNo, which a successful
     * SubmitTeamTask has just set.
     */
    public void showDialog(String title, String message, final Context context, final boolean finishOnly) {
        // To  create Inner AlertDialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.customdailogforpopup, null);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.txt_DailogueTitleName);
        TextView messageTextView = (TextView) dialogView.findViewById(R.id.txt_NameDel);
        Button positiveButton = (Button) dialogView.findViewById(R.id.btn_PopupClaimRubies);

        // Stored in currentDialog; setCancelable(false) below means back or outside taps cannot
        // close it, so the button is the only way out.
        currentDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme1).create();
        currentDialog.setView(dialogView);
        currentDialog.setCancelable(false);

        titleTextView.setText(title);
        messageTextView.setText(message);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the contest screen unless finishOnly is set, then close this one
                if (!finishOnly) {
                    Intent contestActivityIntent = new Intent(context, ContestActivity.class);
                    contestActivityIntent.putExtra("matchno", ProtectFragment.matchNo);
                    startActivity(contestActivityIntent);
                    SelectPassesActivity.this.finish();
                } else {
                    SelectPassesActivity.this.finish();
                }

            }
        });
        currentDialog.show();

    }


    /**
     * Builds the checkout options from amountRupees and opens the Razorpay screen; the outcome
     * comes back through onPaymentSuccess or onPaymentError on this activity.
     */
    public void startRazorpayCheckout() {

        // razorpay payment gateway
        final Checkout checkout = new Checkout();

        // set the checkout logo
        checkout.setImage(R.drawable.logo);

        // initialize json object
        JSONObject object = new JSONObject();
        try {
            object.put("name", getResources().getString(R.string.app_name));
            object.put("description", "Pass");
            object.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            object.put("theme.color", "#3399cc");
            object.put("currency", "INR");
            // The amount is sent in the smallest currency unit: amountRupees "49" becomes 49.0 ×
            // 100 = 4900 paise, and "49.5" becomes 4950; Math.round absorbs float error such as
            // 4949.9997.
            object.put("amount", String.valueOf(Math.round(Float.parseFloat(amountRupees) * 100)));
            object.put("email", "Enter Email Id");
            // open razorpay to checkout activity
            checkout.open(SelectPassesActivity.this, object);
        } catch (Exception e) {
            // Any failure building options or opening checkout, including a null or non-numeric
            // amountRupees, is only logged, so the user stays on this screen with no message.
            Log.e("SelectPassesActivity", "Error in starting Razorpay Checkout", e);
        }
    }


    @Override
    public void onPaymentSuccess(String s, PaymentData paymentResult) {
        // The Razorpay payment id is kept as the transaction id that AddPassTask sends to the
        // server.
        paymentId = s;
        paymentResult.getPaymentId();

        // A payment has already been taken at this point, so without a network the user gets the
        // finish dialog instead of a retry here.
        if (NetworkUtils.isNetworkAvailable(SelectPassesActivity.this)) {
            new AddPassTask().execute();
        } else {
            dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectPassesActivity.this);
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentResult) {
        // s is the error description supplied by Razorpay, shown to the user as is.
        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), s, SelectPassesActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passes);

        // Initialize UI elements
        submitButton = findViewById(R.id.btn_submitOption);
        tickImage1 = findViewById(R.id.img_tick);
        tickImage2 = findViewById(R.id.img_tick1);
        tickImage3 = findViewById(R.id.img_tick2);
        freeCard = findViewById(R.id.card_viewFree);
        seasonPassCard = findViewById(R.id.card_viewSeasonPass);
        stackPassCard = findViewById(R.id.card_viewStackPass);
        freeValidityText = findViewById(R.id.tv_freeFromTo);
        wonPercentageText = findViewById(R.id.tv_wonPercentage);
        withdrawalChargeText = findViewById(R.id.tv_withdrawalCharge);
        seasonTitleText = findViewById(R.id.tv_SeasonTitle);
        seasonValidityText = findViewById(R.id.tv_seasonFromTo);
        seasonWithdrawalText = findViewById(R.id.tv_SeasonWithdrawalCharge);
        seasonPrizePoolText = findViewById(R.id.tv_SeasonPrizePool);
        stackTitleText = findViewById(R.id.tv_StackTitle);
        stackValidityText = findViewById(R.id.tv_stackFromTo);
        stackWithdrawalText = findViewById(R.id.tv_StackWithdrawCharges);
        stackPrizePoolText = findViewById(R.id.tv_StackPrizePool);
        passesLayout = findViewById(R.id.ll_selectPasses);

        // Initialize CommonHelper
        dialogHelper = new CommonHelper();

        // Pass prices and charges shared by the protect screen
        seasonPassPrice = Float.parseFloat(ProtectFragment.seasonPassPrice);
        // Float.parseFloat throws on null or non-numeric text, so the protect screen must have
        // filled these price and charge strings before this activity is created.
        stackPassPrice = Float.parseFloat(ProtectFragment.stackPassPrice);
        withdrawalCharge = Float.parseFloat(ProtectFragment.freePassWithdrawalCharge);
        seasonPrizePool = Float.parseFloat(ProtectFragment.seasonPassPrizePool);
        stackPrizePool = Float.parseFloat(ProtectFragment.stackPassPrizePool);
        wonPercentage = Float.parseFloat(ProtectFragment.freePassWonPercentage);

        // Set text for UI elements
        freeValidityText.setText("- Valid till match: " + ProtectFragment.freePassValidTo);

        seasonValidityText.setText("- Valid till match: " + ProtectFragment.seasonPassValidTo);

        stackValidityText.setText("- For match " + ProtectFragment.stackPassValidFrom + " to " + ProtectFragment.stackPassValidTo);
        // Trimming keeps whole values short: a won percentage of 10.0 prints as "10%", while 2.5
        // stays "2.5%".
        wonPercentageText.setText("- " + trimTrailingZeros(wonPercentage.toString(),wonPercentSuffix) + "% of won Prizes of Matchboard");
        withdrawalChargeText.setText("- " + trimTrailingZeros(withdrawalCharge.toString(),withdrawalSuffix) + " ₹ withdrawal charges");
        seasonTitleText.setText("Season Pass (₹ " + trimTrailingZeros(seasonPassPrice.toString(),seasonPassSuffix) + ")");
        stackTitleText.setText("Stack Pass (₹ " + trimTrailingZeros(stackPassPrice.toString(),stackPassSuffix) + ")");
        seasonPrizePoolText.setText("- Total Prize Pool: ₹ " + trimTrailingZeros(seasonPrizePool.toString(),prizePoolSuffix));
        stackPrizePoolText.setText("- Total Prize Pool: ₹ " + trimTrailingZeros(stackPrizePool.toString(),stackPrizePoolSuffix));

        // Set up click listeners
        freeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free option clears no price; amountRupees keeps any earlier paid choice, but
                // the submit path for option 1 never opens checkout.
                selectedPassOptionValue = 1;
                passValidFrom = ProtectFragment.seasonPassValidFrom;
                passTypeCode = "0";
                passValidTill = ProtectFragment.seasonPassValidTo;
                updateTickImages(tickImage1, tickImage2, tickImage3);
                isPaidFlag = "false";
                Log.e("SelectPassesActivity", "onClick: ShieldValue" + ProtectFragment.shieldValue);
            }
        });

        seasonPassCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPassOptionValue = 2;
                // The trimmed price string, e.g. "99" for 99.0, is what checkout later turns into
                // paise.
                amountRupees = trimTrailingZeros(seasonPassPrice.toString(),seasonPassSuffix);
                passValidFrom = ProtectFragment.seasonPassValidFrom;
                passTypeCode = "1";
                isPaidFlag = "true";
                passValidTill = ProtectFragment.seasonPassValidTo;
                updateTickImages(tickImage1, tickImage2, tickImage3);
            }
        });

        stackPassCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPassOptionValue = 3;
                amountRupees = trimTrailingZeros(stackPassPrice.toString(),stackPassSuffix);
                passValidFrom = ProtectFragment.stackPassValidFrom;
                passTypeCode = "2";
                isPaidFlag = "true";
                passValidTill = ProtectFragment.stackPassValidTo;
                updateTickImages(tickImage1, tickImage2, tickImage3);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing picked yet, so no request is started.
                if (selectedPassOptionValue == 0) {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), "Please Select an option", SelectPassesActivity.this);
                } else {
                    // Only devices above API level 19 may submit; older ones get the
                    // payment-unavailable finish dialog for every option, including the free one.
                    if (Build.VERSION.SDK_INT > 19) {
                        // Paid passes must go through checkout, and AddPassTask then
                        // SubmitTeamTask run from the success callback; the free pass skips
                        // payment and pass registration.
                        if (selectedPassOptionValue == 2 || selectedPassOptionValue == 3) {
                            startRazorpayCheckout();
                        } else {
                            new SubmitTeamTask().execute();
                        }
                    } else {
                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, SelectPassesActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Removes an optional decimal point and the zeros after it at the end of Float.toString
     * output: "100.0" becomes "100" (the regex first matches at ".0"), "49.50" would become
     * "49.5", and "2.5" is unchanged; the second argument does not affect the result.
     */
    private String trimTrailingZeros(String value,String variable) {
        // Regular expression to match an optional dot followed by zeros at the end
        String regex = "\\.?0*$";
        // Replace the matched part with an empty string
        return value.replaceAll(regex, "");
    }
    /**
     * Registers the paid pass on the server after a successful payment; on success it starts
     * SubmitTeamTask, otherwise it shows the server's or a generic message.
     */
    private class AddPassTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting here means a failed request (no 200, empty body, exception) leaves
            // returnCode null and the generic message, which onPostExecute reports as failure.
            returnCode = null;
            responseMessage = AppConstants.somethingWentWrongMessage;
            dialogHelper.showLoadingDialog(SelectPassesActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(SelectPassesActivity.this);

            // The pass record: user, first and last match of validity, the Razorpay payment id and
            // the pass type code set by the card click.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.passUserIdKey, UserSession.userId);
            hashMap.put(AppConstants.fromMatchNoKey, passValidFrom);
            hashMap.put(AppConstants.passTransactionIdKey, paymentId);
            hashMap.put(AppConstants.passTypeKey, passTypeCode);
            hashMap.put(AppConstants.toMatchNoKey, passValidTill);

            Log.e("SelectPassesActivity", "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.addPassUrl, hashMap);
                Log.e("SelectPassesActivity", "JSON str-->" + httpURLConnection);

                // Any status other than 200 skips parsing, so returnCode stays null and
                // onPostExecute shows the generic error.
                if (httpURLConnection.getResponseCode() == 200) {
                    // Fetching the data from the server
                    responseJson = httpRequestHelper.readResponse();
                    Log.e("SelectPassesActivity", "JSON Response-->" + responseJson);

                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonObject.getString(AppConstants.descriptionKey);

                        if (returnCode.equals(AppConstants.oneValue) || returnCode.equals("0")) {
                            jsonObject.getJSONObject(AppConstants.dataKey);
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();
            // Comparing from the constant side keeps a null returnCode from throwing; only this
            // code counts as success even though "0" is also parsed above.
            if (AppConstants.oneValue.equals(returnCode)) {
                Log.e("SelectPassesActivity", "onPostExecute AddPassTask: SUCCESS");
                new SubmitTeamTask().execute();
            } else {
                dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), responseMessage, SelectPassesActivity.this);

            }
        }
    }


    /**
     * Sends the chosen players, predictions and paid flag as the user's team for the current
     * match; on success it shows the created/updated popup and cancels the match reminder,
     * otherwise it reports or offers a ruby-paid retry.
     */
    private class SubmitTeamTask extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            returnCode = null;
            responseMessage = AppConstants.somethingWentWrongMessage;
            // Clearing the shared server time lets onPostExecute tell whether this response
            // carried it; it is only set when the response data block was read.
            ProtectFragment.serverCurrentTime = null;
            dialogHelper.showLoadingDialog(SelectPassesActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(SelectPassesActivity.this);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.userIdKey, UserSession.userId);
            hashMap.put(AppConstants.matchNoKey, MyTeamFragment.matchId);

            hashMap.put(AppConstants.player1IdKey, ProtectFragment.selectedPlayer1);
            hashMap.put(AppConstants.player2IdKey, ProtectFragment.selectedPlayer2);
            hashMap.put(AppConstants.player3IdKey, ProtectFragment.selectedPlayer3);

            // The satellite value comes from the launching intent's "str_satellite" extra and is
            // sent as null if the caller did not supply it.
            hashMap.put(AppConstants.satelliteKey, getIntent().getStringExtra("str_satellite"));
            hashMap.put(AppConstants.shieldKey, ProtectFragment.shieldValue);
            hashMap.put(AppConstants.manOfTheMatchPlayerIdKey, PredictionFragment.manOfTheMatch);
            hashMap.put(AppConstants.tossWinnerWillSelectKey, PredictionFragment.tossOption);
            hashMap.put(AppConstants.predictedScoreKey, PredictionFragment.firstInningScore);
            hashMap.put(AppConstants.matchWinnerTeamIdKey, PredictionFragment.matchWinner);
            hashMap.put(AppConstants.deviceTypeKey, "1");
            // Device type and app version are fixed strings in this request.
            hashMap.put(AppConstants.appVersionKey, "5.1");
            // Null when no card click ran, but submit only reaches this task after a card has been
            // picked.
            hashMap.put(AppConstants.isPaidKey, isPaidFlag);

            Log.e("SelectPassesActivity", "Hashmap-->> " + hashMap);
            try {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.teamSelectionUrl, hashMap);
                Log.e("SelectPassesActivity", "JSON str-->" + httpURLConnection);

                if (httpURLConnection.getResponseCode() == 200) {
                    // Fetching the data from the server
                    responseJson = httpRequestHelper.readResponse();
                    Log.e("SelectPassesActivity", "JSON Response-->" + responseJson);

                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonObject.getString(AppConstants.descriptionKey);

                        // The data block is read for both codes, so the match number, register
                        // flag, server time and ruby balance are refreshed even when the code is
                        // "0".
                        if (returnCode.equals(AppConstants.oneValue) || returnCode.equals("0")) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject(AppConstants.dataKey);
                            ProtectFragment.matchNo = jsonObjectData.getString(AppConstants.matchNoKey);
                            ProtectFragment.teamCreatedFlag = jsonObjectData.getString(AppConstants.teamRegisterKey);
                            ProtectFragment.serverCurrentTime = jsonObjectData.getString(AppConstants.serverCurrentDatetimeKey);
                            HomeFragment.rubyBalance = jsonObjectData.getString(AppConstants.coinsKey);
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogHelper.dismissLoading();

            if (AppConstants.oneValue.equals(returnCode)) {
                // A register flag of "0" produces the new-team message with the ruby bonus note;
                // any other value produces the update message.
                if (ProtectFragment.teamCreatedFlag.equals("0")) {
                    responseMessage = "Team created successfully for\nMatch No: " + ProtectFragment.matchNo + "\n\nYou got bonus Rubies";
                } else {
                    responseMessage = "Team updated successfully for\nMatch No: " + ProtectFragment.matchNo;
                }

                // finishOnly false, so the popup's button opens the contest screen for the match
                // number just read from the response.
                showDialog(getResources().getString(R.string.app_name), responseMessage, SelectPassesActivity.this, false);

                // Cancel the reminder alarm set for this match
                Intent myIntent = new Intent(SelectPassesActivity.this, MyReceiver.class);
                myIntent.getIntExtra("Time", 0);

                // The match id doubles as the request code of the reminder PendingIntent, so it
                // must be a numeric string or parseInt throws here.
                int mMatchID = Integer.parseInt(MyTeamFragment.matchId);

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // A broadcast PendingIntent to MyReceiver with this request code; the alarm is
                // then cancelled with it and the PendingIntent itself is cancelled so no later
                // alarm fires for this match.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(SelectPassesActivity.this, mMatchID, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Log.e("=========", "\n\n============" + pendingIntent);
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
                Log.e("SelectPassesActivity", "Remove Previous Alaram" + alarmManager);

                Log.e("SelectPassesActivity", "onPostExecute: SUCCESS Submit team" + responseMessage);

            } else if (ProtectFragment.serverCurrentTime == null) {
                // No server time in the response means it carried no data block, so only the
                // server's description (or the generic message) is shown.
                dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), responseMessage, SelectPassesActivity.this);
            } else {
                // Reaching this branch means the code was not the success value yet the data block
                // was read, which the parse step above only allows for code "0".
                SimpleDateFormat simpleDateFormat = dialogHelper.getDateFormat();

                Date matchDate = null;
                Date serverTimeDate = null;

                try {
                    // The match start and the server's current time are parsed with the same
                    // helper format so their millisecond values can be compared directly.
                    matchDate = simpleDateFormat.parse(MyTeamFragment.matchDatetime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("Date:-", "" + e.getMessage());
                }
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                Calendar matchCalendar = Calendar.getInstance();
                matchCalendar.setTime(matchDate);

                try {
                    serverTimeDate = simpleDateFormat.parse(ProtectFragment.serverCurrentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("Date:-", "" + e.getMessage());
                }
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                Calendar serverCalendar = Calendar.getInstance();
                serverCalendar.setTime(serverTimeDate);

                // While the server time is at or before the match start the user may still pay
                // rubies to submit; once the match has started only the message is shown.
                if (serverCalendar.getTimeInMillis() <= matchCalendar.getTimeInMillis()) {
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.sku_details_row, null);
                    alertDialog = new AlertDialog.Builder(SelectPassesActivity.this, R.style.CustomDialogTheme1).create();
                    alertDialog.setView(dialogView);

                    TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
                    TextView tvDescription = (TextView) dialogView.findViewById(R.id.description);
                    Button btnPositive = (Button) dialogView.findViewById(R.id.state_button);
                    Button btnNegative = (Button) dialogView.findViewById(R.id.state_cancel);

                    Date matchDateToShow = null;

                    try {
                        matchDateToShow = simpleDateFormat.parse(MyTeamFragment.matchDatetime);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    simpleDateFormat.setTimeZone(TimeZone.getDefault());
                    // The match time is formatted and parsed back with the zone now set to the
                    // device default, giving the Date that is printed as the cut-off time below.
                    String matchDateFormatted = simpleDateFormat.format(matchDateToShow);

                    Date reparsedMatchDate = null;

                    try {
                        reparsedMatchDate = simpleDateFormat.parse(matchDateFormatted);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // 12-hour format
                    dateFormat = new SimpleDateFormat("hh:mm a");
                    String matchTimeText = dateFormat.format(reparsedMatchDate);
                    Log.e("SelectPassesActivity", "Todaydiff:-" + matchTimeText);

                    tvTitle.setText("Create/update team (My T20)");
                    tvDescription.setText(responseMessage + "\nYou may still create/update your team. Use rubies to submit your team.\n\nNote: Team creation/updation would not be possible after\nToday: " + matchTimeText);

                    handler = new Handler();
                    dismissRunnable = new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                        }
                    };
                    // 60000 ms: the offer closes itself after one minute if the user does nothing;
                    // dismissRunnable is kept so it could be removed from the handler.
                    handler.postDelayed(dismissRunnable, 60000);
                    // rubyAmount is a shared static read by PurchaseTask as the number of rubies
                    // to spend.
                    CommonHelper.rubyAmount = AppConstants.count50;
                    btnPositive.setText("Use " + AppConstants.count50 + " Rubies");
                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // Needs at least 50 rubies in the balance last stored by a team or
                            // purchase response; the balance must be an integer string or parseInt
                            // throws.
                            if (Integer.parseInt(HomeFragment.rubyBalance) >= 50) {
                                // Purchase type "2" with an empty transaction id and the current
                                // match id; PurchaseTask's success path for type "2" then
                                // resubmits the team.
                                creditFlag = "false";
                                paymentId = "";
                                matchNumber = MyTeamFragment.matchId;
                                inAppType = String.valueOf(2);
                                CommonHelper.rubyAmount = AppConstants.count50;
                                if (NetworkUtils.isNetworkAvailable(SelectPassesActivity.this)) {
                                    new PurchaseTask().execute();
                                } else {
                                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectPassesActivity.this);
                                }

                            } else {
                                if (Build.VERSION.SDK_INT > 19) {
                                    // finishOnly true, so the shortfall popup just closes this
                                    // screen without opening the contest screen.
                                    showDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.short_fall_rubies), SelectPassesActivity.this, true);
                                } else {
                                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.paymentUnavailableMessage, SelectPassesActivity.this);
                                }
                            }
                        }
                    });

                    btnNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();

                        }
                    });

                    alertDialog.show();

                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), responseMessage, SelectPassesActivity.this);
                    Log.e("SelectPassesActivity", "onPostExecute: Submit last else" + responseMessage);

                }

            }
        }
    }


    /**
     * Posts an in-app ruby transaction built from the shared fields (type, amount, match, credit
     * flag, transaction id) and reacts according to inAppType once the server answers.
     */
    private class PurchaseTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Unlike the other tasks this uses the helper constructor without a context.
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();

            Log.e("SelectPassesActivity", "Coins: " + CommonHelper.rubyAmount);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(AppConstants.userIdUpperKey, UserSession.userId);
            hashMap.put(AppConstants.transactionIdUpperKey, paymentId);
            hashMap.put(AppConstants.enumKey, inAppType);
            hashMap.put(AppConstants.purchaseCoinsKey, CommonHelper.rubyAmount);
            hashMap.put(AppConstants.purchaseMatchNoKey, matchNumber);
            hashMap.put(AppConstants.creditKey, creditFlag);
            hashMap.put(AppConstants.noteKey, "");
            Log.e("SelectPassesActivity", "Hashmap-->> " + hashMap);
            try
            {
                HttpURLConnection httpURLConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.addEnapDetailsUrl, hashMap);
                Log.e("SelectPassesActivity", "JSON Login-->" + httpURLConnection);
                // Kept before any parsing so onPostExecute can still detect a 401 after a failed
                // or unparsed response.
                httpResponseCode = httpURLConnection.getResponseCode();
                if (httpURLConnection.getResponseCode() == 200) {
                    //fetching the data from server
                    responseJson = httpRequestHelper.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseJson);

                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        responseMessage = jsonObject.getString(AppConstants.descriptionKey);

                        // Only a success code reads the data block, which supplies the message for
                        // type "4" and the new ruby balance.
                        if (returnCode.equals(AppConstants.oneValue))
                        {
                            JSONObject jsonObjectData = jsonObject.getJSONObject(AppConstants.dataKey);
                            inAppMessage = jsonObjectData.getString(AppConstants.msgKey);
                            HomeFragment.rubyBalance = jsonObjectData.getString(AppConstants.purchaseCoinsKey);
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

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialogHelper.dismissLoading();

            // The whole result handling is guarded: a null returnCode or inAppType makes equals
            // throw and lands in the catch, which chooses between login redirect and generic
            // error.
            try {
                Log.e("str_ReturnCode", "" + returnCode);

                if (returnCode.equals(AppConstants.oneValue)) {
                    Log.e("SelectPassesActivity", "strInAppType: " + inAppType);
                    // Type "2" is the ruby payment for late team submission; once the user
                    // confirms, the team is submitted again with SubmitTeamTask.
                    if (inAppType.equals("2")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(SelectPassesActivity.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage("Congratulations. You can now create/update your team till match get start.");
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                if (NetworkUtils.isNetworkAvailable(SelectPassesActivity.this)) {
                                    new SubmitTeamTask().execute();
                                } else {
                                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectPassesActivity.this);
                                }
                            }
                        });
                        alertDialog = alert.create();
                        alertDialog.show();
                    } else if (inAppType.equals("4")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(SelectPassesActivity.this);
                        alert.setTitle(getResources().getString(R.string.app_name));
                        alert.setMessage(inAppMessage);
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Option 1 starts a type "1" purchase of count40 rubies with no
                                // match; option 2 starts a type "2" purchase of count50 rubies for
                                // the same match; any other value only copies
                                // ProtectFragment.matchNo into matchNumber.
                                if (selectedOption == 1)
                                {
                                    creditFlag = "false";
                                    inAppType = String.valueOf(selectedOption);
                                    CommonHelper.rubyAmount = AppConstants.count40;
                                    paymentId = "";
                                    matchNumber = "";
                                    if (NetworkUtils.isNetworkAvailable(SelectPassesActivity.this))
                                    {
                                        new PurchaseTask().execute();
                                    } else
                                    {
                                        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectPassesActivity.this);
                                    }
                                } else if (selectedOption == 2)
                                {
                                    creditFlag = "false";
                                    inAppType = String.valueOf(selectedOption);
                                    CommonHelper.rubyAmount = AppConstants.count50;
                                    paymentId = "";
                                    matchNumber = matchNumber;
                                    if (NetworkUtils.isNetworkAvailable(SelectPassesActivity.this)) {
                                        new PurchaseTask().execute();
                                    } else {
                                        dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), SelectPassesActivity.this);
                                    }
                                } else {
                                    matchNumber = ProtectFragment.matchNo;
                                }
                            }
                        });
                        alertDialog = alert.create();
                    }
                } else
                {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), responseMessage, SelectPassesActivity.this);
                    Log.e("SelectPassesActivity", "onPostExecute: InAPPDetail " + responseMessage);
                }
            } catch (Exception e) {
                // A 401 status from the purchase request sends the user to log in again; every
                // other failure shows the generic error.
                if (httpResponseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, SelectPassesActivity.this);
                } else {
                    dialogHelper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, SelectPassesActivity.this);
                }
            }
        }


        /**
         * The loading dialog opened here is closed at the start of onPostExecute, whatever the
         * outcome.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(SelectPassesActivity.this);

        }
    }

}

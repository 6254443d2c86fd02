/*
 * Shows the signed-in user's earnings and lets them request a withdrawal. When the view is built
 * and the network is up, LoadEarningTask posts UserSession.userId in the background and copies the
 * amount strings from the JSON data object into fields. On the main thread it turns them into
 * whole numbers, sums them into the static totalBalance and fills the labels. Only after that load
 * succeeds does the settings button get a handler, which opens a bottom sheet for the passbook or
 * a withdrawal. A withdrawal runs AddClaimTask, which posts totalBalance as the claim amount and
 * shows the server's message; both tasks share returnCode and returnMessage.
 */
package com.torrofen.earning;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrofen.INRPassBookActivity;
import com.torrofen.NewMainActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningFragment extends Fragment {


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example from saved state.
     */
    public EarningFragment() {
    }

    CommonHelper uiHelper;
    /**
     * Written by whichever task ran last; returnCode is compared with AppConstants.oneValue to
     * decide success, and a null value is how a failed request reaches the result handlers.
     */
    String returnCode, returnMessage, jsonResponse, masterLeagueWon;

    /**
     * Amounts arrive as strings; LoadEarningTask's result handler rewrites most of them in place
     * to whole-number text before parsing, so after a load they hold the formatted values, not the
     * raw reply.
     */
    String dailyWonAmount, contestWonAmount, leaderboardWonAmount, cashbackAmount, estimatedWinning, totalAdded, previousYearWon, scoreboardWon, usedAmount, seasonCompleted, withdrawnAmount, processingCharge;
    Context context;
    TextView dailyWonText, contestWonText, cashbackText, addedAmountText, totalBalanceText, estimatedWinningText, leaderboardWonText, estimateLabelText, toolbarTitle;
    /**
     * Pattern 0.# keeps at most one fraction digit and drops a trailing zero: 20.00 becomes 20,
     * 20.46 becomes 20.5, and with the default half-even rounding 20.04 becomes 20.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#");
    LinearLayout estimatedWinningLayout, inviteBonusLayout, inviteBonusCardLayout;
    int dailyWonTotal, addedAmount;
    /**
     * Static, so it outlives this instance and is shared by every EarningFragment; it serves both
     * as the withdrawal threshold and as the amount AddClaimTask sends.
     */
    public static int totalBalance;
    View toolbar;
    ImageView backButton, settingsButton;
    /**
     * Set by AddClaimTask once the connection answers; its result handler reads it only when the
     * reply could not be used, to tell a 401 apart from other failures.
     */
    int responseCode;

    /**
     * Stores both strings in the arguments bundle under param1 and param2, which the framework
     * keeps when it re-creates the fragment.
     */
    public static EarningFragment newInstance(String param1, String param2) {
        EarningFragment fragment = new EarningFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG is statically imported from ContentValues, so these logs appear under that class's
        // tag, not this fragment's.
        Log.e(TAG, "onResume: ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View fragView = inflater.inflate(R.layout.fragment_earning, root, false);
        // Kept in a field because both tasks, every dialog and the activity launch below use this
        // same context.
        context = root.getContext();
        NewMainActivity.currentFragmentTag = "EarningFragment";

        uiHelper = new CommonHelper();


        contestWonText = fragView.findViewById(R.id.tv_ContestWon);
        cashbackText = fragView.findViewById(R.id.tv_Cashback);
        dailyWonText = fragView.findViewById(R.id.tv_dailyWon);
        leaderboardWonText = fragView.findViewById(R.id.tv_leaderboardWon);

        addedAmountText = fragView.findViewById(R.id.tv_addedAmount);
        totalBalanceText = fragView.findViewById(R.id.tv_totalBalance);
        estimatedWinningText = fragView.findViewById(R.id.tv_estimatalWinning);
        estimateLabelText = fragView.findViewById(R.id.text_EstimateWinning);
        estimatedWinningLayout = fragView.findViewById(R.id.ll_estimalWinnning);
        inviteBonusLayout = fragView.findViewById(R.id.ll_inviteBonus);

        toolbar = fragView.findViewById(R.id.toolbar);
        inviteBonusCardLayout = fragView.findViewById(R.id.ll_InviteBonus);

        settingsButton = fragView.findViewById(R.id.new_toolbar_img);
        backButton = fragView.findViewById(R.id.img_back);
        toolbarTitle = fragView.findViewById(R.id.new_toolbar_title);

        new ArrayList<String>();
        new ArrayList<String>();

        // Pushes the toolbar down only when the status bar is taller than 24 dp and the device
        // runs below Android 9 (P); 60 is passed to setViewMargins as the top margin.
        if (uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbar, 0, 60, 0, 0);

        }
        toolbarTitle.setText("Earning");
        backButton.setVisibility(View.INVISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setImageResource(R.drawable.ic_settings_black_24dp);
        settingsButton.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);



        // density is the dp-to-pixel factor, for example 1.0 on mdpi, 1.5 on hdpi and 2.0 on
        // xhdpi. Below 2.0 the texts shrink; setTextSize(float) takes sp, while setMinimumHeight
        // takes raw pixels, so 45 means 45 px on any screen.
        final float scale = context.getResources().getDisplayMetrics().density;
        Log.e(TAG, "Scale: " + scale);
        if (scale < 2.0) {
            totalBalanceText.setTextSize(20);
            estimatedWinningText.setTextSize(13);
            estimateLabelText.setTextSize(13);
            addedAmountText.setTextSize(13);
            leaderboardWonText.setTextSize(13);
            dailyWonText.setTextSize(13);

            inviteBonusLayout.setMinimumHeight(45);
            estimatedWinningLayout.setMinimumHeight(45);
        }


        // Without a network the loading task never starts, so the labels keep their layout text
        // and the settings button gets no handler; onResume only logs, so nothing here tries again
        // later.
        if (NetworkUtils.isNetworkAvailable(context)) {

            new LoadEarningTask().execute();

            Calendar.getInstance().getTime();

        } else {
            uiHelper.showAlert(getString(R.string.app_name),
                    getString(R.string.NetworkNotAvailable), context);

        }

        return fragView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    /**
     * Posts a claim for the current totalBalance. The value is read in the background when the
     * task runs, so a balance halved just before execute is the amount that is sent.
     */
    private class AddClaimTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper helper = new HttpRequestHelper(context);
            HashMap<String, String> hashMap = new HashMap<String, String>();

            hashMap.put(AppConstants.useridKey, UserSession.userId);
            // The int balance is sent as plain text, for example 75 after a half withdrawal from
            // 151.
            hashMap.put(AppConstants.claimAmountKey, String.valueOf(totalBalance));

            Log.e(TAG, "Hashmap AddClaimApi-->> " + hashMap);

            try {
                HttpURLConnection conn = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.addClaimUrl, hashMap);

                // Stored before anything else so that onPostExecute can still tell a 401 from
                // other failures when no JSON gets parsed.
                responseCode = conn.getResponseCode();

                // Any status other than 200 leaves returnCode null, which sends onPostExecute into
                // its catch.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    jsonResponse = helper.readResponse();

                    Log.e(TAG, "JSON Response AddClaimApi-->" + jsonResponse);

                    // A null or empty body also leaves returnCode null.
                    if (jsonResponse != null && jsonResponse.length() > 0) {

                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                        returnMessage = jsonObject.getString(AppConstants.descriptionKey);
                    }
                }


            } catch (IOException e) {
                // Network and JSON failures are only printed here; the null returnCode carries the
                // failure on to onPostExecute.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the dialog opened in onPreExecute before the isAdded check, so it is
            // dismissed even when nothing else is shown.
            uiHelper.dismissLoading();
            // A fragment no longer in its activity (the screen turned meanwhile) shows nothing.
            if (!isAdded()) {
                return;
            }

            try {


                // Both outcomes show the server's description, so returnCode only has to be
                // non-null here; a null one throws and falls to the catch.
                if (returnCode.equals(AppConstants.oneValue)) {

                    uiHelper.showMessagePopup(getString(R.string.app_name), returnMessage, context);

                } else {

                    uiHelper.showMessagePopup(getString(R.string.app_name), returnMessage, context);
                }
            } catch (Exception e) {


                // Example: a 401 reply leaves returnCode null, returnCode.equals throws
                // NullPointerException, and with responseCode 401 the user gets the login redirect
                // dialog; any other status or an unusable body gives the generic alert.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                    uiHelper.showLoginRedirectDialog(getString(R.string.app_name), AppConstants.unauthorizedMessage,
                            context);
                else
                    uiHelper.showAlert(getString(R.string.app_name), AppConstants.somethingWentWrongMessage, context);

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared so that a code left by the earnings load, usually 1, cannot make a failed
            // claim look answered.
            returnCode = null;

            uiHelper.showLoadingDialog(context);
        }
    }

    /**
     * Fetches the earnings, then on the main thread turns them into the labels, the static
     * totalBalance and the settings handler. It is started only from onCreateView.
     */
    private class LoadEarningTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper helper = new HttpRequestHelper(context);
            HashMap<String, String> hashMap = new HashMap<String, String>();

            // The earnings request uses its own user-id key, not the one the claim request uses.
            hashMap.put(AppConstants.earningUserIdKey, UserSession.userId);


            Log.e(TAG, "Hashmap-->> " + hashMap);

            try {
                // Unlike the claim task, this one keeps no status code and calls
                // helper.readResponse right after the post; a body that is not JSON throws
                // JSONException, which is only printed.
                HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.myEarningUrl, hashMap);

                jsonResponse = helper.readResponse();

                Log.e(TAG, "JSON Response-->" + jsonResponse);

                if (jsonResponse != null && jsonResponse.length() > 0) {

                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // returnCode is stored before the data object is read. If a later key is
                    // missing, JSONException stops the copying with the code already 1 and some
                    // amounts unset; on a first load those are null, and the equals calls in
                    // onPostExecute throw into its alert.
                    returnCode = jsonObject.getString(AppConstants.returnCodeKey);
                    returnMessage = jsonObject.getString(AppConstants.descriptionKey);

                    if (returnCode.equals(AppConstants.oneValue)) {

                        JSONObject dataObject = jsonObject.getJSONObject(AppConstants.dataKey);
                        dailyWonAmount = dataObject.getString(AppConstants.dailyWonKey);
                        contestWonAmount = dataObject.getString(AppConstants.contestWonKey);
                        estimatedWinning = dataObject.getString(AppConstants.estimateWinningKey);
                        leaderboardWonAmount = dataObject.getString(AppConstants.leaderboardWonKey);
                        masterLeagueWon = dataObject.getString(AppConstants.masterLeagueWonKey);
                        previousYearWon = dataObject.getString(AppConstants.previousYearWonKey);
                        totalAdded = dataObject.getString(AppConstants.addedAmountKey);
                        scoreboardWon = dataObject.getString(AppConstants.scoreboardWonKey);
                        // withdrawnAmount and cashbackAmount are not run through the empty-to-zero
                        // step below, so the server must send them as whole-number strings or
                        // parsing throws.
                        withdrawnAmount = dataObject.getString(AppConstants.withdrawKey);
                        // processingCharge, seasonCompleted and estimatedWinning are later shown
                        // or compared exactly as received, with no formatting.
                        processingCharge = dataObject.getString(AppConstants.withdrawChargesKey);
                        seasonCompleted = dataObject.getString(AppConstants.seasonCompletedKey);
                        usedAmount = dataObject.getString(AppConstants.usedAmountKey);
                        cashbackAmount = dataObject.getString(AppConstants.cashbackAmountKey);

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
            uiHelper.dismissLoading();
            // A fragment no longer in its activity (the screen turned meanwhile) shows nothing.
            if (!isAdded()) {
                return;
            }

            try {


                Log.e("str_ReturnCode", "" + returnCode);

                // A returnCode left null because the request or parsing failed throws here and
                // ends in the alert at the bottom, which shows the exception's message.
                if (returnCode.equals(AppConstants.oneValue)) {


                    // Each amount becomes 0 when empty; otherwise it is parsed as a double and
                    // reformatted, so 20.00 becomes 20. A non-numeric value such as abc throws
                    // NumberFormatException, which ends the whole update in the catch.
                    if (previousYearWon.equals("")) {
                        previousYearWon = "0";
                    } else {
                        previousYearWon = decimalFormat.format(Double.parseDouble(previousYearWon));
                    }

                    if (dailyWonAmount.equals("")) {
                        dailyWonAmount = "0";
                    } else {
                        dailyWonAmount = decimalFormat.format(Double.parseDouble(dailyWonAmount));
                    }

                    if (leaderboardWonAmount.equals("")) {
                        leaderboardWonAmount = "0";
                    } else {
                        leaderboardWonAmount = decimalFormat.format(Double.parseDouble(leaderboardWonAmount));
                    }

                    if (contestWonAmount.equals("")) {
                        contestWonAmount = "0";
                    } else {
                        contestWonAmount = decimalFormat.format(Double.parseDouble(contestWonAmount));
                    }

                    if (masterLeagueWon.equals("")) {
                        masterLeagueWon = "0";
                    } else {
                        masterLeagueWon = decimalFormat.format(Double.parseDouble(masterLeagueWon));
                    }

                    if (totalAdded.equals("")) {
                        totalAdded = "0";
                    } else {
                        totalAdded = decimalFormat.format(Double.parseDouble(totalAdded));
                    }

                    if (scoreboardWon.equals("")) {
                        scoreboardWon = "0";
                    } else {
                        scoreboardWon = decimalFormat.format(Double.parseDouble(scoreboardWon));
                    }

                    if (usedAmount.equals("")) {
                        usedAmount = "0";
                    } else {
                        usedAmount = decimalFormat.format(Double.parseDouble(usedAmount));
                    }



                    // Integer.parseInt accepts only whole-number text, so an amount that kept a
                    // fraction, such as 20.5, throws here and the catch shows its message; in that
                    // case none of the labels below get set.
                    dailyWonTotal =  Integer.parseInt(dailyWonAmount) + Integer.parseInt(contestWonAmount);
                    // Example: added 100 minus used 15 gives 85 for the added-amount label.
                    addedAmount = Integer.parseInt(totalAdded) - Integer.parseInt(usedAmount);

                    // The claimable balance leaves out cashback. Example: invite 10 + daily 20 +
                    // leaderboard 0 + contest 30 + bonus 5 + added 100 + scoreboard 0 − usedAmount
                    // 15 − withdrawnAmount 0 = 150.
                    totalBalance = Integer.parseInt(previousYearWon) + Integer.parseInt(dailyWonAmount)
                            + Integer.parseInt(leaderboardWonAmount) + Integer.parseInt(contestWonAmount)
                            + Integer.parseInt(masterLeagueWon) + Integer.parseInt(totalAdded)
                            + Integer.parseInt(scoreboardWon) - Integer.parseInt(usedAmount) - Integer.parseInt(withdrawnAmount);

                    Log.e(TAG, "Total: " + totalBalance);
                    // The int sum is done before the empty string is appended, so a balance of 150
                    // with cashback 5 shows 155 rather than 1505.
                    totalBalanceText.setText(totalBalance + Integer.parseInt(cashbackAmount) + "");
                    // cashbackAmount has already been parsed as an int on the line above, so by
                    // this point it is whole and the format gives back the same digits, for
                    // example 5.
                    cashbackText.setText("₹" + decimalFormat.format(Double.parseDouble(cashbackAmount)));
                    contestWonText.setText("₹" + contestWonAmount);
                    dailyWonText.setText("₹" + dailyWonAmount);
                    leaderboardWonText.setText("₹" + leaderboardWonAmount);
                    // When usedAmount exceed additions, for example 100 − 120 = −20, the label
                    // shows ₹0 instead of a negative figure.
                    if (addedAmount < 0) {
                        addedAmountText.setText("₹0");
                    } else {
                        addedAmountText.setText("₹" + addedAmount);
                    }

                    // Only the exact, case-sensitive string No shows the estimate; any other
                    // value, including no or an empty string, shows the scoreboard amount.
                    if (seasonCompleted.equals("No")) {
                        estimateLabelText.setText("Estimate Winning");
                        estimatedWinningText.setText("₹" + estimatedWinning);
                    } else {
                        estimateLabelText.setText("Scoreboard Won");
                        estimatedWinningText.setText("₹" + scoreboardWon);
                    }

                    // This file attaches the settings handler only here, after a successful load,
                    // and each load replaces the previous one; the handler reads totalBalance when
                    // tapped, not the value it had at load time.
                    settingsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final BottomSheetDialog sheet = new BottomSheetDialog(context, R.style.SheetDialog);
                            // Inflated with no parent; the sheet supplies the container through
                            // setContentView.
                            final View sheetView = getLayoutInflater().inflate(R.layout.bottomsheet_earning, null);
                            sheet.setContentView(sheetView);
                            sheet.show();
                            Button passbookBtn = sheetView.findViewById(R.id.btn_passbook);
                            Button withdrawBtn = sheetView.findViewById(R.id.btn_withdraw);

                            passbookBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sheet.dismiss();

                                    Intent intent = new Intent(context, INRPassBookActivity.class);
                                    startActivity(intent);
                                }
                            });

                            withdrawBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sheet.dismiss();

                                    // Withdrawal is only allowed once the bank details are verified
                                    if (Boolean.parseBoolean(HomeFragment.accountApproved)) {
                                        // Requires at least 51, so a balance of exactly 50 is
                                        // refused.
                                        if (totalBalance > 50) {
                                            final AlertDialog dialog = new AlertDialog.Builder(v.getContext()).create();
                                            LayoutInflater inflater = LayoutInflater.from(v.getContext());
                                            View dialogLayout = inflater.inflate(R.layout.popup_withdrawal, null);
                                            dialog.setView(dialogLayout);
                                            // A transparent window background leaves only the
                                            // popup layout's own background visible.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                            TextView charges = dialogLayout.findViewById(R.id.tv_withdrawalCharge);
                                            TextView fullAmount = dialogLayout.findViewById(R.id.tv_fullAmount);
                                            TextView halfAmount = dialogLayout.findViewById(R.id.tv_halfAmount);
                                            TextView cancelText = dialogLayout.findViewById(R.id.tv_cancel);
                                            View div2 = dialogLayout.findViewById(R.id.divider2);
                                            View div3 = dialogLayout.findViewById(R.id.divider3);

                                            if (totalBalance > 0) {
                                                charges.setText("Withdraw before the completion of season would attract ₹" + processingCharge + " processing charge. \n\n Withdraw after the completion of season is FREE");
                                                fullAmount.setText("Full Amount (₹" + totalBalance + " )");
                                                // Integer division rounds down: a balance of 151
                                                // shows a half of 75.
                                                halfAmount.setText("Half Amount (₹" + totalBalance / 2 + " )");
                                            } else {
                                                charges.setText("Oops! You don't have any balance to Withdraw");
                                                fullAmount.setVisibility(View.GONE);
                                                halfAmount.setVisibility(View.GONE);
                                                div2.setVisibility(View.GONE);
                                                div3.setVisibility(View.GONE);
                                            }


                                            cancelText.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            fullAmount.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    // Sends the whole totalBalance unchanged.
                                                    new AddClaimTask().execute();

                                                }
                                            });

                                            halfAmount.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    // The half must itself exceed 50, so totalBalance
                                                    // needs 102 or more: 101 / 2 = 50 is refused, while
                                                    // 102 / 2 = 51 passes.
                                                    if (totalBalance / 2 > 50) {
                                                        // totalBalance keeps the halved value after this, so
                                                        // later withdraw checks, this dialog's amounts and
                                                        // the next claim all use it until the earnings are
                                                        // loaded again.
                                                        totalBalance = totalBalance / 2;
                                                        new AddClaimTask().execute();
                                                    } else {
                                                        uiHelper.showMessagePopup(getString(R.string.app_name), "Sorry! You don't have enough money.", context);
                                                    }

                                                }
                                            });

                                            dialog.show();
                                        } else {
                                            uiHelper.showMessagePopup(getString(R.string.app_name), "Sorry! You don't have enough money.", context);

                                        }
                                    } else {
                                        uiHelper.showMessagePopup(getString(R.string.app_name), "Please add your Bank detail from \"More\" section. You can withdraw after successful verification of your details.", context);
                                    }
                                }
                            });

                        }
                    });


                } else {

                    // Any code other than 1 shows the server's description and leaves the labels
                    // and the settings button as they were.
                    uiHelper.showMessagePopup(getString(R.string.app_name), returnMessage, context);
                }
            } catch (Exception e) {

                // Receives the NullPointerException and NumberFormatException cases above; the
                // alert text is the exception's own message.
                uiHelper.showAlert(getString(R.string.app_name), e.getMessage(), context);

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before the request starts; onPostExecute dismisses it.
            uiHelper.showLoadingDialog(context);
        }
    }
}

/*
 * Drives the final "Protect" step of team submission: it shows the team's current shields, lets
 * the user buy extra shields and choose a defence satellite, then posts the team with its three
 * picked players and prediction answers to the server. The submit button checks the shield ruby
 * cost against the cached ruby balance, then either posts the team at once (SubmitTeamTask) or
 * first loads pass data (GetPassTask) and moves to SelectPassesActivity. When the server rejects a
 * submission but its current time is not past the match time, a dialog offers a 50-ruby late entry
 * through CreateTeamPaymentTask, whose success dialog runs SubmitTeamTask again. The three tasks
 * share the returnCode, returnMessage and responseBody fields, and most inputs come from static
 * fields of MyTeamFragment, PredictionFragment, NewMyTeamActivity, HomeFragment and TeamData,
 * which must hold non-null values before this fragment's view is created.
 */
package com.torrofen.RegularLeague.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.RegularLeague.SelectPassesActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.recevier.MyReceiver;
import com.qqiw.myt20.R;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;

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

/**
 * Implements the Razorpay PaymentResultListener callbacks: a success only stores the payment id in
 * paymentId and submits nothing, and an error shows the error text in the helper's finishing
 * dialog.
 */
public class ProtectFragment extends Fragment implements PaymentResultListener {


    /**
     * paymentId, paymentType and creditFlag form the payload of CreateTeamPaymentTask and are set
     * in the late-entry dialog's button just before that task starts; serverMessage is filled from
     * that task's response.
     */
    String serverMessage, paymentId,paymentType,creditFlag;
    LinearLayout toolbarLayout;
    /**
     * Holds "true" or "false" as text, recomputed on each submit click from the season and stake
     * pass flags; SubmitTeamTask sends it as the paid flag, so a resubmit started from the payment
     * dialog reuses the value from the last click.
     */
    String hasPass;
    SimpleDateFormat timeFormat;
    /**
     * Shared by all three tasks. GetPassTask and SubmitTeamTask reset returnCode to null and
     * returnMessage to the generic failure text in onPreExecute, so a network or JSON failure
     * leaves those defaults for onPostExecute to show.
     */
    String returnMessage, returnCode, responseBody;
    Button submitButton, noThanksButton, yesButton;
    LinearLayout satelliteLayout;
    /**
     * totalShields is the shown shields plus the typed extra shields; rubyBalance is parsed once
     * in onCreateView and is not refreshed by the tasks; httpStatus is written only by
     * CreateTeamPaymentTask, which uses it to choose the login redirect on 401.
     */
    int totalShields, rubyBalance,httpStatus;

    TextView protectTeamTextView;
    RadioButton pickPlayerRadio, predictionRadio, protectRadio;
    TextView shieldsProtectView, finalShieldsView, rubyBalanceView, defenceRubyCostView,toolbarTitleView;
    EditText shieldInput;
    ImageView team1ImageView,team2ImageView,backImageView;
    TextView team1NameView, team2NameView;
    View pickPlayerLine, predictionLine;
    CommonHelper helper;
    /**
     * The container's context, captured in onCreateView and used for every dialog, toast, intent
     * and loading indicator that does not call getActivity().
     */
    Context hostContext;
    /**
     * matchDialog is the late-entry offer built in SubmitTeamTask; popupDialog is replaced each
     * time showPopup or the payment success dialog runs, so it refers only to the latest one.
     */
    AlertDialog matchDialog,popupDialog;
    /**
     * Posts dismissTask to close matchDialog one minute after the late-entry offer is shown.
     */
    Handler dismissHandler;
    Runnable dismissTask;
    /**
     * Extra shields typed by the user as text, "0" when the box is empty. Because it is static, a
     * value left by an earlier instance is added to the initial total in onCreateView, and
     * SubmitTeamTask sends this extra count, not the total.
     */
    public static String shieldValue="0";

    /**
     * "1" when a satellite is wanted or already owned, "0" otherwise; sent by SubmitTeamTask and
     * passed to SelectPassesActivity as the "str_satellite" extra.
     */
    String satelliteFlag="0";

    /**
     * The three player ids are copied from TeamData.playerIds in onCreateView. matchNo,
     * teamCreatedFlag and serverCurrentTime are filled from SubmitTeamTask's response data, and
     * matchNo is also set to MyTeamFragment.matchId before a late-entry payment.
     */
    public static String selectedPlayer1, selectedPlayer2, selectedPlayer3, matchNo, teamCreatedFlag, serverCurrentTime;
    /**
     * Filled by GetPassTask from the free, season and stake pass objects of the pass-data response
     * and kept static so SelectPassesActivity's screen can read them after this activity finishes.
     */
    public static String freePassValidFrom, freePassValidTo, freePassWonPercentage, freePassWithdrawalCharge, seasonPassValidFrom, seasonPassValidTo, seasonPassPrice, seasonPassPrizePool, stackPassValidFrom, stackPassValidTo, stackPassPrice, stackPassPrizePool;

    /**
     * This shows a non-cancelable dialog whose button always finishes the host activity. When
     * finishOnly is false, it first opens ContestActivity for matchNo, the match the server confirmed.
     */
    public void showPopup(final String title, final String description, final Context context, final boolean finishOnly) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.customdailogforpopup, null);

        TextView Titletxt = (TextView) popupView.findViewById(R.id.txt_DailogueTitleName);
        TextView Description = (TextView) popupView.findViewById(R.id.txt_NameDel);
        Button Claim = (Button) popupView.findViewById(R.id.btn_PopupClaimRubies);

        // A new dialog is built on each call, so the popupDialog field always points to the most
        // recent popup.
        popupDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme1).create();
        popupDialog.setView(popupView);
        // Not cancelable, so the button is the only way out, and every path through it finishes
        // the host activity.
        popupDialog.setCancelable(false);
        Titletxt.setText(title);
        Description.setText(description);
        Claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!finishOnly)
                {
                    Intent intent = new Intent(context, ContestActivity.class);
                    // matchNo comes from the last SubmitTeamTask response, so this popup must only
                    // be shown after a successful submission when finishOnly is false.
                    intent.putExtra("matchno", matchNo);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // back from ContestActivity does not return to the protect step.
                    getActivity().finish();
                }
                else
                {
                    getActivity().finish();
                }



            }
        });
        popupDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ProtectFragment","onRes");
        // Clears the typed shields on every resume, including the first one right after
        // onCreateView, so the box always starts empty.
        shieldInput.setText("");
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error description from the payment library is shown as-is, and the dialog is one
        // that finishes the screen.
        helper.showFinishDialog(getResources().getString(R.string.app_name), s, hostContext);
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Only records the id; no request is sent from here, and CreateTeamPaymentTask in this
        // class is started with an empty id instead.
        paymentId=s;
        Log.e("ProtectFragment", "onPaymentSuccess: "+paymentId);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");


        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View view = inflater.inflate(R.layout.fragment_protect, container, false);
        submitButton = (Button) view.findViewById(R.id.btn_submitTeam);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        pickPlayerRadio = (RadioButton) view.findViewById(R.id.rb_PickPlayer);
        predictionRadio = (RadioButton) view.findViewById(R.id.rb_Prediction);
        protectRadio = (RadioButton) view.findViewById(R.id.rb_Protect);
        shieldsProtectView = (TextView) view.findViewById(R.id.tv_shields_protect);
        defenceRubyCostView = (TextView) view.findViewById(R.id.tv_defenceSatRubyCost);
        shieldInput = (EditText) view.findViewById(R.id.ed_shieldValue);
        finalShieldsView = (TextView) view.findViewById(R.id.tv_final_shields);
        rubyBalanceView = (TextView) view.findViewById(R.id.tv_protect_rubyBalance);
        protectTeamTextView = (TextView) view.findViewById(R.id.tv_protectTeamText);

        team1ImageView =(ImageView) view.findViewById(R.id.img_team1);
        team2ImageView=view.findViewById(R.id.img_team2);
        toolbarTitleView=view.findViewById(R.id.new_toolbar_title);
        backImageView=(ImageView) view.findViewById(R.id.img_back);

        // Picasso loads both team logos in the background from the URLs MyTeamFragment stored, so
        // the images may appear after the view is shown.
        Picasso.get().load(MyTeamFragment.teamALogo).into(team1ImageView);
        Picasso.get().load(MyTeamFragment.teamBLogo).into(team2ImageView);
        // TeamData.playerIds must hold at least three entries, or get() throws
        // IndexOutOfBoundsException.
        selectedPlayer1 = TeamData.playerIds.get(0);
        selectedPlayer2 = TeamData.playerIds.get(1);
        selectedPlayer3 = TeamData.playerIds.get(2);
        pickPlayerLine = view.findViewById(R.id.line_PickPlayer);
        predictionLine = view.findViewById(R.id.line_Prediction);
        noThanksButton = (Button) view.findViewById(R.id.btn_noThanks);
        yesButton = (Button) view.findViewById(R.id.btn_Yes);
        team1NameView = (TextView) view.findViewById(R.id.tv_name_team1);
        team2NameView = (TextView) view.findViewById(R.id.tv_name_team2);
        toolbarLayout =  (LinearLayout) view.findViewById(R.id.toolbar);
        satelliteLayout = (LinearLayout) view.findViewById(R.id.ll_satellite);

        // Every dialog and loading indicator in the tasks goes through this helper, so no task may
        // run before onCreateView has set it.
        helper = new CommonHelper();

        // Taken from the container, so the fragment must be attached to a real parent view; a null
        // container would throw here.
        hostContext = container.getContext();

        // Push the toolbar down when the status bar is taller than 24dp on pre-P devices
        if (helper.getStatusBarHeight(hostContext) > helper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            helper.setViewMargins(toolbarLayout, 0, 60, 0, 0);
        }


        toolbarTitleView.setText("Protect");
        backImageView.setVisibility(View.INVISIBLE);


        Log.e("ProtectFragment", "isTeamForFirstTime: " + TeamData.isTeamForFirstTime);
        protectTeamTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.showMessagePopup("Prediction Points", "Shields protect your team from attacks. If some one attack on your team " +
                        "and you don't have enough shields, your WAR Points will be reduced by 50% for that match.\n\n WAR Point = Your team points after considering attack(s) effect made on your team\n\n" +
                        "If you succeed in protecting your team, your WAR Points will be same as your Normal Points.\n\n" +
                        "Only Matchboard, Leaderboard and Scoreboard will be prepared base on WAR Points.\n\n" +
                        "If you have Defence Satellite, it reveals who fired Brahmastra on you.", hostContext);
            }
        });

        // An empty cached balance counts as 0 rubies; otherwise the text must be an integer, for
        // example "120" gives 120, or parseInt throws NumberFormatException.
        if (HomeFragment.rubyBalance.equals("")) {
            rubyBalance = 0;
        } else
        {
            rubyBalance = Integer.parseInt(HomeFragment.rubyBalance);
        }

        rubyBalanceView.setText("" + rubyBalance);
        // All three step indicators are checked and the first two step lines turned green, as this
        // screen is reached only after picking players and predictions.
        pickPlayerRadio.setChecked(true);
        predictionRadio.setChecked(true);
        protectRadio.setChecked(true);
        team1NameView.setText(MyTeamFragment.teamAName);
        team2NameView.setText(MyTeamFragment.teamBName);
        defenceRubyCostView.setText("( For " + NewMyTeamActivity.satelliteForMeCost);
        pickPlayerLine.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.dark_green));
        predictionLine.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.dark_green));
        shieldsProtectView.setText(MyTeamFragment.availableShield);
        // When satelliteType is "1" the satellite choice is hidden and the flag is preset to "1",
        // so the submission keeps the satellite; otherwise the Yes/No choice is shown and the flag
        // starts at "0".
        if (MyTeamFragment.satelliteType.equals("1")) {
            satelliteLayout.setVisibility(View.GONE);
            satelliteFlag="1";
        } else {
            satelliteLayout.setVisibility(View.VISIBLE);
            satelliteFlag="0";
        }

        // A first-time team always starts with 8 shields. Otherwise the value from
        // MyTeamFragment.availableShield is used, and an empty value is shown as "0" so the
        // parse below succeeds.
        if (TeamData.isTeamForFirstTime) {
            shieldsProtectView.setText("8");
        } else {
            if (shieldsProtectView.getText().toString().equals("")) {
                shieldsProtectView.setText("0");
            } else {
                shieldsProtectView.setText(MyTeamFragment.availableShield);
            }
        }

        // Both parts must be integer text. Example: 8 shown shields and a static shieldValue of
        // "3" left from an earlier visit give a total of 11.
        totalShields = Integer.parseInt(shieldsProtectView.getText().toString()) + Integer.parseInt(shieldValue);

        finalShieldsView.setText("" + totalShields);


        // Recomputes the final shield total on every edit of the shield box and enforces the
        // 99-shield cap.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box counts as 0 extra shields, which also keeps parseInt below from
                // failing on "".
                if (shieldInput.getText().toString().equals("")) {
                    shieldValue = "0";
                } else {
                    shieldValue = shieldInput.getText().toString();
                }

                // Example: 8 shown shields and "5" typed give 13 in the final shields view.
                totalShields = Integer.parseInt(shieldsProtectView.getText().toString()) + Integer.parseInt(shieldValue);

                // Example: 95 shown shields and "7" typed give 102, which exceeds 99, so the input
                // is rejected.
                if (totalShields <= 99)
                    finalShieldsView.setText("" + totalShields);
                else
                {
                    finalShieldsView.setText("");
                    // Clearing the box fires this watcher again with empty text, which sets
                    // shieldValue to "0" and shows the base shields as the total before the toast
                    // appears.
                    shieldInput.setText("");
                    Toast.makeText(hostContext,"Cannot have more than 99 shields",Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        shieldInput.addTextChangedListener(textWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shieldRubyCost;

                // Each extra shield costs 2 rubies: "5" typed costs 10 rubies, and an empty box
                // costs nothing and sends 0 shields.
                if (shieldInput.getText().toString().equals("")) {
                    shieldValue = "0";
                    shieldRubyCost = (0);
                } else {
                    shieldRubyCost = (Integer.parseInt(shieldInput.getText().toString()) * 2);
                    shieldValue = shieldInput.getText().toString();


                }


                Log.e("ProtectFragment", "onClick: ShieldValue"+shieldValue);

                String seasonPass = NewMyTeamActivity.seasonPassPurchase;
                String stackPass = MyTeamFragment.stackPassPurchase;

                Log.e("ProtectFragment", "SeasonPass "+seasonPass);
                Log.e("ProtectFragment", "StackPass "+stackPass);

                // matches() tests the whole string as a regex, so this is true only when one flag
                // is exactly "Yes".
                if (seasonPass.matches("Yes")||stackPass.matches("Yes"))
                {
                    hasPass="true";
                }
                else
                {
                    hasPass="false";
                }


                // The cost is checked against rubyBalance as parsed in onCreateView. Example: a
                // balance of 9 with 5 shields (cost 10) falls to the shortfall message below.
                if (!HomeFragment.rubyBalance.equals("") && shieldRubyCost <= rubyBalance)
                {

                    // When passes are not offered ("False"), the team is posted at once; otherwise
                    // a user holding a season or stake pass posts at once and anyone else is sent
                    // to load pass data and pick a pass first.
                    if (MyTeamFragment.showPass.equals("False"))
                    {
                        new SubmitTeamTask().execute();
                    }
                    else
                    {
                        if (seasonPass.matches("Yes")||stackPass.matches("Yes"))
                        {
                            new SubmitTeamTask().execute();
                        }
                        else
                        {
                            new GetPassTask().execute();
                        }
                    }


                } else {
                    // An empty cached balance gets a short toast; a known but too small balance
                    // gets the shortfall popup.
                    if (HomeFragment.rubyBalance.equals(""))
                        Toast.makeText(hostContext, "Not Enough Rubies", Toast.LENGTH_SHORT).show();
                    else
                        helper.showMessagePopup("MyT20", getResources().getString(R.string.short_fall_rubies), hostContext);

                }
            }
        });

        // Declines the satellite; with the Yes handler below it works as a two-button toggle where
        // the last tap sets satelliteFlag and swaps the blue highlight.
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                satelliteFlag="0";
                noThanksButton.setBackgroundResource(R.drawable.background_blue);
                yesButton.setBackgroundResource(R.drawable.background);
                noThanksButton.setTextColor(getResources().getColorStateList(R.color.white));
                yesButton.setTextColor(getResources().getColorStateList(R.color.black));
            }
        });

        // Requests the satellite, setting the flag SubmitTeamTask sends and swapping the highlight
        // to this button.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                satelliteFlag="1";
                yesButton.setBackgroundResource(R.drawable.background_blue);
                noThanksButton.setBackgroundResource(R.drawable.background);
                yesButton.setTextColor(getResources().getColorStateList(R.color.white));
                noThanksButton.setTextColor(getResources().getColorStateList(R.color.black));
            }
        });

        return view;
    }

    /**
     * This task pays rubies to allow a team to be created or updated late, then offers to resubmit
     * the team. It uses the paymentId, paymentType, creditFlag, matchNo and stake amount set just
     * before it runs.
     */
    private class CreateTeamPaymentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpHelper = new HttpRequestHelper();

            // The form carries the user id, the empty payment id, payment type "2", the ruby
            // amount from CommonHelper.rubyAmount, the match number and the credit flag "false"
            // set by the late-entry button.
            HashMap<String, String> mapWeb_Service = new HashMap<>();
            mapWeb_Service.put(AppConstants.userIdUpperKey, UserSession.userId);
            mapWeb_Service.put(AppConstants.transactionIdUpperKey, paymentId);
            mapWeb_Service.put(AppConstants.enumKey, paymentType);
            mapWeb_Service.put(AppConstants.coinsUpperKey, CommonHelper.rubyAmount);
            mapWeb_Service.put(AppConstants.matchNoUpperKey, matchNo);
            mapWeb_Service.put(AppConstants.creditKey, creditFlag);
            mapWeb_Service.put(AppConstants.noteKey, "");
            Log.e("ProtectFragment", "Hashmap-->> " + mapWeb_Service);

            try {
                // Posts to the P3L base URL, as SubmitTeamTask does, while GetPassTask uses the
                // other base URL.
                String str_Url = AppConstants.apiBaseUrlP3L + AppConstants.addEnapDetailsUrl;
                HttpURLConnection httpconn = HttpRequestHelper.postForm(str_Url, mapWeb_Service);
                Log.e("ProtectFragment", "JSON Login-->" + httpconn);
                // Stored before the HTTP_OK check so onPostExecute can still tell a 401 from other
                // failures when no body was parsed.
                httpStatus = httpconn.getResponseCode();
                if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpHelper.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObjectUserLogin = new JSONObject(responseBody);
                        returnCode = jsonObjectUserLogin.getString(AppConstants.returnCodeKey);
                        returnMessage = jsonObjectUserLogin.getString(AppConstants.descriptionKey);
                        if (returnCode.equals(AppConstants.oneValue)) {
                            JSONObject Jsonobj = jsonObjectUserLogin.getJSONObject(AppConstants.dataKey);
                            serverMessage = Jsonobj.getString(AppConstants.msgKey);
                            // On success the cached ruby balance is replaced by the coins value
                            // the server returns after the charge.
                            HomeFragment.rubyBalance = Jsonobj.getString(AppConstants.coinsUpperKey);

                        }
                    }
                }
            } catch (IOException e) {
                // IO and JSON failures are only logged, leaving the shared fields as they were
                // before this run.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the loading dialog opened in onPreExecute before any result dialog appears.
            helper.dismissLoading();

            try {
                Log.e("str_ReturnCode", "" + returnCode);
                // A null returnCode makes equals throw, and the catch below turns that into the
                // login redirect for status 401 or the generic error popup otherwise.
                if (returnCode.equals(AppConstants.oneValue)) {

                    {
                        LayoutInflater inflater = (LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View popupView = inflater.inflate(R.layout.customdailogforpopup, null);

                        TextView Titletxt = (TextView) popupView.findViewById(R.id.txt_DailogueTitleName);
                        TextView Description = (TextView) popupView.findViewById(R.id.txt_NameDel);
                        Button Claim = (Button) popupView.findViewById(R.id.btn_PopupClaimRubies);

                        popupDialog = new AlertDialog.Builder(hostContext, R.style.CustomDialogTheme1).create();
                        popupDialog.setView(popupView);
                        popupDialog.setCancelable(false);
                        Titletxt.setText(getResources().getString(R.string.app_name));
                        Description.setText("Congratulations. You can now create/update your team till match get start.");
                        // The button only resubmits the team through SubmitTeamTask when a network
                        // is available, and otherwise shows the no-network message.
                        Claim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(hostContext))
                                    new SubmitTeamTask().execute();
                                else {
                                    helper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), hostContext);
                                }

                            }
                        });
                        popupDialog.show();
                    }


                } else
                    helper.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, hostContext);


            } catch (Exception e) {
                if(httpStatus==401)
                {
                    helper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage, hostContext);
                }
                else
                {
                    helper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, hostContext);
                }
            }

        }


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Shows the loading dialog on the main thread before doInBackground starts.
            helper.showLoadingDialog(hostContext);

        }
    }

    /**
     * Loads free, season and stake pass data for the current match, stores it in the static pass
     * fields and, when the server answers with the success code, opens SelectPassesActivity and
     * finishes this screen.
     */
    private class GetPassTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpHelper = new HttpRequestHelper(getContext());

            HashMap<String, String> mapWeb_Service = new HashMap<String, String>();
            // The pass request needs only the user id and MyTeamFragment.matchId.
            mapWeb_Service.put(AppConstants.userIdKey, UserSession.userId);
            mapWeb_Service.put(AppConstants.passMatchNoKey, MyTeamFragment.matchId);
            Log.e("ProtectFragment", "Hashmap-->> " + mapWeb_Service);

            try {
                // Uses apiBaseUrl, not the P3L base URL used by the team and payment tasks.
                String str_Url = AppConstants.apiBaseUrl + AppConstants.passesDataUrl;
                HttpURLConnection httpconn = HttpRequestHelper.postForm(str_Url, mapWeb_Service);
                Log.e("ProtectFragment", "JSON str-->" + httpconn);
                if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpHelper.readResponse();
                    Log.e("ProtectFragment", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObjectPostComments = new JSONObject(responseBody);
                        returnCode = jsonObjectPostComments.getString(AppConstants.returnCodeKey);
                        returnMessage = jsonObjectPostComments.getString(AppConstants.descriptionKey);
                        // Pass data is parsed for code "0" as well as the success code, but
                        // onPostExecute moves on only for the success code; a missing pass key
                        // raises JSONException, which is logged and leaves earlier fields filled.
                        if (returnCode.equals(AppConstants.oneValue)|| returnCode.equals("0")) {
                            JSONObject Jsonobj = jsonObjectPostComments.getJSONObject(AppConstants.dataKey);
                            JSONObject freePass = Jsonobj.getJSONObject(AppConstants.freePassKey);
                            JSONObject seasonPass = Jsonobj.getJSONObject(AppConstants.seasonPassKey);
                            JSONObject stackPass=Jsonobj.getJSONObject(AppConstants.stackPassKey);



                            freePassValidFrom = freePass.getString(AppConstants.validFromKey);
                            freePassValidTo = freePass.getString(AppConstants.validToKey);
                            freePassWonPercentage = freePass.getString(AppConstants.wonPercentageKey);
                            freePassWithdrawalCharge = freePass.getString(AppConstants.withdrawalChargeKey);

                            seasonPassValidFrom = seasonPass.getString(AppConstants.validFromKey);
                            seasonPassValidTo = seasonPass.getString(AppConstants.validToKey);
                            // In the season and stake passes, the C field receives the entry value
                            // (the price) and the D field the prize pool.
                            seasonPassPrice = seasonPass.getString(AppConstants.entryFreeKey);
                            seasonPassPrizePool = seasonPass.getString(AppConstants.prizePoolKey);

                            stackPassValidFrom = stackPass.getString(AppConstants.validFromKey);
                            stackPassValidTo = stackPass.getString(AppConstants.validToKey);
                            stackPassPrice = stackPass.getString(AppConstants.entryFreeKey);
                            stackPassPrizePool = stackPass.getString(AppConstants.prizePoolKey);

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
            helper.dismissLoading();

            // Calling equals on the constant works when returnCode is still null after a failed
            // request, and that case shows the default message.
            if (AppConstants.oneValue.equals(returnCode)) {
                Log.e("ProtectFragment", "onPostExecute GetPassTask: SUCCESS");
                Intent getPassIntent = new Intent(hostContext, SelectPassesActivity.class);
                // The satellite choice is carried to the pass screen, since this activity is
                // finished right after.
                getPassIntent.putExtra("str_satellite",satelliteFlag);
                startActivity(getPassIntent);
                getActivity().finish();
            } else {
                // Shows either the server's description or the generic text set in onPreExecute.
                helper.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, getActivity());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the shared result first keeps a success code left by an earlier task from
            // opening the pass screen after a failed request.
            returnCode = null;
            returnMessage = AppConstants.somethingWentWrongMessage;
            helper.showLoadingDialog(getContext());
        }
    }

    /**
     * Posts the complete team; on success it shows a created or updated popup that leads to
     * ContestActivity and cancels the match's scheduled alarm, and on failure it may offer the
     * paid late-entry dialog.
     */
    private class SubmitTeamTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            HttpRequestHelper httpHelper = new HttpRequestHelper(getContext());

            // The form joins the three selected players, the satellite flag, the extra shields,
            // the prediction answers from PredictionFragment, fixed device type "1" and app
            // version "5.1", and the paid flag from hasPass.
            HashMap<String, String> mapWeb_Service = new HashMap<>();
            mapWeb_Service.put(AppConstants.userIdKey, UserSession.userId);
            mapWeb_Service.put(AppConstants.matchNoKey, MyTeamFragment.matchId);
            mapWeb_Service.put(AppConstants.player1IdKey, selectedPlayer1);
            mapWeb_Service.put(AppConstants.player2IdKey, selectedPlayer2);
            mapWeb_Service.put(AppConstants.player3IdKey, selectedPlayer3);
            mapWeb_Service.put(AppConstants.satelliteKey, satelliteFlag);
            // shieldValue is the extra count typed by the user, not the total shown in the final
            // shields view.
            mapWeb_Service.put(AppConstants.shieldKey, shieldValue);
            mapWeb_Service.put(AppConstants.manOfTheMatchPlayerIdKey, PredictionFragment.manOfTheMatch);
            mapWeb_Service.put(AppConstants.tossWinnerWillSelectKey, PredictionFragment.tossOption);
            mapWeb_Service.put(AppConstants.predictedScoreKey, PredictionFragment.firstInningScore);
            mapWeb_Service.put(AppConstants.matchWinnerTeamIdKey, PredictionFragment.matchWinner);
            mapWeb_Service.put(AppConstants.deviceTypeKey, "1");
            mapWeb_Service.put(AppConstants.appVersionKey, "5.1");
            mapWeb_Service.put(AppConstants.isPaidKey,hasPass);



            Log.e("ProtectFragment", "Hashmap-->> " + mapWeb_Service);

            try {
                String str_Url = AppConstants.apiBaseUrlP3L + AppConstants.teamSelectionUrl;
                HttpURLConnection httpconn = HttpRequestHelper.postForm(str_Url, mapWeb_Service);
                Log.e("ProtectFragment", "JSON str-->" + httpconn);
                if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = httpHelper.readResponse();
                    Log.e("ProtectFragment", "JSON Response-->" + responseBody);
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObjectPostComments = new JSONObject(responseBody);
                        returnCode = jsonObjectPostComments.getString(AppConstants.returnCodeKey);
                        returnMessage = jsonObjectPostComments.getString(AppConstants.descriptionKey);
                        // Data is parsed for code "0" as well as for the success code. This fills
                        // serverCurrentTime, which onPostExecute reads in its non-success branch to
                        // decide whether the paid create/update dialog can still be offered.
                        if (returnCode.equals(AppConstants.oneValue)||returnCode.equals("0")) {
                            JSONObject Jsonobj = jsonObjectPostComments.getJSONObject(AppConstants.dataKey);
                            matchNo = Jsonobj.getString(AppConstants.matchNoKey);
                            teamCreatedFlag = Jsonobj.getString(AppConstants.teamRegisterKey);
                            serverCurrentTime = Jsonobj.getString(AppConstants.serverCurrentDatetimeKey);
                            // The cached ruby balance is replaced by the coins value in the
                            // response, which the late-entry button later checks against 50.
                            HomeFragment.rubyBalance = Jsonobj.getString(AppConstants.coinsKey);
                        }
                    }
                }
            } catch (IOException e) {
                // Failures are only logged; with returnCode still null and serverCurrentTime null,
                // onPostExecute shows the default message.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            helper.dismissLoading();

            // The constant is the receiver, so a null returnCode after a failed request falls
            // through to the branches below.
            if (AppConstants.oneValue.equals(returnCode)) {

                // A teamCreatedFlag of "0" yields the created message with the bonus-rubies line;
                // any other value yields the updated message.
                if (teamCreatedFlag.equals("0")) {
                    returnMessage = "Team created successfully for\nMatch no: " + matchNo + "\n\nYou got bonus Rubies";
                } else {
                    returnMessage = "Team updated successfully for\nMatch no: " + matchNo;
                }
                // finishOnly is false, so the popup's button opens ContestActivity for matchNo and
                // finishes the host activity.
                showPopup(getResources().getString(R.string.app_name), returnMessage, getActivity(), false);


                {
                    // Cancel any alarm previously scheduled for this match
                    Intent myIntent = new Intent(hostContext, MyReceiver.class);
                    int num = myIntent.getIntExtra("Time", 0);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

                    // The numeric match id is the request code, so MyTeamFragment.matchId must
                    // parse as an int, and each match has its own pending broadcast to MyReceiver.
                    PendingIntent pendingIntent = PendingIntent.
                            getBroadcast(hostContext, Integer.parseInt(MyTeamFragment.matchId), myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    Log.e("=========", "\n\n============" + pendingIntent);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    Log.e("ProtectFragment", "Remove Previous Alaram" + alarmManager + "For Match No: " + MyTeamFragment.matchId);
                }

                Log.e("ProtectFragment", "onPostExecute: SUCCESS");
            } else if (serverCurrentTime == null) {
                helper.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, getActivity());
            } else {
                // Both MyTeamFragment.matchDatetime and serverCurrentTime must parse with the
                // helper's date format for the comparison below to work.
                SimpleDateFormat converter = helper.getDateFormat();
                Date matchTime = null;
                try {
                    matchTime = converter.parse(MyTeamFragment.matchDatetime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("Date:-", "" + e.getMessage());
                }
                Calendar matchCal = Calendar.getInstance();
                // Setting the zone after parsing affects only later parse and format calls, so
                // serverCurrentTime below is read in the device's default zone.
                converter.setTimeZone(TimeZone.getDefault());
                matchCal.setTime(matchTime);

                Date serverTime = null;
                try {
                    serverTime = converter.parse(serverCurrentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("Date:-", "" + e.getMessage());
                }
                converter.setTimeZone(TimeZone.getDefault());
                Calendar serverCal = Calendar.getInstance();
                serverCal.setTime(serverTime);


                // serverCal holds the time parsed from serverCurrentTime, which comes from the
                // server's current-datetime field. matchCal holds the time parsed from
                // MyTeamFragment.matchDatetime. The paid dialog is offered only while the first is not
                // later than the second.
                long serverMillis = serverCal.getTimeInMillis();

                long matchMillis = matchCal.getTimeInMillis();
                // Example: a server time of 18:45 against a match time of 19:00 offers the paid
                // dialog; a server time of 19:05 falls to the plain message.
                if (serverMillis <= matchMillis) {
                    final LayoutInflater inflater = getActivity().getLayoutInflater();

                    View dialogLayout = inflater.inflate(R.layout.sku_details_row, null);
                    matchDialog = new AlertDialog.Builder(hostContext, R.style.CustomDialogTheme1).create();
                    matchDialog.setView(dialogLayout);

                    TextView title = (TextView) dialogLayout.findViewById(R.id.title);
                    TextView description = (TextView) dialogLayout.findViewById(R.id.description);

                    Button state_desc = (Button) dialogLayout.findViewById(R.id.state_button);

                    Button state_cancel = (Button) dialogLayout.findViewById(R.id.state_cancel);

                    // The match time is parsed, formatted and parsed again so the cutoff shown in
                    // the dialog is read in the default zone set above.
                    Date matchTimeToShow = null;
                    try {
                        matchTimeToShow = converter.parse(MyTeamFragment.matchDatetime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    converter.setTimeZone(TimeZone.getDefault());
                    String date = converter.format(matchTimeToShow);

                    Date parsedTime = null;
                    try {
                        parsedTime = converter.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Shows only the 12-hour clock time, for example 19:30 appears as "07:30 PM".
                    timeFormat = new SimpleDateFormat("hh:mm a");
                    String formattedString = timeFormat.format(parsedTime);
                    Log.e("ProtectFragment", "Todaydiff:-" + formattedString);

                    title.setText("Create/update team (My T20)");
                    description.setText(returnMessage + "\nYou may still create/update your team. Use rubies to submit your team.\n\nNote: Team creation/updation would not be possible after\n" +
                            "Today: " + formattedString);

                    // Close the dialog automatically after one minute
                    dismissHandler = new Handler();
                    dismissTask = new Runnable() {
                        @Override
                        public void run() {
                            matchDialog.dismiss();
                        }
                    };
                    // 60 × 1000 ms gives the one-minute auto-close delay.
                    dismissHandler.postDelayed(dismissTask, 60 * 1000);

                    // The ruby amount is set when the dialog opens and again on the button, so
                    // CreateTeamPaymentTask always sends the 50-ruby amount.
                    CommonHelper.rubyAmount= AppConstants.count50;
                    state_desc.setText("Use " + AppConstants.count50 +  " Rubies");

                    state_desc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            matchDialog.dismiss();
                            // Uses the balance the server returned in doInBackground; the text
                            // must be an integer, and fewer than 50 rubies leads to the shortfall
                            // messages.
                            if (Integer.parseInt(HomeFragment.rubyBalance) >= 50)
                            {
                                // These fields form the payload of CreateTeamPaymentTask. The
                                // payment id stays empty, and the stake amount is taken from
                                // CommonHelper.rubyAmount.
                                creditFlag="false";
                                paymentId="";
                                // matchNo is overwritten with the current match id so the payment
                                // request names the right match.
                                matchNo=MyTeamFragment.matchId;
                                // Payment type "2" is sent in the form under AppConstants.enumKey.
                                paymentType=String.valueOf(2);
                                CommonHelper.rubyAmount=AppConstants.count50;

                                if (NetworkUtils.isNetworkAvailable(hostContext))
                                    new  CreateTeamPaymentTask().execute();
                                else {
                                    helper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), hostContext);
                                }
                            } else {
                                // On SDK levels above 19, showPopup is used with finishOnly
                                // true, so its button only finishes the activity.
                                if (Build.VERSION.SDK_INT > 19) {
                                    showPopup(getResources().getString(R.string.app_name), getResources().getString(R.string.short_fall_rubies), hostContext, true);
                                } else
                                    helper.showMessagePopup(getResources().getString(R.string.app_name), AppConstants.shortFallRubiesMessage, hostContext);
                            }

                        }
                    });

                    state_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            matchDialog.dismiss();
                        }
                    });
                    matchDialog.show();
                } else {
                    // The server time is past the match time, so only the server's message is
                    // shown and no late entry is offered.
                    helper.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, getActivity());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing all three shared results keeps values from an earlier run from selecting
            // the success or late-entry branch after a failed request.
            returnCode = null;
            returnMessage = AppConstants.somethingWentWrongMessage;
            serverCurrentTime = null;
            helper.showLoadingDialog(getContext());
        }
    }

}

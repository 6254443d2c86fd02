/*
 * Shows one player's war zone predictions for a match. The team, user name, match number and title
 * come from static fields of the screen that opened it, chosen by the "isFromContest" extra. Empty
 * prediction fields display as "(Hidden)", and the attack button or frame opens
 * WarZoneTeamAttackActivity. Revealing hidden predictions costs 5 rubies: the click handler checks
 * HomeFragment.rubyBalance, then PurchaseTask posts the request and stores the returned balance. A
 * completed payment first runs PurchaseTask as a credit, and its success chains a second
 * PurchaseTask that spends the rubies; the shared purchaseType, creditFlag and paymentId fields
 * decide which request is sent.
 */
package com.torrofen.Warzone;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.ParticipantDetailActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.Team;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both its own click listener and the payment result listener, so view clicks and payment
 * callbacks both fill the same fields that PurchaseTask reads.
 */
public class WarZoneLeaderBoardDetailActivity extends AppCompatActivity implements View.OnClickListener,PaymentResultWithDataListener {

    //Creating a object of the CommonHelper Class
    CommonHelper dialogHelper = new CommonHelper();

    //Creating a Used Integer
    int attackCount = 0;

    //Creating a Used String
    String status,message,responseBody;
    public String logTag = "WarZoneLeaderBoardDetailActivity";

    /**
     * HTTP status of the last request, kept so onPostExecute can tell a 401 apart from other
     * failures; onPreExecute resets it to 0.
     */
    int responseCode;
    //Creating TextView
    TextView userNameView,teamNameView,player1View,player2View,player3View,tossWinnerView,
            manOfTheMatchView,predictedPointsView,player1AttackView,player2AttackView,player3AttackView,
            manOfTheMatchAttackView,predictedPointsAttackView,tossWinnerAttackView,noteView;

    //Creating a Button
    Button attackTeamButton,viewOtherPlayersButton;

    //Creating a FrameLayout
    FrameLayout attackFrameLayout;

    //Creating a Boolean
    boolean fromContest;

    //Creating a String
    String purchaseType,matchNo,resultMessage,paymentId;
    /**
     * Sent as the credit flag: "true" only for the request made after a payment, "false" for the 5
     * ruby spend.
     */
    public String creditFlag;

    //creating a object of the Team Class
    Team teamInfo;

    /**
     * Must run after setContentView, since every lookup searches the inflated layout.
     */
    private void bindViews() {
        userNameView = (TextView)findViewById(R.id.txt_WarZoneUName);
        teamNameView = (TextView)findViewById(R.id.txt_WarZoneTeamName);
        player1View = (TextView)findViewById(R.id.txt_WarZonePlayer1);
        player2View = (TextView)findViewById(R.id.txt_WarZonePlayer2);
        player3View = (TextView)findViewById(R.id.txt_WarZonePlayer3);
        tossWinnerView = (TextView)findViewById(R.id.txt_WarZoneTossWinnerWillOpt);
        manOfTheMatchView = (TextView)findViewById(R.id.txt_WarZoneManOfTheMatch);
        predictedPointsView = (TextView)findViewById(R.id.txt_WarZonePredictedPoints);
        player1AttackView = (TextView)findViewById(R.id.txt_WarZonePlayer1Attack);
        player2AttackView = (TextView)findViewById(R.id.txt_WarZonePlayer2Attack);
        player3AttackView = (TextView)findViewById(R.id.txt_WarZonePlayer3Attack);
        manOfTheMatchAttackView = (TextView)findViewById(R.id.txt_WarZoneManOfTheMatchAttack);
        predictedPointsAttackView = (TextView)findViewById(R.id.txt_WarZonePredictedPointsAttack);
        tossWinnerAttackView = (TextView)findViewById(R.id.txt_WarZoneTossWinnerWillOptAttack);
        noteView = (TextView)findViewById(R.id.txt_WarZoneNote);
        attackTeamButton = (Button)findViewById(R.id.btn_WarZoneAttackOverallTeam);
        viewOtherPlayersButton = (Button)findViewById(R.id.btn_WarZoneViewOtherPlayers);
        attackFrameLayout = (FrameLayout)findViewById(R.id.framelayout_WarAttack);

        //register this activity as the click listener
        attackTeamButton.setOnClickListener(this);
        viewOtherPlayersButton.setOnClickListener(this);
        attackFrameLayout.setOnClickListener(this);
    }


    //Handles the clicks of the buttons and the attack frame
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The attack button and the attack frame open the same screen with the same extra, so
            // either entry point behaves alike.
            case R.id.btn_WarZoneAttackOverallTeam:
                Log.e(logTag, "attack:-" + attackCount);
                Intent i = new Intent(WarZoneLeaderBoardDetailActivity.this,WarZoneTeamAttackActivity.class);
                i.putExtra("isFromContest",fromContest);
                startActivity(i);

                break;
            case R.id.framelayout_WarAttack:
                Intent AttackTeam = new Intent(WarZoneLeaderBoardDetailActivity.this,WarZoneTeamAttackActivity.class);
                AttackTeam.putExtra("isFromContest",fromContest);
                startActivity(AttackTeam);
                break;

            case R.id.btn_WarZoneViewOtherPlayers:

                // Sets every request field for a ruby spend before any check, because PurchaseTask
                // reads them from the activity when it runs: type "9", no credit, no payment id
                // and an amount of 5.
                purchaseType = "9";
                creditFlag = "false";
                paymentId = "";
                CommonHelper.rubyAmount = "5";
                // The balance is held as a string in HomeFragment and parsed here. For example,
                // "3" gives 3, which is below 5, so the purchase dialog opens; "12" goes on to the
                // network check.
                int checkRubiesForViewOtherTeam = Integer.parseInt(HomeFragment.rubyBalance);

                int requiredRubiesForViewOtherTeam = 5;

                if (checkRubiesForViewOtherTeam < requiredRubiesForViewOtherTeam) {

                    dialogHelper.showRubiesPurchaseDialog(WarZoneLeaderBoardDetailActivity.this, 1);

                } else {
                    if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardDetailActivity.this)) {

                        // Each click creates a new task, since an AsyncTask instance can run only
                        // once.
                        new PurchaseTask().execute();

                    } else {
                        dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardDetailActivity.this);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_war_zone_leader_board_detail);
        bindViews(); //called the bindViews method.

        Bundle extra = getIntent().getExtras();   //Read the intent extras
        // Bundle.getBoolean returns false when the key is absent, so a missing extra takes the
        // leader board branch.
        fromContest = extra.getBoolean("isFromContest"); //opened from a contest or from the leader board
        String warTitle;
        if (fromContest){

            // Copies the match number, name, team and title from the participant screen's static
            // fields, which must already be set when this activity starts.
            matchNo = ParticipantDetailActivity.matchNo;  //assign a contest code of the ParticipantDetailActivity
            userNameView.setText(ParticipantDetailActivity.participantName);  //assign a user name of the ParticipantDetailActivity
            teamNameView.setText("Team Details");
            teamInfo = ParticipantDetailActivity.warZoneDetail;
            warTitle = ParticipantDetailActivity.matchTitle;

        }else {

            // Takes the same data from the leader board screen's static fields.
            matchNo = WarZoneLeaderBoardActivity.warId;
            userNameView.setText(WarZoneLeaderBoardActivity.selectedUserName);
            teamNameView.setText("Team Details");
            teamInfo = WarZoneLeaderBoardActivity.teamInfo;
            warTitle = WarZoneLeaderBoardActivity.warTitle;
        }

        //an empty value means the prediction is hidden
        if (teamInfo.getPlayer1().equals("")){


            player1View.setText("Player 1: (Hidden)");
            // The reveal button is shown only when the first player is hidden, so this one field
            // stands for whether the predictions are locked.
            viewOtherPlayersButton.setVisibility(View.VISIBLE);

        }else {
            player1View.setText("Player 1: " + teamInfo.getPlayer1());

            viewOtherPlayersButton.setVisibility(View.GONE);
        }

        if (teamInfo.getPlayer2().equals("")){

            player2View.setText("Player 2: (Hidden)");

        }else {

            player2View.setText("Player 2: "+teamInfo.getPlayer2());
        }

        if ( teamInfo.getPlayer3().equals("")){

            player3View.setText("Player 3: (Hidden)");
        }else {

            player3View.setText("Player 3: "+ teamInfo.getPlayer3());
        }

        //the toss prediction is hidden together with the first player
        if (teamInfo.getPlayer1().equals("")){

            tossWinnerView.setText("Predicted: (Hidden)");
        }
        else if (teamInfo.getTossDecision().equals("1")){

            // Toss decision "1" reads as Bat and "2" as Bowl. For example, decision "2" with
            // winner X gives "Predicted: Bowl |" then a tab then X; any other decision shows just
            // the winner.
            tossWinnerView.setText("Predicted: Bat |"+"\t"+ teamInfo.getMatchWinner());
        }
        else if (teamInfo.getTossDecision().equals("2")){

            tossWinnerView.setText("Predicted: Bowl |"+"\t"+ teamInfo.getMatchWinner());
        }
        else {

            tossWinnerView.setText("Predicted:" +"\t"+teamInfo.getMatchWinner());
        }

        if (teamInfo.getManOfTheMatch().equals("")){

            manOfTheMatchView.setText("Man Of The Match: (Hidden)");
        }else {

            manOfTheMatchView.setText("Man Of The Match: " +teamInfo.getManOfTheMatch());
        }


        if (teamInfo.getFirstInningTotal().equals("")){

            predictedPointsView.setText("Predicted 1st Inning Total: (Hidden)");

        }else {

            predictedPointsView.setText("Predicted 1st Inning Total: "+ teamInfo.getFirstInningTotal());
        }

        // Runs after userNameView is set above, because the note reads the name back from that
        // view; it also embeds matchNo and the war title.
        noteView.setText("Attack and reduce the points of " + "\"" + userNameView.getText() + "\"" +
                " by 50% for Match No: " + matchNo + " (" + warTitle + ")");

    }

    //Sends the war zone request in the background and shows the result.
    private class PurchaseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper();  //creating a object of the HttpRequestHelper
            HashMap<String,String> httpMap = new HashMap<>();  //creating a HashMap

            // The form carries the shared fields set by the click handler or onPaymentSuccess.
            // Their values at the moment the task runs decide whether this request is a credit or
            // a spend, and the note is always empty.
            httpMap.put(AppConstants.userIdUpperKey, UserSession.userId);
            httpMap.put(AppConstants.transactionIdUpperKey,paymentId);
            httpMap.put(AppConstants.enumKey,purchaseType);
            httpMap.put(AppConstants.coinsKey,CommonHelper.rubyAmount);
            httpMap.put(AppConstants.matchNoKey,matchNo);
            httpMap.put(AppConstants.creditKey,creditFlag);
            httpMap.put(AppConstants.noteKey, "");

            Log.e(logTag, "Hashmap-->> " + httpMap);

            try {

                HttpURLConnection urlConnection = HttpRequestHelper.postForm(AppConstants.baseUrl + AppConstants.addEnapDetailsUrl, httpMap);
                Log.e(logTag,"JSON Login-->" + urlConnection);
                // Stored before the 200 check so that a non-200 reply, such as 401, is still
                // visible to onPostExecute.
                responseCode = urlConnection.getResponseCode();

                //If the response code is 200
                if (urlConnection.getResponseCode() == 200) {

                    responseBody = httpRequestHelper.readResponse();
                    Log.e("TAG", "JSON Response-->" + responseBody);

                    //Parse the response body only when it is not empty
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject responseObj = null;
                        try {
                            responseObj = new JSONObject(responseBody);

                            //Read the return code and the description sent by the server

                            status = responseObj.getString(AppConstants.returnCodeKey);
                            message = responseObj.getString(AppConstants.descriptionKey);

                            // Only a success code leads to reading the data object; any other code
                            // leaves the server's description in message for onPostExecute to
                            // show.
                            if (status.equals(AppConstants.successCode)) {

                                JSONObject DataObject = responseObj.getJSONObject(AppConstants.dataKey);
                                resultMessage = DataObject.getString(AppConstants.msgKey);
                                // The server returns the new coin balance. It is written to
                                // HomeFragment's shared field so the next check in onClick sees
                                // it.
                                HomeFragment.rubyBalance = DataObject.getString(AppConstants.coinsKey);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();

                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread. Status stays null when the request failed, the reply was not 200,
         * or the body was empty or not valid JSON. In those cases the equals call below throws,
         * and the catch block chooses the alert by responseCode.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            dialogHelper.dismissLoading();
            try {
                if (status.equals(AppConstants.successCode)){

                    // Type "4" means this reply answers the credit made after a payment. On
                    // success the fields are reset to the 5 ruby spend and a second task starts,
                    // so the user sees only the spend's result dialog.
                    if (purchaseType.equals("4")){

                        purchaseType = "9";
                        creditFlag = "false";
                        paymentId = "";
                        CommonHelper.rubyAmount = "5";
                        // The chained request needs a new task instance; its onPreExecute clears
                        // the previous status and shows the loading dialog again.
                        new PurchaseTask().execute();
                    }else {

                        dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), resultMessage, WarZoneLeaderBoardDetailActivity.this);

                    }
                }else {

                    // Shows the server's description for any non-success return code.
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, WarZoneLeaderBoardDetailActivity.this);
                }
            }catch (Exception e){

                // A 401 leads to the login redirect dialog; any other failure, including a network
                // error that leaves responseCode at 0, gets the generic message.
                if (responseCode == 401){

                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.unauthorizedMessage,
                            WarZoneLeaderBoardDetailActivity.this);

                }else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage,
                            WarZoneLeaderBoardDetailActivity.this);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the results of any earlier run, so a failure in this run cannot reuse a
            // previous status or message.
            status = null;
            message = null;
            resultMessage = null;
            responseCode = 0;
            dialogHelper.showLoadingDialog(WarZoneLeaderBoardDetailActivity.this);

        }
    }

    @Override
    public void onPaymentSuccess(String razorPayId, PaymentData paymentResult) {

        // The payment id is sent as the transaction id of the credit request.
        paymentId = paymentResult.getPaymentId();
        try {

            Log.e(logTag, "orderId" + paymentResult.getData());
            creditFlag = "true";
            // Type "4" with credit "true" marks the request as the credit, and onPostExecute
            // follows it with the ruby spend. The amount sent is whatever CommonHelper.rubyAmount
            // holds at that moment.
            purchaseType = "4";

            //If the network is available then call the PurchaseTask
            if (NetworkUtils.isNetworkAvailable(WarZoneLeaderBoardDetailActivity.this)) {
                new PurchaseTask().execute();
            } else {
                dialogHelper.showAlert(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.NetworkNotAvailable), WarZoneLeaderBoardDetailActivity.this);
            }

            Log.e(logTag, "orderId" + paymentResult.getData());
        }catch (Exception e){

            Log.e(logTag, "Exception in onPaymentSuccess", e);
        }

    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentResult) {

    }
}

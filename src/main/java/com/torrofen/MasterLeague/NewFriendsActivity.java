/*
 * Shows one league's standings. On create it reads the league id, name, entry fee and join code
 * from the launching intent, fills seven prize labels from the entry fee, and starts
 * LeagueParticipantsTask if the network is available. The task posts the league id off the main
 * thread, parses each participant with their stack entries, and stores the completed-match count
 * in a static field. Its post-execute step fills the standings list and sets the auction button's
 * label and state. Pressing that button either opens a bottom sheet of stacks, points info, impact
 * and retain options, or shares a join link.
 */
package com.torrofen.MasterLeague;

import static com.torrofen.constants.AppConstants.apiBaseUrl;
import static com.torrofen.constants.AppConstants.dataKey;
import static com.torrofen.constants.AppConstants.descriptionKey;
import static com.torrofen.constants.AppConstants.fromKey;
import static com.torrofen.constants.AppConstants.lastUpdatedMatchNoKey;
import static com.torrofen.constants.AppConstants.leagueIdStrKey;
import static com.torrofen.constants.AppConstants.leagueParticipantDetailUrl;
import static com.torrofen.constants.AppConstants.leagueParticipantsKey;
import static com.torrofen.constants.AppConstants.loginRedirectMessage;
import static com.torrofen.constants.AppConstants.oneValue;
import static com.torrofen.constants.AppConstants.pointsKey;
import static com.torrofen.constants.AppConstants.profileImageKey;
import static com.torrofen.constants.AppConstants.returnCodeKey;
import static com.torrofen.constants.AppConstants.siteBaseUrl;
import static com.torrofen.constants.AppConstants.somethingWentWrongMessage;
import static com.torrofen.constants.AppConstants.stackIdKey;
import static com.torrofen.constants.AppConstants.stackWiseDetailKey;
import static com.torrofen.constants.AppConstants.teamNameKey;
import static com.torrofen.constants.AppConstants.toKey;
import static com.torrofen.constants.AppConstants.totalPointsKey;
import static com.torrofen.constants.AppConstants.usedRubiesKey;
import static com.torrofen.constants.AppConstants.userIdKey;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrofen.ImpactPlayer.ImpactPlayersActivity;
import com.torrofen.ImpactPlayer.RetainPlayerActivity;
import com.torrofen.MasterLeague.Auction.AuctionListActivity;
import com.torrofen.adapters.LeagueStandingsAdapter;
import com.torrofen.constants.CommonHelper;
import com.torrofen.earning.HomeFragment;
import com.torrofen.model.TeamEntry;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both participant rows and stack rows, so the adapters call back into
 * onFriendClick and onFromToClick with a list position.
 */
public class NewFriendsActivity extends AppCompatActivity implements LeagueStandingsAdapter.OnFriendClickListener, LeagueStandingsAdapter.OnFromToClickListener {
    private RecyclerView friendsRecyclerView;
    private LeagueStandingsAdapter participantAdapter;
    BottomSheetDialog bottomSheet;
    /**
     * These fields are written by the background task and read on the main thread in
     * onPostExecute, so they carry the last response between the two steps.
     */
    String responseJson, status, message, leagueId, entryCode;
    /**
     * Completed-match count from the last response, kept as text. It is static so it outlives the
     * task. The retain and stack handlers parse it as an integer, so they depend on a finished
     * load.
     */
    public static String matchesCompleted;
    int responseCode, completedMatches, matchNumber;
    Button auctionButton, todayPlayingButton;
    CommonHelper uiHelper;
    ImageView backButton;
    TextView toolbarTitle, spotsText, firstPrizeText, secondPrizeText, thirdPrizeText, fourthPrizeText, fifthPrizeText, sixthPrizeText, seventhPrizeText;
    TeamEntry participantEntry, stackEntry;
    /**
     * Static stack list. The task replaces it for every participant, so after parsing it holds the
     * last participant's stacks, which the bottom sheet and onFromToClick index into.
     */
    public static ArrayList<TeamEntry> stackEntries;
    private ArrayList<TeamEntry> participantList;
    LinearLayout toolbarLayout, prizesLayout;
    Double firstPrize, secondPrize, thirdPrize, fourthPrize, fifthPrize, sixthPrize, seventhPrize;
    /**
     * "0.#" keeps at most one decimal and drops a trailing zero. Because amounts are floored
     * first, the labels show whole numbers such as 220.
     */
    DecimalFormat amountFormat = new DecimalFormat("0.#");

    @Override
    public void onFriendClick(int position) {
        // The position indexes participantList, the same list handed to the standings adapter, so
        // each row and its entry stay aligned.
        Intent myIntent = new Intent(this, MasterLeagueUserProfilePageActivity.class);
        myIntent.putExtra("UserId", participantList.get(position).getUserId());
        myIntent.putExtra("Name", participantList.get(position).getName());
        myIntent.putExtra(leagueIdStrKey, leagueId);
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        uiHelper = new CommonHelper();
        // leagueId is sent to the server and forwarded to every screen this one opens.
        leagueId = getIntent().getStringExtra(leagueIdStrKey);
        backButton = findViewById(R.id.img_back);
        toolbarTitle = findViewById(R.id.new_toolbar_title);
        spotsText = findViewById(R.id.tv_remainingSpot);
        toolbarLayout = findViewById(R.id.toolbar);
        todayPlayingButton = findViewById(R.id.btn_todayPlaying);
        stackEntries = new ArrayList<>();
        friendsRecyclerView = (RecyclerView) findViewById(R.id.friendsRecyclerView);
        auctionButton = findViewById(R.id.btn_Auction);
        firstPrizeText = findViewById(R.id.tv_1stPrize);
        secondPrizeText = findViewById(R.id.tv_2ndPrize);
        thirdPrizeText = findViewById(R.id.tv_3rdPrize);
        fourthPrizeText = findViewById(R.id.tv_4thPrize);
        fifthPrizeText = findViewById(R.id.tv_5thPrize);
        sixthPrizeText = findViewById(R.id.tv_6thPrize);
        seventhPrizeText = findViewById(R.id.tv_7thPrize);
        prizesLayout = findViewById(R.id.ll_prizes);
        toolbarTitle.setText(getIntent().getStringExtra("LeagueName"));

        // Each prize is the entry fee times a fixed multiplier. With an EntryFee of "100" the
        // seven prizes come to 220, 160, 110, 75, 50, 25 and 10. parseDouble throws if the extra
        // is missing or not numeric.
        firstPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 2.2;
        secondPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 1.6;
        thirdPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 1.1;
        fourthPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 0.75;
        fifthPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 0.5;
        sixthPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 0.25;
        seventhPrize = Double.parseDouble(getIntent().getStringExtra("EntryFee")) * 0.1;
        // Flooring before formatting drops the fraction: a fee of 99 gives 2.2 × 99 = 217.8, shown
        // as "₹ 217".
        firstPrizeText.setText("₹ " + amountFormat.format(Math.floor(firstPrize)));
        secondPrizeText.setText("₹ " + amountFormat.format(Math.floor(secondPrize)));
        thirdPrizeText.setText("₹ " + amountFormat.format(Math.floor(thirdPrize)));
        fourthPrizeText.setText("₹ " + amountFormat.format(Math.floor(fourthPrize)));
        fifthPrizeText.setText("₹ " + amountFormat.format(Math.floor(fifthPrize)));
        sixthPrizeText.setText("₹ " + amountFormat.format(Math.floor(sixthPrize)));
        seventhPrizeText.setText("₹ " + amountFormat.format(Math.floor(seventhPrize)));
        // The toolbar gets a top margin of 60 only on API levels below 28 when the status bar is
        // taller than 24 dp.
        if ((uiHelper.getStatusBarHeight(this) > uiHelper.dpToPixels(24)) && Build.VERSION.SDK_INT < 28) {
            uiHelper.setViewMargins(toolbarLayout, 0, 60, 0, 0);
        }
        // entryCode decides the auction button state later. "0" is handled as its own case, and
        // any other code is embedded in the invite label and the share link.
        entryCode = getIntent().getStringExtra("EntryCode");
        // Without a connection no task runs, so the list stays empty and the button keeps its
        // layout text.
        if (NetworkUtils.isNetworkAvailable(NewFriendsActivity.this)) {
            new LeagueParticipantsTask().execute();
        } else {
            uiHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
        }

        todayPlayingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(NewFriendsActivity.this, TodayPlayingActivity.class);
                in.putExtra(leagueIdStrKey, leagueId);
                startActivity(in);
            }
        });

        auctionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's behaviour follows its label, which onPostExecute sets. Any label
                // other than "Get Players" leads to the share branch.
                if(auctionButton.getText().toString().equals("Get Players")) {
                    bottomSheet = new BottomSheetDialog(NewFriendsActivity.this, R.style.SheetDialog);
                    View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_stack, null);
                    bottomSheet.setContentView(sheetView);
                    bottomSheet.show();
                    RecyclerView bottomSheetRecyclerView = (RecyclerView) sheetView.findViewById(R.id.bottom_sheet_RecyclerView);
                    FrameLayout pointsCard = sheetView.findViewById(R.id.cardView_pointsInfo);
                    FrameLayout impactPlayerCard = sheetView.findViewById(R.id.cardView_impactPlayer);
                    FrameLayout retainPlayerCard = sheetView.findViewById(R.id.cardView_retainPlayer);
                    bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(NewFriendsActivity.this));
                    // The adapter gets the shared static stackEntries with the stack flag set to
                    // true. This activity is passed as both listeners, so row taps reach
                    // onFromToClick.
                    LeagueStandingsAdapter recyclerViewAdapter = new LeagueStandingsAdapter(stackEntries, NewFriendsActivity.this, true, NewFriendsActivity.this);
                    bottomSheetRecyclerView.setAdapter(recyclerViewAdapter);
                    recyclerViewAdapter.notifyDataSetChanged();

                    // Closes the sheet before showing the fixed scoring table.
                    pointsCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheet.dismiss();
                            uiHelper.showMessagePopup(getResources().getString(R.string.app_name), "\nYour team will get points based on players' performance.\n\n1 Run : 1 Point\n1 Wicket : 25 Points\nCatch : 5 Points\nDirect Runout : 20 Points\nRunout : 10 Points\nRunout assist : 5 Points\nStumping : 10 Points\n\nPerformance Points\n100+ points in a match: +5 Bonus\n200+ points in a match: +15 Bonus\n\nRuby Points\nYou will get 2x points for your unused Ruby.",NewFriendsActivity.this);
                        }
                    });
                    // Unlike the other two cards, this one leaves the sheet open while it starts
                    // the impact player screen.
                    impactPlayerCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Impact Player ------------------
                            Intent in = new Intent(NewFriendsActivity.this, ImpactPlayersActivity.class);
                            in.putExtra(leagueIdStrKey, leagueId);
                            startActivity(in);
                        }
                    });
                    retainPlayerCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheet.dismiss();
                            //Retain Player-----------------------
                            completedMatches = Integer.parseInt(matchesCompleted);
                            matchNumber = Integer.parseInt(NewFriendsActivity.stackEntries.get(1).getFrom());
                            // Retaining is allowed while the completed count is at least
                            // matchNumber − 10 and below matchNumber − 6. With a From of 30, that
                            // means 20 to 23 completed matches.
                            if(completedMatches +10 >= matchNumber && completedMatches < (matchNumber -6)){
                                Intent in = new Intent(NewFriendsActivity.this, RetainPlayerActivity.class);
                                in.putExtra(leagueIdStrKey, leagueId);
                                startActivity(in);
                            }
                            else {
                                // The message reports both ends of the window from the same
                                // matchNumber, for example 20 and 24 for a From of 30.
                                uiHelper.showMessagePopup("Auction","You may Retain Player only after completion of match no: "+ (matchNumber -10) +"\n\nNote\n- You may retain only 2 players at max whose acquire cost is more than 59.\n- You can't retain any player after completion of match no: "+(matchNumber -6),NewFriendsActivity.this);
                            }
                        }
                    });
                } else {
                    // Sharing goes through a chooser with a plain-text link built from the site
                    // URL, the league's join code and the referral code held by HomeFragment.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "Join me in Auction of \"Master League\" by clicking on following link:\n" + siteBaseUrl + "/web/LeagueJoin?LeagueCode=" + entryCode + "&PromoCode=" + HomeFragment.referralCode);
                    intent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(intent, null);
                    startActivity(shareIntent);
                }
            }
        });
        // finish returns to the previous screen, and nothing is sent back to it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads the participant list in three steps: onPreExecute shows a loader, doInBackground fills
     * the activity's fields, and onPostExecute runs on the main thread to update the views.
     */
    private class LeagueParticipantsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // The helper is built for reading the response body after the static postForm call has
            // opened the connection.
            HttpRequestHelper helper = new HttpRequestHelper(NewFriendsActivity.this);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("LeagueId", leagueId);
            Log.e("NewFriendsActivity", "Hashmap Participants Detail-->> " + hashMap);

            try {
                // The request is a form post whose only parameter is LeagueId.
                HttpURLConnection connection = HttpRequestHelper.postForm(apiBaseUrl + leagueParticipantDetailUrl, hashMap);
                Log.e("NewFriendsActivity", "JSON LeagueParticipantApi" + connection);
                // The status code is kept in a field so onPostExecute can tell a 401 apart from
                // other failures.
                responseCode = connection.getResponseCode();
                // For any code other than 200, status and participantList keep their previous
                // values, which are null on a first load.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseJson = helper.readResponse();
                    Log.e("NewFriendsActivity", "JSON Response LeagueParticipantApi-->" + responseJson);
                    // A null or empty body skips parsing entirely.
                    if (responseJson != null && responseJson.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        status = jsonObject.getString(returnCodeKey);
                        message = jsonObject.getString(descriptionKey);
                        // A fresh list per load, so a reload does not append to the earlier
                        // standings.
                        participantList = new ArrayList<>();
                        JSONObject jsonObject1 = jsonObject.getJSONObject(dataKey);
                        // The completed-match count is read before the participants array, so it
                        // is set even if a later participant fails to parse.
                        matchesCompleted = jsonObject1.getString(lastUpdatedMatchNoKey);
                        JSONArray jsonArray = jsonObject1.getJSONArray(leagueParticipantsKey);

                        participantList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            participantEntry = new TeamEntry();
                            JSONObject participantObject = jsonArray.getJSONObject(i);
                            participantEntry.setUserId(participantObject.getString(userIdKey));
                            participantEntry.setTeamName(participantObject.getString(teamNameKey));
                            participantEntry.setTotalPoints(participantObject.getString(totalPointsKey));
                            // The image path in the response is relative and is prefixed with the
                            // site URL.
                            participantEntry.setProfileImage(siteBaseUrl + participantObject.getString(profileImageKey));

                            JSONArray stackArray = participantObject.getJSONArray(stackWiseDetailKey);
                            // A new list is created for each participant and assigned to the
                            // static field. Each participant thus owns its own list, and the field
                            // ends up holding the last one.
                            stackEntries = new ArrayList<>();
                            for (int j = 0; j < stackArray.length(); j++) {
                                stackEntry = new TeamEntry();
                                JSONObject stackObject = stackArray.getJSONObject(j);
                                stackEntry.setStackId(stackObject.getString(stackIdKey));
                                stackEntry.setFrom(stackObject.getString(fromKey));
                                stackEntry.setTo(stackObject.getString(toKey));
                                stackEntry.setPoints(stackObject.getString(pointsKey));
                                stackEntry.setUsedRubies(stackObject.getString(usedRubiesKey));
                                stackEntries.add(stackEntry);
                                Log.e("NewFriendsActivity", "doInBackground: "+stackEntries.get(j).getPoints());
                            }
                            participantEntry.setStackEntries(stackEntries);
                            participantList.add(participantEntry);
                            // These logs read stack entries 0 and 1, so each participant is
                            // expected to carry at least two stacks.
                            Log.e("NewFriendsActivity", "1 POINTS" + participantList.get(i).getStackEntries().get(0).getPoints());
                            Log.e("NewFriendsActivity", "2 POINTS" + participantList.get(i).getStackEntries().get(1).getPoints());
                        }
                    }
                }
            } catch (IOException e) {
                // Network and JSON errors are only logged. onPostExecute then reacts to whatever
                // status was left behind.
                Log.e("NewFriendsActivity", ":---" + e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
                Log.e("NewFriendsActivity", ":--" + e.getMessage());
                Log.e("NewFriendsActivity", ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader shown here is dismissed at the start of onPostExecute whatever the
            // outcome.
            uiHelper.showLoadingDialog(NewFriendsActivity.this);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            uiHelper.dismissLoading();
            try {
                // A null status makes equals throw. The catch below then shows a login prompt for
                // a 401 response and a generic alert otherwise. A status other than oneValue
                // leaves the screen unchanged.
                if (status.equals(oneValue)) {
                    Log.e("NewFriendsActivity", "SIZE " + participantList.size());
                    // Eight is the seat count. With five participants the label reads "REMAINING
                    // SPOT: 3".
                    if (participantList.size() >= 8) {
                        spotsText.setText("CURRENT STANDING");
                    } else {
                        spotsText.setText("REMAINING SPOT: " + (8 - participantList.size()));
                    }
                    // A full league with a non-zero code gets an active "Get Players". So does
                    // exactly eight with code "0". Fewer than eight with code "0" gets a dimmed
                    // "Get Players" that ignores clicks. Every other case, including more than
                    // eight with code "0", shows the invite text.
                    if(participantList.size() >= 8 && !entryCode.equals("0")){
                        auctionButton.setText("Get Players");
                    }
                    else if(participantList.size() <= 8 && entryCode.equals("0")){
                        if(participantList.size()==8){
                            auctionButton.setText("Get Players");
                        }
                        else {
                            // setClickable(false) runs after the click listener was attached, so
                            // it stays in force. The alpha of 90 out of 255 dims the background.
                            auctionButton.setText("Get Players");
                            auctionButton.setClickable(false);
                            auctionButton.getBackground().setAlpha(90);
                        }
                    }
                    else {
                        auctionButton.setText("Invite Your Friends - Join Code: " + entryCode);
                    }

                    // The prize block only appears after a successful response.
                    prizesLayout.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(NewFriendsActivity.this);
                    friendsRecyclerView.setLayoutManager(mLayoutManager1);
                    // The main list uses the stack flag false and this activity as both listeners.
                    participantAdapter = new LeagueStandingsAdapter(participantList, NewFriendsActivity.this, false, NewFriendsActivity.this);
                    friendsRecyclerView.setAdapter(participantAdapter);
                    participantAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                if (responseCode == 401) {
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), loginRedirectMessage, NewFriendsActivity.this);
                } else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), somethingWentWrongMessage, NewFriendsActivity.this);
                }
            }
        }
    }

    @Override
    public void onFromToClick(int position) {
        Intent myIntent = new Intent(this, AuctionListActivity.class);
        // StackId, from and to are passed along so the auction list knows which stack and match
        // range to show.
        myIntent.putExtra("StackId", stackEntries.get(position).getStackId());
        myIntent.putExtra("from", stackEntries.get(position).getFrom());
        myIntent.putExtra("to", stackEntries.get(position).getTo());
        // Only the first two positions are gated by match count. Position 1 opens once
        // matchesCompleted reaches From − 6, so a From of 30 unlocks after 24 completed matches.
        // Until then the popup names that match number.
        if (position == 1) {
            int matchNo = (Integer.parseInt(stackEntries.get(position).getFrom())) - 6;
            if (matchNo <= Integer.parseInt(matchesCompleted)) {
                startActivity(myIntent);
            } else {
                //show alert that your auction will be visible after match no ---

                uiHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.entry_auction) + matchNo, this);
            }
        } else if (position == 0) {
            // Position 0 stays open while To − 6 is at least matchesCompleted. A To of 20 allows
            // up to 14 completed matches, after which the popup says the auction is over.
            int matchNo = (Integer.parseInt(stackEntries.get(position).getTo())) - 6;
            if (matchNo >= Integer.parseInt(matchesCompleted)) {
                startActivity(myIntent);
            } else {
                //show alert that this stack auction is already completed

                uiHelper.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.entry_auction2), this);
            }
        } else {
            // Stacks beyond the second open with no check.
            startActivity(myIntent);
        }
        // The sheet is dismissed in every branch, including when only a popup is shown.
        bottomSheet.dismiss();
    }
}

/*
 * Loads the auction state of one league stack from the server and shows it as three tabs (in
 * auction, available, acquired) plus a horizontal list of used rubies. AuctionFetchTask posts
 * MyLeagueAcitivity.leagueId and the static stackId, parses the reply's data object into the
 * public static lists and auctionData, and then, on the UI thread, puts counts in the tab labels
 * and replaces the fragment of the selected tab. The fragments are created without arguments, so
 * the static fields are the only data this class hands on. A fetch runs on create, when refresh is
 * tapped, and in onResume when AcquiredAuctionDetailActivity.refreshRequired is set.
 */
package com.torrofen.MasterLeague.Auction;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torrofen.MasterLeague.MyLeagueAcitivity;
import com.torrofen.MasterLeague.auctionfragments.AcquiredFragment;
import com.torrofen.MasterLeague.auctionfragments.AvailableFragment;
import com.torrofen.MasterLeague.auctionfragments.InAuctionFragment;
import com.torrofen.MasterLeague.model.AvailablePlayer;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionListActivity extends AppCompatActivity implements View.OnClickListener
{


    View toolbar;
    ImageView backButton,refreshButton;
    CommonHelper uiHelper=new CommonHelper();
    String logTag="AuctionListActivity";
    /**
     * Shared cursor for both parse loops. After a fetch it refers to the last acquired entry, or
     * to the last in-auction entry if there are none acquired, or to whatever it held before if
     * both arrays are empty.
     */
    public static com.torrofen.MasterLeague.model.TeamDetail currentItem;

    /**
     * These static lists are filled in place by each successful fetch (cleared, then refilled).
     * The exceptions are lotBidders, which is replaced for every in-auction entry, and
     * acquiredParticipants, which is replaced once per fetch.
     */
    public static ArrayList<com.torrofen.MasterLeague.model.TeamDetail> inAuctionItems;
    public static ArrayList<com.torrofen.MasterLeague.model.AuctionBid> acquiredParticipants;
    public static ArrayList<com.torrofen.MasterLeague.model.AuctionBid> lotBidders;
    public static ArrayList<AvailablePlayer> arr_AuctionAvailableList;
    public static ArrayList<com.torrofen.MasterLeague.model.TeamDetail> acquiredItems;
    public static ArrayList<com.torrofen.MasterLeague.model.ScoreEntry> usedRubies;
    /**
     * Replaced by a new Groups on every successful parse; it holds copies of the lists, so later
     * clears of the static lists do not change it.
     */
    public static com.torrofen.MasterLeague.model.Groups auctionData;
    AvailablePlayer currentAvailable;
    com.torrofen.MasterLeague.model.AuctionBid currentParticipant;
    com.torrofen.MasterLeague.model.ScoreEntry currentUsedRuby;
    com.torrofen.MasterLeague.adapter.UsedRubiesAdapter adapter;

    /**
     * Static and read by AuctionFetchTask, so it must be set from the intent before the first
     * fetch is started.
     */
    public static String stackId;

    /**
     * status stays null unless a 200 response with a non-empty body parses; onPostExecute depends
     * on that null to reach its error branch.
     */
    String status, message, response;
    int responseCode;

    TextView  toolbarTitle;
    TabLayout tabLayout;
    RecyclerView recyclerView;

    /**
     * Must run after setContentView, since findViewById looks in the current layout.
     */
    private void initViews() {
        tabLayout         = findViewById(R.id.tabs_Players);
        toolbarTitle        = findViewById(R.id.new_toolbar_title);
        toolbar             = findViewById(R.id.toolbar);
        recyclerView        = findViewById(R.id.recyclerView_UsedRubies);
        backButton          = findViewById(R.id.img_back);
        refreshButton       = findViewById(R.id.new_toolbar_img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auction_list);
        initViews();
        // Cleared before onResume runs, so a flag left over from an earlier screen does not start
        // a second fetch on top of the one started below.
        AcquiredAuctionDetailActivity.refreshRequired=false;
        // The lists are static, so each new instance replaces the previous instance's lists here
        // rather than reusing them.
        inAuctionItems =new ArrayList<>();
        acquiredParticipants =new ArrayList<>();
        lotBidders =new ArrayList<>();
        acquiredItems =new ArrayList<>();
        arr_AuctionAvailableList =new ArrayList<>();
        new ArrayList<>();
        usedRubies=new ArrayList<>();
        Log.e(logTag, "str_LeagueId:---" +MyLeagueAcitivity.leagueId);
    // Only when the status bar is taller than 24 dp and the API level is below 28 does the toolbar
    // get a top margin of 60, pushing it below the bar.
    if (uiHelper.getStatusBarHeight(this) > uiHelper.dpToPixels(24.0f) && android.os.Build.VERSION.SDK_INT < 28)
    {
        uiHelper.setViewMargins(toolbar, 0, 60, 0, 0);
    }

        Log.e(logTag, "USER ID: "+ UserSession.userId);

        // A missing "StackId" extra leaves stackId null, and it is then sent in the request as is.
        stackId=getIntent().getStringExtra("StackId");

        toolbarTitle.setText("For Match No: "+getIntent().getStringExtra("from")+" to "+getIntent().getStringExtra("to"));

        refreshButton.setImageResource(R.drawable.refresh);
        refreshButton.setVisibility(View.VISIBLE);

        // Without a network no fetch runs, and the finish dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(AuctionListActivity.this))
        {
            new AuctionFetchTask().execute();



        } else
        {

            uiHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), AuctionListActivity.this);



        }

        // Each selection builds a new fragment for the tab at positions 0 to 2. This listener does
        // not fire for the tab already selected at start, so the first fragment appears only when
        // onPostExecute handles a successful fetch.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment selectedFragment = null;

                switch (position) {
                    case 0:
                        selectedFragment = new InAuctionFragment();

                        break;
                    case 1:
                        selectedFragment = new AvailableFragment();

                        break;
                    case 2:
                        selectedFragment = new AcquiredFragment();
                        break;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.replace(R.id.fragment_containerPlayers, selectedFragment);
                transaction.setTransition(4097);
                transaction.commit();

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });




        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Reruns the same fetch as onCreate. The selected tab's fragment is rebuilt in
        // onPostExecute once the new data is parsed.
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (NetworkUtils.isNetworkAvailable(AuctionListActivity.this))
                {
                    new AuctionFetchTask().execute();



                } else
                {

                    uiHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), AuctionListActivity.this);



                }
            }
        });

    }


    /**
     * onPreExecute shows the loading dialog, doInBackground does the request and all parsing off
     * the UI thread, and onPostExecute updates the views. The outcome passes between them only
     * through the fields status, message, responseCode and the static lists.
     */
    public class AuctionFetchTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            uiHelper.showLoadingDialog(AuctionListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // The request goes out through the static postForm, while the body is read through
            // this instance with readResponse.
            HttpRequestHelper helper = new HttpRequestHelper(AuctionListActivity.this);

            HashMap<String, String> hashMap = new HashMap<String, String>();

            hashMap.put(AppConstants.KEY_LEAGUE_ID, MyLeagueAcitivity.leagueId);
            hashMap.put(AppConstants.KEY_STACK_ID, stackId);


            Log.e(logTag, "Hashmap-->> " + hashMap);
            // Reset before each request so a failed fetch cannot reuse the status or code left by
            // a previous success.
            status = null;
            responseCode = 0;
            try
            {
                HttpURLConnection yourConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.URL_AUCTION_LIST, hashMap);

                Log.e(logTag, "JSON " + yourConnection);

                // Kept so onPostExecute can tell a 401 apart from other failures.
                responseCode=yourConnection.getResponseCode();

                // Only code 200 is parsed; any other code leaves status null.
                if (yourConnection.getResponseCode() == 200)
                {
                    response = helper.readResponse();
                    Log.e(logTag, "JSON Response-->" + response);

                    // An empty or null body leaves status null.
                    if (response != null && response.length() > 0)
                    {

                        JSONObject object = new JSONObject(response);

                        // getString throws JSONException when a key is absent. That exception is
                        // caught below and ends the parse at that point.
                        status = object.getString(AppConstants.KEY_STATUS);
                        message = object.getString(AppConstants.KEY_MESSAGE);

                        // The lists are rebuilt only on the success status; any other status
                        // leaves them as they were, and onPostExecute shows message.
                        if (status.equals(AppConstants.STATUS_SUCCESS))
                        {
                            auctionData = new com.torrofen.MasterLeague.model.Groups();

                            JSONObject objectData = object.getJSONObject(AppConstants.KEY_DATA);
                            // Each of the four arrays is required. One that is absent throws after
                            // status is already the success value, so onPostExecute still shows
                            // whatever was filled before the throw.
                            JSONArray objectInAuction = objectData.getJSONArray(AppConstants.KEY_IN_AUCTION);

                            inAuctionItems.clear();
                            for (int activeDataIndex = 0; activeDataIndex < objectInAuction.length(); activeDataIndex++)
                            {
                                // A new list is made for each in-auction entry. After the loop,
                                // lotBidders holds only the last entry's bidders, which is
                                // all the logging at 428 sees.
                                lotBidders = new ArrayList<com.torrofen.MasterLeague.model.AuctionBid>();
                                currentItem = new com.torrofen.MasterLeague.model.TeamDetail();
                                JSONObject columnsObject = objectInAuction.getJSONObject(activeDataIndex);

                                // Key mapping: name into name, ruby into playerName, city into
                                // playerId, stadium into acquiredDate, team into playerTeam. The
                                // acquired loop below uses the same mapping.
                                currentItem.setName(columnsObject.getString(AppConstants.KEY_NAME));
                                currentItem.setPlayerName(columnsObject.getString(AppConstants.KEY_RUBY));
                                currentItem.setPlayerId(columnsObject.getString(AppConstants.KEY_CITY));
                                currentItem.setAcquiredDate(columnsObject.getString(AppConstants.KEY_STADIUM));
                                currentItem.setPlayerTeam(columnsObject.getString(AppConstants.KEY_TEAM));


                                JSONArray objectOthers = columnsObject.getJSONArray(AppConstants.KEY_OTHERS);
                                lotBidders.clear();
                                for (int otherIndex = 0; otherIndex < objectOthers.length(); otherIndex++)
                                {
                                    currentParticipant = new com.torrofen.MasterLeague.model.AuctionBid();
                                    JSONObject participantObject = objectOthers.getJSONObject(otherIndex);

                                    // In-auction bidders carry a user id, a name and a bid amount,
                                    // all kept as strings.
                                    currentParticipant.setUserId(participantObject.getString(AppConstants.KEY_USER_ID));
                                    currentParticipant.setUserName(participantObject.getString(AppConstants.KEY_USER_NAME));
                                    currentParticipant.setBidAmount(participantObject.getString(AppConstants.KEY_BID_RUBY));

                                    lotBidders.add(currentParticipant);

                                }

                                // The bid list gets its own copy, independent of lotBidders.
                                currentItem.setBids(new ArrayList<com.torrofen.MasterLeague.model.AuctionBid>(lotBidders));




                                inAuctionItems.add(currentItem);



                            Log.e(logTag, "arr_JoinContestList:---" + inAuctionItems);


                            }

                            // In-auction entries are stored with setInAuction and acquired entries
                            // with setAcquired below.
                            auctionData.setInAuction(new ArrayList<com.torrofen.MasterLeague.model.TeamDetail>(inAuctionItems));

                            Log.e(logTag, "arr_JoinContestList:---" + auctionData.getInAuction());

                            // Cleared before the loop, so index auctionIndex in the log below is
                            // always the element just added.
                            arr_AuctionAvailableList.clear();


                            JSONArray obj_AuctionAvailableData = objectData.getJSONArray(AppConstants.KEY_AVAILABLE);
                            for (int auctionIndex = 0; auctionIndex < obj_AuctionAvailableData.length(); auctionIndex++)
                            {

                                currentAvailable= new AvailablePlayer();
                                JSONObject availableObject = obj_AuctionAvailableData.getJSONObject(auctionIndex);

                                currentAvailable.setPlayerName(availableObject.getString(AppConstants.KEY_PLAYER_NAME));
                                currentAvailable.setPlayerId(availableObject.getString(AppConstants.KEY_PLAYER_ID));
                                currentAvailable.setTeam(availableObject.getString(AppConstants.KEY_TEAM));

                                arr_AuctionAvailableList.add(currentAvailable);

                                Log.e(logTag, "Available " + arr_AuctionAvailableList.get(auctionIndex).getPlayerName());


                            }

                            auctionData.setResults(new ArrayList<AvailablePlayer>(arr_AuctionAvailableList));

                            Log.e(logTag, "arr_AuctionAvailableList:---" + arr_AuctionAvailableList);


                            JSONArray obj_AcquiredData = objectData.getJSONArray(AppConstants.KEY_ACQUIRED);

                            acquiredItems.clear();

                            // One list serves every acquired entry and is cleared per entry; the
                            // copy made after the inner loop keeps each entry's participants
                            // separate.
                            acquiredParticipants = new ArrayList<com.torrofen.MasterLeague.model.AuctionBid>();

                            for (int acquiredIndex = 0; acquiredIndex < obj_AcquiredData.length(); acquiredIndex++)
                            {

                                currentItem = new com.torrofen.MasterLeague.model.TeamDetail();
                                JSONObject columnsObject = obj_AcquiredData.getJSONObject(acquiredIndex);


                                currentItem.setName(columnsObject.getString(AppConstants.KEY_NAME));
                                currentItem.setPlayerName(columnsObject.getString(AppConstants.KEY_RUBY));
                                currentItem.setPlayerId(columnsObject.getString(AppConstants.KEY_CITY));
                                currentItem.setAcquiredDate(columnsObject.getString(AppConstants.KEY_STADIUM));
                                currentItem.setPlayerTeam(columnsObject.getString(AppConstants.KEY_TEAM));


                                JSONArray obj_Participants = columnsObject.getJSONArray(AppConstants.KEY_PARTICIPANTS);
                                acquiredParticipants.clear();
                                for (int participantIndex = 0; participantIndex < obj_Participants.length(); participantIndex++)
                                {
                                    currentParticipant = new com.torrofen.MasterLeague.model.AuctionBid();
                                    JSONObject participantObject = obj_Participants.getJSONObject(participantIndex);


                                    // Unlike in-auction bidders, acquired participants get no user
                                    // id, only a name and a bid amount.
                                    currentParticipant.setUserName(participantObject.getString(AppConstants.KEY_USER_NAME));
                                    currentParticipant.setBidAmount(participantObject.getString(AppConstants.KEY_BID_RUBY));

                                    acquiredParticipants.add(currentParticipant);

                                    // Logs the first participant of the current entry on each
                                    // pass, not the one just added.
                                    Log.e(logTag, "arr_ParticipantContestList:---" + acquiredParticipants.get(0));


                                }

                                // The copy is required because acquiredParticipants is one
                                // list that is cleared for every acquired entry. Storing it
                                // directly would give every entry the participants of the last
                                // one.
                                currentItem.setParticipants(new ArrayList<com.torrofen.MasterLeague.model.AuctionBid>(acquiredParticipants));
                                acquiredItems.add(currentItem);


                            }

                            auctionData.setAcquired(new ArrayList<com.torrofen.MasterLeague.model.TeamDetail>(acquiredItems));

                            Log.e(logTag, "arr_JoinContestList:---" + auctionData.getAcquired());

                            JSONArray obj_UsedRubiesData = objectData.getJSONArray(AppConstants.KEY_USED_RUBIES);

                            usedRubies.clear();

                            for (int rubiesIndex = 0; rubiesIndex < obj_UsedRubiesData.length(); rubiesIndex++)
                            {

                                currentUsedRuby = new com.torrofen.MasterLeague.model.ScoreEntry();

                                JSONObject rubiesObject = obj_UsedRubiesData.getJSONObject(rubiesIndex);

                                currentUsedRuby.setTeamName(rubiesObject.getString(AppConstants.KEY_TEAM_NAME));
                                // Points arrive as a string and are turned into an int here.
                                currentUsedRuby.setPoints(Integer.parseInt(rubiesObject.getString(AppConstants.KEY_POINTS)));


                                usedRubies.add(currentUsedRuby);

                            }
                            // Used rubies are stored in auctionData through setFixtures, copied
                            // before onPostExecute sorts usedRubies, so this copy keeps the
                            // server's order.
                            auctionData.setFixtures(new ArrayList<com.torrofen.MasterLeague.model.ScoreEntry>(usedRubies));


                        }
                    }
                }
            } catch (IOException e)
            {
                Log.e(logTag, ":---"+e.getMessage());
                e.printStackTrace();
            } catch (JSONException e)
            {
                Log.e(logTag,":--"+e.getMessage());
                Log.e(logTag,":---"+e.getMessage());
                e.printStackTrace();
            }
            // Nothing is returned; onPostExecute reads the fields set above.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // Dismissed first, so the loading dialog closes on every path, including the error
            // branches below.
            uiHelper.dismissLoading();

            try
            {
                // A null status throws NullPointerException and lands in the catch. For example, a
                // 401 response leaves status null, and the catch then sees responseCode 401 and
                // shows the login redirect.
                if (status.equals(AppConstants.STATUS_SUCCESS))
                {
                    // The order comes from ScoreEntry's compareTo. Only the list shown here is
                    // sorted; auctionData keeps its own unsorted copy.
                    Collections.sort(usedRubies);
                    // The adapter and layout manager are rebuilt on every successful fetch, so a
                    // refresh shows the new list without changing any old adapter.
                    RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(AuctionListActivity.this, RecyclerView.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter=new com.torrofen.MasterLeague.adapter.UsedRubiesAdapter(usedRubies);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    for(int i=0;i<lotBidders.size();i++){

                        Log.e(logTag,"USER NAME: "+lotBidders.get(i).getUserName());
                    }
                    for(int i=0;i<acquiredParticipants.size();i++){

                        Log.e(logTag,"USER NAME: ACQ "+acquiredParticipants.get(i).getUserName());
                    }

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


                    // The labels show counts, for example three in-auction entries give "In
                    // Auction (3)". This assumes the layout defines at least three tabs.
                    tabLayout.getTabAt(0).setText("In Auction ("+inAuctionItems.size()+")");
                    tabLayout.getTabAt(1).setText("Available ("+arr_AuctionAvailableList.size()+")");
                    tabLayout.getTabAt(2).setText("Acquired ("+acquiredItems.size()+")");


                    // Only the selected tab's fragment is rebuilt so it reads the new static
                    // lists. commitAllowingStateLoss lets the commit go through even if the task
                    // finishes after the activity has saved its state.
                    if(tabLayout.getTabAt(0).isSelected())
                    {
                        transaction.replace(R.id.fragment_containerPlayers, new InAuctionFragment());
                        transaction.commitAllowingStateLoss();

                    }else if(tabLayout.getTabAt(1).isSelected())
                    {
                        transaction.replace(R.id.fragment_containerPlayers, new AvailableFragment());
                        transaction.commitAllowingStateLoss();
                    }
                    else if(tabLayout.getTabAt(2).isSelected())
                    {
                        transaction.replace(R.id.fragment_containerPlayers, new AcquiredFragment());
                        transaction.commitAllowingStateLoss();
                    }


                } else {
                    // Reached with a non-success status; message holds the server's text.
                    uiHelper.showAlert(getResources().getString(R.string.app_name), message, AuctionListActivity.this);
                }

            } catch (Exception e)
            {
                // Any exception from the success branch also ends here, and is reported with its
                // message unless the last response code was 401.
                if(responseCode==401)
                {
                    uiHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.MSG_SESSION_EXPIRED, AuctionListActivity.this);
                }
                else {
                    uiHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.MSG_ERROR_PREFIX + e.getMessage(), AuctionListActivity.this);
                }

            }

        }
    }



    /**
     * Resets the three saved tab positions to 0 in the default preferences whenever this screen is
     * destroyed; apply writes them in the background.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.e(logTag, "onDestroy: ");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AuctionListActivity.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AcquiredLastPos", 0);
        editor.putInt("InAuctionLastPos", 0);
        editor.putInt("AvailableLastPos", 0);
        editor.apply();


    }

    /**
     * Refetches only when AcquiredAuctionDetailActivity.refreshRequired is set. The flag is
     * cleared before the fetch starts, so each time it is set leads to at most one fetch.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (AcquiredAuctionDetailActivity.refreshRequired)
        {
            AcquiredAuctionDetailActivity.refreshRequired = false;
            if (NetworkUtils.isNetworkAvailable(AuctionListActivity.this))
            {
                new AuctionFetchTask().execute();



            } else
            {

                uiHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), AuctionListActivity.this);



            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows the user's matches split into upcoming and played lists, or another user's matches when
 * the activity is opened from the leaderboard, and sends taps to the match screen or to a
 * fragment. onCreate reads the launching intent. In leaderboard mode it binds a RecyclerView
 * directly to LeaderBoardActivity.matchTeamPlayers. Otherwise it runs MatchLoadTask, which posts
 * the user id to the team-detail endpoint, turns each match into a ContestDetails, and sorts each
 * one by comparing its match number with the server's last updated match number. onPostExecute
 * then builds both adapters and calls scheduleMatchAlarms, which cancels and resets a broadcast
 * alarm keyed by each upcoming match number. The selection fields and lists are public static, so
 * they outlive any one instance and other classes can reach them; onCreate, refresh and a flagged
 * resume reset the lists.
 */
package com.torrofen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.RegularLeague.fragments.CompletedMatchFragment;
import com.torrofen.adapters.MatchesAdapter;
import com.torrofen.adapters.MyTeamAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.PlayerModel;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.torrofen.recevier.MyReceiver;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends AppCompatActivity {
    TextView txtUpcomingMatch, txtPlayedMatch, txtTitle;
    /**
     * Played matches are those whose number is at or below currentMatchNo. Each one is inserted at
     * index 0, so the list ends up in the reverse of server order. Rebuilt on every load.
     */
    public static ArrayList<ContestDetails> arr_PlayedmatchList;
    /**
     * Upcoming matches are those whose number is above currentMatchNo, or every match when the
     * server sends an empty currentMatchNo. They keep server order, and scheduleMatchAlarms and
     * the upcoming ListView both read this list.
     */
    public static ArrayList<ContestDetails> arr_UpcomingmatchList;
    /**
     * Scratch buffer that holds one match's team A players during parsing. Each ContestDetails
     * gets its own copy, so clearing this buffer for the next match leaves earlier matches intact.
     */
    public static ArrayList<PlayerModel> arr_TeamAPlayerArray;
    public static ArrayList<PlayerModel> arr_TeamBPlayerArray;
    /**
     * Recreated empty at the start of each MatchLoadTask run.
     */
    public static ArrayList<ArrayList<PlayerModel>> arr_2DimensionPlayerArray;
    ListView lv_UpcomingMatch;
    RecyclerView lv_PlayedMatch;
    ImageView refreshButton, img_back;
    /**
     * The selected* fields are copied from the tapped leaderboard row just before
     * CompletedMatchFragment is shown. Because they are static, they keep the last tapped match's
     * values until another tap overwrites them.
     */
    public static String selectedPlayer1;
    public static String selectedPlayer2;
    public static String selectedPlayer3;
    public static String selectedPlayer1Points;
    public static String selectedPlayer2Points;
    public static String selectedPlayer3Points;
    public static String selectedPlayer1PointsForWar;
    public static String selectedPlayer2PointsForWar;
    public static String selectedPlayer3PointsForWar;
    public static String selectedAvailableShield;
    public static String selectedPlayer1Logo;
    public static String selectedPlayer2Logo;
    public static String selectedPlayer3Logo;
    public static String selectedPredictedScore;
    public static String selectedMatchWinner;
    public static String selectedManOfTheMatch;
    public static String selectedManOfTheMatchPoints;
    public static String selectedMatchWinnerPoints;
    public static String selectedTossPoints;
    public static String selectedTotalPointsForWar;
    public static String selectedMatchWinnerPointsForWar;
    public static String selectedTossPointsForWar;
    public static String selectedManOfTheMatchPointsForWar;
    public static String selectedPredictedPointForWar;
    public static String selectedActualManOfTheMatch;
    public static String selectedPoints;
    public static String selectedActualScore;
    public static String selectedActualTeamWin;
    public static String selectedActualTossWinnerTeamSelect;
    public static String selectedTossChoice;
    public static String selectedMatchNo;
    public static String selectedPredictedPoint;
    /**
     * Last updated match number taken from the server response. It is the split point between
     * upcoming and played matches and is forwarded to SelectedMatchActivity as lastUpdateMnoKey.
     */
    public static String currentMatchNo;
    public String logTag = "MyTeamActivity";
    CommonHelper dialogHelper = new CommonHelper();
    /**
     * Taken from the isLeaderboardKey extra in onCreate. True means another user's matches from
     * the leaderboard list; false means this user's own matches loaded over the network.
     */
    boolean isOtherTeam;
    /**
     * The ContestDetails and PlayerModel being filled by the current parse step; a new object is
     * created for each match and for each player.
     */
    ContestDetails currentMatch;
    PlayerModel currentPlayer;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute, which
     * AsyncTask runs only after doInBackground returns.
     */
    String responseBody;
    String status, message;
    /**
     * Stored so onPostExecute can tell a 401 reply, shown as an expired session, from other
     * failures. It is not reset per run, so if the request throws before a code is read, it still
     * holds the previous run's value (0 on the first run).
     */
    int responseCode;
    /**
     * Read from the launching intent on every upcoming-match tap and passed on to
     * SelectedMatchActivity.
     */
    boolean isNewUser;

    LinearLayout toolbarLayout;

    /**
     * Must run after setContentView; before that, findViewById finds nothing and every view field
     * would be null.
     */
    private void bindViews() {
        txtTitle = (TextView) findViewById(R.id.new_toolbar_title);
        lv_PlayedMatch = (RecyclerView) findViewById(R.id.lv_PlayedMatch);
        lv_UpcomingMatch = (ListView) findViewById(R.id.lv_UpcomingMatch);
        refreshButton = (ImageView) findViewById(R.id.new_toolbar_img);
        img_back = (ImageView) findViewById(R.id.img_back);
        txtUpcomingMatch = (TextView) findViewById(R.id.txt_UpComingMatch);
        txtPlayedMatch = (TextView) findViewById(R.id.txt_PlayedMatch);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar);
    }

    /**
     * Match number of the match being parsed. It is compared as an int against currentMatchNo, so
     * the server must send numeric text.
     */
    String matchNumber;

    String selectedTeamName;

    /**
     * Sent as the isMyTeamKey extra on both the upcoming and the played tap paths.
     */
    String launchMode = "3";

    /**
     * Server date format, "MM/dd/yyyy hh:mm:ss a ZZZ" read in GMT, set in onCreate and used by
     * scheduleMatchAlarms. An upcoming-match tap replaces it with dialogHelper.getDateFormat(), so
     * any later alarm scheduling parses with that format instead.
     */
    SimpleDateFormat dateFormat;

    /**
     * Runs two passes over arr_UpcomingmatchList. The first cancels any earlier alarm for each
     * match: a PendingIntent with the same request code (the match number) and an intent to the
     * same receiver matches it, because extras are ignored when intents are compared. The second
     * pass sets a new RTC_WAKEUP alarm only for matches whose player1 is empty and whose reminder
     * time is still in the future. Any upcoming match with a non-numeric match number makes
     * parseInt throw; the caller catches this and only logs it.
     */
    private void scheduleMatchAlarms() {
        for (int i = 0; i < arr_UpcomingmatchList.size(); i++) {
            Intent myIntent = new Intent(this, MyReceiver.class);

            myIntent.getIntExtra("Time", 0);
            String matchNoText = arr_UpcomingmatchList.get(i).getMatchNo();
            int matchNoInt = Integer.parseInt(matchNoText);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // The request code is the match number, so match "12" always maps to the same
            // PendingIntent slot, 12. FLAG_IMMUTABLE is required for PendingIntents on newer
            // Android versions.
            PendingIntent pendingIntentnewTime = PendingIntent.getBroadcast(this, matchNoInt, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Log.e("=========", "\n\n============" + pendingIntentnewTime);
            am.cancel(pendingIntentnewTime);
            pendingIntentnewTime.cancel();
            Log.e(logTag, "Remove Previous Alaram" + am);
        }

        for (int i = 0; i < arr_UpcomingmatchList.size(); i++) {
            // Only matches with an empty player1 get a reminder. Matches with a player1 keep none,
            // because the first pass already cancelled theirs.
            if (arr_UpcomingmatchList.get(i).getPlayer1().equals("")) {
                {
                    Log.e(logTag, "arr_UpcominggetStr_DateList:-- " + arr_UpcomingmatchList.get(i).getMatchDateTime());
                    String dateStr = arr_UpcomingmatchList.get(i).getMatchDateTime();
                    Log.e(logTag, "dateStr:-" + dateStr);

                    Date date = null;

                    // A string that fails to parse shows the alert, and that match is skipped, so
                    // later matches still get their alarms.
                    try {
                        date = dateFormat.parse(dateStr);
                    } catch (Exception ex) {

                        dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MyTeamActivity.this);

                        Log.e(logTag, "Date:-" + ex.getMessage());
                        continue;
                    }
                    Log.e(logTag, "date:-" + date);

                    Calendar calendar1 = Calendar.getInstance();
                    TimeZone timezone = TimeZone.getDefault();

                    // This local format, in the device's zone, shadows the field and only produces
                    // readable text for the logs. The alarm time itself comes from date.getTime().
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                    dateFormat.setTimeZone(timezone);
                    String localdate1 = dateFormat.format(date);
                    Log.e(logTag, "formatted string1: " + localdate1);

                    try {
                        // The parse result is thrown away. The calendar is set from the instant
                        // already parsed, so the reminder time does not depend on the device's
                        // time zone.
                        dateFormat.parse(localdate1);
                        calendar1.setTimeInMillis(date.getTime());
                        // the reminder goes off two hours before the match
                        calendar1.add(Calendar.HOUR, -2);
                    } catch (ParseException e) {
                        e.printStackTrace();

                        Log.e(logTag, ":--" + e.getMessage());
                    }
                    Log.e(logTag, "formatted string111: " + calendar1);

                    Log.e(logTag, "formatted string111: " + calendar1.getTime());

                    // Example: a match starting at 7:30 PM gives a 5:30 PM reminder. It is set if
                    // the current time is 5:00 PM, and skipped at 6:00 PM, so a match less than
                    // two hours away gets no alarm.
                    if (calendar1.getTimeInMillis() > System.currentTimeMillis()) {
                        Intent myIntent = new Intent(this, MyReceiver.class);
                        String matchNoText = arr_UpcomingmatchList.get(i).getMatchNo();
                        int matchNoInt = Integer.parseInt(matchNoText);

                        myIntent.putExtra("Time", matchNoInt);
                        Log.e(logTag, "ID:--" + matchNoInt);
                        Log.e(logTag, "formatted string === : " + localdate1);

                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, matchNoInt, myIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        am.set(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), pendingIntent);
                        Log.e(logTag, "Alaram Set for " + localdate1 + " :-- " + am);
                        // The header ends with a colon only when the last matching item in the
                        // loop got an alarm, so that final item decides the text.
                        txtUpcomingMatch.setText("Upcoming Match:");
                    } else
                        txtUpcomingMatch.setText("Upcoming Match");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        bindViews();
        // Cleared so that the onResume which always follows onCreate does not start a second load
        // on top of the one started below.
        SelectedMatchActivity.reloadOnResume = false;
        // The static lists are replaced for every new instance, which drops whatever an earlier
        // instance left in them.
        arr_PlayedmatchList = new ArrayList<ContestDetails>();
        arr_UpcomingmatchList = new ArrayList<ContestDetails>();
        arr_TeamAPlayerArray = new ArrayList<PlayerModel>();
        arr_TeamBPlayerArray = new ArrayList<PlayerModel>();
        img_back.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        // Adds a 60 top margin to the toolbar when the status bar is taller than 24dp, but only
        // below API 28.
        if (dialogHelper.getStatusBarHeight(this) > dialogHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < 28) {
            dialogHelper.setViewMargins(toolbarLayout, 0, 60, 0, 0);
        }
        String BASE_URL = AppConstants.apiBaseUrlP3L;
        String BASE_URLCopy = AppConstants.apiBaseUrlP3LCopy;
        if (BASE_URL.equals(BASE_URLCopy)) {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a ZZZ", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a ZZZ", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        final Intent incomingIntent = getIntent();
        // The launching intent must carry extras; getExtras() returns null when it has none, and
        // this line would throw.
        isOtherTeam = incomingIntent.getExtras().getBoolean(AppConstants.isLeaderboardKey);


        // Leaderboard mode makes no network call here. The adapter uses
        // LeaderBoardActivity.matchTeamPlayers exactly as the leaderboard left it.
        if (isOtherTeam) {
            selectedTeamName = getIntent().getExtras().getString(AppConstants.unameKey);
            txtTitle.setText(selectedTeamName);


            LinearLayoutManager llm = new LinearLayoutManager(MyTeamActivity.this);
            lv_PlayedMatch.setLayoutManager(llm);

            RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> mAdapter = new MatchesAdapter(null, new MatchesAdapter.MatchClickListener() {
                @Override
                public void onMatchClick(int position) {
                    if (isOtherTeam) {
                        // position indexes the same list the adapter was built from. A row with an
                        // empty player1 only shows an alert; any other row has its fields copied
                        // into the static selection fields before the fragment opens.
                        if (LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1().equals("")) {
                            dialogHelper.showAlert(getResources().getString(R.string.app_name), "This match has been played.", MyTeamActivity.this);
                        } else {

                            Log.e(logTag, "arr_getOtherTeamDetailList:-- " + LeaderBoardActivity.matchTeamPlayers.size());

                            selectedPlayer1 = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1();
                            selectedPlayer2 = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer2();
                            selectedPlayer3 = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer3();
                            selectedPlayer1PointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1PointsForWar();
                            selectedPlayer2PointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer2PointsForWar();
                            selectedPlayer3PointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer3PointsForWar();
                            selectedPlayer1Points = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1Points();
                            selectedPlayer2Points = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer2Points();
                            selectedPlayer3Points = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer3Points();
                            selectedPredictedScore = LeaderBoardActivity.matchTeamPlayers.get(position).getPredictedScore();
                            selectedMatchWinner = LeaderBoardActivity.matchTeamPlayers.get(position).getMatchWinner();
                            selectedManOfTheMatch = LeaderBoardActivity.matchTeamPlayers.get(position).getManOfTheMatch();
                            selectedPlayer1Logo = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1Logo();
                            selectedPlayer2Logo = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer2Logo();
                            selectedPlayer3Logo = LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer3Logo();
                            selectedAvailableShield = LeaderBoardActivity.matchTeamPlayers.get(position).getAvailableShield();
                            selectedMatchWinnerPoints = LeaderBoardActivity.matchTeamPlayers.get(position).getMatchWinnerPoints();
                            selectedTossPoints = LeaderBoardActivity.matchTeamPlayers.get(position).getTossPoints();
                            selectedTotalPointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getTotalPointsForWar();
                            selectedMatchWinnerPointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getMatchWinnerPointsForWar();
                            selectedTossPointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getTossPointsForWar();
                            selectedManOfTheMatchPointsForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getManOfTheMatchPointsForWar();
                            selectedPredictedPointForWar = LeaderBoardActivity.matchTeamPlayers.get(position).getPredictedPointForWar();
                            selectedActualManOfTheMatch = LeaderBoardActivity.matchTeamPlayers.get(position).getActualManOfTheMatch();
                            selectedPoints = LeaderBoardActivity.matchTeamPlayers.get(position).getPoints();
                            selectedActualScore = LeaderBoardActivity.matchTeamPlayers.get(position).getActualScore();
                            selectedActualTeamWin = LeaderBoardActivity.matchTeamPlayers.get(position).getActualTeamWin();
                            selectedActualTossWinnerTeamSelect = LeaderBoardActivity.matchTeamPlayers.get(position).getActualTossWinnerTeamSelect();
                            selectedTossChoice = LeaderBoardActivity.matchTeamPlayers.get(position).getTossWinnerWillSelect();
                            selectedManOfTheMatchPoints = LeaderBoardActivity.matchTeamPlayers.get(position).getManOfTheMatchPoints();
                            selectedPredictedPoint = LeaderBoardActivity.matchTeamPlayers.get(position).getPredictedPoint();
                            selectedMatchNo = LeaderBoardActivity.matchTeamPlayers.get(position).getMatchNo();

                            Log.e(logTag, "POINTS: " + selectedPoints);

                            // The fragment is added over the list with showFragment and can be
                            // dismissed with Back.
                            showFragment(CompletedMatchFragment.newInstance(false, true));
                        }
                    } else {
                        Log.e(logTag, "arr_TeamDetailListsize:-- " + arr_PlayedmatchList.size());

                        if (arr_PlayedmatchList.get(position).getPlayer1().equals("")) {
                            dialogHelper.showAlert(getResources().getString(R.string.app_name), "This match has been played.", MyTeamActivity.this);
                        }
                    }
                }
            }, false, true, LeaderBoardActivity.matchTeamPlayers);

            lv_PlayedMatch.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Own-team mode needs a network connection to load anything. Without one,
            // showFinishDialog is shown instead of the list.
            if (NetworkUtils.isNetworkAvailable(MyTeamActivity.this)) {
                new MatchLoadTask().execute();
            } else {
                dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
            }
        }

        // Refresh reloads the data. In own-team mode the lists are replaced with new objects
        // rather than cleared, so the adapters on screen keep showing the old rows until
        // onPostExecute binds new adapters. MatchLoadTask always posts UserSession.userId,
        // whatever the current mode.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MyTeamActivity.this)) {
                    SelectedMatchActivity.reloadOnResume = false;
                    if (isOtherTeam) {
                        Log.e(logTag, "Resume---------");
                        LeaderBoardActivity.matchTeamPlayers.clear();
                    } else {
                        arr_UpcomingmatchList = new ArrayList<ContestDetails>();
                        arr_TeamAPlayerArray.clear();
                        arr_PlayedmatchList = new ArrayList<ContestDetails>();
                    }
                    new MatchLoadTask().execute();
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), MyTeamActivity.this);
                }
            }
        });

        // Opens SelectedMatchActivity for the tapped upcoming match. position1 indexes
        // arr_UpcomingmatchList, the list the upcoming adapter was built from.
        lv_UpcomingMatch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Log.e(logTag, "arr_UpcomingTeamDetailList---------" + arr_UpcomingmatchList.size());

                // Read from the original launching intent, so every tap forwards the same value.
                isNewUser = incomingIntent.getExtras().getBoolean(AppConstants.isNewUserKey);

                Intent myIntent = new Intent(MyTeamActivity.this, SelectedMatchActivity.class);
                Log.e(logTag, "position:-- " + position1);
                Log.e(logTag, "getStr_MatchNo:-- " + arr_UpcomingmatchList.get(position1).getMatchNo());
                myIntent.putExtra(AppConstants.positionKey, position1);
                myIntent.putExtra(AppConstants.mnoKey, arr_UpcomingmatchList.get(position1).getMatchNo());
                myIntent.putExtra(AppConstants.lastUpdateMnoKey, currentMatchNo);
                // launchMode is a String, so a reader must use getStringExtra for this key.
                myIntent.putExtra(AppConstants.isMyTeamKey, launchMode);
                myIntent.putExtra(AppConstants.isNewUserKey, isNewUser);

                // Assigns the activity's field, not a local, because the local dateFormat is
                // declared only further down. This changes the format that later alarm scheduling
                // uses.
                dateFormat = dialogHelper.getDateFormat();

                String dateStr = arr_UpcomingmatchList.get(position1).getMatchDateTime();
                Date date = null;

                // A string that fails to parse leaves date null, which forces submitLabel to false
                // below.
                try {
                    date = dateFormat.parse(dateStr);
                } catch (Exception ex) {
                    Log.e(logTag, "Date:-" + ex.getMessage());
                }

                Calendar calendar1 = Calendar.getInstance();
                TimeZone timezone = TimeZone.getDefault();

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                dateFormat.setTimeZone(timezone);
                String localdate1 = date != null ? dateFormat.format(date) : dateStr;

                // predictions can only be submitted before the match starts
                if (date != null && calendar1.getTimeInMillis() < date.getTime()) {
                    myIntent.putExtra(AppConstants.submitLabel, true);
                } else {
                    myIntent.putExtra(AppConstants.submitLabel, false);
                }

                startActivity(myIntent);
            }
        });

        Log.e(logTag, "ONCREATE---------");



    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(logTag, "1Resume---------");
        if (SelectedMatchActivity.reloadOnResume) {
            if (NetworkUtils.isNetworkAvailable(MyTeamActivity.this)) {
                if (isOtherTeam) {
                    Log.e(logTag, "Resume---------");
                    LeaderBoardActivity.matchTeamPlayers.clear();
                } else {
                    arr_UpcomingmatchList = new ArrayList<ContestDetails>();
                    arr_TeamAPlayerArray.clear();
                    arr_PlayedmatchList = new ArrayList<ContestDetails>();
                }
                new MatchLoadTask().execute();
            } else {
                dialogHelper.showFinishDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds the fragment into frameLayoutboard without removing anything, so the match lists stay
     * underneath. addToBackStack lets Back remove it. The commit runs asynchronously and throws
     * IllegalStateException if it is called after the activity state has been saved.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frameLayoutboard, fragment);
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Loads this user's match data. onPreExecute and onPostExecute run on the UI thread and show,
     * then dismiss, the loading dialog; doInBackground does the network request and the parsing
     * off the main thread.
     */
    private class MatchLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogHelper.showLoadingDialog(MyTeamActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            arr_2DimensionPlayerArray = new ArrayList<ArrayList<PlayerModel>>();
            // Cleared first so that a failed request cannot reuse status or message from an
            // earlier run.
            status = null;
            message = null;
            HttpRequestHelper requestHelper = new HttpRequestHelper();

            // Form fields sent with the request: the session's user id, device type "1" and app
            // version "5.1".
            HashMap indexedParams = new HashMap<>();
            indexedParams.put(AppConstants.userIdKey, UserSession.userId);
            indexedParams.put(AppConstants.deviceTypeKey, "1");
            indexedParams.put(AppConstants.appVersionKey, "5.1");

            Log.e(logTag, "Hashmap-->> " + indexedParams);
            try {
                HttpURLConnection apiConnection = HttpRequestHelper.postForm(AppConstants.apiBaseUrlP3L + AppConstants.getMyTeamDetailUrl, indexedParams);
                Log.e(logTag, "JSON " + apiConnection);

                // Stored before the 200 check so onPostExecute can still react to a 401.
                // HttpURLConnection caches the code, so the second getResponseCode call returns
                // the same value.
                responseCode = apiConnection.getResponseCode();
                if (apiConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseBody = requestHelper.readResponse();
                    Log.e(logTag, "JSON Response-->" + responseBody);
                    // With an empty body or a non-200 reply, status stays null in this run, so
                    // onPostExecute goes to its catch.
                    if (responseBody != null && responseBody.length() > 0) {
                        JSONObject object = new JSONObject(responseBody);
                        // status is set before any match is parsed. If a JSONException hits
                        // partway through the loop, onPostExecute still treats the run as a
                        // success and shows whichever matches were parsed before the error.
                        status = object.getString(AppConstants.returnCodeKey);
                        message = object.getString(AppConstants.descriptionKey);
                        // Only a return code equal to AppConstants.oneValue leads to the data
                        // being parsed. Any other code leaves the lists empty, and onPostExecute
                        // shows the server's message.
                        if (status.equals(AppConstants.oneValue)) {
                            JSONObject dataobject = object.getJSONObject(AppConstants.dataKey);
                            currentMatchNo = dataobject.getString(AppConstants.lastUpdatedMatchNoKey);
                            JSONArray teamDetailArray = dataobject.getJSONArray(AppConstants.teamDetailKey);

                            for (int k = 0; k < teamDetailArray.length(); k++) {

                                currentMatch = new ContestDetails();
                                // Both player buffers are emptied for each match, so players from
                                // one match never carry over into the next.
                                arr_TeamAPlayerArray.clear();
                                arr_TeamBPlayerArray.clear();

                                JSONObject jsonObject3 = teamDetailArray.getJSONObject(k);
                                matchNumber = jsonObject3.getString(AppConstants.matchNoKey);
                                currentMatch.setMatchNo(matchNumber);
                                currentMatch.setTeamA(jsonObject3.getString(AppConstants.teamAKey));
                                currentMatch.setTeamAId(jsonObject3.getString(AppConstants.teamAIdKey));
                                currentMatch.setTeamB(jsonObject3.getString(AppConstants.teamBKey));
                                currentMatch.setTeamBId(jsonObject3.getString(AppConstants.teamBIdKey));
                                // Logo paths from the server are prefixed with siteBaseUrl to form
                                // full URLs.
                                currentMatch.setTeamALogo(AppConstants.siteBaseUrl + jsonObject3.getString(AppConstants.teamALogoKey));
                                currentMatch.setTeamBLogo(AppConstants.siteBaseUrl + jsonObject3.getString(AppConstants.teamBLogoKey));
                                currentMatch.setPoints(jsonObject3.getString(AppConstants.pointsKey));
                                currentMatch.setPlayer1(jsonObject3.getString(AppConstants.player1Key));
                                currentMatch.setPlayer2(jsonObject3.getString(AppConstants.player2Key));
                                currentMatch.setPlayer3(jsonObject3.getString(AppConstants.player3Key));
                                currentMatch.setManOfTheMatch(jsonObject3.getString(AppConstants.manOfTheMatchKey));
                                currentMatch.setPredictedScore(jsonObject3.getString(AppConstants.predictedScoreKey));
                                currentMatch.setTossWinnerWillSelect(jsonObject3.getString(AppConstants.tossWinnerWillSelectKey));
                                currentMatch.setMatchWinner(jsonObject3.getString(AppConstants.matchWinnerKey));
                                currentMatch.setPlayer1Points(jsonObject3.getString(AppConstants.player1PointsKey));
                                currentMatch.setPlayer2Points(jsonObject3.getString(AppConstants.player2PointsKey));
                                currentMatch.setPlayer3Points(jsonObject3.getString(AppConstants.player3PointsKey));
                                currentMatch.setManOfTheMatchPoints(jsonObject3.getString(AppConstants.manOfTheMatchPointsKey));
                                currentMatch.setPredictedPoint(jsonObject3.getString(AppConstants.predictedPointKey));
                                currentMatch.setTossPoints(jsonObject3.getString(AppConstants.tossPointsKey));
                                currentMatch.setMatchWinnerPoints(jsonObject3.getString(AppConstants.matchWinnerPointsKey));
                                currentMatch.setMatchWiseRank(jsonObject3.getString(AppConstants.matchWiseRankKey));
                                currentMatch.setWarPlayer1MissileName(jsonObject3.getString(AppConstants.warPlayer1MissileNameKey));
                                currentMatch.setWarPlayer2MissileName(jsonObject3.getString(AppConstants.warPlayer2MissileNameKey));
                                currentMatch.setWarPlayer3MissileName(jsonObject3.getString(AppConstants.warPlayer3MissileNameKey));
                                currentMatch.setWarMatchWinnerMissileName(jsonObject3.getString(AppConstants.warMatchWinnerMissileNameKey));
                                currentMatch.setWarManOfTheMatchMissileName(jsonObject3.getString(AppConstants.warManOfTheMatchMissileNameKey));
                                currentMatch.setWarTossWinnerWillOptMissileName(jsonObject3.getString(AppConstants.warTossWinnerWillOptMissileNameKey));
                                currentMatch.setWarPridictedPointsMissileName(jsonObject3.getString(AppConstants.warPridictedPointsMissileNameKey));
                                currentMatch.setWarOverAllMissileName(jsonObject3.getString(AppConstants.warOverAllMissileNameKey));
                                currentMatch.setWarPlayer1Multiplier(jsonObject3.getString(AppConstants.warPlayer1MultiplierKey));
                                currentMatch.setWarPlayer2Multiplier(jsonObject3.getString(AppConstants.warPlayer2MultiplierKey));
                                currentMatch.setWarPlayer3Multiplier(jsonObject3.getString(AppConstants.warPlayer3MultiplierKey));
                                currentMatch.setWarManOfTheMatchMultiplier(jsonObject3.getString(AppConstants.warManOfTheMatchMultiplierKey));
                                currentMatch.setWarTossMultiplier(jsonObject3.getString(AppConstants.warTossMultiplierKey));
                                currentMatch.setWarPridictedMultiplier(jsonObject3.getString(AppConstants.warPridictedMultiplierKey));
                                currentMatch.setWarMatchWinnerMultiplier(jsonObject3.getString(AppConstants.warMatchWinnerMultiplierKey));
                                currentMatch.setWarOverAllMultiplier(jsonObject3.getString(AppConstants.warOverAllMultiplierKey));
                                currentMatch.setPlayer1PointsForWar(jsonObject3.getString(AppConstants.player1PointsForWarKey));
                                currentMatch.setPlayer2PointsForWar(jsonObject3.getString(AppConstants.player2PointsForWarKey));
                                currentMatch.setPlayer3PointsForWar(jsonObject3.getString(AppConstants.player3PointsForWarKey));
                                currentMatch.setManOfTheMatchPointsForWar(jsonObject3.getString(AppConstants.manOfTheMatchPointsForWarKey));
                                currentMatch.setTossPointsForWar(jsonObject3.getString(AppConstants.tossPointsForWarKey));
                                currentMatch.setMatchWinnerPointsForWar(jsonObject3.getString(AppConstants.matchWinnerPointsForWarKey));
                                currentMatch.setPredictedPointForWar(jsonObject3.getString(AppConstants.predictedPointForWarKey));
                                currentMatch.setTotalPointsForWar(jsonObject3.getString(AppConstants.totalPointsForWarKey));
                                currentMatch.setAvailableShield(jsonObject3.getString(AppConstants.availableShieldKey));
                                currentMatch.setMatchDatetime(jsonObject3.getString(AppConstants.matchDatetimeKey));

                                arr_TeamAPlayerArray.clear();
                                JSONArray teamajsonarray = jsonObject3.getJSONArray(AppConstants.teamAPlayersKey);

                                for (int i = 0; i < teamajsonarray.length(); i++) {

                                    currentPlayer = new PlayerModel();

                                    JSONObject jsonObject2 = teamajsonarray.getJSONObject(i);
                                    currentPlayer.setTotalPoints(jsonObject2.getString(AppConstants.totalPointsKey));
                                    // Each player's display name has its team name appended in
                                    // parentheses, taken from currentMatch.getTeamAName().
                                    currentPlayer.setName(jsonObject2.getString(AppConstants.nameKey) + "( " + currentMatch.getTeamAName() + " )");
                                    currentPlayer.setId(jsonObject2.getString(AppConstants.idKey));

                                    arr_TeamAPlayerArray.add(currentPlayer);

                                }

                                // A copy is stored because the shared buffer is cleared for the
                                // next match; storing the buffer itself would leave every match
                                // with whatever was parsed last.
                                currentMatch.setTeamAPlayers(new ArrayList<>(arr_TeamAPlayerArray));
                                Log.e("TeamA", "" + arr_TeamAPlayerArray.size());

                                JSONArray teambjsonarray = jsonObject3.getJSONArray(AppConstants.teamBPlayersKey);
                                for (int i = 0; i < teambjsonarray.length(); i++) {

                                    currentPlayer = new PlayerModel();

                                    JSONObject jsonObject2 = teambjsonarray.getJSONObject(i);
                                    currentPlayer.setTotalPoints(jsonObject2.getString(AppConstants.totalPointsKey));
                                    currentPlayer.setName(jsonObject2.getString(AppConstants.nameKey) + "( " + currentMatch.getTeamBName() + " )");
                                    currentPlayer.setId(jsonObject2.getString(AppConstants.idKey));

                                    arr_TeamBPlayerArray.add(currentPlayer);

                                }
                                // The same copying rule applies to team B's players.
                                currentMatch.setTeamBPlayers(new ArrayList<>(arr_TeamBPlayerArray));
                                currentMatch.setMatchDateTime(jsonObject3.getString(AppConstants.matchDateTimeKey));
                                currentMatch.setMatchType(jsonObject3.getString(AppConstants.matchTypeKeyPlaceholder));
                                currentMatch.setTossWinner(jsonObject3.getString(AppConstants.tossWinnerKeyPlaceholder));
                                currentMatch.setActualManOfTheMatch(jsonObject3.getString(AppConstants.actualManOfTheMatchKey));
                                currentMatch.setActualScore(jsonObject3.getString(AppConstants.actualScoreKey));

                                // Throws NumberFormatException for a non-numeric match number,
                                // which neither catch below handles.
                                int MatchNumber = Integer.parseInt(matchNumber);

                                // matches after the last updated match are still upcoming
                                if (currentMatchNo.equals("")) {
                                    arr_UpcomingmatchList.add(currentMatch);
                                }

                                if (!currentMatchNo.equals("")) {
                                    // Example: with currentMatchNo "10" and server order 7, 10,
                                    // 11, match 11 goes to upcoming, while 7 and then 10 are each
                                    // inserted at the front of played, which gives 10, 7.
                                    if (MatchNumber > Integer.parseInt(currentMatchNo)) {
                                        arr_UpcomingmatchList.add(currentMatch);

                                        Log.e("Teamarrayupcoming:--", "" + arr_UpcomingmatchList.size());
                                    } else {
                                        arr_PlayedmatchList.add(0, currentMatch);
                                        Log.e("Teamplayed:--", "" + arr_TeamAPlayerArray.size());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();

            } catch (JSONException e) {
                Log.e(logTag, ":---" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first so the loading dialog goes away whichever branch runs below,
            // including the catch.
            dialogHelper.dismissLoading();

            try {
                // A status of "0" with the new-version message opens the update dialog. Any other
                // non-success status shows the server's message in an alert.
                if (status.equals(AppConstants.oneValue)) {
                    Log.e(logTag, "0000 " + arr_PlayedmatchList.size());
                    Log.e(logTag, "111 " + arr_UpcomingmatchList.size());
                    // Upcoming matches go to a ListView through MyTeamAdapter, with its third
                    // argument set to true. Taps on it are handled by the item click listener set
                    // in onCreate.
                    BaseAdapter mAdapter = new MyTeamAdapter(MyTeamActivity.this, arr_UpcomingmatchList, true);
                    lv_UpcomingMatch.setAdapter(mAdapter);

                    // This adapter replaces whatever lv_PlayedMatch held before, including the
                    // leaderboard adapter from onCreate, and shows arr_PlayedmatchList.
                    RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> mAdapter1 = new MatchesAdapter(null, new MatchesAdapter.MatchClickListener() {
                        @Override
                        public void onMatchClick(int position) {
                            // In leaderboard mode a tap here only shows an alert or logs; it opens
                            // no screen.
                            if (isOtherTeam) {
                                if (LeaderBoardActivity.matchTeamPlayers.get(position).getPlayer1().equals("")) {
                                    dialogHelper.showAlert(getResources().getString(R.string.app_name), "This match has been played.", MyTeamActivity.this);
                                } else {
                                    Log.e(logTag, "arr_getOtherTeamDetailList:-- " + LeaderBoardActivity.matchTeamPlayers.size());
                                }
                            } else {
                                Log.e(logTag, "arr_TeamDetailListsize:-- " + arr_PlayedmatchList.size());

                                if (arr_PlayedmatchList.get(position).getPlayer1().equals("")) {
                                    dialogHelper.showAlert(getResources().getString(R.string.app_name), "This match has been played.", MyTeamActivity.this);
                                } else {
                                    // Played matches open SelectedMatchActivity with submitLabel
                                    // false, so the screen is told that no submission is allowed.
                                    Intent myIntent1 = new Intent(MyTeamActivity.this, SelectedMatchActivity.class);
                                    Log.e(logTag, "lv_PlayedMatch:-- " + position);
                                    myIntent1.putExtra(AppConstants.positionKey, position);
                                    myIntent1.putExtra(AppConstants.mnoKey, arr_PlayedmatchList.get(position).getMatchNo());
                                    myIntent1.putExtra(AppConstants.lastUpdateMnoKey, currentMatchNo);
                                    // Tells SelectedMatchActivity whether the tapped match came
                                    // from leaderboard mode.
                                    myIntent1.putExtra(AppConstants.isLeaderboardKey, isOtherTeam);
                                    myIntent1.putExtra(AppConstants.submitLabel, false);
                                    myIntent1.putExtra(AppConstants.isMyTeamKey, launchMode);
                                    startActivity(myIntent1);

                                }
                            }
                        }
                    }, false, true, arr_PlayedmatchList);

                    lv_PlayedMatch.setAdapter(mAdapter1);
                    mAdapter.notifyDataSetChanged();
                    mAdapter1.notifyDataSetChanged();

                    // The section headers are only ever made visible here, and only when their
                    // list has at least one match.
                    if (arr_UpcomingmatchList.size() != 0) {
                        txtUpcomingMatch.setVisibility(View.VISIBLE);
                    }
                    if (arr_PlayedmatchList.size() != 0) {
                        txtPlayedMatch.setVisibility(View.VISIBLE);
                    }

                    // Alarm failures, such as a non-numeric match number, are only logged, so the
                    // lists bound above stay on screen.
                    try {
                        scheduleMatchAlarms();
                    } catch (Exception e) {
                        Log.e(logTag, "Notification");
                    }
                } else if (status.equals("0") && message.equals(AppConstants.newVersionMessage)) {
                    dialogHelper.showUpdateDialog(message, MyTeamActivity.this);
                } else {

                    dialogHelper.showAlert(getResources().getString(R.string.app_name), message, MyTeamActivity.this);
                }
            } catch (Exception ex) {
                // Reached when status is still null or any step above throws. A stored 401 sends
                // the user to log in again; any other failure shows the generic error message.
                if (responseCode == 401) {
                    dialogHelper.showLoginRedirectDialog(getResources().getString(R.string.app_name), AppConstants.sessionExpiredMessage, MyTeamActivity.this);
                } else {
                    dialogHelper.showAlert(getResources().getString(R.string.app_name), AppConstants.somethingWentWrongMessage, MyTeamActivity.this);
                }
            }
        }
    }
}

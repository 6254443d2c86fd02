/*
 * Shows the user's upcoming matches and lets them switch to live or completed views. onCreateView
 * fills a RecyclerView from NewMyTeamActivity.upcomingMatches. Tapping a row copies that match's
 * details into public static fields and swaps PickPlayerFragment into my_team_frameLayout. The
 * live and completed buttons swap other fragments into the same container, and the live path first
 * copies the lone series match into the live* fields when seriesMatches holds exactly one entry.
 * The static fields outlive any one fragment instance, so their values are those of the most
 * recent tap or live click.
 */
package com.torrofen.RegularLeague.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.adapters.MatchesAdapter;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestModel;
import com.torrofen.model.PlayerItem;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamFragment extends Fragment {
    /**
     * Only the upcoming-match click handler assigns these fields, from the tapped row. Until the
     * first tap they stay null.
     */
    public static String liveTeamAName, liveTeamBName, liveTeamBLogo, liveTeamALogo,
            availableShield, matchId, showPass, satelliteType, stackPassPurchase,
            savedMatchWinner, savedPredictedScore, savedManOfTheMatch,
            savedTossChoice;
    /**
     * Only the live button assigns these fields, and only when seriesMatches has exactly one
     * entry. Otherwise they keep whatever an earlier click stored, or null.
     */
    public static String livePredictedScore, livePlayer1, livePlayer3, livePlayer2Logo,
            liveMatchId, livePlayer1Logo, livePlayer2, liveAvailableShield, liveMatchWinner,
            liveManOfTheMatch, livePlayer3Logo, liveTossChoice, liveSatelliteType;
    /**
     * The upcoming-match click handler assigns these together with the fields above, so every
     * field describes the same tapped match.
     */
    public static String teamAName, matchDatetime, teamBId, teamAId, savedPlayer1, teamBName,
            teamBLogo, teamALogo, savedPlayer3, savedPlayer2Id, savedPlayer1Id, savedPlayer2, savedPlayer3Id;
    /*
     * Constants
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView matchRecyclerView;
    List<PlayerItem> upcomingMatches, pastMatches;
    Context context;
    TextView noMatchesText;
    LinearLayout toolbar;
    CommonHelper screenUtils;
    /**
     * Holds team A's players followed by team B's players from the last tapped match. It is
     * static, so it survives the fragment being replaced, and it stays null until the first tap.
     */
    public static List<PlayerItem> matchPlayers;
    private boolean upcomingShown;
    private Button liveButton, completedButton;
    MatchesAdapter matchAdapter;

    public MyTeamFragment() {
        NewMyTeamActivity newMyTeamActivity2 = new NewMyTeamActivity();
    }

    /**
     * Both values go into a Bundle under ARG_PARAM1 and ARG_PARAM2, and onCreate reads them back by the
     * same keys.
     */
    public static MyTeamFragment newInstance(String param1, String param2) {
        MyTeamFragment fragment = new MyTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the given fragment into my_team_frameLayout and records the change on the back stack,
     * so Back returns to this list. The live and completed handlers below commit without
     * addToBackStack.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.my_team_frameLayout, fragment);
        //addToBackStack used to keep track of the most recently added fragment to the stack, and
        //removing it when the back button is pressed
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    // Resume callback: marks the upcoming list as shown
    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ");
        // The flag is true only between onResume and onPause.
        upcomingShown = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("Upcoming", upcomingShown);
    }

    // Creation callback: reads the arguments passed to newInstance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    // Builds the view with the upcoming matches list and the live/completed buttons
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // The Context is taken from the parent container rather than from the host activity.
        context = container.getContext();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_team, container, false);
        noMatchesText = view.findViewById(R.id.tv_noUpcomingMatches);
        matchRecyclerView = view.findViewById(R.id.matchListRecyclerView);
        liveButton = view.findViewById(R.id.btn_segment_live);
        completedButton = view.findViewById(R.id.btn_segment_completed);
        toolbar = view.findViewById(R.id.toolbar);
        screenUtils = new CommonHelper();
        upcomingMatches = new ArrayList<>();
        pastMatches = new ArrayList<>();
        Log.e("TAG", "onCreateView: " + NewMyTeamActivity.upcomingMatches);

        // Pushes the toolbar down with a top margin of 60 when the status bar is taller than 24dp
        // and the release is older than Android 9 (API 28). For example, at a density of 2, 24dp
        // is 48 pixels, so a 50-pixel status bar on API 27 gets the margin, while the same bar on
        // API 28 does not.
        if (screenUtils.getStatusBarHeight(context) > screenUtils.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            screenUtils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        liveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exactly one series match opens MyTeamLiveFragment directly, after its fields are
                // copied into the live* statics. Zero matches, or two or more, fall to the else
                // branch and open the list fragment instead, so get(0) is only reached when an
                // element exists.
                if (NewMyTeamActivity.seriesMatches.size() == 1) {
                    liveTeamAName = NewMyTeamActivity.seriesMatches.get(0).getTeamAName();
                    liveTeamBName = NewMyTeamActivity.seriesMatches.get(0).getTeamBName();
                    liveAvailableShield = NewMyTeamActivity.seriesMatches.get(0).getAvailableShield();
                    liveMatchId = NewMyTeamActivity.seriesMatches.get(0).getMatchId();
                    liveManOfTheMatch = NewMyTeamActivity.seriesMatches.get(0).getManOfTheMatch();
                    liveMatchWinner = NewMyTeamActivity.seriesMatches.get(0).getMatchWinner();
                    livePredictedScore = NewMyTeamActivity.seriesMatches.get(0).getPredictedScore();
                    livePlayer1 = NewMyTeamActivity.seriesMatches.get(0).getPlayer1();
                    livePlayer2 = NewMyTeamActivity.seriesMatches.get(0).getPlayer2();
                    livePlayer3 = NewMyTeamActivity.seriesMatches.get(0).getPlayer3();
                    livePlayer1Logo = NewMyTeamActivity.seriesMatches.get(0).getPlayer1Logo();
                    livePlayer2Logo = NewMyTeamActivity.seriesMatches.get(0).getPlayer2Logo();
                    livePlayer3Logo = NewMyTeamActivity.seriesMatches.get(0).getPlayer3Logo();
                    liveTossChoice = NewMyTeamActivity.seriesMatches.get(0).getTossWinnerWillSelect();
                    liveSatelliteType = NewMyTeamActivity.seriesMatches.get(0).getSatelliteType();
                    liveTeamALogo = NewMyTeamActivity.seriesMatches.get(0).getTeamALogo();
                    liveTeamBLogo = NewMyTeamActivity.seriesMatches.get(0).getTeamBLogo();
                    Fragment liveFragment = new MyTeamLiveFragment();
                    FragmentTransaction fm = getFragmentManager().beginTransaction();
                    // The "Live" tag names the fragment inside the container. No back-stack entry
                    // is added, so Back does not return to this list.
                    fm.replace(R.id.my_team_frameLayout, liveFragment, "Live");
                    fm.commit();
                }else{
                    Fragment liveFragment = new MyTeamLiveListFragment();
                    FragmentTransaction fm = getFragmentManager().beginTransaction();
                    fm.replace(R.id.my_team_frameLayout, liveFragment, "Live");
                    fm.commit();
                }
            }
        });

        completedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Completed matches always go to a single fragment, tagged "Completed", with no
                // back-stack entry.
                Fragment completedFragment = new MyTeamMatchesFragment();
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                fm.replace(R.id.my_team_frameLayout, completedFragment, "Completed");
                fm.commit();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        matchRecyclerView.setLayoutManager(layoutManager);

        List<PlayerItem> allIPLMatches = new ArrayList<>();
        List<PlayerItem> allIPLRankedTeams = new ArrayList<>();

        // With an empty list, no adapter is set, and the no-matches text is shown in its place.
        if (!NewMyTeamActivity.upcomingMatches.isEmpty()) {
            noMatchesText.setVisibility(View.GONE);

            // The cast only succeeds if the activity's list is an ArrayList at runtime. The
            // adapter and the click handler both index into this same list.
            matchAdapter = new MatchesAdapter((ArrayList<ContestModel>) NewMyTeamActivity.upcomingMatches, new MatchesAdapter.MatchClickListener() {
                @Override
                public void onMatchClick(int position) {

                    // The position comes from the adapter built over
                    // NewMyTeamActivity.upcomingMatches, so get(position) returns the tapped row's
                    // match. Every static below is overwritten on each tap.
                    matchId = NewMyTeamActivity.upcomingMatches.get(position).getMatchId();
                    matchDatetime = NewMyTeamActivity.upcomingMatches.get(position).getMatchDatetime();
                    teamAId = NewMyTeamActivity.upcomingMatches.get(position).getTeamAId();
                    teamBId = NewMyTeamActivity.upcomingMatches.get(position).getTeamBId();
                    teamAName = NewMyTeamActivity.upcomingMatches.get(position).getTeamAName();
                    teamBName = NewMyTeamActivity.upcomingMatches.get(position).getTeamBName();
                    UserSession.teamAName = teamAName;
                    UserSession.teamBName = teamBName;
                    availableShield = NewMyTeamActivity.upcomingMatches.get(position).getAvailableShield();
                    // These fields are reused to hold the tapped match's home and away players,
                    // replacing the empty lists created in onCreateView.
                    upcomingMatches = NewMyTeamActivity.upcomingMatches.get(position).getTeamAPlayers();
                    pastMatches = NewMyTeamActivity.upcomingMatches.get(position).getTeamBPlayers();
                    teamALogo = NewMyTeamActivity.upcomingMatches.get(position).getTeamALogo();
                    teamBLogo = NewMyTeamActivity.upcomingMatches.get(position).getTeamBLogo();
                    savedPlayer1 = NewMyTeamActivity.upcomingMatches.get(position).getPlayer1();
                    savedPlayer2 = NewMyTeamActivity.upcomingMatches.get(position).getPlayer2();
                    savedPlayer3 = NewMyTeamActivity.upcomingMatches.get(position).getPlayer3();
                    savedPlayer1Id = NewMyTeamActivity.upcomingMatches.get(position).getPlayer1Id();
                    savedPlayer2Id = NewMyTeamActivity.upcomingMatches.get(position).getPlayer2Id();
                    savedPlayer3Id = NewMyTeamActivity.upcomingMatches.get(position).getPlayer3Id();
                    savedManOfTheMatch = NewMyTeamActivity.upcomingMatches.get(position).getManOfTheMatch();
                    savedTossChoice = NewMyTeamActivity.upcomingMatches.get(position).getTossWinnerWillSelect();
                    savedMatchWinner = NewMyTeamActivity.upcomingMatches.get(position).getMatchWinner();
                    savedPredictedScore = NewMyTeamActivity.upcomingMatches.get(position).getPredictedScore();
                    stackPassPurchase = NewMyTeamActivity.upcomingMatches.get(position).getStackPassPurchase();
                    showPass = NewMyTeamActivity.upcomingMatches.get(position).getShowPass();
                    satelliteType = NewMyTeamActivity.upcomingMatches.get(position).getSatelliteType();

                    // Copying into a new ArrayList keeps matchPlayers a separate list from the
                    // team A list, so addAll does not grow that list. For example, 11 team A
                    // players plus 11 team B players gives 22 entries, with team A at indices 0 to
                    // 10 and team B at 11 to 21.
                    matchPlayers = new ArrayList<>(upcomingMatches);
                    matchPlayers.addAll(pastMatches);

                    // The pick-player screen goes through replaceFragment, so Back returns here.
                    // Both of its arguments are empty strings.
                    replaceFragment(PickPlayerFragment.newInstance("", ""));
                }

            }, true, false, null);
            matchRecyclerView.setAdapter(matchAdapter);

            // Tells the adapter to redraw every row after it is attached to the list.
            matchAdapter.notifyDataSetChanged();
        } else {
            noMatchesText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // Pause callback: marks the upcoming list as hidden
    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: ");
        // Clearing the flag on pause pairs with setting it in onResume, so it reads false whenever
        // the fragment is not in the foreground.
        upcomingShown = false;
    }
}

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
import androidx.fragment.app.n;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.adapters.MatchesAdapter;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.PlayerItem;
import com.qqiw.myt20.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the upcoming matches held by NewMyTeamActivity.upcomingMatches and publishes the tapped
 * match's details into public static fields. Those fields persist across fragment instances, and
 * each tap overwrites them.
 */
public class MyTeamFragment extends Fragment {
    /**
     * These statics are null until the first live or match tap. They are shared by every instance,
     * so the latest tap always wins.
     */
    public static String liveMatchId, liveMatchDate, liveMatchTime, liveMatchVenue,
            selectedMatchStatus, matchId, selectedMatchDate, selectedMatchTime, selectedTeamId,
            selectedTeamCode, selectedTeamCity, selectedTeamLogo,
            selectedTeamVenue;
    public static String liveTeamId, liveTeamName, liveTeamStatus, liveTeamRank,
            liveTeamLogo, liveTeamVenue, liveTeamScore, liveMatchStatus, liveTeamCode,
            liveTeamCity, liveTeamPoints, liveTeamGroup, liveTeamDate;
    public static String homeTeamId, homeTeam, homeTeamCode, homeTeamCity, awayTeamId, awayTeam,
            awayTeamCode, awayTeamCity, awayTeamStatus, awayTeamRank, awayTeamVenue, awayTeamScore, awayTeamPoints;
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
     * Rebuilt on every match tap as home players followed by away players. It is null until a
     * match has been tapped.
     */
    public static List<PlayerItem> allMatches;
    private boolean upcomingShown;
    private Button liveButton, completedButton;
    MatchesAdapter matchAdapter;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so values
     * must travel in the Bundle built by newInstance.
     */
    public MyTeamFragment() {
        NewMyTeamActivity newMyTeamActivity2 = new NewMyTeamActivity();
    }

    /**
     * Both values go into a Bundle under ARG_PARAM1 and ARG_PARAM2, and g0 reads them back by the
     * same keys.
     */
    public static MyTeamFragment newInstance(String param1, String param2) {
        MyTeamFragment fragment = new MyTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.q1(args);
        return fragment;
    }

    public void replaceFragment(Fragment fragment) {
        n fragmentManager = z().a();
        fragmentManager.j(R.id.my_team_frameLayout, fragment);
        //addToBackStack used to keep track of the most recently added fragment to the stack, and
        //removing it when the back button is pressed
        fragmentManager.e(null);
        fragmentManager.f();
    }

    // Resume callback: marks the upcoming list as shown
    @Override
    public void C0() {
        super.C0();
        Log.e("TAG", "onResume: ");
        upcomingShown = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("Upcoming", upcomingShown);
    }

    // Creation callback: reads the arguments passed to newInstance
    @Override
    public void g0(Bundle savedInstanceState) {
        super.g0(savedInstanceState);
        if (s() != null) {
            s().getString(ARG_PARAM1);
            s().getString(ARG_PARAM2);
        }
    }

    // Builds the view with the upcoming matches list and the live/completed buttons
    @Override
    public View k0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Requires a non-null container; inflating this fragment without a parent view would throw
        // here.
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

        // The toolbar is pushed down only when the status bar is taller than the 24dp default on a
        // device below Android 9, which has no display cutout API.
        if (screenUtils.getStatusBarHeight(context) > screenUtils.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            screenUtils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        liveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exactly one series match opens the single-match screen after copying its fields
                // into the live statics. Zero or several matches open the list screen.
                // seriesMatches must be non-null.
                if (NewMyTeamActivity.seriesMatches.size() == 1) {
                    liveMatchId = NewMyTeamActivity.seriesMatches.get(0).getHomeTeamId();
                    liveMatchDate = NewMyTeamActivity.seriesMatches.get(0).getAwayTeam();
                    liveMatchStatus = NewMyTeamActivity.seriesMatches.get(0).getMatchStatus();
                    liveTeamLogo = NewMyTeamActivity.seriesMatches.get(0).getLiveTeamLogo();
                    liveTeamCity = NewMyTeamActivity.seriesMatches.get(0).getTeamLogo();
                    liveTeamCode = NewMyTeamActivity.seriesMatches.get(0).getTeamCode();
                    liveTeamId = NewMyTeamActivity.seriesMatches.get(0).getTeamCity();
                    liveTeamName = NewMyTeamActivity.seriesMatches.get(0).getAwayTeamId();
                    liveTeamScore = NewMyTeamActivity.seriesMatches.get(0).getAwayTeamScore();
                    liveTeamStatus = NewMyTeamActivity.seriesMatches.get(0).getAwayTeamStatus();
                    liveTeamVenue = NewMyTeamActivity.seriesMatches.get(0).getLiveTeamVenue();
                    liveTeamRank = NewMyTeamActivity.seriesMatches.get(0).getLiveTeamRank();
                    liveTeamPoints = NewMyTeamActivity.seriesMatches.get(0).getLiveTeamPoints();
                    liveTeamGroup = NewMyTeamActivity.seriesMatches.get(0).getTeamVenue();
                    liveTeamDate = NewMyTeamActivity.seriesMatches.get(0).getMatchTime();
                    liveMatchVenue = NewMyTeamActivity.seriesMatches.get(0).getAwayTeamCity();
                    liveMatchTime = NewMyTeamActivity.seriesMatches.get(0).getAwayTeamCode();
                    Fragment liveFragment = new MyTeamLiveFragment();
                    n fm = z().a();
                    fm.k(R.id.my_team_frameLayout, liveFragment, "Live");
                    fm.f();
                }else{
                    Fragment liveFragment = new MyTeamLiveListFragment();
                    n fm = z().a();
                    fm.k(R.id.my_team_frameLayout, liveFragment, "Live");
                    fm.f();
                }
            }
        });

        completedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment completedFragment = new MyTeamMatchesFragment();
                n fm = z().a();
                fm.k(R.id.my_team_frameLayout, completedFragment, "Completed");
                fm.f();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(u());
        matchRecyclerView.setLayoutManager(layoutManager);

        List<PlayerItem> allIPLMatches = new ArrayList<>();
        List<PlayerItem> allIPLRankedTeams = new ArrayList<>();

        // With no upcoming matches no adapter is attached, so no tap can reach the click handler
        // below.
        if (!NewMyTeamActivity.upcomingMatches.isEmpty()) {
            noMatchesText.setVisibility(View.GONE);

            // The cast needs the activity's list to be an ArrayList at runtime, otherwise it
            // throws ClassCastException. The adapter and the click handler index the same list, so
            // a position refers to the same match only while that list is unchanged.
            matchAdapter = new MatchesAdapter((ArrayList<PlayerItem>) NewMyTeamActivity.upcomingMatches, new MatchesAdapter.MatchClickListener() {
                @Override
                public void onMatchClick(int position) {

                    matchId = NewMyTeamActivity.upcomingMatches.get(position).getMatchId();
                    homeTeam = NewMyTeamActivity.upcomingMatches.get(position).getHomeTeam();
                    homeTeamCity = NewMyTeamActivity.upcomingMatches.get(position).getHomeTeamCity();
                    homeTeamCode = NewMyTeamActivity.upcomingMatches.get(position).getHomeTeamCode();
                    homeTeamId = NewMyTeamActivity.upcomingMatches.get(position).getHomeTeamId();
                    awayTeam = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeam();
                    selectedMatchStatus = NewMyTeamActivity.upcomingMatches.get(position).getMatchStatus();
                    // These fields are reused to hold the tapped match's home and away players,
                    // replacing the empty lists created in k0.
                    upcomingMatches = NewMyTeamActivity.upcomingMatches.get(position).getHomeTeamPlayers();
                    pastMatches = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamPlayers();
                    awayTeamCity = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamCity();
                    awayTeamCode = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamCode();
                    awayTeamId = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamId();
                    awayTeamScore = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamScore();
                    awayTeamStatus = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamStatus();
                    awayTeamVenue = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamVenue();
                    awayTeamRank = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamRank();
                    awayTeamPoints = NewMyTeamActivity.upcomingMatches.get(position).getAwayTeamPoints();
                    selectedTeamLogo = NewMyTeamActivity.upcomingMatches.get(position).getTeamLogo();
                    selectedTeamVenue = NewMyTeamActivity.upcomingMatches.get(position).getTeamVenue();
                    selectedTeamCode = NewMyTeamActivity.upcomingMatches.get(position).getTeamCode();
                    selectedTeamCity = NewMyTeamActivity.upcomingMatches.get(position).getTeamCity();
                    selectedTeamId = NewMyTeamActivity.upcomingMatches.get(position).getTeamId();
                    selectedMatchDate = NewMyTeamActivity.upcomingMatches.get(position).getMatchDate();
                    selectedMatchTime = NewMyTeamActivity.upcomingMatches.get(position).getMatchTime();

                    // This must run after the two player lists are assigned. For example, 11 home
                    // and 11 away players give 22 entries, with home players at indices 0 to 10.
                    allMatches = new ArrayList<>(upcomingMatches);
                    allMatches.addAll(pastMatches);

                    // Every static is set before the replacement, so the values are in place when
                    // the next fragment is shown.
                    replaceFragment(PickPlayerFragment.newInstance("", ""));
                }

            }, true, false, null);
            matchRecyclerView.setAdapter(matchAdapter);

            matchAdapter.h();
        } else {
            noMatchesText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // Pause callback: marks the upcoming list as hidden
    @Override
    public void x0() {
        super.x0();
        Log.e("TAG", "onPause: ");
        upcomingShown = false;
    }
}

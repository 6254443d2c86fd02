/*
 * Lists the matches in NewMyTeamActivity.seriesMatches and lets the user open one. Two segment
 * buttons swap MyTeamFragment or MyTeamMatchesFragment into my_team_frameLayout without a
 * back-stack entry. Tapping a match copies every field of that list entry into this class's public
 * static fields. It then either opens MyTeamLiveFragment over myteamlivelistfrag or shows a popup
 * when no team exists. The activity's shared relativeLayout is hidden while this fragment is shown
 * (onCreateView, onResume) and shown again in onPause, and the static isResumed flag follows the
 * same lifecycle.
 */
package com.torrofen.RegularLeague.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.adapters.MatchesAdapter;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class MyTeamLiveListFragment extends Fragment {

    RecyclerView matchListRecyclerView;
    MatchesAdapter matchAdapter;
    TextView noLiveMatchesText, toolbarTitle;
    private Button upcomingButton, completedButton;
    /**
     * Static, so it is shared across instances. It is set true on view creation and in onResume, and
     * false in onPause.
     */
    public static boolean isResumed = false;
    Context context;
    ImageView backButton;
    LinearLayout toolbar;
    CommonHelper utils;

    /**
     * The tapped match's values, all overwritten together in onMatchClick from one seriesMatches
     * entry. Being static, they stay set after this fragment instance is gone and are replaced on
     * the next tap.
     */
    public static String teamAName, teamBName, availableShield, matchId, manOfTheMatch,
            matchWinner, predictedScore, player1, player2, player3,
            player1Logo, player2Logo, player3Logo, tossChoice, satelliteType, teamALogo,teamBLogo;

    public MyTeamLiveListFragment() {
        // Required empty public constructor
    }

    /**
     * Swaps the given fragment into the myteamlivelistfrag container and records the step on the
     * back stack, so Back returns to this list; the segment buttons below skip the back stack
     * instead.
     */
    public void openFragment(Fragment fragment){
        @SuppressLint("ResourceType") FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.myteamlivelistfrag,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here because onPause clears it when the fragment only pauses and later resumes
        // without building a new view.
        isResumed = true;
        NewMyTeamActivity.relativeLayout.setVisibility(View.GONE);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_team_live_list, container, false);
        upcomingButton = (Button) view.findViewById(R.id.btn_segment_upcoming);
        completedButton = (Button) view.findViewById(R.id.btn_segment_completed);
        noLiveMatchesText = (TextView) view.findViewById(R.id.tv_noLiveMatches);
        toolbar = (LinearLayout) view.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) view.findViewById(R.id.new_toolbar_title);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        utils = new CommonHelper();

        // The context comes from the parent container, so this method expects a non-null
        // container.
        context = container.getContext();
        isResumed = true;

        // The extra top margin for the toolbar applies only when the status bar is taller than
        // 24dp and the device runs below Android 9 (API 28); otherwise the margins stay as
        // inflated.
        if (utils.getStatusBarHeight(context) > utils.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            utils.setViewMargins(toolbar, 0, 60,
                    0, 0);

        toolbarTitle.setText("My Team");
        backButton.setVisibility(View.INVISIBLE);
        // Hides the activity's shared bar; onPause makes it visible again, so the two must stay paired.
        NewMyTeamActivity.relativeLayout.setVisibility(View.GONE);

        // Upcoming Button Click
        upcomingButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Replaces the content of my_team_frameLayout with the upcoming view, tagged
                // "Upcoming"; with no addToBackStack, Back does not return here from it.
                MyTeamFragment myTeamFragment = new MyTeamFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.my_team_frameLayout, myTeamFragment, "Upcoming");
                transaction.commit();
            }
        });

        // Completed Button Click
        completedButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Same swap as the upcoming button, with the completed-matches fragment under the
                // tag "Completed".
                MyTeamMatchesFragment myTeamMatchesFragment = new MyTeamMatchesFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.my_team_frameLayout, myTeamMatchesFragment, "Completed");
                transaction.commit();
            }
        });

        matchListRecyclerView = (RecyclerView) view.findViewById(R.id.matchListRecyclerView);
        context = container.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        matchListRecyclerView.setLayoutManager(linearLayoutManager);

        // With an empty seriesMatches list no adapter is attached and only the no-live-matches
        // text shows.
        if (!NewMyTeamActivity.seriesMatches.isEmpty()) {
            noLiveMatchesText.setVisibility(View.GONE);
            // The adapter is given the same shared list object through a raw cast, so a click
            // position indexes seriesMatches directly.
            matchAdapter = new MatchesAdapter((ArrayList) NewMyTeamActivity.seriesMatches, new MatchesAdapter.MatchClickListener() {

                @Override
                public void onMatchClick(int position) {

                    // Every field below is read from the same entry, the one at the clicked
                    // adapter position.
                    teamAName = NewMyTeamActivity.seriesMatches.get(position).getTeamAName();
                    teamBName = NewMyTeamActivity.seriesMatches.get(position).getTeamBName();
                    availableShield = NewMyTeamActivity.seriesMatches.get(position).getAvailableShield();
                    matchId = NewMyTeamActivity.seriesMatches.get(position).getMatchId();
                    manOfTheMatch = NewMyTeamActivity.seriesMatches.get(position).getManOfTheMatch();
                    matchWinner = NewMyTeamActivity.seriesMatches.get(position).getMatchWinner();
                    predictedScore = NewMyTeamActivity.seriesMatches.get(position).getPredictedScore();
                    player1 = NewMyTeamActivity.seriesMatches.get(position).getPlayer1();
                    player2 = NewMyTeamActivity.seriesMatches.get(position).getPlayer2();
                    player3 = NewMyTeamActivity.seriesMatches.get(position).getPlayer3();
                    player1Logo = NewMyTeamActivity.seriesMatches.get(position).getPlayer1Logo();
                    player2Logo = NewMyTeamActivity.seriesMatches.get(position).getPlayer2Logo();
                    player3Logo = NewMyTeamActivity.seriesMatches.get(position).getPlayer3Logo();
                    // tossChoice is filled from the entry's toss-winner selection value.
                    tossChoice = NewMyTeamActivity.seriesMatches.get(position).getTossWinnerWillSelect();
                    satelliteType = NewMyTeamActivity.seriesMatches.get(position).getSatelliteType();
                    teamALogo = NewMyTeamActivity.seriesMatches.get(position).getTeamALogo();
                    teamBLogo = NewMyTeamActivity.seriesMatches.get(position).getTeamBLogo();

                    Log.e("TAG", "OnMatchListClick: ");

                    // All static fields are overwritten before this check, even when no team
                    // exists. An empty player1 means no team was created; a null one throws here.
                    if (!player1.equals("")) {
                        // Opens the live team view through openFragment, which keeps this list on
                        // the back stack.
                        openFragment(MyTeamLiveFragment.newInstance(false));
                        Log.e("TAG", "Image 1: " + teamALogo);
                    }else{
                        // The popup title is the app name taken from string resources.
                        utils.showMessagePopup(getResources().getString(R.string.app_name), "You haven't created the team", context);
                    }
                }
            }, false, false, null);

            matchListRecyclerView.setAdapter(matchAdapter);
            // Refreshes all rows once after the adapter is attached.
            matchAdapter.notifyDataSetChanged();
        } else {
            noLiveMatchesText.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared flag and restores the bar hidden in onCreateView.
        isResumed = false;
        NewMyTeamActivity.relativeLayout.setVisibility(View.VISIBLE);
    }

}

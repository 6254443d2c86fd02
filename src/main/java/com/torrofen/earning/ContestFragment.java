/*
 * Shows the upcoming matches for the signed-in user as a tappable list and offers three shortcut
 * cards to other screens. onCreateView binds the views, marks this fragment as current in
 * NewMainActivity, and starts ContestLoadTask when a network is available. The task posts the user
 * id to the upcoming-contest endpoint and fills contestList. On the main thread it then attaches a
 * MatchesAdapter whose click handler branches on each match's team-created value. A match with a
 * team opens ContestActivity with its match number. A match without one offers a dialog that opens
 * NewMyTeamActivity, swaps this fragment for HomeFragment and marks Home as selected in the host's
 * bottom navigation.
 */
package com.torrofen.earning;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrofen.Contest.ContestActivity;
import com.torrofen.Contest.ContestPlayedActivity;
import com.torrofen.Contest.adapter.MatchesAdapter;
import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.Leaderboard.TotalCoinScoreBoardActivity;
import com.torrofen.NewMainActivity;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestModel;
import com.torrofen.model.UserSession;
import com.torrofen.network.HttpRequestHelper;
import com.torrofen.network.NetworkUtils;
import com.qqiw.myt20.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContestFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Taken from the parent container in onCreateView and used for every intent, dialog and popup,
     * including those raised after the task finishes.
     */
    Context context;
    private RecyclerView recyclerView;
    private CardView pastMatchesCard;
    private CardView leaderboardCard;
    private CardView scoreboardCard;
    MatchesAdapter adapter;
    CommonHelper appUtils;
    /**
     * Written on the task's worker thread and read in onPostExecute, which runs after
     * doInBackground returns. returnCode stays null when nothing was parsed.
     */
    private String responseJson, returnCode, returnMessage;
    private List<ContestModel> contestList;
    ContestModel contest;
    LinearLayout toolbar;
    TextView toolbarTitle;
    ImageView backButton;

    /**
     * Process-wide flag. This class only ever sets it to true, when the user accepts the
     * make-your-team dialog, just before NewMyTeamActivity is started.
     */
    public static boolean teamFlowActive = false;
    /**
     * Set to false right before each leaderboard launch, so the extra sent under
     * isFromCompletedKey is always false.
     */
    boolean leaderboardFlag;

    BottomNavigationView bottomNavigation;

    public ContestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContestFragment.
     */

    public static ContestFragment newInstance(String param1, String param2) {
        ContestFragment fragment = new ContestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest, container, false);

        // Requires a non-null container: the fragment must be placed inside a parent view, because
        // a null container throws here before anything else is set up.
        context = container.getContext();

        // Records this fragment in the host activity's static tag each time its view is created.
        NewMainActivity.currentFragmentTag = "ContestFragment";

        appUtils = new CommonHelper();

        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.contestRecyclerView);
        pastMatchesCard = view.findViewById(R.id.cardViewPastMatches);
        leaderboardCard = view.findViewById(R.id.cardViewLeaderboard);
        scoreboardCard = view.findViewById(R.id.cardViewScoreboard);
        toolbarTitle = view.findViewById(R.id.new_toolbar_title);
        backButton = view.findViewById(R.id.img_back);    //-> This Layout contains Back Button

        // Looked up in the host activity rather than in this layout; the dialog's Yes handler
        // later rewrites its icons.
        bottomNavigation = requireActivity().findViewById(R.id.bottom_navigation_home);

        contestList = new ArrayList<>();

        // push the toolbar down when the status bar is taller than usual on older versions
        if ((appUtils.getStatusBarHeight(context) > appUtils.dpToPixels(24.0F)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            appUtils.setViewMargins(toolbar, 0, 60, 0, 0);
        }

        toolbarTitle.setText("Contest");
        // INVISIBLE rather than GONE keeps the button's space, so the title stays where it would
        // be if the button were shown.
        backButton.setVisibility(View.INVISIBLE);    //-> set Visibility to Invisible

        // Without a network the list gets no adapter and only the popup appears. The cards below
        // still work, since their handlers need no loaded data.
        if (NetworkUtils.isNetworkAvailable(context))
            new ContestFragment.ContestLoadTask().execute();
        else
            appUtils.showMessagePopup(getResources().getString(R.string.app_name), getResources().getString(R.string.NetworkNotAvailable), context);

        pastMatchesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent playedContestsIntent = new Intent(context, ContestPlayedActivity.class);
                startActivity(playedContestsIntent);
            }
        });

        leaderboardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaderboardFlag = false;
                Intent leaderboardIntent = new Intent(context, LeaderBoardActivity.class);
                leaderboardIntent.putExtra(AppConstants.isFromCompletedKey, leaderboardFlag);
                startActivity(leaderboardIntent);
            }
        });

        scoreboardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent scoreIntent = new Intent(context, TotalCoinScoreBoardActivity.class);
                startActivity(scoreIntent);
            }
        });

        return view;
    }

    /**
     * Loads the upcoming matches. It shows a loading dialog, posts on a worker thread, then fills
     * the RecyclerView or shows a message on the main thread. It works directly on the enclosing
     * fragment's fields, so results land in contestList and in the fragment's views.
     */
    private class ContestLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appUtils.showLoadingDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpRequestHelper requestHelper = new HttpRequestHelper(context);
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put(AppConstants.contestUserIdKey, UserSession.userId);
            Log.e(TAG, "Hashmap-->> " + params);
            try {
                // The return value is ignored, and the body is then read from requestHelper. A
                // null or empty body leaves returnCode unset.
                HttpRequestHelper.postForm(AppConstants.apiBaseUrl + AppConstants.upcomingContestUrl, params);
                responseJson = requestHelper.readResponse();
                Log.e(TAG, "JSON Response-->" + responseJson);

                if (responseJson != null && responseJson.length() > 0) {
                    JSONObject jObject = new JSONObject(responseJson);
                    returnCode = jObject.getString(AppConstants.returnCodeKey);
                    returnMessage = jObject.getString(AppConstants.descriptionKey);

                    // Only the success code fills the list; otherwise returnMessage is kept for
                    // the popup.
                    if (returnCode.equals(AppConstants.oneValue)) {
                        JSONObject jdataObject = jObject.getJSONObject(AppConstants.dataKey);

                        // Cleared first so that a second successful load replaces the entries
                        // instead of adding to them.
                        contestList.clear();
                        JSONArray jArrayContest = jdataObject.getJSONArray(AppConstants.upcomingContestKey);
                        for (int i = 0; i < jArrayContest.length(); i++) {

                            contest = new ContestModel();

                            JSONObject jObjectContest = jArrayContest.getJSONObject(i);

                            // Every field uses getString, which throws JSONException on a missing
                            // key. That ends the loop but keeps earlier entries, so the list can
                            // be shown partially.
                            contest.setMatchId(jObjectContest.getString(AppConstants.contestMatchIdKey));
                            contest.setMatchNo(jObjectContest.getString(AppConstants.contestMatchNoKey));
                            contest.setMatchDate(jObjectContest.getString(AppConstants.matchDateKey));
                            contest.setTeamA(jObjectContest.getString(AppConstants.contestTeamAKey));
                            contest.setTeamB(jObjectContest.getString(AppConstants.contestTeamBKey));
                            contest.setTeamALogo(jObjectContest.getString(AppConstants.contestTeamALogoKey));
                            contest.setTeamBLogo(jObjectContest.getString(AppConstants.contestTeamBLogoKey));

                            // Kept as the raw string. The click handler later reads it with
                            // Boolean.parseBoolean, so only "true" in any letter case counts as
                            // created, while "1" or "yes" count as no team.
                            contest.setTeamCreated(jObjectContest.getString(AppConstants.teamCreatedKey));

                            contestList.add(contest);
                        }

                    }
                }
            } catch (IOException ex) {
                // Errors are only printed; onPostExecute then decides what to show from returnCode
                // alone.
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Dismissed before the isAdded check so that the dialog closes even when the result is
            // dropped.
            appUtils.dismissLoading();
            // A fragment no longer in its activity (the screen turned meanwhile) shows nothing.
            if (!isAdded()) {
                return;
            }

            try {
                Log.e("str_ReturnCode", "" + returnCode);
                if (returnCode.equals(AppConstants.oneValue)) {

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(layoutManager);
                    // The cast holds because contestList is created as an ArrayList in
                    // onCreateView.
                    adapter = new MatchesAdapter((ArrayList<ContestModel>) contestList,
                            new MatchesAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    // without a team, ask the user to create one first
                                    if (!Boolean.parseBoolean(contestList.get(pos).getTeamCreated())) {
                                        // requireContext throws if the fragment is detached at the
                                        // moment the item is tapped.
                                        final AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
                                        LayoutInflater factory = LayoutInflater.from(requireContext());
                                        View view = factory.inflate(R.layout.make_your_team_alert_layout, null);
                                        alertDialog.setView(view);

                                        // A transparent window background lets only the inflated
                                        // layout's own background show around the buttons.
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                        Button btnYes = view.findViewById(R.id.btn_yes);
                                        Button btnNo = view.findViewById(R.id.btn_no);

                                        btnYes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // Set before the activity starts, so the flag is
                                                // already true while NewMyTeamActivity is opening.
                                                ContestFragment.teamFlowActive = true;
                                                Intent intent = new Intent(context, NewMyTeamActivity.class);
                                                startActivity(intent);

                                                // Puts a HomeFragment in the container while
                                                // NewMyTeamActivity opens on top, so leaving that
                                                // activity shows the home screen rather than this
                                                // list.
                                                replaceFragment(HomeFragment.newInstance("", ""));

                                                Menu menu = bottomNavigation.getMenu();

                                                // Indices 0 to 4 must follow the menu's item order.
                                                // Home gets the selected icon to match the fragment
                                                // just placed, and a menu with fewer than five items
                                                // makes getItem throw.
                                                menu.getItem(0).setIcon(R.drawable.ic_home_bottom_navbar_select_home);
                                                menu.getItem(1).setIcon(R.drawable.ic_home_bottom_navbar_deselect_contest);
                                                menu.getItem(2).setIcon(R.drawable.ic_home_bottom_navbar_deselect_earning);
                                                menu.getItem(3).setIcon(R.drawable.ic_home_bottom_navbar_deselect_ruby);
                                                menu.getItem(4).setIcon(R.drawable.ic_home_bottom_navbar_deselect_more);
                                            }
                                        });

                                        btnNo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });

                                        alertDialog.show();
                                    } else {
                                        // The tapped match's team names go into the static
                                        // session, and only its match number is sent in the
                                        // intent, under the lowercase "matchno" extra.
                                        UserSession.teamAName = contestList.get(pos).getTeamAName();
                                        UserSession.teamBName = contestList.get(pos).getTeamBName();
                                        Intent intent = new Intent(context, ContestActivity.class);
                                        intent.putExtra("matchno", contestList.get(pos).getMatchNo());
                                        startActivity(intent);
                                    }
                                }
                            });
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    appUtils.showMessagePopup(getResources().getString(R.string.app_name), returnMessage, context);
                }
            } catch (Exception ex) {
                // Catches any exception from the block above, including the one from a null
                // returnCode, and shows its message.
                appUtils.showMessagePopup(getResources().getString(R.string.app_name), ex.getMessage(), context);
            }
        }

        /**
         * Uses this fragment's manager, and requireFragmentManager throws when the fragment is
         * detached. replace drops whatever fragment sits in frame_layout_container, and commit
         * applies the change asynchronously.
         */
        public void replaceFragment(Fragment someFragment) {
            FragmentTransaction transaction = requireFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_container, someFragment);
            transaction.commit();
        }
    }
}

/*
 * Shows the summary of one finished match entry: three picked players, the toss and match-winner
 * picks, man of the match, score prediction, shield count and the actual result, with two buttons
 * that switch between two sets of points. The flags passed to newInstance choose where
 * onCreateView reads its data: the static fields of ContestPlayedDetailActivity, of
 * MyTeamActivity, or of MyTeamMatchesFragment, so those fields must be filled before the view is
 * created. Each branch copies its source into this fragment's string fields. War-point values are
 * formatted and empty ones become "0", while the other points are mostly copied as given. The
 * shared code then writes the war set into the views, and the two buttons later rewrite the same
 * views from one set or the other. When the host is NewMyTeamActivity, its static relativeLayout
 * is hidden while this view exists and shown again in onDestroyView.
 */
package com.torrofen.RegularLeague.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torrofen.Contest.ContestPlayedDetailActivity;
import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.torrofen.MyTeamActivity;
import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.Warzone.WarZonePastHistoryUserActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

/**
 * All data is read once per view creation in onCreateView. Nothing is saved in savedInstanceState,
 * so a recreated view reads the source static fields again.
 */
public class CompletedMatchFragment extends Fragment {

    /**
     * Each instance reads these from its own arguments in onCreate, and they decide which data
     * source its onCreateView reads from.
     */
    private boolean isFromContestPastMatches, isFromLeaderBoard;

    /**
     * Static, so every instance of this fragment shares it. Each onCreateView overwrites it with
     * the match number from its chosen source, and the toolbar title is built from it right after.
     */
    public static String matchNumber;

    /**
     * Bound once by bindViews. All three data branches and both point buttons write into these
     * same views, so any new source must fill every one of them.
     */
    private TextView satellitesActiveLabel, player1NameView, player2NameView, player3NameView, player1PointsView, player2PointsView, player3PointsView, shieldView, tossWinnerName, matchWinnerName, manOfTheMatchView, motmPointsView, matchWinnerPointsView, tossWinnerPointsView, resultView, matchBoardView, toolbarTitle, activityLabel, scorePredictionView;

    /**
     * A toggle pair: each click restyles both buttons and repaints the points texts from one of
     * the two string sets below.
     */
    private Button warPointsButton, normalPointsButton;

    /**
     * The satellite layouts are switched only in the default branch. The activity layout is hidden
     * in the contest and leaderboard branches and opens the war-zone history in the default one.
     */
    private LinearLayout inactiveSatelliteLayout, activeSatelliteLayout, activityLayout, toolbarLayout;

    private ImageView player1Image, player2Image, player3Image, tossWinnerImage, matchWinnerImage, toolbarImage, backImage;

    /**
     * Two parallel point sets. The unprefixed points fields come from the war-point sources, go
     * through decimalFormat, and turn empty into "0". The alt* fields hold the other points as the
     * source gives them. The war set is what the screen shows first.
     */
    private String player1Name, player2Name, player3Name, player1Points, player2Points, player3Points, altPlayer1Points, altPlayer2Points, altPlayer3Points, motmPoints, tossWinnerPoints, matchWinnerPoints, altMotmPoints, altTossWinnerPoints, altMatchWinnerPoints, scorePredictionPoints, altScorePredictionPoints, scorePrediction, manOfTheMatchName, shieldCount;

    /**
     * Both are set to true just before LeaderBoardActivity is opened and are sent as its two
     * boolean extras; nothing sets them back to false.
     */
    boolean isMatchBoardOpened, isLeaderBoardOpened;

    Context context;

    /**
     * The pattern "0.#" keeps at most one fraction digit and drops a zero fraction: 8.0 formats as
     * "8", 15.5 as "15.5", 12.34 as "12.3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    /**
     * Used here only for the status-bar height check, the dp conversion and the toolbar margin.
     */
    CommonHelper viewUtils = new CommonHelper();

    RelativeLayout completedDetailLayout;

    /**
     * Must run before onCreateView touches any view field, since every field it fills starts out
     * null.
     */
    private void bindViews(View view) {
        satellitesActiveLabel = view.findViewById(R.id.tv_satellites_active);
        player1NameView = view.findViewById(R.id.tv_completedPlayer1);
        player2NameView = view.findViewById(R.id.tv_completedPlayer2);
        player3NameView = view.findViewById(R.id.tv_completedPlayer3);
        player1PointsView = view.findViewById(R.id.tv_completedPlayer1Point);
        player2PointsView = view.findViewById(R.id.tv_completedPlayer2Point);
        player3PointsView = view.findViewById(R.id.tv_completedPlayer3Point);
        shieldView = view.findViewById(R.id.tv_completedShiled);
        manOfTheMatchView = view.findViewById(R.id.tv_manOfTheMatch);
        scorePredictionView = view.findViewById(R.id.tv_TotalScore);
        tossWinnerName = view.findViewById(R.id.tv_completedTossWinner);
        tossWinnerPointsView = view.findViewById(R.id.tv_completedTossWinnerPoint);
        matchWinnerName = view.findViewById(R.id.tv_completedMatchWinner);
        matchWinnerPointsView = view.findViewById(R.id.tv_completedMatchWinnerPoint);
        motmPointsView = view.findViewById(R.id.tv_completedMOTMPoint);
        warPointsButton = view.findViewById(R.id.btn_WarPointNew);
        normalPointsButton = view.findViewById(R.id.btn_NormalPointNew);
        player1Image = view.findViewById(R.id.image_completedPlayer1);
        player2Image = view.findViewById(R.id.image_completedPlayer2);
        player3Image = view.findViewById(R.id.image_completedPlayer3);
        tossWinnerImage = view.findViewById(R.id.img_completedTossWinner);
        matchWinnerImage = view.findViewById(R.id.img_completedMatchWinner);
        resultView = view.findViewById(R.id.tv_completedResult);
        inactiveSatelliteLayout = view.findViewById(R.id.ll_CompletedInActiveSatelliteLayout);
        activeSatelliteLayout = view.findViewById(R.id.ll_CompletedActiveSatelliteLayout);
        completedDetailLayout = view.findViewById(R.id.ll_completedDetail);
        activityLayout = view.findViewById(R.id.ll_activity);
        toolbarLayout = view.findViewById(R.id.toolbar);
        matchBoardView = view.findViewById(R.id.tv_matchboard);
        activityLabel = view.findViewById(R.id.tv_activity);
        toolbarTitle = view.findViewById(R.id.new_toolbar_title);
        backImage = view.findViewById(R.id.img_back);
        toolbarImage = view.findViewById(R.id.new_toolbar_img);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; callers
     * pass the source flags through newInstance instead.
     */
    public CompletedMatchFragment() {
    }

    /**
     * The flags travel in the arguments Bundle, so they survive the fragment being recreated.
     * onCreate copies them into the instance fields.
     */
    public static CompletedMatchFragment newInstance(boolean isFromContestPastMatches, boolean isFromLeaderBoard) {
        // Example: newInstance(false, true) makes onCreateView read MyTeamActivity's fields, and
        // newInstance(false, false) falls through to MyTeamMatchesFragment's.
        CompletedMatchFragment completedMatchFragment = new CompletedMatchFragment();

        Bundle args = new Bundle();
        args.putBoolean("isFromContestPastMatches", isFromContestPastMatches);
        args.putBoolean("isFromLeaderBoard", isFromLeaderBoard);
        completedMatchFragment.setArguments(args);

        return completedMatchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both flags stay false.
        if (getArguments() != null) {
            // If both flags are true, the contest branch wins, because onCreateView tests
            // isFromContestPastMatches first.
            isFromContestPastMatches = getArguments().getBoolean("isFromContestPastMatches");
            isFromLeaderBoard = getArguments().getBoolean("isFromLeaderBoard");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_my_team_completed, container, false);
        // The context comes from the container, so this method needs a non-null container. The
        // click listeners below also call container.getContext() at click time.
        context = container.getContext();

        bindViews(view);

        // Hidden while this fragment is shown in My Team; restored in onDestroyView
        if (getActivity() instanceof NewMyTeamActivity)
            NewMyTeamActivity.relativeLayout.setVisibility(View.GONE);

        // Adding Margin Top for toolbar In Status Bar Height
        if (viewUtils.getStatusBarHeight(context) > viewUtils.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Applied only when the status bar is taller than 24 dp in pixels and the device runs
            // below API 28 (Android P). On other devices the toolbar keeps the margin from the
            // layout.
            viewUtils.setViewMargins(toolbarLayout, 0, 60, 0, 0);
        }

        // Density is the dp-to-pixel factor; for example, it is 3.0 on a screen with three pixels
        // per dp.
        float scale = context.getResources().getDisplayMetrics().density;
        Log.e("COMPLETED", "Scale: " + scale);

        // Example: at density 3.0 only this block runs, setting the six points texts to 10 sp. At
        // density 1.5 the second test also passes, so the activity label and match-board text drop
        // to 12 sp. Above 4.0, the layout's sizes stand.
        if (scale < 4.0) {
            player1PointsView.setTextSize(10);
            player2PointsView.setTextSize(10);
            player3PointsView.setTextSize(10);
            motmPointsView.setTextSize(10);
            tossWinnerPointsView.setTextSize(10);
            matchWinnerPointsView.setTextSize(10);
        }

        if (scale < 2.0) {
            activityLabel.setTextSize(12);
            matchBoardView.setTextSize(12);
        }

        // INVISIBLE keeps the space these two views take in the toolbar, unlike GONE.
        toolbarImage.setVisibility(View.INVISIBLE);      // Toolbar Image
        backImage.setVisibility(View.INVISIBLE);        // Back Arrow Image

        // Contest branch: data comes from ContestPlayedDetailActivity's static fields. The detail,
        // activity and match-board views are hidden, so their click listeners cannot be reached on
        // this path.
        if (isFromContestPastMatches) {
            completedDetailLayout.setVisibility(View.GONE);
            activityLayout.setVisibility(View.GONE);
            matchBoardView.setVisibility(View.GONE);

            matchNumber = ContestPlayedDetailActivity.matchNo;
            player1Name = ContestPlayedDetailActivity.player1Name;
            player2Name = ContestPlayedDetailActivity.player2Name;
            player3Name = ContestPlayedDetailActivity.player3Name;

            // Each war value must be empty or parse as a double. Empty becomes "0"; anything else
            // goes through decimalFormat, so "15.50" shows as "15.5" and "20.0" as "20".
            if (ContestPlayedDetailActivity.player1WarPoints.equals("")) {
                player1Points = "0";
            } else {
                player1Points = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.player1WarPoints));
            }

            if (ContestPlayedDetailActivity.player2WarPoints.equals("")) {
                player2Points = "0";
            } else {
                player2Points = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.player2WarPoints));
            }

            if (ContestPlayedDetailActivity.player3WarPoints.equals("")) {
                player3Points = "0";
            } else {
                player3Points = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.player3WarPoints));
            }

            // The alt* values are copied as given, with no formatting and no empty check. They are
            // displayed only after the normal points button is tapped.
            altPlayer1Points = ContestPlayedDetailActivity.player1Points;
            altPlayer2Points = ContestPlayedDetailActivity.player2Points;
            altPlayer3Points = ContestPlayedDetailActivity.player3Points;
            // Shield count and predicted score are also copied as given and shown verbatim by the
            // shared code below.
            shieldCount = ContestPlayedDetailActivity.availableShield;
            scorePrediction = ContestPlayedDetailActivity.predictedScore;

            // The same empty-or-number rule applies to the prediction, man-of-the-match, toss and
            // match-winner war points.
            if (!ContestPlayedDetailActivity.predictedWarPoints.equals("")) {
                scorePredictionPoints = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.predictedWarPoints));
            } else {
                scorePredictionPoints = "0";
            }

            altScorePredictionPoints = ContestPlayedDetailActivity.predictedPoints;
            altMotmPoints = ContestPlayedDetailActivity.manOfTheMatchPoints;

            if (!ContestPlayedDetailActivity.manOfTheMatchWarPoints.equals("")) {
                motmPoints = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.manOfTheMatchWarPoints));
            } else {
                motmPoints = "0";
            }

            if (!ContestPlayedDetailActivity.tossWarPoints.equals("")) {
                tossWinnerPoints = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.tossWarPoints));
            } else {
                tossWinnerPoints = "0";
            }

            altTossWinnerPoints = ContestPlayedDetailActivity.tossPoints;

            if (!ContestPlayedDetailActivity.matchWinnerWarPoints.equals("")) {
                matchWinnerPoints = "" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.matchWinnerWarPoints));
            } else {
                matchWinnerPoints = "0";
            }

            altMatchWinnerPoints = ContestPlayedDetailActivity.matchWinnerPoints;
            manOfTheMatchName = ContestPlayedDetailActivity.manOfTheMatch;

            // The button labels carry the totals. A war total of "42.0" reads "War Points (42)",
            // while the normal total is shown exactly as stored, for example "Points (42.0)".
            if (ContestPlayedDetailActivity.totalWarPoints.equals("")) {
                warPointsButton.setText("War Points (" + "0" + ")");
            } else {
                warPointsButton.setText("War Points (" + decimalFormat.format(Double.parseDouble(ContestPlayedDetailActivity.totalWarPoints)) + ")");
            }

            if (ContestPlayedDetailActivity.points.equals("")) {
                normalPointsButton.setText("Points (" + "0" + ")");
            } else {
                normalPointsButton.setText("Points (" + ContestPlayedDetailActivity.points + ")");
            }

            // Joins the actual toss, winner, score and man of the match with " | ". Empty parts
            // still keep their separators, so the segment count is always four.
            resultView.setText("Result: " + ContestPlayedDetailActivity.actualTossChoice + " | " + ContestPlayedDetailActivity.actualMatchWinner + " | " + ContestPlayedDetailActivity.actualScore + " | " + ContestPlayedDetailActivity.actualManOfTheMatch);

            // Only the exact strings "Bat" and "Bowl" select an icon and show the choice, since
            // equals is case-sensitive. Any other value, including an empty one, hides both the
            // toss name and its icon.
            if (ContestPlayedDetailActivity.tossChoice.equals("Bat")) {
                tossWinnerImage.setImageResource(R.drawable.live_bat);
                tossWinnerName.setText(ContestPlayedDetailActivity.tossChoice);
            } else if (ContestPlayedDetailActivity.tossChoice.equals("Bowl")) {
                tossWinnerImage.setImageResource(R.drawable.live_ball);
                tossWinnerName.setText(ContestPlayedDetailActivity.tossChoice);
            } else {
                tossWinnerName.setVisibility(View.GONE);
                tossWinnerImage.setVisibility(View.GONE);
            }

            // When a winner is present, only the name text is set; the image keeps whatever the
            // layout gives it.
            if (!ContestPlayedDetailActivity.matchWinner.equals("")) {
                matchWinnerName.setText(ContestPlayedDetailActivity.matchWinner);
            } else {
                matchWinnerName.setVisibility(View.GONE);
                matchWinnerImage.setVisibility(View.GONE);
            }

            // An empty logo path loads the bundled white_man drawable. Otherwise the path is
            // appended to AppConstants.siteBaseUrl, and Picasso loads that URL into the view
            // asynchronously.
            if (ContestPlayedDetailActivity.player1Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player1Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + ContestPlayedDetailActivity.player1Logo).into(player1Image);
            }

            if (ContestPlayedDetailActivity.player2Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player2Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + ContestPlayedDetailActivity.player2Logo).into(player2Image);
            }

            if (ContestPlayedDetailActivity.player3Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player3Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + ContestPlayedDetailActivity.player3Logo).into(player3Image);
            }
        } else if (isFromLeaderBoard) {
            // Leaderboard branch: reads MyTeamActivity's selected* static fields and hides the
            // same three views as the contest branch.
            completedDetailLayout.setVisibility(View.GONE);
            activityLayout.setVisibility(View.GONE);
            matchBoardView.setVisibility(View.GONE);

            matchNumber = MyTeamActivity.selectedMatchNo;
            player1Name = MyTeamActivity.selectedPlayer1;
            player2Name = MyTeamActivity.selectedPlayer2;
            player3Name = MyTeamActivity.selectedPlayer3;

            // Same rule as the contest branch: an empty war value shows "0", otherwise it is
            // parsed and formatted.
            if (MyTeamActivity.selectedPlayer1PointsForWar.equals("")) {
                player1Points = "0";
            } else {
                player1Points = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedPlayer1PointsForWar));
            }

            if (MyTeamActivity.selectedPlayer2PointsForWar.equals("")) {
                player2Points = "0";
            } else {
                player2Points = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedPlayer2PointsForWar));
            }

            if (MyTeamActivity.selectedPlayer3PointsForWar.equals("")) {
                player3Points = "0";
            } else {
                player3Points = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedPlayer3PointsForWar));
            }

            // Unlike the other two branches, this one also maps empty normal player points and an
            // empty shield count to "0" before display.
            if (MyTeamActivity.selectedPlayer1Points.equals("")) {
                altPlayer1Points = "0";
            } else {
                altPlayer1Points = MyTeamActivity.selectedPlayer1Points;
            }

            if (MyTeamActivity.selectedPlayer2Points.equals("")) {
                altPlayer2Points = "0";
            } else {
                altPlayer2Points = MyTeamActivity.selectedPlayer2Points;
            }

            if (MyTeamActivity.selectedPlayer3Points.equals("")) {
                altPlayer3Points = "0";
            } else {
                altPlayer3Points = MyTeamActivity.selectedPlayer3Points;
            }

            if (MyTeamActivity.selectedAvailableShield.equals("")) {
                shieldCount = "0";
            } else {
                shieldCount = MyTeamActivity.selectedAvailableShield;
            }

            scorePrediction = MyTeamActivity.selectedPredictedScore;

            if (!MyTeamActivity.selectedPredictedPointForWar.equals("")) {
                scorePredictionPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedPredictedPointForWar));
            } else {
                scorePredictionPoints = "0";
            }

            // The normal prediction, man-of-the-match, toss and winner points are still copied
            // without an empty check here.
            altScorePredictionPoints = MyTeamActivity.selectedPredictedPoint;
            altMotmPoints = MyTeamActivity.selectedManOfTheMatchPoints;

            if (!MyTeamActivity.selectedManOfTheMatchPointsForWar.equals("")) {
                motmPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedManOfTheMatchPointsForWar));
            } else {
                motmPoints = "0";
            }

            if (!MyTeamActivity.selectedTossPointsForWar.equals("")) {
                tossWinnerPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedTossPointsForWar));
            } else {
                tossWinnerPoints = "0";
            }

            altTossWinnerPoints = MyTeamActivity.selectedTossPoints;

            if (!MyTeamActivity.selectedMatchWinnerPointsForWar.equals("")) {
                matchWinnerPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedMatchWinnerPointsForWar));
            } else {
                matchWinnerPoints = "0";
            }

            altMatchWinnerPoints = MyTeamActivity.selectedMatchWinnerPoints;
            manOfTheMatchName = MyTeamActivity.selectedManOfTheMatch;

            if (MyTeamActivity.selectedTotalPointsForWar.equals("")) {
                warPointsButton.setText("War Points (" + "0" + ")");
            } else {
                warPointsButton.setText("War Points (" + decimalFormat.format(Double.parseDouble(MyTeamActivity.selectedTotalPointsForWar)) + ")");
            }

            if (MyTeamActivity.selectedPoints.equals("")) {
                normalPointsButton.setText("Points (" + "0" + ")");
            } else {
                normalPointsButton.setText("Points (" + MyTeamActivity.selectedPoints + ")");
            }

            // The result line takes its toss part from the actual toss-winning team's choice and
            // its winner part from the actual winning team.
            resultView.setText("Result: " + MyTeamActivity.selectedActualTossWinnerTeamSelect + " | " + MyTeamActivity.selectedActualTeamWin + " | " + MyTeamActivity.selectedActualScore + " | " + MyTeamActivity.selectedActualManOfTheMatch);

            if (MyTeamActivity.selectedTossChoice.equals("Bat")) {
                tossWinnerImage.setImageResource(R.drawable.live_bat);
                tossWinnerName.setText(MyTeamActivity.selectedTossChoice);
            } else if (MyTeamActivity.selectedTossChoice.equals("Bowl")) {
                tossWinnerImage.setImageResource(R.drawable.live_ball);
                tossWinnerName.setText(MyTeamActivity.selectedTossChoice);
            } else {
                tossWinnerName.setVisibility(View.GONE);
                tossWinnerImage.setVisibility(View.GONE);
            }

            if (!MyTeamActivity.selectedMatchWinner.equals("")) {
                matchWinnerName.setText(MyTeamActivity.selectedMatchWinner);
            } else {
                matchWinnerName.setVisibility(View.GONE);
                matchWinnerImage.setVisibility(View.GONE);
            }

            if (MyTeamActivity.selectedPlayer1Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player1Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamActivity.selectedPlayer1Logo).into(player1Image);
            }

            if (MyTeamActivity.selectedPlayer2Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player2Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamActivity.selectedPlayer2Logo).into(player2Image);
            }

            if (MyTeamActivity.selectedPlayer3Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player3Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamActivity.selectedPlayer3Logo).into(player3Image);
            }
        } else {
            // Default branch, used when neither flag is set: it reads MyTeamMatchesFragment's
            // selected* fields and leaves the detail, activity and match-board views visible.
            matchNumber = MyTeamMatchesFragment.selectedMatchNo;
            player1Name = MyTeamMatchesFragment.selectedPlayer1;
            player2Name = MyTeamMatchesFragment.selectedPlayer2;
            player3Name = MyTeamMatchesFragment.selectedPlayer3;

            if (MyTeamMatchesFragment.selectedPlayer1PointsForWar.equals("")) {
                player1Points = "0";
            } else {
                player1Points = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedPlayer1PointsForWar));
            }

            if (MyTeamMatchesFragment.selectedPlayer2PointsForWar.equals("")) {
                player2Points = "0";
            } else {
                player2Points = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedPlayer2PointsForWar));
            }

            if (MyTeamMatchesFragment.selectedPlayer3PointsForWar.equals("")) {
                player3Points = "0";
            } else {
                player3Points = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedPlayer3PointsForWar));
            }

            // As in the contest branch, the normal points and shield count are copied as given.
            altPlayer1Points = MyTeamMatchesFragment.selectedPlayer1Points;
            altPlayer2Points = MyTeamMatchesFragment.selectedPlayer2Points;
            altPlayer3Points = MyTeamMatchesFragment.selectedPlayer3Points;
            shieldCount = MyTeamMatchesFragment.selectedAvailableShield;
            scorePrediction = MyTeamMatchesFragment.selectedPredictedScore;

            // Same empty-to-"0" rule as the war values above, with the test written the other way
            // round.
            if (MyTeamMatchesFragment.selectedPredictedPointForWar.equals("")) {
                scorePredictionPoints = "0";
            } else {
                scorePredictionPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedPredictedPointForWar));
            }

            altScorePredictionPoints = MyTeamMatchesFragment.selectedPredictedPoint;
            altMotmPoints = MyTeamMatchesFragment.selectedManOfTheMatchPoints;

            if (MyTeamMatchesFragment.selectedManOfTheMatchPointsForWar.equals("")) {
                motmPoints = "0";
            } else {
                motmPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedManOfTheMatchPointsForWar));
            }

            if (MyTeamMatchesFragment.selectedTossPointsForWar.equals("")) {
                tossWinnerPoints = "0";
            } else {
                tossWinnerPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedTossPointsForWar));
            }

            altTossWinnerPoints = MyTeamMatchesFragment.selectedTossPoints;

            if (MyTeamMatchesFragment.selectedMatchWinnerPointsForWar.equals("")) {
                matchWinnerPoints = "0";
            } else {
                matchWinnerPoints = "" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedMatchWinnerPointsForWar));
            }

            altMatchWinnerPoints = MyTeamMatchesFragment.selectedMatchWinnerPoints;
            manOfTheMatchName = MyTeamMatchesFragment.selectedManOfTheMatch;

            // isEmpty() matches the equals("") tests used elsewhere; both are true only for a
            // zero-length string.
            if (MyTeamMatchesFragment.selectedTotalPointsForWar.isEmpty()) {
                warPointsButton.setText("War Points (" + "0" + ")");
            } else {
                warPointsButton.setText("War Points (" + decimalFormat.format(Double.parseDouble(MyTeamMatchesFragment.selectedTotalPointsForWar)) + ")");
            }

            if (MyTeamMatchesFragment.selectedPoints.equals("")) {
                normalPointsButton.setText("Points (" + "0" + ")");
            } else {
                normalPointsButton.setText("Points (" + MyTeamMatchesFragment.selectedPoints + ")");
            }

            resultView.setText("Result: " + MyTeamMatchesFragment.selectedActualTossWinner + " | " + MyTeamMatchesFragment.selectedActualWinningTeam + " | " + MyTeamMatchesFragment.selectedActualScore + " | " + MyTeamMatchesFragment.selectedActualMotm);

            // Only this branch touches the satellite layouts. "1" shows the active layout, "0"
            // shows the inactive one, and any other value leaves both as the layout inflated them.
            if (MyTeamMatchesFragment.selectedSatelliteType.equals("1")) {
                inactiveSatelliteLayout.setVisibility(View.GONE);
                activeSatelliteLayout.setVisibility(View.VISIBLE);
            } else if (MyTeamMatchesFragment.selectedSatelliteType.equals("0")) {
                inactiveSatelliteLayout.setVisibility(View.VISIBLE);
                activeSatelliteLayout.setVisibility(View.GONE);
            }

            if (MyTeamMatchesFragment.selectedTossChoice.equals("Bat")) {
                tossWinnerImage.setImageResource(R.drawable.live_bat);
                tossWinnerName.setText(MyTeamMatchesFragment.selectedTossChoice);
            } else if (MyTeamMatchesFragment.selectedTossChoice.equals("Bowl")) {
                tossWinnerImage.setImageResource(R.drawable.live_ball);
                tossWinnerName.setText(MyTeamMatchesFragment.selectedTossChoice);
            } else {
                tossWinnerName.setVisibility(View.GONE);
                tossWinnerImage.setVisibility(View.GONE);
            }

            if (!MyTeamMatchesFragment.selectedMatchWinner.equals("")) {
                matchWinnerName.setText(MyTeamMatchesFragment.selectedMatchWinner);
            } else {
                matchWinnerName.setVisibility(View.GONE);
                matchWinnerImage.setVisibility(View.GONE);
            }

            if (MyTeamMatchesFragment.selectedPlayer1Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player1Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamMatchesFragment.selectedPlayer1Logo).into(player1Image);
            }

            if (MyTeamMatchesFragment.selectedPlayer2Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player2Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamMatchesFragment.selectedPlayer2Logo).into(player2Image);
            }

            if (MyTeamMatchesFragment.selectedPlayer3Logo.equals("")) {
                Picasso.get().load(R.drawable.white_man).into(player3Image);
            } else {
                Picasso.get().load(AppConstants.siteBaseUrl + MyTeamMatchesFragment.selectedPlayer3Logo).into(player3Image);
            }
        }

        // Shared rendering for all three branches. It shows the war set, which is the same text
        // the war button's click handler writes.
        player1NameView.setText(player1Name);
        player2NameView.setText(player2Name);
        player3NameView.setText(player3Name);

        player1PointsView.setText("Points: " + player1Points);
        player2PointsView.setText("Points: " + player2Points);
        player3PointsView.setText("Points: " + player3Points);

        // shieldCount is set directly, so an empty source value in the contest or default branch
        // leaves this text empty.
        shieldView.setText(shieldCount);
        // Example: a prediction of "180" with war points "12" reads "Score Prediction: 180
        // (Points: 12)".
        scorePredictionView.setText("Score Prediction: " + scorePrediction + " (Points: " + scorePredictionPoints + ")");
        motmPointsView.setText("Points: " + motmPoints);
        tossWinnerPointsView.setText("Points: " + tossWinnerPoints);
        matchWinnerPointsView.setText("Points: " + matchWinnerPoints);
        manOfTheMatchView.setText(manOfTheMatchName);

        // Uses the static matchNumber just assigned by the branch that ran.
        toolbarTitle.setText("Match No: " + matchNumber);

        satellitesActiveLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Restores the war set. It moves the highlight onto this button and rewrites the seven
        // points texts from the unprefixed fields. That text repeats the initial fill above, so a
        // change to one should be made in both places.
        warPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // container is captured from onCreateView, and its context is read when the click
                // happens, not when the listener is made.
                normalPointsButton.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.background));
                warPointsButton.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.orange_gradient_background));
                normalPointsButton.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
                warPointsButton.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));

                player1PointsView.setText("Points: " + player1Points);
                player2PointsView.setText("Points: " + player2Points);
                player3PointsView.setText("Points: " + player3Points);

                motmPointsView.setText("Points: " + motmPoints);
                tossWinnerPointsView.setText("Points: " + tossWinnerPoints);
                matchWinnerPointsView.setText("Points: " + matchWinnerPoints);
                scorePredictionView.setText("Score Prediction: " + scorePrediction + " (Points: " + scorePredictionPoints + ")");
            }
        });

        // Shows the alt* set in the same seven views. The score prediction keeps its predicted
        // score and swaps only the points in brackets.
        normalPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalPointsButton.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.orange_gradient_background));
                warPointsButton.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.background));
                normalPointsButton.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                warPointsButton.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));

                // These alt values can be unformatted, for example "12.50", unlike the war values,
                // which decimalFormat has already trimmed.
                player1PointsView.setText("Points: " + altPlayer1Points);
                player2PointsView.setText("Points: " + altPlayer2Points);
                player3PointsView.setText("Points: " + altPlayer3Points);

                motmPointsView.setText("Points: " + altMotmPoints);
                tossWinnerPointsView.setText("Points: " + altTossWinnerPoints);
                matchWinnerPointsView.setText("Points: " + altMatchWinnerPoints);
                scorePredictionView.setText("Score Prediction: " + scorePrediction + " (Points: " + altScorePredictionPoints + ")");
            }
        });

        // Reachable only in the default branch, since the other two hide matchBoardView.
        matchBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags become true before the intent is built, so LeaderBoardActivity always
                // receives true for both extras from this screen.
                isMatchBoardOpened = true;
                isLeaderBoardOpened = true;

                Intent intent = new Intent(container.getContext(), LeaderBoardActivity.class);
                intent.putExtra(AppConstants.isFromSelectedMatchKey, isMatchBoardOpened);
                intent.putExtra(AppConstants.isFromCompletedKey, isLeaderBoardOpened);
                startActivity(intent);
            }
        });

        // Reachable only in the default branch, since the other two hide activityLayout. It reads
        // MyTeamMatchesFragment.selectedMatchId, the source that branch uses.
        activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent under the extra key "MatchNo"; it comes from selectedMatchId, not
                // from the matchNumber shown in the toolbar.
                Intent intent = new Intent(container.getContext(), WarZonePastHistoryUserActivity.class);
                intent.putExtra("MatchNo", MyTeamMatchesFragment.selectedMatchId);
                startActivity(intent);
            }
        });

        return view;
    }

    // Shows the activity layout again that was hidden in onCreateView
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the GONE call in onCreateView.
        if (getActivity() instanceof NewMyTeamActivity)
            NewMyTeamActivity.relativeLayout.setVisibility(View.VISIBLE);
    }

}

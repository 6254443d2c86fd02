/*
 * Shows one participant's saved contest entry as a read-only form: three player picks, man of the
 * match, toss choice, match winner and predicted total. onCreate reads intent extras and takes the
 * participant list from a static field of either ContestPlayedDetailActivity or
 * ParticipantDetailActivity. The form is then filled from element 0 of that list. The spinners are
 * filled with the matching pick from every element, disabled, and preselected to element 0's
 * picks. When opened from a played contest, showPoints also reveals per-pick points and tick/cross
 * result icons, and the war and normal points buttons call it again through onClick to switch
 * views.
 */
package com.torrofen;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.torrofen.Contest.ContestPlayedDetailActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.qqiw.myt20.R;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself so both points buttons share the single onClick below.
 */
public class ParticipantTeamDetailActivity extends Activity implements View.OnClickListener {

    RelativeLayout shieldLayout;
    /**
     * Holds the list from the source screen's static field without copying it; element 0 fills the
     * form and every element adds one spinner choice.
     */
    ArrayList<ContestDetails> participants;
    String logTag = "ParticipantTeamDetailActivity";
    String[] player1Names;
    Spinner player1Spinner;
    /**
     * Collects the player 1 names before they are turned into player1Names; created empty in
     * bindViews.
     */
    ArrayList<String> playerList;
    String[] player2Names;
    String[] player3Names;
    String[] manOfMatchNames;
    Spinner player2Spinner;
    Spinner player3Spinner;
    Spinner manOfMatchSpinner;
    int selectedIndex;
    AppCompatRadioButton matchWinnerARadio;
    AppCompatRadioButton matchWinnerBRadio;
    AppCompatRadioButton tossWinnerARadio;
    AppCompatRadioButton tossWinnerBRadio;
    Button submitButton;
    EditText predictPointsEdit;
    TextView selectedMatchText;

    TextView player1Points;
    TextView player2Points;
    TextView player3Points;
    TextView manOfMatchPoints;
    TextView predictPointsText;
    TextView matchWinnerPoints;
    TextView tossWinnerPoints;
    TextView manOfMatchText;
    TextView actualPredictedPoints;

    ImageView tossWinnerIcon;
    ImageView matchWinnerIcon;
    ImageView pointsInfoIcon;
    Button warPointsButton;
    Button normalPointsButton;
    LinearLayout playedPointsLayout;
    /**
     * True when opened from a played contest; it picks the source list and is the only case in
     * which the points panel is shown.
     */
    boolean fromPlayed;
    /**
     * Chooses the first points view from the extras: true shows normal points (showPoints(1)),
     * false shows war points (showPoints(0)).
     */
    boolean isNormalPoints;
    boolean isPrivate;

    // viewOption 0 shows war points, 1 shows normal points
    private void showPoints(int viewOption) {

        // Each call redoes the whole points display from element 0, so the two buttons can switch
        // views any number of times.
        this.playedPointsLayout.setVisibility(View.VISIBLE);

        // An empty total leaves the button with its layout text; equals is called on the getter's
        // result, so it must not be null.
        if (!this.participants.get(0).getTotalWarPoints().equals("")) {
            this.warPointsButton.setText("War Points (" + CommonHelper.formatPlainNumber(this.participants.get(0).getTotalWarPoints()) + ")");
        }
        if (!this.participants.get(0).getTotalPoints().equals("")) {
            this.normalPointsButton.setText("Points (" + this.participants.get(0).getTotalPoints() + ")");
        }
        // Shows the toss icon only once an actual toss result exists: a tick when the stored
        // choice string equals it exactly, otherwise a cross.
        if (!this.participants.get(0).getActualTossChoice().equals("")) {
            this.tossWinnerIcon.setVisibility(View.VISIBLE);
            if (this.participants.get(0).getTossChoice().equals(this.participants.get(0).getActualTossChoice())) {
                this.tossWinnerIcon.setBackgroundResource(R.drawable.tick);
            } else {
                this.tossWinnerIcon.setBackgroundResource(R.drawable.cross);
            }
        }
        // Same rule for the match winner: the predicted team name must equal the actual winner
        // string exactly to get a tick.
        if (!this.participants.get(0).getActualMatchWinner().equals("")) {
            this.matchWinnerIcon.setVisibility(View.VISIBLE);
            if (this.participants.get(0).getMatchWinner().equals(this.participants.get(0).getActualMatchWinner())) {
                this.matchWinnerIcon.setBackgroundResource(R.drawable.tick);
            } else {
                this.matchWinnerIcon.setBackgroundResource(R.drawable.cross);
            }
        }
        // The actual man of the match appears beside the pick only once the result is known.
        if (!this.participants.get(0).getActualManOfMatch().equals("")) {
            this.manOfMatchText.setVisibility(View.VISIBLE);
            this.manOfMatchText.setText("(Man Of The Match: " + this.participants.get(0).getActualManOfMatch() + ")");
        }
        // Point labels start hidden in the layout and stay hidden on the not-played path, which
        // never calls this method.
        this.player1Points.setVisibility(View.VISIBLE);
        this.player2Points.setVisibility(View.VISIBLE);
        this.player3Points.setVisibility(View.VISIBLE);
        this.manOfMatchPoints.setVisibility(View.VISIBLE);
        this.predictPointsText.setVisibility(View.VISIBLE);
        this.matchWinnerPoints.setVisibility(View.VISIBLE);
        this.tossWinnerPoints.setVisibility(View.VISIBLE);
        this.player1Spinner.setEnabled(false);
        this.player2Spinner.setEnabled(false);
        this.player3Spinner.setEnabled(false);
        this.manOfMatchSpinner.setEnabled(false);
        // Only a non-empty predicted total is written here; onCreate later writes the same label
        // even when the value is empty.
        if (!this.participants.get(0).getPredictedTotal().equals("")) {
            this.predictPointsEdit.setText("Predicted Total: " + this.participants.get(0).getPredictedTotal());
        }
        // Turning off focus in touch mode keeps the keyboard away, so the predicted total cannot
        // be edited.
        this.predictPointsEdit.setFocusableInTouchMode(false);
        this.tossWinnerARadio.setText(AppConstants.batKey);
        this.tossWinnerBRadio.setText(AppConstants.bowlKey);
        this.matchWinnerARadio.setText(this.participants.get(0).getTeamA());
        this.matchWinnerBRadio.setText(this.participants.get(0).getTeamB());
        this.actualPredictedPoints.setVisibility(View.VISIBLE);

        if (!this.participants.get(0).getActualFirstInningTotal().equals("")) {
            this.actualPredictedPoints.setText("(1st Inning Total: " + this.participants.get(0).getActualFirstInningTotal() + ")");
        }
        // Checks the toss radio whose label key matches the stored choice; a choice that matches
        // neither key leaves both unchecked.
        if (this.participants.get(0).getTossChoice().equals(AppConstants.batKey)) {
            this.tossWinnerARadio.setChecked(true);
        } else if (this.participants.get(0).getTossChoice().equals(AppConstants.bowlKey)) {
            this.tossWinnerBRadio.setChecked(true);

        }

        Log.e("arrayplayed", "" + this.participants.get(0).getMatchWinner());
        // Compares team names as strings; when the stored winner matches neither team, neither
        // radio is checked.
        if (this.participants.get(0).getTeamA().equals(this.participants.get(0).getMatchWinner())) {
            this.matchWinnerARadio.setChecked(true);
        } else if (this.participants.get(0).getTeamB().equals(this.participants.get(0).getMatchWinner())) {
            this.matchWinnerBRadio.setChecked(true);
        }

        // Option 0 gives the war button the war style and shows values passed through
        // formatPlainNumber; option 1 swaps the two styles and shows the raw strings. Any other
        // value leaves only the shared setup above.
        switch (viewOption) {
            case 0:
                this.normalPointsButton.setBackground(getResources().getDrawable(R.drawable.bordernormalstyle));
                this.warPointsButton.setBackground(getResources().getDrawable(R.drawable.borderwarstyle));
                this.normalPointsButton.setTextColor(getResources().getColor(R.color.colorPoints));
                this.warPointsButton.setTextColor(getResources().getColor(R.color.colorHomeInnerLayoutTextColor));
                this.player1Points.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getPlayer1WarPoints()));
                this.player2Points.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getPlayer2WarPoints()));
                this.player3Points.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getPlayer3WarPoints()));
                this.manOfMatchPoints.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getManOfMatchWarPoints()));
                this.tossWinnerPoints.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getTossWarPoints()));
                this.matchWinnerPoints.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getMatchWinnerWarPoints()));
                this.predictPointsText.setText(CommonHelper.formatPlainNumber(this.participants.get(0).getPredictedTotalWarPoints()));


                break;
            case 1:
                this.normalPointsButton.setBackground(getResources().getDrawable(R.drawable.borderwarstyle));
                this.warPointsButton.setBackground(getResources().getDrawable(R.drawable.bordernormalstyle));
                this.normalPointsButton.setTextColor(getResources().getColor(R.color.colorHomeInnerLayoutTextColor));
                this.warPointsButton.setTextColor(getResources().getColor(R.color.colorPoints));
                // Normal points are shown exactly as stored, with no number formatting, unlike the
                // war case.
                this.player1Points.setText(this.participants.get(0).getPlayer1Points());
                this.player2Points.setText(this.participants.get(0).getPlayer2Points());
                this.player3Points.setText(this.participants.get(0).getPlayer3Points());
                this.manOfMatchPoints.setText(this.participants.get(0).getManOfMatchPoints());
                this.tossWinnerPoints.setText(this.participants.get(0).getTossPoints());
                this.matchWinnerPoints.setText(this.participants.get(0).getMatchWinnerPoints());
                this.predictPointsText.setText(this.participants.get(0).getPredictedTotalPoints());

                break;
        }
    }

    /**
     * Looks up every view in activity_selected_match, so it must run after setContentView and
     * before any field is used. It also hides the submit button and the info icon, because the
     * screen only displays an entry.
     */
    private void bindViews() {

        player1Spinner = findViewById(R.id.spinnerplayer1);
        player2Spinner = findViewById(R.id.spinnerplayer2);
        player3Spinner = findViewById(R.id.spinnerplayer3);
        manOfMatchSpinner = findViewById(R.id.spinnermanofthematch);
        tossWinnerARadio = findViewById(R.id.rbtosswinnera);
        tossWinnerBRadio = findViewById(R.id.rbtosswinnerb);
        matchWinnerARadio = findViewById(R.id.rbmatchwinnera);
        matchWinnerBRadio = findViewById(R.id.rbmatchwinnerb);
        predictPointsEdit = findViewById(R.id.ed_PredictPoints);
        shieldLayout = findViewById(R.id.rl_Sheild);
        submitButton = findViewById(R.id.btnsubmit);
        selectedMatchText = findViewById(R.id.txtselectedmatch);
        player1Points = findViewById(R.id.txt_Spinn1PlayerPoints);
        player2Points = findViewById(R.id.txt_Spinn2PlayerPoints);
        player3Points = findViewById(R.id.txt_Spinn3PlayerPoints);
        manOfMatchPoints = findViewById(R.id.txt_Spinn4ManOfMatchPoints);
        predictPointsText = findViewById(R.id.txt_PredictPoints);
        matchWinnerPoints = findViewById(R.id.txt_MatchWinnerPoints);
        tossWinnerPoints = findViewById(R.id.txt_TosswinnerPoints);
        manOfMatchText = findViewById(R.id.txt_SelectTeamActualManOfMatch);
        actualPredictedPoints = findViewById(R.id.txt_SelectTeamActualPredictedPoints);
        tossWinnerIcon = findViewById(R.id.img_Tosswinner);
        matchWinnerIcon = findViewById(R.id.img_MatchWinner);
        pointsInfoIcon = findViewById(R.id.img_PointsInformation);
        playedPointsLayout = findViewById(R.id.ll_PlayedPoints);
        warPointsButton = findViewById(R.id.btn_WarPoints);
        normalPointsButton = findViewById(R.id.btn_NormalPoints);

        // Created here so that onCreate can append the player 1 names to it.
        playerList = new ArrayList<>();

        this.submitButton.setVisibility(View.GONE);
        this.pointsInfoIcon.setVisibility(View.GONE);
        this.selectedMatchText.setPadding(0, 0, 0, 0);

        // Both buttons route to onClick, which maps them to showPoints(0) and showPoints(1).
        this.warPointsButton.setOnClickListener(this);
        this.normalPointsButton.setOnClickListener(this);

    }

    /**
     * War points button calls showPoints(0), normal points button calls showPoints(1); other view
     * ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_WarPoints:

                showPoints(0);

                break;
            case R.id.btn_NormalPoints:

                showPoints(1);

                break;


        }


    }

    /**
     * Builds the screen in a fixed order: bind views, pick the source list, show points if played,
     * fill the fixed fields, fill and preselect the spinners, attach listeners, then check the
     * radios.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_match);

        bindViews();

        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing key gives 0 or false.
        this.selectedIndex = getIntent().getExtras().getInt(AppConstants.positionKey);
        this.fromPlayed = getIntent().getExtras().getBoolean(AppConstants.isFromPlayedKey);

        if (this.fromPlayed) {

            // The played-contest screen must have filled its static contestDetails and
            // participantTeamName before starting this activity.
            this.participants = ContestPlayedDetailActivity.contestDetails;
            this.selectedMatchText.setText(ContestPlayedDetailActivity.participantTeamName);
            this.isNormalPoints = getIntent().getExtras().getBoolean("isNormalPoints");
            this.isPrivate = getIntent().getExtras().getBoolean("isPrivate");
            Log.e(this.logTag, "isNormalPoints:--" + this.isNormalPoints);

            // Both isPrivate branches use the same mapping, so only isNormalPoints affects which
            // view appears first.
            if (this.isPrivate) {
                if (this.isNormalPoints) {
                    this.showPoints(1);
                } else {
                    this.showPoints(0);
                }
            } else {
                Log.e(this.logTag, "else:--" + this.isNormalPoints);
                if (this.isNormalPoints) {

                    this.showPoints(1);
                } else {
                    this.showPoints(0);
                }
            }

        } else {

            // On this path the list comes from ParticipantDetailActivity's static field and the
            // title shows that screen's match number.
            this.participants = ParticipantDetailActivity.participantTeamList;
            this.selectedMatchText.setText("Match - " + ParticipantDetailActivity.matchNo);

        }

        // Disabled on both paths, so the picks can be seen but not changed.
        this.player1Spinner.setEnabled(false);
        this.player2Spinner.setEnabled(false);
        this.player3Spinner.setEnabled(false);
        this.manOfMatchSpinner.setEnabled(false);
        Log.e(this.logTag, ":==" + this.selectedIndex);
        Log.e(this.logTag, ":==" + this.participants.get(0).getTeamA());
        this.matchWinnerARadio.setText(this.participants.get(0).getTeamA());
        this.matchWinnerBRadio.setText(this.participants.get(0).getTeamB());
        this.tossWinnerARadio.setText(AppConstants.batKey);
        this.tossWinnerBRadio.setText(AppConstants.bowlKey);

        this.predictPointsEdit.setFocusableInTouchMode(false);

        // Written unconditionally, so an empty predicted total shows as the bare label; this also
        // replaces any text showPoints set.
        this.predictPointsEdit.setText("Predicted Total: " + this.participants.get(0).getPredictedTotal());

        // Hides the shield layout, which this view-only screen does not use.
        this.shieldLayout.setVisibility(View.GONE);

        ArrayList<String> temp = new ArrayList<>();
        // Each array holds one name per participant, in list order, so all four spinners list the
        // same number of entries.
        this.player2Names = new String[this.participants.size()];
        this.player3Names = new String[this.participants.size()];
        this.manOfMatchNames = new String[this.participants.size()];

        for (int i = 0; i < this.participants.size(); i++) {
            temp.add(this.participants.get(i).getPlayer1());

        }

        this.playerList.addAll(temp);

        // Converted to a String array because the ArrayAdapter below is built from an array.
        this.player1Names = this.playerList.toArray(new String[this.playerList.size()]);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.player1Names);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        this.player1Spinner.setPrompt("Player 1");
        // The PromptSpinnerAdapter wrapper uses its own row layout for each spinner; the selection
        // loops below assume it puts a prompt row at position 0.
        this.player1Spinner.setAdapter(new PromptSpinnerAdapter(dataAdapter, R.layout.spinnerrow, this));

        // Fills the player 2, player 3 and man of the match choices the same way as player 1, one
        // per participant.
        for (int i = 0; i < this.participants.size(); i++) {
            this.player2Names[i] = this.participants.get(i).getPlayer2();
            Log.e("arrayplayed11:--", "" + this.player2Names[i]);
        }

        for (int i = 0; i < this.participants.size(); i++) {
            this.player3Names[i] = this.participants.get(i).getPlayer3();
            Log.e("arrayplayed111:--", "" + this.player3Names[i]);
        }

        for (int i = 0; i < this.participants.size(); i++) {
            this.manOfMatchNames[i] = this.participants.get(i).getManOfMatch();
            Log.e("arrayplayed1111:--", "" + this.manOfMatchNames[i]);
        }

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.player2Names);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.player3Names);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.manOfMatchNames);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        this.player2Spinner.setPrompt("Player 2");
        this.player3Spinner.setPrompt("Player 3");
        this.manOfMatchSpinner.setPrompt("Man of the Match");

        this.player2Spinner.setAdapter(new PromptSpinnerAdapter(dataAdapter1, R.layout.spinner2, this));
        this.player3Spinner.setAdapter(new PromptSpinnerAdapter(dataAdapter2, R.layout.spinner3, this));
        this.manOfMatchSpinner.setAdapter(new PromptSpinnerAdapter(dataAdapter3, R.layout.spinnerrowformanofmatch, this));

        // Spinner positions are offset by one for the prompt row
        for (int i = 0; i < this.player1Names.length; i++) {
            Log.e("spinnerarray1:-", "" + this.player1Names[i]);
            // Checks the real items at positions 1 to n against element 0's pick and selects each
            // match; with duplicate names the last one wins, e.g. names [A, B, A] with pick A ends
            // on position 3.
            if (this.player1Spinner.getItemAtPosition(i + 1).equals(this.participants.get(0).getPlayer1())) {
                Log.e("spinnerarray11:-", "" + this.participants.get(0).getPlayer1());
                this.player1Spinner.setSelection(i + 1);
            }
        }

        for (int i = 0; i < this.player2Names.length; i++) {
            Log.e("spinnerarray22", "" + this.participants.get(0).getPlayer1());
            Log.e("spinnerarray22", "" + this.player1Names.toString());
            // Same search for player 2; the loop runs over player2Names.length, which equals the
            // list size.
            if (this.player2Spinner.getItemAtPosition(i + 1).equals(this.participants.get(0).getPlayer2())) {
                this.player2Spinner.setSelection(i + 1);
            }
        }

        for (int i = 0; i < this.player3Names.length; i++) {
            Log.e("spinnerarray33", "" + this.participants.get(0).getPlayer3());
            Log.e("spinnerarray33", "" + this.player3Names.toString());
            if (this.player3Spinner.getItemAtPosition(i + 1).equals(this.participants.get(0).getPlayer3())) {
                this.player3Spinner.setSelection(i + 1);
            }
        }

        for (int i = 0; i < this.manOfMatchNames.length; i++) {
            Log.e("spinnerarray44", "" + this.participants.get(0).getManOfMatch());
            Log.e("spinnerarray44", "" + this.manOfMatchNames.toString());
            if (this.manOfMatchSpinner.getItemAtPosition(i + 1).equals(this.participants.get(0).getManOfMatch())) {
                this.manOfMatchSpinner.setSelection(i + 1);
            }
        }
        // Each listener recolours the spinner's displayed row black once a real item (position
        // above 0) is selected. The prompt at position 0 keeps its layout colour. The cast assumes
        // that row's root view is a TextView.
        this.player1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (ParticipantTeamDetailActivity.this.player1Spinner.getSelectedItemPosition() > 0) {
                    TextView categoryname = (TextView) parent.getChildAt(0);
                    categoryname.setTextColor(ParticipantTeamDetailActivity.this.getResources().getColor(R.color.black));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        this.player2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (ParticipantTeamDetailActivity.this.player2Spinner.getSelectedItemPosition() > 0) {
                    TextView categoryname = (TextView) parent.getChildAt(0);
                    categoryname.setTextColor(ParticipantTeamDetailActivity.this.getResources().getColor(R.color.black));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.player3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (ParticipantTeamDetailActivity.this.player3Spinner.getSelectedItemPosition() > 0) {

                    TextView categoryname = (TextView) parent.getChildAt(0);
                    categoryname.setTextColor(ParticipantTeamDetailActivity.this.getResources().getColor(R.color.black));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.manOfMatchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (ParticipantTeamDetailActivity.this.manOfMatchSpinner.getSelectedItemPosition() > 0) {
                    TextView categoryname = (TextView) parent.getChildAt(0);
                    categoryname.setTextColor(ParticipantTeamDetailActivity.this.getResources().getColor(R.color.black));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Repeats the radio checks from showPoints so the not-played path also shows the toss and
        // match picks.
        if (this.participants.get(0).getTossChoice().equals(AppConstants.batKey)) {
            this.tossWinnerARadio.setChecked(true);
        } else if (this.participants.get(0).getTossChoice().equals(AppConstants.bowlKey)) {
            this.tossWinnerBRadio.setChecked(true);
        }
        Log.e("arrayplayed", "" + this.participants.get(0).getMatchWinner());
        if (this.participants.get(0).getTeamA().equals(this.participants.get(0).getMatchWinner())) {
            this.matchWinnerARadio.setChecked(true);
        } else if (this.participants.get(0).getTeamB().equals(this.participants.get(0).getMatchWinner())) {
            this.matchWinnerBRadio.setChecked(true);

        }


    }

}

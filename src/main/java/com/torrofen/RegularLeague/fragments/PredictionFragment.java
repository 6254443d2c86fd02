/*
 * Runs the prediction step of team entry, where the user says what the toss winner will choose,
 * which team will win, who will be Man of the Match and what the first-innings total will be. Team
 * names, ids, logos, the player list and any earlier saved answers come from static fields on
 * MyTeamFragment, and the answers go into this class's public static fields. onCreateView wires
 * every view and listener at once. The Next button checks the four answers in a fixed order and
 * opens ProtectFragment only when all of them are set.
 */
package com.torrofen.RegularLeague.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PredictionFragment extends Fragment
{

    /**
     * Toss answer as a code: "1" after Bat is chosen, "2" after Bowl, and "" while nothing is
     * chosen. It is static, so it outlives this fragment instance and can be read without a
     * reference to it.
     */
    public static String tossOption;

    /**
     * Holds the chosen team's id (teamAId or teamBId), not its display name; "" means no team has
     * been picked.
     */
    public static String matchWinner;
    /**
     * Player id of the chosen Man of the Match, or "" while the spinner shows its header row.
     */
    public static String manOfTheMatch;

    /**
     * Array form of motmNames that backs the spinner adapter; index 0 is always the header row.
     */
    String motmOptions[];
    RadioButton  predictionRadio ;

    /**
     * Raw text of the score field, copied when Next is tapped; only emptiness is checked, so it is
     * never parsed as a number here.
     */
    public static String firstInningScore;
    ImageView backButton;
    ImageView infoButton;
    TextView batText, bowlText, team1NameText, team2NameText, teamANameText, teamBNameText;
    RadioButton  pickPlayerRadio   ;
    RadioButton  protectRadio;
    CommonHelper uiHelper;
    LinearLayout tossBatLayout, tossBowlLayout, winnerTeamALayout, winnerTeamBLayout;
    Button nextButton;
    EditText  predictionScoreInput;
    View   pickPlayerLine ;
    View  predictionLine  ;
    ImageView team1Image, team2Image;
    TextView toolbarTitle;
    LinearLayout toolbar;

    Spinner motmSpinner;
    Context context;

    private LinearLayout adContainer;
    /**
     * Spinner labels built as "name - team" from MyTeamFragment.matchPlayers, in the same order,
     * so a spinner position maps back to a player.
     */
    ArrayList<String> motmNames;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_prediction, container, false);
        pickPlayerRadio =(RadioButton) root.findViewById(R.id.rb_PickPlayer);
        predictionRadio=(RadioButton) root.findViewById(R.id.rb_Prediction);
        toolbar = (LinearLayout)root.findViewById(R.id.toolbar);
        protectRadio=(RadioButton) root.findViewById(R.id.rb_Protect);
        adContainer = root.findViewById(R.id.colony);
        predictionScoreInput=(EditText)root.findViewById(R.id.ed_PredictionTotalScore);
        motmNames = new ArrayList<>();
        nextButton=(Button)root. findViewById(R.id.btn_next_Predication);
        pickPlayerLine=root.findViewById(R.id.line_PickPlayer);
        predictionLine=root.findViewById(R.id.line_Prediction);
        motmSpinner = root.findViewById(R.id.motm_spinner);

        tossBatLayout = (LinearLayout)root. findViewById(R.id.btn_toss_bat);
        tossBowlLayout = (LinearLayout) root.findViewById(R.id.btn_toss_bowl);
        winnerTeamALayout = (LinearLayout)root. findViewById(R.id.btn_winner_teamA);
        winnerTeamBLayout = (LinearLayout) root.findViewById(R.id.btn_winner_teamB);

        batText = (TextView)root. findViewById(R.id.tv_bat);
        bowlText = (TextView)root. findViewById(R.id.tv_bowl);
        team1NameText = (TextView)root. findViewById(R.id.tv_name_team1);
        team2NameText = (TextView)root. findViewById(R.id.tv_name_team2);
        teamANameText = (TextView)root. findViewById(R.id.tv_teamA);
        teamBNameText = (TextView)root. findViewById(R.id.tv_teamB);

        team1Image = (ImageView)root. findViewById(R.id.img_team1);
        team2Image = (ImageView)root. findViewById(R.id.img_team2);

        toolbarTitle = (TextView) root.findViewById(R.id.new_toolbar_title);
        backButton = (ImageView) root.findViewById(R.id.img_back);
        infoButton = (ImageView) root.findViewById(R.id.new_toolbar_img);

        uiHelper = new CommonHelper();
        // The container's context is kept for colours, adapters and popups, including inside the
        // click listeners created below.
        context = container.getContext();

        // Both step radios start checked to mark the steps already reached, and the Protect step
        // is disabled until this step is passed.
        pickPlayerRadio.setChecked(true);
        predictionRadio.setChecked(true);
        protectRadio.setEnabled(false);

        team1NameText.setText(MyTeamFragment.teamAName);
        team2NameText.setText(MyTeamFragment.teamBName);

        teamANameText.setText(MyTeamFragment.teamAName);
        teamBNameText.setText(MyTeamFragment.teamBName);

        // Picasso loads the two team logos asynchronously, so the images may appear after the view
        // is returned.
        Picasso.get().load(MyTeamFragment.teamALogo).into(team1Image);
        Picasso.get().load(MyTeamFragment.teamBLogo).into(team2Image);

        pickPlayerLine.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.dark_green));
        predictionRadio.setHighlightColor(ContextCompat.getColor(container.getContext(), R.color.dark_green));



        // When the status bar is taller than 24dp on releases before Android P, the toolbar is
        // pushed down through its top margin so it does not sit under the status bar.
        if(uiHelper.getStatusBarHeight(context) > uiHelper.dpToPixels(24.0F) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            uiHelper.setViewMargins(toolbar,0,60,0,0);
        }
        toolbarTitle.setText("Prediction");
        backButton.setVisibility(View.INVISIBLE);

        infoButton.setVisibility(View.VISIBLE);
        infoButton.setImageResource(R.drawable.pointinfo);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Under the rule in this text, a predicted total of 160 against an actual 172
                // differs by 12 and earns 40 - 12 = 28 points, while a miss of 40 or more earns 0.
                uiHelper.showMessagePopup("Prediction Points", "Your team will get points based on players' performance and some important prediction." +
                        "\n\nWhat toss winner will opt?" +
                        "\nCorrect prediction will give you +5 points" +
                        "\n\nWho will win the match?" +
                        "\nCorrect prediction will give you +10 points." +
                        "\n\nWho will be declared as Man Of The Match?" +
                        "\nCorrect prediction will give you +50 points." +
                        "\n\nWhat will be the 1st inning total?" +
                        "\nYou will get (40 - Difference of your predicted total with actual total) points or 0 which ever is higher." +
                        "\n\nWar Point = Your team points after considering attack(s) effect made on your team", context);


            }
        });


        // AdColony banner
        AdColony.configure(getActivity(), "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");

        // When a banner fills, it is added straight into adContainer; no callback here handles an
        // unfilled request.
        AdColony.requestAdView("YOUR_ADCOLONY_ZONE_ID",new AdColonyAdViewListener(){
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                adContainer.addView(ad);
            }
        }, AdColonyAdSize.BANNER);


        // The keep-screen-on flag is set on the host activity's window, and nothing in this class
        // clears it, so it stays after this fragment is gone.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // screen awake

        tossOption="";
        // Toss and winner answers reset on every view creation, so a selection survives only if
        // the restore block below applies it again.
        matchWinner="";

        // With an empty player list, the next steps leave the list empty: the header is added at 0
        // and then removed as the last element.
        for (int i = 0; i < MyTeamFragment.matchPlayers.size(); i++)
        {
            String s =  MyTeamFragment.matchPlayers.get(i).getPlayerName() + " - " + MyTeamFragment.matchPlayers.get(i).getTeamName();
            motmNames.add(s);
        }

        motmNames.add(0,"Man of the Match");
        // Dropping the last element leaves the list exactly as long as matchPlayers; with three
        // players it holds the header and the first two labels.
        motmNames.remove(motmNames.size()-1);
        motmOptions = motmNames.toArray(new String[motmNames.size()]);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(container.getContext(), R.layout.spinner_textview_layout, motmOptions);
        adapter.setDropDownViewResource(R.layout.spinner_item_textview_layout);
        motmSpinner.setAdapter(adapter);

        motmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the header, so position i refers to matchPlayers.get(i-1); for
                // example, position 2 selects the second player.
                if(i != 0)
                {
                    manOfTheMatch = MyTeamFragment.matchPlayers.get(i-1).getPlayerId();
                    Log.e("TAG", "Man of the match: " + manOfTheMatch);
                }

                else
                {
                    manOfTheMatch = "";
                    Log.e("TAG", "Man of the match: " + manOfTheMatch);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restore previously entered prediction values
        if (!MyTeamFragment.savedPlayer1.isEmpty())
        {
            // Earlier answers are restored only when MyTeamFragment.savedPlayer1 is non-empty. The
            // score text goes back as it was saved, while the other answers are turned back into
            // the codes and ids used by the fields above.
            predictionScoreInput.setText(MyTeamFragment.savedPredictedScore);

            Log.e("TAG", "tossWinner: " + MyTeamFragment.savedTossChoice);
            Log.e("TAG", "matchWinner: " + MyTeamFragment.savedMatchWinner);
            Log.e("TAG", "motm: " + MyTeamFragment.savedManOfTheMatch);

            // set toss
            if (MyTeamFragment.savedTossChoice.equals("Bat"))
            {
                // Saved toss text "Bat" maps to code "1" and "Bowl" to "2". Any other saved value
                // leaves tossOption empty, so Next will ask for a toss choice again.
                tossOption = "1";
                tossBatLayout.setBackgroundResource(R.drawable.dark_blue_background);
                batText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                tossBowlLayout.setBackgroundResource(R.drawable.background);
                bowlText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
            else if (MyTeamFragment.savedTossChoice.equals("Bowl"))
            {
                tossOption = "2";
                tossBowlLayout.setBackgroundResource(R.drawable.dark_blue_background);
                bowlText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                tossBatLayout.setBackgroundResource(R.drawable.background);
                batText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }

            // set match winner
            if (MyTeamFragment.savedMatchWinner.equals(MyTeamFragment.teamAName))
            {
                // The saved winner is stored as a team name but turned back into that team's id,
                // because matchWinner always holds an id.
                matchWinner = MyTeamFragment.teamAId;
                winnerTeamALayout.setBackgroundResource(R.drawable.dark_blue_background);
                teamANameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                winnerTeamBLayout.setBackgroundResource(R.drawable.background);
                teamBNameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
            else if (MyTeamFragment.savedMatchWinner.equals(MyTeamFragment.teamBName))
            {
                matchWinner = MyTeamFragment.teamBId;
                winnerTeamBLayout.setBackgroundResource(R.drawable.dark_blue_background);
                teamBNameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                winnerTeamALayout.setBackgroundResource(R.drawable.background);
                teamANameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }

            // set motm
            for (int i = 0; i < MyTeamFragment.matchPlayers.size(); i++)
            {
                // The saved choice is matched by player name rather than id, and i+1 skips the
                // header row. Selecting the spinner runs its listener, which sets manOfTheMatch to
                // the player id.
                if (MyTeamFragment.savedManOfTheMatch.equals(MyTeamFragment.matchPlayers.get(i).getPlayerName()))
                {
                    motmSpinner.setSelection(i+1);
                }
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                  // The answers are checked in a fixed order (score, Man of the Match, toss,
                  // winner), and only the first missing one is reported in a popup.
                  firstInningScore =predictionScoreInput.getText().toString();

                if (!firstInningScore .isEmpty())
                {

                    // An unchosen Man of the Match is detected by comparing the selected label
                    // with the header text, so that text must match the label inserted at index 0.
                    if (!motmSpinner.getSelectedItem().equals("Man of the Match"))
                    {
                        if (!tossOption.equals(""))
                        {
                            if (!matchWinner.equals(""))
                            {
                                // The keyboard is hidden before the swap so it is not left
                                // covering the next screen.
                                hideKeyboard(getActivity());

                                ProtectFragment protectFragment = new ProtectFragment();
                                FragmentTransaction transaction =   getFragmentManager().beginTransaction(); // replace a fragment
                                // ProtectFragment replaces whatever sits in
                                // predication_framelayout. Putting the transaction on the back
                                // stack lets Back return to this screen, which rebuilds its view
                                // and runs the restore block again.
                                transaction.replace(R.id.predication_framelayout, protectFragment);
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            }
                            else
                            {
                                uiHelper.showMessagePopup(context.getString(R.string.app_name), "Please predict winner team.", context);
                            }
                        }
                        else
                        {
                            uiHelper.showMessagePopup(context.getString(R.string.app_name), "Please predict your toss option.", context);
                        }
                    }
                    else
                    {
                        uiHelper.showMessagePopup(context.getString(R.string.app_name), "Please select Man of the Match", context);
                    }
                }
                else
                {
                    uiHelper.showMessagePopup(context.getString(R.string.app_name), "Please enter 1st Inning Prediction Score", context);
                }
            }
        });



        tossBatLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Choosing Bat highlights its box in dark blue with white text and resets Bowl to
                // the plain style, so only one toss option ever looks selected; the Bowl listener
                // mirrors this.
                tossOption = "1";
                tossBatLayout.setBackgroundResource(R.drawable.dark_blue_background);
                batText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                tossBowlLayout.setBackgroundResource(R.drawable.background);
                bowlText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
        });

        tossBowlLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tossOption = "2";
                tossBowlLayout.setBackgroundResource(R.drawable.dark_blue_background);
                bowlText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                tossBatLayout.setBackgroundResource(R.drawable.background);
                batText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
        });


        winnerTeamALayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Picking team A stores teamAId and restyles both team boxes so only A looks
                // selected; the team B listener below mirrors this with teamBId.
                matchWinner = MyTeamFragment.teamAId;

                Log.e("TAG", "onClick: " + matchWinner);

                winnerTeamALayout.setBackgroundResource(R.drawable.dark_blue_background);
                teamANameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                winnerTeamBLayout.setBackgroundResource(R.drawable.background);
                teamBNameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
        });

        winnerTeamBLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                matchWinner = MyTeamFragment.teamBId;

                Log.e("TAG", "onClick: " + matchWinner);
                winnerTeamBLayout.setBackgroundResource(R.drawable.dark_blue_background);
                teamBNameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                winnerTeamALayout.setBackgroundResource(R.drawable.background);
                teamANameText.setTextColor(ContextCompat.getColor(container.getContext(), R.color.black));
            }
        });

        return root;
    }

    /**
     * Static helper that closes the soft keyboard for the given activity, which must not be null,
     * since its system service is read first.
     */
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null)
        {
            view = new View(activity);
        }
        // Flag 0 asks for no extra hide conditions. If the fallback view is used, it is attached
        // to no window, so the token passed here comes from a view that was never shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * Lets the user choose players for a match from the shared MyTeamFragment.matchPlayers list, whose
 * rows carry a check icon that marks selection. A tap on a row flips its icon, adds or removes its
 * player id in selectedPlayerIds and adjusts the separate selectedCount. That count alone drives
 * the three slot images and the visibility of the Next button. When a saved team exists, its
 * player ids pre-check the matching rows. Next hands the ids and the isFirstTeam flag to TeamData
 * and opens PredictionFragment on the back stack, while the activity's relativeLayout stays hidden
 * until onPause restores it.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.adapters.PlayersAdapter;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.PlayerItem;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lets the user pick players from MyTeamFragment.matchPlayers. A row's selection lives in two places
 * that must stay in sync: its check icon and its player id in selectedPlayerIds.
 */
public class PickPlayerFragment extends Fragment {

    Context context;
    RecyclerView playerListRecyclerView;
    ImageView playerSlot1, playerSlot2, playerSlot3, backButton, toolbarImage;
    LinearLayout toolbar;
    RadioButton pickPlayerRadio, predictionRadio, protectRadio;
    View pickPlayerLine, predictionLine;
    TextView team1NameText, team2NameText,toolbarTitle;
    ImageView team1Logo, team2Logo;
    CommonHelper utils;
    /**
     * Pre-toggle state of the tapped row: 0 when it was grey, 1 when green. The click handler then
     * advances it by one modulo two, so it ends as the icon the row should now show.
     */
    int checkState;
    /**
     * Only the array length (2) is used, as the modulus for toggling checkState.
     */
    int[] checkIcons = new int[]{R.drawable.check_circle_grey, R.drawable.check_circle_green};
    public static PlayersAdapter playerAdapter;
    /**
     * Both lists are static and replaced with new lists in each onCreateView; selectedPlayerIds
     * holds the ids of rows currently shown green.
     */
    public static ArrayList<String> selectedPlayerIds, preselectedPlayerIds;
    /**
     * True when no saved team exists (savedPlayer1 empty); passed to TeamData on Next.
     */
    public static boolean isFirstTeam;
    Button nextButton;
    /**
     * Picked-player count kept apart from selectedPlayerIds.size(); it is changed only by the
     * click handler and the preselection loop, and it sets the slot images and the Next button.
     */
    int selectedCount = 0;
    /**
     * Blank row appended to the player list; its empty name makes clicks on it do nothing.
     */
    PlayerItem headerPlayer;

    /**
     * param1 and param2 are stored, but onCreate reads them without using the values.
     */
    public static PickPlayerFragment newInstance(String param1, String param2) {
        PickPlayerFragment fragment = new PickPlayerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Counts 1 to 4 fill the slot images from the left, with 3 and 4 both filling all three; any
     * other value clears them, and Next is visible only at 3 or 4. Example: counter 2 gives slots
     * 1 and 2 selected, slot 3 deselected and Next hidden.
     */
    private void	updatePlayerSlots(int counter) {
        if (counter == 3 || counter == 4)
            nextButton.setVisibility(View.VISIBLE);
        else nextButton.setVisibility(View.INVISIBLE);
        switch (counter) {
            case 1:  playerSlot1.setImageResource(R.drawable.player_selected); playerSlot2.setImageResource(R.drawable.player_deselected); playerSlot3.setImageResource(R.drawable.player_deselected); break;
            case 2:  playerSlot1.setImageResource(R.drawable.player_selected); playerSlot2.setImageResource(R.drawable.player_selected); playerSlot3.setImageResource(R.drawable.player_deselected); break;
            case 3: playerSlot1.setImageResource(R.drawable.player_selected); playerSlot2.setImageResource(R.drawable.player_selected); playerSlot3.setImageResource(R.drawable.player_selected); break;
            case 4: playerSlot1.setImageResource(R.drawable.player_selected); playerSlot2.setImageResource(R.drawable.player_selected); playerSlot3.setImageResource(R.drawable.player_selected); break;
            default: playerSlot1.setImageResource(R.drawable.player_deselected); playerSlot2.setImageResource(R.drawable.player_deselected); playerSlot3.setImageResource(R.drawable.player_deselected); break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Pick Player Fragment", "onResume: ");
        // Rebuilds every icon from selectedPlayerIds, which holds the picked players' ids.
        for (int i=0;i<MyTeamFragment.matchPlayers.size();i++){
            if (selectedPlayerIds.contains(MyTeamFragment.matchPlayers.get(i).getPlayerId()))
                MyTeamFragment.matchPlayers.get(i).setCheckIcon(R.drawable.check_circle_green);
            else MyTeamFragment.matchPlayers.get(i).setCheckIcon(R.drawable.check_circle_grey);
        }
        // Hidden again on every resume, since onPause shows it.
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
        // Requires a non-null container, as the context is taken from it.
        context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_pick_player, container, false);
        // Each new view starts with no ids and a zero count; the saved-team loop below may then
        // refill both.
        selectedPlayerIds = new ArrayList<>();
        selectedCount = 0;
        getFragmentManager();
        playerListRecyclerView = view.findViewById(R.id.player_list_RecyclerView);
        playerSlot1 = view.findViewById(R.id.btn_playerSelected1);
        playerSlot2 = view.findViewById(R.id.btn_playerSelected2);
        playerSlot3 = view.findViewById(R.id.btn_playerSelected3);
        toolbar = view.findViewById(R.id.toolbar);
        pickPlayerRadio = view.findViewById(R.id.rb_PickPlayer);
        predictionRadio = view.findViewById(R.id.rb_Prediction);
        protectRadio = view.findViewById(R.id.rb_Protect);
        pickPlayerLine = view.findViewById(R.id.line_PickPlayer);
        predictionLine = view.findViewById(R.id.line_Prediction);
        nextButton = view.findViewById(R.id.btn_next_PickPlayer);
        team1NameText = view.findViewById(R.id.tv_name_team1);
        team2NameText = view.findViewById(R.id.tv_name_team2);
        team1Logo = view.findViewById(R.id.img_team1);
        team2Logo = view.findViewById(R.id.img_team2);
        toolbarTitle = view.findViewById(R.id.new_toolbar_title);
        backButton = view.findViewById(R.id.img_back);
        toolbarImage = view.findViewById(R.id.new_toolbar_img);
        NewMyTeamActivity.relativeLayout.setVisibility(View.GONE);

        utils = new CommonHelper();
        // Same toolbar margin rule: it applies only for a status bar over 24dp on devices below
        // Android 9.
        if (utils.getStatusBarHeight(context) > utils.dpToPixels(24) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            utils.setViewMargins(toolbar, 0, 60, 0, 0);

        toolbarTitle.setText("Pick Player");
        backButton.setVisibility(View.INVISIBLE);
        toolbarImage.setVisibility(View.VISIBLE);
        toolbarImage.setImageResource(R.drawable.pointinfo);
        // The info icon opens a fixed popup listing the points earned per event.
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              utils.showMessagePopup("Performance Points","Your team will get points based on players' performance and some important prediction." +
                      "\n\nPer Run : 1 Point\nPer Catch : 5 Points\nPer Direct Runout : 20 Points\nPer Runout : 10 Points\nPer Runout assist : 5 Points\nPer Stump : 10 Points" +
                      "\nPer Wicket : 25 Points",context);
            }
        });

        // These three MyTeamFragment values (the saved team's player ids) are matched against the
        // rows' player ids below to pre-check rows.
        preselectedPlayerIds = new ArrayList<>();
        preselectedPlayerIds.add(MyTeamFragment.savedPlayer1Id);
        preselectedPlayerIds.add(MyTeamFragment.savedPlayer2Id);
        preselectedPlayerIds.add(MyTeamFragment.savedPlayer3Id);

        Log.e("ContentValues", "Selected Player : "+preselectedPlayerIds.toString());

        // Only the pick-player tab is usable here; the prediction and protect tabs are disabled.
        pickPlayerRadio.setChecked(true);
        protectRadio.setEnabled(false);
        predictionRadio.setEnabled(false);

        team1NameText.setText(MyTeamFragment.teamAName);
        team2NameText.setText(MyTeamFragment.teamBName);

        // Picasso loads the team logos named in MyTeamFragment into the two image views
        // asynchronously.
        Picasso.get().load(MyTeamFragment.teamALogo).into(team1Logo);
        Picasso.get().load(MyTeamFragment.teamBLogo).into(team2Logo);


        LinearLayoutManager	linearLayoutManager	=	new	LinearLayoutManager(getContext());
        playerListRecyclerView.setLayoutManager(linearLayoutManager);
        headerPlayer = new PlayerItem();
        headerPlayer.setPlayerId("");
        headerPlayer.setPlayerName("");
        headerPlayer.setPlayerRole("");
        headerPlayer.setPlayerImage("");
        // add appends the blank row at the end of the shared list, so it is shown after all
        // players.
        MyTeamFragment.matchPlayers.add(headerPlayer);
        Log.e("ContentValues", "MergedList "+MyTeamFragment.matchPlayers);
        // The adapter shares MyTeamFragment.matchPlayers, so icon changes made on that list appear
        // once notifyItemChanged runs.
        playerAdapter = new PlayersAdapter(MyTeamFragment.matchPlayers, new PlayersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with an empty name, such as the blank row, ignore clicks entirely,
                // including the slot update.
                if (!MyTeamFragment.matchPlayers.get(position).getPlayerName().equals("")) {
                    // A grey row means a pick. The count rises by one only while it is at most 3,
                    // so the highest it can reach is 4.
                    if (MyTeamFragment.matchPlayers.get(position).getCheckIcon() == R.drawable.check_circle_grey) {
                        checkState = 0;
                        if (selectedCount <=3) {
                            if (selectedCount > 4)
                                Toast.makeText(context,"You can add upto 3 players only",Toast.LENGTH_SHORT).show();
                            selectedCount++;
                            Log.e("TAG", "Counter after increment "+selectedCount);
                        }
                    }
                    else {
                        // A green row means an unpick: from 4 the count drops by two, and from any
                        // lower value by one. Example: three picked and a fourth tapped gives 4,
                        // then unpicking a green row gives 2.
                        checkState = 1;
                        if (selectedCount <= 3 || selectedCount == 4) {
                            selectedCount = (selectedCount ==4)?selectedCount-2:selectedCount-1;
                            Log.e("TAG", "Counter after decrement "+selectedCount);
                        }
                    }

                    // The icon and id list change only when the adjusted count is at most 3. A
                    // fourth pick (count 4) leaves the row grey and its id out, while the count
                    // stays 4, so Next remains visible.
                    if (selectedCount <=3){
                    // Toggle between the two check icons
                    checkState = (checkState + 1) % checkIcons.length;

                    // Sets the row's icon from the toggled state and redraws just that row.
                    switch (checkState) {
                        case 0:
                            MyTeamFragment.matchPlayers.get(position).setCheckIcon(R.drawable.check_circle_grey);
                            playerAdapter.notifyItemChanged(position);
                            break;
                        case 1:
                                MyTeamFragment.matchPlayers.get(position).setCheckIcon(R.drawable.check_circle_green);
                            playerAdapter.notifyItemChanged(position);
                            break;
                    }
                        // The id list follows the icon just set: green adds the id, and grey
                        // removes its first occurrence.
                        if (MyTeamFragment.matchPlayers.get(position).getCheckIcon() == R.drawable.check_circle_green) {
                            Log.e("TAG", "PlayerListOnClick:LIST NAME " + MyTeamFragment.matchPlayers.get(position).getPlayerName());
                            selectedPlayerIds.add(MyTeamFragment.matchPlayers.get(position).getPlayerId());
                            Log.e("TAG", "SELECTED: " + selectedPlayerIds.toString());
                        } else selectedPlayerIds.remove(MyTeamFragment.matchPlayers.get(position).getPlayerId());
                        Log.e("TAG", "PlayerListOnClick: " + checkState);
                    }
                    // Runs after every tap on a named row, even when the icon was left unchanged.
                    updatePlayerSlots(selectedCount);
                }
            }
        },context);

        playerListRecyclerView.setAdapter(playerAdapter);

         // Matching rows are turned green, but the count is set to 3 rather than incremented per
         // match. isFirstTeam records which branch ran.
         if (!MyTeamFragment.savedPlayer1.isEmpty()) {
            isFirstTeam = false;
            for (int i = 0; i < MyTeamFragment.matchPlayers.size(); i++) {
               // Rows are compared by player id; each matching row adds its id and is redrawn.
               if (preselectedPlayerIds.contains(MyTeamFragment.matchPlayers.get(i).getPlayerId())) {
                   selectedCount = 3;
                   selectedPlayerIds.add(MyTeamFragment.matchPlayers.get(i).getPlayerId());
                   MyTeamFragment.matchPlayers.get(i).setCheckIcon(R.drawable.check_circle_green);
                  playerAdapter.notifyItemChanged(i);
                }
            }
        }
        else isFirstTeam = true;

        // Redraws every row once the preselection is applied.
        playerAdapter.notifyDataSetChanged();


        // Sets the slots for the starting count: 0 for a first team (all empty, Next hidden), or 3
        // when any saved player matched.
        updatePlayerSlots(selectedCount);

        // Fragment Move on Click
        nextButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // Repeats the 3-or-4 count check at click time; any other count shows a toast and
                // the user stays here.
                if (selectedCount == 3 || selectedCount == 4) {
                    // TeamData gets the list object itself, not a copy. The next onCreateView
                    // builds a new list, leaving TeamData's reference unchanged.
                    TeamData.playerIds = selectedPlayerIds;
                    TeamData.isTeamForFirstTime = isFirstTeam;
                    PredictionFragment predictionFragment = new PredictionFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // Swaps PredictionFragment into pickplayer_framelayout with a fade and a
                    // back-stack entry, so Back returns to this picker.
                    transaction.replace(R.id.pickplayer_framelayout, predictionFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }else
                    Toast.makeText(context,"Please select Upto 3 Players",Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Pick Player Fragment", "onPause: ");
        // Restores the activity bar hidden in onCreateView.
        NewMyTeamActivity.relativeLayout.setVisibility(View.VISIBLE);
    }
}

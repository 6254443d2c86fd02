/*
 * Shows one league taken by index from MyLeagueAcitivity.myLeagues: the coach name as the title, a
 * standings list of its players and a prize list built from getCity(). A league with fewer than 8
 * players gets a disabled, dimmed auction button and a standings footer that can offer an invite
 * share. A full league enables the button, which opens AuctionListActivity with the league id.
 * Tapping a standings row opens LeagueTeamDetailActivity for that player.
 */
package com.torrofen.MasterLeague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torrofen.MasterLeague.Auction.AuctionListActivity;
import com.torrofen.MasterLeague.adapter.PrizeAdapter;
import com.torrofen.MasterLeague.adapter.StandingsAdapter;
import com.torrofen.MasterLeague.model.PlayerInfo;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.ListViewHeightHelper;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class MyLeagueTeamDetailActivity extends Activity implements View.OnClickListener {
    StandingsAdapter adapter_Standings;
    PrizeAdapter adapter_Prize;
    ListView listViewStandings, listViewPriceList;
    TextView txt_LeagueReaminingSopt;
    Button button_PrivateLeague;
    TextView toolbar_title;
    int selectedIndex;
    String leagueId;
    /**
     * Must run after setContentView; registers this activity as the auction button's click
     * listener.
     */
    private void findViews() {
        txt_LeagueReaminingSopt = findViewById(R.id.txt_LeagueReaminingSopt);
        toolbar_title = findViewById(R.id.toolbar_title);
        txt_LeagueReaminingSopt = findViewById(R.id.txt_LeagueReaminingSopt);
        listViewStandings = findViewById(R.id.listView_CurrentStandingList);
        listViewPriceList = findViewById(R.id.listView_PriceList);
        button_PrivateLeague = findViewById(R.id.button_PrivateLeague);
        button_PrivateLeague.setOnClickListener(this);

    }
    String logTag="MyLeagueTeamDetailActivity";
    @Override
    public void onClick(View view) {
        // The button is enabled only when the league has 8 or more players, so this launch cannot
        // happen for a league with open spots.
        if (view.getId() == R.id.button_PrivateLeague) {
            Log.e(logTag, "str_League:" + leagueId);
            Intent intent = new Intent(getApplicationContext(), AuctionListActivity.class);
            intent.putExtra(AppConstants.leagueIdStrKey, leagueId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_league_team_detail);
        findViews();
        ArrayList<PlayerInfo> player = new ArrayList<>();
        ArrayList<PlayerInfo> selectedPlayer = new ArrayList<>();
        Intent intent = getIntent();
        // Both extras must be present; the index must be valid in MyLeagueAcitivity.myLeagues, and
        // every later lookup in this method reuses it.
        leagueId = intent.getExtras().getString(AppConstants.leagueIdStrKey);
         selectedIndex=intent.getExtras().getInt(AppConstants.positionKey);

        toolbar_title.setText(MyLeagueAcitivity. myLeagues.get(selectedIndex).getCoach());
        Log.e(logTag,"str_League:--"+leagueId);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_right);
        listViewStandings.setLayoutAnimation(animation);
        adapter_Standings = new StandingsAdapter(this, MyLeagueAcitivity. myLeagues.get(selectedIndex).getPlayers());
        listViewStandings.setAdapter(adapter_Standings);
        adapter_Prize = new PrizeAdapter(this, MyLeagueAcitivity. myLeagues.get(selectedIndex).getCity());
        listViewPriceList.setAdapter(adapter_Prize);

        // Eight is the league capacity, matching the PoolSize sent when a league is created; for
        // example, 5 players leave 3 spots.
        int userRemaining = 8 - MyLeagueAcitivity. myLeagues.get(selectedIndex).getPlayers().size();

        if(MyLeagueAcitivity. myLeagues.get(selectedIndex).getPlayers().size()<8) {
            txt_LeagueReaminingSopt.setText("REMAINING SPOT: " + userRemaining);
            button_PrivateLeague.setEnabled(false);
            button_PrivateLeague.setAlpha(0.5f);

            LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View v = inflater.inflate( R.layout.footer_leaguedetail, null ,false);
            Button btn_InviteJoin = (Button) v.findViewById( R.id.btn_FooterInviteFriends );
            // Only a join code other than "0" makes the invite button visible and wires it to
            // share a fixed invite text ending with that code through the system chooser.
            if(!MyLeagueAcitivity. myLeagues.get(selectedIndex).getStadium().equals("0")){
                btn_InviteJoin.setVisibility(View.VISIBLE);
                btn_InviteJoin.setText("Invite Your Friends\nJoin Code: "+MyLeagueAcitivity. myLeagues.get(selectedIndex).getStadium());
                btn_InviteJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"Get \"My T20\" for FREE by visiting following link,\n" +
                                "https://fantasyleague.example\n\n" +
                                "- Play FREE contests and win prizes.\n\n" +
                                "Join me in \"Master League\" and get players through Auction.\n\n" +
                                "Master League Join Code: " + MyLeagueAcitivity. myLeagues.get(selectedIndex).getStadium());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share"));
                    }
                });
            }
            // Added as a non-selectable footer, so tapping it never reaches the row click listener
            // below.
            listViewStandings.addFooterView(v, null, false);
        }else {
            button_PrivateLeague.setEnabled(true);

        }
        // Runs after the adapters and footer are set, so the measured heights include every row
        // and the footer.
        ListViewHeightHelper.setListViewHeightToContent(listViewStandings);
        ListViewHeightHelper.setListViewHeightToContent(listViewPriceList);

        // This is the same list that backs the standings adapter, and no header is added, so a row
        // position indexes it directly.
        ArrayList<PlayerInfo> finalPlayerList = MyLeagueAcitivity. myLeagues.get(selectedIndex).getPlayers();
        listViewStandings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLeagueTeamDetailActivity.this, LeagueTeamDetailActivity.class);
                // Despite the key name, the extra carries the player's id, not the row position.
                intent.putExtra(AppConstants.positionKey, finalPlayerList.get(position).getId());
                intent.putExtra(AppConstants.participantNameKey, finalPlayerList.get(position).getName());
                startActivity(intent);
            }
        });

    }
}

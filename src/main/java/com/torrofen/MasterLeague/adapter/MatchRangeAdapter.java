/*
 * Shows one card per MatchRange with its match span and a nested vertical list of that range's
 * players, plus a release button that opens ReleasePlayerActivity. onBindViewHolder sets the span
 * text and builds a new MasterLeaguePlayersAdapter and LinearLayoutManager for the inner
 * RecyclerView each time a card is bound. The release button's listener, set once per view holder,
 * reads the range at getAdapterPosition at tap time. It passes that range's stack id and players,
 * with NewFriendsDetailsActivity.leagueId, as intent extras.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.ReleasePlayerActivity;
import com.torrofen.MasterLeague.NewFriendsDetailsActivity;
import com.torrofen.MasterLeague.model.FixtureInfo;
import com.torrofen.adapters.MasterLeaguePlayersAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.MatchRange;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchRangeAdapter extends RecyclerView.Adapter<MatchRangeAdapter.MatchRangeViewHolder> {

    private List<MatchRange> ranges;
    Context context;
    /**
     * stackId and playersList are adapter fields shared by all cards. Each tap overwrites
     * playersList, but stackId is assigned only in the own-user case; otherwise it keeps its
     * previous value, which is null before any assignment.
     */
    String stackId;
    List<FixtureInfo> playersList=new ArrayList<>();
    public MatchRangeAdapter(List<MatchRange> matchRanges, Context context) {
        this.ranges = matchRanges;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return ranges.size();
    }

    @Override
    public void onBindViewHolder(MatchRangeViewHolder holder, int position) {

        // For example, from 1 and to 10 gives "From Match: 1 - To Match: 10".
        String str_Display="From Match: "+ranges.get(position).getFromMatch()+" - To Match: "+ranges.get(position).getToMatch();
        holder.setRangeText(str_Display);

        // A new inner adapter and layout manager are created on every bind, replacing those left
        // on the recycled card.
        MasterLeaguePlayersAdapter adapter = new MasterLeaguePlayersAdapter(ranges.get(position).getPlayers(), new MasterLeaguePlayersAdapter.PlayerClickListener() {
            @Override
            public void onPlayerClick(int position) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.playersView.setLayoutManager(linearLayoutManager);
        holder.playersView.setAdapter(adapter);

    }

    @Override
    public MatchRangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot set to false, so the card gets the
        // RecyclerView's layout params while the RecyclerView itself attaches it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.to_from_text_layout, parent,false);
        return new MatchRangeViewHolder(view);
    }

    public class MatchRangeViewHolder extends RecyclerView.ViewHolder{
        private Button releaseButton;
        private TextView rangeText;
        private RecyclerView playersView;
        public MatchRangeViewHolder(View itemView) {
            super(itemView);

            rangeText=(TextView) itemView.findViewById(R.id.tv_master_league_FromTo);
            releaseButton=(Button) itemView.findViewById(R.id.btn_releasePlayer);
            playersView=(RecyclerView)itemView.findViewById(R.id.recyclerView_Players);
            // Set once in the constructor. getAdapterPosition gives the card's current position at
            // tap time, so the listener follows rebinding.
            releaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stackId is sent only when the viewed user is the signed-in user; both come
                    // from the tapped row.
                    if(NewFriendsDetailsActivity.userId.equals(UserSession.userId))
                    {
                        stackId=ranges.get(getAdapterPosition()).getStackId();
                    }
                    playersList=ranges.get(getAdapterPosition()).getPlayers();
                    Intent intent = new Intent(context, ReleasePlayerActivity.class);
                    intent.putExtra("StackId",stackId);
                    intent.putExtra(AppConstants.leagueIdStrKey, NewFriendsDetailsActivity.leagueId);
                    // The cast requires the list's runtime class to implement Serializable;
                    // otherwise it throws ClassCastException before the activity starts.
                    intent.putExtra("playersList",(Serializable)playersList);
                    context.startActivity(intent);
                }
            });
        }

        public void setRangeText(String text) {
            rangeText.setText(text);
        }
    }
}

/*
 * Lists master-league player rows in a RecyclerView from FixtureInfo items, writing a name line,
 * an acquired-in value and a points value for each row. A static flag on ReleasePlayerActivity
 * decides, at each bind, whether the acquired-in block and the points are visible. Row clicks go
 * to the PlayerClickListener with the adapter position.
 */
package com.torrofen.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.ReleasePlayerActivity;
import com.torrofen.MasterLeague.model.FixtureInfo;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.List;

public class MasterLeaguePlayersAdapter extends RecyclerView.Adapter<MasterLeaguePlayersAdapter.PlayerViewHolder> {

    List<FixtureInfo> items;
    PlayerClickListener listener;
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public MasterLeaguePlayersAdapter(List<FixtureInfo> items, PlayerClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_league_players_item_layout, parent, false);
        return new PlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {

        // The flag is read at bind time, so a change to ReleasePlayerActivity.isActive reaches
        // only rows bound afterwards. Both branches set both views, so a recycled row never keeps
        // the other mode's visibility.
        if(ReleasePlayerActivity.isActive) {

            holder.acquiredLayout.setVisibility(View.GONE);
            holder.playerPointsText.setVisibility(View.GONE);
        } else {
            holder.acquiredLayout.setVisibility(View.VISIBLE);
            holder.playerPointsText.setVisibility(View.VISIBLE);
        }

        // The name line joins getAway() and getVenue() with " - ".
        holder.setPlayerName(items.get(position).getAway() + " - " + items.get(position).getVenue());
        // getRound() must parse as a double. It is printed with "0.#" between a leading space and
        // " )", so "3.0" becomes " 3 )".
        holder.setAcquiredIn(" " + decimalFormat.format(Double.parseDouble(items.get(position).getRound())) + " )");
        // getTime() is shown as the points text without formatting.
        holder.setPlayerPoints(items.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PlayerClickListener {
        void onPlayerClick(int pos);
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView playerNameText;
        private TextView acquiredInText;
        private TextView playerPointsText;
        private LinearLayout acquiredLayout;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            playerNameText = itemView.findViewById(R.id.tv_master_league_playerName);
            acquiredInText = itemView.findViewById(R.id.tv_acquiredIn);
            playerPointsText = itemView.findViewById(R.id.tv_master_league_playerPoints);
            acquiredLayout = itemView.findViewById(R.id.ll_AcquiredIn);

            itemView.setOnClickListener(this);
        }

        private void setPlayerName(String name) {
            playerNameText.setText(name);
        }

        private void setPlayerPoints(String points) {
            playerPointsText.setText(points);
        }

        private void setAcquiredIn(String acquiredDetails) {
            acquiredInText.setText(acquiredDetails);
        }

        @Override
        public void onClick(View view) {
            listener.onPlayerClick(getAdapterPosition());
        }
    }
}

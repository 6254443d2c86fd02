/*
 * Binds a list of players to RecyclerView rows inflated from the master-league player item layout.
 * onCreateViewHolder inflates a row, and the holder looks up its name, acquired-in and points
 * views once. onBindViewHolder then fills in the "name - team" text and the formatted acquired-in
 * value for the player at that position. The row count is read live from the list, so changes to
 * the list show only after the adapter is notified.
 */
package com.torrofen.ImpactPlayer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.model.Player;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists players as "name - team" rows with their acquired-in value; the separate points view is
 * hidden on every row.
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {


    /**
     * Kept as the reference the constructor received, so the caller and the adapter share one
     * list.
     */
    List<Player> players;


    public PlayerListAdapter(List<Player> players) {
        this.players = players;

    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Created once per adapter and reused on every bind rather than being rebuilt for each row.
     */
    DecimalFormat formatter = new DecimalFormat("0.#");

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // INVISIBLE rather than GONE, so the points view still takes up its space in the row
        // layout.
        holder.pointsView.setVisibility(View.INVISIBLE);
        holder.setPlayerName(players.get(position).getName()+" - "+players.get(position).getTeam());
        // The acquired-in value must be numeric text: null throws NullPointerException and other
        // text throws NumberFormatException. "0.#" keeps at most one decimal, so "72.0" shows as
        // " 72 )" and "72.5" as " 72.5 )".
        holder.setAcquiredIn(" "+ formatter.format(Double.parseDouble(players.get(position).getAcquiredIn()))+" )");
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_league_players_item_layout, parent, false);
        return new PlayerViewHolder(view);
    }



    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView,acquiredView,pointsView;

        private LinearLayout acquiredLayout;

        public PlayerViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_master_league_playerName);
            acquiredView = (TextView) view.findViewById(R.id.tv_acquiredIn);
            pointsView = (TextView) view.findViewById(R.id.tv_master_league_playerPoints);
            acquiredLayout = (LinearLayout) view.findViewById(R.id.ll_AcquiredIn);

        }

        private void setPlayerName(String name){
            nameView.setText(name);
        }

        private void setAcquiredIn(String acquiredIn){
            acquiredView.setText(acquiredIn);
        }

    }
}

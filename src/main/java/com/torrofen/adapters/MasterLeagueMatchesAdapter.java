/*
 * Lists master-league matches in a RecyclerView, one row per MatchAlert, showing "Match No: " with
 * the match number and the match points string. Each row reports clicks to the
 * OnMasterMatchClickListener with the holder's adapter position, and the caller maps that position
 * back into its own list.
 */
package com.torrofen.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.model.MatchAlert;
import com.qqiw.myt20.R;

import java.util.List;

public class MasterLeagueMatchesAdapter extends RecyclerView.Adapter<MasterLeagueMatchesAdapter.MasterLeagueMatchViewHolder> {

    List<MatchAlert> items;
    OnMasterMatchClickListener listener;

    public MasterLeagueMatchesAdapter(List<MatchAlert> items, OnMasterMatchClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MasterLeagueMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_league_matches_item_layout, parent, false);
        return new MasterLeagueMatchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterLeagueMatchViewHolder holder, int position) {
        holder.setMatchName("Match No: " + items.get(position).getMatchNo());
        // Points are shown exactly as stored, with no number formatting.
        holder.setMatchPoints(items.get(position).getMatchPoints());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnMasterMatchClickListener {
        void onMasterMatchClick(int pos);
    }

    public class MasterLeagueMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView matchNameText;
        private TextView matchPointsText;

        /**
         * View lookups run once per holder, and the holder installs itself as the row's click
         * listener.
         */
        public MasterLeagueMatchViewHolder(View itemView) {
            super(itemView);

            matchNameText = itemView.findViewById(R.id.tv_master_league_MatchName);
            matchPointsText = itemView.findViewById(R.id.tv_master_league_matchPoints);

            itemView.setOnClickListener(this);
        }

        private void setMatchName(String name) {
            matchNameText.setText(name);
        }

        private void setMatchPoints(String points) {
            matchPointsText.setText(points);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position, and that value reaches the listener unchanged.
            listener.onMasterMatchClick(getAdapterPosition());
        }
    }
}

/*
 * Shows league standings in a RecyclerView in one of two modes fixed at construction: a ranked
 * list of friends with total and per-phase points, or a list of match ranges. isFromTo picks the
 * row layout in onCreateViewHolder and the bind path in onBindViewHolder, and it also routes row
 * clicks to the matching listener. Point strings are parsed as doubles and printed through a "0.#"
 * pattern.
 */
package com.torrofen.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.model.TeamEntry;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.List;

public class LeagueStandingsAdapter extends RecyclerView.Adapter<LeagueStandingsAdapter.StandingsViewHolder> {

    private List<TeamEntry> items;
    private boolean isFromTo;
    private OnFriendClickListener friendListener;
    private OnFromToClickListener fromToListener;
    /**
     * "0.#" keeps at most one decimal and drops a trailing zero, so "45.50" shows as "45.5" and
     * "12.0" as "12".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public LeagueStandingsAdapter(List<TeamEntry> items, OnFriendClickListener friendListener, boolean isFromTo, OnFromToClickListener fromToListener) {
        this.items = items;
        this.friendListener = friendListener;
        this.isFromTo = isFromTo;
        this.fromToListener = fromToListener;
    }

    @NonNull
    @Override
    public StandingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // The mode is read each time a holder is created, so every holder from one adapter uses
        // the same layout and viewType is ignored.
        if (!isFromTo) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_friends_list_item_layout,
                    parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.from_to_item_layout,
                    parent, false);
        }
        return new StandingsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StandingsViewHolder holder, int position) {
        if (!isFromTo) {
            holder.setCount((position + 1) + "");
            holder.setFriendName(items.get(position).getFriendName());
            // Points must parse as a double; an empty or non-numeric string throws
            // NumberFormatException.
            holder.setPoints(decimalFormat.format(Double.parseDouble(items.get(position).getPoints())));

            for (int i = 0; i < items.size(); i++) {
                // Each write uses the row's first two phases, so every entry needs at least two
                // phases whose phase points parse as doubles. For example, phases "30" and "15.5"
                // give "( 1st Phase: 30 + 2nd Phase: 15.5 )".
                holder.setHalves("( 1st Phase: " + decimalFormat.format(Double.parseDouble(((TeamEntry) items.get(position).getPhases().get(0)).getPhasePoints())) + " + 2nd Phase: " + decimalFormat.format(Double.parseDouble(((TeamEntry) items.get(position).getPhases().get(1)).getPhasePoints())) + " )");
            }
        } else {

            // The first two ranges are labelled as halves, so position 0 with from 1 and to 28
            // reads "1st Half (Match No: 1 to 28)". Position 2 onward uses the generic "From
            // Match: ... - To Match: ..." form.
            if (position == 0) {
                holder.setFromTo("1st Half (Match No: " + items.get(position).getFromMatch() + " to " + items.get(position).getToMatch() + ")");
            } else if (position == 1) {
                holder.setFromTo("2nd Half (Match No: " + items.get(position).getFromMatch() + " to " + items.get(position).getToMatch() + ")");
            } else {
                holder.setFromTo("From Match: " + items.get(position).getFromMatch() + " - To Match: " + items.get(position).getToMatch());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnFriendClickListener {
        void onFriendClick(int pos);
    }

    public interface OnFromToClickListener {
        void onFromToClick(int pos);
    }

    public class StandingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView countText;
        private TextView friendNameText;
        private TextView pointsText;
        private TextView halvesText;
        private TextView avgPointsText;
        private TextView fromToText;

        /**
         * Looks up the views of both layouts in one pass; findViewById returns null for any id
         * that the inflated layout lacks.
         */
        public StandingsViewHolder(View itemView) {
            super(itemView);

            countText = itemView.findViewById(R.id.tv_listCount);
            friendNameText = itemView.findViewById(R.id.tv_friendName);
            pointsText = itemView.findViewById(R.id.tv_friendPoints);
            halvesText = itemView.findViewById(R.id.tv_HalvesPoints);
            fromToText = itemView.findViewById(R.id.tv_master_league_FromTo);
            avgPointsText = itemView.findViewById(R.id.tv_avgPoints);

            itemView.setOnClickListener(this);
        }

        private void setCount(String count) {
            countText.setText(count);
        }

        private void setFriendName(String friendName) {
            friendNameText.setText(friendName);
        }

        private void setPoints(String points) {
            pointsText.setText(points);
        }
        private void setHalves(String points) {
            halvesText.setText(points);
        }

        public void setFromTo(String fromToString) {
            fromToText.setText(fromToString);
        }


        /**
         * The listener receives getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when
         * the holder is no longer tied to an adapter position.
         */
        @Override
        public void onClick(View view) {
            if (!isFromTo) {
                friendListener.onFriendClick(getAdapterPosition());
            } else {
                fromToListener.onFromToClick(getAdapterPosition());
            }
        }
    }
}

/*
 * Binds each MatchAlert to one text row as its title, a colon and its details, so title "T" and
 * details "D" show "T: D". Rows are inflated from matches_alert_list_item_layout without
 * attaching, and each holder finds its text view once.
 */
package com.torrofen.MasterLeague.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.model.MatchAlert;
import com.qqiw.myt20.R;

import java.util.List;

public class MatchesAlertAdapter extends RecyclerView.Adapter<MatchesAlertAdapter.MatchesAlertViewHolder> {

    List<MatchAlert> alerts;

    /**
     * Keeps the given list. Items added to it later show only after the adapter is notified of the
     * change.
     */
    public MatchesAlertAdapter(List<MatchAlert> alerts) {
        this.alerts = alerts;
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public void onBindViewHolder(MatchesAlertViewHolder holder, int position) {
        holder.setDetailsText(alerts.get(position).getTitle()+": "+alerts.get(position).getDetails());
    }

    @Override
    public MatchesAlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matches_alert_list_item_layout, parent,false);
        return new MatchesAlertViewHolder(view);
    }

    public class MatchesAlertViewHolder extends RecyclerView.ViewHolder{
        private TextView detailsText;
        public MatchesAlertViewHolder(View itemView) {
            super(itemView);
            detailsText=(TextView) itemView.findViewById(R.id.tv_matchDetails);
        }

        public void setDetailsText(String details) {
            this.detailsText.setText(details);
        }
    }
}

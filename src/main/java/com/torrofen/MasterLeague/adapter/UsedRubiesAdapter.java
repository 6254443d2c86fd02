/*
 * Binds each ScoreEntry to one text row as the team name and points separated by " : ", so team
 * "A" with 12 points shows "A : 12". Rows are inflated from used_rubies_list_item_layout without
 * attaching, and each holder finds its text view once and exposes setRubiesText for binding.
 */
package com.torrofen.MasterLeague.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.model.ScoreEntry;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class UsedRubiesAdapter extends RecyclerView.Adapter<UsedRubiesAdapter.UsedRubiesViewHolder> {

    ArrayList<ScoreEntry> rubies;
    public UsedRubiesAdapter(ArrayList<ScoreEntry> rubies) {
        this.rubies = rubies;
    }

    @Override
    public int getItemCount() {
        return rubies.size();
    }

    @Override
    public void onBindViewHolder(UsedRubiesViewHolder holder, int position) {
        // getPoints is joined into the string, so whatever type it returns prints through its
        // string form.
        holder.setRubiesText(rubies.get(position).getTeamName()+" : "+rubies.get(position).getPoints());
    }

    @Override
    public UsedRubiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.used_rubies_list_item_layout, parent,false);
        return new UsedRubiesViewHolder(view);
    }

    public class UsedRubiesViewHolder extends RecyclerView.ViewHolder{
        private TextView rubiesText;
        public UsedRubiesViewHolder(View itemView) {
            super(itemView);

            rubiesText=(TextView) itemView.findViewById(R.id.tv_usedRubies);
        }

        public void setRubiesText(String rubies) {
            this.rubiesText.setText(rubies);
        }
    }
}

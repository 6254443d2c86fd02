/*
 * Binds a RecyclerView list of Prize entries, each a player name and team, with one text row per
 * entry. onCreateViewHolder inflates today_playing_player_item_layout, and onBindViewHolder writes
 * either "name (team)" or a placeholder message through the holder's setLabel.
 */
package com.torrofen.MasterLeague.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.model.Prize;
import com.qqiw.myt20.R;

import java.util.List;

/**
 * Lists the names and teams of one team's players inside a team row.
 */
public class TodayPlayingPlayersAdapter extends RecyclerView.Adapter<TodayPlayingPlayersAdapter.PlayerViewHolder> {
	/**
	 * The list is held by reference and read again on every bind and count.
	 */
	List<Prize> players;

	public class PlayerViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;

		public PlayerViewHolder(View view) {
			super(view);
			nameView = (TextView) view.findViewById(R.id.tv_TodayPlayingPlayerName);
		}

		private void setLabel(String name) {
			nameView.setText(name);
		}
	}

	public TodayPlayingPlayersAdapter(List<Prize> players) {
		this.players = players;
	}

	@Override
	public int getItemCount() {
		return players.size();
	}

	@Override
	public void onBindViewHolder(PlayerViewHolder holder, int position) {
		Log.e("TAG", "onBindViewHolder: " + players.get(position).getPlayerName());
		// An empty-string name stands for no player today and gets the placeholder. Otherwise name
		// "X" with team "Y" shows "X (Y)".
		if (players.get(position).getPlayerName().equals(""))
			holder.setLabel("No one playing today.");
		else
			holder.setLabel(players.get(position).getPlayerName() + " (" + players.get(position).getPlayerTeam() + ")");
	}

	@Override
	public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with false gives the row the parent's layout params while leaving the
		// attaching to RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_playing_player_item_layout, parent, false);
		return new PlayerViewHolder(view);
	}
}

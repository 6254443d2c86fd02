package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.MasterLeague.TodayPlayingActivity;
import com.torrofen.MasterLeague.model.Round;
import com.qqiw.myt20.R;

import java.util.List;

/**
 * Lists teams; each row holds its own nested list of that team's players.
 */
public class TodayPlayingTeamsAdapter extends RecyclerView.Adapter<TodayPlayingTeamsAdapter.TeamViewHolder> {
	List<Round> teams;

	Context context;

	public class TeamViewHolder extends RecyclerView.ViewHolder {
		RecyclerView playersList;
		TextView teamNameView;

		public TeamViewHolder(View view) {
			super(view);
			teamNameView = (TextView) view.findViewById(R.id.tv_TodayPlayingTeamName);
			playersList = (RecyclerView) view.findViewById(R.id.recyclerView_playingPlayerName);
		}

		private void setLabel(String text) {
			teamNameView.setText(text);
		}
	}

	public TodayPlayingTeamsAdapter(List<Round> teams, Context context) {
		this.teams = teams;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return teams.size();
	}

	/**
	 * The team name comes from this adapter's list and the players from the activity's list at the
	 * same position, so both lists must keep the same length and order.
	 */
	@Override
	public void onBindViewHolder(TeamViewHolder holder, int position) {
		holder.setLabel(teams.get(position).getTeamName());
		// the nested player list is taken from the activity's shared list, not from this adapter's list
		TodayPlayingPlayersAdapter playersAdapter = new TodayPlayingPlayersAdapter(TodayPlayingActivity.playingTeams.get(position).getPlayers());
		// A new layout manager and adapter are set on every bind, so a recycled row never shows
		// the previous team's players.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		holder.playersList.setLayoutManager(mLayoutManager);
		holder.playersList.setAdapter(playersAdapter);

	}

	@Override
	public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_playing_item_layout, parent, false);
		return new TeamViewHolder(view);
	}
}

/*
 * Feeds a list view one row per AvailablePlayer, showing the player with their team and a fixed
 * prompt line. getView inflates players_layout only when no reused view is passed in. It keeps the
 * two text views in a PlayersViewHolder stored as the view's tag and reads them back from the tag
 * on later calls. The constructor keeps the list by reference, so each call reads its current
 * contents.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.MasterLeague.model.AvailablePlayer;
import com.qqiw.myt20.R;

import java.util.List;

public class PlayersAdapter extends BaseAdapter {
	Context context;
	List<AvailablePlayer> players;
	PlayersViewHolder holder;

	public PlayersAdapter(Context context, List<AvailablePlayer> players) {
		this.context = context;
		this.players = players;
	}

	@Override
	public int getCount() {
		// The row count follows the list's current size at each call.
		return players.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids run 0 to count-1 and follow the list order
		// rather than the player.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		holder = null;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			holder = new PlayersViewHolder();
			view = layoutInflater.inflate(R.layout.players_layout, null);
			holder.nameView = (TextView) view.findViewById(R.id.textView_PlayerName);
			holder.teamHintView = (TextView) view.findViewById(R.id.textView_GetTeam);
			view.setTag(holder);
		}
		else
			holder = (PlayersViewHolder) view.getTag();
		// A player named "X" on team "Y" reads "X - (Y)".
		holder.nameView.setText(players.get(position).getName() + " - (" + players.get(position).getTeam() + ")");
		holder.teamHintView.setText("Tap here to get in your team");
		return view;
	}

	public class PlayersViewHolder {
		private TextView nameView, teamHintView;
	}

}

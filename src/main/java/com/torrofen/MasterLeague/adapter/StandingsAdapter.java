/*
 * Renders a ranked standings list from PlayerInfo entries in the order given, since nothing here
 * sorts them. The rank is the list position plus one. Each row shows the numbered name, the
 * formatted used-rubies value followed by " )", and the total points. Row views are reused through
 * a StandingsViewHolder stored as the tag.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.MasterLeague.model.PlayerInfo;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class StandingsAdapter extends BaseAdapter {
	ArrayList<PlayerInfo> teams;
	Context context;
	StandingsViewHolder holder;

	public StandingsAdapter(Context context, ArrayList<PlayerInfo> teams) {
		this.teams = teams;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so the row count follows its current size.
		return teams.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		holder = null;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			holder = new StandingsViewHolder();
			view = layoutInflater.inflate(R.layout.currentstanding_layout, null);
			holder.teamNameView = (TextView) view.findViewById(R.id.textView_TeamName);
			holder.rubyView = (TextView) view.findViewById(R.id.textView_Ruby);
			holder.pointsView = (TextView) view.findViewById(R.id.txt_ParticipantPoints);
			view.setTag(holder);
		}
		else
			holder = (StandingsViewHolder) view.getTag();
		// The int addition runs first because it leads the expression, so position 2 for a team
		// "X" reads "3. X".
		holder.teamNameView.setText(position + 1+". "+teams.get(position).getName());
		// The used rubies go through formatPlainNumber before the " )" suffix is appended.
		holder.rubyView.setText(CommonHelper.formatPlainNumber(teams.get(position).getUsedRubies()) + " )");
		// getTotalPoints returns a String, so the CharSequence overload of setText is used, not
		// the int resource-id overload.
		holder.pointsView.setText(teams.get(position).getTotalPoints());
		return view;
	}

	public class StandingsViewHolder {
		private TextView teamNameView, rubyView, pointsView;
	}
}

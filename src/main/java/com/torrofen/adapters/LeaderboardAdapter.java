/*
 * Renders ranked leaderboard rows from a list of LeaderboardEntry. Each row's name is built as
 * HTML from the rank, the team name and one coloured dot per gold, silver and bronze medal, in
 * that order. Points are formatted, the profile picture loads from the site base URL or falls back
 * to the logo, and the check icon is hidden on the signed-in user's own row. Every row below the
 * first also shows how far it trails the row above, so that figure is a gap only when entries
 * arrive in descending points order.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LeaderboardEntry;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LeaderboardAdapter extends BaseAdapter {
	Context context;
	ArrayList<LeaderboardEntry> items;
	LayoutInflater inflater;
	/**
	 * teamName is a field, so it is rebuilt from scratch on every getView call and holds only the
	 * row being drawn.
	 */
	String teamName, tag = "LeaderboardAdapter";
	int goldCount, silverCount, bronzeCount;

	public LeaderboardAdapter(Context context, ArrayList<LeaderboardEntry> items) {
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeaderboardViewHolder holder;
		if (convertView == null) {
			holder = new LeaderboardViewHolder();
			convertView = inflater.inflate(R.layout.leaderboard_row, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_LeaderBoardUName);
			holder.pointsView = (TextView) convertView.findViewById(R.id.txt_LeaderBoardPoint);
			holder.diffView = (TextView) convertView.findViewById(R.id.txt_LeaderBoardDiffPoint);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.imgcheckselectteam);
			holder.profileIcon = (ImageView) convertView.findViewById(R.id.img_leaderboardProfilePic);
			convertView.setTag(holder);
		} else {
			holder = (LeaderboardViewHolder) convertView.getTag();
		}

		teamName = items.get(position).teamName;
		Log.e(tag, ":--" + 11 + items.get(position).getGoldCount().length());
		// An empty count means no medals; any other text goes to Integer.parseInt, which throws
		// NumberFormatException if it is not a whole number.
		if (items.get(position).getGoldCount().equals("")) {
			goldCount = 0;
		} else {
			goldCount = Integer.parseInt(items.get(position).getGoldCount());
		}

		// one coloured dot per medal is appended to the team name
		for (int i = 0; i < goldCount; i++) {
			teamName += " <font color=" + context.getResources().getColor(R.color.colorMedalGold) + ">\u25CF</font>";
		}
		Log.e(tag, ":--" + teamName);

		// Silver dots follow all gold dots. Example: two gold and one silver give the team name,
		// then two gold dots and one silver dot, each after a space.
		if (items.get(position).getSilverCount().equals("")) {
			silverCount = 0;
		} else {
			silverCount = Integer.parseInt(items.get(position).getSilverCount());
		}

		for (int i = 0; i < silverCount; i++) {
			teamName += " <font color=" + context.getResources().getColor(R.color.colorMedalSilver) + ">\u25CF</font>";
		}

		if (items.get(position).getBronzeCount().equals("")) {
			bronzeCount = 0;
		} else {
			bronzeCount = Integer.parseInt(items.get(position).getBronzeCount());
		}

		for (int i = 0; i < bronzeCount; i++) {
			teamName += " <font color=" + context.getResources().getColor(R.color.colorMedalBronze) + ">\u25CF</font>";
		}
		
		// An empty path means the user has no picture, so the bundled logo is shown; otherwise the
		// path is taken as relative to siteBaseUrl.
		if (items.get(position).getProfilePic().equals("")) {
			holder.profileIcon.setImageResource(R.drawable.logo);
		} else {
			  Picasso.get().load(AppConstants.siteBaseUrl+items.get(position).getProfilePic()).into(holder.profileIcon);
		}
		

		Log.e(tag, "str_TeamName:-- " + teamName);
		// The addition runs before the string concatenation, so position 0 shows "1. " and
		// position 4 shows "5. ".
		holder.nameView.setText(Html.fromHtml(position + 1 + ". " + teamName));

		Log.e(tag, "str_WarPoints11:-- " + (new BigDecimal("25300").stripTrailingZeros().toPlainString()));

		holder.pointsView.setText(CommonHelper.formatPlainNumber(items.get(position).getPoints()));

		// The signed-in user's row hides the indicator with INVISIBLE rather than GONE, so its
		// space stays and the row keeps the same layout.
		if (UserSession.userId.equals(items.get(position).getUserId())) {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.checkIcon.setBackgroundResource(R.drawable.indicator);
		}
		Log.e(tag, "position12121:-- " + position);
		// The top row has nobody above it to trail, so the difference is hidden and the points get
		// vertical padding instead.
		if (position == 0) {
			holder.diffView.setVisibility(View.GONE);
			holder.pointsView.setPadding(0, 20, 0, 20);
		} else {
			holder.diffView.setVisibility(View.VISIBLE);
			holder.pointsView.setPadding(0, 0, 2, 0);

			// Both point strings are trimmed and parsed as floats, so a non-numeric value throws.
			// Example: 120.5 above and 100 here give "20.50", shown as "(+" plus the formatted
			// number and ")".
			String diff = String.format("%.2f", (Float.parseFloat(items.get(position - 1).getPoints().trim()) - Float.parseFloat(items.get(position).getPoints().trim())));
			holder.diffView.setText("(+" + CommonHelper.formatPlainNumber(diff) + ")");
		}

		return convertView;
	}

	public static class LeaderboardViewHolder {

		public TextView nameView;
		public TextView diffView;
		public TextView pointsView;
		public ImageView checkIcon;
		public ImageView profileIcon;
	}
}

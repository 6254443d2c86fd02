/*
 * Feeds an expandable list in which each group is a key string and its children are the CoinDetail
 * entries mapped under that key. Group rows show the key, tinted gold, silver or bronze when it
 * matches one of those names. Child rows show the match number with both teams and the formatted
 * points. Both row builders reuse recycled views through one holder kept in the view's tag. The
 * groups list sets the order and count of headers, and children must hold a list for every key in
 * it.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrofen.constants.CommonHelper;
import com.torrofen.model.CoinDetail;
import com.qqiw.myt20.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinDetailAdapter extends BaseExpandableListAdapter {
	Context context;
	List<String> groups;
	/**
	 * Keyed by the strings in groups; a group with no entry here makes getChildrenCount and
	 * getChild throw a NullPointerException.
	 */
	HashMap<String, ArrayList<CoinDetail>> children;
	LayoutInflater inflater;

	public CoinDetailAdapter(Context context, List<String> groups,
			HashMap<String, ArrayList<CoinDetail>> children) {
		super();
		this.context = context;
		this.children = children;
		this.groups = groups;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CoinDetailViewHolder holder;
		// Only a new view is inflated and searched for its TextViews; a recycled view already
		// carries its filled holder in its tag.
		if (convertView == null) {
			holder = new CoinDetailViewHolder();
			convertView = inflater.inflate(R.layout.coindetail_adapter, parent,
					false);
			holder.matchNoView = (TextView) convertView
					.findViewById(R.id.txt_CoinDetailMatchNo);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.txt_CoinDetailPoints);

			convertView.setTag(holder);
		} else {
			holder = (CoinDetailViewHolder) convertView.getTag();
		}

		CoinDetail coinDetail = (CoinDetail) getChild(groupPosition,
				childPosition);

		// Example: match 5 between A and B renders as "Match No 5( A v/s B )".
		holder.matchNoView.setText("Match No " + coinDetail.getMatchNo() + "( "
				+ coinDetail.getTeamOne() + " v/s " + coinDetail.getTeamTwo() + " )");
		holder.pointsView.setText(CommonHelper.formatPlainNumber(coinDetail.getPoints()));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Resolves the position to its key and then to that key's list; the count is that list's
		// size.
		int size = children.get(groups.get(groupPosition)).size();
		Log.e("Size", ":--" + size);
		return size;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, and hasStableIds returns false, so the list does not rely on
		// them across data changes.
		return childPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		Log.e("******", "" + children.size());
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CoinDetailViewHolder holder;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			holder = new CoinDetailViewHolder();
			// Inflated without a parent, unlike the child rows, so the header root's layout
			// attributes are not resolved against the list.
			convertView = inflater.inflate(R.layout.coindetailheader_adapter,
					null);
			holder.headerView = (TextView) convertView
					.findViewById(R.id.txt_CoinDeatilHeader);
			convertView.setTag(holder);
		} else {
			holder = (CoinDetailViewHolder) convertView.getTag();
		}
		// The match is exact and case-sensitive; any other key leaves the text colour as it was,
		// so a recycled header keeps its earlier tint.
		if (groups.get(groupPosition).equals("GOLD")) {
			holder.headerView.setTextColor(ContextCompat.getColor(context,
					R.color.colorMedalGold));
		} else if (groups.get(groupPosition).equals("SILVER")) {
			holder.headerView.setTextColor(ContextCompat.getColor(context,
					R.color.colorMedalSilver));
		} else if (groups.get(groupPosition).equals("BRONZE")) {
			holder.headerView.setTextColor(ContextCompat.getColor(context,
					R.color.colorMedalBronze));
		}
		holder.headerView.setText(groups.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * One holder type serves both row kinds: child rows fill matchNoView and pointsView, and group
	 * rows fill only headerView.
	 */
	public static class CoinDetailViewHolder {
		public TextView matchNoView;
		public TextView pointsView;
		public TextView headerView;

	}
}

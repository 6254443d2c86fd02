/*
 * Lists past leaderboard periods, one row per LeaderBoardItem, each showing its match range and
 * the user's war points and rank. Rows are recycled through the holder stored as the view's tag.
 * The list passed in is kept by reference, so the count follows whatever the caller's list holds
 * at each call.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LeaderBoardItem;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class PastLeaderBoardAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	ArrayList<LeaderBoardItem> leaderBoards;

	public PastLeaderBoardAdapter(Context context, ArrayList<LeaderBoardItem> leaderBoards) {
		this.leaderBoards = leaderBoards;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		Log.e("fv","arr_PreviousLeaderBoard:-"+leaderBoards.size());
		return leaderBoards.size();
	}

	@Override
	public Object getItem(int item) {
		return leaderBoards.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup p) {
		PastLeaderBoardViewHolder holder;
		if (v == null) {
			holder = new PastLeaderBoardViewHolder();
			// Inflated with no parent, so the root layout params in the XML are not applied.
			v = inflater.inflate(R.layout.pastleaderboard_adapter, null);
			
			holder.matchNoText = (TextView) v
					.findViewById(R.id.txt_PastMactWiseMatchNo);
			holder.pointsText = (TextView) v
					.findViewById(R.id.txt_PastPoints);
			holder.detailImage = (ImageView) v
					.findViewById(R.id.img_PastMactWiseDetail);
			
			v.setTag(holder);
		} else {
			holder = (PastLeaderBoardViewHolder) v.getTag();
		}
		// For example, start point 1 and end point 10 give "LeaderBoard - [Match:1-10]".
		holder.matchNoText.setText("LeaderBoard - [Match:"
				+ leaderBoards.get(position).getStartPoint()
				+"-"+leaderBoards.get(position).getEndPoint()+"]");
		// The points go through CommonHelper.formatPlainNumber and the rank follows on a second
		// line after the newline.
		holder.pointsText.setText("Your War Points: "+
				 CommonHelper.formatPlainNumber(leaderBoards.get(position).getWarPoints()) + "\nRank: " + leaderBoards.get(position).getRank());
		return v;
	}
	
	public static class PastLeaderBoardViewHolder {
		public TextView matchNoText;
		public TextView pointsText;
		public ImageView detailImage;
	}

}

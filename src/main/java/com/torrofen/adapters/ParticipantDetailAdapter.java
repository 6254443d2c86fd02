/*
 * Supplies a list widget with one row per ContestParticipant, showing the user name and a point
 * image. getView reuses a recycled row when given one, taking its cached views from the holder
 * stored as the view's tag, and hides the point image only on the row whose user id equals
 * UserSession.loggedInUserId.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.model.ContestParticipant;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class ParticipantDetailAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	ArrayList<ContestParticipant> participants;

	public ParticipantDetailAdapter(Context context, ArrayList<ContestParticipant> participants) {
		this.participants = participants;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return participants.size();
	}

	@Override
	public Object getItem(int item) {
		return participants.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The row position serves as the item id, so an id follows the position, not the
		// participant, when the list changes.
		return id;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup p) {
		ParticipantViewHolder holder;
		if (v == null) {
			holder = new ParticipantViewHolder();
			// Inflated with no parent, so the root layout params in the XML are not applied to the
			// row.
			v = inflater.inflate(R.layout.participantdetail_adapter, null);
			
			holder.participantName = (TextView) v
					.findViewById(R.id.txt_ParticipantUName);
			holder.pointImage = (ImageView) v
					.findViewById(R.id.img_ParticipantPoint);
			
			v.setTag(holder);
		} else {
			holder = (ParticipantViewHolder) v.getTag();
		}
		
		// Both branches set the visibility because a reused row may have been drawn for the other
		// case; a null user id on an entry throws here.
		if(participants.get(position).getUserId().equals(
				UserSession.loggedInUserId)){
			holder.participantName.setText(
					participants.get(position).getUserName());
			holder.pointImage.setVisibility(View.GONE);
		}else{
			holder.participantName.setText(
					participants.get(position).getUserName());
			holder.pointImage.setVisibility(View.VISIBLE);	
		}
		return v;
	}
	
	public static class ParticipantViewHolder {
		public TextView participantName;
		ImageView pointImage;
	}

}

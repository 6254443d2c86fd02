/*
 * Lists war zone users with rank, team name, profile picture and an indicator icon. getView
 * recycles rows through the holder in the view's tag. For the logged-in user's row it reads the
 * match at WarZoneLeaderBoardActivity.warIndex from the match list and picks a coloured or grey
 * satellite from that match's satellite type; every other row gets the plain indicator. Profile
 * pictures load with Picasso from siteBaseUrl plus the user's picture path.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.Warzone.WarZoneLeaderBoardActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.MatchItem;
import com.torrofen.model.ProfileInfo;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WarZoneAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	ArrayList<ProfileInfo> users;
	/**
	 * Read only at the static warIndex, which must be a valid index into this list whenever the
	 * logged-in user's row is drawn.
	 */
	ArrayList<MatchItem> matches;

	public WarZoneAdapter(Context context, ArrayList<ProfileInfo> users,
						  ArrayList<MatchItem> matches) {
		this.users = users;
		this.matches = matches;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int item) {
		return users.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup p) {
		WarZoneViewHolder holder;
		if (v == null) {
			holder = new WarZoneViewHolder();
			v = inflater.inflate(R.layout.warzone_adapter, null);
			
			holder.userNameText = (TextView) v
					.findViewById(R.id.txt_WarZoneUName);
			holder.indicatorImage = (ImageView) v.findViewById(R.id.img_WarZoneIndicator);
			holder.profileImage = (ImageView)v.findViewById(R.id.img_warzoneProfilePic);
			
			v.setTag(holder);
		} else {
			holder = (WarZoneViewHolder) v.getTag();
		}


		// Each branch sets the indicator because a recycled row may have shown another user's
		// icon.
		if(users.get(position).getUserId().equals(
				UserSession.loggedInUserId)){
			// Satellite type "1" selects the coloured satellite; any other value selects the grey
			// one.
			if(matches.get(WarZoneLeaderBoardActivity.warIndex).getSatelliteType().equals("1")) {
				holder.indicatorImage.setImageResource(R.drawable.satellite);
			} else {
				holder.indicatorImage.setImageResource(R.drawable.sattelite_grey);
			}
		}else{
			holder.indicatorImage.setImageResource(R.drawable.indicator);
		}
		// For example, rank 3 and team "Eagles" give "3. Eagles".
		holder.userNameText.setText(
				users.get(position).getRank() + ". " + users.get(position).getTeamName());
		// Loaded on every bind into the reused image view; Picasso replaces a pending request for
		// the same target, so a fast-scrolled row ends with its latest picture.
		Picasso.get().load(AppConstants.siteBaseUrl + users.get(position).getProfilePic()).into(holder.profileImage);
		return v;
	}
	
	public static class WarZoneViewHolder {
		public TextView userNameText;
		public ImageView indicatorImage;
		public ImageView profileImage;
	}

}

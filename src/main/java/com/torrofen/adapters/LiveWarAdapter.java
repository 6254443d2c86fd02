/*
 * Lists attack entries in a RecyclerView: who attacked, with which missile and when, the
 * attacker's picture and an icon for the attack status. Each bind parses the attack time with
 * CommonHelper's date format and reformats it in the device time zone, falling back to the raw
 * string when parsing fails. onCreateViewHolder inflates one row layout, and the holder finds its
 * views once so binding only sets text and images.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LiveWarEntry;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class LiveWarAdapter extends RecyclerView.Adapter<LiveWarAdapter.LiveWarViewHolder> {

	/**
	 * Used only to obtain the date format that incoming attack times are parsed with.
	 */
	CommonHelper utils = new CommonHelper();

	ArrayList<LiveWarEntry> items;
	SimpleDateFormat dateFormat;

	public LiveWarAdapter(ArrayList<LiveWarEntry> items, Context context) {
		super();
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(LiveWarViewHolder holder, int position) {
		dateFormat = utils.getDateFormat();
		Date date = null;
		try {
			date = dateFormat.parse(items.get(position).getAttackTime());
		} catch (Exception e) {
			Log.e("Date:-------------", "" + e.getMessage());
		}

		// Shows the abbreviated month, day, year and 12-hour time with an AM/PM marker.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
		sdf.setTimeZone(TimeZone.getDefault());
		// A failed parse leaves date null, so the raw time string is shown unchanged.
		String str = date != null ? sdf.format(date) : items.get(position).getAttackTime();
		Log.e("TAG", "formatted string1: " + str);

		holder.setByName("By " + items.get(position).getAttackerName());
		holder.setDetails("with " + items.get(position).getMissileName() + " at " + str);
        // No check for an empty path here, so an entry without a picture loads the base URL
        // itself.
        Picasso.get()
		.load(AppConstants.siteBaseUrl+items.get(position).getProfilePic())
		.into(holder.profileImage);
		
		// Only the exact string "1" shows the tick; any other value, including an empty one, shows
		// the info icon.
		if (items.get(position).getAttackStatus().equals("1")) {
			holder.statusIcon.setImageResource(R.drawable.tick);
		} else {
			holder.statusIcon.setImageResource(R.drawable.warinfo);
		}

	}

	@Override
	public LiveWarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.live_war_list_item_layout, parent, false);
		return new LiveWarViewHolder(view);
	}

	public class LiveWarViewHolder extends RecyclerView.ViewHolder {

		ImageView statusIcon;

		private ImageView profileImage;
		private TextView byNameView;
		private TextView detailsView;

		public LiveWarViewHolder(View itemView) {
			super(itemView);
			statusIcon = (ImageView) itemView
					.findViewById(R.id.img_isAttackSuccessful);
			profileImage = (ImageView) itemView
					.findViewById(R.id.img_liveWarProfilePic);
			byNameView = (TextView) itemView.findViewById(R.id.tv_AttackByName);
			detailsView = (TextView) itemView
					.findViewById(R.id.tv_attackDetails);
		}

		public void setByName(String name) {
			byNameView.setText(name);
		}

		public void setDetails(String details) {
			detailsView.setText(details);
		}
	}
}

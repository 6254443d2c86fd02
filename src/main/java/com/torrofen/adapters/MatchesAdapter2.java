/*
 * Feeds a RecyclerView with match cards. onCreateViewHolder inflates one card per holder, the
 * holder caches the card's child views and handles taps, and onBindViewHolder fills those views
 * from the MatchItem at the bound position. The list and click listener given to the constructor
 * are kept by reference, so the caller owns the list and must notify the adapter after changing
 * it. Team shields are fetched with Picasso from AppConstants.siteBaseUrl joined to each item's
 * image path.
 */
package com.torrofen.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.MatchItem;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MatchesAdapter2 extends RecyclerView.Adapter<MatchesAdapter2.MatchViewHolder> {

	/**
	 * Read by every callback: its size is the row count and its indices are the positions passed
	 * to onBindViewHolder.
	 */
	ArrayList<MatchItem> matches;
	ItemClickListener listener;
	/**
	 * A single helper shared by all rows; each bind uses it to write the match date-time into the
	 * time-left text.
	 */
	CommonHelper dateHelper;

	public MatchesAdapter2(ArrayList<MatchItem> matches, ItemClickListener listener) {
		dateHelper = new CommonHelper();
		this.matches = matches;
		this.listener = listener;
	}
	
	/**
	 * Implementations receive the raw getAdapterPosition value from the tap, which RecyclerView
	 * gives as NO_POSITION (-1) when the row has no current adapter position.
	 */
	public interface ItemClickListener {
		public void onItemClick(int p);
	}

	@Override
	public int getItemCount() {
		return matches.size();
	}

	/**
	 * Looks up the card's child views once per inflated layout, so each bind only sets text,
	 * images and visibility.
	 */
	public class MatchViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private ImageView dotImage;
		private TextView timeLeftText;
		private ImageView team1ShieldImage;
		private TextView team1NameText;
		private TextView team2NameText;
		private ImageView team2ShieldImage;
		private LinearLayout shieldValueLayout;
		private TextView matchTitleText;
		private CardView cardView;

		public MatchViewHolder(View itemView) {
			super(itemView);
			dotImage = (ImageView) itemView.findViewById(R.id.img_dot);
			timeLeftText = (TextView) itemView.findViewById(R.id.tv_time_left);
			team1ShieldImage = (ImageView) itemView.findViewById(R.id.img_team1);
			team1NameText = (TextView) itemView.findViewById(R.id.tv_name_team1);
			team2NameText = (TextView) itemView.findViewById(R.id.tv_name_team2);
			team2ShieldImage = (ImageView) itemView.findViewById(R.id.img_team2);
			shieldValueLayout = (LinearLayout) itemView.findViewById(R.id.ll_shieldValue);
			matchTitleText = (TextView) itemView.findViewById(R.id.tv_match_title);
			cardView = (CardView) itemView.findViewById(R.id.matches_cardView);

			// The holder is its own click listener, so a tap anywhere on the row reaches onClick
			// below.
			itemView.setOnClickListener(this);
		}

		/**
		 * An empty string skips the load and leaves the image the recycled view last showed;
		 * because the caller always prefixes the base URL, the string is only empty when both the
		 * prefix and the path are empty.
		 */
		private void loadTeam1Image(String uri) {
			if (!uri.isEmpty()) {
				Picasso.get().load(uri).into(team1ShieldImage);
			}
		}

		private void loadTeam2Image(String uri) {
			if (!uri.isEmpty()) {
				Picasso.get().load(uri).into(team2ShieldImage);
			}
		}

		private void setMatchTitle(String matchNo) {
			matchTitleText.setText(matchNo);
		}

		private void setTeam1Name(String name){
			team1NameText.setText(name);
		}

		private void setTeam2Name(String name){
			team2NameText.setText(name);
		}

		@Override
		public void onClick(View v) {
			listener.onItemClick(this.getAdapterPosition());
		}

	}

	@Override
	public void onBindViewHolder(MatchViewHolder holder, int position) {
		// Both views are hidden on every bind and no code in this adapter shows them again, so a
		// recycled row never carries their visibility over.
		holder.shieldValueLayout.setVisibility(View.INVISIBLE);
		holder.dotImage.setVisibility(View.INVISIBLE);

		dateHelper.getDateFormat();

		// A failure while formatting the date is only logged, so the title, names and images below
		// are still filled.
		try {
			dateHelper.setFormattedDate(matches.get(position).getMatchDateTime(), holder.timeLeftText);
		} catch (Exception e) {
			Log.e("Date:-------------", "" + e.getMessage());
		}

		// For example, match number 12 shows as "Match No: 12".
		holder.setMatchTitle("Match No: " + matches.get(position).getMatchNo());

		holder.setTeam1Name(matches.get(position).getTeam1Name());

		holder.setTeam2Name(matches.get(position).getTeam2Name());

		// No separator is inserted, so the base URL and the stored path must form a full URL by
		// plain concatenation.
		holder.loadTeam1Image(AppConstants.siteBaseUrl + matches.get(position).getTeam1Image());
		holder.loadTeam2Image(AppConstants.siteBaseUrl + matches.get(position).getTeam2Image());
	}

	@Override
	public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent is passed for layout params but attachToRoot is false, because RecyclerView
		// attaches the returned view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.matches_list_item_layout, parent, false);
		return new MatchesAdapter2.MatchViewHolder(view);
	}
}

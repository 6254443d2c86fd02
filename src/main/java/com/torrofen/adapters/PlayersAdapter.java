/*
 * Binds PlayerItem entries to RecyclerView cards showing name with detail, playing status, total
 * score, a selected icon and a role icon. Each holder registers two click paths, the row and its
 * inner card, and both hand the adapter position to the one ItemClickListener. onBindViewHolder
 * turns string codes into the status text and role icon, and hides the card of any entry whose
 * name is empty.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.model.PlayerItem;
import com.qqiw.myt20.R;

import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.PlayerViewHolder> {

	private List<PlayerItem> players;
	ItemClickListener listener;
	/**
	 * Written on each bind before it is shown, so it only ever holds the status text of the row
	 * bound last.
	 */
	String playStatus;
	
	public interface ItemClickListener {
		public void onItemClick(int p);
	}

	public class PlayerViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private ImageView playerTypeImage;
		private TextView playerNameText;
		private TextView playerTimeText;
		private TextView playerScoreText;
		private ImageView selectedImage;
		private CardView cardView;
		
		public PlayerViewHolder(View itemView) {
			super(itemView);

			playerTypeImage = (ImageView) itemView
					.findViewById(R.id.img_playerType);
			playerNameText = (TextView) itemView
					.findViewById(R.id.tv_playerName);
			playerTimeText = (TextView) itemView
					.findViewById(R.id.tv_playerTime);
			playerScoreText = (TextView) itemView
					.findViewById(R.id.tv_playerTotalScore);
			selectedImage = (ImageView) itemView
					.findViewById(R.id.img_playerSelected);
			cardView= (CardView) itemView.findViewById(R.id.card_view_PlayerList);
			itemView.setOnClickListener(this);
			// The card's own listener drops the tap when no listener is set or the row has no
			// position, for example while it is being removed.
			cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null) {
						int position = PlayerViewHolder.this.getAdapterPosition();
						if(position != RecyclerView.NO_POSITION)
							listener.onItemClick(position);
					}
				}
			});
		}
		
		/**
		 * Takes a drawable resource id as stored on the PlayerItem, not a URL.
		 */
		private void setSelectedIcon(int id){
			selectedImage.setImageResource(id);
		}

		private void setPlayerTypeIcon(int id) {
			playerTypeImage.setImageResource(id);
		}

		private void setPlayerName(String name) {
			playerNameText.setText(name);
		}

		private void setPlayerTime(String time) {
			playerTimeText.setText(time);
		}

		private void setPlayerScore(String score) {
			playerScoreText.setText(score);
		}

		/**
		 * Handles taps on the row outside the card, passing the position to the listener as
		 * returned.
		 */
		@Override
		public void onClick(View v) {
			listener.onItemClick(this.getAdapterPosition());

		}

	}

	public PlayersAdapter(List<PlayerItem> players, ItemClickListener listener, Context context) { 
		this.players = players;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return players.size();
	}

	@Override
	public void onBindViewHolder(PlayerViewHolder holder, int position) {
		
		Log.e("TAG", "Playing Today: " + players.get(position).getPlayingStatus() + players.get(position).getPlayerName());
		// Status "2" gives "Playing Today", "1" gives "Played Last Match", and any other value an
		// empty label; a null status throws.
		if (players.get(position).getPlayingStatus().equals("2"))
			playStatus = "Playing Today";
		else if (players.get(position).getPlayingStatus().equals("1"))
			playStatus = "Played Last Match";
		else playStatus = "";

		holder.setPlayerTime(playStatus);
		holder.setPlayerName(players.get(position).getPlayerName() + " - "
				+ players.get(position).getPlayerDetail());
		holder.setPlayerScore(players.get(position).getTotalScore());
		holder.setSelectedIcon(players.get(position).getSelectedIcon());
		
		// Role codes BWL, ALL and WK each pick their own drawable; any other value falls back to
		// live_bat.
		if (players.get(position).getPlayerType().equals("BWL"))
			holder.setPlayerTypeIcon(R.drawable.live_ball);
		else if (players.get(position).getPlayerType().equals("ALL"))
			holder.setPlayerTypeIcon(R.drawable.all_live);
		else if (players.get(position).getPlayerType().equals("WK"))
			holder.setPlayerTypeIcon(R.drawable.wk_live);
		else
			holder.setPlayerTypeIcon(R.drawable.live_bat);
		// An empty name hides the card with GONE and makes it unclickable; the else branch
		// restores both because a holder may be rebound from such an entry to a normal one.
		if(players.get(position).getPlayerName().equals("")){
			holder.cardView.setClickable(false);
			holder.cardView.setVisibility(View.GONE);
		}else{
			holder.cardView.setClickable(true);
			holder.cardView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView attaches the returned view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.players_list_item_layout, parent, false);
		return new PlayerViewHolder(view);
	}

}

/*
 * Displays a ranked coin table, one row per CoinsSummary, with the user name and gold, silver,
 * bronze and total counts. getView recycles rows through the holder kept in the view's tag and
 * numbers each row from its position, not from any field in the data, so the order of the list
 * decides the numbering.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.model.CoinsSummary;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class TotalCoinsAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	Context context;
	ArrayList<CoinsSummary> entries;

	public TotalCoinsAdapter(Context context, ArrayList<CoinsSummary> entries) {
		this.context = context;
		this.entries = entries;
	}
	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int item) {
		return entries.get(item);
	}

	@Override
	public long getItemId(int id) {
		// Every row reports the same id, 0.
		return 0;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup p) {
		// Fetched from the stored context on each call, though only the first inflation of a row
		// needs it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TotalCoinsViewHolder holder;
		if (v == null) {
			holder = new TotalCoinsViewHolder();
			v = inflater.inflate(R.layout.totalcoinsdetail_adapter, null);
			
			holder.userNameText = (TextView) v
					.findViewById(R.id.txt_TotalCoinUName);
			holder.goldCoinsText = (TextView) v.findViewById(R.id.txt_TotalCoinGoldCoins);
			holder.silverCoinsText = (TextView) v.findViewById(R.id.txt_TotalCoinSilverCoin);
			holder.bronzeCoinsText = (TextView) v.findViewById(R.id.txt_TotalCoinBronzeCoin);
			holder.totalCoinsText = (TextView) v.findViewById(R.id.txt_TotalCoinTotalCoin);
			v.setTag(holder);
		} else {
			holder = (TotalCoinsViewHolder) v.getTag();
		}
		// Position 0 shows as "1. " before the name, so numbering starts at one.
		holder.userNameText.setText((position+1) + ". " +
				entries.get(position).getUserName());
		// The counts are shown exactly as the getters give them, with no number formatting.
		holder.goldCoinsText.setText(entries.get(position).getGoldCoins());
		holder.silverCoinsText.setText(entries.get(position).getSilverCoins());
		holder.bronzeCoinsText.setText(entries.get(position).getBronzeCoins());
		holder.totalCoinsText.setText(entries.get(position).getTotalCoins());
		return v;
	}
	
	public static class TotalCoinsViewHolder {
		public TextView userNameText;
		public TextView goldCoinsText;
		public TextView silverCoinsText;
		public TextView bronzeCoinsText;
		public TextView totalCoinsText;
	}

}

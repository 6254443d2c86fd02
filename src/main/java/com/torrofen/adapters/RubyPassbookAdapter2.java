/*
 * Shows passbook entries as rows of date, note and signed coin amount. getView reuses a recycled
 * row through the holder in its tag, parses each entry's date string with the format from
 * CommonHelper.getDateFormat, and prints it as day-month-year in the device's default time zone.
 * The entry's credit flag chooses the sign and colour of the coin amount.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrofen.constants.CommonHelper;
import com.torrofen.model.PassBookEntry;
import com.qqiw.myt20.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class RubyPassbookAdapter2 extends BaseAdapter {
	
	LayoutInflater inflater;
	Context context;
	ArrayList<PassBookEntry> entries;
	/**
	 * Reassigned from the helper on every getView call, so nothing from one row's parse is kept
	 * for the next.
	 */
	SimpleDateFormat dateFormat;
	String logTag = "RubyPassBookAdapter";
	CommonHelper helper;

	public RubyPassbookAdapter2(Context context, ArrayList<PassBookEntry> entries) {
		helper = new CommonHelper();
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
		// The inflater is fetched from the stored context on each call; only the first inflation
		// of a row uses it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RubyPassbookViewHolder holder;
		if (v == null) {
			holder = new RubyPassbookViewHolder();
			v = inflater.inflate(R.layout.rubypassbook_adapter, null);
			
			holder.dateText = (TextView) v
					.findViewById(R.id.txt_RubyPassbookDate);
			holder.noteText = (TextView) v
					.findViewById(R.id.txt_RubyPassbookNote);
			holder.coinsText = (TextView) v
					.findViewById(R.id.txt_RubyPassbookCoinsCreditDebit);
			
			v.setTag(holder);
		} else {
			holder = (RubyPassbookViewHolder) v.getTag();
		}

		// Stays null when parsing fails, which the formatting below turns into an empty string.
		Date date = null;

		dateFormat = helper.getDateFormat();
		try {
			date = dateFormat.parse(entries.get(position).getDate());
		} catch (Exception e) {
			Log.e("Date:-------------", ""+e.getMessage());
		}
	    // Day and month are zero-padded, so the fifth day of the third month prints as 05-03
	    // followed by the four-digit year.
	    SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
	    // The printed day follows the device zone, so an instant near midnight can fall on a
	    // different day than in the zone it was parsed in.
	    displayFormat.setTimeZone(TimeZone.getDefault());
	    // An unparsable date leaves the date text empty
	    String formatedString = date != null ? displayFormat.format(date) : "";
	    Log.e(logTag, "formatted string1: " + formatedString);
	    
		// Only "True", in any letter case, counts as a credit, shown with "+" in the transactext
		// colour. Any other value is shown in red with "-". A null flag throws.
		if(entries.get(position).getCreditFlag().equalsIgnoreCase("True")){
			holder.coinsText.setTextColor(ContextCompat.getColor(context, R.color.transactext));
			holder.coinsText.setText("+"+entries.get(position).getCoins());
		}else{
			holder.coinsText.setTextColor(Color.RED);
			holder.coinsText.setText("-"+entries.get(position).getCoins());
		}
		
		// Set on every call, including the empty case, so a reused row never keeps an older
		// entry's date.
		holder.dateText.setText(formatedString);
		holder.noteText.setText(entries.get(position).getNote());
		
		Log.e("TAG","JSON Login-->"+position);
		return v;
	}
	
	/**
	 * Filled once when a row is inflated and kept in the row's tag.
	 */
	public static class RubyPassbookViewHolder {
		public TextView dateText;
		public TextView noteText;
		public TextView coinsText;
	}

}

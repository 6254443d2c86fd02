/*
 * Lists passbook transactions in a ListView, one row each with a date, a note and a signed rupee
 * amount. The credit status decides between a "+" amount in the transaction colour and a "-"
 * amount in red. Row views are inflated once and recycled through a holder in the view's tag, and
 * every bind resets all three colours and texts.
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

public class RubyPassbookAdapter extends BaseAdapter {
	Context context;
	ArrayList<PassBookEntry> items;
	String tag = "RubyPassBookAdapter";
	CommonHelper utils = new CommonHelper();
	LayoutInflater inflater;
	SimpleDateFormat dateFormat;

	public RubyPassbookAdapter(Context context, ArrayList<PassBookEntry> items) {
		this.context = context;
		this.items = items;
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
		RubyPassbookViewHolder holder;
		// The inflater is fetched from the context on every call, though it is only used when a
		// new row is inflated.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			holder = new RubyPassbookViewHolder();
			convertView = inflater.inflate(R.layout.rubypassbook_adapter, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.txt_RubyPassbookDate);
			holder.noteView = (TextView) convertView
					.findViewById(R.id.txt_RubyPassbookNote);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.txt_RubyPassbookCoinsCreditDebit);
			convertView.setTag(holder);
		} else {
			holder = (RubyPassbookViewHolder) convertView.getTag();
		}
		// Entry dates are parsed with CommonHelper's format. They are then shown as dd-MM-yyyy in
		// the device time zone, or as received when they cannot be parsed.
		dateFormat = utils.getDateFormat();
		Date date = null;
		try {
			date = dateFormat.parse(items.get(position).getDate());
		} catch (Exception e) {
			Log.e("Date:-------------", "" + e.getMessage());
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		sdf.setTimeZone(TimeZone.getDefault());
		String str = date != null ? sdf.format(date) : items.get(position).getDate();
		Log.e(tag, "formatted string1: " + str);

		// parseBoolean returns true only for "true" in any letter case; "1", an empty string or
		// null all count as a debit.
		boolean isCredit = Boolean.parseBoolean(items.get(position).getCreditStatus());
		
		if(isCredit){
			holder.amountView.setTextColor(ContextCompat.getColor(context,
					R.color.transactext));
			// Example: a credit of 500 shows "+ ₹" followed by CommonHelper's formatting of "500".
			String amount="+ \u20B9" + CommonHelper.formatPlainNumber(items.get(position).getAmount());
			holder.amountView.setText(amount);
			
		}else{
			holder.amountView.setTextColor(Color.RED);
			String amount="- \u20B9" + CommonHelper.formatPlainNumber(items.get(position).getAmount());
			holder.amountView.setText(amount);
		}
		// The date and note colours are set on each bind, so every row shows them in black
		// whichever row it was recycled from.
		holder.dateView.setTextColor(context.getResources().getColor(
				R.color.black));
		holder.noteView.setTextColor(context.getResources().getColor(
				R.color.black));
		holder.dateView.setText(str);
		holder.noteView.setText(items.get(position).getNote());
		
		Log.e("TAG", "JSON Login-->" +position);
		return convertView;
	}

	/**
	 * Holds the three TextViews found when a row is first inflated, so recycled rows skip the
	 * lookups.
	 */
	public static class RubyPassbookViewHolder {
		public TextView dateView;
		public TextView noteView;
		public TextView amountView;
	}
}

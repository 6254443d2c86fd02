/*
 * Renders an attack history list from ContactInfo entries: numbered attacker, target, missile name
 * and fire time. getView recycles rows through the holder in the view's tag, stripes the
 * backgrounds by position parity, and parses each attack time with CommonHelper's date format
 * before printing it as a 12-hour clock time in the device zone.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContactInfo;
import com.qqiw.myt20.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class WarZoneHistoryAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	Context context;
	ArrayList<ContactInfo> entries;
	SimpleDateFormat dateFormat;
	CommonHelper helper;
	
	public WarZoneHistoryAdapter(Context context, ArrayList<ContactInfo> entries) {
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
		// The position serves as the item id.
		return id;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup p) {
		// Fetched from the stored context on each call, though only the first inflation of a row
		// needs it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WarZoneHistoryViewHolder holder;
		if (v == null) {
			holder = new WarZoneHistoryViewHolder();
			v = inflater.inflate(R.layout.warzonehistoryalluser_adapter, null);
			
			holder.attackByText = (TextView) v
					.findViewById(R.id.txt_WarZoneHisAttackBy);
			holder.attackOnText = (TextView) v
					.findViewById(R.id.txt_WarZoneHisAttackOn);
			holder.missileNameText = (TextView) v
					.findViewById(R.id.txt_WarZoneHisMissileName);
			holder.firedTimeText = (TextView) v
					.findViewById(R.id.txt_WarZoneHisFiredTime);
			v.setTag(holder);
		} else {
			holder = (WarZoneHistoryViewHolder) v.getTag();
		}
		// Counting from 0, even rows get colorDarkSlate and odd rows colorDarkGray, so the first
		// row is slate; Color.parseColor throws if either constant is not a valid colour string.
		if(position%2==0){
			v.setBackgroundColor(Color.parseColor(AppConstants.colorDarkSlate));
		}else{
			v.setBackgroundColor(Color.parseColor(AppConstants.colorDarkGray));
		}
		// The attacker text goes through Html.fromHtml, so markup in it is rendered, not shown;
		// the number prefix starts at 1 for position 0.
		holder.attackByText.setText(Html.fromHtml((position+1) + ". " + entries.get(position).getAttackBy()));
		holder.attackOnText.setText(entries.get(position).getAttackOn());
		holder.missileNameText.setText(entries.get(position).getMissileName());
		
		Date date = null;

		// A parse failure is only logged and leaves date null, which prints as an empty time.
		dateFormat = helper.getDateFormat();
		try {
			date = dateFormat.parse(entries.get(position).getAttackTime());
		} catch (Exception e) {
			Log.e("Date:-------------", ""+e.getMessage());
		}
	    // "hh:mm a" gives a zero-padded 12-hour time with an AM/PM marker in the default locale,
	    // so 14:05 prints as 02:05 PM in English.
	    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
	    displayFormat.setTimeZone(TimeZone.getDefault());
	    // An unparsable date leaves the time text empty
	    String formatedString = date != null ? displayFormat.format(date) : "";
	    Log.e("TAG", "formatted string1: " + formatedString);
	    holder.firedTimeText.setText(formatedString);
		return v;
	}
	
	public static class WarZoneHistoryViewHolder {
		public TextView attackByText;
		public TextView attackOnText;
		public TextView missileNameText;
		public TextView firedTimeText;
	}

}

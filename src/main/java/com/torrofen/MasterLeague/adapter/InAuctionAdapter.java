/*
 * Lists players who are about to be acquired, showing the player, the acquiring team and the
 * acquisition time converted to the device's time zone. Each bind parses the row's date string
 * with a pattern picked from AppConstants.dateFormatType, then reformats it as month abbreviation,
 * day, year and 12-hour time. A bidding icon shows only if the signed-in user appears among the
 * row's bids. Otherwise the icon is hidden and the text layout gets a left margin. Views are
 * recycled through a holder kept in the view tag.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.MasterLeague.model.AuctionBid;
import com.torrofen.MasterLeague.model.TeamDetail;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InAuctionAdapter extends BaseAdapter

{
	Context context;
	List<TeamDetail> items;
	
	InAuctionViewHolder holder;
	public static String TAG="InAuctionAdapter";
	SimpleDateFormat simpleDateFormat;
	String dateToSet;
	CommonHelper helper=new CommonHelper();


	public InAuctionAdapter(Context context,List<TeamDetail> items2)

	{
		this.context=context;
		this.items=items2;

	}


	@Override
	public int getCount()
	{

		return items.size();
	}



	@Override
	public Object getItem(int position)
	{

		return null;
	}


	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	/**
	 * A linear scan that compares each bid's user id with userId using equals and returns at the
	 * first match. An empty list gives false.
	 */
	private boolean hasUserBid(String userId, List<AuctionBid> list) {
		for (AuctionBid object : list) {
			if (object.getUserId().equals(userId)) {
				return true;
			}
		}
		return false;
	}
	
	


	@Override
	public View getView(int position, View convertView, ViewGroup parent)

	{
		holder=null;
		LayoutInflater menuInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if(convertView==null)
		{
			holder=new InAuctionViewHolder();
			convertView=menuInflater.inflate(R.layout.inauction_layout,null);
			holder.nameText=(TextView)convertView.findViewById(R.id.textView_InAuctionName);
			holder.detailText=(TextView)convertView.findViewById(R.id.textView_InAuctionDetail);
			holder.biddingIcon=(ImageView)convertView.findViewById(R.id.img_bidding);
			holder.layout=(LinearLayout)convertView.findViewById(R.id.ll_inAuctionLayout);
			convertView.setTag(holder);
		}
		else
		{
			holder=(InAuctionViewHolder)convertView.getTag();
		}
        dateToSet = items.get(position).getAcquiredDate();
        Log.e(TAG, "dateToSet: "+dateToSet);

		// the incoming date format depends on the configured format type
		if (AppConstants.dateFormatType.equals(AppConstants.usDateFormatType)) {
			// The US pattern uses a 12-hour clock with an AM/PM marker and leaves the parser on
			// the default time zone. The other pattern uses a 24-hour clock with UTC as the
			// default. In both, the ZZZ offset in the string fixes the instant.
			simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a ZZZ", Locale.US);
		}
		else{
			simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZ", Locale.US);
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
        // A parse failure is only logged and leaves date null. The raw string is then shown
        // instead of a formatted date.
        Date date = null;
        try{
            date = simpleDateFormat.parse(dateToSet);
        }catch(Exception e){
            Log.e("Date:-------------", e.getMessage()+"");
        }


        // The output uses the default locale for the month abbreviation and the AM/PM marker, and
        // the device's time zone.
        SimpleDateFormat formater = new SimpleDateFormat("MMM dd, yyyy hh:mm a");
        formater.setTimeZone(TimeZone.getDefault());

        String formatted = date != null ? formater.format(date) : dateToSet;
        Log.e(TAG, "formatted string1: "+formatted);

		holder.nameText.setText(items.get(position).getPlayerName()+"("+items.get(position).getPlayerTeam()+") will be acquired by");
		holder.detailText.setText(items.get(position).getName()+" at "+formatted);

		if(hasUserBid(UserSession.userId,items.get(position).getBids()))
		{
			holder.biddingIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			// With the icon gone, a left margin of 15 is applied to the text layout through
			// CommonHelper.setViewMargins.
			holder.biddingIcon.setVisibility(View.GONE);
			helper.setViewMargins(holder.layout,15,0,0,0);
		}
		
		
		return convertView;
	}



	public class InAuctionViewHolder
    {
        private TextView nameText;
        private TextView detailText;
		private LinearLayout layout;
		private ImageView biddingIcon;
    }
	

	
}

/*
 * Lists the user's leagues, with the coach field as the row title, and shows an action label and
 * auction image only for leagues flagged true. Unlike the other adapters here, getItem and
 * getItemId return the list element and its position. Row views are recycled through a holder kept
 * in the view tag.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.MasterLeague.model.TeamInfo;
import com.qqiw.myt20.R;

import java.util.List;

public class MyLeagueAdapter extends BaseAdapter
{
	Context context;
	List<TeamInfo> leagues;
	public static String TAG="MasterLeagueAdapter";
	public static String lookedUpEntryFee;
	MyLeagueViewHolder holder;


	public MyLeagueAdapter(Context context, List<TeamInfo> items2)
	{
		this.context=context;
		this.leagues=items2;
	}

	@Override
	public int getCount()
	{
		Log.e(TAG,"Size:--"+leagues.size());
		return leagues.size();
	}

	@Override
	public Object getItem(int position)
	{
		return leagues.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		holder=null;
		LayoutInflater menuInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if(convertView==null)
		{
			holder=new MyLeagueViewHolder();
			convertView=menuInflater.inflate(R.layout.myleague_layout,null);
			holder.nameText=(TextView)convertView.findViewById(R.id.textView_MyLeagueName);
			holder.actionText=(TextView)convertView.findViewById(R.id.textView_MyLeagueAction);
			// The label's inflated text is saved once per new row, so a row cleared to "" can have
			// it restored when reused for a true row.
			holder.actionLabel=holder.actionText.getText();
			holder.auctionImage=(ImageView)convertView.findViewById(R.id.img_AuctionImg);
			convertView.setTag(holder);
		}
		else
		{
			holder=(MyLeagueViewHolder)convertView.getTag();
		}

		final TeamInfo team=leagues.get(position);
		holder.nameText.setText(team.getCoach());

		// getName is read as a boolean. Only "true", in any case, gives true; null or any other
		// text gives false.
		if(Boolean.parseBoolean(team.getName()))
		{
			// Visibility is set explicitly here because the false branch leaves actionText's
			// visibility unchanged and only empties its text.
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(holder.actionLabel);
			holder.auctionImage.setVisibility(View.VISIBLE);
		}
		else
		{
			// A false row clears the label text and hides the image. A true row restores the
			// label text and shows the label and image.
			holder.actionText.setText("");
			holder.auctionImage.setVisibility(View.GONE);
		}


		return convertView;
	}

	public class MyLeagueViewHolder
    {
        private TextView nameText;
        private TextView actionText;
        private CharSequence actionLabel;
        ImageView auctionImage;
    }
}

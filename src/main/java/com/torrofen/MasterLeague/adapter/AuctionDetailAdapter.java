/*
 * Lists the bids of an auction, one row per AuctionBid, in one of two modes chosen by the mode
 * string. In mode "1" only the bid whose team name equals HomeFragment.teamName shows its amount,
 * and every other amount is masked as "X". In any other mode every amount is shown, and rows
 * before AcquiredAuctionDetailActivity.userIndex are marked as invalid bids. Row views are
 * recycled through a holder kept in the view tag.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.MasterLeague.Auction.AcquiredAuctionDetailActivity;
import com.torrofen.MasterLeague.model.AuctionBid;
import com.torrofen.earning.HomeFragment;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class AuctionDetailAdapter extends BaseAdapter
{
	Context context;

	AuctionDetailViewHolder holder;
	ArrayList<AuctionBid> bids;
	String mode;
	public AuctionDetailAdapter(Context context, ArrayList<AuctionBid> bids, String mode)

	{
		this.context=context;
		this.bids=bids;
		this.mode=mode;

	}


	@Override
	public int getCount()
	{
		return bids.size();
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
	
	


	@Override
	public View getView(int position, View convertView, ViewGroup parent)

	{
		holder=null;
		LayoutInflater menuInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if(convertView==null)
		{
			holder=new AuctionDetailViewHolder();
			convertView=menuInflater.inflate(R.layout.inauctiondetail_layout,null);
			holder.teamText=(TextView)convertView.findViewById(R.id.textView_AcquiredTeamName);
			holder.bidText=(TextView)convertView.findViewById(R.id.textView_AcquiredPlayerName);

			convertView.setTag(holder);
		}
		else
		{
			holder=(AuctionDetailViewHolder)convertView.getTag();
		}

		if(mode.equals("1"))
		{
			holder.teamText.setText(bids.get(position).getTeamName());

            if(bids.get(position).getTeamName().equals(HomeFragment.teamName))		// Team Me shows amount other --> X
			{
				// getBidAmount must parse as a float, and a non-numeric string throws
				// NumberFormatException. The value is truncated toward zero, so "150.75" shows
				// 150.
				int value=(int) Float.parseFloat(bids.get(position).getBidAmount());
				holder.bidText.setText(value+"");
			}
			else
			{
				holder.bidText.setText("X");
			}


		}
		else
		{
			// userIndex is a static field read at bind time, so the marking follows whatever value
			// the activity last stored. For example, with userIndex 2, rows 0 and 1 get the
			// "(Invalid Bid)" suffix and row 2 onward does not.
			if(position<AcquiredAuctionDetailActivity.userIndex)    // for Position above User Team invalid Bid shown
			{
				holder.teamText.setText(bids.get(position).getTeamName()+"(Invalid Bid)");
			}
			else
			{
				holder.teamText.setText(bids.get(position).getTeamName());
			}
			
			int value=(int) Float.parseFloat(bids.get(position).getBidAmount());
			holder.bidText.setText(value+"");
		}
		return convertView;
	}



	public class AuctionDetailViewHolder
    {
        private TextView teamText;
        private TextView bidText;
    }
	

	
}

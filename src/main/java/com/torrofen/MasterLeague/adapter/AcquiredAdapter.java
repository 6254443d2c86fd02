/*
 * Feeds a list view with one row per TeamDetail, showing which team acquired which player. getView
 * inflates acquired_layout only when there is no row to recycle, and caches the row's two text
 * views in an AcquiredViewHolder stored as the view's tag. Later binds only reset the text.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrofen.MasterLeague.model.TeamDetail;
import com.qqiw.myt20.R;

import java.util.List;

public class AcquiredAdapter extends BaseAdapter
{
	Context context;
	List<TeamDetail> items;

	AcquiredViewHolder holder;

	public AcquiredAdapter(Context context,List<TeamDetail> items2)
	{
		this.context=context;
		this.items=items2;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * Returns null for every position. getView reads the list by position itself instead of going
	 * through getItem.
	 */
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
		// A null convertView means there is no row to recycle, so the layout is inflated with no
		// parent and its views are cached in a new holder. Otherwise the holder saved in the tag
		// is reused.
		if(convertView==null)
		{
			holder=new AcquiredViewHolder();
			convertView=menuInflater.inflate(R.layout.acquired_layout,null);
			holder.teamName=(TextView)convertView.findViewById(R.id.textView_AcquiredTeamName);
			holder.playerName=(TextView)convertView.findViewById(R.id.textView_AcquiredPlayerName);

			convertView.setTag(holder);
		}
		else
		{
			holder=(AcquiredViewHolder)convertView.getTag();
		}
		// The row reads as the item's name plus " got", then the player's name with the player's
		// team in parentheses, e.g. "A got" over "P (B)".
		holder.teamName.setText(items.get(position).getName()+" got");
		holder.playerName.setText(items.get(position).getPlayerName()+" ("+items.get(position).getPlayerTeam()+")");
		return convertView;
	}

	public class AcquiredViewHolder
	{
		private TextView teamName;
		private TextView playerName;
	}
}

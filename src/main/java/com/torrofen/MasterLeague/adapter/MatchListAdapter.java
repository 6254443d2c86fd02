/*
 * Shows either a team's players or a per-match summary in one list, chosen by the mode string
 * given to the constructor. Mode "1" binds Member rows with a numbered name, acquired cost and
 * points, and shows the left layout. Any other mode binds Group rows with the match number and
 * points, and hides that layout. Each constructor fills only one of playerItems and summaryItems,
 * so the mode must match the constructor used. Rows alternate between two background colours by
 * position parity, e.g. positions 0 and 2 get dark slate and 1 and 3 get charcoal.
 */
package com.torrofen.MasterLeague.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrofen.MasterLeague.model.Group;
import com.torrofen.MasterLeague.model.Member;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class MatchListAdapter extends BaseAdapter
{
    Context context;
    public static String TAG="Adapter";
    String mode;
    MatchViewHolder holder;
    ArrayList<Member> playerItems;
    ArrayList<Group> summaryItems;
    /**
     * Player-mode constructor. summaryItems stays null here, so only mode "1" may be used with it.
     */
    public MatchListAdapter(Context context, String mode, ArrayList<Member> playerItems2)
    {
        this.context=context;
        this.mode=mode;
        this.playerItems=playerItems2;
        Log.e(TAG, "str_Tag ================ >> "+mode);
    }

    @Override
    public int getCount()
    {
        // A null mode counts as summary mode here. getView calls mode.equals directly, so binding
        // needs a non-null mode.
        if(mode!=null && mode.equals("1"))
            return playerItems.size();
        else
            return summaryItems.size();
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
            holder=new MatchViewHolder();
            convertView=menuInflater.inflate(R.layout.layout,null);
            holder.leftLayout=(LinearLayout)convertView.findViewById(R.id.linear2);
            holder.detailLayout=(LinearLayout)convertView.findViewById(R.id.ll_MasterLeagueTeamDetail);
            // The left layout is visible only in mode "1". The same choice is applied when a row
            // is reused and again after binding.
            if(mode.equals("1"))
            {
                holder.leftLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.leftLayout.setVisibility(View.GONE);
            }
            holder.playerNameText=(TextView)convertView.findViewById(R.id.textView_PlayerName);
            holder.rubyText=(TextView)convertView.findViewById(R.id.textView_MatchesRuby);
            holder.numberText=(TextView)convertView.findViewById(R.id.textView_No);

            convertView.setTag(holder);
        }
        else
        {
            holder=(MatchViewHolder)convertView.getTag();
            if(mode.equals("1"))
            {
                holder.leftLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.leftLayout.setVisibility(View.GONE);
            }

        }




        // alternating row colours
        if(position%2==0)
            convertView.setBackgroundColor(Color.parseColor(AppConstants.colorDarkSlate));
        else
            convertView.setBackgroundColor(Color.parseColor(AppConstants.colorCharcoal));
        // Player rows are numbered from 1, so position 0 shows "1. " before the name. The cost
        // text is formatted by CommonHelper.formatPlainNumber and followed by " )".
        if(mode.equals("1"))
        {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.playerNameText.setText((position+1)+". "+playerItems.get(position).getName());
            holder.rubyText.setText(CommonHelper.formatPlainNumber(playerItems.get(position).getAcquiredCost())+" )");
            holder.numberText.setText(playerItems.get(position).getPoints());
        }
        else
        {
            holder.leftLayout.setVisibility(View.GONE);
            holder.playerNameText.setText("Match No:"+summaryItems.get(position).getMatchNo());
            holder.numberText.setText(summaryItems.get(position).getPoints());
        }

        return convertView;
    }

    public class MatchViewHolder
    {
        private TextView playerNameText;
        private TextView rubyText;
        private TextView numberText;
        private LinearLayout detailLayout,leftLayout;
    }

    /**
     * Summary-mode constructor. playerItems stays null here, so mode "1" must not be passed.
     */
    public MatchListAdapter(FragmentActivity listOfMatchesActivity, String str_Tag, ArrayList<Group> summary
    )
    {
        this.context=listOfMatchesActivity;
        this.mode=str_Tag;
        this.summaryItems=summary;
        Log.e(TAG, "str_Tag1 ================ >> "+str_Tag);
    }

}

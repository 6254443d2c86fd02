/*
 * Lists match numbers in a ListView, counting down from LeaderBoardActivity.lastUpdatedMatchNo to
 * 1, one row per match, each with an indicator image.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.Leaderboard.LeaderBoardActivity;
import com.qqiw.myt20.R;

/**
 * Row count comes from the static LeaderBoardActivity.lastUpdatedMatchNo string. It must parse as
 * an int, or getCount and getView throw NumberFormatException.
 */
public class MatchWiseAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public MatchWiseAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Integer.parseInt(LeaderBoardActivity.lastUpdatedMatchNo);
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same string, which is the count source itself rather than a
        // per-row value.
        return LeaderBoardActivity.lastUpdatedMatchNo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchWiseViewHolder viewHolder;
        View view;

        // Rows are recycled through a holder in the view tag, so the view lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            viewHolder = new MatchWiseViewHolder();
            view = inflater.inflate(R.layout.matchwiserow, null);
            viewHolder.matchNoText = view.findViewById(R.id.txt_MactWiseMatchNo);
            viewHolder.detailImage = view.findViewById(R.id.img_MactWiseDetail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MatchWiseViewHolder) convertView.getTag();
            view = convertView;
        }
        int leaderBoard_pageInfo = Integer.parseInt(LeaderBoardActivity.lastUpdatedMatchNo);
        // Position 0 is the latest match. With lastUpdatedMatchNo "12", position 0 shows "Match
        // No: 12" and position 11 shows "Match No: 1". The value is re-read on each bind, so a
        // change to it reaches only rows bound afterwards.
        int rowNo = leaderBoard_pageInfo - position;
        viewHolder.matchNoText.setText("Match No: " + rowNo);

        viewHolder.detailImage.setBackgroundResource(R.drawable.indicator);
        return view;
    }

    public static class MatchWiseViewHolder {
        public TextView matchNoText;
        public ImageView detailImage;
    }
}

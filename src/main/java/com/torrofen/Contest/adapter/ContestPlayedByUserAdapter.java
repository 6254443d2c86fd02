/*
 * Binds each ContestSummary to a row of contestplayedbyuser_adapter. Both logos load through
 * Picasso from AppConstants.siteBaseUrl plus the logo path, and an empty path falls back to the
 * bundled logo drawable. The forward arrow is shown only when the summary has rounds. Rows are
 * recycled through a ViewHolder stored in the view's tag.
 */
package com.torrofen.Contest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.Contest.model.ContestSummary;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Flat list of the matches the user played contests in: match number, team names and team images.
 */
public class ContestPlayedByUserAdapter extends BaseAdapter {

    /**
     * Stored by reference, not copied, so the list must not be changed behind the adapter's back
     * without notifying it.
     */
    ArrayList<ContestSummary> contests;
    LayoutInflater inflater;//LayoutInflater is a class used to instantiate layout XML file into its corresponding View objects.

    public ContestPlayedByUserAdapter(Context context, ArrayList<ContestSummary> contests) {
        this.contests = contests; //get data of  all history
        this.inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return contests.size();
    }

    @Override
    public Object getItem(int i) { //get the contest at position i
        return contests.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return (long) i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder; //viewHolder used to display list
        // A recycled row reuses its holder, so findViewById runs only when the layout is first
        // inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.contestplayedbyuser_adapter, null);
            viewHolder.team1NameText = (TextView) convertView.findViewById(R.id.tv_name_team1);
            viewHolder.team2NameText = (TextView) convertView.findViewById(R.id.tv_name_team2);
            viewHolder.matchTitleText = (TextView) convertView
                    .findViewById(R.id.tv_match_title);
            viewHolder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.img_forwardArrow);
            viewHolder.team1Image = (ImageView) convertView
                    .findViewById(R.id.img_team1);
            viewHolder.team2Image = (ImageView) convertView
                    .findViewById(R.id.img_team2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.matchTitleText.setText("Match No: "+contests.get(i).getMatchNo());
        viewHolder.team1NameText.setText(contests.get(i).getTeamA());
        viewHolder.team2NameText.setText(contests.get(i).getTeamB());

        // An empty logo path cancels any Picasso load still pending for this recycled ImageView,
        // so an older team's image cannot land on it afterward, and then sets the bundled logo.
        // getTeamALogo() must not return null.
        if (!contests.get(i).getTeamALogo().isEmpty()) {
            Picasso.get().load(AppConstants.siteBaseUrl + contests.get(i).getTeamALogo()).into(viewHolder.team1Image);
        } else {
            Picasso.get().cancelRequest(viewHolder.team1Image);
            viewHolder.team1Image.setImageResource(R.drawable.logo);
        }

        // Same rule for team B: a non-empty path loads from siteBaseUrl, and an empty one cancels
        // and falls back to the bundled logo.
        if (!contests.get(i).getTeamBLogo().isEmpty()) {
            Picasso.get().load(AppConstants.siteBaseUrl + contests.get(i).getTeamBLogo()).into(viewHolder.team2Image);
        } else {
            Picasso.get().cancelRequest(viewHolder.team2Image);
            viewHolder.team2Image.setImageResource(R.drawable.logo);
        }

        // The arrow is visible only when the summary has at least one round; getRounds() must not
        // return null.
        if(contests.get(i).getRounds().size() != 0) {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowImage.setVisibility(View.GONE);
        }
        return convertView; //view holder item
    }

    public  static class ViewHolder{
        public TextView team1NameText , team2NameText , matchTitleText;
        public ImageView team1Image , team2Image, arrowImage;
    }
}

/*
 * Fills leaderboard rows in a ListView from a list of LeaderboardEntry, one row per entry in list
 * order, with the 1-based position as the rank prefix. getView recycles rows through a
 * LeaderboardViewHolder kept in the view tag, then writes the team name, profile picture,
 * formatted points and a marker image. With showMedals set, the name is built as HTML with a
 * coloured dot per gold, silver and bronze medal; otherwise it is plain text. The list is held by
 * reference, so its size and order at each getCount or getView call decide what is shown.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LeaderboardEntry;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LeaderboardAdapter2 extends BaseAdapter {
    String logTag = "MatchWiseDetailAdapter";
    ArrayList<LeaderboardEntry> items;
    /**
     * Scratch string for the HTML name, shared across getView calls; each medal-mode bind resets
     * it from the entry's team name, so nothing carries over between rows.
     */
    String teamNameHtml;
    private LayoutInflater inflater;
    private Context context;
    boolean showMedals;

    public LeaderboardAdapter2(Context context, ArrayList<LeaderboardEntry> items, boolean showMedals) {
        this.items = items;
        this.context = context;
        this.showMedals = showMedals;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        LeaderboardViewHolder viewHolder;
        View view;

        // A null convertView means there is no row to recycle, so one is inflated, its child views
        // are looked up once and the holder is stored in the tag; a recycled row gets its holder
        // back through getTag.
        if (convertView == null) {
            viewHolder = new LeaderboardViewHolder();

            view = inflater.inflate(R.layout.leaderboard_row, null);

            viewHolder.teamNameText = view.findViewById(R.id.txt_LeaderBoardUName);
            viewHolder.pointsText = view.findViewById(R.id.txt_LeaderBoardPoint);
            viewHolder.diffPointsText = view.findViewById(R.id.txt_LeaderBoardDiffPoint);
            viewHolder.checkImage = (ImageView) view.findViewById(R.id.imgcheckselectteam);
            viewHolder.profilePic = view.findViewById(R.id.img_leaderboardProfilePic);

            view.setTag(viewHolder);
        } else {
            viewHolder = (LeaderboardViewHolder) convertView.getTag();
            view = convertView;
        }

        if (showMedals) {
            viewHolder.diffPointsText.setVisibility(View.GONE);
            // Starts from the raw team name; because the whole string later goes through
            // Html.fromHtml, any markup characters in the name are interpreted as well.
            teamNameHtml = items.get(position).teamName;
            Log.e(logTag, ":--11" + items.get(position).getGoldCount().length());
            // An empty medal count counts as 0. Each medal appends a space and a "●" in its
            // colour: gold first, then silver, then bronze. Two gold and one silver give the name
            // followed by two gold dots and one silver dot.
            int goldMedalCount = items.get(position).getGoldCount().equals("") ? 0 : Integer.parseInt(items.get(position).getGoldCount());
            // A count that is neither empty nor an integer throws NumberFormatException from the
            // parse above; a negative count leaves the loop unrun and adds no dots.
            for (int i = 0; i < goldMedalCount; i++) {
                teamNameHtml = (teamNameHtml) + " " + "<font color=" + context.getResources().getColor(R.color.colorMedalGold) + ">●</font>";
            }
            Log.e(logTag, ":--" + teamNameHtml);
            int silverMedalCount = items.get(position).getSilverCount().equals("") ? 0 : Integer.parseInt(items.get(position).getSilverCount());
            for (int i = 0; i < silverMedalCount; i++) {
                teamNameHtml = (teamNameHtml) + " " + "<font color=" + context.getResources().getColor(R.color.colorMedalSilver) + ">●</font>";
            }

            int bronzeMedalCount = items.get(position).getBronzeCount().equals("") ? 0 : Integer.parseInt(items.get(position).getBronzeCount());
            for (int i = 0; i < bronzeMedalCount; i++) {
                teamNameHtml = (teamNameHtml) + " " + "<font color=" + context.getResources().getColor(R.color.colorMedalBronze) + ">●</font>";
            }

            Log.e(logTag, "str_TeamName:-- " + teamNameHtml);

            // The rank prefix is position + 1, so position 0 reads "1. " followed by the decorated
            // name.
            viewHolder.teamNameText.setText(Html.fromHtml((position + 1) + ". " + teamNameHtml));

        } else {
            viewHolder.teamNameText.setText((position + 1) + ".  " + items.get(position).getTeamName());
        }

        // An empty picture path shows the bundled logo; any other value is appended to
        // AppConstants.siteBaseUrl and loaded by Picasso into the recycled image view.
        if (items.get(position).getProfilePic().equals("")) {
            viewHolder.profilePic.setImageResource(R.drawable.logo);
        } else {
            Picasso.get().load(AppConstants.siteBaseUrl + items.get(position).getProfilePic()).into(viewHolder.profilePic);
        }
        viewHolder.pointsText.setText(CommonHelper.formatPlainNumber(items.get(position).getPoints()));

        // The signed-in user's own row, matched on UserSession.userId, hides the indicator but
        // keeps its space (INVISIBLE); every other row shows it. UserSession.userId must be
        // non-null here.
        if (UserSession.userId.equals(items.get(position).getUserId())) {
            viewHolder.checkImage.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
            viewHolder.checkImage.setBackgroundResource(R.drawable.indicator);
        }
        return view;
    }

    public static class LeaderboardViewHolder {
        public TextView teamNameText;
        public TextView pointsText;
        public TextView diffPointsText;
        public ImageView profilePic;
        ImageView checkImage;
    }
}

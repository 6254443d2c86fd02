/*
 * Fills a ListView of the user's matches from ContestDetails. Each row gets an alternating colour,
 * a "match no. team1 v/s team2" title, an optional shield badge and one of three status views:
 * points with a rank medal, a checkmark, or a select-team image. With showTopFive set, at most
 * five rows appear and each row also shows its formatted match date. Rows are recycled through a
 * MyTeamViewHolder held in the view tag.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class MyTeamAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    boolean showTopFive;
    ArrayList<ContestDetails> items;
    private Context context;
    CommonHelper dataHelper = new CommonHelper();

    public MyTeamAdapter(Context context, ArrayList<ContestDetails> items, boolean showTopFive) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showTopFive = showTopFive;
    }

    @Override
    public int getCount() {
        // The cap applies only in top-five mode, so 8 items give 5 rows and 3 items give 3.
        if (showTopFive) {
            if (items.size() > 5) {
                return 5;
            } else {
                return items.size();
            }
        }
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
        MyTeamViewHolder viewHolder;
        View view;

        if (convertView == null) {
            viewHolder = new MyTeamViewHolder();

            view = inflater.inflate(R.layout.myteam_row, null);

            viewHolder.teamNameText = view.findViewById(R.id.txt_TeamName);
            viewHolder.dateTimeText = view.findViewById(R.id.txt_TeamDateTime);
            viewHolder.pointsText = view.findViewById(R.id.txtmyteampoints);
            viewHolder.checkmarkImage = view.findViewById(R.id.imgcheckselectteam);
            viewHolder.rankImage = view.findViewById(R.id.img_MatchWiseRank);
            viewHolder.shieldButton = view.findViewById(R.id.btn_ShieldCount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MyTeamViewHolder) convertView.getTag();
            view = convertView;
        }

        // The background is chosen on every bind, so a recycled row always gets the colour for its
        // new position: dark slate for even positions and dark gray for odd ones.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor(AppConstants.colorDarkSlate));
        } else {
            view.setBackgroundColor(Color.parseColor(AppConstants.colorDarkGray));
        }

        viewHolder.teamNameText.setText(items.get(position).getMatchNo() + ". " + items.get(position).getTeam1Name() + " v/s " + items.get(position).getTeam2Name());

        // Only top-five mode writes the date text, through CommonHelper.setFormattedDate.
        if (showTopFive) {
            dataHelper.setFormattedDate(items.get(position).getMatchDate(), viewHolder.dateTimeText);
        }

        // An empty value or "0" hides the badge. Any other value must parse as an int: above 5 it
        // uses shield31, and 5 or below, including negatives, it uses shield41, so "7" picks
        // shield31 and "3" picks shield41. A non-numeric value throws NumberFormatException.
        if (items.get(position).getShieldValue().equals("") || items.get(position).getShieldValue().equals("0")) {
            viewHolder.shieldButton.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(items.get(position).getShieldValue()) > 5) {
                viewHolder.shieldButton.setBackground(context.getResources().getDrawable(R.drawable.shield31));
            } else {
                viewHolder.shieldButton.setBackground(context.getResources().getDrawable(R.drawable.shield41));
            }
            viewHolder.shieldButton.setVisibility(View.VISIBLE);
            viewHolder.shieldButton.setText(items.get(position).getShieldValue());
        }


        // A non-empty my-team points string takes precedence, then a non-empty getPlayer1(), then
        // the fallback. Each branch sets the visibility of the points, checkmark and rank views,
        // so recycled rows never carry over another state.
        if (items.get(position).getMyTeamPoints().length() > 0) {

            viewHolder.checkmarkImage.setVisibility(View.GONE);
            viewHolder.pointsText.setVisibility(View.VISIBLE);
            viewHolder.pointsText.setText(CommonHelper.formatPlainNumber(items.get(position).getMyTeamPoints()));
            Log.e("Tag", "Teamfrom LeaderBoardiiiii:--" + items.get(position).getRank());
            // Rank strings "1", "2" and "3" choose the gold, silver and bronze backgrounds; any
            // other rank hides the medal but keeps its space.
            if (items.get(position).getRank().equals("1")) {
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setBackgroundResource(R.drawable.td_medal_gold3x);
            } else if (items.get(position).getRank().equals("2")) {
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setBackgroundResource(R.drawable.td_medal_silver3x);
            } else if (items.get(position).getRank().equals("3")) {
                viewHolder.rankImage.setVisibility(View.VISIBLE);
                viewHolder.rankImage.setBackgroundResource(R.drawable.td_medal_bronze3x);
            } else {
                viewHolder.rankImage.setVisibility(View.INVISIBLE);
            }

        } else if (items.get(position).getPlayer1().length() > 0) {
            viewHolder.pointsText.setVisibility(View.GONE);
            viewHolder.checkmarkImage.setVisibility(View.VISIBLE);
            viewHolder.checkmarkImage.setBackgroundResource(R.drawable.checkmark);
            viewHolder.rankImage.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.pointsText.setVisibility(View.GONE);
            viewHolder.checkmarkImage.setVisibility(View.VISIBLE);
            viewHolder.checkmarkImage.setBackgroundResource(R.drawable.checkteam);
            viewHolder.rankImage.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    public static class MyTeamViewHolder {
        public TextView teamNameText;
        public TextView dateTimeText;
        public TextView pointsText;
        public ImageView checkmarkImage;
        public ImageView rankImage;
        public Button shieldButton;
    }

}

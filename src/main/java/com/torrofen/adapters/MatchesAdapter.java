/*
 * Binds match cards in a RecyclerView from one of two sources chosen at construction: the matches
 * list, or secondList when useSecondList is set, with getItemCount following the same choice. In
 * the first mode, the title, teams, logos and shield come from matches, while the date comes from
 * one of NewMyTeamActivity's static live, result or upcoming lists at the same position. Which
 * list is used depends on the static isResumed flags of the live and matches fragments, and the
 * matches-fragment flag also switches the status view between a dot and my-team points. The second
 * mode shows my-team points, the shield and a medal for ranks 1 to 3.
 */
package com.torrofen.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.RegularLeague.NewMyTeamActivity;
import com.torrofen.RegularLeague.fragments.MyTeamLiveListFragment;
import com.torrofen.RegularLeague.fragments.MyTeamMatchesFragment;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestDetails;
import com.torrofen.model.ContestModel;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> {

    private ArrayList<ContestModel> matches;
    private MatchClickListener listener;
    CommonHelper dataHelper = new CommonHelper();
    SimpleDateFormat dateFormat;

    ArrayList<ContestDetails> secondList;
    /**
     * When set, the parsed date is not written to the time-left view; in the upcoming case that
     * view still gets the text from setFormattedDate.
     */
    boolean hideDate;
    boolean useSecondList;
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public MatchesAdapter(ArrayList<ContestModel> matches, MatchClickListener listener, boolean hideDate, boolean useSecondList, ArrayList<ContestDetails> secondList) {
        this.matches = matches;
        this.listener = listener;
        this.hideDate = hideDate;
        this.useSecondList = useSecondList;
        this.secondList = secondList;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matches_list_item_layout, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        if (!useSecondList) {
            dateFormat = dataHelper.getDateFormat();
            Date date = null;
            try {
                // The live list is checked first, then the completed list, then the upcoming list,
                // so if both flags are true the live list wins. The chosen static list must have
                // an entry at this position, because the index is the same one used for matches.
                if (MyTeamLiveListFragment.isResumed) {
                    date = dateFormat.parse(NewMyTeamActivity.seriesMatches.get(position).getMatchDate());
                    Log.e("TAG", "onBindViewHolder:LIVE ");
                } else if (MyTeamMatchesFragment.isResumed) {
                    date = dateFormat.parse(NewMyTeamActivity.resultMatches.get(position).getMatchDate());
                    Log.e("TAG", "onBindViewHolder:COMPLETED ");
                } else {
                    // Upcoming rows first get their time-left text from
                    // CommonHelper.setFormattedDate. The next line parses the same date again so
                    // that the month-day-year text can replace it, unless hideDate is set.
                    dataHelper.setFormattedDate(NewMyTeamActivity.upcomingMatches.get(position).getMatchDate(), holder.timeLeftText);
                    date = dateFormat.parse(NewMyTeamActivity.upcomingMatches.get(position).getMatchDate());
                }
            } catch (Exception e) {
                Log.e("Date:-------------", "" + e.getMessage());
            }

            // The output is abbreviated month, two-digit day and four-digit year, in the device's
            // default time zone.
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
            outputFormat.setTimeZone(TimeZone.getDefault());
            String formattedDate = date != null ? outputFormat.format(date) : "";

            Log.e("TAG", "formatted string1: " + formattedDate);

            if (!hideDate)
                holder.setDateText(formattedDate);
            holder.setMatchTitle("Match No: " + matches.get(position).getMatchNo());
            holder.setTeam1Name(matches.get(position).getTeam1Name());
            holder.setTeam2Name(matches.get(position).getTeam2Name());
            holder.loadTeam1Logo(matches.get(position).getTeam1Logo());
            holder.loadTeam2Logo(matches.get(position).getTeam2Logo());
            holder.setShieldValue(matches.get(position).getShieldValue());

            Log.e("TAG", "onBindViewHolder: " + matches.get(position).getShieldValue());

            // An empty shield value hides its layout with INVISIBLE, so the row keeps its space.
            if (!matches.get(position).getShieldValue().equals("")) {
                holder.shieldLayout.setVisibility(View.VISIBLE);
            } else {
                holder.shieldLayout.setVisibility(View.INVISIBLE);
            }

            // Outside the completed list, the dot shows only when getPlayer1() is non-empty. The
            // completed list replaces the dot with my-team points.
            if (!MyTeamMatchesFragment.isResumed) {
                if (matches.get(position).getPlayer1().equals("")) {
                    holder.dotImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.dotImage.setVisibility(View.VISIBLE);
                }
            } else {
                holder.myTeamPointsText.setVisibility(View.VISIBLE);
                holder.dotImage.setVisibility(View.GONE);
                // These points come from NewMyTeamActivity.resultMatches at this position, not
                // from matches. A non-empty value must parse as a double and is printed with
                // "0.#", so "56.0" shows as "56".
                if (!NewMyTeamActivity.resultMatches.get(position).getMyTeamPoints().equals("")) {
                    holder.setMyTeamPoints(decimalFormat.format(Double.parseDouble(NewMyTeamActivity.resultMatches.get(position).getMyTeamPoints())));
                } else {
                    holder.setMyTeamPoints("");
                }
            }
        } else {
            // Second-list rows keep the time view's space without showing it, always show the
            // points view and remove the dot.
            holder.timeLeftText.setVisibility(View.INVISIBLE);
            holder.myTeamPointsText.setVisibility(View.VISIBLE);
            holder.medalImage.setVisibility(View.VISIBLE);
            holder.dotImage.setVisibility(View.GONE);
            holder.setMatchTitle("Match No: " + secondList.get(position).getMatchNo());
            holder.setTeam1Name(secondList.get(position).getTeam1Name());
            holder.setTeam2Name(secondList.get(position).getTeam2Name());
            holder.loadTeam1Logo(secondList.get(position).getTeam1Logo());
            holder.loadTeam2Logo(secondList.get(position).getTeam2Logo());
            holder.setShieldValue(secondList.get(position).getShieldValue());

            Log.e("TAG", "onBindViewHolder: " + secondList.get(position).getMatchPoints());

            // A non-empty match-points string shows getMyTeamPoints() through formatPlainNumber;
            // an empty one shows "0".
            if (!secondList.get(position).getMatchPoints().equals("") && secondList.get(position).getMatchPoints().isEmpty() == false) {
                holder.setMyTeamPoints(CommonHelper.formatPlainNumber(secondList.get(position).getMyTeamPoints()));
            } else {
                holder.setMyTeamPoints("0");
            }


            if (!secondList.get(position).getShieldValue().equals("")) {
                holder.shieldLayout.setVisibility(View.VISIBLE);
            } else {
                holder.shieldLayout.setVisibility(View.INVISIBLE);
                // Resets the hidden shield text to "0" so a recycled holder never keeps an earlier
                // row's value.
                holder.setShieldValue("0");
            }

            // Ranks "1", "2" and "3" pick gold, silver and bronze, and any other string, including
            // empty, hides the medal. The medal is made visible again above, so a holder hidden by
            // an earlier row reappears when it gets a rank from 1 to 3.
            switch (secondList.get(position).getRank()) {
                case "1":
                    holder.medalImage.setImageResource(R.mipmap.ic_medal_gold);
                    break;
                case "2":
                    holder.medalImage.setImageResource(R.mipmap.ic_medal_silver);
                    break;
                case "3":
                    holder.medalImage.setImageResource(R.mipmap.ic_medal_bronze);
                    break;
                default:
                    holder.medalImage.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Must pick the same list that onBindViewHolder reads, or positions would run past the end
        // of the other list.
        if (!useSecondList) {
            return matches.size();
        } else {
            return secondList.size();
        }

    }

    public interface MatchClickListener {
        void onMatchClick(int pos);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView matchTitleText;
        private TextView team1NameText;
        private TextView team2NameText;
        private TextView myTeamPointsText;
        private TextView shieldValueText;
        private TextView timeLeftText;
        private LinearLayout shieldLayout;
        private ImageView team1Image;
        private ImageView team2Image;
        private ImageView dotImage;
        private ImageView medalImage;
        private CardView cardView;

        public MatchViewHolder(View itemView) {
            super(itemView);

            shieldValueText = itemView.findViewById(R.id.tv_shield_value);
            dotImage = itemView.findViewById(R.id.img_dot);
            timeLeftText = itemView.findViewById(R.id.tv_time_left);
            team1Image = itemView.findViewById(R.id.img_team1);
            team1NameText = itemView.findViewById(R.id.tv_name_team1);
            team2NameText = itemView.findViewById(R.id.tv_name_team2);
            team2Image = itemView.findViewById(R.id.img_team2);
            shieldLayout = itemView.findViewById(R.id.ll_shieldValue);
            matchTitleText = itemView.findViewById(R.id.tv_match_title);
            cardView = itemView.findViewById(R.id.matches_cardView);
            myTeamPointsText = itemView.findViewById(R.id.txtmyteampoints);
            medalImage = itemView.findViewById(R.id.img_medal);

            itemView.setOnClickListener(this);
        }

        private void loadTeam1Logo(String team1LogoUrl) {
            // An empty URL skips the Picasso request and leaves the image view unchanged.
            if (!team1LogoUrl.isEmpty()) {
                Picasso.get().load(team1LogoUrl).into(team1Image);
            }
        }

        private void loadTeam2Logo(String team2LogoUrl) {
            if (!team2LogoUrl.isEmpty()) {
                Picasso.get().load(team2LogoUrl).into(team2Image);
            }
        }

        private void setTeam1Name(String team1Name) {
            team1NameText.setText(team1Name);
        }

        private void setTeam2Name(String team2Name) {
            team2NameText.setText(team2Name);
        }

        private void setMatchTitle(String title) {
            matchTitleText.setText(title);
        }

        private void setShieldValue(String shieldValue) {
            shieldValueText.setText(shieldValue);
        }

        private void setDateText(String dateText) {
            timeLeftText.setText(dateText);
        }

        private void setMyTeamPoints(String myteamPoints) {
            myTeamPointsText.setText(myteamPoints);
        }

        @Override
        public void onClick(View view) {
            // The position indexes whichever list the current mode uses, and it is
            // RecyclerView.NO_POSITION (-1) when the holder has no current adapter position.
            listener.onMatchClick(getAdapterPosition());
        }
    }
}

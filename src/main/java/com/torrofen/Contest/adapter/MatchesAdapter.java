/*
 * Binds ContestModel matches to RecyclerView cards. onCreateViewHolder inflates
 * matches_list_item_layout, and each MatchViewHolder looks up its views once and passes taps to
 * the ItemClickListener with its adapter position. onBindViewHolder fills in the date, match
 * number, team names, logos and the team-created dot. The date is parsed with CommonHelper's
 * format and reprinted as "MMM dd, yyyy" in the device time zone, and the raw string is shown when
 * parsing fails.
 */
package com.torrofen.Contest.adapter;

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

import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.ContestModel;
import com.qqiw.myt20.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MatchesAdapter
        extends RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> {
    /**
     * Kept by reference; every count and every bind reads it directly.
     */
    private ArrayList<ContestModel> matches ;
    /**
     * onBindViewHolder reassigns it from the helper on every bind.
     */
    SimpleDateFormat dateFormat;
    private ItemClickListener listener;
    CommonHelper helper = new CommonHelper();
    /**
     * Receives the adapter position of a tapped card.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
    public MatchesAdapter(ArrayList<ContestModel> matches, ItemClickListener listener) {
        this.matches = matches;
        this.listener = listener;
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView dotImage  , team1Image , team2Image;
        private TextView timeLeftText,matchTitleText , team1NameText , team2NameText;
        private LinearLayout shieldLayout;
        private CardView card;

        public MatchViewHolder(View itemView) {
            super(itemView);
            dotImage = itemView.findViewById(R.id.img_dot);
            timeLeftText = itemView.findViewById(R.id.tv_time_left);
            team1Image = itemView.findViewById(R.id.img_team1);
            team1NameText = itemView.findViewById(R.id.tv_name_team1);
            team2NameText = itemView.findViewById(R.id.tv_name_team2);
            team2Image = itemView.findViewById(R.id.img_team2);
            shieldLayout = itemView.findViewById(R.id.ll_shieldValue);
            matchTitleText = itemView.findViewById(R.id.tv_match_title);
            card = itemView.findViewById(R.id.matches_cardView);

            // The holder itself handles taps on the whole card.
            itemView.setOnClickListener(this);
        }

        private void setTimeLeft(String time){
            timeLeftText.setText(time);
        }

        /**
         * onBindViewHolder always passes siteBaseUrl plus the image path, so the url is empty only
         * when both parts are. When the load is skipped, a recycled view keeps its previous image.
         */
        private void loadTeam1Image(String url){
            if(!url.isEmpty()){
                Picasso.get().load(url).into(team1Image);
            }
        }

        private void loadTeam2Image(String url){
            if(!url.isEmpty()){
                Picasso.get().load(url).into(team2Image);
            }
        }

        private  void setTeam1Name(String name){
            team1NameText.setText(name);
        }

        private void setMatchTitle(String title){
            matchTitleText.setText(title);
        }

        private void setTeam2Name(String name) {  team2NameText.setText(name); }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example while the
            // item is being removed; the listener receives the value unchecked.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {

        // The shield layout is hidden on every bind and never shown in this adapter.
        holder.shieldLayout.setVisibility(View.INVISIBLE);

        dateFormat = helper.getDateFormat();
        Date date = null;
        // A parse failure is only logged. date stays null and the raw string is shown instead,
        // e.g. an unparsable "TBD" stays "TBD".
        try {
            date = dateFormat.parse(matches.get(position).getDate());
        } catch (Exception e) {
            Log.e("Date:-------------",""+e.getMessage());
        }

        // Prints the month abbreviation, a two-digit day and a four-digit year. Month names follow
        // the device's default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        outputFormat.setTimeZone(TimeZone.getDefault());
        String formattedString = date != null ? outputFormat.format(date) : matches.get(position).getDate();

        Log.e("TAG","formatted string1: "+  formattedString);

        holder.setTimeLeft(formattedString);
        holder.setMatchTitle("Match No: "+matches.get(position).getMatchNo());
        holder.setTeam1Name(matches.get(position).getTeam1Name());
        holder.setTeam2Name(matches.get(position).getTeam2Name());
        holder.loadTeam1Image(AppConstants.siteBaseUrl+ matches.get(position).getTeam1Image());
        holder.loadTeam2Image(AppConstants.siteBaseUrl+matches.get(position).getTeam2Image());

        // Only the exact string "false" hides the team-created dot; any other value, "False" included,
        // shows it.
        if(matches.get(position).getTeamCreated().equals("false")) {
            holder.dotImage.setVisibility(View.INVISIBLE);
        } else {
            holder.dotImage.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent and attachToRoot false, so the RecyclerView's layout params
        // apply and the RecyclerView attaches the view itself.
        View  view = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.matches_list_item_layout, viewGroup, false);
            return new MatchViewHolder(view);
    }
}

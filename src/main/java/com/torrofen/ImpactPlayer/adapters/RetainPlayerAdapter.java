/*
 * Shows retainable players as cards and lets the user pick at most two of them. Each bind fills in
 * the name, team and formatted cost, and dims and disables cards whose cost is below 60. It also
 * sets a green or grey check from the player's selected flag and attaches a click listener that
 * toggles that flag and keeps selectedPlayers in step. After each toggle, the confirm button
 * shared through RetainPlayerActivity is shown or hidden, and every row is rebound so the checks
 * follow the flags. Separately, a tap on a row's root view reports its adapter position to the
 * OnPlayerSelectedListener.
 */
package com.torrofen.ImpactPlayer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.ImpactPlayer.RetainPlayerActivity;
import com.torrofen.ImpactPlayer.model.SelectablePlayer;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RetainPlayerAdapter extends RecyclerView.Adapter<RetainPlayerAdapter.RetainPlayerViewHolder> {



    /**
     * Called from the holder's root-view click with that row's adapter position.
     */
    OnPlayerSelectedListener listener;

    /**
     * Held by reference, so taps change each player's selected flag in place on the caller's
     * objects.
     */
    List<SelectablePlayer> players;

    public interface OnPlayerSelectedListener {

        void onPlayerSelected(int position);


    }


    public RetainPlayerAdapter(List<SelectablePlayer> players, OnPlayerSelectedListener listener) {
        this.players = players;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    DecimalFormat formatter = new DecimalFormat("0.#");

    /**
     * Starts empty and grows only through card taps, so it never holds more than two players. A
     * player whose flag was already true when passed in is not added here.
     */
    List<SelectablePlayer>  selectedPlayers = new ArrayList<>();


    /**
     * Returns this field itself rather than a copy, so callers see later taps.
     */
    public List<SelectablePlayer> getSelectedPlayers(){
       return selectedPlayers;
    }


    @Override
    public void onBindViewHolder(RetainPlayerViewHolder holder, int position) {
        SelectablePlayer player = players.get(position);
        holder.setPlayerName(player.getName() + " - " + player.getPlayerTeam());
        // The acquired cost must be whole-number text, because the check below uses
        // Integer.parseInt and would throw on "72.5". For example, "72" shows as "72".
        holder.setAcquiredIn(formatter.format(Double.parseDouble(player.getAcquiredCost())));

        // Players below 60 cannot be retained
        if (Integer.parseInt(player.getAcquiredCost())<60){
            // Both branches set enabled and alpha because holders are recycled. With cost "55" the
            // card is disabled at half alpha, while "60" or more restores a reused card that last
            // showed a cheap player.
            holder.cardView.setEnabled(false);
            holder.cardView.setAlpha(0.5f);
        }
        else {
            holder.cardView.setEnabled(true);
            holder.cardView.setAlpha(1f);
        }

        // Set both ways for the same reason: a recycled holder would otherwise keep the previous
        // row's icon.
        if (player.isSelected()) {
            holder.selectedIcon.setImageResource(R.drawable.check_circle_green);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.check_circle_grey);
        }
        // A new listener is set on every bind and captures this row's player, so a recycled card
        // always acts on the player it currently shows.
        holder.cardView.setOnClickListener((view)->{
            // Example: with two players selected, tapping a third shows the toast and changes
            // nothing. Tapping one of the two still passes, deselects it and leaves one.
            if (!player.isSelected() && selectedPlayers.size()>=2){
               Toast.makeText(holder.cardView.getContext(),"Maximum 2 Players can be selected",Toast.LENGTH_SHORT).show();
            }
            else {
                // The confirm button is shown only while one or two players are selected
                if (selectedPlayers.size()==1||selectedPlayers.size()==2){
                    RetainPlayerActivity.confirmButton.setVisibility(View.VISIBLE);
                }
                else {
                    RetainPlayerActivity.confirmButton.setVisibility(View.INVISIBLE);
                }
                // The flag is flipped first and then the player is added or removed, so the list
                // matches the new flag. Removal finds the same object, because SelectablePlayer
                // defines no equals.
                player.setSelected(!player.isSelected());
                if (player.isSelected())
                selectedPlayers.add(player);
                else
                    selectedPlayers.remove(player);
                Log.e("TAG", "onBindViewHolder: "+selectedPlayers.size() );

                // Checked again after the toggle: going from 0 to 1 shows the button, 1 to 0 hides
                // it, and 2 to 1 keeps it shown.
                if (selectedPlayers.size()==1||selectedPlayers.size()==2){
                    RetainPlayerActivity.confirmButton.setVisibility(View.VISIBLE);
                }
                else {
                    RetainPlayerActivity.confirmButton.setVisibility(View.INVISIBLE);
                }


                // Rebinds every row so that all the check icons reflect the changed flags.
                notifyDataSetChanged();


            }

        });



    }

    @Override
    public RetainPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retain_player_list_item_layout, parent, false);
        return new RetainPlayerViewHolder(view);
    }


    public class RetainPlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView, acquiredView;

        private ImageView selectedIcon;

        private LinearLayout acquiredLayout;

        private CardView cardView;

        public RetainPlayerViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_master_league_playerName);
            acquiredView = (TextView) view.findViewById(R.id.tv_acquiredIn);
            acquiredLayout = (LinearLayout) view.findViewById(R.id.ll_AcquiredIn);
            cardView = view.findViewById(R.id.card_view_RetainPlayerList);
            selectedIcon = view.findViewById(R.id.img_retainPlayerSelected);

            // This root-view listener is separate from the card listener set in onBindViewHolder.
            view.setOnClickListener(this);
        }

        private void setPlayerName(String name) {
            nameView.setText(name);
        }

        private void setAcquiredIn(String acquiredIn) {
            acquiredView.setText(acquiredIn);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no valid
            // position, and that value is passed on unchanged.
            listener.onPlayerSelected(getAdapterPosition());
        }
    }
}

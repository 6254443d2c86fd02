/*
 * Binds missile rows and their fire buttons for the war-zone attack screen, reading fire state
 * from the static selectedTeam each time it counts or binds a group. getChildrenCount decides
 * whether a group gets the extra message row, and getChildView must agree with it: positions below
 * the missile count bind a missile, and the position equal to the count binds the message. A fire
 * click goes back to the owning activity with the group and child positions. The activity must
 * therefore be a WarZoneTeamAttackActivity that resolves those positions against the same lists.
 */
package com.torrofen.adapters;

import static com.torrofen.Warzone.WarZoneTeamAttackActivity.selectedTeam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.Warzone.WarZoneTeamAttackActivity;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.Missile;
import com.qqiw.myt20.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Expandable list of weapon categories for the team held in the activity's static selectedTeam.
 * Each group's rows are the missiles stored under its label, plus one trailing message row once
 * that category has fired. Every label in groupNames needs an entry in missilesByGroup.
 */
public class WarZoneTeamAttackAdapter extends BaseExpandableListAdapter {
    public String logTag = "WarZoneTeamAttackAdapter";
    ArrayList<String> groupNames;
    HashMap<String, ArrayList<Missile>> missilesByGroup;
    /**
     * Must be a WarZoneTeamAttackActivity, because the fire button casts it to call
     * showMissileDialog; a different Activity throws ClassCastException on click.
     */
    private Activity activity;
    /**
     * Built once in the constructor and used for child rows; group rows fetch their own inflater.
     */
    private LayoutInflater inflater;
    /**
     * A field rather than a local, so it holds the holder of whichever child row was bound last;
     * getGroupView uses its own local holder.
     */
    ViewHolder holder = null;

    /**
     * One type serves both layouts: group rows fill only groupHeader, and child rows fill the
     * other seven fields.
     */
    public static class ViewHolder {
        public TextView groupHeader;
        public TextView missileName;
        public TextView rubyCost;
        public TextView shieldText;
        public Button fireButton;
        public LinearLayout attackLayout;
        public LinearLayout footerLayout;
        public TextView feeText;
    }

    public WarZoneTeamAttackAdapter(Activity activity, ArrayList<String> groupList, HashMap<String,
            ArrayList<Missile>> childList) {
        this.activity = activity;
        this.missilesByGroup = childList;
        this.groupNames = groupList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return missilesByGroup.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        Log.e(logTag, "getChildrenCount:====" + childPosition);
        Log.e(logTag, "arr_MissilNameList:====" + missilesByGroup.get(groupNames.get(groupPosition)).size());
        Log.e(logTag, "groupPosition:====" + getChildrenCount(groupPosition));

        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with no root, so the layout's root attributes are not resolved against the
            // list.
            convertView = inflater.inflate(R.layout.warzoneteamattack_adapter, null);
            holder.missileName = (TextView) convertView.findViewById(R.id.txt_WarZoneMissileName);
            holder.rubyCost = (TextView) convertView.findViewById(R.id.txt_WarZoneMissileRuby);
            holder.shieldText = (TextView) convertView.findViewById(R.id.txt_WarZoneMissileShield);
            holder.fireButton = (Button) convertView.findViewById(R.id.btn_WarZoneMissileFire);
            holder.attackLayout = (LinearLayout) convertView.findViewById(R.id.ll_WarZoneAttack);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_WarZoneAttackFooter1);
            holder.feeText = (TextView) convertView.findViewById(R.id.txt_ContestPlayedContestEntryFee);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Worked case: a fired group with 3 missiles reports 4 rows, so positions 0 to 2 land here
        // and position 3 takes the message branch below.
        if (childPosition < missilesByGroup.get(groupNames.get(groupPosition)).size()) {
            final Missile missile = missilesByGroup.get(groupNames.get(groupPosition)).get(childPosition);
            // Hiding the fee text and showing the attack layout undoes whatever a recycled message
            // row left behind.
            holder.feeText.setVisibility(View.GONE);
            holder.attackLayout.setVisibility(View.VISIBLE);
            holder.missileName.setText(missile.getName());
            // The cost string is parsed as a float and rounded as the fire check rounds it, so
            // "12.5" shows as 13. A non-numeric string throws NumberFormatException, and null
            // throws NullPointerException.
            int rubi = Math.round(Float.parseFloat(missile.getCost()));
            Log.e(logTag, "Group:--" + groupPosition);
            holder.rubyCost.setText("Cost: " + rubi + " Rubies");
            holder.shieldText.setText("Power: " + missile.getPower());

            // A new listener is set on each bind and captures this row's positions, so a recycled
            // button never opens the dialog for the missile it showed before.
            holder.fireButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WarZoneTeamAttackActivity) activity).showMissileDialog(groupPosition, childPosition);
                }
            });

            // Each of the eight labels has its own fired flag. A fired category hides the button
            // with INVISIBLE, which keeps its space, and also turns off clicks. A label that
            // matches none of the eight leaves the button as the reused view last had it.
            if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer1Label)) {
                if (selectedTeam.isPlayer1Fired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer2Label)) {
                if (selectedTeam.isPlayer2Fired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer3Label)) {
                if (selectedTeam.isPlayer3Fired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForManOfTheMatchLabel)) {
                if (selectedTeam.isManOfTheMatchFired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTossWinnerLabel)) {
                if (selectedTeam.isTossWinnerFired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForMatchWinnerLabel)) {
                if (selectedTeam.isMatchWinnerFired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPredictedPointsLabel)) {
                if (selectedTeam.isPredictedPointsFired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTeamLabel)) {
                if (selectedTeam.isTeamFired()) {
                    holder.fireButton.setVisibility(View.INVISIBLE);
                    holder.fireButton.setClickable(false);
                } else {
                    holder.fireButton.setVisibility(View.VISIBLE);
                    holder.fireButton.setClickable(true);
                }

            }

        } else if (childPosition == missilesByGroup.get(groupNames.get(groupPosition)).size()) {
            // The attack layout is hidden and the fee text shown, the reverse of the missile
            // branch, because the two kinds of row share one recycled layout.
            holder.attackLayout.setVisibility(View.GONE);
            holder.feeText.setVisibility(View.VISIBLE);
            holder.feeText.setText(AppConstants.alreadyFiredMessage);
            // The size and a normal typeface are set on each bind, so the message looks the same
            // whatever this view had from the layout or an earlier bind.
            holder.feeText.setTextSize(13);
            holder.feeText.setTypeface(null, Typeface.NORMAL);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Worked case: 3 missiles in a fired category give 4, and in an unfired category they stay
        // 3. A label that matches none of the eight returns just the missile count, and a label
        // missing from missilesByGroup throws NullPointerException here.
        int childSize = missilesByGroup.get(groupNames.get(groupPosition)).size();
        Log.e("====", "\n\n==-==\n" + groupNames.get(groupPosition));

        // a fired group gets one extra row for the "already fired" message
        if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer1Label) && selectedTeam.isPlayer1Fired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer2Label) && selectedTeam.isPlayer2Fired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPlayer3Label) && selectedTeam.isPlayer3Fired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForManOfTheMatchLabel) && selectedTeam.isManOfTheMatchFired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTossWinnerLabel) && selectedTeam.isTossWinnerFired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForMatchWinnerLabel) && selectedTeam.isMatchWinnerFired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForPredictedPointsLabel) && selectedTeam.isPredictedPointsFired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        } else if (groupNames.get(groupPosition).equals(AppConstants.weaponForTeamLabel) && selectedTeam.isTeamFired()) {
            childSize = missilesByGroup.get(groupNames.get(groupPosition)).size() + 1;
        }
        return childSize;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Log.e(logTag, "getGroup:====" + groupNames.get(groupPosition));
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.warzone_list_group, null);
            holder.groupHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header text comes straight from groupNames, the same label used to look up this
        // group's missiles and fired flag.
        holder.groupHeader.setText(groupNames.get(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are selectable here, but firing in this adapter goes through the button listener.
        return true;
    }
}

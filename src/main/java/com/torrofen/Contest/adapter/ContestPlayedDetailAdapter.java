/*
 * Shows played contests as expandable groups. Each ContestTeam is a group whose header shows its
 * winning amount. Its children are its PlayedParticipant entries followed by one footer row with
 * the entry fee and the point type. getChildrenCount adds one row for the footer, and getChildType
 * marks that last position as type 1, so the list recycles participant and footer views
 * separately. The signed-in user's row is found by comparing each entry id with
 * UserSession.userId.
 */
package com.torrofen.Contest.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.Contest.model.ContestTeam;
import com.torrofen.Contest.model.PlayedParticipant;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ContestPlayedDetailAdapter extends BaseExpandableListAdapter {
    Context context;
    private LayoutInflater inflater;
    public String tag = "ContestPlayedDetailAdapter";
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    ArrayList<ContestTeam> groups;

    public ContestPlayedDetailAdapter(Context context, ArrayList<ContestTeam> groups) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
    }

    /**
     * Valid only for participant positions: the footer position equals the entries size and is
     * outside the list.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getEntries().get(childPosition);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int result;

        // The last position is the footer. With 3 entries, for example, positions 0-2 are type 0
        // and position 3 is type 1.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            result = 1;
        } else {
            result = 0;
        }

        Log.e(tag, "result:====" + result);
        return result;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public int getChildTypeCount() {
        // participant rows and the footer row
        return 2;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        int result = 0;
        int i = getChildType(groupPosition, childPosition);

        //initialization view or reuse
        if (convertView == null) {
            viewHolder = new ViewHolder();

            switch (i) {
                case 0:
                    convertView = this.inflater.inflate(R.layout.contestplayedparticipants_adapter, null);
                    viewHolder.participantsLayout = (LinearLayout) convertView.findViewById(R.id.ll_ContestPlayedParticipants);
                    viewHolder.participantNameText = (TextView) convertView.findViewById(R.id.txt_ContestPlayedParticipantName);
                    viewHolder.participantPointsText = (TextView) convertView.findViewById(R.id.txt_ContestPlayedParticipantPoints);
                    viewHolder.playedImage = convertView.findViewById(R.id.img_ContestPlayed);
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.contestplayedbyuser_footer, null);
                    viewHolder.entryFeeText = convertView.findViewById(R.id.txt_ContestPlayedContestEntryFee);
                    break;
            }


            convertView.setTag(viewHolder);

        } else {
            switch (i) {
                case 0:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
            }
            viewHolder = (ViewHolder) convertView.getTag();
            Log.e(tag, "ElseExecute");
        }
        Log.e(tag, "getChildrenCount:--" + getChildrenCount(groupPosition));
        Log.e(tag, "childPosition:--" + childPosition);

        //setting text on text view
        if (childPosition >= result && childPosition < getChildrenCount(groupPosition) - 1) {

            PlayedParticipant entry = this.groups.get(groupPosition).getEntries().get(childPosition);

            String str_UserName = this.groups.get(groupPosition).getEntries().get(0).getName();

            Log.e(tag, "str_UserName:--" + this.groups.get(groupPosition).getEntries().get(0).getName());
            Log.e(tag, "str_UserName11:--" + entry.getName());

            str_UserName.equals(entry.getName());

            // The signed-in user's own entry goes through Html.fromHtml, so any markup renders as
            // formatting. Other names are shown as plain text.
            if (entry.getId().equals(UserSession.userId)) {
                viewHolder.participantNameText.setText(Html.fromHtml(entry.getName()));
            } else {
                viewHolder.participantNameText.setText(entry.getName());
            }

            // Only the first entry gets the fixed symbol prefix before its points, and only when
            // its points string is not empty. Later entries show their points as is.
            if (childPosition == 0) {
                if (entry.getPoints().equals("")) {
                    viewHolder.participantPointsText.setText(entry.getPoints());
                } else {
                    viewHolder.participantPointsText.setText("\uD83C\uDFC6   " + entry.getPoints());
                }
            } else {
                viewHolder.participantPointsText.setText(entry.getPoints());
            }
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {

            // When isActive is true the fee is labeled Normal Points, otherwise War Points. "0.#"
            // keeps at most one decimal, e.g. "50.00" -> "50" and "49.5" -> "49.5". The joining
            // fee must parse as a double.
            if(groups.get(groupPosition).isActive()) {
                viewHolder.entryFeeText.setText("Entry Fee \u20B9 " + decimalFormat.format(Double.parseDouble(groups.get(groupPosition).getJoiningFee())) + " (Type: Normal Points)");
            } else {
                viewHolder.entryFeeText.setText("Entry Fee \u20B9 " + decimalFormat.format(Double.parseDouble(groups.get(groupPosition).getJoiningFee())) + " (Type: War Points)");
            }
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // getChildType and getChildView both call this too, so it logs several times per row.
        int size = (this.groups.get(groupPosition).getEntries().size());
        Log.e(tag, "size:====" + size);
        // one extra row for the footer
        return size + 1;
    }

    public Object getGroup(int groupPosition) {
        Log.e(tag, "getGroup:====" + this.groups.get(groupPosition));
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Group headers use a single layout, so a recycled header always carries the holder with
        // victoryPriceText set.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lblistheadercontest, null);
            viewHolder.victoryPriceText = convertView.findViewById(R.id.txt_ContestPlayedVictoryPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The winning amount uses the same one-decimal format and must parse as a double.
        viewHolder.victoryPriceText.setText("Winning Prize \u20B9 " + decimalFormat.format(Double.parseDouble(groups.get(groupPosition).getWinningAmount())));
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder type serves header, participant and footer rows; each fills only the fields of
     * its own layout.
     */
    public static class ViewHolder {
        public TextView entryFeeText, participantNameText, participantPointsText, victoryPriceText;
        public LinearLayout participantsLayout;
        public ImageView playedImage;
    }
}

/*
 * Feeds an expandable list of past war-zone attacks: each group is a label from parents, and its
 * rows are the AddressInfo entries that children stores under that label. getChildView writes the
 * team as "on" a target under the "My Attack" group and "by" an attacker under any other group,
 * reformats the fire time for display, and marks each attack with a tick or with an info icon that
 * opens an alert. Group rows and child rows share one ViewHolder type, each filling only its own
 * fields, and recycled views are rebound from their tag.
 */
package com.torrofen.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrofen.constants.CommonHelper;
import com.torrofen.model.AddressInfo;
import com.qqiw.myt20.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class WarZonePastHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, to read strings and colors, and as the owner of the alert shown for a
     * blocked attack.
     */
    Context context;
    LayoutInflater inflater;
    String logTag = "WarZonePastHistoryUserAdapter";
    /**
     * Reassigned from the helper on every child bind; inside getChildView a local String of the
     * same name hides this field from the reformatting step on.
     */
    SimpleDateFormat dateFormat;
    /**
     * Keyed by the strings in parents; a label with no entry makes getChild and getChildrenCount
     * throw NullPointerException when that group is read.
     */
    HashMap<String, ArrayList<AddressInfo>> children;
    List<String> parents;
    CommonHelper helper = new CommonHelper();

    /**
     * Shared by both row kinds: group rows fill only headerText, and child rows fill only the
     * other three fields.
     */
    public static class ViewHolder {
        public TextView headerText;
        public TextView teamName;
        public ImageView resultIcon;
        public TextView missileName;
    }

    public WarZonePastHistoryAdapter(Context context, List<String> parents,
                                     HashMap<String, ArrayList<AddressInfo>> children) {
        this.context = context;
        this.children = children;
        this.parents = parents;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<AddressInfo> chList = children.get(parents.get(groupPosition));
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // A new view has its widgets looked up once and cached in its tag; a recycled view reuses
        // that holder, so it must have come from this same child layout.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.warzonehistory_adapter, parent, false);
            holder.teamName = (TextView) view.findViewById(R.id.txt_WarZoneHisTeameName);
            holder.resultIcon = (ImageView) view.findViewById(R.id.img_WarZoneHisSuccessfullFired);
            holder.missileName = (TextView) view.findViewById(R.id.txt_WarZoneHisMissilName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final AddressInfo info = (AddressInfo) getChild(groupPosition, childPosition);
        Log.e("i", "***\n" + info.getTeamName());
        // The prefix depends on the exact group label "My Attack": that group lists targets, and
        // any other label lists attackers.
        if (parents.get(groupPosition).equals("My Attack")) {
            holder.teamName.setText("on " + info.getTeamName());
        } else {
            holder.teamName.setText("by " + info.getTeamName());
        }
        dateFormat = helper.getDateFormat();
        Date createdDate = null;
        try {
            // Parsing with the helper's format can fail; createdDate then stays null, and the raw
            // fire time string is shown unchanged.
            createdDate = dateFormat.parse(info.getFireTime());
        } catch (Exception e) {
            Log.e("Date:-------------", "" + e.getMessage());
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // From here the name dateFormat means this display string, written with a 12-hour clock
        // and an AM/PM marker in the device time zone.
        String dateFormat = createdDate == null ? info.getFireTime() : simpleDateFormat.format(createdDate);
        Log.e(logTag, "formatted string1: " + dateFormat);
        Date todateTime = null;
        try {
            // The display string is parsed back with the same pattern and written again by
            // converter; if that parse fails, as it can when the raw fire time was kept, the first
            // string is shown.
            todateTime = simpleDateFormat.parse(dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat converter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String Todaydiff = todateTime == null ? dateFormat : converter.format(todateTime);
        Log.e(logTag, "Todaydiff111:-" + Todaydiff);
        holder.missileName.setText("with " + info.getMissileName() + " at " + Todaydiff);

        // Only the exact string "1" counts as a hit; a null value throws NullPointerException.
        if (info.getSuccessful().equals("1")) {
            holder.resultIcon.setImageResource(R.drawable.tick);
            // Clearing the listener stops a recycled row from keeping the alert it had while it
            // showed a blocked attack.
            holder.resultIcon.setOnClickListener(null);
        } else {
            holder.resultIcon.setImageResource(R.drawable.warinfo);
            holder.resultIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's info, so the alert names the missile bound
                    // here even after the view is reused.
                    helper.showAlert(context.getResources().getString(R.string.app_name), "SHIELD protection block \"" + info.getMissileName() + "\"", context);
                }
            });
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<AddressInfo> chList = children.get(parents.get(groupPosition));
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View view, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with no root, so the header layout's root attributes are not resolved
            // against the list.
            view = inflater.inflate(R.layout.warheader_adapter, null);
            holder.headerText = (TextView) view.findViewById(R.id.txt_WarHisHeader);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The color is set on every bind, so new and recycled headers look the same.
        holder.headerText.setTextColor(ContextCompat.getColor(context,R.color.colorHomeInnerLayoutTextColor));
        holder.headerText.setText((String) getGroup(groupPosition));

        return view;
    }


    /**
     * Returning false tells the list that the ids are bare positions and cannot track rows across
     * data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows cannot be selected, but the result icon's own click listener still responds.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}

/*
 * Feeds an expandable list of contests that are grouped under string keys. The constructor takes
 * the ordered group keys and a map from each key to its ContestDetail children, and every group or
 * child lookup goes groups.get(i) and then childrenByGroup.get(key). The group equal to
 * AppConstants.joinedContestMessage is drawn as joined contests with their spots left. Every other
 * key is an entry fee: it is shown in the header and parsed as a number when Join is tapped. A
 * Join tap runs ContestActivity's LoadContestInfoTask and waits for it, stores the contest id in
 * the static selectedContestId, and then opens CommonHelper's entry popup.
 */
package com.torrofen.Contest.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torrofen.Contest.ContestActivity;
import com.torrofen.Contest.model.ContestDetail;
import com.torrofen.constants.AppConstants;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ContestAdapter extends BaseExpandableListAdapter {
    CommonHelper helper = new CommonHelper();
    /**
     * Must be a ContestActivity: the Join click handler casts it to reach LoadContestInfoTask.
     */
    private Activity activity;
    /**
     * Keyed by the strings in groups. Every group key needs an entry here, because getChild,
     * getChildrenCount and getChildView call size() or get() on the looked-up list with no null
     * check.
     */
    HashMap<String, ArrayList<ContestDetail>> childrenByGroup;
    /**
     * Sets the order of groups in the list. Apart from the joined-contest message, each key must
     * parse as a float, because the Join handler floors it into the entry fee, e.g. "49.9" -> 49.
     */
    ArrayList<String> groups;
    private LayoutInflater inflater;
    /**
     * Static, so every instance shares it. It holds the id of the contest whose Join was clicked
     * last.
     */
    public static String selectedContestId;
    public String tag = "ContestAdapter";
    /**
     * Scratch values shared by all rows. Each getChildView call or Join click overwrites them, so
     * they hold nothing that belongs to a particular row.
     */
    int totalSpots, joinedCount , remainingSpots ,cashback,earning;
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public ContestAdapter(Activity activity, ArrayList<String> str_GroupList, HashMap<String, ArrayList<ContestDetail>> hashMap) {
        this.activity = activity;
        this.childrenByGroup = hashMap;
        this.groups = str_GroupList;
        this.inflater = (LayoutInflater) this.activity.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override //get respective member from hashmap
    public Object getChild(int i, int i2) {
        return this.childrenByGroup.get(this.groups.get(i)).get(i2);
    }

    @Override
    public long getChildId(int i, int i2) {
        // The child id is the position inside its group, so ids repeat across groups; hasStableIds
        // returns false.
        return (long) i2;
    }

    @Override //child view based on name of group
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.availablecontest_adapter ,null);
            viewHolder.wonText = convertView.findViewById(R.id.txt_AvailableContestWon);
            viewHolder.remainingSpotText = convertView.findViewById(R.id.txt_AvailableContestRemainingSpot);
            viewHolder.totalSpotText = convertView.findViewById(R.id.txt_AvailableContestTotalSpot);
            viewHolder.joinImage = convertView.findViewById(R.id.img_ContestJoin);
            viewHolder.entryFeeText = convertView.findViewById(R.id.txt_ContestEntryFee);
            viewHolder.joinFeeText = convertView.findViewById(R.id.txt_JoinEntryFee);
            viewHolder.progressBar = convertView.findViewById(R.id.progressBar_AvailableContest);
            viewHolder.joinButton = convertView.findViewById(R.id.btn_AvailableContestJoin);
            viewHolder.contestLayout = convertView.findViewById(R.id.ll_ContestAll);
            viewHolder.mainLayout = convertView.findViewById(R.id.ll_MainLayout);
            viewHolder.prizePoolText = convertView.findViewById(R.id.txt_ContestPricePool);
            viewHolder.staticText = convertView.findViewById(R.id.txt_StaticText);
            viewHolder.publicTextLayout = convertView.findViewById(R.id.ll_AvailablePublicTxt);
            viewHolder.card = convertView.findViewById(R.id.cardView_Contest);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled between joined and fee groups, so both branches set the visibilities
        // they rely on before they fill in the text.
        if(groups.get(groupPosition).equals(AppConstants.joinedContestMessage)) {

            viewHolder.contestLayout.setVisibility(View.VISIBLE);
            viewHolder.publicTextLayout.setVisibility(View.GONE);

            // A position inside the list draws a joined contest. A position equal to the list size
            // instead shows the public-text layout and drops the card elevation to 0.
            if (childPosition < childrenByGroup.get(this.groups.get(groupPosition)).size()) {

                final ContestDetail contest = childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition); // get all detail on model

                viewHolder.totalSpotText.setVisibility(View.VISIBLE);
                viewHolder.remainingSpotText.setVisibility(View.VISIBLE);
                viewHolder.staticText.setVisibility(View.GONE);
                viewHolder.joinFeeText.setVisibility(View.GONE);
                viewHolder.prizePoolText.setVisibility(View.VISIBLE);
                viewHolder.wonText.setVisibility(View.VISIBLE);

                viewHolder.progressBar.setVisibility(View.VISIBLE);

                // If the players list is null, only the visibilities set above are applied; the
                // text keeps whatever a recycled view last showed.
                if(contest.getPlayers() != null) {

                    // The pool size must be an integer string. Spots left is pool size minus
                    // player count, e.g. 10 - 7 = 3.
                    totalSpots = Integer.parseInt(contest.getPoolSize());

                    joinedCount = contest.getPlayers().size();

                    remainingSpots = totalSpots-joinedCount;

                    // A full pool (0 spots left) tints the bar with a fixed color, and any other
                    // count tints it red. Only the red path calls mutate() before tinting.
                    if(remainingSpots==0) {

                        Drawable progressDrawable = viewHolder.progressBar.getProgressDrawable();
                        progressDrawable.setColorFilter(Color.parseColor("#268E77"), PorterDuff.Mode.SRC_IN);
                        viewHolder.progressBar.setProgressDrawable(progressDrawable);
                    } else {
                        Drawable progressDrawable = viewHolder.progressBar.getProgressDrawable().mutate();
                        progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                        viewHolder.progressBar.setProgressDrawable(progressDrawable);
                    }

                    // The prize and fee strings are parsed as floats and truncated to int for
                    // display, e.g. "1500.75" -> 1500.
                    float i_value = Float.parseFloat(contest.getWinningPrize());
                    int i = (int) i_value;

                    viewHolder.joinImage.setVisibility(View.VISIBLE);
                    viewHolder.prizePoolText.setText("Winning Prize ₹" + i);
                    viewHolder.wonText.setVisibility(View.GONE);
                    viewHolder.totalSpotText.setText("From " + contest.getPoolSize() + " Spot");
                    // The bar's max is the pool size and its progress is the player count, so 7
                    // players in a pool of 10 fills 70% of it.
                    viewHolder.progressBar.setMax(Integer.parseInt(contest.getPoolSize()));
                    viewHolder.remainingSpotText.setText(remainingSpots + " Spot Left");
                    viewHolder.progressBar.setProgress(contest.getPlayers().size());
                    // Joined contests show no Join button; a right-aligned entry fee text takes
                    // its place.
                    viewHolder.joinButton.setVisibility(View.GONE);
                    viewHolder.entryFeeText.setVisibility(View.VISIBLE);
                    viewHolder.entryFeeText.setGravity(Gravity.RIGHT);

                    float i_value1 = Float.parseFloat(contest.getEntryFee());
                    int i_1 = (int) i_value1;

                    viewHolder.entryFeeText.setText("Entry Fee: ₹" + i_1);
                }
            } else if (childPosition == childrenByGroup.get(this.groups.get(groupPosition)).size()){

                viewHolder.publicTextLayout.setVisibility(View.VISIBLE);
                viewHolder.contestLayout.setVisibility(View.GONE);
                viewHolder.card.setCardElevation(0);
            }
        } else {

            // Every group other than the joined message lists open contests for one entry fee, and
            // each of its rows gets a Join button.
            viewHolder.contestLayout.setVisibility(View.VISIBLE);
            viewHolder.publicTextLayout.setVisibility(View.GONE);
            viewHolder.joinImage.setVisibility(View.GONE);
            viewHolder.staticText.setVisibility(View.GONE);
            viewHolder.totalSpotText.setVisibility(View.VISIBLE);
            viewHolder.remainingSpotText.setVisibility(View.VISIBLE);
            viewHolder.joinButton.setVisibility(View.VISIBLE);
            viewHolder.prizePoolText.setVisibility(View.VISIBLE);
            viewHolder.wonText.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.joinFeeText.setVisibility(View.GONE);

            final ContestDetail contest = childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition); // get all detail on model

            // Here notes holds the spots left (RemainingSpot), shown as is; it must be an integer
            // string. joinedCount and remainingSpots therefore swap meanings in this branch.
            totalSpots = Integer.parseInt(contest.getPoolSize());
            joinedCount = Integer.parseInt(contest.getNotes());

            // Because notes holds the spots left, this gives the filled spots, e.g. 10 - 3 = 7,
            // which becomes the bar's progress.
            remainingSpots = totalSpots-joinedCount;

            Log.e(tag,"Joinpool:--"+contest.getNotes());
            Log.e(tag,"Joinresult:--"+remainingSpots);

            // This branch always applies the fixed color and does not call mutate() first.
            Drawable progressDrawable = viewHolder.progressBar.getProgressDrawable();
            progressDrawable.setColorFilter(Color.parseColor("#268E77"), PorterDuff.Mode.SRC_IN);
            viewHolder.progressBar.setProgressDrawable(progressDrawable);

            float i_value = Float.parseFloat(contest.getWinningPrize());
            int i = (int) i_value;

            viewHolder.prizePoolText.setText("Prize Pool: ₹" + i);
            viewHolder.totalSpotText.setText("Total Spot: " + contest.getPoolSize());
            viewHolder.progressBar.setMax(Integer.parseInt(contest.getPoolSize()));
            // The text shows notes exactly as received, while the bar uses the derived filled
            // count.
            viewHolder.remainingSpotText.setText("Spot Left " + contest.getNotes());
            viewHolder.progressBar.setProgress(remainingSpots);
            viewHolder.entryFeeText.setVisibility(View.INVISIBLE);

            // Each bind replaces the button's previous listener, so a recycled button acts on the
            // contest and group of its current row. Both are captured as finals.
            viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // execute().get() starts the task and blocks until it finishes, so the code
                    // below runs only after it ends. An ExecutionException or InterruptedException
                    // is only printed, and the handler carries on.
                    try {
                        ((ContestActivity)activity).new LoadContestInfoTask().execute().get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The label is read at click time, and it alone decides below whether the
                    // popup opens.
                    String joinText = viewHolder.joinButton.getText().toString();

                    selectedContestId = contest.getContestId();

                    Log.e(tag,"Click === id :"+selectedContestId);

                    // Only a button labeled exactly "Join" opens the popup. Any other label only
                    // updates selectedContestId.
                    if(joinText.equals("Join")) {

                        // The group key is this section's entry fee, floored, e.g. "25.0" -> 25. A
                        // non-numeric key throws NumberFormatException here.
                        int entryFee = (int)Math.floor(Float.parseFloat(groups.get(groupPosition)));

                        Log.e(tag,"status: "+((ContestActivity)activity).new LoadContestInfoTask().getStatus());

                        // An empty string counts as 0. Otherwise the value is floored, e.g.
                        // "40.5" -> 40.
                        if(ContestActivity.earningAmount.equals("")) {
                            earning = 0;
                            Log.e(tag, "cashback " + earning);
                        } else {
                            earning = (int) Math.floor(Double.parseDouble(ContestActivity.earningAmount));
                            Log.e(tag, "Earning " + earning);
                        }
                        // Same rule as above: empty means 0, and any other value is floored.
                        if(ContestActivity.cashbackAmount.equals("")) {
                            cashback = 0;
                            Log.e(tag, "cashback " + cashback);
                        } else {
                            cashback = (int) Math.floor(Double.parseDouble(ContestActivity.cashbackAmount));
                            Log.e(tag, "cashback " + cashback);
                        }
                        // Hands CommonHelper the floored fee, earning and cashback values, plus
                        // two false flags, so it can show the entry popup.
                        helper.showContestEntryPopup(activity,entryFee,earning,cashback,false,false);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns the list size as is, with no extra row. It logs the group key on every call.
        int size = this.childrenByGroup.get(this.groups.get(i)).size();
        Log.e(tag, "getChildrenCount:====" + this.groups.get(i));
        return size;
    }

    @Override //get group name at the given position
    public Object getGroup(int i) {
        Log.e(tag, "getGroup:====" + this.groups.get(i));
        return this.groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean flag, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates through a fresh system-service lookup instead of the inflater field; both
            // come from the same activity.
            convertView = ((LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, null);
            viewHolder.headerText = convertView.findViewById(R.id.lblListHeader);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Bold is set on every bind, so every header, recycled or new, is drawn bold.
        viewHolder.headerText.setTypeface(null, Typeface.BOLD);

        // The joined-contest header gets margins of 8 top and 4 bottom, in pixels as setMargins
        // expects, and shows the message itself. The cast needs the header text's parent in
        // list_group to be a LinearLayout. These margins stay on the view if it is later reused
        // for a fee header.
        if(groups.get(groupPosition).equals(AppConstants.joinedContestMessage)) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewHolder.headerText.getLayoutParams();
            param.setMargins(0, 8, 0, 4);
            viewHolder.headerText.setLayoutParams(param);
            viewHolder.headerText.setText(groups.get(groupPosition));
        } else {
            // Fee headers show the group key after a fixed label, e.g. key "25" reads "Entry Fee:
            // ₹25".
            viewHolder.headerText.setText("Entry Fee: ₹" + groups.get(groupPosition));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    /**
     * One holder type serves both header and contest rows. Each row fills only the fields its own
     * layout has, so the rest stay null.
     */
    public static class ViewHolder {
        public TextView headerText , wonText , prizePoolText , entryFeeText, staticText, joinFeeText, totalSpotText,remainingSpotText;
        public ProgressBar progressBar;
        public Button joinButton;
        ImageView joinImage;
        public LinearLayout contestLayout, publicTextLayout, mainLayout;
        CardView card;

    }
}

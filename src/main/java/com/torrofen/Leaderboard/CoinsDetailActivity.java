/*
 * Shows one leaderboard entry's coin details as an expandable list grouped by tier. onCreate reads
 * a position and a title from the launching intent and takes the matching summary from
 * TotalCoinScoreBoardActivity's shared scoreEntries list. buildGroups turns that summary's gold,
 * silver and bronze lists into ordered group names plus a name-to-details map for
 * CoinDetailAdapter. Every group is expanded right after the adapter is attached.
 */
package com.torrofen.Leaderboard;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.adapters.CoinDetailAdapter;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.CoinDetail;
import com.torrofen.model.CoinsSummary;
import com.qqiw.myt20.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinsDetailActivity extends Activity {

    ExpandableListView expandableList;
    CoinDetailAdapter adapter;
    ArrayList<CoinsSummary> summaries;
    int selectedIndex;
    String title;
    ImageView backButton;
    TextView titleView;

    /**
     * Keyed by the same strings as groupNames. It must exist before buildGroups runs, which is why
     * onCreate creates it first.
     */
    HashMap<String, ArrayList<CoinDetail>> groupedCoinDetails;

    List<String> groupNames;


    CoinsSummary summary;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.new_toolbar_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        expandableList = (ExpandableListView) findViewById(R.id.exlv_coinDetail);

    }



    // Adds the non-empty tiers as groups in gold, silver, bronze order
    private void buildGroups() {

        // Rebuilt on each call. Empty tiers get no group, and if all three tiers are empty the
        // list shows no groups.
        groupNames = new ArrayList<>();

        if (summary.getGoldCoinDetails().size() != 0) {

            groupNames.add("GOLD");
            // Each get(i) in this method reads the name that was just added, because i equals the
            // group count before that add.
            groupedCoinDetails.put(groupNames.get(0), summary.getGoldCoinDetails());
        }

        if (summary.getSilverCoinDetails().size()!=0){

            if (summary.getGoldCoinDetails().size()==0) {
                groupNames.add("SILVER");
                groupedCoinDetails.put(groupNames.get(0), summary.getSilverCoinDetails());
            } else {
                groupNames.add("SILVER");
                groupedCoinDetails.put(groupNames.get(1), summary.getSilverCoinDetails());
            }
        }

        // Example: with gold empty and silver and bronze filled, the names become [SILVER,
        // BRONZE]. Bronze takes the gold-empty branch and reads index 1, which is "BRONZE".
        if (summary.getBronzeCoinDetails().size() != 0) {
            if (summary.getGoldCoinDetails().size()==0&&summary.getSilverCoinDetails().size()==0) {
                groupNames.add("BRONZE");
                groupedCoinDetails.put(groupNames.get(0), summary.getBronzeCoinDetails());
            } else if (summary.getGoldCoinDetails().size()==0){
                groupNames.add("BRONZE");
                groupedCoinDetails.put(groupNames.get(1), summary.getBronzeCoinDetails());
            }else if (summary.getSilverCoinDetails().size()==0){
                groupNames.add("BRONZE");
                groupedCoinDetails.put(groupNames.get(1), summary.getBronzeCoinDetails());
            }
            else {
                groupNames.add("BRONZE");
                groupedCoinDetails.put(groupNames.get(2), summary.getBronzeCoinDetails());
            }
        }
        Log.e("Bronze ", ":---" + groupedCoinDetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_detail);
        initViews();
        summaries = new ArrayList<>();
        groupedCoinDetails = new HashMap<>();


        summary = new CoinsSummary();

        // getExtras() must be non-null, or this line throws NullPointerException.
        selectedIndex = getIntent().getExtras().getInt(AppConstants.positionKey);
        title = getIntent().getExtras().getString(AppConstants.scoreBoardUnameKey);


        Log.e("TAG","POSITION11:---" + title);
        titleView.setText(title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Replaces the placeholder summary created above. An index outside scoreEntries throws
        // IndexOutOfBoundsException.
        summary = TotalCoinScoreBoardActivity.scoreEntries.get(selectedIndex);
        summaries.add(summary);


        buildGroups();
        adapter = new CoinDetailAdapter(this, groupNames, groupedCoinDetails);
        expandableList.setAdapter(adapter);
        // Runs after setAdapter so that the adapter's groups exist; the loop count comes from the
        // adapter.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            expandableList.expandGroup(i);

        // Consume group clicks so the groups stay expanded
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });


    }


}

/*
 * Lists the completed past leaderboards and opens RecentMatchActivity for the one that is tapped.
 * onCreate copies each entry of LeaderBoardActivity's shared pastLeaderboardTeams whose complete
 * flag is "1" into entries and hands that list to PastLeaderBoardAdapter. A tap passes the chosen
 * entry's start point, end point and stack id on, along with a flag naming this screen as the
 * source.
 */
package com.torrofen.Leaderboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrofen.adapters.PastLeaderBoardAdapter;
import com.torrofen.constants.CommonHelper;
import com.torrofen.model.LeaderBoardItem;
import com.qqiw.myt20.R;

import java.util.ArrayList;

public class PastLeaderBoardActivity extends AppCompatActivity {

    ListView previousList;
    ArrayList<LeaderBoardItem> entries;
    LeaderBoardItem selectedEntry;
    TextView titleView;
    ImageView backButton;
    CommonHelper viewUtils;

    View toolbar;

    private void initViews() {
        previousList = (ListView) findViewById(R.id.lv_PrevoiusLeaderBoard);
        titleView = (TextView) findViewById(R.id.new_toolbar_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        toolbar = (View)findViewById(R.id.toolbar);
        viewUtils = new CommonHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_leader_board);
        initViews();
        titleView.setText("Leaderboard");

        // Push the toolbar below a tall status bar on older Android versions
        if (viewUtils.getStatusBarHeight(PastLeaderBoardActivity.this)> viewUtils.dpToPixels(24f)&& Build.VERSION.SDK_INT<28){
            // Taken only when the status bar height in pixels exceeds 24dp converted to pixels and
            // SDK_INT is 27 or lower.
            viewUtils.setViewMargins(toolbar,0,60,0,0);
        }

        // Rebuilt from the shared list each time onCreate runs.
        entries = new ArrayList<>();

        Log.e("TAG", "SIZE: "+LeaderBoardActivity.pastLeaderboardTeams.size() );
        for (int i = 0; i < LeaderBoardActivity.pastLeaderboardTeams.size(); i++) {
            // equals is called on getComplete(), so a null flag throws NullPointerException; any
            // value other than "1" is left out.
            if (LeaderBoardActivity.pastLeaderboardTeams.get(i).getComplete().equals("1")) {
                selectedEntry = new LeaderBoardItem();
                // Stores the shared object itself, so entries and pastLeaderboardTeams hold the
                // same items.
                selectedEntry = LeaderBoardActivity.pastLeaderboardTeams.get(i);
                entries.add(selectedEntry);
            }
        }

        Log.e("TAG", "SIZE: "+entries.size() );

        PastLeaderBoardAdapter adapter = new PastLeaderBoardAdapter(this, entries);
        previousList.setAdapter(adapter);

        previousList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(PastLeaderBoardActivity.this, RecentMatchActivity.class);
                // position indexes the filtered entries, which match the adapter's rows, and not
                // pastLeaderboardTeams. For example, if the source is [incomplete, complete], row
                // 0 is source item 1.
                intent.putExtra("StartPoint",entries.get(position).getStartPoint());
                intent.putExtra("EndPoint",entries.get(position).getEndPoint());
                intent.putExtra("StackId",entries.get(position).getStackId());
                intent.putExtra("isFromPastLeaderboard",true);

                startActivity(intent);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }
}

/*
 * Lists matches through MatchWiseAdapter and opens LeaderBoardActivity for the one that is tapped.
 * The tapped row is turned into a match number using LeaderBoardActivity's shared
 * lastUpdatedMatchNo. The new screen is told that it comes from the completed-match path and not
 * from a selected match.
 */
package com.torrofen.Leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrofen.adapters.MatchWiseAdapter;
import com.torrofen.constants.AppConstants;
import com.qqiw.myt20.R;

public class MatchwiseActivity extends Activity {

     ListView matchList;
     ImageView backButton;
     TextView titleView;

    private void initViews() {
        matchList = (ListView) findViewById(R.id.lv_MatchWiseLeaderBoard);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleView= (TextView) findViewById(R.id.new_toolbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchwise);
        initViews();
        titleView.setText("Select The Match ");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        MatchWiseAdapter adapter = new MatchWiseAdapter(MatchwiseActivity.this);
        matchList.setAdapter(adapter);


        matchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Example: with lastUpdatedMatchNo "12", row 0 gives 12 and row 3 gives 9. The string
            // must parse as an int, or the tap throws NumberFormatException.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The list is shown newest first, so count back from the latest match
                int postion = Integer.parseInt(LeaderBoardActivity.lastUpdatedMatchNo ) - position;
                Log.e("postion", ":--" + postion);
                Log.e("postion", ":--"+position);

                    Intent intent = new Intent(MatchwiseActivity.this, LeaderBoardActivity.class);
                    // Sent under positionKey as the match number, not as the row index.
                    intent.putExtra(AppConstants.positionKey, postion);

                    // Together these two flags mark the launch as a completed match that was not
                    // picked from a selected-match screen.
                    intent.putExtra(AppConstants.isFromCompletedKey, true);
                    intent.putExtra(AppConstants.isFromSelectedMatchKey, false);

                    startActivity(intent);


            }
        });

    }
}

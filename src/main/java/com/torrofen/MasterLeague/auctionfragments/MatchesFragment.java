/*
 * Shows either a team's players or its match groups in one list, chosen by the "tag" argument: "1"
 * selects LeagueTeamDetailActivity.teamPlayers and any other value selects teamMatchGroups. The
 * same tag decides what a tap does. For a player, it reformats the acquired date into local time
 * and shows it in a popup. For a match, it builds a per-player points summary. The fragment must
 * be created with arguments holding a "tag" string, since onCreateView calls equals on it.
 */
package com.torrofen.MasterLeague.auctionfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torrofen.MasterLeague.LeagueTeamDetailActivity;
import com.torrofen.MasterLeague.adapter.MatchListAdapter;
import com.torrofen.MasterLeague.model.Member;
import com.torrofen.constants.CommonHelper;
import com.qqiw.myt20.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class MatchesFragment extends Fragment
{

    MatchListAdapter adapter;
    ListView listView;
    CommonHelper dialogHelper=new CommonHelper();
    public static String TAG="MatchesFragment";
    /**
     * Overwritten in onCreate from the arguments; a missing key yields null there.
     */
    String tag="";
    /**
     * Rebuilt on each tap of a match row.
     */
    String playerSummary;
    SimpleDateFormat dateFormat;
    String dateString;
    String formattedDate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args=getArguments();
        // getArguments() returns null when no arguments were set, so this line requires the
        // fragment to be created with a bundle.
        tag=args.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_matches, container, false);
         listView  = (ListView) rootView.findViewById(R.id.listView_MatchList);
        Log.e(TAG, "str_Tag:--" + tag);

        if(tag.equals("1"))
        {
            // With no data loaded, no adapter is set and the list stays empty, so the click
            // handler has no rows to fire on.
            if (LeagueTeamDetailActivity.teamPlayers != null)
            {
                adapter = new MatchListAdapter(getActivity(), "1", LeagueTeamDetailActivity.teamPlayers);
                listView.setAdapter(adapter);
            }
        }
        else
        {
            if (LeagueTeamDetailActivity.teamMatchGroups != null)
            {
                Log.e(TAG, ":--" + LeagueTeamDetailActivity.teamMatchGroups.size());
                adapter = new MatchListAdapter(getActivity(), "2", LeagueTeamDetailActivity.teamMatchGroups);
                listView.setAdapter(adapter);
            }

        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Reset at the start of every tap so summaries from earlier taps do not
                // accumulate.
                playerSummary="";

                if(tag.equals("1"))
                {
                    dateString = LeagueTeamDetailActivity.teamPlayers.get(position).getAcquiredDate();
                    // The parse pattern comes from CommonHelper, so the stored acquired date must
                    // match it; on failure the exception is logged and date stays null.
                    dateFormat = dialogHelper.getDateFormat();
                    Date date = null;
                    try {
                        date = dateFormat.parse(dateString);
                    } catch (Exception e) {
                        Log.e("Date:-------------", "" + e.getMessage());
                    }

                    // Output is day, short month name, year and 12-hour time with an AM/PM marker,
                    // shown in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                    sdf.setTimeZone(TimeZone.getDefault());

                    // When parsing failed, the raw string is shown unchanged.
                    formattedDate = date != null ? sdf.format(date) : dateString;
                    Log.e(TAG, "formatted string1: " + formattedDate);



                    // Popup title is the player's name and the body the formatted acquisition
                    // time.
                    dialogHelper.showMessagePopup(LeagueTeamDetailActivity.teamPlayers.get(position).getName(),"Aquired at: "+ formattedDate, getActivity());
                }
                else
                {
                    ArrayList<Member> playerPoints =LeagueTeamDetailActivity.teamMatchGroups.get(position).getPlayerPoints();
                    // A match with no player points shows no popup.
                    if (playerPoints.size() > 0)
                    {
                        for (int i = 0; i < playerPoints.size(); i++) {
                            // Adds one "name: points" line per player, each ending in a newline.
                            playerSummary += playerPoints.get(i).getName() + ": " + playerPoints.get(i).getPoints()+"\n";
                        }
                        // Popup title is the match number and the body the multi-line points
                        // summary.
                        dialogHelper.showMessagePopup("Match No: "+LeagueTeamDetailActivity.teamMatchGroups.get(position).getMatchNo(),playerSummary,getActivity());
                    }
                }
            }
        });
        return rootView;
    }
}

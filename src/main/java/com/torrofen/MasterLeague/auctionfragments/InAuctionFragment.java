/*
 * Lists players currently in auction and opens the shared detail screen for the tapped one. Before
 * opening it, the handler records whether the signed-in user has bid on that player. The static
 * lastPosition follows the top visible row through the scroll listener. onCreateView restores it
 * from default shared preferences, onResume applies it, and onPause saves it under
 * "InAuctionLastPos". Unlike the acquired tab, the adapter is attached even when the list is
 * empty.
 */
package com.torrofen.MasterLeague.auctionfragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torrofen.MasterLeague.Auction.AcquiredAuctionDetailActivity;
import com.torrofen.MasterLeague.Auction.AuctionListActivity;
import com.torrofen.MasterLeague.adapter.InAuctionAdapter;
import com.torrofen.MasterLeague.model.AuctionBid;
import com.torrofen.constants.AppConstants;
import com.torrofen.model.UserSession;
import com.qqiw.myt20.R;

import java.util.List;

public class InAuctionFragment extends Fragment
{
    InAuctionAdapter adapter;
    public static ListView listView;
    public static int lastPosition;
    /**
     * Set on each tap just before the detail screen starts, so it reflects only the most recently
     * tapped row.
     */
    public static boolean ownedByUser;
    String TAG="InAuctionFragment";
    @Override
    public void onResume()
    {
        super.onResume();
        // Reapplies the restored or last scrolled row each time the fragment returns to the front.
        listView.setSelection(lastPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_in_auction, container, false);
        listView  = (ListView) rootView.findViewById(R.id.listView_InAuctionList);
        Log.e(TAG,"onCreateView:--");
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastPosition = firstVisibleItem;
            }
        });


        // The adapter shows inAuctionItems, while the click handler reads extras from
        // auctionData.getInAuction(). One position indexes both, so the two must stay in the
        // same order.
        adapter = new InAuctionAdapter(getActivity(), AuctionListActivity.inAuctionItems);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 0 starts at the top until a position has been saved.
        lastPosition = prefs.getInt("InAuctionLastPos",0);
        Log.e(TAG, "last position" + lastPosition );
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the tapped player's bids against the session user; e.g. bids from users
                // "a" and "b" give true only when the session id is one of those two.
                ownedByUser=hasUserBid(UserSession.userId,AuctionListActivity.inAuctionItems.get(position).getBids());
                Intent playerDetail=new Intent(getActivity(), AcquiredAuctionDetailActivity.class);
                // Tag "1" marks this list as the source; AcquiredFragment opens the same detail
                // activity with "2".
                playerDetail.putExtra("tag","1");
                playerDetail.putExtra(AppConstants.positionKey,position);
                playerDetail.putExtra(AppConstants.auctionPlayerIdStrKey,AuctionListActivity.auctionData.getInAuction().get(position).getPlayerId());
                playerDetail.putExtra("UserName",AuctionListActivity.auctionData.getInAuction().get(position).getName());
                startActivity(playerDetail);
            }
        });
        return  rootView;
    }

    /**
     * Linear scan that returns true at the first bid whose user id equals userId; an empty list
     * gives false. equals is called on each bid's id, so a bid with a null user id throws, while a
     * null userId simply never matches.
     */
    private boolean hasUserBid(String userId, List<AuctionBid> auctionBids) {
        for(AuctionBid bid: auctionBids){
            if(bid.getUserId().equals(userId)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // The key matches the one read in onCreateView; apply() saves asynchronously.
        editor.putInt("InAuctionLastPos", lastPosition);
        editor.apply();
    }
}

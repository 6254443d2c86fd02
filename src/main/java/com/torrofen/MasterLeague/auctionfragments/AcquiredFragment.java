/*
 * Shows the user's acquired auction players in a list and opens a detail screen for the tapped
 * one. onCreateView fills the list from the shared auction data, and its scroll listener keeps the
 * static lastPosition on the top visible row. onResume scrolls back to that row, and onPause saves
 * it to default shared preferences so it survives leaving the screen.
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
import com.torrofen.MasterLeague.adapter.AcquiredAdapter;
import com.torrofen.constants.AppConstants;
import com.qqiw.myt20.R;

public class AcquiredFragment extends Fragment
{
    public static ListView listView;
    AcquiredAdapter adapter;
    /**
     * Static, so every instance shares one value; the scroll listener writes it, onCreateView may
     * reload it and onPause persists it.
     */
    public static int lastPosition;
    public static String TAG="AcquiredFragment";

    @Override
    public void onResume()
    {
        super.onResume();
        Log.e(TAG,"onResume: "+lastPosition);
        // Runs after onCreateView, so it reapplies either the row restored from preferences or the
        // latest scrolled row each time the fragment returns.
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
        View rootView = inflater.inflate(R.layout.fragment_acquired, container, false);
        listView  = (ListView) rootView.findViewById(R.id.listView_AcquiredList);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll event overwrites the value with the top row's index, e.g. 12 once
                // row 12 is at the top.
                lastPosition = firstVisibleItem;
            }
        });
        // The saved position is read and the adapter attached only when there is at least one
        // acquired entry; with none, the list gets no adapter and lastPosition keeps its previous
        // value.
        if(AuctionListActivity.auctionData.getAcquired().size()!=0)
        {
            adapter = new AcquiredAdapter(getActivity(), AuctionListActivity.acquiredItems);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            lastPosition = prefs.getInt("AcquiredLastPos",0);
            Log.e(TAG, "last position" + lastPosition );
            listView.setAdapter(adapter);
        }




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent playerDetail=new Intent(getActivity(), AcquiredAuctionDetailActivity.class);
                // The clicked position indexes acquiredItems, the same list the adapter
                // was built from.
                playerDetail.putExtra("UserName",AuctionListActivity.acquiredItems.get(position).getName());
                // Tag "2" marks this list as the source; InAuctionFragment opens the same detail
                // activity with "1".
                playerDetail.putExtra("tag","2");
                playerDetail.putExtra(AppConstants.positionKey,position);
                playerDetail.putExtra(AppConstants.auctionPlayerIdStrKey,AuctionListActivity.acquiredItems.get(position).getPlayerId());
                startActivity(playerDetail);
            }
        });

        return  rootView;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        // apply() writes asynchronously, so pausing does not wait on disk; the key matches the one
        // read in onCreateView.
        editor.putInt("AcquiredLastPos", lastPosition);
        editor.apply();
        Log.e(TAG, "onPause: " );
    }
}

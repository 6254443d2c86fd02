package com.torrofen.MasterLeague;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.Auction.AuctionListActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The steps a user takes to reach the master league screens, shared by their tests. */
public class MasterLeagueSteps {

    /** Signs in and opens the Master League shortcut of the main screen (its controller). */
    public static ActivityController<? extends Activity> masterLeague(String teamName, String password) {
        Activity main = AppStart.logIn(teamName, password);
        main.findViewById(R.id.masterleague).performClick();
        ActivityController<? extends Activity> leagues = AppStart.nextController(main);
        Dialog info = ShadowDialog.getLatestDialog();
        if (info != null && info.isShowing()) {
            info.dismiss();
        }
        return leagues;
    }

    public static MyLeagueAcitivity openMasterLeague(String teamName, String password) {
        return (MyLeagueAcitivity) masterLeague(teamName, password).get();
    }

    /** The standings of the seeded full league, tapped in My Leagues. */
    public static NewFriendsActivity openStandings(String teamName, String password) {
        MyLeagueAcitivity leagues = openMasterLeague(teamName, password);
        tapRow(leagues.findViewById(R.id.listView_MyLeagueList), "Champions Circle");
        return (NewFriendsActivity) AppStart.next(leagues);
    }

    /** Taps "Get Players", then a half of its sheet (0: 1st half, 1: 2nd half). */
    public static void tapHalf(NewFriendsActivity standings, int half) {
        standings.findViewById(R.id.btn_Auction).performClick();
        recyclerRow(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_RecyclerView), half).performClick();
    }

    /** The first half's auction board of the seeded full league, on the given tab. */
    public static AuctionListActivity openAuction(String teamName, String password, int tab) {
        NewFriendsActivity standings = openStandings(teamName, password);
        tapHalf(standings, 0);
        AuctionListActivity board = (AuctionListActivity) AppStart.next(standings);
        ((TabLayout) board.findViewById(R.id.tabs_Players)).getTabAt(tab).select();
        AppStart.settle();
        return board;
    }

    /** A member's players and match points: a standings row, then the profile's team tile. */
    public static NewFriendsDetailsActivity openMemberPlayers(String teamName, String password, int row) {
        NewFriendsActivity standings = openStandings(teamName, password);
        recyclerRow((RecyclerView) standings.findViewById(R.id.friendsRecyclerView), row).performClick();
        Activity profile = AppStart.next(standings);
        profile.findViewById(R.id.ll_TeamPlayers).performClick();
        return (NewFriendsDetailsActivity) AppStart.next(profile);
    }

    /** The position of the first row of a list that shows the given text. */
    public static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppStart.screen(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    public static void tapRow(AbsListView list, String text) {
        int position = row(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts of every row of a list, one row a line. */
    public static String rows(AbsListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(AppStart.screen(adapter.getView(i, null, list)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /** Lays a recycler out so its rows exist, and gives the row at a position. */
    public static View recyclerRow(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rows(RecyclerView recycler) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            out.append(AppStart.screen(recyclerRow(recycler, i)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }
}

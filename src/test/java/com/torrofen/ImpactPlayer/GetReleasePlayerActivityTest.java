package com.torrofen.ImpactPlayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qqiw.myt20.R;
import com.torrofen.AppStart;
import com.torrofen.MasterLeague.MasterLeagueSteps;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetReleasePlayerActivityTest {

    private LeagueServer league;

    @Before
    public void startLeague() throws Exception {
        league = AppStart.startLeague();
    }

    @After
    public void stopLeague() {
        league.stop();
    }

    /** Nothing in the app starts this screen; it is opened with the league id it reads. */
    @Test
    public void releasablePlayersOfTheLeague() {
        AppStart.logIn("Strikers", "strike123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetReleasePlayerActivity.class)
                .putExtra(AppConstants.leagueIdStrKey, "304");
        GetReleasePlayerActivity release = Robolectric.buildActivity(GetReleasePlayerActivity.class, intent).setup().get();
        AppStart.settle();

        assertEquals("Arjun Menon - Chennai Chargers Acquired in (  85 ) \nFarhan Ali - Mumbai Mariners Acquired in (  60 ) \n"
                        + "Debashis Roy - Kolkata Knights Acquired in (  120 ) \nRahul Verma - Delhi Dynamos Acquired in (  45 ) \n",
                MasterLeagueSteps.rows((RecyclerView) release.findViewById(R.id.releasePlayer_RecyclerView)));
    }
}

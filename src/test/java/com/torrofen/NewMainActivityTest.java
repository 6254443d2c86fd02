package com.torrofen;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.qqiw.myt20.R;
import com.torrofen.earning.ContestFragment;
import com.torrofen.earning.EarningFragment;
import com.torrofen.earning.HomeFragment;
import com.torrofen.earning.MoreFragment;
import com.torrofen.earning.RubyFragment;

import league.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    private LeagueServer league;

    @After
    public void stopLeague() {
        league.stop();
    }

    @Test
    public void eachTabOpensItsFragment() throws Exception {
        league = AppStart.startLeague();
        AppCompatActivity main = (AppCompatActivity) AppStart.logIn("Strikers", "strike123");
        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());

        int[] tabs = {R.id.action_contest, R.id.action_earning, R.id.action_ruby, R.id.action_more, R.id.action_home};
        Class<?>[] shown = {ContestFragment.class, EarningFragment.class, RubyFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppStart.settle();
            assertEquals(shown[i], main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container).getClass());
        }
    }
}

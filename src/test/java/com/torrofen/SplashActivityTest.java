/*
 * Checks that the launcher activity hands off to the login screen. It sets up SplashActivity,
 * takes the activity it started through AppStart.next, and requires that the splash is finishing
 * and that the login's username field, password field and login button all exist and are visible.
 */
package com.torrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.qqiw.myt20.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensLoginWithItsFields() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // AppStart.next returns the activity the splash started, so the test never builds
        // LoginActivity itself.
        Activity login = AppStart.next(splash);

        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class, login.getClass());
        for (int id : new int[]{R.id.edtusername, R.id.edtpassword, R.id.btnlogin}) {
            View view = login.findViewById(id);
            assertNotNull(view);
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }
}

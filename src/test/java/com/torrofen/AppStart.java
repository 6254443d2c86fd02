package com.torrofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.torrofen.constants.AppConstants;

import league.LeagueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start: runs the app in its host (Robolectric) against the league server stand-in, launches
 * the launcher activity and prints what the screen shows. Run it with the README's command; the
 * stand-in listens on the port given by -Dleague.port (any free port when not given).
 * Tests use startLeague() to run the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private LeagueServer league;

    private static final ExecutorService background = Executors.newSingleThreadExecutor();
    private static final AtomicInteger running = new AtomicInteger();

    /**
     * Starts the stand-in and points the app's base URLs at it. The app's AsyncTasks run one at a
     * time on a background thread, in the order they were started, as AsyncTask.execute() runs
     * them on a device; settle() waits for them.
     */
    public static LeagueServer startLeague() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        LeagueServer league = new LeagueServer(Integer.getInteger("league.port", 0));
        AppConstants.apiBaseUrl = league.apiBaseUrl();
        AppConstants.apiBaseUrlP3L = league.apiBaseUrlP3L();
        AppConstants.apiBaseUrlP3LCopy = league.apiBaseUrlP3L();
        AppConstants.baseUrl = league.apiBaseUrlP3L();
        AppConstants.siteBaseUrl = league.siteBaseUrl();
        Robolectric.setupContentProvider(PicassoProvider.class);
        return league;
    }

    /** Waits until the app's background tasks are done and runs what they handed to the UI. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (running.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (running.get() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new IllegalStateException("background tasks still running");
    }

    /**
     * From the start, signs in through the login screen and gives the main screen it opens (the
     * home tab loaded, its news popup closed).
     */
    public static Activity logIn(String teamName, String password) {
        return logInController(teamName, password).get();
    }

    /** Like logIn(), giving the controller that drives the main screen's lifecycle. */
    public static ActivityController<? extends Activity> logInController(String teamName, String password) {
        Activity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((EditText) login.findViewById(com.qqiw.myt20.R.id.edtusername)).setText(teamName);
        ((EditText) login.findViewById(com.qqiw.myt20.R.id.edtpassword)).setText(password);
        login.findViewById(com.qqiw.myt20.R.id.btnlogin).performClick();
        ActivityController<? extends Activity> main = nextController(login);
        settle();
        Dialog news = ShadowDialog.getLatestDialog();
        if (news != null) {
            news.dismiss();
        }
        return main;
    }

    /** Clicks a view of the dialog shown last and waits for what the click started. */
    public static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : screen(dialog.getWindow().getDecorView());
    }

    /** Launches the activity that the given one started last, as the system would, and lets its first loads finish. */
    public static Activity next(Activity from) {
        ActivityController<? extends Activity> controller = nextController(from);
        return controller == null ? null : controller.get();
    }

    /** Like next(), giving the controller that drives the launched activity's lifecycle. */
    public static ActivityController<? extends Activity> nextController(Activity from) {
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the screen shows, one a line (an empty entry field shows its hint). */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(screen(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    @After
    public void stopLeague() {
        if (league != null) {
            league.stop();
        }
    }

    @Test
    public void start() throws Exception {
        league = startLeague();
        System.out.println("League server stand-in at " + league.apiBaseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity shown = next(splash);
        System.out.println("== " + shown.getClass().getSimpleName());
        System.out.print(screen(shown.getWindow().getDecorView()));
    }
}

package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.Prefs;

/** LiveActivity as MainActivity's Live item starts it, signed in, with the catalogue synced. */
public class LiveActivityTest extends AppTestCase {
    ActivityController<LiveActivity> controller;
    LiveActivity a;

    @Before
    public void signedInAndSynced() {
        signedIn();
        syncCatalogue();
    }

    @After
    public void close() {
        if (controller != null && !a.isDestroyed()) controller.pause().stop().destroy();
    }

    /** The Live item of the main screen, then the screen it starts, until its first channel plays. */
    LiveActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        a = controller.get();
        waitFor(() -> a.mediaSource != null && a.isMenuShown());
        return a;
    }

    /** As waitFor, with the clock running (the player's and the banner's timers). */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.call());
    }

    void press(int keyCode) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(ListView list, int position) throws Exception {
        list.performItemClick(null, position, 0);
        waitFor(() -> true);
    }

    void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    String channelNames() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.channelAdapter.getCount(); i++) b.append(a.channelAdapter.getChannel(i).getName()).append(';');
        return b.toString();
    }

    String categoryNames() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.categoryAdapter.getCount(); i++) b.append(a.categoryAdapter.getCategory(i).getName()).append(';');
        return b.toString();
    }

    static int count(LiveActivity a, String sql) {
        try (Cursor c = ((com.britetro.stilltv.QuickPlayerApp) a.getApplication()).appComponent.databaseProvider.get()
                .getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void categoriesLoadAndTheFirstChannelPlaysFromThePanel() throws Exception {
        start();
        assertEquals("All;News;Sports;Kids;", categoryNames());
        assertEquals("City News;World News 24;", channelNames());
        assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
        String url = panel.baseUrl() + "live/expired_user/expired_pass/101.ts";
        assertEquals(url, a.player.getCurrentMediaItem().playbackProperties.uri.toString());
        waitFor(() -> panel.requests().contains("/live/expired_user/expired_pass/101.ts"));
        click(a.packagesRV, 0);
        waitFor(() -> a.channelAdapter.getCount() == 6);
        click(a.packagesRV, 2);
        waitFor(() -> channelNames().equals("Goal TV;Court Side;"));
    }

    @Test
    public void aStreamThatCannotPlayShowsTheErrorText() throws Exception {
        start();
        TextView error = a.playerView.findViewById(R.id.exo_error_message);
        runUntil(() -> a.getString(R.string.error_generic).equals(error.getText().toString()));
        assertFalse(a.isFinishing());
    }
}

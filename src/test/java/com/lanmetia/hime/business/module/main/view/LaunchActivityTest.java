/*
 * Checks the two-second routing of LaunchActivity, which reads UserToken and writeinfo through
 * SpHelper. No token leads to login, a token alone leads to WriteStoreActivity, and both lead to
 * MainActivity. Leaving before the delay starts nothing.
 */
package com.lanmetia.hime.business.module.main.view;

import android.content.Intent;
import android.os.Looper;

import com.lanmetia.hime.business.module.login.view.LoginActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** The page LaunchActivity opens: none before 2 s, then one, and it finishes. */
    private Class<?> launch() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The route fires at the 2000 ms mark: nothing is queued at 1900 ms, and the next 100 ms
        // both starts the page and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class name is loaded back into a Class so callers compare classes directly.
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void routesByTokenAndWriteinfo() throws Exception {
        assertEquals(LoginActivity.class, launch());
        // Stored values persist across launch() calls within one test, so each step adds one
        // condition to the previous state.
        SpHelper.put("UserToken", "t1");
        assertEquals(WriteStoreActivity.class, launch());
        SpHelper.put("writeinfo", true);
        assertEquals(MainActivity.class, launch());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().onBackPressed();
        // Back plus destroy before the delay must drop the posted routing. Idling past 2000 ms
        // then starts no page.
        launch.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
    }
}

/*
 * Exercises MainActivity's bottom tabs, its back-key exit and its update check, and
 * CheckUpdateCallback on its own. setUp starts the server before each test so the activity's
 * requests get replies. The update path is a chain: the "ShouldCheckUpdate" flag leads to a
 * version reply, then to an UpdateDialog, then to a DownloadManager request whose id is stored
 * under "DOWNLOAD_ID", and finally to the completion broadcast that opens the APK.
 */
package com.lanmetia.hime.business.module.main;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.module.main.presenter.CheckUpdateCallback;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.main.view.UpdateDialog;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.start();
    }

    /**
     * Returns whether the press made the activity finish. A first press only shows a warning
     * toast.
     */
    private static boolean back(MainActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return a.isFinishing();
    }

    @Test
    public void tabsSwitchWithoutAnimationAndBackTwiceExits() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No dialog on an ordinary start, because ShouldCheckUpdate is not set here.
        assertNull(ShadowDialog.getLatestDialog());
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_main_bottom);
        String[] titles = {"验证", "收入", "我的"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_main_tab_txt)).getText());
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_main_tab_img)).getDrawable());
        }
        tabs.getTabAt(2).select();
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_main_content);
        assertEquals(2, pager.getCurrentItem());
        // The scroll already sits at page 2 times the width right after selecting, so the tab
        // switch jumps without a smooth-scroll animation.
        assertEquals(2 * pager.getWidth(), pager.getScrollX());

        // Keys other than back return false and show no toast, so the system still handles them.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowToast.getTextOfLatestToast());            // other keys are left to the system
        assertFalse(back(a));
        assertEquals("再按一次退出HiMe", ShadowToast.getTextOfLatestToast());
        // After a 1.2 s wall-clock wait, the next press counts as a first press again, so the exit
        // window is shorter than that. The press immediately after it finishes the activity.
        Thread.sleep(1200);
        assertFalse(back(a));
        assertTrue(back(a));
        // Exiting sets ShouldCheckUpdate, so the next start checks for an update.
        assertTrue(SpHelper.getBoolean(a, "ShouldCheckUpdate"));
    }

    @Test
    public void newerVersionOffersDownloadThatOpensTheApk() {
        SpHelper.put("ShouldCheckUpdate", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is cleared as soon as the check is made, which means one check per set flag.
        assertFalse(SpHelper.getBoolean(a, "ShouldCheckUpdate"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UpdateDialog && d.isShowing());
        assertEquals("商家版V1.1.0升级", ((TextView) d.findViewById(R.id.update_app_title)).getText().toString());
        assertEquals("新增收入统计；修复若干问题", ((TextView) d.findViewById(R.id.update_app_content)).getText().toString());

        d.findViewById(R.id.update_app_btn).performClick();
        // Clicking update dismisses the dialog and enqueues a download; its id is kept under
        // DOWNLOAD_ID so the completion broadcast can be matched.
        assertFalse(d.isShowing());
        long id = SpHelper.getLong("DOWNLOAD_ID");
        DownloadManager dm = (DownloadManager) a.getSystemService(DownloadManager.class);
        assertTrue(shadowOf(shadowOf(dm).getRequest(id)).getUri().toString().endsWith("/shopapi/download/business-1.1.0.apk"));

        // The broadcast carries the stored id. Idling the looper delivers it, and the receiver
        // starts an ACTION_VIEW intent with the APK MIME type.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(a.getMainLooper()).idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
    }

    @Test
    public void onlyANewerVersionOrAGoodReplyShowsTheDialog() {
        final int[] shown = {0};
        // The listener only counts how many times the dialog would be shown.
        CheckUpdateCallback check = new CheckUpdateCallback(bean -> shown[0]++);
        // Version 1, a non-zero code, and a reply without result all leave the count at 0. Only
        // version 2 with code 0 reaches the listener.
        check.onSuccess("{\"code\":0,\"result\":{\"version\":1}}", "/shopapi/version");
        check.onSuccess("{\"code\":1,\"result\":{\"version\":9}}", "/shopapi/version");
        check.onSuccess("{\"code\":0}", "/shopapi/version");
        assertEquals(0, shown[0]);
        check.onSuccess("{\"code\":0,\"result\":{\"version\":2}}", "/shopapi/version");
        assertEquals(1, shown[0]);
    }
}

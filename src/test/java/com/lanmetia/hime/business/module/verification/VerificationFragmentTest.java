/*
 * Drives the verification tab inside MainActivity. A check number the server does not know gives a
 * toast and starts nothing, while a known number starts ConfrimActivity with the order's id, item,
 * price, check number and status. The store switch opens StoreSwitchActivity, which lists two
 * stores and marks and closes on a tap. verify() idles the main looper so that work posted after
 * the request has run before the asserts.
 */
package com.lanmetia.hime.business.module.verification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.verification.adapter.StoreSwitchAdapter;
import com.lanmetia.hime.business.module.verification.view.ConfrimActivity;
import com.lanmetia.hime.business.module.verification.view.StoreSwitchActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationFragmentTest {

    @Before
    public void signIn() throws Exception {
        SpHelper.put("UserToken", ShopTestSupport.newAccount().get("token").getAsString());
    }

    /**
     * Shared with ConfrimActivityTest; it reads the custom toast layout's title, so plain toasts
     * are not seen.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)).getText().toString();
    }

    private static void verify(MainActivity a, String checkNo) {
        ((TextView) a.findViewById(R.id.et_check_no)).setText(checkNo);
        a.findViewById(R.id.tv_verify).performClick();
        // Runs everything queued on the main looper, so responses posted back to it are handled
        // before the caller checks toasts or started activities.
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void checkNumberOpensTheOrderAndRefreshAsksForTheBankCard() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onResume's refresh(): a new shop has no bank card
        assertEquals(0, SpHelper.getInt("bank_card"));

        verify(a, "299999999999");
        assertEquals("未找到该订单", toast());
        // Nothing was queued, so the unknown number did not open the confirm screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        verify(a, "200000000012");
        // The intent is consumed here, and its extras come from the server's order for check
        // number 200000000012.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfrimActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10012", open.getStringExtra("order_id"));
        assertEquals("美甲", open.getStringExtra("item_name"));
        assertEquals("66.5", open.getStringExtra("total_price"));
        assertEquals("200000000012", open.getStringExtra("check_on"));
        // -1 is only the default, so 2 proves that the status extra was set.
        assertEquals(2, open.getIntExtra("status", -1));
    }

    @Test
    public void storeSwitchMarksTheTappedStoreAndCloses() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_store_switch).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreSwitchActivity.class.getName(), open.getComponent().getClassName());

        // Built from the queued intent, so the screen gets the extras the tab sent.
        StoreSwitchActivity s = Robolectric.buildActivity(StoreSwitchActivity.class, open).setup().get();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.store_switch_rv);
        // getChildCount counts laid-out rows, so both stores must have been bound and laid out by
        // setup.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // The selection is read from the adapter after the tap, before anything else can reset it.
        assertEquals(1, ((StoreSwitchAdapter) list.getAdapter()).selectedPosition);
        assertTrue(s.isFinishing());
    }
}

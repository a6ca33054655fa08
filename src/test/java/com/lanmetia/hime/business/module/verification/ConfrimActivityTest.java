/*
 * Opens ConfrimActivity with the extras the verification tab would pass for a seeded order. It
 * checks that a usable order shows its name, price and state, confirms and then closes. A used
 * order shows a disabled button, and an order the server refuses keeps the screen open with the
 * server's message.
 */
package com.lanmetia.hime.business.module.verification;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.module.verification.view.ConfrimActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanmetia.hime.business.module.verification.VerificationFragmentTest.toast;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConfrimActivityTest {

    @Before
    public void signIn() throws Exception {
        // Each test gets its own new account, so orders confirmed in one test do not affect
        // another.
        SpHelper.put("UserToken", ShopTestSupport.newAccount().get("token").getAsString());
    }

    /** The screen as the verification tab opens it for a seeded order 1000n. */
    static ConfrimActivity open(int n, int status) {
        // The order number is zero-padded to two digits, so open(2, 2) sends order_id "10002" and
        // check_on "200000000002".
        String suffix = String.format("%02d", n);
        Intent intent = new Intent().putExtra("order_id", "100" + suffix).putExtra("item_name", "烫发")
                .putExtra("total_price", "168").putExtra("check_on", "2000000000" + suffix).putExtra("status", status);
        return Robolectric.buildActivity(ConfrimActivity.class, intent).setup().get();
    }

    private static String text(ConfrimActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void usableOrderIsConfirmedAndTheScreenCloses() {
        ConfrimActivity a = open(2, 2);
        assertEquals("烫发", text(a, R.id.tv_item_name));
        assertEquals("价格：¥168", text(a, R.id.tv_item_price));
        assertEquals("状态：已付款/待使用", text(a, R.id.tv_item_state));
        a.findViewById(R.id.tv_button).performClick();
        assertEquals("验证完成", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherStatusesCannotConfirmAndARefusalShowsTheMessage() {
        ConfrimActivity used = open(3, 3);
        assertEquals("状态：已使用", text(used, R.id.tv_item_state));
        assertEquals("不可使用", text(used, R.id.tv_button));
        // View.performClick returns false only when no click listener ran, so a used order's
        // button has no action at all.
        assertFalse(used.findViewById(R.id.tv_button).performClick());

        // order 10000 is still unpaid on the server
        ConfrimActivity stale = open(0, 6);
        stale.findViewById(R.id.tv_button).performClick();
        assertEquals("该订单当前状态不能验证", toast());
        assertFalse(stale.isFinishing());
    }
}

/*
 * Robolectric test of the income period tabs on MainActivity. It signs in a fresh account,
 * confirms orders through ConfrimActivity and taps the tab layout's side zones, checking the
 * selected page, the title sizes and the income figure after each tap. Because ShopTestSupport
 * makes Rx immediate, every reply has arrived by the time performClick returns.
 */
package com.lanmetia.hime.business.module.income;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.verification.view.ConfrimActivity;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.HorizontalScrollTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IncomeFragmentTest {

    private static void use(String orderId, String checkNo) {
        // Carries the order_id, check_on and status extras that VerificationFragment.onOrderLoaded
        // sets, without the name and price.
        Intent order = new Intent().putExtra("order_id", orderId).putExtra("check_on", checkNo).putExtra("status", 2);
        Robolectric.buildActivity(ConfrimActivity.class, order).setup().get().findViewById(R.id.tv_button).performClick();
    }

    private static TextView title(ViewPager titles, String text) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Only pages the pager has attached are searched; null means no child has that title.
            if (text.equals(((TextView) titles.getChildAt(i)).getText().toString())) {
                return (TextView) titles.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sideZonesSwitchThePeriodAndReloadTheFigure() throws Exception {
        // The token is stored before MainActivity is built.
        SpHelper.put("UserToken", ShopTestSupport.newAccount().get("token").getAsString());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView income = (TextView) a.findViewById(R.id.tv_income);
        HorizontalScrollTabLayout periods = (HorizontalScrollTabLayout) a.findViewById(R.id.tab_income_period);
        // Child 0 of the layout is the pager; the test uses children 1 and 2 as the left and right
        // zones.
        ViewPager titles = (ViewPager) periods.getChildAt(0);
        assertEquals("¥0", income.getText().toString());

        // Each order is confirmed before its tap, so the new figure can show only if the tap
        // reloads it.
        use("10002", "200000000002");
        // right zone: this week, shown larger, reloaded
        periods.getChildAt(2).performClick();
        assertEquals(1, titles.getCurrentItem());
        assertTrue(title(titles, "本周").getTextSize() > title(titles, "今日").getTextSize());
        assertEquals("¥168", income.getText().toString());

        use("10006", "200000000006");
        // left zone: back to today; a second tap has no previous title
        periods.getChildAt(1).performClick();
        periods.getChildAt(1).performClick();
        assertEquals(0, titles.getCurrentItem());
        assertEquals("¥326", income.getText().toString());
    }
}

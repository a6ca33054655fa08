/*
 * Exercises WritePlayMoneyActivity's province and city pickers, which are filled from the server's
 * area list. A city cannot be chosen before a province, and done refuses an incomplete form. A
 * completed form saves the chosen city code and opens ConfrimInfoActivity. In change mode a
 * different city asks before leaving. When the area list cannot be fetched, the user gets a
 * network toast and the city still waits for a province.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WritePlayMoneyActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WritePlayMoneyActivityTest {

    @Test
    public void pickersFromAreaListThenDoneSavesAndOpensReview() throws Exception {
        BusinessDao dao = signIn(false);
        WritePlayMoneyActivity a = Robolectric.buildActivity(WritePlayMoneyActivity.class).setup().get();
        click(a, R.id.ll_area);
        // Before any province is picked the city picker refuses to open.
        assertEquals("请先选择省份", toast());
        type(a, R.id.shop_blank_card, "6222000011112222");
        type(a, R.id.blank_user_name, "张三");
        type(a, R.id.belong_blank, "工商银行");
        type(a, R.id.belong_blank_branch, "西湖支行");
        click(a, R.id.rl_right);
        // Every text field is filled, so the incomplete message comes from the missing province
        // and city.
        assertEquals("信息填写不完整", toast());
        click(a, R.id.ll_province);
        pick(2);
        click(a, R.id.ll_area);
        // Province row 2 and then city row 1 of the area list give the city code 330200, which the
        // assert below reads from the cache.
        pick(1);
        click(a, R.id.rl_right);
        assertEquals(".module.storeinfo.viewimp.ConfrimInfoActivity", started(a));
        // The saved record is keyed by the signed-in name, so it must match UserName from signIn.
        assertEquals(330200, dao.findMoneyInfo(SpHelper.get("UserName")).getCity());
    }

    @Test
    public void changedRecordBackAsksAndStays() throws Exception {
        signIn(true);
        WritePlayMoneyActivity a = Robolectric.buildActivity(WritePlayMoneyActivity.class,
                new Intent().putExtra("ChangeInfo", true)).setup().get();
        click(a, R.id.ll_province);
        pick(2);
        click(a, R.id.ll_area);
        pick(1);                                               // another city than the saved one
        // The real back path runs through dispatchKeyEvent, and it must end in the dialog rather
        // than in finish.
        back(a);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void withoutTheAreaListTheUserIsToldAndCityAsksForProvince() throws Exception {
        signIn(true);
        // Port 1 on the loopback address refuses connections, so the area list request fails;
        // reset() makes RequestFactory use the new URL.
        System.setProperty("shopapi.url", "http://127.0.0.1:1");
        RequestFactory.reset();
        WritePlayMoneyActivity a = Robolectric.buildActivity(WritePlayMoneyActivity.class,
                new Intent().putExtra("ChangeInfo", true)).setup().get();
        // Called only after setup, so the screen's own loading already hit the unreachable URL.
        ShopTestSupport.start();
        // The failed area list load is reported to the user, but the screen stays usable.
        assertEquals("网络异常，请稍后重试", toast());
        click(a, R.id.ll_area);
        assertEquals("请先选择省份", toast());
    }
}

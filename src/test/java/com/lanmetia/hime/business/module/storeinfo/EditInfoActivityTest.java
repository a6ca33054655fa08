/*
 * Drives EditInfoActivity as it is opened from the review screen. An identity number that is too
 * short is refused. A save with an expired token shows the re-login toast and the password dialog,
 * and a save with the real token shows UpdateDialog. The review screen picks the edit up on resume
 * and submits it, and a fresh view-mode screen then shows every edited field from the server. A
 * second test makes the area list unreachable and checks that choosing a city still asks for a
 * province.
 */
package com.lanmetia.hime.business.module.storeinfo;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.module.login.view.UpdatePwdDialog;
import com.lanmetia.hime.business.module.main.view.UpdateDialog;
import com.lanmetia.hime.business.module.storeinfo.viewimp.ConfrimInfoActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.EditInfoActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    @Test
    public void editsFromReviewRefusalThenSubmitsAndReviewSendsTheEdit() throws Exception {
        signIn(true);
        String token = SpHelper.get("UserToken");
        ActivityController<ConfrimInfoActivity> review = Robolectric.buildActivity(ConfrimInfoActivity.class).setup();
        click(review.get(), R.id.rl_right);
        // The edit screen gets the exact intent the review screen queued, so it starts with the
        // review screen's extras.
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(review.get()).getNextStartedActivity()).setup().get();
        // Three characters are refused; the 18-character number typed next is accepted.
        type(a, R.id.et_contact_card_number, "123");
        click(a, R.id.rl_right);
        assertEquals("请输入正确的身份证号码", toast());
        type(a, R.id.et_contact_card_number, "330102199001019999");
        type(a, R.id.et_store_name, "新店");
        click(a, R.id.ll_blank_province);
        // Row 0 of the province picker ends up as 北京市 in the area shown at the end.
        pick(0);
        SpHelper.put("UserToken", "ended");
        click(a, R.id.rl_right);
        assertEquals("登录已失效，请重新登录", toast());
        // An expired token shows both the toast and UpdatePwdDialog, and the screen stays open for
        // the retry below.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdatePwdDialog);
        SpHelper.put("UserToken", token);
        click(a, R.id.rl_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The review screen reloads in onResume, which is how it sees the saved name.
        review.pause().resume();
        assertEquals("新店", text(review.get(), R.id.tv_store_name));
        click(review.get(), R.id.tv_confrim);
        assertEquals(".module.main.view.MainActivity", started(review.get()));
        // Reuses the view-mode helper, which sets UserName to viewer while the token stays with
        // this account.
        ConfrimInfoActivity v = ConfrimInfoActivityTest.viewServerRecord().get();
        assertEquals("新店", text(v, R.id.tv_store_name));
        assertEquals("330102199001019999", text(v, R.id.tv_contact_card_number));
        assertEquals("北京市", text(v, R.id.tv_blank_choose_area));
    }

    @Test
    public void withoutTheAreaListCityAsksForProvince() throws Exception {
        signIn(true);
        // Port 1 on the loopback address refuses connections, and RequestFactory.reset() makes the
        // next requests use this URL.
        System.setProperty("shopapi.url", "http://127.0.0.1:1");
        RequestFactory.reset();
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Called only after setup, so the screen's loading requests run while the URL is
        // unreachable.
        ShopTestSupport.start();
        click(a, R.id.ll_blank_area);
        assertEquals("请先选择省份", toast());
    }
}

/*
 * Walks the review screen through one account's life. It opens on the three records that signIn
 * seeded into the cache and follows a link into an edit screen. A submit is refused for an expired
 * token and then goes through with the real one. The record is then reopened in view-only mode
 * from the server and edited there. SpHelper is shared state throughout: UserToken decides whether
 * calls are accepted and UserName decides whose records are read, so the order of the puts
 * matters.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;
import android.view.View;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.cache.BusinessDao;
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
public class ConfrimInfoActivityTest {

    /** View-only mode for a user with nothing cached, so the record comes from the server. */
    static ActivityController<ConfrimInfoActivity> viewServerRecord() {
        // A name that signIn cached nothing under, while UserToken keeps whatever account is
        // signed in, so the screen has to fetch that account's record.
        SpHelper.put("UserName", "viewer");
        // The tag extra set to true puts the screen in view mode, which the later asserts check by
        // the hidden tv_confrim button.
        return Robolectric.buildActivity(ConfrimInfoActivity.class, new Intent().putExtra("tag", true)).setup();
    }

    @Test
    public void showsCacheEditLinkRefusalThenUploadsSubmitsAndEditKeepsLicence() throws Exception {
        BusinessDao dao = signIn(true);
        String token = SpHelper.get("UserToken");
        ConfrimInfoActivity a = Robolectric.buildActivity(ConfrimInfoActivity.class).setup().get();
        // The seeded money record carries city code 330100, which the screen shows as 杭州市.
        assertEquals("杭州市", text(a, R.id.tv_blank_choose_area));
        click(a, R.id.tv_money_info);
        // peekNextStartedActivity leaves the intent queued, so started() on the next line can
        // still consume and check the same intent.
        assertTrue(shadowOf(a).peekNextStartedActivity().getBooleanExtra("ChangeInfo", false));
        assertEquals(".module.storeinfo.viewimp.WritePlayMoneyActivity", started(a));
        // Swapping in a token the server does not accept makes the submit fail with the re-login
        // toast; the real token is restored before the second try.
        SpHelper.put("UserToken", "ended");
        click(a, R.id.tv_confrim);
        assertEquals("登录已失效，请重新登录", toast());
        SpHelper.put("UserToken", token);
        click(a, R.id.tv_confrim);
        assertEquals(".module.main.view.MainActivity", started(a));
        // The writeinfo flag is set only by the successful submit above.
        assertTrue(SpHelper.getBoolean(a, "writeinfo"));
        ActivityController<ConfrimInfoActivity> view = viewServerRecord();
        ConfrimInfoActivity v = view.get();
        // The phone shown is the one seeded by signIn and submitted above, so the submit reached
        // the server.
        assertEquals("0571-1234", text(v, R.id.tv_store_number));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_store_zhizhao).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_confrim).getVisibility());

        String licence = dao.findStore("viewer").getPicUrl();             // the server's picture
        click(v, R.id.rl_right);
        // Robolectric only records started activities, so the edit screen is built by hand from
        // the intent that rl_right queued.
        EditInfoActivity e = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(v).getNextStartedActivity()).setup().get();
        type(e, R.id.et_store_name, "小店二号");
        click(e, R.id.rl_right);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Pausing and resuming lets the view screen reload in onResume; without it the old name
        // would still be shown.
        view.pause().resume();
        assertEquals("小店二号", text(v, R.id.tv_store_name));
        // A fresh view screen shows the new name too, so the edit was not only kept on the open
        // screen.
        assertEquals("小店二号", text(viewServerRecord().get(), R.id.tv_store_name));
        assertEquals(licence, dao.findStore("viewer").getPicUrl());
    }
}

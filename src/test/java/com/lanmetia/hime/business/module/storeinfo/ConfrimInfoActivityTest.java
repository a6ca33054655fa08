package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;
import android.view.View;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.ConfrimInfoActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WritePlayMoneyActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfrimInfoActivityTest {

    /** Opens the view-only mode for a user with nothing cached, so the record comes from the server. */
    static ConfrimInfoActivity viewServerRecord() {
        SpHelper.put("UserName", "viewer");
        return Robolectric.buildActivity(ConfrimInfoActivity.class, new Intent().putExtra("tag", true)).setup().get();
    }

    @Test
    public void showsCacheEditsUploadsAndSubmits() throws Exception {
        signIn(true);
        ConfrimInfoActivity a = Robolectric.buildActivity(ConfrimInfoActivity.class).setup().get();
        assertEquals("杭州市", text(a, R.id.tv_blank_choose_area));
        click(a, R.id.tv_money_info);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(WritePlayMoneyActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("ChangeInfo", false));
        click(a, R.id.tv_confrim);
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(SpHelper.getBoolean(a, "writeinfo"));
        ConfrimInfoActivity v = viewServerRecord();
        assertEquals("0571-1234", text(v, R.id.tv_store_number));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_store_zhizhao).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_confrim).getVisibility());
    }

    @Test
    public void refusalShowsServerMessage() throws Exception {
        signIn(true);
        SpHelper.put("UserToken", "ended");
        ConfrimInfoActivity a = Robolectric.buildActivity(ConfrimInfoActivity.class).setup().get();
        click(a, R.id.tv_confrim);
        assertEquals("登录已失效，请重新登录", toast());
    }
}

/*
 * Covers WritePersonLiableActivity. A 19-character identity number is refused and an 18-character
 * one is accepted, and next then opens WritePlayMoneyActivity. A back press after that returns
 * result 200 and saves the edited name to the cache. In change mode, a modified record asks before
 * leaving and keeps the screen open.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;
import android.view.KeyEvent;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WritePersonLiableActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WritePersonLiableActivityTest {

    @Test
    public void idNeeds18CharsNextOpensPlayMoneyBackSavesAndReturns() throws Exception {
        BusinessDao dao = signIn(false);
        WritePersonLiableActivity a = Robolectric.buildActivity(WritePersonLiableActivity.class).setup().get();
        type(a, R.id.et_person_name, "李四");
        // 19 characters is refused; the 18-character number on the next typing, ending in X, is
        // accepted.
        type(a, R.id.et_person_number, "330102199001011234X");
        click(a, R.id.rl_right);
        assertEquals("请输入正确的身份证号码", toast());
        type(a, R.id.et_person_number, "33010219900101123X");
        type(a, R.id.et_person_phone, "13900000000");
        click(a, R.id.rl_right);
        assertEquals(".module.storeinfo.viewimp.WritePlayMoneyActivity", started(a));
        // The name is changed after next, so the cached 王五 proves that back saves the current
        // fields itself.
        type(a, R.id.et_person_name, "王五");
        // onKeyDown is called directly, so only the key-down handling is exercised here.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals("王五", dao.findLineMan(SpHelper.get("UserName")).getName());
    }

    @Test
    public void changedRecordBackAsksAndStays() throws Exception {
        // Seeding gives change mode a saved name to compare the typed one against.
        signIn(true);
        WritePersonLiableActivity a = Robolectric.buildActivity(WritePersonLiableActivity.class,
                new Intent().putExtra("ChangeInfo", true)).setup().get();
        type(a, R.id.et_person_name, "王五");
        back(a);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is shown instead of finishing, so the screen is still open.
        assertFalse(a.isFinishing());
    }
}

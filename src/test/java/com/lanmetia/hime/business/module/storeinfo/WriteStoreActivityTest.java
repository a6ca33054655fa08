/*
 * Checks WriteStoreActivity in both of its modes. On a fresh account, next names the first empty
 * required field until all three are filled, then saves the store and opens
 * WritePersonLiableActivity. The licence button offers an album item that starts a request with
 * code 168, and back on a new entry asks for a second press. In change mode the seeded picture is
 * shown and can be removed, back asks before leaving, and saving finishes with an empty picture
 * path.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteStoreActivityTest {

    @Test
    public void requiredFieldsThenNextSavesAndOpensLiable() throws Exception {
        BusinessDao dao = signIn(false);
        WriteStoreActivity a = Robolectric.buildActivity(WriteStoreActivity.class).setup().get();
        String[] toasts = {"门店名称不能为空", "门店地址不能为空", "电话号码不能为空"};
        int[] fields = {R.id.et_store_name, R.id.et_store_addr, R.id.et_store_phone2};
        for (int i = 0; i < 3; i++) {
            click(a, R.id.rl_right);
            assertEquals(toasts[i], toast());
            type(a, fields[i], "8" + i);
        }
        click(a, R.id.rl_right);
        assertEquals(".module.storeinfo.viewimp.WritePersonLiableActivity", started(a));
        assertEquals("82", dao.findStore(SpHelper.get("UserName")).getPhone2());
        click(a, R.id.ll_add_license); // the action sheet's second item asks the album
        // The sheet's content view wraps the row layout, so child 0 is that layout and its child 1
        // is the second item row.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(168, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // A null event is enough for this path; the exit hint is a plain toast, so it is read with
        // ShadowToast instead of the custom toast() helper.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出HiMe", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editModeRemovesPictureAsksOnBackAndSaves() throws Exception {
        BusinessDao dao = signIn(true);
        WriteStoreActivity a = Robolectric.buildActivity(WriteStoreActivity.class,
                new Intent().putExtra("ChangeInfo", true)).setup().get();
        // The seeded licence path makes the picture area visible when the screen opens in change
        // mode.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_store_pic).getVisibility());
        click(a, R.id.iv_delete_pic);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Saving from the dialog state finishes the screen and writes the removed picture as an
        // empty path.
        click(a, R.id.rl_right);
        assertTrue(a.isFinishing());
        assertEquals("", dao.findStore(SpHelper.get("UserName")).getPicUrl());
    }
}

/*
 * Holds the steps the store-info tests share. signIn creates a fresh server account, stores its
 * token and name through SpHelper and can cache a full set of records plus a real licence image
 * under that name. The other helpers read and drive screens synchronously: reading toast or field
 * text, typing, clicking, consuming started intents, pressing back and confirming a picker. Every
 * helper works on the last dialog, toast or intent Robolectric recorded, so it must be called
 * right after the action it checks.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the store-info tests. */
class StoreInfoKit {

    /** Signs a fresh account in; with seed, caches its three records and a small licence picture. */
    static BusinessDao signIn(boolean seed) throws Exception {
        // The static dialog survives between tests in the same JVM, so it is cleared before each
        // sign-in.
        ReflectionHelpers.setStaticField(DialogUtils.class, "loadingDialog", null); // left by an earlier test
        JsonObject login = ShopTestSupport.newAccount();
        SpHelper.put("UserToken", login.get("token").getAsString());
        String user = login.get("account").getAsString();
        SpHelper.put("UserName", user);
        BusinessDao dao = new BusinessDao(RuntimeEnvironment.getApplication());
        if (seed) {
            // The picture is written to the app's files dir, so the cached licence path names a
            // real, decodable PNG rather than a missing file.
            File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
            try (FileOutputStream out = new FileOutputStream(pic)) {
                // PNG is lossless, so the quality argument 100 has no effect; a 2x2 bitmap keeps
                // the file tiny.
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each record is saved under the same user name that UserName holds, which is how the
            // screens find them.
            StoreBean store = new StoreBean("小店", "西湖路1号", "", "0571-1234", user);
            store.setPicUrl(pic.getPath());
            dao.saveStore(store);
            dao.saveLineMan(new LineManBean("张三", "13900000000", "330102199001011234", user));
            dao.saveMoneyInfo(new MoneyInfoBean("6222000011112222", "张三", "工商银行", 330000, 330100, "西湖支行", user));
        }
        return dao;
    }

    static String toast() {
        // Reads the title from the app's custom toast layout, so it only works for toasts built
        // with tv_toast_title; plain toasts need ShadowToast.getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText bypasses the keyboard, but any TextWatcher on the field still fires.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener at once on the calling thread, so its effects can
        // be asserted on the next line.
        a.findViewById(id).performClick();
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so two calls check two starts;
        // with nothing started it returns null and this throws. The short name is relative to the
        // package, as in ".module.main.view.MainActivity".
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Presses and releases the back key, as the system delivers it. */
    static void back(Activity a) {
        // dispatchKeyEvent goes through the activity's normal key path, unlike the tests that call
        // onKeyDown directly and skip the key-up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Confirms the given row of the open picker. */
    static void pick(int row) {
        // Assumes the picker is the newest dialog, so it must be opened just before this call.
        OptionsPickerView picker = (OptionsPickerView) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(row);
        // Called with no view to stand for the confirm tap, which hands the chosen row to the
        // screen.
        picker.onClick(null);
    }
}

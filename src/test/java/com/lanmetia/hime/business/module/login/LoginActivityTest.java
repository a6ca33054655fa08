/*
 * Drives LoginActivity under Robolectric against the server that ShopTestSupport starts, and
 * checks where a sign-in leads and what it writes through SpHelper. Every test builds a fresh
 * activity, fills both fields and clicks the button, then reads either the next started intent or
 * the inline error line. The tests cover a new account routed to the store page with its token and
 * flags stored, a server error that clears itself after two seconds, the local input checks,
 * direct routing of a non-new status, and the forgotten-password dialog that opens the dialer.
 */
package com.lanmetia.hime.business.module.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.module.login.view.LoginActivity;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each call builds and sets up a new activity, so error text or queued intents from an earlier
     * call never carry over. The activity is returned after the click so callers can inspect its
     * result.
     */
    private LoginActivity signIn(String account, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.login_username_et)).setText(account);
        ((TextView) a.findViewById(R.id.login_pwd_et)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    private static String error(LoginActivity a) {
        return ((TextView) a.findViewById(R.id.login_error_refer_tv)).getText().toString();
    }

    @Test
    public void newShopSignsInToStorePage() throws Exception {
        JsonObject account = ShopTestSupport.newAccount();
        LoginActivity a = signIn(account.get("account").getAsString(), ShopTestSupport.PASSWORD);
        // A freshly created account comes back with CropStatus "4", so the login page opens
        // WriteStoreActivity instead of the main page and finishes itself.
        assertEquals(WriteStoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The token is generated by the server; only its 32-character length is checked.
        assertEquals(32, SpHelper.get("UserToken").length());
        assertEquals("4", SpHelper.get("CropStatus"));
        assertEquals(account.get("create_time").getAsString(), SpHelper.get("CorpCreateTime"));
        assertEquals(account.get("account").getAsString(), SpHelper.get("UserName"));
        assertEquals("false", SpHelper.get("writeinfo"));
    }

    @Test
    public void wrongPasswordShowsServerMessageForTwoSeconds() throws Exception {
        // "abc999999" has nine characters and passes the local 6–16 format check. The request
        // therefore reaches the server, which refuses it, and the server's own message appears in
        // the error line.
        LoginActivity a = signIn(ShopTestSupport.newAccount().get("account").getAsString(), "abc999999");
        assertEquals("账号或密码错误", error(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        // After two seconds of looper time the message is cleared, so the error line holds only a
        // transient notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", error(a));
    }

    @Test
    public void checksInputRoutesActiveShopAndDialsService() throws Exception {
        ShopTestSupport.start();
        // An empty account is refused before the password is looked at.
        assertEquals("账号不能为空", error(signIn("", "abc123456")));
        // A 17-character password is one past the 16-character limit, so the format message
        // appears.
        LoginActivity a = signIn("13900000000", "abc12345678901234");
        assertEquals("请输入6-16位正确格式密码", error(a));
        // onLoginSuccess is called directly, with no network involved: any status other than 4
        // opens MainActivity and stores writeinfo "true".
        a.onLoginSuccess(1);                                 // any status but 4: main page
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", SpHelper.get("writeinfo"));
        // The forgotten-password link opens a dialog. Its confirm button starts an ACTION_DIAL
        // intent, which opens the dialer with the number filled in and does not place the call.
        a.findViewById(R.id.login_forgetpwd_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_update_pwd_sure_tv).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}

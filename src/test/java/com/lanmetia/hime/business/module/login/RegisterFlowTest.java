/*
 * Walks the shop registration screens in order: column and invitation code, protocol, phone
 * number, SMS code, then password. Each test builds one screen under Robolectric and checks three
 * things: its validation toasts, the values it stores through SpHelper, and the screen it opens
 * next. Where a screen depends on earlier steps, the test seeds that state itself, either with
 * SpHelper or with blocking ShopApi calls against the server from ShopTestSupport. Delayed
 * navigation and countdowns are driven by advancing the paused main looper's clock, not by
 * sleeping.
 */
package com.lanmetia.hime.business.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.api.ShopApi;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.bean.BaseBean;
import com.lanmetia.hime.business.bean.CheckSmsCodeRequestBean;
import com.lanmetia.hime.business.bean.SmsCodeRequestBean;
import com.lanmetia.hime.business.module.login.view.*;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Types each text into its field, clicks the button and returns the latest toast. */
    private static String submit(Activity a, int button, Object... fieldsAndTexts) {
        // Arguments alternate view id then text, and i steps by two. With an odd count, the last
        // id has no text and the array read throws.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        a.findViewById(button).performClick();
        // This reads the latest toast, not a toast from this click. If the click shows none, a
        // toast left over from an earlier submit is returned, and if none was ever shown,
        // getLatestToast is null and this throws.
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title));
    }

    /** The next started page, checked to be of the given class. */
    private static Intent next(Activity a, Class<?> page) {
        // getNextStartedActivity removes the intent from the queue, so consecutive calls see
        // consecutive pages. A missing intent compares null with the expected name, so the test
        // fails on the assertion rather than with a NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(page.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static void press(ViewGroup keyboard, String keys) {
        for (char c : keys.toCharArray()) {
            // Keypad keys are found by tag. A digit uses its own character as the tag, and '<'
            // maps to tag "10", the delete key. For example, "12<" clicks 1, then 2, then delete.
            keyboard.findViewWithTag(c == '<' ? "10" : String.valueOf(c)).performClick();
        }
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every posted task that falls due within that
        // span, so postDelayed navigation and countdown ticks happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Wraps one request bean as the single entry of a BaseBean params list, which is the body
     * shape these ShopApi calls take.
     */
    private static BaseBean body(Object bean) {
        BaseBean body = new BaseBean();
        body.setParams(Collections.singletonList(bean));
        return body;
    }

    @Test
    public void invitationCodeTakesColumnAndValidCode() throws Exception {
        ShopTestSupport.start();
        InvitationCodeActivity a = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        ViewGroup columns = (ViewGroup) a.findViewById(R.id.invitation_code_profession_ll);
        // Each of the four column cells holds its title TextView as child 1. Selection is shown
        // only by that title's text colour.
        assertEquals(4, columns.getChildCount());
        TextView nail = (TextView) ((ViewGroup) columns.getChildAt(1)).getChildAt(1);
        assertEquals("美甲", text(nail));
        TextView first = (TextView) ((ViewGroup) columns.getChildAt(0)).getChildAt(1);
        int selected = a.getResources().getColor(R.color.mainColor);
        // The first column is highlighted on load; clicking the second moves the mainColor
        // highlight and clears it from the first.
        assertEquals(selected, first.getCurrentTextColor());          // the first column is chosen on load
        int code = R.id.invitation_code_tv, confirm = R.id.invitation_code_confirm_tv;
        columns.getChildAt(1).performClick();
        assertEquals(selected, nail.getCurrentTextColor());
        assertNotEquals(selected, first.getCurrentTextColor());
        // "HM20171" has seven characters and fails the six-character rule locally. "ZZ9999" has
        // the right length but the server rejects it. "HM2017" is accepted.
        assertEquals("请输入6位邀请码", submit(a, confirm, code, "HM20171"));
        assertEquals("邀请码无效", submit(a, confirm, code, "ZZ9999"));
        assertEquals("邀请码验证成功", submit(a, confirm, code, "HM2017"));
        // A valid code does not navigate at once; ProtocolActivity starts only after the looper
        // runs for 1000 ms.
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        next(a, ProtocolActivity.class);
        // Choosing the second column stores CorpColumnId "2", together with the accepted code, for
        // the later registration request.
        assertEquals("2", SpHelper.get("CorpColumnId"));
        assertEquals("HM2017", SpHelper.get("InvitationCode"));
    }

    @Test
    public void protocolShowsTextThenNeedsTheTick() throws Exception {
        ShopTestSupport.start();
        ProtocolActivity a = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertTrue(text(a.findViewById(R.id.protocol_content_tv)).startsWith("商家服务协议"));
        // The protocol text is present at creation, but the agreement row is checked only after
        // 100 ms of looper time, which shows it is revealed by a delayed task.
        assertEquals(View.GONE, a.findViewById(R.id.protocal_confirm_btn).getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.protocol_agreement_ll).getVisibility());
        // With no field pairs, submit only clicks. Without the tick, the click produces a toast
        // and opens nothing.
        assertEquals("请先勾选阅读并同意签署协议", submit(a, R.id.protocal_confirm_btn));
        ((CheckBox) a.findViewById(R.id.protocol_agreement_cb)).setChecked(true);
        a.findViewById(R.id.protocal_confirm_btn).performClick();
        next(a, RegisterPhoneActivity.class);
    }

    @Test
    public void phoneIsCheckedThenGetsSmsCode() throws Exception {
        ShopServer server = ShopTestSupport.start();
        RegisterPhoneActivity a = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        int field = R.id.register_phone_tv, confirm = R.id.register_phone_confirm_tv;
        // Twelve digits are refused. Eleven digits send a code request, which is why the server
        // then holds a code for that number and the next page receives it in the "phone_number"
        // extra.
        assertEquals("请输入11位手机号码", submit(a, confirm, field, "138000000012"));
        submit(a, confirm, field, "13800000001");
        assertEquals("13800000001", next(a, RegisterVerifyActivity.class).getStringExtra("phone_number"));
        assertNotNull(server.smsCodeFor("13800000001"));
    }

    @Test
    public void verifyCountsDownTakesFourDigitsAndChecksThem() throws Exception {
        ShopServer server = ShopTestSupport.start();
        RegisterVerifyActivity a = Robolectric.buildActivity(RegisterVerifyActivity.class,
                new Intent().putExtra("phone_number", "13800000002")).setup().get();
        TextView resend = (TextView) a.findViewById(R.id.register_verify_btn);
        // The countdown starts at 60 s on creation. After 60.1 s of looper time the resend button
        // is enabled again, and clicking it disables it for a new countdown.
        assertEquals("60s", text(resend));
        idle(60100);
        assertTrue(resend.isEnabled());
        resend.performClick();                                   // a new code and a new countdown
        assertFalse(resend.isEnabled());
        // The code is read only after the resend, so it is the latest one issued for the number.
        String code = server.smsCodeFor("13800000002");
        // Adding one and wrapping at 10000 always gives a different four-digit code. For example,
        // "0420" becomes "0421", and "9999" becomes "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        ViewGroup digits = (ViewGroup) a.findViewById(R.id.register_verify_code_ll);
        ViewGroup keyboard = (ViewGroup) a.findViewById(R.id.keyboard_container);
        // Typing three digits and deleting one clears the third box. With "0421", "042<" leaves
        // "04".
        press(keyboard, wrong.substring(0, 3) + "<");           // "<" is the delete key
        assertEquals("", text(digits.getChildAt(2)));
        // substring(2) types the last two digits, for example "21", which fills the fourth box. A
        // full code is checked without any confirm button, which is where the wrong-code toast
        // comes from.
        press(keyboard, wrong.substring(2));
        assertEquals("验证码错误", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)));
        // Four deletes are enough to empty all four boxes whatever remained after the failed
        // check. The correct code then opens RegisterPasswordActivity with the same phone.
        press(keyboard, "<<<<" + code);
        assertEquals("13800000002", next(a, RegisterPasswordActivity.class).getStringExtra("phone_number"));
    }

    @Test
    public void passwordIsCheckedThenRegistersAndBackAsks() throws Exception {
        ShopServer server = ShopTestSupport.start();
        // "137" plus eight random digits gives an 11-digit number, so repeated runs are unlikely
        // to reuse an already registered phone.
        String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        ShopApi api = RequestFactory.getApi();
        SmsCodeRequestBean sms = new SmsCodeRequestBean();
        sms.setPhone(phone);
        // toBlocking().first() waits for the RxJava reply, so the server has issued the code
        // before smsCodeFor reads it.
        api.getSmsCode(body(sms)).toBlocking().first();
        CheckSmsCodeRequestBean check = new CheckSmsCodeRequestBean();
        check.setMobile(phone);
        check.setCode(server.smsCodeFor(phone));
        // The code is verified on the server as the verify screen would do, and the
        // invitation-step values are seeded below, before the password screen is built.
        api.checkSmsCode(body(check)).toBlocking().first();
        SpHelper.put("CorpColumnId", 3);
        SpHelper.put("InvitationCode", "A1B2C3");
        RegisterPasswordActivity a = Robolectric.buildActivity(RegisterPasswordActivity.class,
                new Intent().putExtra("phone_number", phone)).setup().get();
        int pwd = R.id.register_password_et, again = R.id.register_password_confirm_et;
        int confirm = R.id.register_password_confirm_btn;
        // The 17-character pair is too long, "abc123"/"abc124" differ, and only the matching
        // 6-character pair registers.
        assertEquals("请输入6-16位正确格式密码", submit(a, confirm, pwd, "abc12345678901234", again, "abc12345678901234"));
        assertEquals("两次输入密码不一致", submit(a, confirm, pwd, "abc123", again, "abc124"));
        submit(a, confirm, pwd, "abc123", again, "abc123");
        next(a, WriteStoreActivity.class);
        // Registering also signs the phone in: a 32-character token, writeinfo "false", and the
        // phone stored as UserName.
        assertEquals(32, SpHelper.get("UserToken").length());
        assertEquals("false", SpHelper.get("writeinfo"));
        assertEquals(phone, SpHelper.get("UserName"));
        // Back does not leave directly; it shows a dialog, and its positive button returns to
        // RegisterPhoneActivity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        next(a, RegisterPhoneActivity.class);
    }
}

/*
 * Covers the "me" fragment and the activities reached from it, each built under Robolectric
 * against the server from ShopTestSupport. Before each test, a new account is created and its
 * token, a shop name and its creation time are written through SpHelper, so every screen starts
 * signed in. Most checks read the latest custom toast, an inline error text or the next started
 * intent. Several tests also swap in a token the server refuses, to show that failures keep the
 * page open.
 */
package com.lanmetia.hime.business.module.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.ShopTestSupport;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.bean.RequestChangeBankBean;
import com.lanmetia.hime.business.module.login.view.LoginActivity;
import com.lanmetia.hime.business.module.me.fragment.MeFragment;
import com.lanmetia.hime.business.module.me.presenter.SmsCodePresenter;
import com.lanmetia.hime.business.module.me.view.*;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issues 7, 8 and 11: the "me" tab and the screens it opens, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeModuleTest {
    /**
     * The account's phone; substring(7) of its 11 digits gives the last four, which the
     * bank-change screen shows and sends.
     */
    private String phone;

    /** Signs a fresh account in as LoginPresenter does. */
    @Before
    public void signIn() throws Exception {
        JsonObject login = ShopTestSupport.newAccount();
        SpHelper.put("UserToken", login.get("token").getAsString());
        SpHelper.put("CorpName", "小店");
        SpHelper.put("CorpCreateTime", login.get("create_time").getAsLong());
        phone = login.get("account").getAsString();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume, so views and any load requests are in place before
        // the test reads them.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String toast() {
        return str(ShadowToast.getLatestToast().getView(), R.id.tv_toast_title);
    }

    private static String str(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String str(Activity a, int id) {
        // Searches the whole window from the decor view, so ids inside included layouts are found
        // too.
        return str(a.getWindow().getDecorView(), id);
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null only when no toast was ever shown. Otherwise it is the latest toast, which
        // may be one left over from an earlier click.
        return ShadowToast.getLatestToast() == null ? null : toast();
    }

    private static String started(Activity a) {
        // The short class name is relative to the application package, hence expectations such as
        // ".module.me.view.ChangeVerifBankInfoActivity".
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView creates view holders only after measure and layout, so it is laid out at
        // exactly 480×800. A position outside that area has no holder, and the next line would
        // then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String loginOpened() {
        // Logout's intent is queued on the application, not on the activity, so it is read from
        // the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meFragmentShowsStoredValuesOpensScreensAndSignsOut() {
        // bank_card 1 shows "已绑定". After setting 0, the text changes only once refresh() is
        // called, so the fragment reads the value on refresh.
        SpHelper.put("bank_card", 1);
        FragmentActivity host = open(FragmentActivity.class);
        MeFragment me = MeFragment.newInstance(null, host);
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        View v = me.getView();
        assertEquals("小店", str(v, R.id.tv_me_corp));
        assertTrue(str(v, R.id.tv_me_time).matches("入驻时间：\\d{4}-\\d\\d-\\d\\d"));
        assertEquals("已绑定", str(v, R.id.tv_me_bank_state));
        SpHelper.put("bank_card", 0);
        me.refresh();
        assertEquals("未绑定", str(v, R.id.tv_me_bank_state));
        v.findViewById(R.id.rl_me_info).performClick();
        // peek leaves the intent queued, so started can still pop it and check its class after the
        // "tag" extra is read.
        assertTrue(shadowOf(host).peekNextStartedActivity().getBooleanExtra("tag", false));
        assertEquals(".module.storeinfo.viewimp.ConfrimInfoActivity", started(host));

        v.findViewById(R.id.tv_me_logout).performClick();
        // Sign-out leaves UserToken as an empty string rather than removing it.
        assertEquals("", SpHelper.get("UserToken"));
        assertEquals(LoginActivity.class.getName(), loginOpened());
    }

    @Test
    public void feedbackChecksTextSendsItAndReportsFailure() throws Exception {
        FeedbackActivity a = open(FeedbackActivity.class);
        set(a, R.id.et_sugesion, "   ");
        assertEquals("请输入您的意见或建议", click(a, R.id.rl_right_text));
        set(a, R.id.et_sugesion, "希望增加夜间预约");
        assertEquals("感谢您的反馈", click(a, R.id.rl_right_text));
        assertTrue(a.isFinishing());

        // The base URL is pointed at port 1 on localhost, where no server answers, and
        // RequestFactory is reset. The activity opened next therefore fails its send, shows the
        // failure toast and stays open.
        System.setProperty("shopapi.url", "http://127.0.0.1:1");
        RequestFactory.reset();
        a = open(FeedbackActivity.class);
        ShopTestSupport.start();
        set(a, R.id.et_sugesion, "再试一次");
        assertEquals("提交失败，请稍后重试", click(a, R.id.rl_right_text));
        assertFalse(a.isFinishing());

        // A token the server refuses gives the same failure toast, so a refused reply is not
        // treated as success.
        SpHelper.put("UserToken", "stale");                      // refused by the server
        a = open(FeedbackActivity.class);
        set(a, R.id.et_sugesion, "再试一次");
        assertEquals("提交失败，请稍后重试", click(a, R.id.rl_right_text));
        assertFalse(a.isFinishing());
    }

    @Test
    public void changePasswordChecksPairCountsDownAndSignsOut() {
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        set(a, R.id.edit_pwd_one, "12345");
        // Password errors appear in tv_pwd_error, not as toasts; five characters is one short of
        // the minimum.
        click(a, R.id.tv_confrim);
        assertEquals("密码不能少于6位", str(a, R.id.tv_pwd_error));
        set(a, R.id.edit_pwd_one, "123456");
        set(a, R.id.edit_pwd_two, "654321");
        click(a, R.id.tv_confrim);
        assertEquals("两次输入的密码不一致", str(a, R.id.tv_pwd_error));
        // Requesting a code starts a countdown shown as "60 s". After 61 s of looper time the
        // button offers "重新发送".
        click(a, R.id.tv_get_auth_code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60 s", str(a, R.id.tv_get_auth_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", str(a, R.id.tv_get_auth_code));

        // The good token is kept so a refused attempt and then a successful one can run on the
        // same page.
        String token = SpHelper.get("UserToken");
        SpHelper.put("UserToken", "stale");                      // refused by the server
        set(a, R.id.edit_pwd_two, "123456");
        assertNotEquals("密码修改成功，请重新登录", click(a, R.id.tv_confrim));
        assertFalse(a.isFinishing());
        SpHelper.put("UserToken", token);
        // Success toasts, finishes the page and starts LoginActivity from the application.
        assertEquals("密码修改成功，请重新登录", click(a, R.id.tv_confrim));
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), loginOpened());
    }

    @Test
    public void appointmentPhonesLoadSaveAndAskOnBack() {
        AppointmentPhoneActivity a = open(AppointmentPhoneActivity.class);
        // Saving without edits only toasts and finishes.
        assertEquals("内容没有修改", click(a, R.id.rl_right));
        assertTrue(a.isFinishing());
        a = open(AppointmentPhoneActivity.class);
        set(a, R.id.et_phone_1, "0571-88886666");
        set(a, R.id.et_phone_2, "13900001111");
        assertEquals("修改成功", click(a, R.id.rl_right));
        assertTrue(a.isFinishing());

        a = open(AppointmentPhoneActivity.class);
        // A reopened page loads both numbers saved by the previous save.
        assertEquals("0571-88886666 13900001111", str(a, R.id.et_phone_1) + " " + str(a, R.id.et_phone_2));
        set(a, R.id.et_phone_1, "");
        set(a, R.id.et_phone_2, "");
        // At least one number is required. Leaving an unsaved edit with the left button shows a
        // dialog and keeps the page open.
        assertEquals("至少填写一个电话号码", click(a, R.id.rl_right));
        set(a, R.id.et_phone_2, "13900002222");
        click(a, R.id.rl_left);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /**
     * Opens an area list by its row, clicks the given position, and checks that the list hides
     * again after the pick.
     */
    private static void pick(MyBankCardActivity a, int row, int list, int position) {
        click(a, row);
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        assertTrue(rv.isShown());
        row(rv, position).performClick();
        assertFalse(rv.isShown());
    }

    @Test
    public void bankCardFiltersPicksAreaChecksAndOpensVerification() {
        MyBankCardActivity a = open(MyBankCardActivity.class);
        assertEquals("保存", str(a, R.id.rl_right_text));
        // The first save with empty fields is refused with the incomplete-information toast.
        assertEquals("信息填写不完整", click(a, R.id.rl_right));
        set(a, R.id.edit_name, "Tom");
        set(a, R.id.edit_kaika, "西湖支行!");
        // Neither text is kept: both fields stay empty, so the filters drop such input as a whole
        // rather than trimming it.
        assertEquals("", str(a, R.id.edit_name) + str(a, R.id.edit_kaika));
        set(a, R.id.edit_name, "张三");
        set(a, R.id.edit_bank, "工商银行");
        set(a, R.id.edit_kaika, "西湖支行");
        set(a, R.id.edit_card_number, "6222000011112222");
        // Province position 2 and city position 0 give "浙江省 杭州市" with the list data used here.
        pick(a, R.id.rl_province, R.id.rv_province, 2);
        pick(a, R.id.rl_city, R.id.rv_city, 0);
        assertEquals("浙江省 杭州市", str(a, R.id.tv_province) + " " + str(a, R.id.tv_city));

        click(a, R.id.rl_left);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Save does not send the card itself. It starts ChangeVerifBankInfoActivity with the data
        // as an "info" extra, in which the picked names have become the area codes 330000 and
        // 330100.
        click(a, R.id.rl_right);
        String info = shadowOf(a).peekNextStartedActivity().getSerializableExtra("info").toString();
        assertTrue(info, info.contains("account_name='张三'") && info.contains("province='330000', city='330100'"));
        assertEquals(".module.me.view.ChangeVerifBankInfoActivity", started(a));

        // a card that arrives before the area list fills its fields and leaves province and city unpicked
        a = open(MyBankCardActivity.class);
        // The reply is fed straight into SmsCodePresenter.onSuccess, so no network is involved.
        new SmsCodePresenter(a).onSuccess("{\"code\":0,\"result\":{\"account_name\":\"李四\",\"account_bank\":\"农业银行\","
                + "\"account_no\":\"6228\",\"branch_bank\":\"滨江支行\",\"province\":\"330000\",\"city\":\"330100\"}}", "/shopapi/bankcard");
        assertEquals("李四 省份", str(a, R.id.edit_name) + " " + str(a, R.id.tv_province));
    }

    @Test
    public void bankChangeSendsCodeCountsDownSavesAndCardLoads() throws Exception {
        // Builds the bean the verification screen expects in its "info" extra. It uses the
        // account's real last four digits so the title and the server check both match.
        RequestChangeBankBean info = new RequestChangeBankBean();
        info.setToken(SpHelper.get("UserToken"));
        info.setAccount_name("张三");
        info.setAccount_bank("工商银行");
        info.setBranch_bank("西湖支行");
        info.setAccount_no("6222000011112222");
        info.setProvince("330000");
        info.setCity("330100");
        info.setContact_phone_last(phone.substring(7));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeVerifBankInfoActivity.class).putExtra("info", info);
        ChangeVerifBankInfoActivity v = Robolectric.buildActivity(ChangeVerifBankInfoActivity.class, intent).setup().get();
        assertTrue(str(v, R.id.tv_changphone_verif_title).contains(phone.substring(7)));
        // An empty code is refused locally.
        assertEquals("请输入验证码", click(v, R.id.tv_changebank_confrim));
        click(v, R.id.tv_changephone_get_sms);
        // The short sleep lets the background code request finish; idling then runs its result on
        // the main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting secondsLeft to 1 makes the next tick end the countdown, so the button offers
        // "获取验证码" again without a 60 s wait.
        ReflectionHelpers.setField(v, "secondsLeft", 1);      // the countdown's last second
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", str(v, R.id.tv_changephone_get_sms));
        click(v, R.id.tv_changephone_get_sms);                // after a finished countdown: a new code
        // The code is read after this second request, so it is the newest one for the phone.
        String code = ShopTestSupport.start().smsCodeFor(phone);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tick of the new countdown shows 59 seconds.
        assertEquals("59秒后重新获取", str(v, R.id.tv_changephone_get_sms));
        set(v, R.id.et_input_verif, "99999");
        assertEquals("验证码错误", click(v, R.id.tv_changebank_confrim));
        set(v, R.id.et_input_verif, code);
        assertEquals("修改成功", click(v, R.id.tv_changebank_confrim));
        // Success sets bank_card to 1, returns result code 200 and finishes.
        assertEquals(1, SpHelper.getInt("bank_card"));
        assertEquals(200, shadowOf(v).getResultCode());
        assertTrue(v.isFinishing());

        MyBankCardActivity a = open(MyBankCardActivity.class);
        // Reopening the card page loads the saved card, with the area names resolved from its
        // codes.
        assertEquals("张三 工商银行 西湖支行 6222000011112222 浙江省 杭州", str(a, R.id.edit_name) + " " + str(a, R.id.edit_bank)
                + " " + str(a, R.id.edit_kaika) + " " + str(a, R.id.edit_card_number)
                + " " + str(a, R.id.tv_province) + " " + str(a, R.id.tv_city));
        // Saving the unchanged loaded card is refused with a toast.
        assertEquals("没有修改信息", click(a, R.id.rl_right));
        set(a, R.id.edit_card_number, "6222000033334444");
        click(a, R.id.rl_right);
        // Feeding result 200 back from the verification page makes the card page finish.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 200, null);
        assertTrue(a.isFinishing());
    }

    private static String submit(ServiceCreateActivity a, int field, String text) {
        set(a, field, text);
        return click(a, R.id.rl_right);
    }

    @Test
    public void createdServiceShowsUnderReview() {
        ServiceListActivity list = open(ServiceListActivity.class);
        TabLayout tabs = (TabLayout) list.findViewById(R.id.service_list_tab);
        // Three tabs, the second titled "审核中". The right button starts ServiceCreateActivity, and
        // its intent is reused below for the result.
        assertEquals("3 审核中", tabs.getTabCount() + " " + tabs.getTabAt(1).getText());
        click(list, R.id.rl_right);
        Intent create = shadowOf(list).getNextStartedActivity();

        ServiceCreateActivity a = Robolectric.buildActivity(ServiceCreateActivity.class, create).setup().get();
        assertEquals("请选择服务项目", click(a, R.id.rl_right));
        // Row 1 of the item list is the category later shown as "烫发".
        row((RecyclerView) a.findViewById(R.id.service_create_item_rv), 1).performClick();
        assertEquals("项目名称不能为空", click(a, R.id.rl_right));
        assertEquals("HiMe价不能为空", submit(a, R.id.service_create_name, "精剪"));
        assertEquals("原价不能为空", submit(a, R.id.service_create_hime_price_et, "88"));
        // A decimal standard price such as 12.5 is refused; "128" is accepted.
        assertEquals("请输入正确格式项目名称", submit(a, R.id.service_create_standard_price_et, "12.5"));
        submit(a, R.id.service_create_standard_price_et, "128");
        // A successful create sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        // Delivering RESULT_OK moves the pager to the second tab. The first tab's list is empty,
        // and the new service appears there as row "01" with the standard price struck through.
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, null);
        ViewPager pager = (ViewPager) list.findViewById(R.id.service_list_content);
        assertEquals(1, pager.getCurrentItem());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(0, ((RecyclerView) pages.getItem(0).getView()).getAdapter().getItemCount());
        View item = row((RecyclerView) pages.getItem(1).getView(), 0);
        assertEquals("01 精剪 烫发 ¥88 ¥128 审核中", str(item, R.id.item_service_number) + " " + str(item, R.id.item_service_name)
                + " " + str(item, R.id.item_service_category) + " " + str(item, R.id.item_service_hime_price)
                + " " + str(item, R.id.item_service_standard_price) + " " + str(item, R.id.item_service_state));
        TextView standard = (TextView) item.findViewById(R.id.item_service_standard_price);
        assertTrue((standard.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void cropStatusTwoHidesNewServiceButton() {
        // With CropStatus 2, the new-service text is INVISIBLE and clicking its container starts
        // nothing.
        SpHelper.put("CropStatus", 2);
        ServiceListActivity list = open(ServiceListActivity.class);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rl_right_text).getVisibility());
        click(list, R.id.rl_right);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}

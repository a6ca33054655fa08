/*
 * SMS verification step of a bank-card change. The card details arrive as a RequestChangeBankBean
 * in the intent extra "info", and its last phone digits fill the heading. The get-code button
 * restarts a once-per-second countdown timer and asks BankChangePresenter to send an SMS. Confirm
 * puts the trimmed code into the bean and passes it to SmsCodePresenter.editBankCard. A successful
 * save stores the bank_card flag, sets result 200 and finishes. Many of the view callbacks are
 * empty here, and errors, failures and success messages appear as toasts.
 */
package com.lanmetia.hime.business.module.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.RequestChangeBankBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;
import com.lanmetia.hime.business.module.me.presenter.BankChangePresenter;
import com.lanmetia.hime.business.module.me.presenter.SmsCodePresenter;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 银行卡更换界面 验证码
 */
public class ChangeVerifBankInfoActivity extends BaseActivity implements View.OnClickListener,
        MyBankCardView ,BankChangeView {
    RelativeLayout leftLayout; //结束
    TextView titleView;  //标题
    TextView verifTitleText; //验证码标题
    TextView sendSmsButton; //重新获取
    TextView confirmText; //确认更换
    EditText verifCodeEdit;  //验证码
    BankChangePresenter presenter;  //验证码处理
    RequestChangeBankBean bankInfo; //银行卡信息
    SmsCodePresenter smsPresenter;  //验证银行卡

    /**
     * The Timer and TimerTask of the current countdown. SmsCountdownTask cancels the Timer at 0,
     * so requestSmsCode starts each countdown with new ones.
     */
    Timer timer = new Timer(); //计时
    /**
     * Reset to 60 by requestSmsCode each time before a new task is scheduled.
     */
    int secondsLeft = 60;
    /**
     * The task created here is never scheduled, because requestSmsCode builds a fresh task before
     * it schedules one.
     */
    TimerTask countdownTask = new ChangeVerifBankInfoTimerTask(this);


    /**
     *  *****************************  *重写***********************************
     */

    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(view);
        return view;
    }

    private void initTitleBar(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.verif_phone));
        leftLayout.setOnClickListener(this);
    }

    private void initViews(View view) {
        sendSmsButton = (TextView) view.findViewById(R.id.tv_changephone_get_sms);
        verifTitleText = (TextView) view.findViewById(R.id.tv_changphone_verif_title);
        confirmText = (TextView) view.findViewById(R.id.tv_changebank_confrim);
        verifCodeEdit = (EditText) view.findViewById(R.id.et_input_verif);
        sendSmsButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    private void initData(){
        presenter = new BankChangePresenter(this);
        smsPresenter = new SmsCodePresenter(this);
        // The extra must be present, because the next line reads the contact phone from it right
        // away; a missing "info" would fail before the screen is shown.
        bankInfo = (RequestChangeBankBean) getIntent().getSerializableExtra("info");
        // The change_phone_title resource is a format string, and the last digits of the contact
        // phone fill it.
        verifTitleText.setText(String.format(getResources().getString(R.string.change_phone_title), bankInfo.getContact_phone_last()));
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_changeverifbankinfo, null);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void showBankCard(ResponseMyBankCardBean.ResultBean data) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showProvince(String provinceName, String provinceId) {

    }

    @Override
    public void showCities(String cityName, String cityId, ArrayList<AearBean.CityBean> cities) {

    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void showAreas(ArrayList<AearBean> areaList) {

    }

    @Override
    public void showAccountName(String accountName) {

    }

    @Override
    public void onBankCardSaved(boolean success) {
        // A failed save (false) does nothing here; any message comes through showFailure or
        // showError.
        if(success){
            //状态成功 回到我的页面
            SpHelper.put("bank_card", true ? 1 : 0);
            // Result code 200 tells the calling screen that the card change went through.
            ChangeVerifBankInfoActivity.this.setResult(200);
            ChangeVerifBankInfoActivity.this.finish();
        }
    }


    @Override
    public void showBank(String accountBank) {

    }

    @Override
    public void showBranch(String branchBank) {

    }

    @Override
    public void showCardNo(String cardNo) {

    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setLastPhone(String phoneLast) {

    }

    //获取验证码 验证  验证码一致才返回
    private void submitVerifCode(){
        // A code that is only whitespace trims to empty and gets the prompt toast instead of a
        // request.
        if(TextUtils.isEmpty(verifCodeEdit.getText().toString().trim())){
            ToastUtils.show("请输入验证码");
        }else {
            // The code is written into the same bean that came from the intent, so the request
            // carries both the card details and the code.
            bankInfo.setSms_code(verifCodeEdit.getText().toString().trim());
            smsPresenter.editBankCard(bankInfo);
        }
    }

    private void requestSmsCode(){
        // A cancelled java.util.Timer can't be scheduled again, and a TimerTask can only be
        // scheduled once. That is why both are replaced, and the old timer is cancelled first so
        // two countdowns don't run together.
        timer.cancel();
        timer = new Timer();
        countdownTask = new ChangeVerifBankInfoTimerTask(this);
        secondsLeft = 60;
        // A delay of 0 and a period of 1000 ms make the task run at once and then every second.
        timer.schedule(countdownTask,0,1000);
        // The SMS request is sent after the countdown starts, so the countdown runs even if the
        // request fails.
        presenter.sendSmsCode(1,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_changephone_get_sms: //获取验证码
                requestSmsCode();
                break;
            case R.id.tv_changebank_confrim: //确认更换 验证
                submitVerifCode();
                break;
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
    }
}

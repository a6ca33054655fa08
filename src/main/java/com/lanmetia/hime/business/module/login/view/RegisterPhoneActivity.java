/*
 * Registration step that sends an SMS code to the entered phone number through SmsCodePresenter.
 * The confirm button passes the field text to requestSmsCode. The presenter reports through
 * showLoading, showError and onSmsCodeSent. On success RegisterVerifyActivity opens with the
 * number under the phone_number extra.
 */
package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.login.presenter.SmsCodePresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * 注册输入手机界面
 */
public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener, VerifyCodeView {
    private SmsCodePresenter presenter;     // 业务
    private TextView phoneText;             // 手机
    private TextView confirmText;           // 确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmsCodePresenter(this);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void onSmsCodeSent() {
        // 成功,跳转页面
        Intent intent = new Intent(this, RegisterVerifyActivity.class);
        // The number is read from the field when the callback arrives. The key must match the
        // phone_number key that RegisterVerifyActivity reads.
        intent.putExtra("phone_number", phoneText.getText().toString());
        // This screen is not finished, so pressing back on the verify screen returns here.
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    protected View createTitleView() {
        View rootView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_register_phone, null);
        initContentViews(rootView);
        return rootView;
    }

    /**
     * 标题栏
     */
    private void initTitleBar(View rootView) {
        TextView backText = (TextView) rootView.findViewById(R.id.tv_back);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        backText.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.register));
    }

    /**
     * 内容视图
     */
    private void initContentViews(View rootView) {
        phoneText = (TextView) rootView.findViewById(R.id.register_phone_tv);
        confirmText = (TextView) rootView.findViewById(R.id.register_phone_confirm_tv);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:                          // 返回
                finish();
                break;
            case R.id.register_phone_confirm_tv:   // 确认
                // The raw field text, possibly empty, is passed on unchanged.
                presenter.requestSmsCode(phoneText.getText().toString());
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

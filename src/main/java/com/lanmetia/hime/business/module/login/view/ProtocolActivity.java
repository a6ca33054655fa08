/*
 * Shows the service agreement text and lets the user continue to phone registration only once the
 * agreement box is ticked. onCreate creates ProtocolPresenter and requests the text at once; the
 * presenter replies through showLoading, showMessage and showProtocol. showProtocol fills in the
 * text and schedules ProtocolDelayTask 100 ms later. showConfirmButton reveals the agreement area
 * and the confirm button. Confirm opens RegisterPhoneActivity only while the box is checked.
 */
package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.login.presenter.ProtocolPresenter;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * 服务协议界面
 */
public class ProtocolActivity extends BaseActivity implements View.OnClickListener, ProtocolView {
    private ProtocolPresenter presenter;    // 业务
    private TextView contentText;           // 协议内容
    private CheckBox agreementCheck;        // 同意协议
    private LinearLayout agreementLayout;   // 选中
    private TextView confirmButton;         // 确定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before loadProtocol runs, because loadProtocol only delegates
        // to it.
        presenter = new ProtocolPresenter(this);
        loadProtocol();
    }

    @Override
    protected View createTitleView() {
        View rootView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    protected View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_protocol, null);
        initContentViews(rootView);
        return rootView;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void showProtocol(String s) {
        // Null or empty text leaves the view as it was and schedules nothing.
        if (!TextUtils.isEmpty(s)) {
            contentText.setText(s);
            // Posting through contentText runs the task on the UI thread 100 ms after the new text
            // is set.
            contentText.postDelayed(new ProtocolDelayTask(this), 100);
        }
    }

    /**
     * Overload for string resources, resolved with getString before the toast is shown.
     */
    @Override
    public void showMessage(int textResId) {
        ToastUtils.show(getString(textResId));
    }

    /**
     * 请求服务协议
     */
    public void loadProtocol() {
        presenter.loadProtocol();
    }

    /**
     * 显示确定按钮
     */
    final void showConfirmButton() {
        agreementLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        // Clickability is set explicitly along with visibility, so the button accepts clicks
        // whatever the layout declares.
        confirmButton.setClickable(true);
    }

    /**
     * 标题
     */
    private void initTitleBar(View rootView) {
        TextView backText = (TextView) rootView.findViewById(R.id.tv_back);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        backText.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.service_protocol));
    }

    /**
     * 初始化内容控件
     */
    private void initContentViews(View rootView) {
        contentText = (TextView) rootView.findViewById(R.id.protocol_content_tv);
        // 同意服务协议
        agreementCheck = (CheckBox) rootView.findViewById(R.id.protocol_agreement_cb);
        // Unchecked each time the content view is built, so the user must tick it again on every
        // new instance of this screen.
        agreementCheck.setChecked(false);
        // 确定
        confirmButton = (TextView) rootView.findViewById(R.id.protocal_confirm_btn);
        confirmButton.setOnClickListener(this);
        // 同意协议区域
        agreementLayout = (LinearLayout) rootView.findViewById(R.id.protocol_agreement_ll);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:              // 返回
                finish();
                break;
            case R.id.protocal_confirm_btn: // 确定
                onConfirmClicked();
                break;
        }
    }

    /**
     * 点击确定
     */
    private void onConfirmClicked() {
        // The box is read at click time; while it is unchecked, a toast appears and the screen
        // stays open.
        if (agreementCheck.isChecked()) {
            Intent intent = new Intent(this, RegisterPhoneActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show("请先勾选阅读并同意签署协议");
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

/*
 * Final registration step: it collects a password and its confirmation and registers the account
 * through RegisterPresenter. onCreate reads the phone number from the phone_number extra and the
 * invitation code from SpHelper under InvitationCode. Both are sent to register together with the
 * two password fields. On success the phone is stored as the user name and the store-info form
 * opens. The title back button and the hardware back key both show a confirmation dialog instead
 * of leaving right away.
 */
package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.login.presenter.RegisterPresenter;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ConfirmDialog;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * 注册密码界面
 */
public class RegisterPasswordActivity extends BaseActivity implements View.OnClickListener, RegisterPasswordView {
    private RegisterPresenter presenter;    // 业务
    private String phone;                   // 手机
    private String invitationCode;          // 邀请码
    private EditText passwordEdit;          // 密码
    private EditText confirmEdit;           // 确定密码
    private TextView confirmButton;         // 确定


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same extra key RegisterVerifyActivity uses when it opens this screen; this is null
        // if the extra is missing.
        phone = getIntent().getStringExtra("phone_number");
        // Read once here, so later changes to the stored code are not seen by this screen.
        invitationCode = SpHelper.get("InvitationCode");
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void onRegistered() {
        // Saved under the same UserName key that LoginActivity writes after a login.
        SpHelper.put("UserName", phone);
        Intent intent = new Intent(this, WriteStoreActivity.class);
        // This screen is not finished, so it stays on the back stack beneath the store-info form.
        startActivity(intent);
    }

    @Override
    public void showError(String s) {
        ToastUtils.show(s);
    }

    @Override
    protected View createTitleView() {
        View rootView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_register_password, null);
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
        titleText.setText(getResources().getString(R.string.setting_login_password));
    }

    /**
     * 内容视图
     */
    private void initContentViews(View rootView) {
        passwordEdit = (EditText) rootView.findViewById(R.id.register_password_et);
        confirmEdit = (EditText) rootView.findViewById(R.id.register_password_confirm_et);
        confirmButton = (TextView) rootView.findViewById(R.id.register_password_confirm_btn);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:                  // 返回
                showBackDialog();
                break;
            case R.id.register_password_confirm_btn:    // 确定
                // The argument order is password, confirmation, invitation code, phone, and both
                // password fields are sent as raw text.
                presenter.register(passwordEdit.getText().toString(),
                        confirmEdit.getText().toString(), invitationCode, phone);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open behind the dialog. All
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示返回对话框
     */
    private void showBackDialog() {
        // A new dialog is built on every call. Each button gets a listener object constructed with
        // this activity.
        ConfirmDialog.AlertDialogBuilder builder = new ConfirmDialog.AlertDialogBuilder(this);
        builder.setTitle(getResources().getString(R.string.dialog_account_register_title));
        builder.setPositiveButton(getResources().getString(R.string.dia_phone), new PasswordDialogPhoneListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancle), new DismissDialogListener(this));
        ConfirmDialog dialog = builder.create();
        dialog.show();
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

/*
 * Handles phone-and-password login and the entry points around it: a forgotten password through
 * UpdatePwdDialog, registration by invitation code, and hiding the header while the soft keyboard
 * is up. onClick forwards the credentials to LoginPresenter, which reports back through
 * showLoading, showError and onLoginSuccess. initContentViews registers a LoginKeyboardListener on
 * the root layout's global layout events, and onDestroy removes it. hideHead and showHead are the
 * package-level methods that toggle the header. On success the user name is stored, and the
 * returned status decides whether the store-info form or the main screen opens.
 */
package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.login.presenter.LoginPresenter;
import com.lanmetia.hime.business.module.login.widget.SoftKeyboardListener;
import com.lanmetia.hime.business.module.main.view.MainActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView, UpdatePwdDialog.UpdatePwdListener {
    private LoginPresenter presenter;               // 业务
    private TextView loginButton;                   // 登陆
    private TextView forgetPwdText;                  // 忘记密码文本
    private EditText phoneEdit;                      // 手机
    private EditText pwdEdit;                        // 密码
    private RelativeLayout headLayout;               // 顶部包裹容器  ,用于输入手机密码时隐藏顶部视图
    private RelativeLayout rootLayout;               // 根Layout   ,用于监听键盘弹出
    /**
     * Package-private, so other classes in this package can reach it.
     */
    TextView errorText;                        // 登陆失败提示文本
    private TextView registerInvitationText;            // 邀请码注册
    /**
     * initContentViews registers this instance and onDestroy removes it. Removal works only when
     * the same instance is passed to both.
     */
    private SoftKeyboardListener layoutListener;   // 键盘切换监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void showError(String s) {
        // Each call posts its own ClearErrorTask, so two errors within 2000 ms queue two tasks,
        // and the earlier one runs first.
        errorText.setText(s);
        // ClearErrorTask runs on the UI thread 2000 ms after the error text is shown.
        errorText.postDelayed(new ClearErrorTask(this), 2000);
    }

    @Override
    protected View createTitleView() {
        View rootView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(rootView);
        return rootView;
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_login, null);
        initContentViews(rootView);
        return rootView;
    }

    /**
     * Callback from UpdatePwdDialog; this activity registers itself as the listener when the
     * forgot-password link is clicked.
     */
    @Override
    public void onConfirm() {
        //拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with this number filled in. The user still places the call,
        // so no call permission is needed.
        Uri data = Uri.parse("tel:000-00000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess(int status) {
        // The phone field is read again when the callback arrives and is saved as the user name.
        SpHelper.put("UserName", phoneEdit.getText().toString());

        Intent intent;
        // Status 4 stores writeinfo as false and opens the store-info form; every other status
        // stores true and opens the main screen. Example: status 4 leads to WriteStoreActivity and
        // status 1 to MainActivity.
        if (status == 4) {              // 进入填写店铺资料页面
            intent = new Intent(this, WriteStoreActivity.class);
            SpHelper.put("writeinfo", false);
        } else {                        // 显示首页
            SpHelper.put("writeinfo", true);
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(View rootView) {
        TextView backText = (TextView) rootView.findViewById(R.id.tv_back);
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        backText.setVisibility(View.GONE);                                  // 隐藏返回按钮
        title.setText(getResources().getString(R.string.login_btn));
    }

    /**
     * 初始化内容视图
     */
    private void initContentViews(View rootView) {
        loginButton = (TextView) rootView.findViewById(R.id.login_btn);
        forgetPwdText = (TextView) rootView.findViewById(R.id.login_forgetpwd_tv);
        phoneEdit = (EditText) rootView.findViewById(R.id.login_username_et);
        pwdEdit = (EditText) rootView.findViewById(R.id.login_pwd_et);
        errorText = (TextView) rootView.findViewById(R.id.login_error_refer_tv);
        registerInvitationText = (TextView) rootView.findViewById(R.id.login_registery_invitation_code_tv);
        loginButton.setOnClickListener(this);                                   // 登陆
        forgetPwdText.setOnClickListener(this);                                 // 忘记密码
        registerInvitationText.setOnClickListener(this);                        // 邀请码注册
        // 根Layout和顶部Layout,用于键盘弹出时隐藏顶部
        headLayout = (RelativeLayout) rootView.findViewById(R.id.login_head_rl);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.login_container_rl);
        layoutListener = new LoginKeyboardListener(this, rootLayout);
        // Added here and removed in onDestroy, using the method that matches the device's SDK
        // level.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Taps on empty space in the root layout reach onClick, which hides the keyboard.
        rootLayout.setOnClickListener(this);
    }

    final void hideHead() {
        headLayout.setVisibility(View.GONE);
    }

    final void showHead() {
        headLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_container_rl:           // 隐藏键盘
                hideKeyboard();
                break;
            case R.id.login_btn:                    // 登陆
                // Passes the raw field text, empty strings included, to the presenter.
                presenter.login(phoneEdit.getText().toString(), pwdEdit.getText().toString());
                break;
            case R.id.login_forgetpwd_tv:           // 忘记密码
                UpdatePwdDialog updatePwdDialog = new UpdatePwdDialog(this);
                updatePwdDialog.setListener(this);
                updatePwdDialog.show();
                break;
            case R.id.login_registery_invitation_code_tv:       // 邀请码注册
                openInvitationCode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing. With false, this takes
        // effect only when this activity is the root of its task.
        moveTaskToBack(false);
    }

    /**
     * 打开邀请码界面
     */
    private void openInvitationCode() {
        Intent intent = new Intent(this, InvitationCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // The token belongs to the activity window that holds both fields. HIDE_NOT_ALWAYS
            // leaves the keyboard up if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                    phoneEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16; older devices use the earlier
        // method name, which removes the listener the same way.
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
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

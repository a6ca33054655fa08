/*
 * Screen for changing the password. The user types a new password twice and taps confirm; the
 * entry is accepted only if it has at least 6 characters after trimming and both entries match,
 * and then it goes to ChangePasswordPresenter. A successful change shows a toast and logs out
 * through BaseApplication, and a failure shows the error label. A separate button starts a
 * verification-code countdown helper, which onDestroy cancels. A global layout listener on the
 * container and a focus listener on the first field are both given this activity.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.module.me.widget.CountDownButtonHelper;
import com.lanmetia.hime.business.module.me.presenter.ChangePasswordPresenter;
import com.lanmetia.hime.business.weight.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ChangePasswordView {

    /**
     * The fields are package-private, so the listener classes created with this activity can reach
     * them.
     */
    AppCompatEditText pwdOneEdit;  //密码1
    AppCompatEditText pwdTwoEdit;  //密码2
    TextView confirmButton;  //确认按钮
    RelativeLayout backLayout;
    TextView backText;  //返回
    TextView titleView;  //主标题
    TextView errorText;  //错误
    RelativeLayout containerLayout;
    ChangePasswordPresenter presenter;

    private TextView authCodeText;
    private CountDownButtonHelper authCodeCounter;

    /**
     * 输入法是否打开
     */
    boolean keyboardVisible = false;

    /**
     * The listener is created with the activity as a field initializer, but it only takes effect
     * once initViews registers it on the container's view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ChangePasswordLayoutListener(this);

    private void initTitleBar(View view) {
        backLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        backText = (TextView) view.findViewById(R.id.tv_back);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.change_pwd_title));
        backLayout.setOnClickListener(this);
    }


    private void initViews(View view) {
        pwdOneEdit = (AppCompatEditText) view.findViewById(R.id.edit_pwd_one);
        pwdTwoEdit = (AppCompatEditText) view.findViewById(R.id.edit_pwd_two);
        errorText = (TextView) view.findViewById(R.id.tv_pwd_error);
        confirmButton = (TextView) view.findViewById(R.id.tv_confrim);
        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        authCodeText = (TextView) view.findViewById(R.id.tv_get_auth_code);
        // Registering on the container means the listener runs on every global layout pass of that
        // view tree.
        containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The container is clickable so that tapping empty space reaches onClick and hides the
        // keyboard.
        containerLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        authCodeText.setOnClickListener(this);

        pwdOneEdit.setOnFocusChangeListener(new ChangePasswordFocusListener(this));
    }

    private void initPresenter() {
        presenter = new ChangePasswordPresenter(this);
    }

    final void onKeyboardShown() {
    }

    final void onKeyboardHidden() {
    }

    private void hideKeyboard() {
        // The manager is null-checked. The window token comes from whichever view currently holds
        // focus, if any.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (manager.isActive() && getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(
                        getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 提交新密码
     */
    private void submitPassword() {
        // Both entries are trimmed, so surrounding spaces don't count. For example, "  abc12  "
        // becomes "abc12", which has 5 characters and fails the length check.
        String first = pwdOneEdit.getText().toString().trim();  //第一次输入的
        String second = pwdTwoEdit.getText().toString().trim();  //第二次输入的

        // The length is checked before the match, so a short entry that also differs from the
        // second one shows only the too-short message.
        if (first.length() < 6) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(R.string.pwd_shot));
        } else {
            // equals is case-sensitive, so "Abc123" and "abc123" are treated as different.
            if (!first.equals(second)) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.pwd_isnot_eques));
            }else {
                // Only the first entry is sent, since at this point it equals the second.
                presenter.changePassword(first);
            }
        }
    }


    /**
     * 获取验证码
     */
    private void startAuthCountdown(){
        // The button is disabled before the helper is built, and authCodeCounter keeps the latest
        // helper so that onDestroy can cancel it.
        authCodeText.setEnabled(false);
        authCodeCounter = new CountDownButtonHelper(authCodeText,
                ContextCompat.getColorStateList(this, R.color.mainColor),
                ContextCompat.getColorStateList(this, R.color.graycolor),
                R.drawable.btn_get_auth_code_n,
                R.drawable.btn_get_auth_code_s);
        authCodeCounter.start();
    }

    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(view);
        return view;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_changepwd, null);
        initViews(view);
        initPresenter();
        return view;
    }



    @Override
    public void onPasswordChanged() {
        ToastUtils.show(getResources().getString(R.string.change_pwd_ok));
        // After the toast, the session ends through the application object, so the user has to
        // sign in with the new password.
        BaseApplication.getInstance().logout();
    }

    @Override
    public void onPasswordChangeFailed() {
        // Failure reuses the error label with the same text resource as the mismatch check.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getResources().getString(R.string.pwd_isnot_eques));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                hideKeyboard();
                break;
            case R.id.tv_get_auth_code:
                startAuthCountdown();
                break;
            case R.id.tv_confrim:
                submitPassword();
                break;
            case R.id.rl_left://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // authCodeCounter stays null if the code button was never tapped, hence the check.
        if(authCodeCounter != null){
            authCodeCounter.cancel();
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

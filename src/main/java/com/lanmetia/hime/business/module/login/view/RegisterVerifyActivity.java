/*
 * Checks the SMS registration code entered on a four-digit on-screen keypad. The phone number
 * comes from the phone_number extra. Each digit press fills the next CheckedTextView in codeLayout
 * and appends to digits. The fourth digit triggers submitCode, which joins the digits and calls
 * verifyCode. A countdown on the send button starts in onCreate and again each time the presenter
 * reports a resent code, and onDestroy cancels it. On success RegisterPasswordActivity opens with
 * the same phone number.
 */
package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.login.presenter.CheckSmsCodePresenter;
import com.lanmetia.hime.business.module.login.widget.CodeCountDownTimer;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.ArrayList;

/**
 * 注册验证码界面
 */
public class RegisterVerifyActivity extends BaseActivity implements View.OnClickListener, RegisterVerifyView {
    private CheckSmsCodePresenter presenter;    // 业务
    /**
     * Number of filled cells, from 0 to 4. It is the index of the next cell to fill and equals
     * digits.size() after every key press.
     */
    private int digitCount;                     // 数字个数
    private TextView referText;                 // 提示
    private TextView sendButton;                // 发送验证码 按钮
    private LinearLayout codeLayout;             // 验证码流布局
    private CodeCountDownTimer countDownTimer;  // 倒计时
    private LinearLayout keyboardContainer;     // 键盘
    /**
     * The 4 is only the initial capacity; the list grows and shrinks with key presses.
     */
    private ArrayList<String> digits = new ArrayList<>(4);  // 4个数字
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CheckSmsCodePresenter(this);
        // sendButton is dereferenced here, so createContentView must have assigned it by the time
        // super.onCreate returns.
        startCountDown();
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    @Override
    public void onSmsCodeSent() {
        // 开始倒计时
        startCountDown();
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
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before any countdown exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_register_verify, null);
        initContentViews(rootView);
        return rootView;
    }

    /**
     * 页面跳转
     */
    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, RegisterPasswordActivity.class);
        intent.putExtra("phone_number", phone);
        startActivity(intent);
    }

    /**
     * 标题栏
     */
    private void initTitleBar(View rootView) {
        TextView backText = (TextView) rootView.findViewById(R.id.tv_back);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        backText.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.verify_phone));
    }

    /**
     * 内容视图
     */
    private void initContentViews(View rootView) {
        // Kept in a field because onSuccess and the resend button use this same value later.
        phone = getIntent().getStringExtra("phone_number");             // 手机
        referText = (TextView) rootView.findViewById(R.id.register_verify_refer);
        if (!TextUtils.isEmpty(phone)) {
            referText.setText("已为" + phone + "发送短信验证码");
        }
        // 发送按钮
        sendButton = (TextView) rootView.findViewById(R.id.register_verify_btn);
        sendButton.setOnClickListener(this);
        // 验证码布局
        codeLayout = (LinearLayout) rootView.findViewById(R.id.register_verify_code_ll);
        // 键盘
        keyboardContainer = (LinearLayout) rootView.findViewById(R.id.keyboard_container);
        // Every child of every keyboard row uses this activity as its click listener, so any key
        // that matches neither id in onClick falls through to onKeyPressed.
        for (int rowIndex = 0; rowIndex < keyboardContainer.getChildCount(); rowIndex++) {
            LinearLayout linearLayout = (LinearLayout) keyboardContainer.getChildAt(rowIndex);
            int count = linearLayout.getChildCount();
            for (int childIndex = 0; childIndex < count; childIndex++) {
                linearLayout.getChildAt(childIndex).setOnClickListener(this);
            }
        }
    }

    /**
     * 监听键盘上数字的点击事件
     */
    private void onKeyPressed(View view) {
        // The key's tag holds its value: 0 to 9 for digits and 10 for delete. Integer.parseInt
        // throws NumberFormatException for any other tag, including a missing one, which
        // String.valueOf turns into the text null.
        String text = String.valueOf(view.getTag());
        // 数字
        int keyCode = Integer.parseInt(text);
        if (keyCode >= 0 && keyCode <= 9) {         // 数字
            // Digits after the fourth are ignored until one is deleted.
            if (digitCount < 4) {
                CheckedTextView digitText = (CheckedTextView) codeLayout.getChildAt(digitCount);
                digitText.setChecked(true);
                digitText.setText(text);
                digits.add(text);                   // 数字
                // Trace: after 1, 2 and 3, digitCount is 3. Pressing 4 fills cell 3, brings digits
                // to four entries, and submits 1234 before digitCount becomes 4.
                if (digitCount == 3) {              // 4位数,提交验证码
                    submitCode();
                }
                digitCount++;
            }
        } else if (keyCode == 10) {                   // 删除
            // Delete does nothing when no digit is entered. Otherwise it steps back one cell,
            // clears that cell, and removes the digit by index. Example: at digitCount 4, it
            // clears cell 3 and calls digits.remove(3).
            if (digitCount > 0) {
                digitCount--;
                CheckedTextView digitText = (CheckedTextView) codeLayout.getChildAt(digitCount);
                digitText.setChecked(false);
                digitText.setText("");
                digits.remove(digitCount);
            }
        }
    }

    /**
     * 拼接验证码,提交到服务器校验
     */
    private void submitCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String digit : digits) {
            stringBuilder.append(digit);
        }
        code = stringBuilder.toString();
        // The joined string, for example 1234, is kept in code and sent with the phone number
        // taken from the intent.
        presenter.verifyCode(code, phone);
    }

    /**
     * 开始倒数计时器
     */
    private void startCountDown() {
        // Disabled before the timer starts. Each call creates a new timer in countDownTimer, and
        // onDestroy cancels only the one held there.
        sendButton.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(sendButton, Color.BLACK, Color.GRAY);
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:                  // 返回
                finish();
                break;
            case R.id.register_verify_btn:      // 发送验证码
                // Asks for a new code for the same phone; the countdown restarts only when
                // onSmsCodeSent arrives.
                presenter.requestSmsCode(phone);
                break;
            default:
                onKeyPressed(view);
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

/*
 * Feedback screen. The content view focuses the text box and schedules a one-time KeyboardShowTask
 * 500 ms later; tapping the surrounding layout hides the keyboard. The title-bar submit text
 * checks that the trimmed text isn't empty and passes it to FeedbackPresenter. Success shows a
 * toast and closes the screen, and failure only shows a toast. onDestroy cancels the timer.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.me.presenter.FeedbackPresenter;
import com.lanmetia.hime.business.weight.ToastUtils;

import java.util.Timer;

/**
 * 意见反馈界面
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,FeedbackView{

    EditText feedbackEdit;  //文本
    FeedbackPresenter presenter; //反馈presenter
    TextView titleView;
    RelativeLayout leftLayout;
    TextView rightText;
    RelativeLayout keyboardLayout; //软键盘
    /**
     * Null until initViews creates it; onDestroy relies on createContentView having run.
     */
    Timer showKeyboardTimer = null;

    /**
     * 初始化
     */
    private void initTitleBar(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        rightText = (TextView) view.findViewById(R.id.rl_right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.submit));
        rightText.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        titleView.setText(getResources().getString(R.string.feedback_title));
    }


    private void initViews(View view) {
        // The presenter is created before the views are looked up, so it exists before any tap can
        // reach submitFeedback.
        presenter = new FeedbackPresenter(this);
        feedbackEdit = (EditText) view.findViewById(R.id.et_sugesion);
        keyboardLayout = (RelativeLayout) view.findViewById(R.id.rl_keyborad_else);
        keyboardLayout.setOnClickListener(this);
        feedbackEdit.setFocusable(true);
        feedbackEdit.setFocusableInTouchMode(true);
        // Making the box focusable in touch mode lets requestFocus succeed, so the text box holds
        // focus when the delayed task runs.
        feedbackEdit.requestFocus();

        //保证键盘成功
        showKeyboardTimer = new Timer();
        // A single delayed run with no period; the task is given this activity.
        showKeyboardTimer.schedule(new KeyboardShowTask(this), 500);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whichever view currently holds focus, if any.
        if (manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(view);
        return view;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_feedface, null);
        initViews(view);
        return view;
    }

    private void submitFeedback(){
        String sug = feedbackEdit.getText().toString().trim();
        // Text that is only whitespace trims to "" and gets the input prompt instead of being
        // submitted.
        if(sug==null||sug.equals("")){
            ToastUtils.show(getResources().getString(R.string.input_sugesion));
        }else {
            presenter.submit(sug);
        }
    }


    /**
     * 意见反馈事件
     */

    @Override
    public void onFeedbackSuccess() {
        ToastUtils.show(getResources().getString(R.string.feedback_ok));
        // Closing only on success keeps the typed text available for another try after a failure.
        this.finish();
    }

    @Override
    public void onFeedbackFailure() {
        ToastUtils.show(getResources().getString(R.string.feedback_error));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_keyborad_else: //关闭软键盘
                hideKeyboard();
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right_text:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the keyboard task if the screen closes within 500 ms, and purge then
        // removes cancelled tasks from the timer's queue.
        showKeyboardTimer.cancel();
        showKeyboardTimer.purge();
        showKeyboardTimer = null;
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

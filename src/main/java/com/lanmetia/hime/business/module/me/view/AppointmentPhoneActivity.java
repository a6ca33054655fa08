/*
 * Lets the user edit two appointment phone numbers. createContentView binds the two edit fields
 * and then has the presenter load the current numbers, which come back through showPhoneOne and
 * showPhoneTwo and are kept as the originals. The submit button and the back button both compare
 * the trimmed field text with those originals. If nothing changed, the screen closes; if both
 * fields are empty, a toast asks for at least one number. Otherwise submit sends the numbers to
 * the presenter, and back asks through a save/cancel dialog. onSuccess closes the screen, while
 * onFailure only shows the message.
 */
package com.lanmetia.hime.business.module.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.module.me.presenter.AppointmentPhonePresenter;
import com.lanmetia.hime.business.weight.ToastUtils;
import com.lanmetia.hime.business.weight.ConfirmDialog;

/**
 * 修改预约电话
 */

public class AppointmentPhoneActivity extends BaseActivity implements View.OnClickListener, AppointmentPhoneView {


    private RelativeLayout leftLayout; //标题栏 返回按钮
    private TextView titleView; //标题
    private TextView rightText; //右侧文字
    private RelativeLayout rightLayout; //右侧按钮
    private EditText phoneOneEdit; //电话一
    private EditText phoneTwoEdit; //电话二
    private AppointmentPhonePresenter presenter;
    //原来的电话
    private String originPhoneOne = "";
    /**
     * Both originals start as empty strings, so until the presenter delivers a number, an empty
     * field counts as unchanged.
     */
    private String originPhoneTwo = "";


    @Override
    protected View createTitleView() {
        View view = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(view);
        return view;
    }

    private void initTitleBar(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.rl_left);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        rightText = (TextView) view.findViewById(R.id.rl_right_text);
        rightLayout = (RelativeLayout) view.findViewById(R.id.rl_right);
        titleView.setText(getResources().getString(R.string.phone_title));
        rightText.setVisibility(View.VISIBLE);
        // The right-hand area is the submit button and the left area is back; onClick tells them
        // apart by view id.
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);

    }

    private void initViews(View view) {
        phoneOneEdit = (EditText) view.findViewById(R.id.et_phone_1);
        phoneTwoEdit = (EditText) view.findViewById(R.id.et_phone_2);
    }

    private void initPresenter() {
        presenter = new AppointmentPhonePresenter(this);
        presenter.loadPhone();
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_appointment_phone, null);
        initViews(view);
        // Must run after initViews, because the loaded numbers are written into the two edit
        // fields through showPhoneOne and showPhoneTwo.
        initPresenter();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left://返回
                confirmExit();
                break;
            case R.id.rl_right: //提交
                saveChanges();
                break;
            default:
                break;
        }
    }

    /**
     * The unchanged check runs before the empty check, so the order decides which message appears.
     * For example, if both originals are "" and both fields are blank, the user sees "内容没有修改" and
     * the screen closes, not the "at least one number" toast.
     */
    final void saveChanges(){
        if(TextUtils.equals(originPhoneOne,phoneOneEdit.getText().toString().trim())
                &&TextUtils.equals(originPhoneTwo,phoneTwoEdit.getText().toString().trim())){
           //没更新电话号码
            ToastUtils.show("内容没有修改");
            this.finish();
        }else if(TextUtils.isEmpty(phoneOneEdit.getText().toString().trim())
                && TextUtils.isEmpty(phoneTwoEdit.getText().toString().trim())){
            ToastUtils.show("至少填写一个电话号码");
        }else{
            // At this point at least one field is non-empty after trimming. A blank field is
            // passed as "", and the screen stays open until onSuccess or onFailure arrives.
            presenter.editReservePhone(phoneOneEdit.getText().toString().trim(),
                    phoneTwoEdit.getText().toString().trim());
        }
    }

    /**
     * Runs the same two checks as saveChanges, but an unchanged form closes with no toast. A
     * changed, non-empty form shows a dialog instead of saving directly, and each button listener
     * is handed this activity.
     */
    private void confirmExit(){
        if(TextUtils.equals(originPhoneOne,phoneOneEdit.getText().toString().trim())
                &&TextUtils.equals(originPhoneTwo,phoneTwoEdit.getText().toString().trim())){
            //没更新电话号码
            this.finish();
        }else if(TextUtils.isEmpty(phoneOneEdit.getText().toString().trim())
                && TextUtils.isEmpty(phoneTwoEdit.getText().toString().trim())){
            ToastUtils.show("至少填写一个电话号码");
        }else {
            ConfirmDialog.AlertDialogBuilder builder = new ConfirmDialog.AlertDialogBuilder(this);
            builder.setTitle(getResources().getString(R.string.save_title));
            builder.setPositiveButton(getResources().getString(R.string.save), new AppointmentPhoneConfirmListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancle), new AppointmentPhoneCancelListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.show(msg);
        // A successful save ends the screen, so the edited numbers are not shown again here.
        this.finish();
    }

    @Override
    public void onFailure(String msg) {
        // The screen stays open with the user's input intact, so submit can be tried again.
        ToastUtils.show(msg);
    }

    @Override
    public void showPhoneOne(String msg) {
        phoneOneEdit.setText(msg);
        // msg must not be null, because its length sets the cursor. An empty string puts the
        // cursor at 0.
        phoneOneEdit.setSelection(msg.length()); //光标移至最后
        // Recording the loaded value makes later comparisons in saveChanges and confirmExit treat
        // it as unchanged.
        originPhoneOne = msg;
    }

    @Override
    public void showPhoneTwo(String msg) {
        // Same as showPhoneOne, but for phone two.
        phoneTwoEdit.setText(msg);
        phoneTwoEdit.setSelection(msg.length()); //光标移至最后
        originPhoneTwo = msg;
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

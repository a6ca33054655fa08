/*
 * Collects the responsible person's name, 18-character card number and phone, and saves them to
 * the local BusinessDao under the SpHelper user name. readIntentExtras picks the mode from the
 * extras. With ChangeInfo, the saved record is prefilled, the button shows the over string, and a
 * valid save just finishes. Otherwise the button shows write_next, and a valid save opens
 * WritePlayMoneyActivity for a result. isCache is forwarded to that screen, set to true when any
 * result with code 200 comes back, and returned by finishWithResult. Leaving through the left
 * button or the back key saves the unvalidated input, except in change mode with valid input,
 * where the record is compared and a save dialog may appear.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * 编辑 线路负责人
 */
public class WritePersonLiableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; EXTRA_IS_CACHE is read on start and also written into the result intent.
     */
    public static String EXTRA_WRITE_TAG = "writeTag";
    public static String EXTRA_IS_CACHE = "threePageIsCache";

    RelativeLayout leftLayout;
    TextView titleText;
    RelativeLayout rightLayout;
    TextView rightText;

    EditText personNameEdit, personNumberEdit, personPhoneEdit;

    com.lanmetia.hime.business.cache.BusinessDao dataManager = null;
    LineManBean lineMan = null;

    /**
     * Read from the ChangeInfo extra; it selects change mode, which prefills the form and makes a
     * valid save finish instead of moving on.
     */
    boolean isChangeInfo = false;
    /** 是否缓存了信息 */
    boolean isCache = false;
    /**
     * When set, the saved record is prefilled even outside change mode.
     */
    boolean isWriteTag = false;

    /**
     * The DAO is created first because readIntentExtras, called from createContentView, reads from
     * it.
     */
    private void initTitleBar(View titleView) {
        dataManager = new com.lanmetia.hime.business.cache.BusinessDao(this);
        leftLayout = (RelativeLayout) titleView.findViewById(R.id.rl_left);
        titleText = (TextView) titleView.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) titleView.findViewById(R.id.rl_right);
        rightText = (TextView) titleView.findViewById(R.id.rl_right_text);

        leftLayout.setOnClickListener(this);
        leftLayout.setVisibility(View.INVISIBLE);
        titleText.setText(getResources().getString(R.string.line_man));
        rightText.setText(getResources().getString(R.string.write_next));
        rightText.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
    }

    /**
     * The card field accepts only digits and x, y, z in either case, and the phone field only
     * digits and '-'.
     */
    private void initViews(View contentView) {
        personNameEdit = (EditText) contentView.findViewById(R.id.et_person_name);
        personNumberEdit = (EditText) contentView.findViewById(R.id.et_person_number);
        personPhoneEdit = (EditText) contentView.findViewById(R.id.et_person_phone);

        personNumberEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890xyzXYZ"));
        personPhoneEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
    }

    /**
     * When both flags are false, lineMan stays null and the fields start empty. The right text and
     * left button set in initTitleBar are reset here for the chosen mode.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        isChangeInfo = intent.getBooleanExtra("ChangeInfo", false);
        isWriteTag = intent.getBooleanExtra(EXTRA_WRITE_TAG, false);
        isCache = intent.getBooleanExtra(EXTRA_IS_CACHE, false);
        if (isWriteTag) {
            lineMan = dataManager.findLineMan(SpHelper.getString("UserName"));
        }
        if (isChangeInfo) {
            rightText.setText(getResources().getString(R.string.over));
            lineMan = dataManager.findLineMan(SpHelper.getString("UserName"));
            leftLayout.setVisibility(View.INVISIBLE);
        } else {
            rightText.setText(getResources().getString(R.string.write_next));
            leftLayout.setVisibility(View.VISIBLE);
        }

        if (lineMan != null) {
            personNameEdit.setText(lineMan.getName());
            personNumberEdit.setText(lineMan.getName_card());
            personPhoneEdit.setText(lineMan.getPhone());
        }
    }

    /**
     * Returns result code 200 with isCache, and saves the current field text without validation,
     * so empty fields overwrite the stored record.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_CACHE, isCache);
        setResult(200, intent);
        dataManager.saveLineMan(buildLineManFromInputs());
        finish();
    }

    /**
     * Saves only a valid record. In change mode it then finishes; otherwise it opens the next
     * screen and passes isCache along under that screen's key.
     */
    private void goNext() {

        LineManBean lineMan = buildLineMan();
        if (lineMan != null) {

            dataManager.saveLineMan(lineMan);
            if (isChangeInfo) {
                finish();
            } else {

                Intent intent = new Intent(this, WritePlayMoneyActivity.class);
                intent.putExtra(WritePlayMoneyActivity.writeTagKey, isCache);
                startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * No checks here, unlike buildLineMan; finishWithResult uses it when the screen is left
     * without the next button.
     */
    private LineManBean buildLineManFromInputs() {

        String name = personNameEdit.getText().toString().trim();
        String number = personNumberEdit.getText().toString().trim();
        String phone = personPhoneEdit.getText().toString().trim();

        return new LineManBean(name, phone, number, SpHelper.getString("UserName"));
    }

    /**
     * Same checks, order and messages as buildLineManBean in EditInfoActivity; it returns null
     * after the first failing check's toast.
     */
    final LineManBean buildLineMan() {
        LineManBean lineManBean = null;
        String name = personNameEdit.getText().toString().trim();
        String number = personNumberEdit.getText().toString().trim();
        String phone = personPhoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("责任人姓名不能为空");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtils.show("身份证号码不能为空");
        } else if (number.length() != 18) {
            ToastUtils.show("请输入正确的身份证号码");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("联系电话不能为空");
        } else {
            lineManBean = new LineManBean(name, phone, number, SpHelper.getString("UserName"));
        }

        return lineManBean;
    }

    @Override
    protected View createTitleView() {

        View titleView = getLayoutInflater().inflate(R.layout.title_view, null);
        initTitleBar(titleView);

        return titleView;
    }

    @Override
    protected View createContentView() {

        View contentView = getLayoutInflater().inflate(R.layout.layout_write_person, null);

        initViews(contentView);

        readIntentExtras();

        return contentView;
    }

    /**
     * requestCode is not checked, so any result carrying code 200 marks the data as cached, and
     * finishWithResult later passes that back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200) {
            isCache = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                goNext();
                break;
            case R.id.rl_left:
                finishWithResult();
                break;
        }
    }

    /**
     * The DAO is closed only here, so it stays open while the next screen runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataManager.close();
    }

    /**
     * In change mode with valid input, an unchanged record finishes at once, and a changed one
     * shows the save dialog with LiableCallback. The comparison uses the trimmed toString of both
     * records, so only differences that toString includes count. Every other case goes through
     * finishWithResult.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeInfo && buildLineMan() != null) {

                if (TextUtils.equals(lineMan.toString().trim(), buildLineMan().toString().trim())) {
                    finish();
                } else {
                    DialogUtils.showSaveDialog(this, new LiableCallback(this));
                }

            } else {
                finishWithResult();
            }
            // Handled here, so the dialog's answer decides whether the screen closes.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity reference is handed to this call after the base pause handling.
        com.e.a.b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after the base resume handling, mirroring the call made in onPause.
        com.e.a.b_2.b(this);
    }
}

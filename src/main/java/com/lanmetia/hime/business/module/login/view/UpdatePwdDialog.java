package com.lanmetia.hime.business.module.login.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

/**
 * 提示更新密码Dialog
 */
public class UpdatePwdDialog extends AppCompatDialog implements View.OnClickListener {

    private String title;
    private String content;
    private String sureText;
    private String cancelText;

    private UpdatePwdDialog.UpdatePwdListener listener;

    public UpdatePwdDialog(Context context) {
        super(context, R.style.FullHeightDialog);
    }

    public UpdatePwdDialog(Context context, String title, String content, String sureText, String cancelText) {
        super(context, R.style.FullHeightDialog);
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_update_pwd);

        bindViews();
    }

    private void bindViews() {
        Button sureTV = (Button) findViewById(R.id.login_update_pwd_sure_tv);
        Button cancelTV = (Button) findViewById(R.id.login_update_pwd_cancel_tv);
        TextView contentTV = (TextView) findViewById(R.id.login_update_pwd_info);
        TextView titleTV = (TextView) findViewById(R.id.update_pwd_title);

        sureTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentTV.setText(content);
        }

        if (!TextUtils.isEmpty(sureText)) {
            sureTV.setText(sureText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelTV.setText(cancelText);
        }
    }

    private void onSureClick() {
        if (listener != null) {
            listener.onConfirm();
        }

        dismiss();
    }

    public void setListener(UpdatePwdDialog.UpdatePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_update_pwd_sure_tv:
                onSureClick();
                break;
            case R.id.login_update_pwd_cancel_tv:
                dismiss();
                break;
        }
    }

    public interface UpdatePwdListener {
        void onConfirm();
    }
}

package com.lanmetia.hime.business.module.main.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

/**
 * 提示更新应用Dialog
 */
public class UpdateDialog extends AppCompatDialog implements View.OnClickListener {

    private String title;
    private String content;
    private String buttonText;

    private UpdateDialogListener listener;

    public UpdateDialog(Context context) {
        super(context, R.style.FullHeightDialog);
    }

    public UpdateDialog(Context context, String title, String content, String buttonText) {
        super(context, R.style.FullHeightDialog);
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);

        bindViews();
    }

    private void bindViews() {
        Button sureTV = (Button) findViewById(R.id.update_app_btn);
        sureTV.setOnClickListener(this);
        TextView contentTV = (TextView) findViewById(R.id.update_app_content);
        TextView titleTV = (TextView) findViewById(R.id.update_app_title);

        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentTV.setText(content);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            sureTV.setText(buttonText);
        }
    }

    private void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }

        dismiss();
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_app_btn:
                onConfirmClick();
                break;
        }
    }

    public interface UpdateDialogListener {
        void onConfirm();
    }
}

/*
 * Confirmation dialog put together by its builder: the builder inflates the dialog layout once,
 * fills in the title and button texts, and routes button clicks to the listeners it was given.
 * create attaches that layout to the dialog made in the builder's constructor and returns it.
 */
package com.lanmetia.hime.business.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanmetia.hime.business.R;

/**
 * 确认提示框: a title over a negative and a positive button.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A button runs its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; the
     * listener dismisses the dialog itself.
     */
    public static class AlertDialogBuilder implements View.OnClickListener {
        private final ConfirmDialog dialog;
        private final View layout;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public AlertDialogBuilder(Context context) {
            // The dialog exists from the start, so the setters and create all act on one instance;
            // calling create more than once returns the same dialog.
            dialog = new ConfirmDialog(context, R.style.FullHeightDialog);
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        }

        public void setTitle(String title) {
            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            // A button left unset gets no click listener from this builder, so its listener field
            // is never read.
            setButton(R.id.tv_dialog_positive, text);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            setButton(R.id.tv_dialog_negative, text);
        }

        private void setButton(int id, String text) {
            TextView button = (TextView) layout.findViewById(id);
            button.setText(text);
            button.setOnClickListener(this);
        }

        public ConfirmDialog create() {
            dialog.setContentView(layout);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dialog_positive) {
                // Any clicked view that is not the positive button counts as negative; a button
                // set with a null listener throws here.
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}

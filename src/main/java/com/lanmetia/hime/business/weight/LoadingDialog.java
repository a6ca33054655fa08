/*
 * Builds modal loading dialogs from the dialog_loading layout with the Dialog style. The Builder
 * keeps only a context, and each create call inflates a fresh layout and returns a new dialog, so
 * one builder can produce several dialogs.
 */
package com.lanmetia.hime.business.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetia.hime.business.R;

/**
 * 加载提示框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Held by this builder alone, so no finished activity stays reachable from a static field.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            // ButterKnife binds against the builder object, using the inflated layout as the view
            // source.
            ButterKnife.bind(this, layout);
            final LoadingDialog dialog = new LoadingDialog(context,
                    R.style.Dialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            // Outside touches do not dismiss the dialog, but the back key still can, because
            // setCancelable is never called.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        /**
         * 带信息的
         */

        public LoadingDialog createWithMessage(String msg) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            TextView textView = (TextView) layout.findViewById(R.id.loading_tv);
            // Appends an ellipsis to the message, so "Loading" displays as "Loading..." and a null
            // msg shows "null...".
            textView.setText(msg + "...");
            ButterKnife.bind(this, layout);
            final LoadingDialog dialog = new LoadingDialog(context,
                    R.style.Dialog);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

    }
}

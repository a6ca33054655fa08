// Stand-in for the missing third-party action-sheet library (com.baoyz.actionsheet): a dialog at
// the bottom listing item rows above a cancel row. A tapped item is reported with its index, then
// closing reports whether the sheet was cancelled.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The real library's ActionSheet is a Fragment shown through the FragmentManager, whereas this
 * stub is a plain Dialog. That is why the tests can reach it with ShadowDialog.getLatestDialog()
 * and walk its content view.
 */
public class ActionSheet extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final int itemCount;
    private final ActionSheetListener listener;
    private boolean cancelled = true;

    ActionSheet(Context context, String[] items, String cancelTitle, ActionSheetListener listener) {
        super(context);
        this.itemCount = items.length;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i <= items.length; i++) {
            TextView row = new TextView(context);
            row.setText(i < items.length ? items[i] : cancelTitle);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 30, 0, 30);
            row.setTag(i);
            row.setOnClickListener(this);
            layout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setOnDismissListener(this);
    }

    /** The fragment manager is not needed by this stand-in. */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index < itemCount) {
            cancelled = false;
            listener.onOtherButtonClick(this, index);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(this, cancelled);
    }

    public static class Builder {
        private final Context context;
        private String[] items = new String[0];
        private String cancelTitle;
        private boolean cancelOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** Item titles. */
        public Builder setOtherButtonTitles(String... items) {
            this.items = items;
            return this;
        }

        /** Cancel row title. */
        public Builder setCancelButtonTitle(String cancelTitle) {
            this.cancelTitle = cancelTitle;
            return this;
        }

        /** Whether a touch outside cancels. */
        public Builder setCancelableOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the sheet. */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(context, items, cancelTitle, listener);
            sheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            sheet.show();
            return sheet;
        }
    }

    public interface ActionSheetListener {
        /** An item row was tapped. */
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        /** The sheet closed; isCancel is false after an item tap. */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }
}

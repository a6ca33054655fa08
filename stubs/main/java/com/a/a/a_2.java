// Stand-in for the missing third-party action-sheet library (com.a.a), kept under the name the app
// calls: a dialog at the bottom listing item rows above a cancel row. A tapped item is reported
// with its index, then closing reports whether the sheet was cancelled.
package com.a.a;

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

public class a_2 extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final int itemCount;
    private final a_3 listener;
    private boolean cancelled = true;

    a_2(Context context, String[] items, String cancelTitle, a_3 listener) {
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
    public static Builder a(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index < itemCount) {
            cancelled = false;
            listener.a(this, index);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.a(this, cancelled);
    }

    public static class Builder {
        private final Context context;
        private String[] items = new String[0];
        private String cancelTitle;
        private boolean cancelOnTouchOutside;
        private a_3 listener;

        Builder(Context context) {
            this.context = context;
        }

        /** Item titles. */
        public Builder a(String[] items) {
            this.items = items;
            return this;
        }

        /** Cancel row title. */
        public Builder a(String cancelTitle) {
            this.cancelTitle = cancelTitle;
            return this;
        }

        /** Whether a touch outside cancels. */
        public Builder a(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder a(a_3 listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the sheet. */
        public a_2 b() {
            a_2 sheet = new a_2(context, items, cancelTitle, listener);
            sheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            sheet.show();
            return sheet;
        }
    }

    public interface a_3 {
        /** An item row was tapped. */
        void a(a_2 sheet, int index);

        /** The sheet closed; isCancel is false after an item tap. */
        void a(a_2 sheet, boolean isCancel);
    }
}

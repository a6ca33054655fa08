// Stand-in for the missing third-party options-picker library (com.bigkoo.pickerview): a
// single-column options picker, a dialog at the bottom with a title, a NumberPicker wheel and a
// confirm button. Confirm reports the row to the select listener (onOptionsSelect(row, 0, 0));
// every close reports to the dismiss listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionsPickerView extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final TextView titleView;
    private final NumberPicker wheel;
    private OnOptionsSelectListener selectListener;
    private com.bigkoo.pickerview.listener.OnDismissListener dismissListener;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Only OK is built; the library's picker also has a cancel button, while here the back-key
        // cancel closes without a choice and still calls the dismiss listener.
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(this);
        layout.addView(titleView);
        layout.addView(wheel);
        layout.addView(confirm);
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setOnDismissListener(this);
    }

    /** Rows to pick from. */
    public void setPicker(ArrayList<String> items) {
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setMaxValue(items.size() - 1);
    }

    /** Title above the wheel. */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Row selected when shown. */
    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    /** Whether the wheel wraps around. */
    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        selectListener = listener;
    }

    public void setOnDismissListener(com.bigkoo.pickerview.listener.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (selectListener != null) {
            // Positions two and three are always 0 because only one wheel exists, unlike the
            // library, which can show three linked wheels.
            selectListener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    /** Told the picked rows; only the first column exists here. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}

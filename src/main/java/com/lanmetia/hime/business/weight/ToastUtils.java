/*
 * Shows a short custom toast built from the toast_view layout. Each show call inflates a new view
 * and creates a new Toast with the application context, overwriting the static fields. Because of
 * this it can be called from any screen, including one that is finishing, as long as the calling
 * thread has a Looper.
 */
package com.lanmetia.hime.business.weight;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseApplication;

public class ToastUtils {
    private static TextView titleView;
    private static Toast toast = null;
    private static View toastView = null;

    public static void show(String msg) {
        toastView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.toast_view, null);
        titleView = (TextView) toastView.findViewById(R.id.tv_toast_title);

        toast = new Toast(BaseApplication.getContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -350);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        titleView.setText(msg);
        toast.show();
    }

}

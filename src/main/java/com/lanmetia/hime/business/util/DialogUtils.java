/*
 * Keeps at most one shared loading dialog and shows a save confirmation dialog. Both show methods
 * dismiss the current loading dialog first, so only the newest one is referenced. In the save
 * dialog, the positive button runs the caller's ConfirmAction through SaveClickListener. The
 * negative button closes the screen through ExitClickListener.
 */
package com.lanmetia.hime.business.util;

import android.content.Context;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.weight.ConfirmDialog;
import com.lanmetia.hime.business.weight.LoadingDialog;

public class DialogUtils {
    static LoadingDialog loadingDialog;

    public static void dismissLoading() {
        // A dialog that is no longer showing is not cleared here; the next show call replaces the
        // reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void showLoading(Context context) {
        dismissLoading();
        loadingDialog = new LoadingDialog.Builder(context).create();
        loadingDialog.show();
    }

    public static void showLoadingWithMessage(Context context, String message) {
        dismissLoading();
        loadingDialog = new LoadingDialog.Builder(context).createWithMessage(message);
        loadingDialog.show();
    }

    /**
     * context must be an Activity, because ExitClickListener casts it in order to finish it.
     */
    public static void showSaveDialog(Context context, ConfirmAction callback) {
        ConfirmDialog.AlertDialogBuilder builder = new ConfirmDialog.AlertDialogBuilder(context);
        builder.setTitle(context.getResources().getString(R.string.save_title));
        builder.setPositiveButton(context.getResources().getString(R.string.save),
                new SaveClickListener(callback));
        builder.setNegativeButton(context.getResources().getString(R.string.cancle),
                new ExitClickListener(context));
        builder.create().show();
    }
}

/*
 * Download broadcast receiver that compares each completion broadcast's id with the one kept in
 * SpHelper and opens the matching APK.
 */
package com.lanmetia.hime.business.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the APK once the download saved as "DOWNLOAD_ID" is complete.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Both checks must pass; any other action or download id is ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                && id == SpHelper.getLong("DOWNLOAD_ID")) {
            ApkDownloadUtils.openDownloadedApk(context, id);
        }
    }
}

/*
 * Starts an APK download through the system DownloadManager, saves the download id with SpHelper,
 * and registers DownloadCompleteReceiver for completion broadcasts. openDownloadedApk later uses
 * the manager kept in the static field to find the downloaded file and open it with the package
 * installer. That field stays null until download() has run in this process.
 */
package com.lanmetia.hime.business.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

public class ApkDownloadUtils {
    private static DownloadManager downloadManager;
    /**
     * One receiver instance is shared across calls and registered again on the given Activity on
     * every download.
     */
    private static BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver();

    public static void download(Activity context, String url) {
        Log.i("APKDownloadUtils", "下载地址：" + url);
        // 下载的地址
        String DOWNLOAD_URL = url;

        // 获取系统的下载服务
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // 将下载请求Request给DownloadManager
        Uri uri = Uri.parse(DOWNLOAD_URL);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 保存到下载目录，并在通知栏显示
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "himeforbusiness.apk"); //save as apk file
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle("Hime");
        // 仅在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // 开始下载并保存下载id
        long id = downloadManager.enqueue(request);
        SpHelper.put("DOWNLOAD_ID", id);
        Log.i("APKDownloadUtils", "下载ID:" + id);

        // 注册下载监听
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    static void openDownloadedApk(Context context, long downloadId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // DownloadManager returns null here when the download has not finished successfully, and
        // the intent is then started with no data.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId); // get URI to the Downloaded file
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may not be an Activity, such as a broadcast
        // receiver's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

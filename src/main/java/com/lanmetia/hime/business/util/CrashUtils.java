/*
 * Sets up Bugly crash reporting and writes a local text log for each crash. init must run first.
 * It stores the app version and android.os.Build fields in the static deviceInfo map, sets enabled
 * from isLogging, and registers CrashCallback, which calls writeCrashLog while enabled is true.
 * writeCrashLog joins deviceInfo with the crash details and writes them to a timestamped file
 * under external storage. It returns the file name, or null if writing threw.
 */
package com.lanmetia.hime.business.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashUtils {
    /**
     * Read by CrashCallback on each crash; init replaces the default with isLogging.
     */
    static boolean enabled = true;

    /**
     * Filled once by init and read by every crash log. Being a HashMap, its entries print in hash
     * order.
     */
    private static Map<String, String> deviceInfo = new HashMap<>();

    private static CrashReport.CrashHandleCallback callback = new CrashCallback();

    /**
     * Turns Bugly's crash type code into a label used in both the log body and the file name;
     * unlisted codes give the text "null".
     */
    private static String crashTypeName(int type) {
        String t = "null";
        switch (type) {
            case 1:
                t = "crashtype_java_catch";
                break;
            case 0:
                t = "crashtype_java_crash";
                break;
            case 2:
                t = "crashtype_native";
                break;
            case 3:
                t = "crashtype_u3d";
                break;
            case 5:
                t = "crashtype_cocos2dx_js";
                break;
            case 6:
                t = "crashtype_cocos2dx_lua";
                break;
            case 4:
                t = "crashtype_anr";
                break;
            default:
                t = "null";
                break;
        }
        return t;
    }

    private static void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null", so the log line still
                // appears.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashUtils", "an error occured when collect package info", e);
        }
        // Static Build fields are read by reflection with get(null). A null value fails in
        // toString, and that is only logged, so the other fields are still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashUtils", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashUtils", "an error occured when collect crash info", e);
            }
        }
    }

    public static void init(Context context, String appId, boolean isLogging, boolean isDebugMode) {
        collectDeviceInfo(context);
        enabled = isLogging;
        // The application context is passed to Bugly so a short-lived Activity given to init is
        // not kept alive.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setCrashHandleCallback(callback);
        CrashReport.initCrashReport(context.getApplicationContext(), appId, isDebugMode, strategy);
    }

    static String writeCrashLog(
            int crashType,
            String errorType,
            String errorMessage,
            String errorStack) {
        StringBuffer sb = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = deviceInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        sb.append("crashType----------------" + crashTypeName(crashType) + "\n")
                .append("errorType----------------" + errorType + "\n")
                .append("errorMessage----------------" + errorMessage + "\n")
                .append("errorStack----------------" + errorStack + "\n");
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String time = sdf.format(new Date());
            // For example, type 0 gives "crashtype_java_crash_" plus the formatted time, an
            // underscore, the epoch millis and ".log". The millis part tells apart crashes within
            // the same second.
            fileName = crashTypeName(crashType) + "_" + time + "_" + timestamp + ".log";

            // The file is written only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/hime/business/crash/";
                File dir = new File(path);

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(path + fileName);
                // The text is encoded with the platform's default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e("CrashUtils", "an error occured while writing file...", e);
            // Any failure, such as a missing directory or a write error, yields null.
            fileName = null;
        }
        return fileName;
    }
}

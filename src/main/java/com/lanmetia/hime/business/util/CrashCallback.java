/*
 * A Bugly crash callback that writes a local crash log through CrashUtils when logging is enabled,
 * and returns null so no extra key-value data is added to the report.
 */
package com.lanmetia.hime.business.util;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

final class CrashCallback extends CrashReport.CrashHandleCallback {

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                               String errorMessage, String errorStack) {
        if (CrashUtils.enabled) {
            CrashUtils.writeCrashLog(crashType, errorType, errorMessage, errorStack);
        }
        return null;
    }
}

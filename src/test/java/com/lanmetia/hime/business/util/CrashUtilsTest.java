/*
 * Marks external storage as mounted, initialises CrashUtils and feeds its crash callback one
 * invented Java crash. It then expects exactly one log in hime/business/crash on external storage.
 * That log must be named for a Java crash and hold the type, the message and device MODEL lines in
 * key----value form.
 */
package com.lanmetia.hime.business.util;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashUtilsTest {

    @Test
    public void callbackWritesCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        CrashUtils.init(context, "0000000000", true, false);

        // The callback is called directly, so nothing is actually thrown and no real handler runs.
        new CrashCallback().onCrashHandleStart(0, "java.lang.IllegalStateException",
                "boom", "at Foo.bar(Foo.java:1)");

        File dir = new File(Environment.getExternalStorageDirectory(), "hime/business/crash");
        File[] logs = dir.listFiles();
        // Exactly one file is expected, so a log left over in the directory would fail this check.
        assertTrue(logs != null && logs.length == 1);
        assertTrue(logs[0].getName().startsWith("crashtype_java_crash_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("crashType----------------crashtype_java_crash"));
        assertTrue(log.contains("errorMessage----------------boom"));
        assertTrue(log.contains("MODEL="));
    }
}

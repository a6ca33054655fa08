// Stand-in for the missing third-party analytics SDK (com.e.a), kept under the name the app calls:
// the page-view hooks of onPause/onResume only log.
package com.e.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    /** Page left (onPause). */
    public static void a(Context context) {
        Log.d("b_2", "page end " + context.getClass().getSimpleName());
    }

    /** Page shown (onResume). */
    public static void b(Context context) {
        Log.d("b_2", "page start " + context.getClass().getSimpleName());
    }
}

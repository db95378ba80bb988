/*
 * Forwards debug messages to Android's Log.d under the caller's tag, where the tests read them
 * back by tag.
 */
package com.torrora.android.sdk.utils.log;

import android.util.Log;

public class QGLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

// Stand-in for the host's logger: writes to Android's log.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

// Stand-in for the Xiaomi push SDK's logger com.xiaomi.channel.commonutils.logger.b: logs to logcat.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class b {
    public static void a(String message) {
        Log.d("MiPush", message);
    }
}

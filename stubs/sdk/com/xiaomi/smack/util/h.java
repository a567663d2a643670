// Stand-in for the Xiaomi push SDK's smack utility com.xiaomi.smack.util.h: holds the context the
// push service gave it, from which the current network (Wi-Fi or not) is read.
package com.xiaomi.smack.util;

import android.content.Context;

public class h {
    private static Context context;

    public static void a(Context c) {
        context = c;
    }

    public static Context a() {
        return context;
    }
}

// Stand-in for the Xiaomi push SDK's network utility com.xiaomi.channel.commonutils.network.d: reads
// the active network from the context's ConnectivityManager.
package com.xiaomi.channel.commonutils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d {
    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean e(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's type name, or "" with no network. */
    public static String f(Context context) {
        NetworkInfo info = active(context);
        return info == null ? "" : info.getTypeName();
    }
}

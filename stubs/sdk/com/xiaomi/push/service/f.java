// Stand-in for the Xiaomi push SDK's service utility com.xiaomi.push.service.f: d(context) gives the
// mobile network operator (MCC+MNC) from the context's TelephonyManager.
package com.xiaomi.push.service;

import android.content.Context;
import android.telephony.TelephonyManager;

public class f {
    public static String d(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperator();
    }
}

// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient), which no
// registry serves. registerPush reaches no server; it keeps each context that registered and the
// last ids.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
    public static final List<Context> registered = new ArrayList<Context>();
    public static String appId;
    public static String appKey;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        registered.add(context);
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }
}

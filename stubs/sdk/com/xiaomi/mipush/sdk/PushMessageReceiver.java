// Stand-in for the Xiaomi push SDK's message receiver base (com.xiaomi.mipush.sdk
// .PushMessageReceiver), which no registry serves. Nothing delivers push messages here, so a
// broadcast that reaches it is ignored.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

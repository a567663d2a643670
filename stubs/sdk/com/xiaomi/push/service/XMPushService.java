// Stand-in for the Xiaomi push SDK's push service (com.xiaomi.push.service.XMPushService): keeps the
// stats batches handed to it for upload, and on creation tells the smack helper its context.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.xiaomi.push.thrift.c;
import com.xiaomi.smack.util.h;

import java.util.ArrayList;
import java.util.List;

public class XMPushService extends Service {
    public final List<c> uploaded = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        h.a(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Receives a stats batch for upload. */
    public void a(c batch) {
        uploaded.add(batch);
    }
}

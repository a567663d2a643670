// Stand-in for the WeChat SDK's API interface (com.tencent.mm.sdk.openapi.IWXAPI), which no
// registry serves. a() is "WeChat is installed", b() is "WeChat supports pay".
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean a();

    boolean b();

    void sendReq(BaseReq req);

    void handleIntent(Intent intent, IWXAPIEventHandler handler);
}

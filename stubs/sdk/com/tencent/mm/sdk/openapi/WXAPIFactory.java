// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory) and, through
// the IWXAPI it makes, for the WeChat app itself; no registry serves the SDK.
// Billing stand-in: no payment is made, so a pay request is answered as a user cancel (-2)
// unless a test's own call to setNextErrCode sets the next answer, which is used once. The answer
// goes to the app's .wxapi.WXPayEntryActivity by an Intent, as the WeChat app sends it, and
// handleIntent reads it back into a PayResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static Integer nextErrCode;

    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int errCode = nextErrCode != null ? nextErrCode : -2;
        nextErrCode = null;
        return errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            // The stand-in is in the WeChat app's place, so it is there and can pay.
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public void sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    int errCode = takeErrCode();
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(),
                            context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("errCode", errCode);
                    intent.putExtra("errStr", errCode == -2 ? "user cancel" : null);
                    intent.putExtra("extData", ((PayReq) req).extData);
                    context.startActivity(intent);
                }
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent != null && intent.hasExtra("errCode")) {
                    PayResp resp = new PayResp();
                    resp.errCode = intent.getIntExtra("errCode", -1);
                    resp.errStr = intent.getStringExtra("errStr");
                    resp.extData = intent.getStringExtra("extData");
                    handler.onResp(resp);
                }
            }
        };
    }
}

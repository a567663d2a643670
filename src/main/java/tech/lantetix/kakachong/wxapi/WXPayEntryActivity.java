/*
 * Activity that receives callbacks from the WeChat SDK: onCreate and onNewIntent pass each
 * incoming intent to the API object, which calls back onReq or onResp on this handler. A payment
 * response is wrapped in a WechatResult and posted as a sticky EventBus event, and every response
 * closes the activity.
 */
package tech.lantetix.kakachong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import tech.lantetix.kakachong.payment.WechatResult;

import timber.log.Timber;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI wxApi;

    @Override
    public void onReq(BaseReq baseReq) {
        Timber.d("wechat request:: " + baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof PayResp) {
            Timber.d("wechat response:: " + ((PayResp) baseResp).extData);

            WechatResult result = new WechatResult(((PayResp) baseResp).extData, baseResp.errCode,
                    baseResp.errStr);
            // Sticky posting keeps the latest result for subscribers that register after the post,
            // such as a screen that resumes once this activity finishes.
            EventBus.getDefault().postSticky(result);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once here and reused by onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);

        Timber.d(TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return this newer intent instead of the one that first
        // launched the activity.
        setIntent(intent);

        wxApi.handleIntent(intent, this);
    }
}

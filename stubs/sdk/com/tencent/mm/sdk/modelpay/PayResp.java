// Stand-in for the WeChat SDK's pay response (com.tencent.mm.sdk.modelpay.PayResp), which no
// registry serves. extData is the request's, given back.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;
}

// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp), which no
// registry serves. errCode: 0 paid, -1 error, -2 user cancel.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}

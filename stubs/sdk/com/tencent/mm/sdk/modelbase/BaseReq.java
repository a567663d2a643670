// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq), which no
// registry serves. a_3 is the request's transaction.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String a_3;
}

// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq), which no
// registry serves.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}

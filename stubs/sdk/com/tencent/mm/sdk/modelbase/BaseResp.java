// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase.BaseResp), which no
// registry serves. a is the error code (0 paid, -1 error, -2 user cancel), b the error text.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int a;
    public String b;
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry serves.
// Billing stand-in: no payment is made, so pay answers as a user cancel (status 6001) unless a
// test's own call to setNextResultStatus sets the next answer, which is used once.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;
    /** The order string of the last pay call. */
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    public String pay(String orderString, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrder = orderString;
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        String memo = "6001".equals(status) ? "user cancelled" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}

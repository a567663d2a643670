// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), which
// no registry serves. It shows no feedback screen; it keeps the settings it is given.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import java.util.Map;

public class FeedbackAPI {
    public static Map<String, String> uiCustomInfo;
    public static Application application;
    public static String appKey;

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustomInfo = info;
    }

    public static void initAnnoy(Application application, String appKey) {
        FeedbackAPI.application = application;
        FeedbackAPI.appKey = appKey;
    }
}

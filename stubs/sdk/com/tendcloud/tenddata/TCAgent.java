// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry
// serves. It sends nothing: it keeps what the app gives it, so the logged events can be seen.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static Context context;
    public static boolean reportUncaughtExceptions;
    /** The activity between onResume and onPause, or null. */
    public static Activity resumed;
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, String> params;

        Event(String id, String label, Map<String, String> params) {
            this.id = id;
            this.label = label;
            this.params = params;
        }
    }

    public static void init(Context context) {
        TCAgent.context = context;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public static void onEvent(Context context, String id, String label, Map<String, String> params) {
        events.add(new Event(id, label, new HashMap<String, String>(params)));
    }
}

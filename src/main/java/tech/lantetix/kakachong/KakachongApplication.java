/*
 * Sets up the app at startup: raises the main thread to foreground priority, publishes itself in a
 * static field, then starts push registration, analytics and the feedback SDK. The static helpers
 * for preferences, strings and the version name all read that field, so they work only after
 * onCreate has set it. Push registration runs only in the main process, found by matching this pid
 * to a running process named after the package.
 */
package tech.lantetix.kakachong;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.preference.PreferenceManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.lantetix.kakachong.analytics.AnalyticsHelper;

import timber.log.Timber;

public class KakachongApplication extends Application {
    public static final String TAG = KakachongApplication.class.getSimpleName();
    private static KakachongApplication instance;

    /**
     * Returns 0 when the priority cannot be read.
     */
    public static int getThreadPriority() {
        int priority = 0;
        try {
            priority = Process.getThreadPriority(Process.myTid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }


    public static void setThreadPriority(int priority) {
        try {
            Process.setThreadPriority(Process.myTid(), priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDeveloperActive(boolean active) {
        putBoolean("developer.active.flag", active);
    }

    public static boolean getBoolean(String name, boolean def) {
        return getPrefs().getBoolean(name, def);
    }

    public static String getStringById(int id) {
        return instance.getString(id);
    }

    public static void putBoolean(String name, boolean value) {
        // commit writes synchronously, and its boolean result is ignored.
        getPrefs().edit().putBoolean(name, value).commit();
    }

    public static boolean isDeveloperActive() {
        return getBoolean("developer.active.flag", false);
    }

    /**
     * Falls back to 1.0 when the package info lookup fails.
     */
    public static String getVersionName() {
        String version = "1.0";
        try {
            PackageManager manager = instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(instance.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            // ignore
        }
        return version;
    }

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    private void initReserved() {
    }

    private void initAnalytics() {
        AnalyticsHelper.init(getApplicationContext());
    }

    private void initMiPush() {
        // onCreate runs once in every process of the app, so this check keeps registration to the
        // main process.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    private boolean isMainProcess() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        String packageName = getPackageName();
        int myPid = Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            // The main process is the one named exactly as the package; the pid match picks this
            // process's own entry.
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

    private void initFeedback() {
        Map<String, String> uiCustomInfo = new HashMap<String, String>();
        uiCustomInfo.put("themeColor", "#e94c12");
        FeedbackAPI.setUICustomInfo(uiCustomInfo);
        FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The debug tree is planted before any logging so the Timber calls below are printed.
        Timber.plant(new Timber.DebugTree());
        Timber.d(TAG);
        // On Android a lower number means higher priority, so this only lifts a thread running
        // below foreground and never lowers one.
        if (getThreadPriority() > Process.THREAD_PRIORITY_FOREGROUND) {
            setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        }
        // Set before the init calls so the static helpers have a context from here on.
        instance = this;
        initMiPush();
        initAnalytics();
        initReserved();
        initFeedback();
        Timber.d("application oncreate");
    }

}

/*
 * Reports device facts as strings and checks or requests Android runtime permissions. Below API 23
 * both permission methods do nothing, because permissions are granted at install time there.
 */
package tech.lantetix.kakachong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ta.utdid2.device.UTDevice;

import java.util.ArrayList;
import java.util.List;

public class SystemUtils {
    public static final String getSdkVersion() {
        // The API level as a decimal string, for example "23".
        return Build.VERSION.SDK_INT + "";
    }

    public static final String getDeviceModel() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }


    public static final String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    /**
     * Checks each permission and collects only those not yet granted, so granted ones are not
     * asked for again.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                int checkPermission = ContextCompat.checkSelfPermission(activity, permission);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // All missing permissions are requested in one call, with request code 0, since only
            // one request can be active at a time.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
            }
        }
    }

    /**
     * Stops at the first permission that is missing. It returns true when every listed permission
     * is granted, for an empty array, or below API 23.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int permissionState = ContextCompat.checkSelfPermission(activity, permission);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}

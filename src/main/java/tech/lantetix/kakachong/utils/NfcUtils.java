/*
 * Turns NFC foreground dispatch on and off for an activity, so that IsoDep tags found while it is
 * in front are delivered to it. Both calls do nothing when the adapter is null.
 */
package tech.lantetix.kakachong.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

public class NfcUtils {
    /**
     * 初始化NFC前台调度程序，用于读取标签
     */
    public static void enableNfcForeground(Activity context, NfcAdapter nfcAdapter) {
        // SINGLE_TOP delivers the tag intent to the running instance instead of starting a new
        // one.
        Intent intent = new Intent(context, context.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        IntentFilter[] intentFilters = new IntentFilter[]{new IntentFilter()};
        // Only tags that expose IsoDep match the tech-discovered filter.
        String[][] techList = {{IsoDep.class.getName()}};
        intentFilters[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(context, pendingIntent, intentFilters, techList);
    }

    public static void disableNfcForeground(Activity context, NfcAdapter nfcAdapter) {
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(context);
    }
}

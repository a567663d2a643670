/*
 * Wraps the TCAgent analytics library in static calls: init sets it up, onResume and onPause pass
 * activity lifecycle events on, and the log methods send named events. Each event builds a map of
 * string attributes from the enum codes below, adding the device model for card and top-up events,
 * and sends it with an event label. The enums fix the strings that reports carry, so renaming a
 * constant does not change the data, while changing its string does.
 */
package tech.lantetix.kakachong.analytics;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import tech.lantetix.kakachong.utils.SystemUtils;

public class AnalyticsHelper {
    public enum PaymentChannel {
        Alipay("alipay"),
        Wechat("wechat"),
        Yeepay("yeepay");

        private String value;

        PaymentChannel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PaymentResult {
        Success("success"),
        UserCancel("user_cancel"),
        Failed("failed"),
        Waiting("waiting");

        private String value;

        PaymentResult(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TopupResult {
        Success("success"),
        NfcFailed("nfc_failed"),
        Mac2Failed("mac2_failed"),
        TacFailed("tac_failed");

        private String value;

        TopupResult(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ReadCardResult {
        Success("success"),
        NfcFailed("nfc_failed"),
        Invalid("card_invalid");

        private String value;

        ReadCardResult(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Switches off the agent's own logging before initialising it, then turns on reporting of
     * uncaught exceptions.
     */
    public static void init(Context context) {
        TCAgent.LOG_ON = false;
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public static void onResume(Activity activity) {
        TCAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        TCAgent.onPause(activity);
    }

    public static void logReadCardResult(Context context, ReadCardResult result, String cardIC) {
        HashMap<String, String> map = new HashMap<>();
        map.put("read_result", result.getValue());
        map.put("device_name", SystemUtils.getDeviceModel());
        // The card identifier goes in as the event label, with the read result code and the device
        // model as attributes.
        TCAgent.onEvent(context, "event_read_card_info", cardIC, map);
    }

    public static void logTopupResult(Context context, TopupResult result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("topup_result", result.getValue());
        map.put("device_name", SystemUtils.getDeviceModel());
        // The label is empty here, so top-up events differ only by their attributes.
        TCAgent.onEvent(context, "event_topup", "", map);
    }

    public static void logPayResult(Context context, PaymentChannel channel, PaymentResult result,
                                    int amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payment_result", result.getValue());
        // The amount is sent as its decimal string, for example 500 becomes "500"; its unit is
        // whatever the caller passes in.
        map.put("payment_amount", String.valueOf(amount));
        // The channel code, such as "alipay", serves as the label for payment events.
        TCAgent.onEvent(context, "event_pay_result", channel.getValue(), map);
    }

    public static void logNetworkFailure(Context context, String urlPath, String responseClass,
                                         String httpCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("request_url", urlPath);
        // The HTTP code arrives already as a string and is stored unchanged, next to the URL path
        // and the response class name.
        map.put("error_code", httpCode);
        map.put("error_class", responseClass);
        TCAgent.onEvent(context, "event_network_failed", "", map);
    }
}

/*
 * Parses the result string returned by the Alipay SDK's pay call into its resultStatus, memo and
 * result parts, and keeps the order id and request code that started the payment. The constructor
 * splits the string on ';' and cuts each field's value out with extractField. The is* methods then
 * classify the payment by comparing resultStatus with fixed codes.
 */
package tech.lantetix.kakachong.payment;

import android.text.TextUtils;

public class AliPayResult {

    private String resultStatus;

    private String result;

    private String memo;

    // 用于标识 本次支付订单是否有效
    private String orderId;

    private int requestCode;

    /**
     * "resultStatus={9000};memo={};result={success=\"true\"&out_trade_no=\"20160723000503\"&service=\"mobile.securitypay.pay\"&total_fee=\"0.01\"&subject=\"fee\"&is_success=\"\"T\"}"
     */
    public AliPayResult(String orderId, int requestCode, String reslut) {
        // An empty result or orderId leaves every string field null and requestCode 0, so each is*
        // check returns false.
        if (TextUtils.isEmpty(reslut) || TextUtils.isEmpty(orderId)) {
            return;
        }

        this.orderId = orderId;
        this.requestCode = requestCode;

        // For example, "resultStatus={9000};memo={};result={...}" splits into three segments, and
        // each is tested against the field prefixes.
        String[] strs = reslut.split(";");
        for (String str : strs) {
            if (str.startsWith("resultStatus")) {
                resultStatus = extractField(str, "resultStatus");
            }
            if (str.startsWith("result")) {
                result = extractField(str, "result");
            }
            if (str.startsWith("memo")) {
                memo = extractField(str, "memo");
            }
        }
    }

    /**
     * Takes the text after the first "field={" up to the last '}' in the segment. For "memo={}",
     * start is 0, the prefix length is 6 and the last '}' is at 6, so the value is the empty
     * string.
     */
    private String extractField(String str, String field) {
        String result = null;
        String prefix = field + "={";
        int start = str.indexOf(prefix);
        result = str.substring(start + prefix.length(), str.lastIndexOf("}"));
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Calling equalsIgnoreCase on the literal returns false for a null resultStatus instead of
     * throwing.
     */
    public boolean isSuccess() {
        return "9000".equalsIgnoreCase(resultStatus);
    }

    public boolean isCancelled() {
        return "6001".equalsIgnoreCase(resultStatus);
    }

    public boolean isNetworkError() {
        return "6002".equalsIgnoreCase(resultStatus);
    }

    public boolean isFailed() {
        return "4000".equalsIgnoreCase(resultStatus);
    }

    @Override
    public String toString() {
        // Rebuilds the same field={value} layout that the constructor parses.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

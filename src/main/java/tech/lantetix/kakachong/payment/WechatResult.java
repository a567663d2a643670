/*
 * Holds the outcome of a WeChat payment. It keeps the order id and request code recovered from the
 * "orderNo;requestCode" string that PaymentManager put in extData, plus the SDK's error code and
 * message. isSuccess, isError and isCancelled test that code.
 */
package tech.lantetix.kakachong.payment;

import android.text.TextUtils;

public class WechatResult {

    private String orderId;

    private int requestCode;

    // WXSuccess, WXError, WXCancel
    private int errCode;

    private String errorMessage;

    public WechatResult(String orderString, int errCode, String errorMessage) {
        // "A17;3" gives orderId "A17" and requestCode 3, and an empty string leaves orderId null
        // and requestCode 0. A string without ';' makes data[1] throw
        // ArrayIndexOutOfBoundsException, and a non-numeric second part throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(orderString)) {
            String[] data = orderString.split(";");
            this.orderId = data[0];
            this.requestCode = Integer.parseInt(data[1]);
        }
        this.errCode = errCode;
        this.errorMessage = errorMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        // WXSuccess
        return errCode == 0;
    }

    public boolean isError() {
        // WXError
        return errCode == -1;
    }

    public boolean isCancelled() {
        // WXCancel
        return errCode == -2;
    }
}

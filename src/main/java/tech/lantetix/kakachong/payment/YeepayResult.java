package tech.lantetix.kakachong.payment;

/**
 * Posted when the Yeepay page redirects to yeepay-success: the order number and its amount in
 * cents, which BalanceActivity passes on as the top-up amount.
 */
public class YeepayResult {

    private String orderId;

    private int requestCode;

    public YeepayResult(String orderId, int requestCode) {
        this.orderId = orderId;
        this.requestCode = requestCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

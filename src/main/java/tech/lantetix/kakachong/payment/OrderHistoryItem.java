/*
 * Holds one order record for the order history list as plain values set once in the constructor.
 * It is Serializable, so it can pass through Java serialisation. formatCreateTime turns the stored
 * creation time into a readable local date string.
 */
package tech.lantetix.kakachong.payment;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Calendar;

// 用于显示订单记录列表
public class OrderHistoryItem implements Serializable {

    private String orderId;

    private String shopName;

    private String productName;

    /**
     * Seconds since the epoch, held as a decimal string and parsed only by formatCreateTime.
     */
    private String createTime;

    private float price;

    private int count;

    private int status;

    private float discount;

    public OrderHistoryItem(String orderId, String shopName, String productName, String createTime,
                            float price, int count, int status, float discount) {
        this.orderId = orderId;
        this.shopName = shopName;
        this.productName = productName;
        this.createTime = createTime;
        this.price = price;
        this.count = count;
        this.status = status;
        this.discount = discount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public float getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public float getDiscount() {
        return discount;
    }

    /**
     * Multiplies the parsed seconds by 1000 to get milliseconds ("90" becomes 90000), then formats
     * the time as yyyy-MM-dd HH:mm in the device's default time zone. A null or non-numeric
     * createTime makes Long.parseLong throw NumberFormatException.
     */
    public String formatCreateTime() {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(createTime) * 1000);
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", cal).toString();
    }
}

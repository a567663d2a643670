/*
 * RecyclerView holder for one order-history row: the bind methods copy an order's price, name,
 * date, address and discount into fields and into formatted TextViews. A tap on the row opens
 * OrderActivity with those stored values as extras. The row views are looked up once in the
 * constructor, and the holder registers itself as the row's click listener.
 */
package tech.lantetix.kakachong.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.activities.OrderActivity;

public class OrderHistoryItemView extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private float price;
    private float discount;
    private String productName;
    private String orderDate;
    private String orderAddress;
    /**
     * Stays -1 until setStatus runs, so a row bound only through bindItem reports -1 as its
     * status.
     */
    private int status = -1;

    private TextView priceText;
    private TextView nameText;
    private TextView dateText;
    private TextView addressText;
    private TextView statusText;
    /**
     * Taken from the item view, so it serves both for formatting the pattern strings and for
     * launching the order screen.
     */
    private Context context;

    public OrderHistoryItemView(View itemView) {
        super(itemView);

        initViews(itemView);

        context = itemView.getContext();

        itemView.setOnClickListener(this);
    }

    private void initViews(View itemView) {
        priceText = (TextView) itemView.findViewById(R.id.history_item_price);
        nameText = (TextView) itemView.findViewById(R.id.history_item_name);
        dateText = (TextView) itemView.findViewById(R.id.history_item_date);
        statusText = (TextView) itemView.findViewById(R.id.history_item_status);
        addressText = (TextView) itemView.findViewById(R.id.history_item_address);
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public float getDiscount() {
        return discount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Leaves the status text and the status field alone, so a recycled holder keeps the previous
     * row's status unless setStatus is also called.
     */
    public void bindItem(float price, String productName, String date, String address,
                         float discount) {
        this.price = price;
        this.productName = productName;
        orderDate = date;
        orderAddress = address;
        this.discount = discount;

        // The price field keeps the raw float; only the displayed text goes through the pattern
        // string.
        priceText.setText(context.getString(R.string.order_history_item_price_pattern, price));
        nameText.setText(context.getString(R.string.order_history_item_name_pattern, productName));
        dateText.setText(context.getString(R.string.order_history_item_date_pattern, date));
        addressText.setText(context.getString(R.string.order_history_item_address_pattern, address));
    }

    public void bindItemWithStatus(float price, String productName, String date, String address, int type,
                                   float discount) {
        bindItem(price, productName, date, address, discount);
        setStatus(type);
    }

    /**
     * Codes 0, 1 and 2 show commented, uncommented and received; any other code is still stored
     * but leaves the status text as it was.
     */
    public void setStatus(int type) {
        status = type;

        switch (type) {
            case 0:
                statusText.setText(R.string.order_status_commented);
                break;
            case 1:
                statusText.setText(R.string.order_status_uncommented);
                break;
            case 2:
                statusText.setText(R.string.order_status_received);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(OrderActivity.KEY_STATUS, getStatus());
        intent.putExtra(OrderActivity.KEY_CARD_NO, getOrderDate());
        intent.putExtra(OrderActivity.KEY_NO, getProductName());
        intent.putExtra(OrderActivity.KEY_AMOUNT, getPrice());
        intent.putExtra(OrderActivity.KEY_DATE, getOrderAddress());
        intent.putExtra(OrderActivity.KEY_BALANCE, getDiscount());
        context.startActivity(intent);
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

}

/*
 * Shows the outcome of one order from intent extras and lets the user either close the screen or
 * go on to pay. onResume reads the extras named by the KEY_ constants and hands them to showOrder.
 * showOrder fills the bound views, keeps the amount, number and balance in fields, and stores the
 * status on the OK button's tag. onClickOkBtn reads that tag back: status 0 opens TopupActivity
 * with the kept values, and any other status closes the screen.
 */
package tech.lantetix.kakachong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.lantetix.kakachong.R;

import timber.log.Timber;

public class OrderActivity extends BaseActivity {
    public final static String TAG = OrderActivity.class.getSimpleName();

    /**
     * Callers must put the status as an int and the amount and balance as floats, because onResume
     * reads them with getIntExtra and getFloatExtra.
     */
    public final static String KEY_STATUS = OrderActivity.class.getSimpleName() + ".key.status";
    public final static String KEY_NO = OrderActivity.class.getSimpleName() + ".key.no";
    public final static String KEY_CARD_NO = OrderActivity.class.getSimpleName() + ".key.card.no";
    public final static String KEY_AMOUNT = OrderActivity.class.getSimpleName() + ".key.amount";
    public final static String KEY_DATE = OrderActivity.class.getSimpleName() + ".key.date";
    public final static String KEY_BALANCE = OrderActivity.class.getSimpleName() + ".key.balance";


    @Bind(R.id.order_status)
    public TextView statusTextView;

    @Bind(R.id.order_status_img)
    public ImageView statusImageView;

    @Bind(R.id.order_no)
    public TextView orderNumberTextView;

    @Bind(R.id.order_card_number)
    public TextView cardNumberTextView;

    @Bind(R.id.order_amount)
    public TextView orderAmountTextView;

    @Bind(R.id.order_date)
    public TextView orderDateTextView;

    @Bind(R.id.cancel_btn)
    public Button cancelBtn;

    @Bind(R.id.ok_btn)
    public Button okBtn;

    /**
     * Copied from the extras by showOrder so that a later OK click can forward them to
     * TopupActivity.
     */
    private float orderAmount;
    private String orderNumber;
    private float orderBalance;

    private void showOrder(int status, String cardNumber, String orderNo, float amount, String orderDate, float cardBalance) {
        orderNumber = orderNo;
        orderAmount = amount;
        orderBalance = cardBalance;
        orderNumberTextView.setText(getString(R.string.fmt_order_no, orderNo));
        cardNumberTextView.setText(getString(R.string.fmt_card_no, cardNumber));
        orderAmountTextView.setText(getString(R.string.fmt_order_amt, amount));
        orderDateTextView.setText(getString(R.string.fmt_order_date, orderDate));
        // Status 0 shows the paid icon and text and 1 the created ones. Any other value, including
        // the -1 that onResume uses when the extra is absent, shows the error ones.
        switch (status) {
            case 0:
                statusImageView.setImageResource(R.drawable.ic_paid);
                statusTextView.setText(R.string.paid);
                break;
            case 1:
                statusImageView.setImageResource(R.drawable.ic_created);
                statusTextView.setText(R.string.created);
                break;
            default:
                statusImageView.setImageResource(R.drawable.ic_error);
                statusTextView.setText(R.string.error);
                break;
        }
        updateOkButton(status);
    }

    private void updateOkButton(int status) {
        // The tag is the only place onClickOkBtn gets the status from. For a non-zero status the
        // button keeps the text it already has.
        okBtn.setTag(status);
        if (status == 0) {
            // 已下单 未支付 ， 点击后走支付流程
            okBtn.setText(R.string.create_topup_order);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_result;
    }

    @OnClick(R.id.cancel_btn)
    public void onClickCancelBtn(View v) {
        finish();
    }

    @OnClick(R.id.ok_btn)
    public void onClickOkBtn(View v) {
        // The cast relies on showOrder having set the tag, which happens in onResume before the
        // button can be clicked.
        int status = (Integer) v.getTag();
        switch (status) {
            case 0:
                // 点击充值按钮（支付）
                Intent it = new Intent(this, TopupActivity.class);
                //拿到 amount
                int amount = Math.round(orderAmount * 100);
                // The amount goes over as whole hundredths. For example, 12.34f times 100 may come
                // out slightly under 1234, and rounding still yields 1234.
                it.putExtra(TopupActivity.EXTRA_ORDER_AMOUNT, amount);
                it.putExtra(TopupActivity.EXTRA_ORDER_NO, orderNumber);
                // 拿到 balance
                it.putExtra(TopupActivity.EXTRA_CARD_BALANCE, orderBalance);
                startActivity(it);
                break;
            default:
                // 确认按钮
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        Timber.tag(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent it = getIntent();
        if (it != null) {
            // Missing extras fall back to -1 for the status and 0 for the amount and balance.
            // Reading them here rather than in onCreate refills the views each time the screen
            // comes back to the front.
            int status = it.getIntExtra(KEY_STATUS, -1);
            String cardNo = it.getStringExtra(KEY_CARD_NO);
            String orderNo = it.getStringExtra(KEY_NO);
            float amt = it.getFloatExtra(KEY_AMOUNT, 0);
            String date = it.getStringExtra(KEY_DATE);
            float balance = it.getFloatExtra(KEY_BALANCE, 0);
            showOrder(status, cardNo, orderNo, amt, date, balance);
        }
    }
}

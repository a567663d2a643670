/*
 * Shows a card's issuer, number and balance, and lets the user top it up by picking a preset
 * amount and then a payment channel. onCreate reads the card details from intent extras, registers
 * with EventBus and starts a background task that looks up the local card id and sends an update
 * request for the card to the server. Alipay, WeChat and Yeepay results arrive as sticky events. A
 * success starts a task that asks the server whether the order was paid and, once that is
 * confirmed, opens TopupActivity. cardId is written by the update task and read when a payment
 * channel is picked.
 */
package tech.lantetix.kakachong.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.lantetix.kakachong.KakachongApplication;
import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.adapters.DialogListAdapter;
import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.analytics.AnalyticsHelper.PaymentChannel;
import tech.lantetix.kakachong.analytics.AnalyticsHelper.PaymentResult;
import tech.lantetix.kakachong.animation.AnimationFactory;
import tech.lantetix.kakachong.database.CardDataManager;
import tech.lantetix.kakachong.database.CardDataManager.CardDataEntry;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.payment.AliPayResult;
import tech.lantetix.kakachong.payment.PaymentManager;
import tech.lantetix.kakachong.payment.WechatResult;
import tech.lantetix.kakachong.payment.YeepayResult;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardResponse;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentResponse;
import tech.lantetix.kakachong.smartcard.TransactionItem;
import tech.lantetix.kakachong.utils.WidgetUtils;

import timber.log.Timber;

/**
 * Suppresses the hint that some of these fields could be locals.
 */
@SuppressWarnings("FieldCanBeLocal")
public class BalanceActivity extends BaseActivity {

    public static final String TAG = BalanceActivity.class.getSimpleName();

    /**
     * Intent keys are built from the simple class name, except EXTRA_CARD_UID, which uses the
     * canonical name, so callers must use these constants rather than retyped strings.
     */
    public static final String EXTRA_CARD_ISSUER = BalanceActivity.class.getSimpleName() + ".card.issuer";
    public static final String EXTRA_CARD_SN = BalanceActivity.class.getSimpleName() + ".card.sn";
    public static final String EXTRA_CARD_UID = BalanceActivity.class.getCanonicalName() + ".card.uid";
    public static final String EXTRA_CARD_BALANCE = BalanceActivity.class.getSimpleName() + ".card.balance";
    public static final String EXTRA_CARD_RECORDS = BalanceActivity.class.getSimpleName() + ".card.records";
    public static final String EXTRA_CARD_SUB = BalanceActivity.class.getSimpleName() + ".card.sub";
    public static final String EXTRA_CARD_EXTRA = BalanceActivity.class.getSimpleName() + ".card.extra";
    public static final String EXTRA_CAMPUS_NO = BalanceActivity.class.getSimpleName() + ".campus.no";

    /**
     * Assigned by the view binder during ButterKnife.bind and nulled again by its unbind.
     */
    public TextView actionBarTitle;
    public Button topupBtn_1;
    public Button topupBtn_2;
    public Button topupBtn_3;
    public Button topupBtn_4;

    public RoundedImageView circularImageView;
    public TextView issuerNameView;
    public TextView cardnoView;
    public TextView balanceView;
    public TextView orderHistoryView;
    public TextView transHistoryView;
    public TextView helpView;
    public ImageView balanceIndicator;
    public TextView subBalanceTextView;

    /**
     * Starts as the id stored in the local database and is replaced by the server's resultCode
     * when the update request succeeds.
     */
    int cardId;
    String cardSn, cardUid, cardIssuer;
    byte[] extraData;
    private String campusNo;

    /**
     * Set to -1.0 when the intent carries no balance extra.
     */
    private float balance;

    private float subBalance;
    private List<TransactionItem> transactionItems;

    private DialogListAdapter adapter;
    private ListHolder listHolder;

    /**
     * Refreshed in onResume from the application's developer flag; when true, every order is sent
     * for one unit.
     */
    private boolean lockedAmount;

    /**
     * The adapter and list holder are created on the first call and reused by every later dialog.
     */
    private void showPaymentDialog(final float amount) {
        if (adapter == null) {
            adapter = new DialogListAdapter(this);
        }
        if (listHolder == null) {
            listHolder = new ListHolder();
        }
        // Converts the amount to hundredths and truncates toward zero, so a tag of 50 gives 5000.
        int orderAmount = (int) (amount * 100);
        // with the developer switch on, every order is charged the smallest unit
        final int finalAmount = lockedAmount ? 1 : orderAmount;

        final DialogPlus dialog =
                DialogPlus.newDialog(this)
                        .setAdapter(adapter)
                        .setHeader(R.layout.dialog_payment)
                        .setContentHolder(listHolder)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                dialog.dismiss();
                                // The dialog is closed first. Position 0 starts Alipay, 1 WeChat
                                // and 2 Yeepay; any other position does nothing.
                                switch (position) {
                                    case 0: {
                                        Timber.d("payment dialog:: alipay");

                                        PaymentManager manager = PaymentManager.getInstance(getApplicationContext());
                                        manager.payByAlipay(BalanceActivity.this, cardIssuer, cardId, finalAmount);
                                    }
                                    break;
                                    case 1: {
                                        Timber.d("payment dialog:: wechat");

                                        PaymentManager manager = PaymentManager.getInstance(getApplicationContext());
                                        manager.payByWechat(BalanceActivity.this, cardIssuer, cardId, finalAmount);
                                    }
                                    break;
                                    case 2: {
                                        PaymentManager manager = PaymentManager.getInstance(getApplicationContext());
                                        manager.payByYeepay(BalanceActivity.this, cardIssuer, cardId, finalAmount);
                                        Timber.d("payment dialog:: yeepay");
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
        // The title shows the float amount the user chose, not finalAmount, so with lockedAmount
        // on, the dialog still displays the chosen figure.
        TextView tv = (TextView) dialog.findViewById(R.id.tv_title);
        tv.setText(getString(R.string.action_charge_body, amount));
        dialog.show();
    }

    /**
     * Passes the order number and amount on to TopupActivity; the balance extra is taken from the
     * activity's own balance field.
     */
    final void startTopup(String orderNo, int topupAmount, float balance) {
        Intent intent = new Intent(BalanceActivity.this, TopupActivity.class);
        intent.putExtra(TopupActivity.EXTRA_ORDER_NO, orderNo);
        intent.putExtra(TopupActivity.EXTRA_ORDER_AMOUNT, topupAmount);
        intent.putExtra(TopupActivity.EXTRA_CARD_BALANCE, this.balance);
        startActivity(intent);
    }


    /**
     * The indicator's tag records whether the sub-balance is expanded, and both showIndicator and
     * hideIndicator reset it to collapsed (false).
     */
    private void showIndicator() {
        balanceIndicator.setVisibility(View.VISIBLE);
        balanceIndicator.setTag(false);
    }

    private void hideIndicator() {
        balanceIndicator.setVisibility(View.GONE);
        balanceIndicator.setTag(false);
    }

    /**
     * Fills in and animates in the sub-balance line, then switches the arrow to point up and marks
     * the indicator expanded so the next click collapses it.
     */
    private void showSubBalance() {
        subBalanceTextView.setText(getString(R.string.hint_sub_balance, subBalance));
        subBalanceTextView.setVisibility(View.VISIBLE);
        subBalanceTextView.startAnimation(AnimationFactory.createShowAnimation(500, 0));

        balanceIndicator.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        balanceIndicator.setTag(true);
    }

    /**
     * Hides the sub-balance line, starts its hide animation, switches the arrow to point down and
     * marks the indicator collapsed.
     */
    private void hideSubBalance() {
        subBalanceTextView.setVisibility(View.GONE);
        subBalanceTextView.startAnimation(AnimationFactory.createHideAnimation(500, 0));

        balanceIndicator.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        balanceIndicator.setTag(false);
    }

    /**
     * Used for TSINGHUA cards, so none of the four buttons can open the payment dialog.
     */
    private void disableTopupButtons() {
        topupBtn_1.setEnabled(false);
        topupBtn_2.setEnabled(false);
        topupBtn_3.setEnabled(false);
        topupBtn_4.setEnabled(false);
    }

    /**
     * Hands the list read from the intent on to TransactionActivity unchanged, including null when
     * no records extra was supplied.
     */
    public void OnClickTransHistory(View view) {
        Intent intent = new Intent(BalanceActivity.this, TransactionActivity.class);
        intent.putExtra(TransactionActivity.EXTRA_TRANSACTION_ITEMS, (Serializable) transactionItems);
        startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.balance_activity_title;
    }

    public void onClickHelpBtn(View view) {
        Intent intent = new Intent(BalanceActivity.this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, "https://help.example/app/help.html");
        intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.hint_help));
        startActivity(intent);
    }

    /**
     * The tag toggles the state: true collapses the sub-balance and false expands it.
     */
    public void onClickIndicator(View view) {
        boolean expanded = (boolean) view.getTag();
        if (expanded) {
            hideSubBalance();
        } else {
            showSubBalance();
        }
    }

    public void onClickOrderBtn(View view) {
        Intent intent = new Intent(BalanceActivity.this, OrderHistoryActivity.class);
        intent.putExtra(OrderHistoryActivity.KEY_CARD_BALANCE, balance);
        startActivity(intent);
    }

    /**
     * The amount comes from the button's tag text; for example, a tag of "50" gives 50.0f. A tag
     * that isn't a number throws NumberFormatException.
     */
    public void onClickTransBtn(View view) {
        float amount = Float.parseFloat(view.getTag().toString());
        showPaymentDialog(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // setContentView must come before bind so the views exist, and bind must come before the
        // setText calls below.
        ButterKnife.bind(this);
        // Because the payment handlers are sticky subscribers, registering here also delivers the
        // last posted payment result of each type straight away.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            cardSn = intent.getStringExtra(EXTRA_CARD_SN);
            cardUid = intent.getStringExtra(EXTRA_CARD_UID);
            cardIssuer = intent.getStringExtra(EXTRA_CARD_ISSUER);
            // -1.0 marks a missing balance or sub-balance extra.
            balance = intent.getFloatExtra(EXTRA_CARD_BALANCE, -1.0f);
            subBalance = intent.getFloatExtra(EXTRA_CARD_SUB, -1.0f);
            extraData = intent.getByteArrayExtra(EXTRA_CARD_EXTRA);
            campusNo = intent.getStringExtra(EXTRA_CAMPUS_NO);
            transactionItems = (List<TransactionItem>) intent.getSerializableExtra(EXTRA_CARD_RECORDS);

            cardnoView.setText(getString(R.string.hint_cardno, campusNo));
            balanceView.setText(getString(R.string.hint_balance, balance));

            // BFSTP hides the sub-balance indicator. TSINGHUA shows the indicator and disables
            // top-up. Any other issuer leaves the layout's defaults.
            switch (cardIssuer) {
                case "BFSTP":
                    circularImageView.setImageResource(R.drawable.logoiconbfs);
                    issuerNameView.setText(R.string.card_issuer_bfs_name);
                    hideIndicator();
                    break;
                case "TSINGHUA":
                    circularImageView.setImageResource(R.drawable.logoicontsinghua);
                    issuerNameView.setText(R.string.card_issuer_thu_name);
                    showIndicator();
                    disableTopupButtons();
                    break;
                default:
                    break;

            }

            // Runs only when an intent is present; the task reads cardUid, cardSn, cardIssuer and
            // extraData, which are set above.
            new AsyncUpdateCardTask(this).execute(new Void[0]);
        }

        Timber.d(TAG);
    }

    /**
     * On success this starts the payment check and logs the result. A cancel, a failure or a
     * network error is only logged. The result's request code is handed to the check task, which
     * later passes it to TopupActivity as the order amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AliPayResult result) {
        if (result != null) {

            Timber.d("alipay result:: " + result.getResultStatus() + " " + result.getMemo());

            if (result.isSuccess()) {
                AsyncCheckPaymentTask task = new AsyncCheckPaymentTask(this, result.getOrderId(), result.getRequestCode(), balance);
                task.execute(new Void[0]);

                AnalyticsHelper.logPayResult(this, PaymentChannel.Alipay, PaymentResult.Success, result.getRequestCode());

            } else if (result.isCancelled()) {
                AnalyticsHelper.logPayResult(this, PaymentChannel.Alipay, PaymentResult.UserCancel, result.getRequestCode());
            } else if (result.isFailed() || result.isNetworkError()) {
                AnalyticsHelper.logPayResult(this, PaymentChannel.Alipay, PaymentResult.Failed, result.getRequestCode());
            }
        }
    }

    /**
     * Handles WeChat results the same way: a success is checked with the server, while a cancel or
     * an error is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WechatResult result) {
        if (result != null) {

            Timber.d("wechat result :: " + result.getErrCode() + " " + result.getErrorMessage());

            if (result.isSuccess()) {
                AsyncCheckPaymentTask task = new AsyncCheckPaymentTask(this, result.getOrderId(), result.getRequestCode(), balance);
                task.execute(new Void[0]);

                AnalyticsHelper.logPayResult(this, PaymentChannel.Wechat, PaymentResult.Success, result.getRequestCode());

            } else if (result.isCancelled()) {
                AnalyticsHelper.logPayResult(this, PaymentChannel.Wechat, PaymentResult.UserCancel, result.getRequestCode());
            } else if (result.isError()) {
                AnalyticsHelper.logPayResult(this, PaymentChannel.Wechat, PaymentResult.Failed, result.getRequestCode());
            }
        }
    }

    /**
     * Any non-null Yeepay result is treated as paid. The server check starts and a success is
     * logged without reading any status from the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(YeepayResult result) {
        if (result != null) {
            Timber.d("yeepay result:: succeed");

            AsyncCheckPaymentTask task = new AsyncCheckPaymentTask(this, result.getOrderId(), result.getRequestCode(), balance);
            task.execute(new Void[0]);

            AnalyticsHelper.logPayResult(this, PaymentChannel.Yeepay, PaymentResult.Success, result.getRequestCode());
        }
    }

    /**
     * Reads the developer flag on every resume, so a change made on another screen applies when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lockedAmount = KakachongApplication.isDeveloperActive();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before calling super so no event is delivered to an activity that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resolves the card id in the background, then sends the update request; updateCard returns as
     * soon as the request is issued, and the listener reports the outcome later.
     */
    static class AsyncUpdateCardTask extends AsyncTask {
        final BalanceActivity activity;

        AsyncUpdateCardTask(BalanceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Both callers pass new Void[0] to execute, so the params array really is a Void[] and
            // the cast holds.
            return updateCard((Void[]) params);
        }

        protected Void updateCard(Void[] params) {
            Timber.d("update card:: start updating");

            activity.cardId = CardDataManager.getInstance(activity.getApplicationContext()).queryCardId(activity.cardUid, activity.cardSn, activity.cardIssuer);

            NetworkListener<UpdateCardResponse> listener = new NetworkListener<UpdateCardResponse>() {
                @Override
                public void onError(int code, String message) {
                    Timber.d("update card:: " + code + " " + message);
                }

                @Override
                public void onSuccess(UpdateCardResponse response) {
                    if (response != null) {
                        // Only a result code of 0 replaces cardId with the server's resultCode and
                        // saves the card entry locally; other codes and a null response are only
                        // logged.
                        if (response.result.code == 0) {
                            activity.cardId = response.resultCode;
                            Timber.d("update card:: update database");
                            CardDataEntry entry = new CardDataEntry(activity.cardId, activity.cardIssuer, activity.cardUid, activity.cardSn);
                            CardDataManager.getInstance(activity.getApplicationContext()).saveCard(entry);
                        } else {
                            Timber.d("update card:: " + response.result.code + " " + response.result.message);
                        }
                    } else {
                        Timber.d("update card:: null response");
                    }
                }
            };
            NetworkManager.getInstance(activity.getApplicationContext()).updateCard(NetworkUtils.buildUpdateCardRequest(activity.cardIssuer, activity.cardSn, activity.cardUid, activity.extraData), listener);
            return null;
        }

    }

    /**
     * Shows a notice dialog on the main thread, asks the server in the background whether the
     * order is paid, then dismisses the dialog and opens the top-up screen only when payment is
     * confirmed.
     */
    static class AsyncCheckPaymentTask extends AsyncTask {

        final BalanceActivity activity;
        private final Dialog dialog;
        private String orderNo;

        private int topupAmount;

        private float balance;

        public AsyncCheckPaymentTask(BalanceActivity context, String orderNo, int topupAmount, float balance) {
            activity = context;
            dialog = WidgetUtils.createNoticeDialog(activity);
            this.orderNo = orderNo;
            this.topupAmount = topupAmount;
            this.balance = balance;
        }

        @Override
        protected Boolean doInBackground(Object[] params) {
            return checkPaymentStatus((Void[]) params);
        }

        /**
         * Returns true as soon as a response has code 0 and paid set. Otherwise it sleeps 2000 ms
         * times the try count: 2 s after try 1, 4 s after try 2 and 6 s after try 3, at which
         * point count reaches 3 and it returns false after about 12 s.
         */
        protected Boolean checkPaymentStatus(Void[] params) {
            try {
                int count = 0;
                // ask the server up to three times, waiting longer after each try
                do {
                    CheckPaymentResponse response = NetworkManager.getInstance(activity.getApplicationContext()).checkPayment(NetworkUtils.buildCheckPaymentRequest(orderNo));
                    if (response != null) {
                        if (response.result.code == 0 && response.paid) {
                            Timber.d("check payment:: check paid");
                            return true;
                        }
                    }
                    count++;
                    Thread.sleep(2000 * count);

                    Timber.d("check payment:: try count " + count + (response != null ? " " + response.result.code + " " + response.result.message : ""));

                } while (count < 3);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            onPaymentChecked((Boolean) result);
        }

        /**
         * checkPaymentStatus never returns null, so unboxing paid is safe. The dialog is closed
         * whatever the outcome, and TopupActivity opens only when paid is true.
         */
        protected void onPaymentChecked(Boolean paid) {
            super.onPostExecute(paid);
            dialog.dismiss();
            if (paid) {
                activity.startTopup(orderNo, topupAmount, balance);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }
    }
}

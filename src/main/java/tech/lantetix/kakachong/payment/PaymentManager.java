/*
 * Starts a payment with Alipay, WeChat Pay or Yeepay. Each public pay method shows a progress
 * dialog and asks the server, through NetworkManager, to create an order for the product and
 * count. On a successful response carrying the provider's data, it dismisses the dialog and hands
 * that data to the matching launch method; otherwise it dismisses the dialog and shows a toast.
 * Alipay results come back as a sticky EventBus event. WeChat gets the order number and request
 * code in extData, and Yeepay opens its pay form in WebViewActivity.
 */
package tech.lantetix.kakachong.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.activities.WebViewActivity;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderResponse;
import tech.lantetix.kakachong.utils.WidgetUtils;

import timber.log.Timber;

public class PaymentManager {

    public static final String TAG = PaymentManager.class.getSimpleName();

    private Context context;

    private static PaymentManager instance;

    private PaymentManager(Context context) {
        this.context = context;
        Timber.tag(TAG);
    }

    private Dialog createDialog(Activity activity) {
        return WidgetUtils.createProgressDialog(activity);
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static PaymentManager getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentManager(context);
        }
        return instance;
    }

    /**
     * Nothing is sent, and nothing is shown or logged, when payReq is null or the WeChat app is
     * missing or doesn't support the API, so in those cases the caller gets no result.
     */
    private void launchWechatPay(Activity activity, PayReq payReq) {
        if (payReq != null) {
            Timber.d("wechat:: launch wechatpay");
            IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(),
                "YOUR_WECHAT_APP_ID");
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                api.sendReq(payReq);
            }
        }
    }

    /**
     * The server's pay form string goes in as the URL extra of WebViewActivity; an empty form
     * opens nothing.
     */
    private void launchYeepay(Activity activity, String payForm) {
        if (!TextUtils.isEmpty(payForm)) {
            Timber.d("yeepay:: launch yeepay");

            // 用 webview 实现
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_URL, payForm);
            intent.putExtra(WebViewActivity.EXTRA_TITLE, activity.getString(R.string.yeepay_result));
            activity.startActivity(intent);
        }
    }

    // the pay result is posted to the EventBus as an AliPayResult
    private void launchAlipay(final Activity activity, final String orderString, final
    String orderId, final int requestCode) {
        Timber.d("alipay:: launch alipay");

        // PayTask.pay returns only when the Alipay flow ends, so it runs on a new thread instead
        // of the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderString, true);
                AliPayResult aliPayResult = new AliPayResult(orderId, requestCode, result);
                // postSticky keeps the latest AliPayResult on the bus, so a subscriber that
                // registers after the payment ends still receives it. Its orderId and requestCode
                // tie it back to this call.
                EventBus.getDefault().postSticky(aliPayResult);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * requestCode goes both into the order request and, with the server's order number, into the
     * AliPayResult posted when the payment ends.
     */
    public void payByAlipay(final Activity activity, String productId, int count, final
    int requestCode) {
        final Dialog dialog = createDialog(activity);
        // Shown here and dismissed in each branch of both callbacks below.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        NetworkManager.getInstance(activity.getApplicationContext()).sendRequest(
            NetworkUtils.createAlipayOrderRequest(activity.getApplicationContext(), productId, count, requestCode),
            new NetworkListener<CreateOrderResponse>() {
                @Override
                public void onError(int code, String err) {
                    dialog.dismiss();
                    WidgetUtils.showToast(activity, R.string.network_error);
                    Timber.d("alipay error:: " + code + " " + err);
                }

                @Override
                public void onSuccess(CreateOrderResponse response) {
                    if (response != null) {
                        // Order creation counts as successful only when the result code is 0 and
                        // the response carries the Alipay pay string. Any other code, or a missing
                        // string, falls to the toast branch.
                        if (response.result.code == 0 && response.hasPayString()) {
                            dialog.dismiss();

                            String orderString = response.getPayString();
                            String orderId = response.orderNo;

                            // 用于标识 本次支付订单是否有效
                            launchAlipay(activity, orderString, orderId, requestCode);
                        } else {
                            dialog.dismiss();
                            WidgetUtils.showToast(activity, R.string.payment_error);
                            Timber.d("alipay:: " + response.result.code + " " + response.result.message);
                        }
                    } else {
                        dialog.dismiss();
                        WidgetUtils.showToast(activity, R.string.payment_error);
                        Timber.d("alipay:: null create order response");
                    }
                }
            });
    }

    /**
     * Same flow as payByAlipay, but this method only sends the request to the WeChat app. The
     * order number and request code ride along in extData for WechatResult to split.
     */
    public void payByWechat(final Activity activity, String productId, int count, final
    int requestCode) {
        final Dialog dialog = createDialog(activity);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        NetworkManager.getInstance(activity.getApplicationContext()).sendRequest(
            NetworkUtils.createWechatOrderRequest(activity.getApplicationContext(), productId, count, requestCode),
            new NetworkListener<CreateOrderResponse>() {
                @Override
                public void onError(int code, String err) {
                    dialog.dismiss();
                    WidgetUtils.showToast(activity, R.string.network_error);
                    Timber.d("wechat error:: " + code + " " + err);
                }

                @Override
                public void onSuccess(CreateOrderResponse response) {
                    if (response != null) {
                        // Needs result code 0 and the WeChat parameters; each PayReq field is
                        // copied from them unchanged.
                        if (response.result.code == 0 && response.hasWechatParam()) {

                            PayReq req = new PayReq();
                            req.appId = response.getWechatParam().appId;
                            req.partnerId = response.getWechatParam().partnerId;
                            req.prepayId = response.getWechatParam().prepayId;
                            req.nonceStr = response.getWechatParam().nonceStr;
                            req.timeStamp = response.getWechatParam().timeStamp;
                            req.packageValue = response.getWechatParam().packageValue;
                            req.sign = response.getWechatParam().sign;
                            // "orderNo;requestCode", read back by WechatResult
                            req.extData = response.orderNo + ";" + requestCode;

                            dialog.dismiss();
                            launchWechatPay(activity, req);
                        } else {
                            dialog.dismiss();
                            WidgetUtils.showToast(activity, R.string.payment_error);
                            Timber.d("wechat:: " + response.result.code + " " + response.result.message);
                        }
                    } else {
                        dialog.dismiss();
                        WidgetUtils.showToast(activity, R.string.payment_error);
                        Timber.d("wechat:: null create order response");
                    }
                }
            });
    }

    public void payByYeepay(final Activity activity, String productId, int count, final
    int requestCode) {
        final Dialog dialog = createDialog(activity);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        NetworkManager.getInstance(activity.getApplicationContext()).sendRequest(
            NetworkUtils.createYeepayOrderRequest(activity.getApplicationContext(), productId, count, requestCode),
            new NetworkListener<CreateOrderResponse>() {
                @Override
                public void onError(int code, String err) {
                    dialog.dismiss();
                    WidgetUtils.showToast(activity, R.string.network_error);
                    Timber.d("yeepay error:: " + code + " " + err);
                }

                @Override
                public void onSuccess(CreateOrderResponse response) {
                    if (response != null) {
                        // Needs result code 0 and a pay form; unlike the other two methods, this
                        // failure branch logs nothing.
                        if (response.result.code == 0 && response.hasPayForm()) {
                            dialog.dismiss();
                            String payForm = response.getPayForm();
                            launchYeepay(activity, payForm);
                        } else {
                            dialog.dismiss();
                            WidgetUtils.showToast(activity, R.string.payment_error);
                        }
                    } else {
                        dialog.dismiss();
                        WidgetUtils.showToast(activity, R.string.payment_error);
                        Timber.d("yeepay:: null create order response");
                    }
                }
            });
    }

}

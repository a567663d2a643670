package tech.lantetix.kakachong.activities;

import android.app.Dialog;
import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentResponse;
import tech.lantetix.kakachong.utils.WidgetUtils;

import timber.log.Timber;

/**
 * Polls the server until the order is reported paid, while a notice dialog is shown. It is built
 * from MAIN-mode subscribers, so the dialog is created on the main thread.
 */
class BalanceActivity$AsyncCheckPaymentTask extends AsyncTask {

    final BalanceActivity activity;
    private final Dialog dialog;
    private String orderNo;

    private int topupType;

    private float amount;

    public BalanceActivity$AsyncCheckPaymentTask(BalanceActivity context, String orderNo, int topupType, float amount) {
        activity = context;
        dialog = WidgetUtils.createNoticeDialog(activity);
        this.orderNo = orderNo;
        this.topupType = topupType;
        this.amount = amount;
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        return checkPaymentStatus((Void[]) params);
    }

    protected Boolean checkPaymentStatus(Void[] params) {
        try {
            // Makes at most three requests. Waits after each unpaid reply are 2 s, 4 s and 6 s, so
            // up to about 12 s in total, including the wait after the last try.
            int count = 0;
            // ask the server up to three times, waiting longer after each try
            do {
                CheckPaymentResponse response = NetworkManager.getInstance(activity.getApplicationContext()).checkPayment(NetworkUtils.buildCheckPaymentRequest(orderNo));
                if (response != null) {
                    // A try counts as paid only with result code 0 and paid set. A null response
                    // counts as a failed try.
                    if (response.result.code == 0 && response.paid) {
                        Timber.d("check payment:: check paid", new Object[0]);
                        return true;
                    }
                }
                count++;
                Thread.sleep(2000 * count);

                Timber.d("check payment:: try count " + count + (response != null ? " " + response.result.code + " " + response.result.message : ""), new Object[0]);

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
    protected void onPostExecute(Object aBoolean) {
        onPaymentChecked((Boolean) aBoolean);
    }

    protected void onPaymentChecked(Boolean s) {
        super.onPostExecute(s);
        dialog.dismiss();
        // Only a confirmed payment moves on to the top-up screen. Otherwise the dialog just
        // closes.
        if (s) {
            activity.startTopup(orderNo, topupType, amount);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }
}

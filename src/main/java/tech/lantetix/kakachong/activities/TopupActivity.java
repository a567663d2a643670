/*
 * Runs a card top-up. The order number, amount and previous balance come from the launching
 * intent, and NFC tags are received through onNewIntent while the activity is resumed. For a BFSTP
 * card, top-up data read from the card goes to an init request. The returned session token and
 * state code go back to the card, and the resulting TAC goes to a confirm request. The two
 * listener classes report results through onTopupSuccess, onTopupFailed and onTopupError. Those
 * handlers and onNfcFailed set status, which decides where the confirm button leads.
 */
package tech.lantetix.kakachong.activities;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.IOException;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.payment.cards.BfstpTopupData;
import tech.lantetix.kakachong.payment.cards.TsinghuaTopupData;
import tech.lantetix.kakachong.proto.nano.Bfstp;
import tech.lantetix.kakachong.smartcard.CardFactory;
import tech.lantetix.kakachong.smartcard.SmartCard;
import tech.lantetix.kakachong.smartcard.cards.BfstpCard;
import tech.lantetix.kakachong.smartcard.cards.TsinghuaCard;
import tech.lantetix.kakachong.utils.NfcUtils;
import tech.lantetix.kakachong.utils.WidgetUtils;
import tech.lantetix.kakachong.views.NfcGuideView;

import timber.log.Timber;

/**
 * TopupActivity handles the connections between users, BFSTP server and a card
 */
@SuppressWarnings("deprecation")
public class TopupActivity extends BaseActivity {
  public final static String TAG = TopupActivity.class.getSimpleName();
  /**
   * Extra keys are prefixed with the class's simple name, so this one is "TopupActivity.order.no".
   */
  public final static String EXTRA_ORDER_NO = TAG + ".order.no";
  public final static String EXTRA_ORDER_AMOUNT = TAG + ".order.amount";
  public final static String EXTRA_CARD_BALANCE = TAG + ".card.balance";
  private String orderNo;
  /**
   * Held in hundredths of the balance unit; showAmounts divides it by 100 for display.
   */
  private int orderAmount;
  private float cardBalance;

  private SmartCard card;
  /**
   * Null until one of the result handlers runs, and each of those handlers also re-enables
   * confirmBtn.
   */
  private TopupStatus status;
  private NfcAdapter nfcAdapter;
  private Dialog loadingDialog;

  public TextView oldAmountView;
  public TextView addonAmountView;
  public TextView newAmountView;
  public TextView nfcGuideTextView;
  public NfcGuideView nfcGuideView;
  public Button confirmBtn;

  /**
   * On success it returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities
   * above an existing MainActivity. On failure it opens order history and passes the balance
   * along. A status without a case does nothing.
   */
  public void onClickConfirmBtn(View view) {
    Intent intent;
    switch (status) {
      case TOPUP_SUCCESS:
        intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        break;
      case TOPUP_FAILED:
        intent = new Intent(this, OrderHistoryActivity.class);
        intent.putExtra(OrderHistoryActivity.KEY_CARD_BALANCE, cardBalance);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected int getTitleResId() {
    return R.string.topup_activity_title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topup);
    ButterKnife.bind(this);
    nfcGuideView.startAnimation();

    final Intent intent = getIntent();
    if (intent != null) {
      orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
      // A missing extra yields 0 for both the amount and the balance.
      orderAmount = intent.getIntExtra(EXTRA_ORDER_AMOUNT, 0);
      cardBalance = intent.getFloatExtra(EXTRA_CARD_BALANCE, 0);
    }
    // Returns null on devices without NFC; the value is passed as-is to NfcUtils.
    nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    Timber.d(TAG);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The processing state is shown first, so every exit path below must hide the loading dialog
    // again.
    showProcessing();

    // With no tag in the intent, the read is logged as NfcFailed with issuer "unknown".
    Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    if (tag == null) {
      hideLoading();
      WidgetUtils.showToast(this, R.string.toast_no_card);
      AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.NfcFailed, "unknown");
      return;
    }
    try {
      card = CardFactory.createCard(tag);
      // CardFactory may return null. An invalid card is logged with its issuer when an object
      // exists, otherwise with "unknown".
      if (card == null || !card.isValid()) {
        hideLoading();
        WidgetUtils.showToast(this, R.string.toast_card_invalid);
        AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.Invalid,
            card != null ? card.getIssuer() : "unknown");
        return;
      }
      // The concrete card type decides how the top-up data is cast and what happens next.
      if (card instanceof BfstpCard) {
        loadBfstpCard();
      } else if (card instanceof TsinghuaCard) {
        loadTsinghuaCard();
      }
      // This logs that the card read succeeded; the top-up result is logged separately by the
      // result handlers.
      AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.Success, card.getIssuer());
    } catch (IOException e) {
      e.printStackTrace();
      onNfcFailed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Foreground dispatch is off while paused, so tags reach onNewIntent only between onResume and
    // onPause.
    NfcUtils.disableNfcForeground(this, nfcAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    NfcUtils.enableNfcForeground(this, nfcAdapter);
  }

  private void loadBfstpCard() {
    try {
      // The cast relies on the BfstpCard check in onNewIntent. The amount is passed in hundredths,
      // as received.
      final BfstpTopupData topupData = (BfstpTopupData) card.buildTopupData(orderAmount);
      if (topupData != null) {
        Timber.d("topup:: init for load successfully");
        requestTopup(topupData);
      }
    } catch (IOException e) {
      e.printStackTrace();
      onNfcFailed();
    }
  }

  private void loadTsinghuaCard() {
    try {
      final TsinghuaTopupData topupData = (TsinghuaTopupData) card.buildTopupData(orderAmount);
      if (topupData != null) {
        Timber.d("topup:: init for load successfully");
        handleTsinghuaTopup(topupData);
      }
    } catch (IOException e) {
      e.printStackTrace();
      onNfcFailed();
    }
  }

  /**
   * Requesting the result of a topup on network
   *
   * @param data topup data read from the card
   */
  private void requestTopup(BfstpTopupData data) {
    // The response arrives in InitResponseListener, which continues with confirmTopup when the
    // result code is 0.
    NetworkManager.getInstance(getApplicationContext())
        .sendRequest(NetworkUtils.buildInitRequest(orderNo, data), new InitResponseListener(this));
  }

  // Nothing is done for Tsinghua cards.
  private void handleTsinghuaTopup(TsinghuaTopupData data) {

  }

  /**
   * Second card step. The server's session token and state code go to card.readValue, which
   * returns an int TAC. The TAC is then sent with the order number in the confirm request. A card
   * IOException ends the flow as an NFC failure.
   */
  void confirmTopup(String sessionKey, int responseStateCode) {
    try {
      Timber.d("topup confirm:: try to load " + responseStateCode);
      final int tac = card.readValue(sessionKey, responseStateCode);
      Timber.d("topup confirm:: tac " + tac);

      NetworkManager.getInstance(getApplicationContext())
          .sendRequest(NetworkUtils.buildConfirmRequest(tac, orderNo), new ConfirmResponseListener(this));
    } catch (IOException e) {
      e.printStackTrace();
      onNfcFailed();
    }
  }

  private void showLoading() {
    // The dialog is created once and reused. The isShowing check stops a second NFC event from
    // showing it again.
    if (loadingDialog == null) {
      loadingDialog = WidgetUtils.createProgressDialog(this);
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  private void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  private void showProcessing() {
    // Disabled while a top-up is in progress; each result handler turns it back on.
    confirmBtn.setEnabled(false);
    setHeaderTextRes(R.string.topup_processing_title);
    nfcGuideTextView.setText(R.string.topup_processing);
    showLoading();
    hideAmountViews();
  }

  final void onTopupSuccess() {
    hideLoading();
    if (nfcGuideView != null) {
      nfcGuideView.showPrompt();
    }
    confirmBtn.setEnabled(true);
    setHeaderTextRes(R.string.topup_success_title);
    nfcGuideTextView.setText(R.string.topup_success_hint);
    // Only the success path shows the amounts; every failure path hides them.
    showAmounts();
    status = TopupStatus.TOPUP_SUCCESS;
    AnalyticsHelper.logTopupResult(this, AnalyticsHelper.TopupResult.Success);
  }

  /**
   * Used when the server answers with a non-zero code or a null body, whereas onTopupError handles
   * transport errors. The two differ only in their toast text.
   */
  final void onTopupFailed() {
    hideLoading();
    WidgetUtils.showToast(this, R.string.toast_topup_failed);
    if (nfcGuideView != null) {
      nfcGuideView.showFailure();
    }
    confirmBtn.setEnabled(true);
    setHeaderTextRes(R.string.topup_failed_title);
    nfcGuideTextView.setText(R.string.topup_failed_hint);
    hideAmountViews();
    status = TopupStatus.TOPUP_FAILED;
  }

  final void onTopupError() {
    hideLoading();
    WidgetUtils.showToast(this, R.string.toast_topup_error);
    if (nfcGuideView != null) {
      nfcGuideView.showFailure();
    }
    confirmBtn.setEnabled(true);
    setHeaderTextRes(R.string.topup_failed_title);
    nfcGuideTextView.setText(R.string.topup_failed_hint);
    hideAmountViews();
    status = TopupStatus.TOPUP_FAILED;
  }

  /**
   * Unlike the server failures, this path shows the prompt animation instead of the failure one.
   * It still sets FAILED, so the button leads to order history.
   */
  private void onNfcFailed() {
    hideLoading();
    WidgetUtils.showToast(this, R.string.toast_nfc_failed);
    if (nfcGuideView != null) {
      nfcGuideView.showPrompt();
    }
    confirmBtn.setEnabled(true);
    setHeaderTextRes(R.string.topup_failed_title);
    nfcGuideTextView.setText(R.string.topup_failed_hint);
    hideAmountViews();
    status = TopupStatus.TOPUP_FAILED;
    AnalyticsHelper.logTopupResult(this, AnalyticsHelper.TopupResult.NfcFailed);
  }

  private void hideAmountViews() {
    oldAmountView.setVisibility(View.INVISIBLE);
    addonAmountView.setVisibility(View.INVISIBLE);
    newAmountView.setVisibility(View.INVISIBLE);
  }

  private void showAmounts() {
    oldAmountView.setText(getString(R.string.topup_old_amount, cardBalance));
    // For example, with orderAmount 5050 and cardBalance 12.5, the screen shows 12.5, 50.5 and
    // 63.0. The float cast keeps the cents, where integer division would give 50.
    addonAmountView.setText(getString(R.string.topup_addon_amount, (float) orderAmount / 100));
    newAmountView.setText(getString(R.string.topup_new_amount, cardBalance + (float) orderAmount / 100));
    oldAmountView.setVisibility(View.VISIBLE);
    addonAmountView.setVisibility(View.VISIBLE);
    newAmountView.setVisibility(View.VISIBLE);
  }

  enum TopupStatus {
    TOPUP_SUCCESS,
    TOPUP_FAILED
  }

  /**
   * A result code of 0 continues to confirmTopup. A non-zero code or a null response calls
   * onTopupFailed, and onError calls onTopupError. Each failure is logged as Mac2Failed.
   */
  static class InitResponseListener implements NetworkListener<Bfstp.BfstpInitResponse> {
    final TopupActivity activity;

    InitResponseListener(TopupActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
      Timber.d("topup error:: " + code + " " + error);
      this.activity.onTopupError();
      AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
    }

    @Override
    public void onSuccess(Bfstp.BfstpInitResponse result) {
      if(result != null) {
        if(result.result.code == 0) {
          String sessionKey = result.sessionToken;
          int responseStateCode = result.stateCode;
          Timber.d("topup:: receive " + sessionKey + " " + responseStateCode);
          this.activity.confirmTopup(sessionKey, responseStateCode);
        } else {
          Timber.d("topup:: " + result.result.code + " " + result.result.message);
          this.activity.onTopupFailed();
          AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
        }
      } else {
        Timber.d("topup:: null response");
        this.activity.onTopupFailed();
        AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
      }
    }
  }

  /**
   * The top-up counts as successful only when the confirm result code is 0. A non-zero code or a
   * null body calls onTopupFailed, and onError calls onTopupError. Each failure is logged as
   * TacFailed.
   */
  static class ConfirmResponseListener implements NetworkListener<Bfstp.BfstpConfirmResponse> {
    final TopupActivity activity;

    ConfirmResponseListener(TopupActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
      Timber.d("topup error:: " + code + " " + error);
      this.activity.onTopupError();
      AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
    }

    @Override
    public void onSuccess(Bfstp.BfstpConfirmResponse result) {
      if(result != null) {
        if(result.result.code == 0) {
          Timber.d("topup confirm:: " + result.result.code);
          this.activity.onTopupSuccess();
        } else {
          Timber.d("topup confirm:: " + result.result.code + " " + result.result.message);
          this.activity.onTopupFailed();
          AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
        }
      } else {
        Timber.d("topup confirm:: null response");
        this.activity.onTopupFailed();
        AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
      }
    }
  }
}

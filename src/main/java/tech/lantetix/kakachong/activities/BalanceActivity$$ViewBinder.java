/*
 * Binds BalanceActivity's layout views into its public fields and sends clicks from the top-up
 * buttons, order history, transaction history, help and balance indicator views to the activity's
 * handler methods. unbind later nulls those same fields. The activity's onCreate reads these
 * fields straight after binding, so bind must complete first. findRequiredView fails when an id is
 * absent from the layout, and the description string passed with each lookup names the field or
 * method in that failure.
 */
package tech.lantetix.kakachong.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import tech.lantetix.kakachong.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up once in source and then cast to its field's declared type. Where the
   * view also takes clicks, the same View reference gets the listener, so the field and the click
   * target are always the same widget.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.actionBarTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'actionBarTitle'"), R.id.title, "field 'actionBarTitle'");
    // All four top-up buttons share the handler onClickTransBtn, which tells them apart by the tag
    // on the clicked button, not by its id.
    view = finder.findRequiredView(source, R.id.trans_btn_1, "field 'topupBtn_1' and method 'onClickTransBtn'");
    target.topupBtn_1 = finder.castView(view, R.id.trans_btn_1, "field 'topupBtn_1'");
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the first one, so a quick double tap opens a single payment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTransBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trans_btn_2, "field 'topupBtn_2' and method 'onClickTransBtn'");
    target.topupBtn_2 = finder.castView(view, R.id.trans_btn_2, "field 'topupBtn_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTransBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trans_btn_3, "field 'topupBtn_3' and method 'onClickTransBtn'");
    target.topupBtn_3 = finder.castView(view, R.id.trans_btn_3, "field 'topupBtn_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTransBtn(p0);
      }
    });
    // The fourth top-up field, topupBtn_4, is bound to the layout id trans_btn_other.
    view = finder.findRequiredView(source, R.id.trans_btn_other, "field 'topupBtn_4' and method 'onClickTransBtn'");
    target.topupBtn_4 = finder.castView(view, R.id.trans_btn_other, "field 'topupBtn_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTransBtn(p0);
      }
    });
    target.circularImageView = finder.castView(finder.findRequiredView(source, R.id.iv_cardicon, "field 'circularImageView'"), R.id.iv_cardicon, "field 'circularImageView'");
    target.issuerNameView = finder.castView(finder.findRequiredView(source, R.id.tv_cardbank, "field 'issuerNameView'"), R.id.tv_cardbank, "field 'issuerNameView'");
    target.cardnoView = finder.castView(finder.findRequiredView(source, R.id.tv_cardno, "field 'cardnoView'"), R.id.tv_cardno, "field 'cardnoView'");
    target.balanceView = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'balanceView'"), R.id.tv_balance, "field 'balanceView'");
    view = finder.findRequiredView(source, R.id.btn_trans_history, "field 'orderHistoryView' and method 'onClickOrderBtn'");
    target.orderHistoryView = finder.castView(view, R.id.btn_trans_history, "field 'orderHistoryView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOrderBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_trans_all, "field 'transHistoryView' and method 'OnClickTransHistory'");
    target.transHistoryView = finder.castView(view, R.id.btn_trans_all, "field 'transHistoryView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickTransHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_help, "field 'helpView' and method 'onClickHelpBtn'");
    target.helpView = finder.castView(view, R.id.btn_help, "field 'helpView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHelpBtn(p0);
      }
    });
    // balanceIndicator is both a field and a click target; onClickIndicator reads the Boolean tag
    // that the activity's showIndicator or hideIndicator sets on it.
    view = finder.findRequiredView(source, R.id.iv_balance_indicator, "field 'balanceIndicator' and method 'onClickIndicator'");
    target.balanceIndicator = finder.castView(view, R.id.iv_balance_indicator, "field 'balanceIndicator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickIndicator(p0);
      }
    });
    target.subBalanceTextView = finder.castView(finder.findRequiredView(source, R.id.tv_balance_sub, "field 'subBalanceTextView'"), R.id.tv_balance_sub, "field 'subBalanceTextView'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds view references; the
   * click listeners attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.actionBarTitle = null;
    target.topupBtn_1 = null;
    target.topupBtn_2 = null;
    target.topupBtn_3 = null;
    target.topupBtn_4 = null;
    target.circularImageView = null;
    target.issuerNameView = null;
    target.cardnoView = null;
    target.balanceView = null;
    target.orderHistoryView = null;
    target.transHistoryView = null;
    target.helpView = null;
    target.balanceIndicator = null;
    target.subBalanceTextView = null;
  }
}

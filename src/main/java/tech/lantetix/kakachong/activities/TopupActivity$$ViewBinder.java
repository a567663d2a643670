/*
 * Fills TopupActivity's view fields from its layout and routes confirm-button clicks to
 * onClickConfirmBtn. bind looks up each required view by id, casts it to the field's type and
 * assigns it. unbind clears the same six fields.
 */
package tech.lantetix.kakachong.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import tech.lantetix.kakachong.R;

public class TopupActivity$$ViewBinder<T extends TopupActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.oldAmountView = finder.castView(finder.findRequiredView(source, R.id.topup_old_amount, "field 'oldAmountView'"), R.id.topup_old_amount, "field 'oldAmountView'");
        target.addonAmountView = finder.castView(finder.findRequiredView(source, R.id.topup_addon_amount, "field 'addonAmountView'"), R.id.topup_addon_amount, "field 'addonAmountView'");
        target.newAmountView = finder.castView(finder.findRequiredView(source, R.id.topup_new_amount, "field 'newAmountView'"), R.id.topup_new_amount, "field 'newAmountView'");
        target.nfcGuideTextView = finder.castView(finder.findRequiredView(source, R.id.nfc_guide_text, "field 'nfcGuideTextView'"), R.id.nfc_guide_text, "field 'nfcGuideTextView'");
        target.nfcGuideView = finder.castView(finder.findRequiredView(source, R.id.nfc_guide_view, "field 'nfcGuideView'"), R.id.nfc_guide_view, "field 'nfcGuideView'");
        // The confirm button lookup is kept in a local because the same view is both stored in the
        // field and given the click listener.
        View view = finder.findRequiredView(source, R.id.topup_confirm_btn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.topup_confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
    }

    /**
     * Nulls exactly the fields that bind set, so the activity stops holding views after unbinding.
     */
    public void unbind(T target) {
        target.oldAmountView = null;
        target.addonAmountView = null;
        target.newAmountView = null;
        target.nfcGuideTextView = null;
        target.nfcGuideView = null;
        target.confirmBtn = null;
    }

    /**
     * DebouncingOnClickListener calls doClick for a click that passes its debounce. doClick
     * forwards the view to the activity's onClickConfirmBtn.
     */
    static class ConfirmClickListener extends DebouncingOnClickListener {
        final TopupActivity$$ViewBinder binder;
        final TopupActivity target;

        ConfirmClickListener(TopupActivity$$ViewBinder binder, TopupActivity target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.onClickConfirmBtn(view);
        }
    }
}

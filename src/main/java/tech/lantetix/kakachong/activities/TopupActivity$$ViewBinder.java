package tech.lantetix.kakachong.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import tech.lantetix.kakachong.views.NfcGuideView;

public class TopupActivity$$ViewBinder<T extends TopupActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.oldAmountView = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field \'oldAmountView\'"), 2131493013, "field \'oldAmountView\'");
        target.addonAmountView = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493014, "field \'addonAmountView\'"), 2131493014, "field \'addonAmountView\'");
        target.newAmountView = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493015, "field \'newAmountView\'"), 2131493015, "field \'newAmountView\'");
        target.nfcGuideTextView = (TextView)finder.castView((View)finder.findRequiredView(source, 2131493017, "field \'nfcGuideTextView\'"), 2131493017, "field \'nfcGuideTextView\'");
        target.nfcGuideView = (NfcGuideView)finder.castView((View)finder.findRequiredView(source, 2131493018, "field \'nfcGuideView\'"), 2131493018, "field \'nfcGuideView\'");
        View view = (View)finder.findRequiredView(source, 2131493011, "field \'confirmBtn\' and method \'onClickConfirmBtn\'");
        target.confirmBtn = (Button)finder.castView(view, 2131493011, "field \'confirmBtn\'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
    }

    public void unbind(T target) {
        target.oldAmountView = null;
        target.addonAmountView = null;
        target.newAmountView = null;
        target.nfcGuideTextView = null;
        target.nfcGuideView = null;
        target.confirmBtn = null;
    }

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

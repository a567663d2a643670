package tech.lantetix.kakachong.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopupActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final TopupActivity$$ViewBinder binder;
    final TopupActivity target;

    TopupActivity$$ViewBinder$1(TopupActivity$$ViewBinder binder, TopupActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickConfirmBtn(view);
    }
}

package tech.lantetix.kakachong.activities;

import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.proto.nano.Bfstp;

import timber.log.Timber;

class TopupActivity$2 implements NetworkListener<Bfstp.BfstpConfirmResponse> {
    final TopupActivity activity;

    TopupActivity$2(TopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
        Timber.d(new StringBuilder().append("topup error:: ").append(code).append(" ").append(error).toString(), new Object[0]);
        this.activity.onTopupError();
        AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
    }

    @Override
    public void onSuccess(Bfstp.BfstpConfirmResponse result) {
        if(result != null) {
            if(result.result.code == 0) {
                Timber.d(new StringBuilder().append("topup confirm:: ").append(result.result.code).toString(), new Object[0]);
                this.activity.onTopupSuccess();
            } else {
                Timber.d(new StringBuilder().append("topup confirm:: ").append(result.result.code).append(" ").append(result.result.message).toString(), new Object[0]);
                this.activity.onTopupFailed();
                AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
            }
        } else {
            Timber.d("topup confirm:: null response", new Object[0]);
            this.activity.onTopupFailed();
            AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.TacFailed);
        }
    }
}

package tech.lantetix.kakachong.activities;

import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.proto.nano.Bfstp;

import timber.log.Timber;

class TopupActivity$1 implements NetworkListener<Bfstp.BfstpInitResponse> {
    final TopupActivity activity;

    TopupActivity$1(TopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
        Timber.d(new StringBuilder().append("topup error:: ").append(code).append(" ").append(error).toString(), new Object[0]);
        this.activity.onTopupError();
        AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
    }

    @Override
    public void onSuccess(Bfstp.BfstpInitResponse result) {
        if(result != null) {
            if(result.result.code == 0) {
                String sessionKey = result.sessionToken;
                int responseStateCode = result.stateCode;
                Timber.d(new StringBuilder().append("topup:: receive ").append(sessionKey).append(" ").append(responseStateCode).toString(), new Object[0]);
                this.activity.confirmTopup(sessionKey, responseStateCode);
            } else {
                Timber.d(new StringBuilder().append("topup:: ").append(result.result.code).append(" ").append(result.result.message).toString(), new Object[0]);
                this.activity.onTopupFailed();
                AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
            }
        } else {
            Timber.d("topup:: null response", new Object[0]);
            this.activity.onTopupFailed();
            AnalyticsHelper.logTopupResult(this.activity, AnalyticsHelper.TopupResult.Mac2Failed);
        }
    }
}

package tech.lantetix.kakachong.activities;

import android.os.AsyncTask;

import tech.lantetix.kakachong.database.CardDataManager;
import tech.lantetix.kakachong.database.CardDataManager.CardDataEntry;
import tech.lantetix.kakachong.network.NetworkListener;
import tech.lantetix.kakachong.network.NetworkManager;
import tech.lantetix.kakachong.network.NetworkUtils;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardResponse;

import timber.log.Timber;

/**
 * Looks up the card's id off the main thread, then registers the card with the server.
 */
class BalanceActivity$AsyncUpdateCardTask extends AsyncTask {
    final BalanceActivity activity;

    BalanceActivity$AsyncUpdateCardTask(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return updateCard((Void[]) params);
    }

    protected Void updateCard(Void[] params) {
        Timber.d("update card:: start updating", new Object[0]);

        // The locally stored id is used first, so a payment started before the server replies uses
        // this value.
        activity.cardId = CardDataManager.getInstance(activity.getApplicationContext()).queryCardId(activity.cardUid, activity.cardSn, activity.cardIssuer);

        NetworkListener<UpdateCardResponse> listener = new NetworkListener<UpdateCardResponse>() {
            @Override
            public void onError(int code, String message) {
                Timber.d("update card:: " + code + " " + message, new Object[0]);
            }

            @Override
            public void onSuccess(UpdateCardResponse response) {
                if (response != null) {
                    if (response.result.code == 0) {
                        // On code 0, the server's id replaces the local one and is saved, so the
                        // next lookup returns it.
                        activity.cardId = response.resultCode;
                        Timber.d("update card:: update database", new Object[0]);
                        CardDataEntry entry = new CardDataEntry(activity.cardId, activity.cardIssuer, activity.cardUid, activity.cardSn);
                        CardDataManager.getInstance(activity.getApplicationContext()).saveCard(entry);
                    } else {
                        Timber.d("update card:: " + response.result.code + " " + response.result.message, new Object[0]);
                    }
                } else {
                    Timber.d("update card:: null response", new Object[0]);
                }
            }
        };
        // The outcome is handled only in the listener. This task's return value is always null.
        NetworkManager.getInstance(activity.getApplicationContext()).updateCard(NetworkUtils.buildUpdateCardRequest(activity.cardIssuer, activity.cardSn, activity.cardUid, activity.extraData), listener);
        return null;
    }

}

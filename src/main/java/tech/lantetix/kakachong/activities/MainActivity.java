/*
 * Reads a tapped NFC card and opens BalanceActivity with what it read. NfcUtils turns foreground
 * dispatch on in onResume and off in onPause, and onNewIntent handles each delivered intent. A
 * missing tag, an unusable card and an I/O failure each show a toast, and success starts the
 * balance screen. Every path logs exactly one read result to analytics.
 */
package tech.lantetix.kakachong.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.analytics.AnalyticsHelper;
import tech.lantetix.kakachong.smartcard.CardFactory;
import tech.lantetix.kakachong.smartcard.SmartCard;
import tech.lantetix.kakachong.utils.NfcUtils;
import tech.lantetix.kakachong.utils.WidgetUtils;
import tech.lantetix.kakachong.views.NfcGuideView;

/**
 * Asks for a card, reads it and opens its balance.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity {
    private NfcAdapter nfcAdapter;

    @Override
    protected int getTitleResId() {
        return R.string.main_activity_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((NfcGuideView) findViewById(R.id.nfc_guide_view)).startAnimation();
        // This is null on a device without NFC; it is kept as is and handed to NfcUtils on every
        // resume and pause.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without this extra gives null, which is logged as an NFC failure with issuer
        // unknown.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            WidgetUtils.showToast(this, R.string.toast_no_card);
            AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.NfcFailed, "unknown");
            return;
        }
        try {
            // createCard connects and reads the whole card here, so a connection lost during any
            // read surfaces as the IOException caught below.
            SmartCard card = CardFactory.createCard(tag);
            // Null means no IsoDep or no known application; the issuer is logged only when a card
            // object exists.
            if (card == null || !card.isValid()) {
                WidgetUtils.showToast(this, R.string.toast_card_invalid);
                AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.Invalid,
                        card != null ? card.getIssuer() : "unknown");
                return;
            }
            Intent balanceIntent = new Intent(this, BalanceActivity.class);
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_ISSUER, card.getIssuer());
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_SN, card.getSerialNumber());
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_UID, card.getUid());
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_BALANCE, card.getBalance());
            // Copied into an ArrayList so the list can be passed as a Serializable extra.
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_RECORDS, new ArrayList<>(card.getTransactionItems()));
            // This is -1 when the card has no sub-purse.
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_SUB, card.getSubBalance());
            balanceIntent.putExtra(BalanceActivity.EXTRA_CARD_EXTRA, card.getExtraData());
            balanceIntent.putExtra(BalanceActivity.EXTRA_CAMPUS_NO, card.getCardNumber());
            startActivity(balanceIntent);
            AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.Success, card.getIssuer());
        } catch (IOException e) {
            e.printStackTrace();
            WidgetUtils.showToast(this, R.string.toast_nfc_failed);
            AnalyticsHelper.logReadCardResult(this, AnalyticsHelper.ReadCardResult.NfcFailed, "unknown");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcUtils.disableNfcForeground(this, nfcAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcUtils.enableNfcForeground(this, nfcAdapter);
    }
}

package tech.lantetix.kakachong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.card.StandInCard;
import tech.lantetix.kakachong.R;

/**
 * Every test here runs with StandInCard's IsoDep shadow installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCard.IsoDepShadow.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // toasts queue one after another across tests
        SuperToast.cancelAllSuperToasts();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server.base.url", "http://127.0.0.1:1/").commit();
    }

    /** Puts the card to a resumed MainActivity; returns what it started, or null. */
    private Intent put(StandInCard card) {
        // setup first brings the activity to resumed, then newIntent hands it the tag, as a scan
        // would arrive at an open screen.
        main = Robolectric.buildActivity(MainActivity.class).setup()
                .newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()))
                .get();
        // getNextStartedActivity also consumes the intent, so each call sees only what started
        // since the last one.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean toastShown(int msgId) {
        // Idles first so a toast posted while the card was handled is on screen before the windows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ServerFlowTest.toastShown(main.getString(msgId));
    }

    @Test
    public void transitCardOpensItsBalanceAndAllItsRecords() {
        // A balance of 1234 cents shows as 12.34 元; the record with 0x06 and 250 shows as -2.50 元,
        // and the one with 0x02 and 5000 shows as +50.00 元.
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234)
                .addRecord(0x06, 250, "20240501083000")
                .addRecord(0x02, 5000, "20240502120000");
        Intent shown = put(card);
        assertEquals(card.uid, shown.getStringExtra(BalanceActivity.EXTRA_CARD_UID));
        assertEquals(card.serial, shown.getStringExtra(BalanceActivity.EXTRA_CARD_SN));

        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, shown).setup().get();
        assertEquals(balance.getString(R.string.card_issuer_bfs_name), balance.issuerNameView.getText().toString());
        assertEquals("卡号：1000751012345678", balance.cardnoView.getText().toString());
        assertEquals("余额：12.34 元", balance.balanceView.getText().toString());

        click(balance.transHistoryView);
        TransactionActivity all = Robolectric.buildActivity(TransactionActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        ListView list = (ListView) all.findViewById(R.id.trans_list);
        // Both records are listed, the later-dated one first.
        assertEquals(2, list.getAdapter().getCount());
        View loaded = list.getAdapter().getView(0, null, list);
        assertEquals("+50.00 元", text(loaded, R.id.trans_history_item_amount));
        assertEquals("2024-05-02 12:00:00", text(loaded, R.id.trans_history_item_date));
        View spent = list.getAdapter().getView(1, null, list);
        assertEquals("-2.50 元", text(spent, R.id.trans_history_item_amount));
        assertEquals("2024-05-01 08:30:00", text(spent, R.id.trans_history_item_date));
    }

    @Test
    public void campusCardShowsBothBalancesWithTopupOff() {
        StandInCard card = new StandInCard("TSINGHUA", "2016011234000000", 8800);
        // A sub-balance of 500 cents, shown as 5.00 元 once the indicator is clicked.
        card.subBalance = 500;
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, put(card)).setup().get();
        assertEquals("余额：88.00 元", balance.balanceView.getText().toString());
        // The top-up buttons are off for this issuer; the first and fourth are checked.
        assertFalse(balance.topupBtn_1.isEnabled());
        assertFalse(balance.topupBtn_4.isEnabled());

        balance.balanceIndicator.performClick(); // no idle: that ends the animation
        assertEquals("补助余额：5.00 元", balance.subBalanceTextView.getText().toString());
        assertEquals(View.VISIBLE, balance.subBalanceTextView.getVisibility());
        assertNotNull(balance.subBalanceTextView.getAnimation());
        shadowOf(Looper.getMainLooper()).idle(); // the indicator takes clicks again
        balance.balanceIndicator.performClick();
        // The second click hides the sub-balance again, also through an animation.
        assertEquals(View.GONE, balance.subBalanceTextView.getVisibility());
        assertNotNull(balance.subBalanceTextView.getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownCardShowsInvalidToastAndStays() {
        // The unknown issuer starts no activity.
        assertNull(put(new StandInCard("OTHER", "0000000000000001", 100)));
        assertTrue(toastShown(R.string.toast_card_invalid));
        // The main screen stays open after the toast.
        assertFalse(main.isFinishing());
    }

    @Test
    public void cardLeavingTheFieldShowsNfcFailedToast() {
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
        // A card marked lost must also start nothing and must show the NFC failure toast.
        card.lost = true;
        assertNull(put(card));
        assertTrue(toastShown(R.string.toast_nfc_failed));
    }
}

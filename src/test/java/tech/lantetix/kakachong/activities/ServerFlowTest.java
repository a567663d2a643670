/*
 * Runs the app's screens against a fresh AppServer for each test and, for card reads and writes,
 * against StandInCard. openBalance starts BalanceActivity for a card and waits for its id. The
 * payment, order-history and top-up tests then follow orders through the server, the history
 * list's paging, OrderActivity and TopupActivity, checking the card's new balance and the server's
 * records. waitFor is the shared poll, used here and by PaymentChannelsTest, and toastShown is
 * also used by MainActivityTest.
 */
package tech.lantetix.kakachong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Callable;

import com.github.johnpersano.supertoasts.SuperToast;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.card.StandInCard;
import stubs.server.AppServer;
import tech.lantetix.kakachong.KakachongApplication;
import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.database.CardDataManager;
import tech.lantetix.kakachong.payment.PaymentManager;
import tech.lantetix.kakachong.utils.SystemUtils;

/** The app against the server stand-in (preference server.base.url) and the card stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCard.IsoDepShadow.class)
public class ServerFlowTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        app = RuntimeEnvironment.getApplication();
        // Set before any screen starts, so each request made in this test goes to this server's
        // address.
        KakachongApplication.getPrefs().edit().putString("server.base.url", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // Dropping sticky events keeps one test's events from reaching the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Checks the condition and fails with "timed out" once 10000 ms have passed. Between checks it
     * idles the main looper so posted callbacks run, and sleeps 5 ms so other threads can
     * progress. An exception thrown by the condition propagates.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private BalanceActivity openBalance(StandInCard card) throws Exception {
        // The balance extra is in yuan: 1234 cents becomes 12.34f.
        Intent intent = new Intent(app, BalanceActivity.class)
                .putExtra(BalanceActivity.EXTRA_CARD_ISSUER, card.issuer)
                .putExtra(BalanceActivity.EXTRA_CARD_SN, card.serial)
                .putExtra(BalanceActivity.EXTRA_CARD_UID, card.uid)
                .putExtra(BalanceActivity.EXTRA_CARD_BALANCE, card.balance / 100f);
        final BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        waitFor(() -> balance.cardId > 0);
        return balance;
    }

    @Test
    public void balanceScreenRegistersTheCardAndStoresItsId() throws Exception {
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
        // The id shown on screen must be the one stored for this uid, serial and issuer.
        int id = openBalance(card).cardId;
        assertEquals(id, CardDataManager.getInstance(app).queryCardId(card.uid, card.serial, "BFSTP"));
        server.setAnswer(AppServer.Answer.NONE); // the stored id, before any answer
        BalanceActivity again = openBalance(card);
        assertEquals(id, again.cardId);
        server.setAnswer(AppServer.Answer.NORMAL);
        // The 50 yuan button, then the first channel row after the list's headers.
        again.topupBtn_2.performClick();
        android.widget.ListView list = PaymentChannelsTest.find(again.getWindow().getDecorView());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle(); // the buttons take clicks again
        waitFor(() -> server.ordersOf(SystemUtils.getUtdid(app)).size() == 1);
        // The order created from the reopened screen carries the stored card id.
        assertEquals(id, server.ordersOf(SystemUtils.getUtdid(app)).get(0).cardId);
    }

    @Test
    public void ordersOfEachChannelArePagedInOrderHistory() throws Exception {
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
        BalanceActivity balance = openBalance(card);
        PaymentManager payment = PaymentManager.getInstance(app);
        // Three orders of 5000, 2005 and 2000 cents, one per channel.
        payment.payByAlipay(balance, "BFSTP", balance.cardId, 5000);
        payment.payByWechat(balance, "BFSTP", balance.cardId, 2005); // float yuan times 100 is just below 2005
        payment.payByYeepay(balance, "BFSTP", balance.cardId, 2000);
        waitFor(() -> server.ordersOf(SystemUtils.getUtdid(app)).size() == 3);
        // With two orders per page, the history first shows two of the three.
        server.setPageSize(2);
        // Marking the second listed order paid makes the loop below check both the paid branch and
        // the created branch.
        server.markPaid(server.ordersOf(SystemUtils.getUtdid(app)).get(1).orderNo);

        final OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, new Intent(app,
                OrderHistoryActivity.class).putExtra(OrderHistoryActivity.KEY_CARD_BALANCE, 12.34f)).setup().get();
        waitFor(() -> history.listAdapter.getItemCount() == 2);
        history.listView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // scrolled to the end
        waitFor(() -> history.listAdapter.getItemCount() == 3);
        // Rows are compared against the server's listing order, which the history must match.
        List<AppServer.OrderRecord> newestFirst = server.ordersOf(SystemUtils.getUtdid(app));
        for (int i = 0; i < 3; i++) {
            // A holder is created and bound for each position, so each row is checked whether or
            // not it is on screen.
            RecyclerView.ViewHolder row = history.listAdapter.createViewHolder(history.listView, 0);
            history.listAdapter.bindViewHolder(row, i);
            assertTrue(text(row.itemView).contains(newestFirst.get(i).orderNo));
            // Amounts are cents formatted with two decimals, so 5000 gives 50.00.
            assertTrue(text(row.itemView).contains(String.format("%.2f", newestFirst.get(i).amount / 100f)));

            AppServer.OrderRecord o = newestFirst.get(i);
            row.itemView.performClick();
            OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
                    shadowOf(history).getNextStartedActivity()).setup().get();
            assertEquals(order.getString(R.string.fmt_order_no, o.orderNo), text(order.orderNumberTextView).trim());
            assertEquals(order.getString(R.string.fmt_card_no, card.serial), text(order.cardNumberTextView).trim());
            assertEquals(order.getString(R.string.fmt_order_amt, o.amount / 100f), text(order.orderAmountTextView).trim());
            // createTime is multiplied by 1000 to give the milliseconds that %t reads, and %tF
            // %<tR formats that one value as the date and the hour:minute.
            assertEquals(order.getString(R.string.fmt_order_date, String.format("%tF %<tR", o.createTime * 1000)),
                    text(order.orderDateTextView).trim());
            assertEquals(order.getString(o.paid ? R.string.paid : R.string.created), text(order.statusTextView).trim());
            // Only a paid order's OK button is pressed. It must start TopupActivity with the order
            // number, the amount in cents and the balance the history was opened with.
            if (o.paid) {
                order.okBtn.performClick();
                Intent topup = shadowOf(order).getNextStartedActivity();
                assertEquals(o.orderNo, topup.getStringExtra(TopupActivity.EXTRA_ORDER_NO));
                assertEquals(o.amount, topup.getIntExtra(TopupActivity.EXTRA_ORDER_AMOUNT, 0));
                assertEquals(12.34f, topup.getFloatExtra(TopupActivity.EXTRA_CARD_BALANCE, 0), 0);
            }
        }

        history.listView.setRefreshing(true); // pulled down
        // After the refresh only the first page of two orders is shown again.
        waitFor(() -> history.listAdapter.getItemCount() == 2);
    }

    @Test
    public void paidOrderIsLoadedOntoTheCard() throws Exception {
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
        final BalanceActivity balance = openBalance(card);
        PaymentManager.getInstance(app).payByYeepay(balance, "BFSTP", balance.cardId, 5000);
        // The Yeepay payment starts a page from the balance screen; the test waits for it, then
        // marks the order paid.
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        Intent page = shadowOf(balance).getNextStartedActivity();
        String orderNo = server.ordersOf(SystemUtils.getUtdid(app)).get(0).orderNo;
        server.markPaid(orderNo);

        // the Yeepay page redirects to yeepay-success once paid
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Calling onPageStarted on the page's WebViewClient with the success URL, which carries
        // the order number and 5000, makes the app react as if the page had navigated there.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView,
                "https://app.example/api/v1/order/yeepay-success?ordernumber=" + orderNo + "&orderamount=5000", null);
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        // The balance screen then starts TopupActivity, and the card is put to it.
        TopupActivity topup = putCard(shadowOf(balance).getNextStartedActivity(), card);
        waitFor(() -> topup.newAmountView.getVisibility() == View.VISIBLE);

        // 1234 + 5000 cents gives 6234.
        assertEquals(6234, card.balance);
        // The TAC the card last produced must be recorded on the server for this order.
        assertEquals(card.lastTac, server.order(orderNo).tac);
        assertEquals(topup.getString(R.string.topup_success_hint), topup.nfcGuideTextView.getText().toString());
        assertEquals(topup.getString(R.string.topup_old_amount, 12.34f), topup.oldAmountView.getText().toString());
        assertEquals(topup.getString(R.string.topup_addon_amount, 50f), topup.addonAmountView.getText().toString());
        // 12.34 + 50 gives 62.34 yuan.
        assertEquals(topup.getString(R.string.topup_new_amount, 62.34f), topup.newAmountView.getText().toString());
    }

    @Test
    public void serverErrorNoAnswerOrTimeoutEndsInTheFailureScreen() throws Exception {
        // Each answer mode gets a fresh card, toasts and events, so every pass checks only its own
        // outcome.
        for (AppServer.Answer answer : new AppServer.Answer[]{AppServer.Answer.ERROR, AppServer.Answer.NONE, AppServer.Answer.SLOW}) {
            server.setAnswer(answer);
            SuperToast.cancelAllSuperToasts();
            TCAgent.events.clear();
            StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
            Intent intent = new Intent(app, TopupActivity.class).putExtra(TopupActivity.EXTRA_ORDER_NO, "1")
                    .putExtra(TopupActivity.EXTRA_ORDER_AMOUNT, 5000).putExtra(TopupActivity.EXTRA_CARD_BALANCE, 12.34f);
            final TopupActivity topup = putCard(intent, card);
            final String failed = topup.getString(R.string.topup_failed_hint);
            waitFor(() -> failed.equals(topup.nfcGuideTextView.getText().toString()));
            assertTrue(toastShown(topup.getString(R.string.toast_topup_error)));
            // The new balance stays hidden, and the card keeps its 1234 cents.
            assertEquals(View.INVISIBLE, topup.newAmountView.getVisibility());
            assertEquals(1234, card.balance);
            // Keeps the error_code of the last event_network_failed event; if there is none, code
            // stays null and the assertion fails.
            String code = null;
            for (TCAgent.Event event : TCAgent.events) {
                code = "event_network_failed".equals(event.id) ? event.params.get("error_code") : code;
            }
            // A server error gives 500; no answer and a slow answer both give -1.
            assertEquals(answer == AppServer.Answer.ERROR ? "500" : "-1", code);
        }
    }

    private TopupActivity putCard(Intent intent, StandInCard card) {
        ActivityController<TopupActivity> controller = Robolectric.buildActivity(TopupActivity.class, intent).setup();
        // The tag arrives through newIntent after setup has resumed the activity, as a scan on an
        // open screen would.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card.tag()));
        return controller.get();
    }

    static boolean toastShown(String message) {
        // Searches every view the window manager shadow holds, toasts included, for the message as
        // a substring.
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (text(view).contains(message)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View view) {
        // A TextView yields its text plus a newline, a ViewGroup yields its children's texts in
        // order, and any other view yields an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}

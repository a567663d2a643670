/*
 * Each test starts a fresh AppServer, points server.base.url at it, clears the recorded TCAgent
 * events and opens BalanceActivity for one BFSTP card, waiting until the screen has a card id.
 * Payment goes through pay, which taps a top-up button and then a dialog row. Alipay answers come
 * back directly, while WeChat answers come through an activity started on the application, which
 * answerWechat delivers to WXPayEntryActivity. Outcomes are read from TCAgent events, from the
 * server's orders and from the next started TopupActivity.
 */
package tech.lantetix.kakachong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.lantetix.kakachong.activities.ServerFlowTest.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.AppServer;
import tech.lantetix.kakachong.KakachongApplication;
import tech.lantetix.kakachong.utils.SystemUtils;
import tech.lantetix.kakachong.wxapi.WXPayEntryActivity;

/** The app's start and BalanceActivity's pay channels with the SDK stand-ins of stubs/sdk. */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {
    private AppServer server;
    private Application app;
    private BalanceActivity balance;

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0);
        app = RuntimeEnvironment.getApplication();
        KakachongApplication.getPrefs().edit().putString("server.base.url", server.baseUrl()).commit();
        TCAgent.events.clear();
        Intent intent = new Intent(app, BalanceActivity.class)
                .putExtra(BalanceActivity.EXTRA_CARD_ISSUER, "BFSTP")
                .putExtra(BalanceActivity.EXTRA_CARD_SN, "1000751012345678")
                .putExtra(BalanceActivity.EXTRA_CARD_UID, "04A1B2C3")
                .putExtra(BalanceActivity.EXTRA_CARD_BALANCE, 12.34f);
        balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        // waitFor keeps idling the main looper until the card id is positive, or fails after ten
        // seconds.
        waitFor(() -> balance.cardId > 0);
    }

    @After
    public void tearDown() {
        server.stop();
        // The default EventBus is shared across tests, so the screen is unregistered and sticky
        // events are dropped before the next test runs.
        EventBus.getDefault().unregister(balance);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void appStartRegistersPushOnceAndInitsAnalyticsAndFeedback() {
        // frequency counts occurrences, so registering the same application twice fails here.
        assertEquals(1, Collections.frequency(MiPushClient.registered, app));
        assertSame(app, TCAgent.context);
        assertTrue(TCAgent.reportUncaughtExceptions);
        assertSame(app, FeedbackAPI.application);
        assertEquals("#e94c12", FeedbackAPI.uiCustomInfo.get("themeColor"));
    }

    @Test
    public void cancelInAlipayAndWechatIsLoggedAsUserCancel() throws Exception {
        pay(0);
        // The Alipay result is logged asynchronously and is polled for; the WeChat result is
        // checked right after answerWechat.
        waitFor(() -> logged("alipay", "user_cancel"));
        pay(1);
        answerWechat();
        assertTrue(logged("wechat", "user_cancel"));
        assertFalse(logged("alipay", "success") || logged("wechat", "success"));
    }

    @Test
    public void paidAlipayAndWechatGoOnToThePaymentCheck() throws Exception {
        // Set before paying, so the next Alipay answer carries this status; the test expects it to
        // be logged as success.
        PayTask.setNextResultStatus("9000");
        pay(0);
        // One order exists for this buyer; once it is marked paid, the TopupActivity that follows
        // must carry its number.
        assertEquals(markPaid(1), topupOrderNo());
        assertTrue(logged("alipay", "success"));

        WXAPIFactory.setNextErrCode(0);
        pay(1);
        // Two orders exist now, and markPaid takes the first one listed, which must be the WeChat
        // order for the next assertion to pass. Marking it paid before the WeChat answer arrives
        // lets the payment check find it paid.
        String orderNo = markPaid(2);
        answerWechat();
        assertEquals(orderNo, topupOrderNo());
        assertTrue(logged("wechat", "success"));
    }

    @Test
    public void aClosedBalanceScreenLeavesTheEventBus() throws Exception {
        // A second screen on the same intent, closed through the full lifecycle, must no longer be
        // registered.
        ActivityController<BalanceActivity> closed =
                Robolectric.buildActivity(BalanceActivity.class, balance.getIntent()).setup();
        waitFor(() -> closed.get().cardId > 0);
        closed.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    /** Taps the 50 yuan button, then the channel's row in the payment dialog. */
    private void pay(int channel) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        balance.topupBtn_2.performClick();
        ListView list = find(balance.getWindow().getDecorView());
        // Row positions count the list's header views, so channel 0 is the first row after them.
        list.performItemClick(null, channel + list.getHeaderViewsCount(), 0);
    }

    /** The WeChat stand-in's answer reaches WXPayEntryActivity, as Android starts it. */
    private void answerWechat() throws Exception {
        // The answer is started on the application, possibly later, so the test waits for it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the activity with that exact intent delivers the answer as Android would.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    /**
     * orders is the number of this buyer's orders expected so far, the buyer being the device's
     * utdid; the first listed order is marked paid and its number returned.
     */
    private String markPaid(int orders) throws Exception {
        String buyer = SystemUtils.getUtdid(app);
        waitFor(() -> server.ordersOf(buyer).size() == orders);
        String orderNo = server.ordersOf(buyer).get(0).orderNo;
        server.markPaid(orderNo);
        return orderNo;
    }

    private String topupOrderNo() throws Exception {
        // Consumes the next activity started on the application, which must be TopupActivity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(TopupActivity.EXTRA_ORDER_NO);
    }

    private static boolean logged(String channel, String result) {
        synchronized (TCAgent.events) {
            for (TCAgent.Event e : TCAgent.events) {
                // An event matches on its id, its channel label and its payment_result parameter;
                // every event_pay_result event must carry that parameter.
                if (e.id.equals("event_pay_result") && e.label.equals(channel)
                        && e.params.get("payment_result").equals(result)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first ListView, or null when the tree holds none;
     * ServerFlowTest uses it too.
     */
    static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}

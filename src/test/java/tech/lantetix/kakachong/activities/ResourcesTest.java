/*
 * Builds each activity through Robolectric's full setup from an explicit intent. Bound fields are
 * compared with assertSame against the views found by id. Texts are read from the action bar title
 * and from the amount and hint views.
 */
package tech.lantetix.kakachong.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tech.lantetix.kakachong.R;

/**
 * TopupActivity and WebViewActivity bind the views of their layouts and show the texts their code
 * expects.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Reads the text of the action bar title view in the activity's layout.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    @Test
    public void topupScreenShowsItsTextsAndAmounts() {
        // An order amount of 5000 cents and a balance of 12.5 yuan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class)
                .putExtra(TopupActivity.EXTRA_ORDER_NO, "O1")
                .putExtra(TopupActivity.EXTRA_ORDER_AMOUNT, 5000)
                .putExtra(TopupActivity.EXTRA_CARD_BALANCE, 12.5f);
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class, intent).setup().get();
        assertEquals("圈存充值", title(activity));
        assertSame(activity.confirmBtn, activity.findViewById(R.id.topup_confirm_btn));
        assertSame(activity.nfcGuideView, activity.findViewById(R.id.nfc_guide_view));

        // After success the amounts read 12.50 before, 50.00 added and 62.50 after, the sum of the
        // first two.
        activity.onTopupSuccess();

        assertEquals("充值成功", title(activity));
        assertEquals("金额已写入卡片", activity.nfcGuideTextView.getText().toString());
        assertEquals("充值前余额：12.50 元", activity.oldAmountView.getText().toString());
        assertEquals("充值金额：50.00 元", activity.addonAmountView.getText().toString());
        assertEquals("充值后余额：62.50 元", activity.newAmountView.getText().toString());
        assertEquals(View.VISIBLE, activity.newAmountView.getVisibility());

        // The error state, entered after success, replaces the title and the hint again.
        activity.onTopupError();

        assertEquals("充值失败", title(activity));
        assertEquals("充值未完成，请在订单记录中重试", activity.nfcGuideTextView.getText().toString());
    }

    @Test
    public void webViewScreenBindsTheOneWebViewAndItsProgressBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "about:blank")
                .putExtra(WebViewActivity.EXTRA_TITLE, "帮助");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // assertSame requires the field to be the very view from the layout.
        assertSame(activity.webView, activity.findViewById(R.id.activity_web_view_webview));
        assertSame(activity.progressBar, activity.findViewById(R.id.web_view_progress));
        // The title comes from the EXTRA_TITLE extra.
        assertEquals("帮助", title(activity));
    }
}

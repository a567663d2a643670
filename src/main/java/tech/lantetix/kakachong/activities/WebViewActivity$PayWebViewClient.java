package tech.lantetix.kakachong.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.greenrobot.eventbus.EventBus;

import tech.lantetix.kakachong.payment.YeepayResult;

import timber.log.Timber;

class WebViewActivity$PayWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivity$PayWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(4);
        Timber.d(new StringBuilder().append("webview:: finish loading ").append(url).toString(), new Object[0]);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(0);
        Timber.d(new StringBuilder().append("webview:: start loading ").append(url).toString(), new Object[0]);
        // The payment page redirects here once the order has been paid.
        Uri uri = Uri.parse(url);
        if(isYeepaySuccessUrl(uri)) {
            String orderNo = uri.getQueryParameter("ordernumber");
            String amount = uri.getQueryParameter("orderamount");
            YeepayResult result = new YeepayResult(orderNo, Integer.parseInt(amount));
            EventBus.getDefault().postSticky(result);
            this.activity.finish();
        }
    }

    private static boolean isYeepaySuccessUrl(Uri uri) {
        Uri expected = Uri.parse("https://app.example/api/v1/order/yeepay-success");
        return expected.getScheme().equalsIgnoreCase(uri.getScheme())
                && expected.getHost().equalsIgnoreCase(uri.getHost())
                && uri.getPort() == -1
                && expected.getPath().equals(uri.getPath());
    }
}

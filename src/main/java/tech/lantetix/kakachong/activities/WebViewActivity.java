/*
 * Shows a web page in a WebView with JavaScript enabled, taking the URL and title from the intent.
 * The Chrome client drives a progress bar. When a page load starts at the payment-success address,
 * the order number and amount from its query are posted as a sticky EventBus event and the
 * activity closes. Back steps through the WebView history before leaving the activity.
 */
package tech.lantetix.kakachong.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.payment.YeepayResult;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {
  public final static String TAG = WebViewActivity.class.getSimpleName();
  public final static String EXTRA_URL = TAG + ".key.url";
  public final static String EXTRA_TITLE = TAG + ".key.title";
  public WebView webView;
  public ProgressBar progressBar;
  /**
   * Replaced whenever an intent exists; getStringExtra returns null when the extra is absent.
   */
  private String url = "https://app.example";
  private String title;

  @Override
  protected int getTitleResId() {
    return R.string.web_view_title;
  }

  @Override
  public void onBackPressed() {
    // Back navigates within the page history first and leaves the activity only when there is no
    // earlier page.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view);
    ButterKnife.bind(this);

    final Intent intent = getIntent();
    if (intent != null) {
      url = intent.getStringExtra(EXTRA_URL);
      title = intent.getStringExtra(EXTRA_TITLE);
      setHeaderText(title);
    }

    // Looks up the same view id that ButterKnife already bound to this field.
    webView = (WebView) findViewById(R.id.activity_web_view_webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.requestFocus();
    webView.setWebViewClient(new PayWebViewClient(this));
    webView.setWebChromeClient(new PayWebChromeClient(this));
    webView.loadUrl(url);
    Timber.d(TAG);
  }

  static class PayWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    PayWebViewClient(WebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.activity.progressBar.setVisibility(View.INVISIBLE);
      Timber.d("webview:: finish loading " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.progressBar.setVisibility(View.VISIBLE);
      Timber.d("webview:: start loading " + url);
      // The payment page redirects here once the order has been paid.
      Uri uri = Uri.parse(url);
      if(isYeepaySuccessUrl(uri)) {
        String orderNo = uri.getQueryParameter("ordernumber");
        String amount = uri.getQueryParameter("orderamount");
        // The amount query value must parse as an int.
        YeepayResult result = new YeepayResult(orderNo, Integer.parseInt(amount));
        // Being sticky, the event still reaches subscribers that register after the post.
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

  static class PayWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    PayWebChromeClient(WebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      Timber.d("webview:: loading percetage " + newProgress);
      // WebView reports progress from 0 to 100, and the bar takes that value as-is.
      this.activity.progressBar.setProgress(newProgress);
    }
  }
}

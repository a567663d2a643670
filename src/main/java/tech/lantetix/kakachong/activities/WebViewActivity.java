package tech.lantetix.kakachong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import tech.lantetix.kakachong.R;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {
  public final static String TAG = WebViewActivity.class.getSimpleName();
  public final static String EXTRA_URL = TAG + ".key.url";
  public final static String EXTRA_TITLE = TAG + ".key.title";
  public WebView webView;
  public ProgressBar progressBar;
  private String url = "https://app.example";
  private String title;

  @Override
  protected int getTitleResId() {
    return 2131099675;
  }

  @Override
  public void onBackPressed() {
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130968609);
    ButterKnife.bind(this);

    final Intent intent = getIntent();
    if (intent != null) {
      url = intent.getStringExtra(EXTRA_URL);
      title = intent.getStringExtra(EXTRA_TITLE);
      setHeaderText(title);
    }

    webView = (WebView) findViewById(R.id.activity_web_view_webview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.requestFocus();
    webView.setWebViewClient(new WebViewActivity$PayWebViewClient(this));
    webView.setWebChromeClient(new WebViewActivity$PayWebChromeClient(this));
    webView.loadUrl(url);
    Timber.d(TAG);
  }
}

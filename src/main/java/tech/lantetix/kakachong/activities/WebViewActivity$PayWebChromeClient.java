package tech.lantetix.kakachong.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

class WebViewActivity$PayWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewActivity$PayWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Timber.d(new StringBuilder().append("webview:: loading percetage ").append(newProgress).toString(), new Object[0]);
        this.activity.progressBar.setProgress(newProgress);
    }
}

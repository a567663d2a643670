/*
 * Assigns WebViewActivity's WebView and progress bar from the layout by id, failing if either is
 * missing, and nulls both in unbind.
 */
package tech.lantetix.kakachong.activities;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import tech.lantetix.kakachong.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.webView = finder.castView(finder.findRequiredView(source, R.id.activity_web_view_webview, "field 'webView'"), R.id.activity_web_view_webview, "field 'webView'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.web_view_progress, "field 'progressBar'"), R.id.web_view_progress, "field 'progressBar'");
    }

    public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;
    }
}

package tech.lantetix.kakachong.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.webView = (WebView)finder.castView((View)finder.findRequiredView(source, 2131493021, "field \'webView\'"), 2131493021, "field \'webView\'");
        target.progressBar = (ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131493020, "field \'progressBar\'"), 2131493020, "field \'progressBar\'");
    }

    public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;
    }
}

/*
 * Abstract base screen that replaces the support action bar's title with a custom layout whose
 * text view shows the subclass's title resource, and reports pause and resume to AnalyticsHelper.
 * Subclasses supply getTitleResId and can later change the text through the two header setters.
 */
package tech.lantetix.kakachong.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.analytics.AnalyticsHelper;

/**
 * Activity with custom title text
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null when the activity has no support action bar, and in that case both header setters do
     * nothing.
     */
    private TextView titleView;

    protected void setHeaderText(String txt) {
        if (titleView != null) {
            titleView.setText(txt);
        }
    }

    protected void setHeaderTextRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    protected abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // 取消了ActionBar的ShowTitle的flag
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // 设置 ActionBar 的自定义的 layout布局  (通过R.layout....）
            getSupportActionBar().setCustomView(R.layout.lyt_actionbar);

            titleView = (TextView) findViewById(R.id.actionbar_title);

            // 没有启动 ActionBar 的theme action bar 本身也会填充他自身的系统资源
            // 得到的效果就是现在花在控件上面，现在改成0.0f，就是就没有这个阴影效果
            getSupportActionBar().setElevation(0f);
            // Runs inside super.onCreate, so getTitleResId must not depend on state that a
            // subclass sets up later in its own onCreate.
            setHeaderTextRes(getTitleResId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }
}

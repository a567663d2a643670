/*
 * Launches whatever activity the package manager resolves for a MAIN/LAUNCHER intent limited to
 * this package and runs it through Robolectric's full setup. It then gathers the visible texts of
 * its window depth-first and requires the activity to be MainActivity showing its title string.
 */
package tech.lantetix.kakachong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tech.lantetix.kakachong.activities.MainActivity;

/**
 * Starts the app as Android does: the manifest's Application, then the activity that answers the
 * launcher intent. Prints the texts of its first screen (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        // The cast fails unless the test runtime's Application is a KakachongApplication.
        KakachongApplication app = (KakachongApplication) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when no activity answers the intent, and the next line
        // would then throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> type =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), screen);
        // Printed before the assertions, so the screen shows even when they fail.
        System.out.println("First screen of " + type.getSimpleName() + ":\n" + screen);

        assertEquals(MainActivity.class, type);
        assertTrue(screen.toString().contains(app.getString(R.string.main_activity_title)));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; every other text gets its own line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}

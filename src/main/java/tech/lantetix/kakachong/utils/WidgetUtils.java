/*
 * Builds dialogs and toasts for activities. The three dialog factories share createDialog, which
 * fills one layout's message view with a chosen string. Both toast methods end in a SuperToast
 * with fixed styling.
 */
package tech.lantetix.kakachong.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.SuperToast.Animations;
import com.github.johnpersano.supertoasts.SuperToast.Duration;
import com.github.johnpersano.supertoasts.SuperToast.Icon;
import com.github.johnpersano.supertoasts.SuperToast.IconPosition;

import tech.lantetix.kakachong.R;

public class WidgetUtils {

    public static Dialog createProgressDialog(Activity context) {
        return createDialog(context, context.getString(R.string.progress_message));
    }

    public static Dialog createNoticeDialog(Activity context) {
        return createDialog(context, context.getString(R.string.notice_message));
    }

    public static Dialog createErrorDialog(Activity context) {
        return createDialog(context, context.getString(R.string.bindCardHintLabel));
    }

    /**
     * Removes the title bar and disables back-press cancel, so the dialog stays until code
     * dismisses it. progres_dialog must contain a TextView with id message, or the cast or setText
     * fails.
     */
    private static Dialog createDialog(Activity context, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progres_dialog);
        dialog.setCancelable(false);
        TextView tv = (TextView) dialog.findViewById(R.id.message);
        tv.setText(text);
        return dialog;
    }

    /**
     * Resolves the string resource, then shows it as the String variant does.
     */
    public static void showToast(Context context, int msgId) {
        showToast(context, context.getString(msgId));
    }

    public static void showToast(Context context, String msg) {
        // Fixed style: launcher drawable as background, fly-in animation, dark info icon on the
        // left, medium duration.
        SuperToast superToast = new SuperToast(context);
        superToast.setBackground(R.drawable.ic_launcher);
        superToast.setAnimations(Animations.FLYIN);
        superToast.setIcon(Icon.Dark.INFO, IconPosition.LEFT);
        superToast.setDuration(Duration.MEDIUM);
        superToast.setText(msg);
        superToast.show();
    }
}

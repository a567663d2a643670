/*
 * Compound view that inflates an NFC guide layout into itself and switches its bottom image among
 * an animated frame sequence, a prompt icon and an error icon. All three constructors run the same
 * inflation, so both image fields are looked up before any public method can be called.
 */
package tech.lantetix.kakachong.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tech.lantetix.kakachong.R;

public class NfcGuideView extends LinearLayout {

    private ImageView topImage;
    private ImageView guideImage;

    public NfcGuideView(Context context) {
        super(context);
        initViews();
    }

    public NfcGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NfcGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the returned view this layout itself, so the lookups
     * search its newly added children; only the bottom image is changed afterward.
     */
    private void initViews() {
        View whole = LayoutInflater.from(getContext()).inflate(R.layout.nfc_guide, this, true);

        topImage = (ImageView) whole.findViewById(R.id.nfc_guide_top_image);
        guideImage = (ImageView) whole.findViewById(R.id.nfc_guide_bottom_image);
    }

    public void startAnimation() {
        if (null != guideImage) {
            guideImage.setVisibility(VISIBLE);
            guideImage.setImageResource(R.drawable.animator_nfc_found);
        }

        // The drawable is read only after setImageResource, because only then does the ImageView
        // hold the frame animation; the isRunning check skips start when a repeated call finds it
        // already playing.
        AnimationDrawable animationDrawable = (AnimationDrawable) guideImage.getDrawable();
        if (null != animationDrawable && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Setting a static icon replaces any animation drawable the view was showing.
     */
    public void showPrompt() {
        if (null != guideImage) {
            guideImage.setImageResource(R.drawable.ic_nfc_prompt);
            guideImage.setVisibility(VISIBLE);
        }
    }

    public void showFailure() {
        if (null != guideImage) {
            guideImage.setImageResource(R.drawable.ic_nfc_error);
            guideImage.setVisibility(VISIBLE);
        }
    }
}

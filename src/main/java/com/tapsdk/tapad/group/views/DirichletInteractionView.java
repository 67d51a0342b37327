/*
 * Shows an ad's call-to-action button with a label, an optional shake hint and a pulsing shadow.
 * setInteractionText sets the label, and the shake hint repeats it after a fixed prefix.
 * initShakeDrawable shows or hides the shake icon and hint, and a reward-popup config replaces the
 * shadow with a background chosen by popup type. As a download listener, the view hides while
 * downloading, then shows install and later open labels.
 */
package com.tapsdk.tapad.group.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.config.AdUIConfig;

public class DirichletInteractionView extends LinearLayout implements ViewDownloadListener {

    private TextView interactionText;
    private TextView shakeTxt;
    private View shadowView;
    /**
     * The object that onDetachedFromWindow cancels.
     */
    AnimatorSet shadow = new AnimatorSet();

    public DirichletInteractionView(Context context) {
        super(context);
        init(context);
    }

    public DirichletInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirichletInteractionView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirichletInteractionView(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout and caches the three children that the other methods update.
        LayoutInflater.from(context).inflate(R.layout.dirichlet_interaction_view, this, true);
        interactionText = (TextView) findViewById(R.id.dirichlet_interaction_txt);
        shakeTxt = (TextView) findViewById(R.id.dirichlet_interaction_shake_txt);
        shadowView = findViewById(R.id.dirichlet_interaction_shadow);
    }

    public void setInteractionText(String text) {
        interactionText.setText(text);
        // Builds the shake hint as the shake prefix followed by the label, so both always show the
        // same action.
        shakeTxt.setText(getContext().getString(R.string.dirichlet_shake_txt) + text);
    }

    public View getClickView() {
        return findViewById(R.id.dirichlet_interaction_btn);
    }

    public void initShakeDrawable(boolean isShake,AdUIConfig config) {
        if (isShake) {
            // Puts the shake icon to the left of the label; the else branch clears every compound
            // drawable.
            interactionText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dirichlet_shake_icon), null, null, null);
            shakeTxt.setVisibility(View.VISIBLE);
        } else {
            interactionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            shakeTxt.setVisibility(View.GONE);
        }

        if (config!=null && config.getRewardPopupObject() != null) {
            shadowView.setVisibility(View.GONE);

            // Popup type 1 gives a red button, type 3 a green one, and any other type the default
            // button background.
            if (config.getRewardPopupObject().type == 1) {
                findViewById(R.id.dirichlet_interaction_txt_container).setBackgroundResource(R.drawable.tapad_button_red_bg);
            } else if (config.getRewardPopupObject().type == 3) {
                findViewById(R.id.dirichlet_interaction_txt_container).setBackgroundResource(R.drawable.tapad_button_green_bg);
            } else {
                findViewById(R.id.dirichlet_interaction_txt_container).setBackgroundResource(R.drawable.tapad_button_2_bg);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The shadow's alpha goes 0 to 1 to 0 over 3000 ms at a constant rate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, "alpha", 0.0F, 1, 0.0F);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts the same animator 150 ms after each end, so the pulse repeats with a
                // short pause between cycles.
                shadowView.postDelayed(() -> {
                    animator.start();
                }, 150);
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shadow != null) {
            shadow.cancel();
        }
    }

    @Override
    public void onDownloadStart() {
        // Hidden for the whole download; the icon's pie shows progress instead.
        setVisibility(GONE);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onDownloadComplete() {
        setVisibility(VISIBLE);
        // Uses install text after a download, keeping the shake hint consistent with the label.
        interactionText.setText(R.string.dirichlet_btn_install_txt);
        shakeTxt.setText(getContext().getString(R.string.dirichlet_shake_txt) + getContext().getString(R.string.dirichlet_btn_install_txt));
    }

    @Override
    public void onInstalled() {
        // Switches to open text but leaves visibility unchanged.
        interactionText.setText(R.string.dirichlet_btn_open_txt);
        shakeTxt.setText(getContext().getString(R.string.dirichlet_shake_txt) + getContext().getString(R.string.dirichlet_btn_open_txt));
    }

    @Override
    public void onDownloadPause() {

    }
}

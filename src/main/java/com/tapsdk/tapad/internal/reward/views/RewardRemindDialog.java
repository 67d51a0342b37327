/*
 * Builds the dialog's view in code as a vertical column of icon, title, description, action button
 * and an initially invisible close button. RewardPopupWindow relies on that child order when it
 * finds the action button at index 3. popupData, template and closeDelayMs must be set before
 * onCreateView, which reads them once. onStart announces the dialog and runs any pending shortcut
 * click. onDismiss drops pending posts and the view reference before it notifies the listener.
 */
package com.tapsdk.tapad.internal.reward.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.PopupTemplate;
import com.tapsdk.tapad.RewardPopupData;
import com.tapsdk.tapad.ViewMonitorReporter;

import java.util.HashMap;

/**
 * The reward remind popup of a rewarded video: the app's icon, title and description, an action
 * button and a close button that appears after closeDelayMs. Template 5 is the shortcut style,
 * whose action is a shortcut click; a shortcut click asked for before the content exists runs
 * once it does.
 */
public class RewardRemindDialog extends DialogFragment {

    public interface Listener {
        void onShortcutClick(int clickType);

        void onInteraction(int type);

        void onSkipCountdown();

        void onShown();

        void onDismiss();

        void onCloseRequested();

        void onRefreshRewardText();
    }

    public String trackId;
    public RewardPopupData popupData;
    public PopupTemplate template;
    public long closeDelayMs;
    public Listener listener;
    public boolean pendingShortcut;
    public String pendingSource;
    public View contentView;
    /**
     * Main-looper handler that carries the delayed reveal of the close button; onDismiss clears
     * all of its messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isShortcutStyle() {
        // With no template, the dialog is never shortcut style.
        return template != null && template.templateType == 5;
    }

    /** Reports the click to the ad's click monitors and hands it to the listener. */
    public void performShortcutClick(String source) {
        RewardPopupData data = popupData;
        if (data != null) {
            // __SOURCE__ carries the click source to ViewMonitorReporter.report along with the
            // monitor urls and headers; a null source becomes empty.
            HashMap<String, String> macros = new HashMap<>();
            macros.put("__SOURCE__", source == null ? "" : source);
            ViewMonitorReporter.report(data.clickMonitorUrls, macros, data.clickMonitorHeaders);
        }
        if (listener != null) {
            // Both callbacks get the same interaction type, or 0 when there is no data.
            // RewardPopupWindow ignores the first and acts on onInteraction.
            listener.onShortcutClick(data == null ? 0 : data.interactionType);
            listener.onInteraction(data == null ? 0 : data.interactionType);
        }
    }

    /** Runs a shortcut click that was asked for before the content existed. */
    public void resumePendingAction() {
        if (pendingShortcut && contentView != null) {
            // The flag is cleared before the click, so a call made back into this method during
            // the click cannot repeat it.
            pendingShortcut = false;
            performShortcutClick(pendingSource);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog; only the close button or an
        // explicit dismiss does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(inflater.getContext());
        root.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView title = new TextView(inflater.getContext());
        title.setTextColor(0xFF222222);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);
        TextView desc = new TextView(inflater.getContext());
        desc.setTextColor(0xFF666666);
        root.addView(desc);
        TextView action = new TextView(inflater.getContext());
        action.setTextColor(Color.WHITE);
        action.setBackgroundColor(0xFF1E88E5);
        action.setGravity(Gravity.CENTER);
        action.setPadding(pad, dp(8), pad, dp(8));
        root.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(inflater.getContext());
        close.setText("关闭");
        close.setTextColor(0xFF666666);
        close.setPadding(pad, dp(8), pad, 0);
        close.setVisibility(View.INVISIBLE);
        root.addView(close);

        RewardPopupData data = popupData;
        if (data != null) {
            title.setText(data.title);
            desc.setText(data.description);
            if (data.iconUrl != null && !data.iconUrl.isEmpty()) {
                Glide.with(icon).load(data.iconUrl).into(icon);
            }
            // The button text depends on buttonInteraction, which also selects the click path
            // below.
            action.setText(data.buttonInteraction ? "点击加速领奖" : "立即下载");
        }
        action.setOnClickListener(v -> {
            // Shortcut style reports a click tagged "remind_dialog". Otherwise a button
            // interaction skips the countdown, and anything else is a plain interaction.
            if (isShortcutStyle()) {
                performShortcutClick("remind_dialog");
            } else if (listener != null) {
                if (popupData != null && popupData.buttonInteraction) {
                    listener.onSkipCountdown();
                } else {
                    listener.onInteraction(popupData == null ? 0 : popupData.interactionType);
                }
            }
        });
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        // Negative delays are clamped to zero, so the close button then shows on the next pass of
        // the main loop.
        handler.postDelayed(() -> close.setVisibility(View.VISIBLE), Math.max(closeDelayMs, 0L));
        // Stored last, so resumePendingAction and setActionText only ever see a fully built view.
        contentView = root;
        return root;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 20 dp at density 2.75 is 55 plus 0.5, which truncates to
        // 55.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A fully transparent window background, so only the white column shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (listener != null) {
            listener.onShown();
            // Every start, including a return from the background, announces the dialog again and
            // refreshes the reward text.
            listener.onRefreshRewardText();
        }
        // The content exists by now because onCreateView runs before onStart, so a pending
        // shortcut click runs here.
        resumePendingAction();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops a pending close-button reveal. The null contentView makes later text updates and
        // pending resumes do nothing.
        handler.removeCallbacksAndMessages(null);
        contentView = null;
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

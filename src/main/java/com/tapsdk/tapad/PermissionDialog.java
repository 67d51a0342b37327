/*
 * Asks the user to confirm closing a reward ad screen early. newInstance sets the listener and
 * mode; onCreateView builds the layout in code and wires the buttons. Exit and continue dismiss
 * the dialog before calling the listener; "watch another" calls the listener but leaves the dialog
 * shown. onDismissAction runs after every dismissal, including the one a button click causes.
 */
package com.tapsdk.tapad;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * The confirm dialog an ad screen shows when the user closes it before the reward: exit (and lose
 * the reward), continue, or watch another ad. In the playable mode there is no "watch another",
 * and continueText, when given, names the continue button.
 */
public class PermissionDialog extends DialogFragment {

    public interface PermissionDialogListener {
        void onExit();

        void onContinue();

        void onWatchAnother();
    }

    public PermissionDialogListener listener;
    public AdInfo adInfo;
    public boolean playable;
    public String continueText;
    /**
     * shortcutUnavailable must be set before onCreateView runs, because the button's visibility is
     * read there. Setting it later only stops the click.
     */
    public boolean shortcutUnavailable;
    /**
     * Is null until onCreateView has built the view.
     */
    public View shortcutButton;
    public Runnable onDismissAction;

    public static PermissionDialog newInstance(PermissionDialogListener listener, AdInfo adInfo,
                                               boolean playable, String continueText) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.listener = listener;
        dialog.adInfo = adInfo;
        dialog.playable = playable;
        dialog.continueText = continueText;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog, so the user has to choose a
        // button.
        setCancelable(false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(inflater.getContext());
        // The message shown depends on playable mode: the game's text in playable mode, the
        // video's text otherwise.
        message.setText(playable ? "退出游戏将无法获得奖励" : "现在关闭将无法获得奖励");
        message.setTextColor(0xFF222222);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(message);
        TextView exit = button(root, "关闭", 0xFF9E9E9E);
        // An empty or null continueText keeps the default label.
        TextView keep = button(root, TextUtils.isEmpty(continueText) ? "继续观看" : continueText, 0xFF1E88E5);
        shortcutButton = button(root, "再看一个", 0xFF43A047);
        // The shortcut button is hidden in playable mode and when shortcutUnavailable is set.
        shortcutButton.setVisibility(playable || shortcutUnavailable ? View.GONE : View.VISIBLE);
        exit.setOnClickListener(v -> {
            // Each button dismisses the dialog before calling the listener.
            // dismissAllowingStateLoss keeps a dismiss after the state has been saved from
            // throwing.
            dismissAllowingStateLoss();
            if (listener != null) listener.onExit();
        });
        keep.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onContinue();
        });
        shortcutButton.setOnClickListener(v -> {
            // The listener is not called when the shortcut is unavailable, and this button never
            // dismisses the dialog itself.
            if (listener != null && !shortcutUnavailable) listener.onWatchAnother();
        });
        return root;
    }

    private TextView button(LinearLayout root, String text, int color) {
        TextView b = new TextView(root.getContext());
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(color);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(10), 0, dp(10));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(b, lp);
        return b;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel. For example, 20 dp at density 2.625 is 52.5, plus 0.5 gives
        // 53 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The action is read into a local once, so a change to the field during the call does not
        // matter. It runs after every dismissal, including those from the buttons.
        Runnable action = onDismissAction;
        if (action != null) action.run();
    }
}

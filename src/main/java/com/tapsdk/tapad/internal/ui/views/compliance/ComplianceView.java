/*
 * bind() rebuilds the row from the ad's AppInfo on every call. It hides the view when there is no
 * app; otherwise it adds an info label of version and supplier, then up to three link labels.
 * addText skips empty labels and empty links, and a link opens its URL with an ACTION_VIEW intent.
 */
package com.tapsdk.tapad.internal.ui.views.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;

/**
 * The compliance line under an app ad: the app's version and supplier, and links to its privacy
 * policy, permissions and description pages.
 */
public class ComplianceView extends LinearLayout {

    public ComplianceView(Context context) {
        this(context, null);
    }

    public ComplianceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0x99000000);
    }

    public void bind(Activity activity, AdInfo adInfo) {
        // Clears earlier labels first, so repeated binds never stack rows.
        removeAllViews();
        AppInfo app = adInfo != null ? adInfo.appInfo : null;
        if (app == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(app.appVersion)) {
            info.append("版本 ").append(app.appVersion);
        }
        if (!TextUtils.isEmpty(app.supplier)) {
            // The separator is added only after a version: with both fields the text is the
            // version part, " | ", then the supplier; with only a supplier, it is just the
            // supplier.
            info.append(info.length() > 0 ? " | " : "").append(app.supplier);
        }
        addText(info.toString(), null, activity);
        addText("隐私", app.privacyPolicyUrl, activity);
        addText("权限", app.permissionsUrl, activity);
        addText("介绍", app.descriptionUrl, activity);
    }

    private void addText(String text, String url, Activity activity) {
        // Empty text adds nothing. A null url means a plain gray label, so a link whose URL is
        // null still shows but cannot be clicked; an empty URL drops the label.
        if (TextUtils.isEmpty(text) || (url != null && TextUtils.isEmpty(url))) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(10);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (url == null) {
            view.setTextColor(Color.LTGRAY);
        } else {
            view.setTextColor(Color.WHITE);
            view.setOnClickListener(v -> {
                try {
                    // Exceptions from starting the activity, such as no app able to handle the
                    // URL, are swallowed, so the click then does nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // no browser to open the page
                }
            });
        }
        addView(view);
    }
}

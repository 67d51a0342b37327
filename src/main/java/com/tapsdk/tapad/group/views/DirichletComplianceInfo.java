/*
 * Shows an app ad's version and developer, and opens its function-description, privacy and
 * permission pages when the matching text is tapped. initView fills the text and attaches the
 * three click handlers. Each handler reads its URL from the ad info at tap time and passes it to
 * startScheme, which opens it with an ACTION_VIEW intent. When the UI config has a reward popup,
 * all five texts turn gray.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

public class DirichletComplianceInfo extends FrameLayout {
    public DirichletComplianceInfo(Context context) {
        super(context);
        init(context);
    }

    public DirichletComplianceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirichletComplianceInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirichletComplianceInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout to this frame so initView can find its text views.
        LayoutInflater.from(context).inflate(R.layout.dirichlet_compliance_info, this, true);
    }

    /**
     * Hands the URL to whatever app handles it, e.g. a browser for an https link.
     */
    private void startScheme(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the view's context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initView(DirichletAdInfo info, AdUIConfig config) {
        ((TextView) findViewById(R.id.dirichlet_app_version)).setText(info.getAppVersion());
        ((TextView) findViewById(R.id.dirichlet_app_company)).setText(info.getDeveloperName());
        findViewById(R.id.dirichlet_app_desc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startScheme(info.getFunctionDescUrl());
            }
        });

        findViewById(R.id.dirichlet_app_privacy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startScheme(info.getPrivacyUrl());
            }
        });

        findViewById(R.id.dirichlet_app_permission).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startScheme(info.getPermissionUrl());
            }
        });

        // Gray text is used only inside a reward popup; otherwise the layout's own colors stay.
        if(config!=null && config.getRewardPopupObject() != null){
            ((TextView) findViewById(R.id.dirichlet_app_version)).setTextColor(0xffAAAAAA);
            ((TextView) findViewById(R.id.dirichlet_app_company)).setTextColor(0xffAAAAAA);
            ((TextView) findViewById(R.id.dirichlet_app_desc)).setTextColor(0xffAAAAAA);
            ((TextView) findViewById(R.id.dirichlet_app_privacy)).setTextColor(0xffAAAAAA);
            ((TextView) findViewById(R.id.dirichlet_app_permission)).setTextColor(0xffAAAAAA);
        }
    }
}

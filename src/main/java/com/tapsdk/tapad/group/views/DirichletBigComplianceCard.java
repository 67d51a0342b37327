/*
 * Builds a large ad card from an inflated layout holding an icon, a title, a description, an
 * interaction button, a compliance block and an ad logo. The constructors only inflate the layout.
 * initView then looks up the child views and fills them from the ad info, and the card's UI config
 * is passed on to the compliance block. App ads show a download label and the compliance block;
 * other ads hide that block and show a proceed label.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.config.AdUIConfig;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;

public class DirichletBigComplianceCard extends FrameLayout {

    /**
     * Null until initView runs; callers use the getters to wire download progress and clicks.
     */
    DirichletInteractionIcon interactionIcon;
    DirichletInteractionView interactionView;

    public DirichletBigComplianceCard(Context context) {
        super(context);
        init(context);
    }

    public DirichletBigComplianceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirichletBigComplianceCard(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirichletBigComplianceCard(Context context, AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout to this frame, so the findViewById calls in initView look
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.dirichlet_big_compliance_card, this, true);

    }

    public DirichletInteractionIcon getInteractionIcon() {
        return interactionIcon;
    }

    public DirichletInteractionView getInteractionView() {
        return interactionView;
    }

    /**
     * Must run after construction and before either getter is used, because the getters return
     * fields set only here.
     */
    public void initView(DirichletAdInfo info, AdUIConfig config) {
        interactionIcon = (DirichletInteractionIcon) findViewById(R.id.dirichlet_ad_icon);
        interactionIcon.initView(info);

        ((TextView) findViewById(R.id.dirichlet_ad_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.dirichlet_ad_desc)).setText(info.getDescription());
        interactionView = (DirichletInteractionView) findViewById(R.id.dirichlet_interaction_view);
        DirichletComplianceInfo complianceInfo = (DirichletComplianceInfo) findViewById(R.id.dirichlet_compliance_info_container);
        if (info.isAppAd()) {
            interactionView.setInteractionText(getContext().getResources().getString(R.string.dirichlet_btn_download_txt));
            complianceInfo.setVisibility(VISIBLE);
            // Only app ads get version, developer and link data, since the block stays hidden
            // otherwise.
            complianceInfo.initView(info, config);
        } else {
            complianceInfo.setVisibility(GONE);
            interactionView.setInteractionText(getContext().getResources().getString(R.string.dirichlet_btn_proceed_txt));
        }

        // The text logo is always hidden; the image logo replaces it only when logo bytes are
        // present.
        findViewById(R.id.dirichlet_ad_logo_txt).setVisibility(GONE);
        if (info.getAdLogoBitmap() != null) {
            ImageView imageView = (ImageView) findViewById(R.id.dirichlet_ad_logo_icon);
            // Decodes the raw logo bytes; BitmapFactory returns null for bytes it cannot decode,
            // which leaves the image empty.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(info.getAdLogoBitmap(), 0, info.getAdLogoBitmap().length));
            // Fixed size of 28 by 10 dp, e.g. 56 by 20 px at a display density of 2.0.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dp2px(getContext(), 28), UIUtils.dp2px(getContext(), 10)));
        }
    }
}

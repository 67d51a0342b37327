/*
 * Inflates a compact ad card layout and fills it from a DirichletAdInfo: icon, title, description,
 * an action button, an optional ad-logo image and, for app ads only, a compliance-info block.
 * Every constructor inflates the layout, but child lookups and the two interaction fields are
 * filled only by initView, so the getters return null until initView has run.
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

public class DirichletSmallComplianceCard extends FrameLayout {

    /**
     * Both fields stay null until initView looks them up in the inflated layout; callers reach
     * them through the getters.
     */
    DirichletInteractionIcon interactionIcon;
    DirichletInteractionView interactionView;

    public DirichletSmallComplianceCard(Context context) {
        super(context);
        init(context);
    }

    public DirichletSmallComplianceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DirichletSmallComplianceCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DirichletSmallComplianceCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this card and
     * findViewById on the card can reach them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dirichlet_small_compliance_card, this, true);
    }

    public DirichletInteractionIcon getInteractionIcon() {
        return interactionIcon;
    }

    public DirichletInteractionView getInteractionView() {
        return interactionView;
    }

    /**
     * config may be null; it is only consulted for the reward-popup colours. App ads get the
     * download label and a visible, initialised compliance block; any other ad gets the proceed
     * label, and the block is removed from layout with GONE.
     */
    public void initView(DirichletAdInfo adInfo, AdUIConfig config) {
        this.interactionIcon = findViewById(R.id.dirichlet_ad_icon);
        interactionIcon.initView(adInfo);
        ((TextView) findViewById(R.id.dirichlet_ad_title)).setText(adInfo.getTitle());
        ((TextView) findViewById(R.id.dirichlet_ad_desc)).setText(adInfo.getDescription());
        interactionView = findViewById(R.id.dirichlet_interaction_view);
        DirichletComplianceInfo complianceInfo = findViewById(R.id.dirichlet_compliance_info_container);
        if (adInfo.isAppAd()) {
            interactionView.setInteractionText(getContext().getResources().getString(R.string.dirichlet_btn_download_txt));
            complianceInfo.setVisibility(VISIBLE);
            complianceInfo.initView(adInfo, config);
        } else {
            complianceInfo.setVisibility(GONE);
            interactionView.setInteractionText(getContext().getResources().getString(R.string.dirichlet_btn_proceed_txt));
        }
        // The text logo is hidden in every case; when logo bytes are present they are decoded and
        // shown as an image sized 28 by 10 dp instead.
        findViewById(R.id.dirichlet_ad_logo_txt).setVisibility(GONE);
        if (adInfo.getAdLogoBitmap() != null) {
            ImageView adLogo = findViewById(R.id.dirichlet_ad_logo_icon);
            adLogo.setImageBitmap(BitmapFactory.decodeByteArray(adInfo.getAdLogoBitmap(), 0, adInfo.getAdLogoBitmap().length));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    UIUtils.dp2px(getContext(), 28), UIUtils.dp2px(getContext(), 10)
            );
            adLogo.setLayoutParams(layoutParams);
        }
        // Title and description are recoloured only in the reward-popup case; otherwise the
        // layout's own colours stay.
        if (config != null && config.getRewardPopupObject() != null) {
            ((TextView) findViewById(R.id.dirichlet_ad_title)).setTextColor(0xff333333);
            ((TextView) findViewById(R.id.dirichlet_ad_desc)).setTextColor(0xff999999);
        }
    }
}

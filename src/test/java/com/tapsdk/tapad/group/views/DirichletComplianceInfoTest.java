package com.tapsdk.tapad.group.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import com.tapsdk.tapad.R;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compliance row inflates its layout from the linked resources, shows the app's facts and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class DirichletComplianceInfoTest {

    @Test
    public void showsAppFactsAndOpensThePrivacyPage() {
        Application app = RuntimeEnvironment.getApplication();
        DirichletComplianceInfo view = new DirichletComplianceInfo(app);
        DirichletAdInfo info = new DirichletAdInfo.Builder()
                .withAppVersion("1.2.3")
                .withDeveloperName("Maker")
                .withPrivacyUrl("https://example.com/privacy")
                .build();

        view.initView(info, null);

        assertEquals("1.2.3", ((TextView) view.findViewById(R.id.dirichlet_app_version)).getText().toString());
        assertEquals("Maker", ((TextView) view.findViewById(R.id.dirichlet_app_company)).getText().toString());
        assertEquals("Privacy", ((TextView) view.findViewById(R.id.dirichlet_app_privacy)).getText().toString());

        view.findViewById(R.id.dirichlet_app_privacy).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/privacy", opened.getDataString());
    }
}

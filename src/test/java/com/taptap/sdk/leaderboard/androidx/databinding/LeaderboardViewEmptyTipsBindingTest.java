/*
 * Inflates LeaderboardViewEmptyTipsBinding from the application context and checks that the icon
 * has a drawable and that the title equals both the resource string and a fixed English text. It
 * also checks that the bound description is the view found by
 * LeaderboardResources.id.tv_empty_description.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import com.taptap.sdk.leaderboard.androidx.LeaderboardResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty-leaderboard tip inflates, by the pinned numeric ids, from the linked resources and binds its three views. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardViewEmptyTipsBindingTest {

    @Test
    public void inflatesTheTipAndBindsItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        LeaderboardViewEmptyTipsBinding binding = LeaderboardViewEmptyTipsBinding.inflate(LayoutInflater.from(app));

        assertNotNull(binding.ivEmptyIcon.getDrawable());
        assertEquals(app.getString(LeaderboardResources.string.empty_leaderboard_title), binding.tvEmptyTitle.getText().toString());
        // The literal pins the string's actual value too, so changing the resource text fails
        // here.
        assertEquals("No scores yet", binding.tvEmptyTitle.getText().toString());
        // View equality is identity, so the bound field must be the very view with that id.
        assertEquals(binding.tvEmptyDescription, binding.getRoot().findViewById(LeaderboardResources.id.tv_empty_description));
    }
}

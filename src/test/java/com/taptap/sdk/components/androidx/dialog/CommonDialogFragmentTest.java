/*
 * Shows a CommonDialogFragment, built around a delegate that only returns a TextView, on a
 * FragmentActivity. It then recreates the activity and expects the fragment manager to end up with
 * no fragments, rather than restoring the dialog.
 */
package com.taptap.sdk.components.androidx.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A shown common dialog whose screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogFragmentTest {

    @Test
    public void recreatedScreenClosesTheDialogInsteadOfCrashing() {
        // setup() takes the activity to resumed, so the dialog's show transaction can run.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A delegate that builds a plain TextView and does nothing in its binding callbacks, so
        // only the fragment's own restore handling is tested.
        AbstractDelegate delegate = new AbstractDelegate() {
            @Override public View onCreateView(LayoutInflater inflater) { return new TextView(inflater.getContext()); }
            @Override public void onCreateViewHolder(CommonDialog.ViewHolder holder) { }
            @Override public void onBindHolder(CommonDialog dialog, CommonDialog.ViewHolder holder, Bundle state) { }
            @Override public void onViewDestroyed() { }
        };
        new CommonDialogFragment.Builder(controller.get().getSupportFragmentManager())
                .setDelegate(delegate).build().show();
        // Runs the pending show transaction so the dialog is really attached before the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // Saves and restores the fragment state on a new activity instance, as a configuration
        // change does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty fragment list means the restored dialog removed itself instead of staying.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}

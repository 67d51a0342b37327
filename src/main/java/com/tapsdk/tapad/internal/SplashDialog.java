/*
 * A Dialog that uses the platform's black full-screen, no-title theme and keeps a reference back
 * to the controller that drives it.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * The full-screen, title-less window of the fallback splash. Its content and timeline belong to the
 * SplashDialogController that creates it.
 */
public final class SplashDialog extends Dialog {

    public final SplashDialogController controller;

    public SplashDialog(SplashDialogController controller, Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.controller = controller;
        // The window feature must be requested before any content is set, which is why it runs
        // here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}

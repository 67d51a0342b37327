/*
 * Supplies StubAdContract defaults for reward ads, assuming the implementer is a
 * RewardLaunchController: each method casts this and delegates to it. Losing the runtime releases
 * the binding and then destroys the controller, and render errors are forwarded as provider event
 * code 2.
 */
package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.selfrender.ProviderEvent;
import com.tapsdk.tapad.internal.selfrender.RewardLaunchController;

public interface RewardStub extends StubAdContract {

    @Override
    default void onRuntimeUnavailable() {
        // Throws ClassCastException if implemented by anything other than a
        // RewardLaunchController.
        RewardLaunchController controller = (RewardLaunchController) this;
        controller.releaseBinding();
        controller.destroy();
    }

    @Override
    default String getAdFormat() {
        return "reward";
    }

    @Override
    default FrameLayout createActivityRoot(BaseAdActivity activity) {
        // The activity root comes from the native session of the binding's owner.
        return ((RewardLaunchController) this).rewardBinding.owner
                .requireNativeSession().createActivityRoot(activity);
    }

    @Override
    default void onRenderError(String message) {
        ((RewardLaunchController) this).forwardProviderEvent(
                ProviderEvent.createWithMessage(2, -1, message)
        );
    }
}

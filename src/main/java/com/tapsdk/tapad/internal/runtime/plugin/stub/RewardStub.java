package com.tapsdk.tapad.internal.runtime.plugin.stub;

import android.widget.FrameLayout;

import com.tapsdk.tapad.internal.selfrender.ProviderEvent;
import com.tapsdk.tapad.internal.selfrender.RewardLaunchController;

/**
 * The default methods cast this to RewardLaunchController, so every implementer must also be that
 * type.
 */
public interface RewardStub extends StubAdContract {

    @Override
    default void start() {
        // The binding is released before the controller is destroyed.
        RewardLaunchController controller = (RewardLaunchController) this;
        controller.releaseBinding();
        controller.destroy();
    }

    @Override
    default String getType() {
        return "reward";
    }

    @Override
    default FrameLayout createRoot(BaseAdActivity activity) {
        return ((RewardLaunchController) this).rewardBinding.delegate
                .rootFactory().createActivityRoot(activity);
    }

    @Override
    default void onError(String message) {
        ((RewardLaunchController) this).forwardProviderEvent(
                ProviderEvent.createWithMessage(2, -1, message)
        );
    }
}

/*
 * Gates OAID getters on privacy state. Each getter records the privacy version when built and is
 * allowed only while that version is still current, and, for a wrapper, only while its delegate is
 * allowed too. checkAllowed turns a refusal into an OaidException.
 */
package com.tapsdk.tapad.internal.oaid;

import com.tapsdk.tapad.internal.runtime.PrivacyState;
import com.tapsdk.tapad.oaid.IGetter;
import com.tapsdk.tapad.oaid.OaidException;

public abstract class OaidGetterBase implements IGetter {

    public final long generation;
    public final IGetter delegate;

    /**
     * No delegate, so only the generation check applies.
     */
    public OaidGetterBase(long gen) {
        this.generation = gen;
        this.delegate = null;
    }

    public OaidGetterBase(IGetter delegate) {
        this.generation = PrivacyState.version.get();
        this.delegate = delegate;
    }

    public static void checkAllowed(IGetter getter) {
        if (!isGetterAllowed(getter)) {
            throw new OaidException("OAID collection is not allowed");
        }
    }

    public final boolean isAllowed() {
        if (!PrivacyState.isOaidVersionCurrent(generation)) {
            return false;
        }
        return delegate == null || isGetterAllowed(delegate);
    }

    /**
     * Getters outside this hierarchy fall back to the global canUseOaid check.
     */
    public static boolean isGetterAllowed(IGetter getter) {
        if (getter instanceof OaidGetterBase) {
            return ((OaidGetterBase) getter).isAllowed();
        }
        return PrivacyState.canUseOaid();
    }
}

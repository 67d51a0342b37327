/*
 * Resolves strings in the language the game chose: it builds a copy of the app configuration with
 * that locale and reads the resource through a context made from it.
 */
package com.taptap.sdk.kit.internal.utils.localize

import android.content.res.Configuration
import androidx.annotation.StringRes
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.CommonUtils
import java.util.Locale

/** Strings in the language the game chose at init (TapTapKit.preferredLanguage). */
object TapLocalizeUtil {

    /** AUTO follows the device locale. */
    @JvmStatic
    fun getPreferredLanguage(): Locale = when (val language = TapTapKit.preferredLanguage) {
        // AUTO reads the device locale at each call, so a later change to the system language is
        // picked up.
        TapTapLanguage.AUTO -> CommonUtils.getCurrentLocale()
        else -> Locale.forLanguageTag(language.tag)
    }

    @JvmStatic
    fun getLocalizedString(@StringRes resId: Int): String {
        val context = TapTapKit.context
        // Copying the configuration leaves the app's own configuration and locale untouched.
        val config = Configuration(context.resources.configuration).apply {
            setLocale(getPreferredLanguage())
        }
        return context.createConfigurationContext(config).getString(resId)
    }
}

/*
 * Reports the app's current day or night theme as text.
 */
package com.taptap.sdk.kit.internal.extensions

import android.content.res.Configuration
import com.taptap.sdk.kit.internal.TapTapKit

/** "dark" when the app runs in night mode, else "light". */
fun getThemeText(): String {
    // The night mask keeps only the night bits of uiMode, so an unset or undefined mode also
    // counts as light.
    val mode = TapTapKit.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return if (mode == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
}

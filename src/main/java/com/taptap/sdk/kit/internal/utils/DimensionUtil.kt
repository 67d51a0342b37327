package com.taptap.sdk.kit.internal.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/** [dp] in pixels of the device's display. */
fun getDip(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

package com.taptap.sdk.kit.internal.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels of the device's display. */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

package com.taptap.sdk.core

/** Marker for the options of one module, handed to TapTapSdk.init beside the main options. */
interface TapTapSdkBaseOptions

/*
 * Holds helpers for the rep module: a lazily built coroutine scope backed by one thread named
 * tap_rep, helpers that launch blocks in that scope, a URL session placeholder, and a mapping from
 * throwables to user-facing messages. runAsync and runOnMainWithDelay pass IO or Main to launch,
 * which replaces the scope's single-thread dispatcher for those blocks.
 */
package com.taptap.sdk.rep.internal.extensions

import android.net.Uri
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val RelationApiScope by lazy {
    CoroutineScope(Executors.newSingleThreadExecutor {
        Thread(it, "tap_rep")
    }.asCoroutineDispatcher())
}

fun String.appendSessionPlaceholder(useUtm: Boolean = false): String {
    val uri = Uri.parse(this)
    val param = if (useUtm) "utm_sid" else "sess_id"
    val address = uri.buildUpon()
    if (uri.encodedQuery?.isNotEmpty() == true) {
        address.encodedQuery(uri.encodedQuery + "&$param={SID}")
    } else {
        address.encodedQuery("$param={SID}")
    }
    return address.build().toString()
}

suspend fun dispatchMain(block: suspend () -> Unit) = withContext(Dispatchers.Main) {
    block.invoke()
}

fun Throwable.getErrorMessage(backupErrorMessage: String = ""): String {
    // The offline check comes first, so without a network the fixed text is returned whatever the
    // exception type.
    if (!NetworkUtil.isNetworkAvailable(TapTapKit.context)) {
        return "当前无网络连接"
    }

    return when (this) {
        is TapNetworkException -> {
            val msg = this.err.msg
            msg.ifEmpty { backupErrorMessage }
        }
        else -> {
            this.message ?: backupErrorMessage
        }
    }
}

/**
 * Values up to 10 keep one decimal and larger values round to an integer, for example 3.25 becomes
 * "3.3" and 12.5 becomes "13".
 */
private fun getFormatValue(value: Double): String {
    var formatStr = "#"
    if (value <= 10.0) formatStr = "#.#"
    val df = DecimalFormat(formatStr)
    df.roundingMode = RoundingMode.HALF_UP
    return df.format(value)
}


fun runAsync(block: suspend () -> Unit) =
    RelationApiScope.launch(Dispatchers.IO) {
        block()
    }

fun runOnMain(block: suspend () -> Unit) =
    runOnMainWithDelay(0, block)

fun runOnMainWithDelay(delayMillis: Long = 0, block: suspend () -> Unit) =
    RelationApiScope.launch(Dispatchers.Main) {
        delay(delayMillis)
        block()
    }

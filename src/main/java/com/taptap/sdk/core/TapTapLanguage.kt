/*
 * Each language carries its BCP 47 tag, with Chinese split by script into zh-Hans and zh-Hant.
 */
package com.taptap.sdk.core

/** Preferred UI language; AUTO follows the device locale. */
enum class TapTapLanguage(val tag: String) {
    AUTO(""),
    ZH_HANS("zh-Hans"),
    EN("en"),
    ZH_HANT("zh-Hant"),
    JA("ja"),
    KO("ko"),
}

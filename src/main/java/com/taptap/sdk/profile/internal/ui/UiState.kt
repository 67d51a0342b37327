/*
 * Represents a screen's load result as loading, success with data, or error with a message.
 */
package com.taptap.sdk.profile.internal.ui

/**
 * UI 状态
 */
internal sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}

/*
 * A FrameLayout that either hides itself or shows an icon, title and description for an empty
 * result. Callers push a State through setState, and the observable property then runs updateUI.
 * For Empty, updateUI fills the inflated binding and sizes the icon and text from the state's
 * screenOrientation value.
 */
package com.taptap.sdk.leaderboard.androidx.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.taptap.sdk.kit.internal.utils.getDip
import com.taptap.sdk.leaderboard.androidx.databinding.LeaderboardViewEmptyTipsBinding

import kotlin.properties.Delegates

internal class EmptyTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Default hides the whole view and Empty carries the content to show. Both carry
     * screenOrientation, but only Empty reads it.
     */
    sealed class State {
        data class Default(
            val screenOrientation: Int
        ) : State()
        data class Empty(
            @DrawableRes val iconRes: Int,
            val title: String,
            val description: String,
            val screenOrientation: Int
        ) : State()
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as it is constructed.
     */
    private val binding: LeaderboardViewEmptyTipsBinding =
        LeaderboardViewEmptyTipsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The observer does not fire for the initial value, so visibility stays as the layout sets it
     * until the first setState. After that every assignment reruns updateUI, even one equal to the
     * current state.
     */
    private var curState: State by Delegates.observable(State.Default(0)) { _, _, new ->
        updateUI(new)
    }

    private fun updateUI(state: State) {
        when (state) {
            is State.Default -> visibility = View.GONE
            is State.Empty -> {
                visibility = View.VISIBLE
                with(binding) {
                    ivEmptyIcon.setImageResource(state.iconRes)
                    tvEmptyTitle.text = state.title
                    tvEmptyDescription.text = state.description

                    // Icon and text sizes depend on the screen orientation of the state
                    when (state.screenOrientation) {
                        // Value 0 gets the larger sizing: a 200x160 dip icon with 16sp title and
                        // 14sp description.
                        0 -> {
                            // The params object is changed in place and then assigned back, so
                            // that the view requests a new layout with the new size.
                            ivEmptyIcon.layoutParams = ivEmptyIcon.layoutParams.apply {
                                width = getDip(200)
                                height = getDip(160)
                            }
                            tvEmptyTitle.textSize = 16f
                            tvEmptyDescription.textSize = 14f
                        }
                        // Value 1 gets a 140x112 dip icon with 14sp and 10sp text. Any other value
                        // keeps whatever sizes were last applied.
                        1 -> {
                            ivEmptyIcon.layoutParams = ivEmptyIcon.layoutParams.apply {
                                width = getDip(140)
                                height = getDip(112)
                            }
                            tvEmptyTitle.textSize = 14f
                            tvEmptyDescription.textSize = 10f
                        }
                    }
                }
            }
        }
    }

    fun setState(state: State) {
        curState = state
    }
}

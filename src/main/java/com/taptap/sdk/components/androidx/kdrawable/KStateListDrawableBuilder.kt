package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError

/**
 * Fills a StateListDrawable through helpers that each pass a fixed state array to addState.
 * StateListDrawable uses the first entry whose states match, in the order entries were added. So
 * defaultState, which matches everything, must be added after the specific states or it hides
 * them.
 */
class KStateListDrawableBuilder(private val target: StateListDrawable) : KStateListDrawable {

    override fun getTarget(): StateListDrawable = target

    /**
     * creator is called once, right away, and its drawable is registered for the given state set.
     */
    override fun addState(stateSet: IntArray, creator: () -> Drawable) {
        target.addState(stateSet, creator())
    }

    override fun checkedState(creator: () -> Drawable) {
        addState(KDrawableStates.Checked.value, creator)
    }

    override fun defaultState(creator: () -> Drawable) {
        // StateSet.WILD_CARD is an empty set that matches every state.
        addState(StateSet.WILD_CARD, creator)
    }

    override fun disabledState(creator: () -> Drawable) {
        addState(KDrawableStates.Disabled.value, creator)
    }

    override fun enableState(creator: () -> Drawable) {
        addState(KDrawableStates.Enabled.value, creator)
    }

    /**
     * Write-only: reading the fade duration throws NoGetterError.
     */
    override fun getExitFadeDuration(): Long = throw NoGetterError()

    override fun setExitFadeDuration(durationMillis: Long) {
        // toInt keeps only the low 32 bits, so durations beyond the Int range wrap.
        target.setExitFadeDuration(durationMillis.toInt())
    }

    override fun pressedState(creator: () -> Drawable) {
        addState(KDrawableStates.Pressed.value, creator)
    }

    override fun selectedState(creator: () -> Drawable) {
        addState(KDrawableStates.Selected.value, creator)
    }

    override fun uncheckedState(creator: () -> Drawable) {
        addState(KDrawableStates.UnChecked.value, creator)
    }

    override fun unpressedState(creator: () -> Drawable) {
        // Matches whenever pressed is absent, so pressedState and unpressedState together cover
        // both cases.
        addState(KDrawableStates.UnPressed.value, creator)
    }

    override fun unselectedState(creator: () -> Drawable) {
        addState(KDrawableStates.UnSelected.value, creator)
    }

    /**
     * Returns this same builder, which already holds the filled target.
     */
    fun build(): KStateListDrawable {
        return this
    }
}

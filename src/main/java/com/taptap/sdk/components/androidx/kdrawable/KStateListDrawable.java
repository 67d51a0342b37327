package com.taptap.sdk.components.androidx.kdrawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker;
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError;

import kotlin.jvm.functions.Function0;

/**
 * DSL for configuring a StateListDrawable, one block per state.
 */
@DrawableDslMarker
public interface KStateListDrawable {
  /**
   * Gets the exit fade duration for this StateListDrawable state transitions.
   *
   * @return The exit fade duration
   * @throws NoGetterError if the value has no getter
   */
  long getExitFadeDuration() throws NoGetterError;

  /**
   * Sets the exit fade duration for this StateListDrawable state transitions.
   *
   * @param durationMillis The exit fade duration
   */
  void setExitFadeDuration(long durationMillis);

  /**
   * Adds a state to this StateListDrawable with a lambda expression.
   *
   * @param stateSet The state set to add
   * @param block The lambda expression for the state
   */
  void addState(int[] stateSet, Function0<Drawable> block);

  /**
   * Configures the default state.
   *
   * @param block The lambda expression for the state
   */
  void defaultState(Function0<Drawable> block);

  /**
   * Configures the checked state.
   *
   * @param block The lambda expression for the state
   */
  void checkedState(Function0<Drawable> block);

  /**
   * Configures the unchecked state.
   *
   * @param block The lambda expression for the state
   */
  void uncheckedState(Function0<Drawable> block);

  /**
   * Configures the pressed state.
   *
   * @param block The lambda expression for the state
   */
  void pressedState(Function0<Drawable> block);

  /**
   * Configures the unpressed state.
   *
   * @param block The lambda expression for the state
   */
  void unpressedState(Function0<Drawable> block);

  /**
   * Configures the selected state.
   *
   * @param block The lambda expression for the state
   */
  void selectedState(Function0<Drawable> block);

  /**
   * Configures the unselected state.
   *
   * @param block The lambda expression for the state
   */
  void unselectedState(Function0<Drawable> block);

  /**
   * Configures the enabled state.
   *
   * @param block The lambda expression for the state
   */
  void enableState(Function0<Drawable> block);

  /**
   * Configures the disabled state.
   *
   * @param block The lambda expression for the state
   */
  void disabledState(Function0<Drawable> block);

  /**
   * Gets the target StateListDrawable.
   *
   * @return The StateListDrawable instance
   */
  StateListDrawable getTarget();
}

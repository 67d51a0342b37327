package com.taptap.sdk.components.androidx.kdrawable;

import android.graphics.drawable.StateListDrawable;

import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker;
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError;

import function.StateBlock;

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
  void addState(int[] stateSet, StateBlock block);

  /**
   * Configures the default state.
   *
   * @param block The lambda expression for the state
   */
  void defaultState(StateBlock block);

  /**
   * Configures the checked state.
   *
   * @param block The lambda expression for the state
   */
  void checkedState(StateBlock block);

  /**
   * Configures the unchecked state.
   *
   * @param block The lambda expression for the state
   */
  void uncheckedState(StateBlock block);

  /**
   * Configures the pressed state.
   *
   * @param block The lambda expression for the state
   */
  void pressedState(StateBlock block);

  /**
   * Configures the unpressed state.
   *
   * @param block The lambda expression for the state
   */
  void unpressedState(StateBlock block);

  /**
   * Configures the selected state.
   *
   * @param block The lambda expression for the state
   */
  void selectedState(StateBlock block);

  /**
   * Configures the unselected state.
   *
   * @param block The lambda expression for the state
   */
  void unselectedState(StateBlock block);

  /**
   * Configures the enabled state.
   *
   * @param block The lambda expression for the state
   */
  void enableState(StateBlock block);

  /**
   * Configures the disabled state.
   *
   * @param block The lambda expression for the state
   */
  void disabledState(StateBlock block);

  /**
   * Gets the target StateListDrawable.
   *
   * @return The StateListDrawable instance
   */
  StateListDrawable getTarget();
}

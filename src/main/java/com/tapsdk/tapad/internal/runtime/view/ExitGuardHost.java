/*
 * A single-method contract that lets the runtime set or clear the exit guard's click action on any
 * view kind.
 */
package com.tapsdk.tapad.internal.runtime.view;

/**
 * A view that can stand as the reward exit guard: the runtime hands it the action to run when the
 * guard is clicked (null removes it).
 */
public interface ExitGuardHost {

    void setExitGuardClickAction(Runnable action);
}

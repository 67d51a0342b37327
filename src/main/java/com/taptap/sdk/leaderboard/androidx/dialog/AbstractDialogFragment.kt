/*
 * Base dialog fragment that reports one exposure event per showing through a DialogTracker built
 * in onCreate from the subclass's action. The tracker observes this fragment's lifecycle for
 * resume and pause. onViewCreated marks the dialog visible and hide marks it hidden. onDestroy
 * detaches the tracker and clears its flags.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.taptap.sdk.leaderboard.androidx.event.DialogTracker
import com.taptap.sdk.leaderboard.ui.ILeaderboardDialogFragment

abstract class AbstractDialogFragment : DialogFragment(), ILeaderboardDialogFragment {
    protected lateinit var dialogTracker: DialogTracker

    abstract val action: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogTracker = DialogTracker(action)
        lifecycle.addObserver(dialogTracker)
    }

    /**
     * Must not run before onCreate, because dialogTracker is only assigned there and reading it
     * earlier throws.
     */
    override fun hide() {
        dialogTracker.setDialogVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(dialogTracker)
        dialogTracker.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogTracker.setDialogVisible(true)
    }
}

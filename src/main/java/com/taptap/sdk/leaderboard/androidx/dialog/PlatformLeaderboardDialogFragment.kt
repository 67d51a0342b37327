/*
 * Shows the leaderboard page. show stores the arguments in a bundle; onCreateView builds a
 * WebView; onViewCreated asks the repository for the page address and loads it. A failure is
 * reported through TapTapLeaderboard and closes the dialog. onDestroyView cancels the request
 * scope, so a late answer never touches a destroyed view.
 */
package com.taptap.sdk.leaderboard.androidx.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.taptap.sdk.leaderboard.BizErrorConverter
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.androidx.utils.LeaderboardViewModelFactory
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The leaderboard page of the platform: asks the service for the page address of the leaderboard
 * and shows it full screen in a web view. A failure goes to the registered leaderboard callbacks
 * and closes the dialog.
 */
class PlatformLeaderboardDialogFragment : AbstractDialogFragment() {
    override val action: String = "leaderboard_page"

    /** Lives from onViewCreated to onDestroyView, so a late answer never reaches a dead view. */
    private var viewScope = MainScope()

    /**
     * Throws when the fragment was created without show, because the bundle entry is missing or
     * the cast fails.
     */
    private val arguments: LeaderboardDialogArguments
        get() = requireArguments().getSerializable(ARG_ARGUMENTS) as LeaderboardDialogArguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme with no title bar gives the web page the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            // The page needs JavaScript and DOM storage to run.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // A cancelled scope cannot launch again, so a recreated view needs a fresh scope.
        viewScope = MainScope()
        viewScope.launch {
            runCatching {
                // Empty values are dropped. The collection is never empty, since from falls back
                // to PUBLIC; e.g. id "" and collection "" send only collection=public.
                LeaderboardViewModelFactory.repository().getLeaderboardUrl(
                    mapOf(
                        "leaderboard_id" to args.leaderboardId,
                        "collection" to LeaderboardCollection.from(args.leaderboardCollection).value
                    ).filterValues { it.isNotEmpty() }
                )
            }.onSuccess {
                (view as WebView).loadUrl(it.url)
            }.onFailure {
                // Cancellation comes from onDestroyView. It is rethrown so that runCatching does
                // not report it as a leaderboard error.
                if (it is CancellationException) throw it
                TapTapLeaderboard.reportError(BizErrorConverter.convert(it))
                // dismissAllowingStateLoss avoids a crash when the failure arrives after the
                // activity saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        viewScope.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ARGUMENTS = "arguments"
        /**
         * A fixed tag lets the fragment manager find this dialog by name.
         */
        private const val FRAGMENT_TAG = "tap_leaderboard_page"

        /** Shows the page over the activity, which must be a FragmentActivity. */
        @JvmStatic
        fun show(activity: Activity, arguments: LeaderboardDialogArguments) {
            // Plain activities are rejected with IllegalStateException, because the dialog needs
            // supportFragmentManager.
            val host = activity as? FragmentActivity
                ?: throw IllegalStateException("the leaderboard page needs a FragmentActivity")
            PlatformLeaderboardDialogFragment().apply {
                setArguments(Bundle().apply { putSerializable(ARG_ARGUMENTS, arguments) })
            }.show(host.supportFragmentManager, FRAGMENT_TAG)
        }
    }
}

/*
 * Full-screen DialogFragment that shows a landing page. create packs every input into the
 * arguments bundle, flattening the headers into two parallel string lists, so the fragment can be
 * rebuilt from its arguments alone. onCreateView builds the title bar and WebView in code, sends
 * page downloads to a WebViewDownloadController, loads the URL with the rebuilt headers and
 * records the time the page is shown. onDismiss reports the elapsed time once and clears that
 * mark, and onDestroyView cancels the download task and destroys the WebView.
 */
package com.tapsdk.tapad.internal.runtime.plugin;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.platform.AppLifecycleTracker;
import com.tapsdk.tapad.internal.runtime.plugin.download.WebViewDownloadController;
import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-app landing page that Core opens (open_internal_webview): a title bar with a close
 * button over a WebView. Downloads the page starts go to a WebViewDownloadController that carries
 * the ad's package fields; closing the page reports the landing dwell time.
 */
public final class InternalWebViewFragment extends DialogFragment {
    /** Event code for the landing-page report (codes 1 to 3 are the app lifecycle events). */
    public static final int EVENT_LANDING_CLOSED = 4;

    /**
     * Null before onCreateView and after onDestroyView; the lifecycle methods below check for
     * that.
     */
    public WebView webView;
    public WebViewDownloadController downloadController;
    /**
     * elapsedRealtime at the moment the page is shown; 0 means no report is pending.
     */
    public long shownAt;

    /**
     * Android recreates a fragment through its no-argument constructor and restores its arguments,
     * which is why every input goes into a Bundle rather than into fields.
     */
    public static InternalWebViewFragment create(String url, String title, String requestId,
                                                 String trackId, boolean trackLanding,
                                                 List<DynamicHeader> headers, int sessionId,
                                                 int instanceId, int surfaceId, int theme,
                                                 String packageName, String appName, String apkMd5,
                                                 long apkSize, int apkVerifyType) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("request_id", requestId);
        args.putString("track_id", trackId);
        args.putBoolean("track_landing", trackLanding);
        // A null header list leaves both keys absent, and onCreateView then loads the page with an
        // empty header map.
        if (headers != null) {
            ArrayList<String> names = new ArrayList<>(headers.size());
            ArrayList<String> values = new ArrayList<>(headers.size());
            for (DynamicHeader header : headers) {
                names.add(header.name);
                // Each header becomes one name and one joined value at the same index of the two
                // lists.
                values.add(header.joinedValue());
            }
            args.putStringArrayList("header_names", names);
            args.putStringArrayList("header_values", values);
        }
        args.putInt("session_id", sessionId);
        args.putInt("instance_id", instanceId);
        args.putInt("surface_id", surfaceId);
        args.putInt("theme", theme);
        args.putString("package_name", packageName);
        args.putString("app_name", appName);
        args.putString("apk_md5", apkMd5);
        args.putLong("apk_size", apkSize);
        args.putInt("apk_verify_type", apkVerifyType);
        InternalWebViewFragment fragment = new InternalWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 selects the platform's black full-screen theme with no title bar.
        int theme = getArguments().getInt("theme", 0);
        setStyle(STYLE_NO_TITLE, theme != 0 ? theme
                : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // density converts dp to px; at density 2.75 the 48dp bar is (int)(132 + 0.5) = 132 px.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(240, 240, 240));
        Button close = new Button(getActivity());
        close.setText("Close");
        // Dismissing with state loss allowed means a tap after the activity has saved its state
        // does not throw.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        bar.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(getActivity());
        titleView.setText(args.getString("title", ""));
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title all the space in the bar left after the button.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f)));

        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on for pages that need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page instead of leaving for the system browser.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the WebView fill the column below the bar.
        column.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The session id, instance and surface identify this page in the download reports (event 16).
        downloadController = new WebViewDownloadController(getActivity(), root,
                args.getString("package_name", ""), args.getString("app_name", ""),
                args.getString("apk_md5", ""), args.getLong("apk_size", -1L),
                args.getInt("apk_verify_type", -1), args.getInt("instance_id", -1),
                args.getInt("surface_id", -1), args.getInt("session_id", -1));
        // Every download the page starts goes to the controller with the URL, user agent, content
        // disposition, MIME type and length that the WebView reports.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, length) ->
                downloadController.startDownload(url, userAgent, contentDisposition, mimeType, length));

        Map<String, String> headers = new HashMap<>();
        ArrayList<String> names = args.getStringArrayList("header_names");
        ArrayList<String> values = args.getStringArrayList("header_values");
        if (names != null && values != null) {
            // The loop stops at the shorter list, so lists of different lengths cannot index past
            // either end; a name that appears again overwrites the earlier value in the map.
            for (int i = 0; i < names.size() && i < values.size(); i++) {
                if (!TextUtils.isEmpty(names.get(i))) headers.put(names.get(i), values.get(i));
            }
        }
        webView.loadUrl(args.getString("url", ""), headers);
        // Set after loading starts; a non-zero value arms the report in onDismiss.
        shownAt = SystemClock.elapsedRealtime();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused along with the fragment, so its timers and media
        // follow the fragment's state.
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, the reverse of the order used in onResume.
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle args = getArguments();
        // Checking shownAt and then resetting it below makes the report happen once, even if
        // onDismiss runs again.
        if (shownAt > 0L) {
            // Reports the page's current URL while the WebView still exists, otherwise the URL it
            // was opened with, together with the time since it was shown in milliseconds.
            AppLifecycleTracker.instance.reportAdTrack(EVENT_LANDING_CLOSED,
                    args.getString("request_id", ""), args.getString("track_id", ""),
                    webView != null ? webView.getUrl() : args.getString("url", ""),
                    args.getBoolean("track_landing", false),
                    SystemClock.elapsedRealtime() - shownAt);
            shownAt = 0L;
        }
    }

    @Override
    public void onDestroyView() {
        if (downloadController != null) {
            // Cancels any transfer the page started and marks the controller destroyed before the
            // WebView goes away.
            downloadController.cancelTask();
            downloadController.destroyed = true;
        }
        if (webView != null) {
            // Clearing the field before super.onDestroyView means a dismiss that follows reports
            // the URL from the arguments instead.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

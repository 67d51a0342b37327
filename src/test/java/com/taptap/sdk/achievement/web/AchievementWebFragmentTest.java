/*
 * Runs a minimal HTTP server on a loopback port in place of the SDK's services and points the SDK
 * at it. It then opens AchievementWebFragment and checks that the web view loads the address the
 * server returned, with a portrait orientation parameter appended. It also checks that a bridge
 * message sent to the TapSDKApi interface is answered by evaluated JavaScript carrying the
 * callback id and the client id. The server thread answers one request per connection until the
 * server socket closes at the end of the test.
 */
package com.taptap.sdk.achievement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.taptap.sdk.achievement.R;
import com.taptap.sdk.common.network.Retrofits;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AchievementWebFragmentTest {

  @Test
  public void showsTheServicesPageAndAnswersThePagesMessages() throws Exception {
    // Port 0 lets the system pick a free loopback port; closing the server at the end of this
    // block makes accept() throw, which ends the services thread.
    try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      String base = "http://127.0.0.1:" + server.getLocalPort() + "/";
      String page = base + "achievements?a=1";
      // The services on this machine: the page address for GET achievement/v1/url, {} otherwise.
      Thread services = new Thread(() -> {
        while (true) {
          try (Socket socket = server.accept()) {
            String head = "";
            InputStream in = socket.getInputStream();
            // Reads one byte at a time until the blank line that closes the headers, or until the
            // stream ends. Any request body stays unread, and each byte is taken as one char.
            for (int c; !head.endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) head += (char) c;
            // The space after the path is part of the match, so a request for that path with a
            // query string would get {} instead of the page address.
            String body = head.startsWith("GET /achievement/v1/url ") ? "{\"url\":\"" + page + "\"}" : "{}";
            // Content-Length counts chars, which equals the byte count only because the body is
            // plain ASCII; Connection: close limits each connection to one request.
            socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                + "Connection: close\r\nContent-Length: " + body.length() + "\r\n\r\n" + body)
                .getBytes(StandardCharsets.UTF_8));
          } catch (Exception closed) {
            // Any failure, not only the closed server, ends the loop and the thread.
            return;
          }
        }
      });
      // Started before init so that requests the SDK makes while initializing get an answer.
      services.start();
      System.setProperty(Retrofits.BASE_URL_PROPERTY, base);
      TapTapSdk.init(RuntimeEnvironment.getApplication(),
          new TapTapSdkOptions("client", "token", 0, "1.0", false, TapTapLanguage.AUTO, 0));
      FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

      AchievementWebFragment fragment = new AchievementWebFragment();
      // show() only queues the transaction; executing pending transactions makes the dialog exist
      // before it is read below.
      fragment.show(activity.getFragmentManager(), "achievements");
      activity.getFragmentManager().executePendingTransactions();
      // Cleared only after the fragment is shown, so requests it makes while opening still go to
      // the local server.
      System.clearProperty(Retrofits.BASE_URL_PROPERTY);

      AchievementWebView webView = fragment.getDialog().findViewById(R.id.achv_web_webview);
      ShadowWebView shadow = shadowOf(webView);
      // The page address already has a query (a=1), so the orientation is appended with &, giving
      // .../achievements?a=1&layoutOrientation=portrait.
      assertEquals(page + "&layoutOrientation=portrait", shadow.getLastLoadedUrl());

      // What the page does: a message to the bridge's interface, then the answer to its callback.
      ((AchievementWebView) shadow.getJavascriptInterface("TapSDKApi"))
          .postMessage("{\"handlerName\":\"getCommonParams\",\"data\":{},\"callbackId\":\"cb1\"}");
      // The answer is evaluated through work posted to the main looper, so that work must run
      // before the script is read.
      shadowOf(Looper.getMainLooper()).idle();
      String script = shadow.getLastEvaluatedJavascript();
      assertTrue(script, script.startsWith(
          "WebViewJavascriptBridge.handleMessageFromNative({\"responseId\":\"cb1\""));
      // The common params are nested in the response as an escaped JSON string, so clientId
      // appears with backslash-escaped quotes and carries the client id passed to init.
      assertTrue(script, script.contains("\\\"clientId\\\":\\\"client\\\""));
    }
  }
}

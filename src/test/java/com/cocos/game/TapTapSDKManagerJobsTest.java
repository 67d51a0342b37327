package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.taptap.sdk.common.network.Retrofits;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.internal.LoginServiceImpl;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Game-service actions through TapTapSDKManager, with every service request sent to this machine. */
@RunWith(RobolectricTestRunner.class)
public class TapTapSDKManagerJobsTest {
  private static final String INIT = "{\"clientId\":\"client\",\"clientToken\":\"token\"}";
  private ServerSocket server;
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    System.setProperty(Retrofits.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getLocalPort() + "/");
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    JsbBridge.takeSent();
  }

  @After
  public void tearDown() throws Exception {
    TapTapSDKManager.onActivityDestroy(); // later tests start with the bridge not initialized
    System.clearProperty(Retrofits.BASE_URL_PROPERTY);
    LoginServiceImpl.INSTANCE.clear();
    if (!server.isClosed()) server.close();
  }

  /** The payload of the first event of that name the bridge sends within a few seconds. */
  private static String awaitEvent(String name) throws InterruptedException {
    for (int i = 0; i < 250; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (String[] event : JsbBridge.takeSent()) {
        if (event[0].equals(name)) return event[1];
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no " + name);
  }

  @Test
  public void trackEventsWaitForInitThenReachTheEventService() throws Exception {
    TapTapSDKManager.onActivityDestroy(); // a new start: the bridge is not initialized
    TapTapSDKManager.handleEvent(activity, "taptap_sdk_track_event",
        "{\"event\":\"level_up\",\"props\":{\"level\":3}}");
    server.setSoTimeout(300);
    try {
      server.accept().close();
      throw new AssertionError("an event was sent before init");
    } catch (SocketTimeoutException expected) {
    }

    TapTapSDKManager.handleEvent(activity, "taptap_sdk_init", INIT);
    awaitEvent("taptap_sdk_on_init_ok");
    server.setSoTimeout(10000);
    try (Socket socket = server.accept()) {
      String request = "";
      InputStream in = socket.getInputStream();
      byte[] buffer = new byte[4096];
      for (int n; !request.contains("level_up") && (n = in.read(buffer)) > 0; ) {
        request += new String(buffer, 0, n, StandardCharsets.UTF_8);
      }
      socket.getOutputStream().write(
          "HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
      assertTrue(request, request.startsWith("POST /event/v1/logs"));
      assertTrue(request, request.contains("\"level\":3"));
    }
  }

  @Test
  public void cloudSaveListAnswersWithAnErrorWhenTheServerCannotBeReached() throws Exception {
    server.close(); // nothing listens on that port now
    TapTapSDKManager.handleEvent(activity, "taptap_sdk_init", INIT);
    awaitEvent("taptap_sdk_on_init_ok");
    // Stands in for a finished sign-in, which needs the TapTap app or a browser.
    LoginServiceImpl.INSTANCE.save(new TapTapAccount("open", "union", "player", "", null, "token"));

    TapTapSDKManager.handleEvent(activity, "taptap_sdk_cloudsave_list", "{}");
    String reply = awaitEvent("taptap_sdk_on_cloudsave_list");
    assertTrue(reply, reply.startsWith("{\"ok\":false,\"code\":"));
  }

  @Test
  public void shareWithoutTheTapTapAppOpensTheFallbackPageAndReportsFalse() throws Exception {
    TapTapSDKManager.handleEvent(activity, "taptap_sdk_init", INIT);
    awaitEvent("taptap_sdk_on_init_ok");

    TapTapSDKManager.handleEvent(activity, "taptap_sdk_share",
        "{\"title\":\"t\",\"contents\":\"c\",\"failUrl\":\"http://127.0.0.1/fallback\"}");
    assertEquals("{\"result\":false}", awaitEvent("taptap_sdk_on_share"));
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals("http://127.0.0.1/fallback", opened.getDataString());
  }

  @Test
  public void repFailsWithoutAnAddressAndOpensAGivenOne() throws Exception {
    TapTapSDKManager.handleEvent(activity, "taptap_sdk_init", INIT);
    awaitEvent("taptap_sdk_on_init_ok");

    TapTapSDKManager.handleEvent(activity, "taptap_sdk_rep", "{}");
    assertTrue(awaitEvent("taptap_sdk_on_rep").startsWith("{\"ok\":false"));

    TapTapSDKManager.handleEvent(activity, "taptap_sdk_rep", "{\"url\":\"http://127.0.0.1/rep?a=1\"}");
    assertEquals("{\"ok\":true}", awaitEvent("taptap_sdk_on_rep"));
  }
}

/*
 * Runs game-service jobs through AppActivity the way the script does. Each test sends a named JSON
 * event with JsbBridge.sendToNative and waits for the named reply through awaitEvent, which pumps
 * the main looper and drains JsbBridge.takeSent. setUp points Retrofits.BASE_URL_PROPERTY at a
 * fresh GameServicesStandIn so every network call lands there, and tearDown resets the bridge, the
 * property, the saved account and the server. Tests that need an account go through initAndLogin
 * first. openedPage returns the pages the SDK starts, and standIn.logs() shows what reached the
 * server.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.cocos.lib.JsbBridge;
import com.sun.net.httpserver.HttpServer;
import com.taptap.sdk.common.network.Retrofits;
import com.taptap.sdk.kit.internal.TapTapKit;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.internal.LoginServiceImpl;
import com.taptap.sdk.server.GameServicesStandIn;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Game-service jobs as the script sends them to AppActivity, against the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TapTapSDKManagerJobsTest {
  /**
   * Init payload shared by every test; its clientId "client" reappears as the client_id parameter
   * of an opened page.
   */
  private static final String INIT = "{\"clientId\":\"client\",\"clientToken\":\"token\",\"region\":\"CN\"}";
  /**
   * Holds the files written by archiveFile; JUnit deletes them after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private GameServicesStandIn standIn;
  private AppActivity activity;

  @Before
  public void setUp() throws Exception {
    TapTapSDKManager.onActivityDestroy(); // a new start: the bridge is not initialized
    // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
    standIn = GameServicesStandIn.start(0);
    // Must be set before the activity is built so that the SDK's calls go to standIn.
    System.setProperty(Retrofits.BASE_URL_PROPERTY, standIn.baseUrl());
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    // Drops events sent while the activity starts, so the tests see only replies to what they
    // send.
    JsbBridge.takeSent();
  }

  @After
  public void tearDown() {
    TapTapSDKManager.onActivityDestroy();
    System.clearProperty(Retrofits.BASE_URL_PROPERTY);
    // Clears the saved account so the next test starts signed out.
    LoginServiceImpl.INSTANCE.clear();
    standIn.stop();
  }

  /** The payload of the first event of that name the bridge sends within a few seconds. */
  private static String awaitEvent(String name) throws InterruptedException {
    // 250 passes of about 20 ms give roughly five seconds before the AssertionError; events of
    // other names taken meanwhile are dropped, not kept for a later call.
    for (int i = 0; i < 250; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (String[] event : JsbBridge.takeSent()) {
        if (event[0].equals(name)) return event[1];
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no " + name);
  }

  /** The events of that name the bridge sends within the next second. */
  private static List<String> eventsWithinASecond(String name) throws InterruptedException {
    List<String> payloads = new ArrayList<>();
    // 50 passes of 20 ms, about one second; callers pass "none" to just wait that long while
    // draining the bridge.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (String[] event : JsbBridge.takeSent()) {
        if (event[0].equals(name)) payloads.add(event[1]);
      }
      Thread.sleep(20);
    }
    return payloads;
  }

  /**
   * Sends, then blocks until an event named reply arrives, and returns its payload.
   */
  private static String send(String name, String arg, String reply) throws InterruptedException {
    JsbBridge.sendToNative(name, arg);
    return awaitEvent(reply);
  }

  /**
   * The next page opened from this test's activity, or from the context the SDK keeps: the SDK
   * starts once a process, so that is the application of the first test, with its own instrumentation.
   */
  private static String openedPage() {
    // Pages started from the current test's application are checked first.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (intent == null) {
      // Otherwise reads the main thread behind the context TapTapKit holds, and asks that thread's
      // Instrumentation shadow for its next started activity.
      Object thread = ReflectionHelpers.getField(((Application) TapTapKit.INSTANCE.getContext()).getBaseContext(), "mMainThread");
      Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
      intent = ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
    }
    // The intent's data string is the page URL; null means nothing was started.
    return intent == null ? null : intent.getDataString();
  }

  /** Init, then sign-in (the stand-in approves at the first token poll); the reply of the sign-in. */
  private static String initAndLogin() throws InterruptedException {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    String account = send("taptap_sdk_login", "{\"scopes\":[\"public_profile\"]}", "taptap_sdk_on_login_success");
    // Consumes the sign-in page's intent so that the next openedPage call returns the page the
    // test itself opens.
    openedPage(); // the sign-in page
    return account;
  }

  private String archiveFile(String text) throws Exception {
    File file = folder.newFile();
    // The text is written as UTF-8; the returned path is what jobs receive as dataFilePath.
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  @Test
  public void trackEventsBeforeInitAreQueuedThenSentOnce() throws Exception {
    // Sent before taptap_sdk_init, so it has to be held until init.
    JsbBridge.sendToNative("taptap_sdk_track_event", "{\"event\":\"level_up\",\"props\":{\"level\":3}}");
    // Waits a second so that an early send, had there been one, would show in the logs.
    eventsWithinASecond("none");
    assertTrue(levelUpLogs().isEmpty());

    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    eventsWithinASecond("none");
    List<String> sent = levelUpLogs();
    // Exactly one level_up log after init shows that the held event is sent once and not repeated.
    assertEquals(1, sent.size());
    assertTrue(sent.get(0), sent.get(0).startsWith("event ") && sent.get(0).contains("\"level\":3"));
  }

  private List<String> levelUpLogs() {
    List<String> sent = new ArrayList<>();
    for (String log : standIn.logs()) {
      if (log.contains("level_up")) sent.add(log);
    }
    return sent;
  }

  @Test
  public void loginAnswersTheServicesAccountUntilLogout() throws Exception {
    String account = initAndLogin();
    assertTrue(account, account.contains("\"name\":\"Player 1\""));
    // After sign-in, the account query returns the same JSON as the login reply.
    assertEquals(account, send("taptap_sdk_get_account", "{}", "taptap_sdk_on_account"));

    send("taptap_sdk_logout", "{}", "taptap_sdk_on_logout");
    // After logout the account reply is the literal null.
    assertEquals("null", send("taptap_sdk_get_account", "{}", "taptap_sdk_on_account"));
  }

  /** A sign-in service that keeps the first token poll pending, or refuses the sign-in. */
  private static HttpServer signInService(boolean refuse) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // A one-element array so the lambda can count token polls.
    int[] polls = {0};
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      int status = 200;
      String body = "{\"openid\":\"o\",\"unionid\":\"u\",\"name\":\"late\"}";
      if (path.endsWith("device/code")) {
        // interval 0 lets the SDK poll for the token again without delay.
        body = "{\"device_code\":\"d\",\"verification_url\":\"http://127.0.0.1/v\",\"interval\":0}";
      } else if (path.endsWith("token")) {
        // With refuse the token path always fails with access_denied; otherwise the first poll
        // (polls[0] goes from 0 to 1) gets 400 authorization_pending and every later poll gets 200
        // with an access token.
        status = refuse || polls[0]++ == 0 ? 400 : 200;
        body = status == 200 ? "{\"access_token\":\"t\"}"
            : "{\"code\":400,\"error\":\"" + (refuse ? "access_denied" : "authorization_pending") + "\"}";
      }
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    // Repoints the SDK at this server; tearDown clears the property afterwards.
    System.setProperty(Retrofits.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    return server;
  }

  @Test
  public void aPendingTokenPollIsPolledAgainAndARefusedSignInAnswersCancel() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    HttpServer pending = signInService(false);
    try {
      String account = send("taptap_sdk_login", "{}", "taptap_sdk_on_login_success");
      // This succeeds only if the SDK polled again after the pending answer; "late" comes from
      // this server's default body.
      assertTrue(account, account.contains("\"name\":\"late\""));
    } finally {
      pending.stop(0);
    }
    HttpServer refusing = signInService(true);
    try {
      // A refused sign-in answers on the cancel event with an empty object.
      assertEquals("{}", send("taptap_sdk_login", "{}", "taptap_sdk_on_login_cancel"));
    } finally {
      refusing.stop(0);
    }
  }

  @Test
  public void eachComplianceCallAnswersOnceWithTheServicesCode() throws Exception {
    initAndLogin();
    JsbBridge.sendToNative("taptap_sdk_compliance", "{}");
    // eventsWithinASecond collects every reply in its window, so a second reply to one call would
    // make the size 2.
    assertEquals(1, eventsWithinASecond("taptap_sdk_on_compliance").size());
    JsbBridge.sendToNative("taptap_sdk_compliance", "{}");
    List<String> replies = eventsWithinASecond("taptap_sdk_on_compliance");
    assertEquals(1, replies.size());
    assertTrue(replies.get(0), replies.get(0).startsWith("{\"code\":0,\"params\":{\"user_identifier\":\"openid-1\""));
  }

  @Test
  public void cloudSavesAreCreatedListedUpdatedReadAndDeleted() throws Exception {
    initAndLogin();
    // Updating without a uuid fails with ok false and an error code.
    assertTrue(send("taptap_sdk_cloudsave_update", "{\"name\":\"x\",\"dataFilePath\":\"" + archiveFile("x") + "\"}",
        "taptap_sdk_on_cloudsave_update").startsWith("{\"ok\":false,\"code\":80003"));

    // The server numbers archives archive-1, archive-2 in the order they are created.
    assertEquals("{\"ok\":true,\"data\":{\"archiveId\":\"archive-1\",\"name\":\"slot 1\",\"playtime\":60}}",
        send("taptap_sdk_cloudsave_create", "{\"name\":\"slot 1\",\"playtime\":60,\"dataFilePath\":\""
            + archiveFile("first") + "\"}", "taptap_sdk_on_cloudsave_create"));
    send("taptap_sdk_cloudsave_create", "{\"name\":\"slot 2\",\"playtime\":5,\"dataFilePath\":\""
        + archiveFile("second") + "\"}", "taptap_sdk_on_cloudsave_create");
    // The list keeps creation order and each entry's name and playtime.
    assertEquals("{\"ok\":true,\"list\":[{\"archiveId\":\"archive-1\",\"name\":\"slot 1\",\"playtime\":60},"
            + "{\"archiveId\":\"archive-2\",\"name\":\"slot 2\",\"playtime\":5}]}",
        send("taptap_sdk_cloudsave_list", "{}", "taptap_sdk_on_cloudsave_list"));

    send("taptap_sdk_cloudsave_update", "{\"uuid\":\"archive-1\",\"name\":\"slot 1b\",\"playtime\":90,"
        + "\"dataFilePath\":\"" + archiveFile("updated") + "\"}", "taptap_sdk_on_cloudsave_update");
    String data = send("taptap_sdk_cloudsave_get", "{\"uuid\":\"archive-1\"}", "taptap_sdk_on_cloudsave_get");
    // get returns the archive's bytes Base64-encoded without line breaks, so the expected value is
    // the encoding of "updated", the content written by the update.
    assertEquals("{\"ok\":true,\"data\":\""
        + Base64.encodeToString("updated".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}", data);

    send("taptap_sdk_cloudsave_delete", "{\"uuid\":\"archive-1\"}", "taptap_sdk_on_cloudsave_delete");
    assertEquals("{\"ok\":true,\"list\":[{\"archiveId\":\"archive-2\",\"name\":\"slot 2\",\"playtime\":5}]}",
        send("taptap_sdk_cloudsave_list", "{}", "taptap_sdk_on_cloudsave_list"));
    // After delete, get for the removed uuid reports code 404.
    assertTrue(send("taptap_sdk_cloudsave_get", "{\"uuid\":\"archive-1\"}", "taptap_sdk_on_cloudsave_get")
        .startsWith("{\"ok\":false,\"code\":404"));
  }

  @Test
  public void cloudSaveListAnswersWithAnErrorWhenTheServerCannotBeReached() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    // BASE_URL_PROPERTY still names the closed port, so the list call fails on connection.
    standIn.stop(); // nothing listens on that port now
    // Stands in for a finished sign-in.
    LoginServiceImpl.INSTANCE.save(new TapTapAccount("open", "union", "player", "", null, "token"));

    String reply = send("taptap_sdk_cloudsave_list", "{}", "taptap_sdk_on_cloudsave_list");
    // Only the prefix is checked because the code depends on how the connection fails.
    assertTrue(reply, reply.startsWith("{\"ok\":false,\"code\":"));
  }

  @Test
  public void achievementsUnlockOnceWithOneToastAddStepsAndShowTheirPage() throws Exception {
    initAndLogin();
    // The first unlock answers code 1.
    assertEquals("{\"ok\":true,\"code\":1}",
        send("taptap_sdk_achievement_unlock", "{\"id\":\"first_win\"}", "taptap_sdk_on_achievement"));
    send("taptap_sdk_achievement_unlock", "{\"id\":\"first_win\"}", "taptap_sdk_on_achievement");
    // Repeating the same unlock adds no second toast, as the count of 1 shows.
    assertEquals(1, ShadowToast.shownToastCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the toast's cycle ends
    // Adding steps answers code 2.
    assertEquals("{\"ok\":true,\"code\":2}",
        send("taptap_sdk_achievement_increment", "{\"id\":\"collector\",\"step\":3}", "taptap_sdk_on_achievement"));

    JsbBridge.sendToNative("taptap_sdk_achievement_show", "{}");
    eventsWithinASecond("none");
    String page = openedPage();
    // The achievements page is served from standIn's base URL with the signed-in player's openid.
    assertTrue(page, page.startsWith(standIn.baseUrl() + "pages/achievements?openid=openid-1"));
  }

  @Test
  public void leaderboardScoresNeedSignInAndTheBoardShowsInItsDialog() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    String early = send("taptap_sdk_leaderboard_submit", "{\"leaderboardId\":\"lb_1\",\"score\":500}",
        "taptap_sdk_on_leaderboard_submit");
    // Submitting before sign-in fails.
    assertTrue(early, early.startsWith("{\"ok\":false"));
    initAndLogin();
    send("taptap_sdk_leaderboard_submit", "{\"leaderboardId\":\"lb_1\",\"score\":120}", "taptap_sdk_on_leaderboard_submit");
    // The lower second score still answers ok true.
    assertEquals("{\"ok\":true}", send("taptap_sdk_leaderboard_submit", "{\"leaderboardId\":\"lb_1\",\"score\":80}",
        "taptap_sdk_on_leaderboard_submit"));

    JsbBridge.sendToNative("taptap_sdk_leaderboard_show", "{\"leaderboardId\":\"lb_1\"}");
    // No error event within a second means the board opened.
    assertTrue(eventsWithinASecond("taptap_sdk_on_error").isEmpty());
    // The board is a fragment tagged tap_leaderboard_page whose view is a WebView; its last loaded
    // URL is checked.
    WebView page = (WebView) activity.getSupportFragmentManager().findFragmentByTag("tap_leaderboard_page").getView();
    String url = shadowOf(page).getLastLoadedUrl();
    assertTrue(url, url.startsWith(standIn.baseUrl() + "pages/leaderboard?leaderboard_id=lb_1"));
  }

  @Test
  public void shareWithoutTheTapTapAppOpensTheFallbackPageAndReportsFalse() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    // With no app installed to take the share, the job reports result false and opens failUrl
    // instead.
    assertEquals("{\"result\":false}", send("taptap_sdk_share",
        "{\"title\":\"t\",\"contents\":\"c\",\"failUrl\":\"http://127.0.0.1/fallback\"}", "taptap_sdk_on_share"));
    assertEquals("http://127.0.0.1/fallback", openedPage());
  }

  @Test
  public void reviewOpensTheReviewPageWithTheServicesCode() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    send("taptap_sdk_review", "{}", "taptap_sdk_on_review");
    eventsWithinASecond("none");
    String page = openedPage();
    // The page carries the init clientId and a code issued by the service.
    assertTrue(page, page.contains("/review?client_id=client&code="));
  }

  @Test
  public void repFailsWithoutAnAddressAndOpensAGivenOne() throws Exception {
    send("taptap_sdk_init", INIT, "taptap_sdk_on_init_ok");
    // Without a url the job answers ok false; with one it answers ok true and opens that address.
    assertTrue(send("taptap_sdk_rep", "{}", "taptap_sdk_on_rep").startsWith("{\"ok\":false"));
    assertEquals("{\"ok\":true}", send("taptap_sdk_rep", "{\"url\":\"http://127.0.0.1/rep?a=1\"}", "taptap_sdk_on_rep"));
    assertTrue(openedPage().startsWith("http://127.0.0.1/rep?a=1"));
  }
}

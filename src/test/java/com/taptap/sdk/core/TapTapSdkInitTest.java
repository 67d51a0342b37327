/*
 * Checks two parts of SDK startup. First, TapTapSdk.orderTasks must sort @Initialize tasks so that
 * each comes after the tasks named in its dependsOn, and must fail with a message naming any
 * dependency that is absent. Second, TapTapSdk.init, with every service address set to this
 * machine, must run the module tasks and then call the registered callback exactly once with
 * success. After init, LoginService and OpenLogService must both be in ServiceManager.
 */
package com.taptap.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.taptap.sdk.common.network.Retrofits;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;
import com.taptap.sdk.login.api.LoginService;
import com.taptap.sdk.servicemanager.ServiceManager;
import com.taptap.sdk.startup.annotation.Initialize;
import com.taptap.sdk.startup.task.InitializeTask;
import com.taptap.sdk.startup.task.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapTapSdkInitTest {

  /**
   * dependsOn names tasks by binary class name, with $ before a nested class: Third needs Second,
   * which needs First.
   */
  @Initialize(dependsOn = {"com.taptap.sdk.core.TapTapSdkInitTest$Second"})
  static class Third implements InitializeTask {
    // The execute bodies are empty because only the order of the tasks is checked.
    public void execute(Context context, TapTapSdkOptions options) {
    }
  }

  @Initialize(dependsOn = {"com.taptap.sdk.core.TapTapSdkInitTest$First"})
  static class Second implements InitializeTask {
    public void execute(Context context, TapTapSdkOptions options) {
    }
  }

  @Initialize
  static class First implements InitializeTask {
    public void execute(Context context, TapTapSdkOptions options) {
    }
  }

  @Test
  public void tasksRunAfterTheirDependenciesAndAMissingOneFails() {
    // The tasks go in reversed, so passing them through unsorted would fail the order check.
    List<Task> ordered = TapTapSdk.orderTasks(
        Arrays.asList(Task.of(Third.class), Task.of(Second.class), Task.of(First.class)));
    List<Class<?>> classes = new ArrayList<>();
    for (Task task : ordered) {
      classes.add(task.getTaskClass());
    }
    assertEquals(Arrays.<Class<?>>asList(First.class, Second.class, Third.class), classes);

    try {
      // Second is left out, so Third's dependency is absent and ordering must throw with a message
      // naming it.
      TapTapSdk.orderTasks(Arrays.asList(Task.of(Third.class), Task.of(First.class)));
      fail("a task whose dependency is absent must fail init");
    } catch (Exception expected) {
      // Any exception type passes; only the message is checked.
      assertTrue(expected.getMessage().contains("Second"));
    }
  }

  @Test
  public void initRunsTheModuleTasksThenReportsSuccess() {
    // Every service request of this test goes to this machine.
    System.setProperty(Retrofits.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
    final List<String> results = new ArrayList<>();
    // Registered before init, and the test expects exactly one entry, so init must report once and
    // only as a success.
    TapTapSdk.addInitCallback(new TapInitCallback() {
      @Override
      public void onInitSuccess() {
        // The login task ran before the callback: its service is there.
        results.add("ok " + (ServiceManager.getService(LoginService.class) != null));
      }

      @Override
      public void onInitFail(int code, String msg) {
        results.add("fail " + code + " " + msg);
      }
    });
    // These options come from com.taptap.sdk.core, not the imported class of the same simple name
    // that the tasks' execute methods take.
    TapTapSdk.init(RuntimeEnvironment.getApplication(),
        new com.taptap.sdk.core.TapTapSdkOptions("client", "token", 0, "1.0", false,
            TapTapLanguage.AUTO, 0));
    assertEquals(Arrays.asList("ok true"), results);
    assertTrue(TapTapSdk.isInitialized());
    // Init must also have registered OpenLogService in ServiceManager.
    assertNotNull(ServiceManager.getService(com.taptap.sdk.common.services.OpenLogService.class));
  }
}

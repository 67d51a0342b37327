/*
 * Builds a fresh one-element list that describes the achievement startup task by name and class.
 * The list also names its three dependencies as fully qualified class-name strings.
 */
package com.taptap.sdk.initialize;

import com.taptap.sdk.achievement.internal.AchievementInitializeTask;
import com.taptap.sdk.startup.task.Task;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Sdk_tap_achievement_TaskFactory {
  public final List<Task> create() {
    ArrayList<Task> tasks = new ArrayList<>();
    String[] dependencyNames = new String[]{"com.taptap.sdk.gid.GidInitializeTask", "com.taptap.sdk.db.DBInitializeTask", "com.taptap.sdk.login.LoginInitializeTask"};
    String taskName = "AchievementInitializeTask";
    Class<AchievementInitializeTask> taskClass = AchievementInitializeTask.class;
    // The array becomes a Set, so a name repeated in the array would count as one dependency.
    Set dependencies = ArraysKt.toSet(dependencyNames);
    short defaultsMask = 96;
    // Only the name, class and dependency set vary across these factories; the other arguments
    // match in each shown one.
    tasks.add(new Task(taskName, taskClass, false, 0, dependencies, null, null, defaultsMask, null));
    return tasks;
  }
}

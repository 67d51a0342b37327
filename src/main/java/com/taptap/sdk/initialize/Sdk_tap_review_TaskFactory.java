/*
 * Builds a fresh one-element list that describes the review startup task by name and class. The
 * list also names its dependencies on the gid, db and login initialize tasks as class-name
 * strings.
 */
package com.taptap.sdk.initialize;

import com.taptap.sdk.review.internal.ReviewInitializeTask;
import com.taptap.sdk.startup.task.Task;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Sdk_tap_review_TaskFactory {
  public final List<Task> create() {
    ArrayList<Task> tasks = new ArrayList<>();
    String[] dependencyNames = new String[]{"com.taptap.sdk.gid.GidInitializeTask", "com.taptap.sdk.db.DBInitializeTask", "com.taptap.sdk.login.LoginInitializeTask"};
    String taskName = "ReviewInitializeTask";
    Class<ReviewInitializeTask> taskClass = ReviewInitializeTask.class;
    // Converting to a Set means a name repeated in the array would count as a single dependency.
    Set dependencies = ArraysKt.toSet(dependencyNames);
    short defaultsMask = 96;
    tasks.add(new Task(taskName, taskClass, false, 0, dependencies, null, null, defaultsMask, null));
    return tasks;
  }
}

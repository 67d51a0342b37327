/*
 * Describes one start-up task: its name, class, thread and priority settings, and the class names
 * of the tasks it depends on. Task.of reads the dependencies from the Initialize annotation.
 * getInstance creates the task object by reflection the first time it is called and hands back
 * that same object afterwards.
 */
package com.taptap.sdk.startup.task;

import com.taptap.sdk.startup.annotation.Initialize;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A declared start-up task: its name, its class, and the full class names of the tasks it depends
 * on. The task factories call the nine-argument constructor, whose last two arguments are a bit
 * mask of the arguments left to their defaults (bit 5: instance, bit 6: description) and an unused
 * marker.
 */
public final class Task {
  private final String name;
  private final Class<?> taskClass;
  private final boolean mainThreadOnly;
  private final int priority;
  private final Set<String> dependencies;
  private InitializeTask instance;
  private final String description;

  public Task(String name, Class<?> taskClass, boolean mainThreadOnly, int priority,
      Set<String> dependencies, InitializeTask instance, String description, int defaults,
      Object marker) {
    this.name = name;
    this.taskClass = taskClass;
    this.mainThreadOnly = mainThreadOnly;
    this.priority = priority;
    // A copy in insertion order, wrapped read-only, so neither the caller nor a reader of
    // getDependencies can change it. A null set gives an empty one.
    this.dependencies = dependencies == null ? Collections.<String>emptySet()
        : Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
    // Example: Task.of passes 0x60, so both bits are set, the instance starts null and the
    // description becomes the name.
    this.instance = (defaults & 0x20) != 0 ? null : instance;
    this.description = (defaults & 0x40) != 0 || description == null ? name : description;
  }

  /** A task declared by the {@link Initialize} annotation on its class. */
  public static Task of(Class<? extends InitializeTask> taskClass) {
    Initialize declared = taskClass.getAnnotation(Initialize.class);
    // Without the annotation the task has no dependencies, and duplicate names in dependsOn
    // collapse to one.
    Set<String> dependencies = declared == null ? null
        : new LinkedHashSet<>(Arrays.asList(declared.dependsOn()));
    // Tasks made here are not main-thread-only, have priority 0 and are named by the simple class
    // name.
    return new Task(taskClass.getSimpleName(), taskClass, false, 0, dependencies, null, null, 0x60,
        null);
  }

  public String getName() {
    return name;
  }

  public Class<?> getTaskClass() {
    return taskClass;
  }

  public boolean isMainThreadOnly() {
    return mainThreadOnly;
  }

  public int getPriority() {
    return priority;
  }

  public Set<String> getDependencies() {
    return dependencies;
  }

  public String getDescription() {
    return description;
  }

  /** The task object, made from its class through the no-argument constructor on first use. */
  public synchronized InitializeTask getInstance() throws ReflectiveOperationException {
    // Synchronized, so concurrent first callers share one object. setAccessible allows a
    // non-public class or constructor, such as the internal ReviewInitializeTask, to be created. A
    // class without a no-argument constructor fails with NoSuchMethodException.
    if (instance == null) {
      java.lang.reflect.Constructor<?> constructor = taskClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      instance = (InitializeTask) constructor.newInstance();
    }
    return instance;
  }

  @Override
  public String toString() {
    return "Task{" + name + ", " + taskClass.getName() + ", dependsOn=" + dependencies + "}";
  }
}

/*
 * init runs under a lock. It checks the options, copies them into TapTapKit, gathers start-up
 * tasks by reflection from the listed classes, orders them with orderTasks and runs each one with
 * the application context and options. The first failure stops the run and leaves the SDK
 * uninitialized, so init may be called again. Every outcome, including a repeat call after
 * success, goes once to each pending init callback.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.initializer.api.TapInitCallback
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions as InitOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.startup.task.InitializeTask
import com.taptap.sdk.startup.task.Task
import java.util.concurrent.CopyOnWriteArrayList

/**
 * SDK entry: init stores the options, runs the start-up tasks of every module in the build in
 * dependency order, then reports to the callbacks added with addInitCallback.
 */
object TapTapSdk {
    private const val TAG = "TapTapSdk"
    const val ERROR_INVALID_OPTIONS = 1
    const val ERROR_TASK_FAILED = 2

    /** Modules declare their tasks in generated factories; a module not in the build is skipped. */
    private val TASK_FACTORIES = listOf(
        "com.taptap.sdk.initialize.Sdk_tap_achievement_TaskFactory",
        "com.taptap.sdk.initialize.Sdk_tap_leaderboard_TaskFactory",
        "com.taptap.sdk.initialize.Sdk_tap_review_TaskFactory",
    )

    /** Tasks with no factory, declared by their @Initialize annotation. */
    private val ANNOTATED_TASKS = listOf(
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask",
        "com.taptap.sdk.share.internal.ShareInitializeTask",
    )

    /**
     * Pending callbacks; the list is emptied each time a result is reported.
     */
    private val initCallbacks = CopyOnWriteArrayList<TapInitCallback>()

    /** Adds a callback for the next init result; each callback hears one result. */
    @JvmStatic
    fun addInitCallback(callback: TapInitCallback) {
        // addIfAbsent keeps a callback from being told the same result twice.
        initCallbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun removeInitCallback(callback: TapInitCallback) {
        initCallbacks.remove(callback)
    }

    @JvmStatic
    fun isInitialized(): Boolean = TapTapKit.isInitialized

    @JvmStatic
    @Synchronized
    fun init(context: Context, options: InitOptions, vararg moduleOptions: TapTapSdkBaseOptions) {
        // A repeat call reports success again without rerunning any task.
        if (TapTapKit.isInitialized) {
            notifyResult(null)
            return
        }
        if (options.clientId.isEmpty() || options.clientToken.isEmpty()) {
            notifyResult(TaskFailure(ERROR_INVALID_OPTIONS, "clientId and clientToken must not be empty"))
            return
        }
        // Falls back to the given context only when it has no application context.
        val appContext = context.applicationContext ?: context
        options.moduleOptions = moduleOptions.toList()
        // Kit state is filled in before the tasks run, so every task can read it.
        TapTapKit.context = appContext
        TapTapKit.clientId = options.clientId
        TapTapKit.clientToken = options.clientToken
        TapTapKit.regionType = options.region
        TapTapKit.gameVersion = options.gameVersion
        TapTapKit.preferredLanguage = options.preferredLanguage
        TapTapKit.enableLog = options.enableLog

        val failure = try {
            for (task in orderTasks(collectTasks())) {
                TapLogger.logi(TAG, "run start-up task ${task.name}")
                task.instance.execute(appContext, options)
            }
            null
        } catch (e: TaskFailure) {
            e
        } catch (e: Throwable) {
            TapLogger.loge(TAG, "start-up task failed", e)
            TaskFailure(ERROR_TASK_FAILED, e.toString())
        }
        // On failure, isInitialized stays false, and tasks that ran before the failing one are not
        // undone.
        if (failure == null) TapTapKit.isInitialized = true
        notifyResult(failure)
    }

    private fun notifyResult(failure: TaskFailure?) {
        // Snapshot, then remove, so a callback added while the callbacks run waits for the next
        // result.
        val callbacks = initCallbacks.toList()
        initCallbacks.removeAll(callbacks.toSet())
        callbacks.forEach {
            if (failure == null) it.onInitSuccess() else it.onInitFail(failure.code, failure.message.orEmpty())
        }
    }

    private fun collectTasks(): List<Task> {
        val tasks = ArrayList<Task>()
        // Annotated tasks come before factory tasks, which sets the declaration order that
        // orderTasks uses to break ties.
        for (name in ANNOTATED_TASKS) {
            val cls = loadClass(name) ?: continue
            @Suppress("UNCHECKED_CAST")
            tasks += Task.of(cls as Class<out InitializeTask>)
        }
        for (name in TASK_FACTORIES) {
            val factory = loadClass(name) ?: continue
            // A factory needs a no-argument constructor and a create method that returns the task
            // list; a reflection error here is reported as ERROR_TASK_FAILED.
            val instance = factory.getDeclaredConstructor().newInstance()
            @Suppress("UNCHECKED_CAST")
            tasks += factory.getMethod("create").invoke(instance) as List<Task>
        }
        return tasks
    }

    private fun loadClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        TapLogger.logi(TAG, "module not in build: $name")
        null
    }

    /**
     * Orders the tasks so that each runs after every task its dependencies name (full class
     * names). Among tasks that are ready together, higher priority runs first, then declaration
     * order. A dependency that no task provides, or a cycle, fails init.
     */
    @JvmStatic
    fun orderTasks(tasks: List<Task>): List<Task> {
        val byClass = LinkedHashMap<String, Task>()
        // A class listed twice keeps only its first task.
        tasks.forEach { byClass.putIfAbsent(it.taskClass.name, it) }
        val all = byClass.values.toList()
        for (task in all) {
            val missing = task.dependencies.filterNot { byClass.containsKey(it) }
            if (missing.isNotEmpty()) {
                throw TaskFailure(ERROR_TASK_FAILED, "${task.name} depends on missing task(s) $missing")
            }
        }
        val done = LinkedHashSet<String>()
        val ordered = ArrayList<Task>()
        while (ordered.size < all.size) {
            // maxByOrNull keeps the first of equal maxima. Example: A (priority 0), B (priority 5,
            // depends on A) and C (priority 1) run as C, then A, then B, because B isn't ready in
            // round one. If A and B depend on each other, nothing is ready and init fails naming
            // both.
            val next = all.filter { it.taskClass.name !in done && done.containsAll(it.dependencies) }
                .maxByOrNull { it.priority }
                ?: throw TaskFailure(
                    ERROR_TASK_FAILED,
                    "start-up tasks depend on each other: " + all.filter { it.taskClass.name !in done }.map { it.name }
                )
            ordered += next
            done += next.taskClass.name
        }
        return ordered
    }

    /**
     * Carries the error code to init, which passes it unchanged to onInitFail.
     */
    private class TaskFailure(val code: Int, message: String) : Exception(message)
}

/*
 * Holds the settings a task scheduler runs with: five feature flags, a work executor, an optional
 * dispatcher and UI handler, and a pending task list. The constructor switches every flag on and
 * uses one shared cached thread pool as the work executor. The getters fall back to defaults when
 * no dispatcher or UI handler was set.
 */
package com.torrora.payment;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    /**
     * Static, so every scheduler shares one pool. A cached pool creates threads on demand and
     * reuses idle ones.
     */
    private static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    boolean running;
    boolean paused;
    Dispatcher dispatcher;
    ExecutorService workExecutor;
    UiHandler uiHandler;
    List<PendingTask> pendingTasks;
    boolean released;
    boolean enabled;
    boolean retryEnabled;
    boolean uiEnabled;
    boolean logEnabled;
    boolean traceEnabled;

    TaskScheduler() {
        this.enabled = true;
        this.retryEnabled = true;
        this.uiEnabled = true;
        this.logEnabled = true;
        this.traceEnabled = true;
        this.workExecutor = ioExecutor;
    }

    /**
     * Any RuntimeException from the call becomes null, so callers must handle a missing looper.
     */
    static Looper mainLooper() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    Dispatcher getDispatcher() {
        // When no dispatcher is set, the factory builds a new one on every call and it is not
        // stored.
        return this.dispatcher != null ? this.dispatcher : Dispatcher.Factory.create();
    }

    /**
     * Returns the set handler if there is one. Otherwise it returns a handler on the main looper,
     * but only on the Android runtime with a looper available; failing that, null.
     */
    UiHandler getUiHandler() {
        if (this.uiHandler != null) {
            return this.uiHandler;
        }
        if (RuntimeChecks.isAndroidRuntime()) {
            Looper looper = mainLooper();
            if (looper != null) {
                return new UiHandler.LooperHandler(looper);
            }
        }
        return null;
    }
}

package com.hypixel.hytale.server.task;

import java.util.concurrent.TimeUnit;

/**
 * Schedules plugin work by wall-clock time units or by ticks; each call returns a handle for
 * cancellation.
 */
public interface TaskRegistry {
    TaskHandle runLater(Runnable task, long delay, TimeUnit unit);
    TaskHandle runLater(Runnable task, long delayTicks);
    TaskHandle runRepeating(Runnable task, long initialDelay, long period, TimeUnit unit);
    TaskHandle runRepeating(Runnable task, long initialDelayTicks, long periodTicks);
    TaskHandle runAsync(Runnable task);
    /**
     * Cancels every task scheduled through this registry.
     */
    void cancelAll();

    interface TaskHandle {
        void cancel();
        boolean isCancelled();
    }
}

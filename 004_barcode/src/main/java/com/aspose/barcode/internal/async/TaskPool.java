/*
 * Scheduled thread pool that also maps callback tasks to threads, so that finalization can
 * interrupt every mapped thread and empty the map before the executor's own finalization runs.
 */
package com.aspose.barcode.internal.async;

import com.aspose.barcode.internal.threading.ManagedThread;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskPool extends ScheduledThreadPoolExecutor {
    public HashMap<CallbackTask, ManagedThread> tasks;

    public TaskPool(int correPoolSize) {
        super(correPoolSize);
        tasks = new HashMap<>(1000);
    }

    @Override
    public void finalize() {
        for (ManagedThread thread : tasks.values()) {
            thread.interrupt();
        }
        tasks.clear();
        super.finalize();
    }
}

package com.aspose.barcode.internal.core;

/**
 * Controls memory.
 * 
 */
public class MemoryHelper {
    /**
     * Touch the given object.
     * 
     * @param obj
     *            The object to touch.
     */
    public static void touch(Object obj) {

    }

    /**
     * Tells the collector that the object has released its resources itself. A Java collector
     * has no finalizer queue to take the object off, so there is nothing left to do.
     *
     * @param obj
     *            The object disposed of.
     */
    public static void suppressFinalize(Object obj) {

    }

    /**
     * Collects unused objects.
     */
    public static void collectGarbage() {
        System.gc();
        // Finalization runs after the collection so objects just found unreachable are finalized.
        System.runFinalization();
        Thread.yield();
    }

    /**
     * Runs pending finalizations, yields the current thread and waits briefly.
     */
    public static void collectAndWait() {
        System.runFinalization();
        Thread.yield();

        try {
            // The 300 ms sleep gives the collector time to finish; an interrupt ends the sleep
            // early without an error.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            /* Ignore */
        }
    }

    /**
     * Calculates the amount of used memory.
     * 
     * @param collect
     *            If true all unused objects are purged from memory.
     * @return The value of the used memory.
     */
    public static long usedMemory(boolean collect) {
        if (collect) {
            System.gc();
            System.runFinalization();
            Thread.yield();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                /* Ignore */
            }
        }

        Runtime runtime = Runtime.getRuntime();
        // This is heap in use, total minus free, and it is only an estimate even after collection.
        return runtime.totalMemory() - runtime.freeMemory();
    }
}

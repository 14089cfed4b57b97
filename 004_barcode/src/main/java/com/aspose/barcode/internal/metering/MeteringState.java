package com.aspose.barcode.internal.metering;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The usage not yet reported to the billing service and the error bookkeeping that
 * MeteredBilling.activate and reportUsage share.
 */
public class MeteringState {
    private static final MeteringState INSTANCE = new MeteringState();

    public final ReentrantLock stateLock = new ReentrantLock();
    public final ReentrantLock errorLock = new ReentrantLock();
    // -1 while no series of server errors is running
    public long blockStart = -1;
    public long errorStart = -1;
    public int errorCount = 0;

    private double pendingQuantity;
    private long pendingCount;

    public static MeteringState getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the pending quantity for sending: it is no longer pending until markSent gives back
     * what could not be sent.
     */
    public synchronized double getPendingQuantity() {
        double quantity = pendingQuantity;
        pendingQuantity = 0;
        return quantity;
    }

    /**
     * Takes the pending operation count for sending, like getPendingQuantity.
     */
    public synchronized long getPendingCount() {
        long count = pendingCount;
        pendingCount = 0;
        return count;
    }

    public synchronized void markSent(double quantity, boolean sent) {
        if (!sent) {
            pendingQuantity += quantity;
        }
    }

    public synchronized void markSent(long count, boolean sent) {
        if (!sent) {
            pendingCount += count;
        }
    }

    public synchronized void addArea(double area) {
        pendingQuantity += area;
    }

    public synchronized void addCount(long count) {
        pendingCount += count;
    }
}

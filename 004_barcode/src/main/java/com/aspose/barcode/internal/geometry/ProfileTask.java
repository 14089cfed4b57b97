/*
 * Runs profile detection for scan directions in parallel. Each run takes a pending direction index
 * under a lock on the loop's shared target. It runs ProfileDetector on that direction's map and
 * appends the clusters to results under the same lock. The iteration whose index is count - 1
 * keeps taking directions until the queue is empty. All fields must be set before run is called.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.TypedList;
import com.aspose.barcode.internal.recognition3.DecodeProfile;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelTask;

public class ProfileTask implements ParallelTask {
    public DecodeProfile profile;
    public DirectionMaps maps;
    public int index;
    public int width;
    public TypedList<Integer> pending;
    public ObjectList<PointCluster> results;
    public AbortCheck abortCheck;

    public DecodeProfile getProfile() {
        return profile;
    }

    public void setProfile(DecodeProfile value) {
        profile = value;
    }

    public DirectionMaps getMaps() {
        return maps;
    }

    public void setMaps(DirectionMaps value) {
        maps = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public TypedList<Integer> getPending() {
        return pending;
    }

    public void setPending(TypedList<Integer> value) {
        pending = value;
    }

    public ObjectList<PointCluster> getResults() {
        return results;
    }

    public void setResults(ObjectList<PointCluster> value) {
        results = value;
    }

    public AbortCheck getAbortCheck() {
        return abortCheck;
    }

    public void setAbortCheck(AbortCheck value) {
        abortCheck = value;
    }

    /**
     * Dequeues under the lock on loopState.target, so two concurrent runs never take the same
     * direction. Returns 4 once the queue is empty.
     */
    public final int takeNext(LoopState loopState) {
        synchronized (loopState.target) {
            if (getPending().size() > 0) {
                return getPending().dequeue();
            }

            // 4 signals that no direction is pending
            return 4;
        }
    }

    @Override
    public void run(final LoopState loopState) {
        int type = takeNext(loopState);

        if (type != 4) {
            // The bar ratio becomes the detector's tolerance and the space ratio its filter level.
            // The filter level also raises the seed threshold factor to at least 0.3.
            ProfileDetector searcher = new ProfileDetector(getProfile().getBarRatio(), getProfile().getSpaceRatio());
            // getIndex is passed as the image width and getWidth as the tile-map width.
            ObjectList<PointCluster> currentTask = searcher.detect(getMaps().getDirection(type), getIndex(), getWidth(), type, getAbortCheck(), null);

            synchronized (loopState.target) {
                getResults().addRange(currentTask);
            }

            // Only the iteration with index count - 1 drains what is left. For example, with count
            // 2 the iteration at index 1 (2 >= 2) loops until takeNext returns 4.
            if ((loopState.index + 1) >= loopState.count) {
                type = takeNext(loopState);

                while (type != 4) {
                    currentTask = searcher.detect(getMaps().getDirection(type), getIndex(), getWidth(), type, getAbortCheck(), null);

                    synchronized (loopState.target) {
                        getResults().addRange(currentTask);
                    }

                    type = takeNext(loopState);
                }
            }
        }
    }
}

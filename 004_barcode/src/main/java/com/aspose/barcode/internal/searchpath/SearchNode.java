/*
 * Holds per-node state for the tree built by BestPathSearch. It stores the node's depth as length,
 * the branch index chosen at that step, the Hamming cost set in createChild, the edit-distance
 * score set after convolving, and a flag marking nodes already expanded.
 */
package com.aspose.barcode.internal.searchpath;

public class SearchNode {
    /**
     * The cost decides which child findBestChild and findCompetitor pick, with the index breaking
     * ties between equal costs.
     */
    public int cost;
    public int index;
    public int length;
    public boolean finished;
    /**
     * The distance is compared against the search cutoff when deciding how far back up the tree to
     * go.
     */
    public int distance;

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}

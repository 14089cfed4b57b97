/*
 * Bundles the outputs of one scan: the direction grid, the filtered grid, the accepted and
 * rejected candidates and the segments found. The constructor starts all three lists empty, so
 * callers can add to them at once; grid and frame stay null until set.
 */
package com.aspose.barcode.internal.pattern;

import java.util.ArrayList;
import java.util.List;

public class ScanResult {
    public DirectionGrid grid;
    public FilteredGrid frame;
    public List<PatternCandidate> candidates;
    public List<PatternCandidate> rejected;
    public List<Segment> regions;

    /**
     * Uses the setters, so a subclass that overrides them also sees the initial lists.
     */
    public ScanResult() {
        setCandidates(new ArrayList<PatternCandidate>());
        setRejected(new ArrayList<PatternCandidate>());
        setRegions(new ArrayList<Segment>());
    }

    public DirectionGrid getGrid() {
        return grid;
    }

    public void setGrid(DirectionGrid grid) {
        this.grid = grid;
    }

    public FilteredGrid getFrame() {
        return frame;
    }

    public void setFrame(FilteredGrid frame) {
        this.frame = frame;
    }

    public List<PatternCandidate> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<PatternCandidate> candidates) {
        this.candidates = candidates;
    }

    public List<PatternCandidate> getRejected() {
        return rejected;
    }

    public void setRejected(List<PatternCandidate> rejected) {
        this.rejected = rejected;
    }

    public List<Segment> getRegions() {
        return regions;
    }

    public void setRegions(List<Segment> regions) {
        this.regions = regions;
    }
}

/*
 * Holds numeric tuning values for candidate scanning, with defaults set at declaration and a copy
 * constructor that duplicates every field.
 */
package com.aspose.barcode.internal.candidates;

/**
 * Numeric tuning parameters for candidate scanning, with a deep-copy constructor.
 */
public class ScanParameters {
    /**
     * Three two-element ranges; the copy constructor gives the copy its own arrays, so changing
     * one copy's ranges leaves the other's unchanged.
     */
    public double[][] endPointRanges = {new double[]{0.5d, 1.5d}, new double[]{1.0d, 2.5d}, new double[]{1.5d, 3.0d}};

    public double centralPointWeight = 1.0d;

    public double projectionMinLength = 3.0d;
    public double projectionMidLength = 7.0d;
    public double projectionMaxLength = 20.0d;
    public double projectionStepX = 2.0d;
    public double projectionSpanX = 3.0d;
    public double projectionStepY = 2.0d;
    public double projectionSpanY = 3.0d;
    public double scaleX = 1.0d;
    public double scaleY = 1.0d;
    public double maxWeight = 5.0d;
    public double minWeight = 2.0d;
    /**
     * These four fields have no initializer and start at zero.
     */
    public double lowerBound;
    public double upperBound;
    public double tolerance;
    public double threshold;

    public ScanParameters() {
    }

    public ScanParameters(ScanParameters refersTo) {
        this.scaleX = refersTo.scaleX;
        this.scaleY = refersTo.scaleY;
        this.maxWeight = refersTo.maxWeight;
        this.minWeight = refersTo.minWeight;
        this.lowerBound = refersTo.lowerBound;
        this.upperBound = refersTo.upperBound;
        this.tolerance = refersTo.tolerance;
        this.threshold = refersTo.threshold;
        // Each row is newly allocated and filled with System.arraycopy, so the source must have a
        // non-null array with non-null rows; row lengths follow the source.
        this.endPointRanges = new double[refersTo.endPointRanges.length][];
        for (int i = 0; i < this.endPointRanges.length; i++) {
            this.endPointRanges[i] = new double[refersTo.endPointRanges[i].length];
            System.arraycopy(refersTo.endPointRanges[i], 0, this.endPointRanges[i], 0, this.endPointRanges[i].length);
        }
        this.centralPointWeight = refersTo.centralPointWeight;
        this.projectionMinLength = refersTo.projectionMinLength;
        this.projectionMidLength = refersTo.projectionMidLength;
        this.projectionMaxLength = refersTo.projectionMaxLength;
        this.projectionStepX = refersTo.projectionStepX;
        this.projectionSpanX = refersTo.projectionSpanX;
        this.projectionStepY = refersTo.projectionStepY;
        this.projectionSpanY = refersTo.projectionSpanY;
    }
}

/*
 * Mutable holder for one located candidate: its quad, the feature points found around it, a scalar
 * size used as a distance scale, and its convex contour.
 */
package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.features.FeaturePoint;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Quad;

import java.util.List;

class Candidate {
    private ConvexPolygon contour;
    public ConvexPolygon getContour() {
        return contour;
    }

    public void setContour(ConvexPolygon contour) {
        this.contour = contour;
    }

    private Quad origin;

    public Quad getOrigin() {
        return origin;
    }

    public void setOrigin(Quad origin) {
        this.origin = origin;
    }

    private List<FeaturePoint> samples;

    public List<FeaturePoint> getSamples() {
        return samples;
    }

    public void setSamples(List<FeaturePoint> samples) {
        this.samples = samples;
    }

    private double size;

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    /**
     * Stores the given references directly through the setters; the list and polygon are shared
     * with the caller, not copied.
     */
    public Candidate(Quad origin, List<FeaturePoint> samples, double size, ConvexPolygon coutour) {
        setOrigin(origin);
        setSamples(samples);
        setSize(size);
        setContour(coutour);
    }
}

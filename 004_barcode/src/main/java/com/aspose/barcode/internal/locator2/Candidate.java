package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.regions.Cluster;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.List;

/**
 * Located code candidate holding its corner quad, supporting clusters, estimated size and convex
 * hull; the corners may be null, which decodeRegion rejects.
 */
public class Candidate {
    public ConvexHull region;
    public Corners code;
    public List<Cluster> points;
    public double size;

    /**
     * Instantiates a new object.
     *
     * @param code   the code corners.
     * @param points the list of points.
     * @param size   the code size.
     * @param region the region.
     */
    public Candidate(Corners code, List<Cluster> points, double size, ConvexHull region) {
        setCode(code);
        // The list is stored by reference, so later changes by the caller are seen here.
        setPoints(points);
        setSize(size);
        setRegion(region);
    }

    /**
     * Returns the region.
     *
     * @return region.
     */
    public ConvexHull getRegion() {
        return region;
    }

    /**
     * Sets the region.
     *
     * @param value new region value.
     */
    public void setRegion(ConvexHull value) {
        this.region = value;
    }

    /**
     * Returns the code.
     *
     * @return code.
     */
    public Corners getCode() {
        return code;
    }

    /**
     * Sets the code.
     *
     * @param value new code value.
     */
    public void setCode(Corners value) {
        this.code = value;
    }

    /**
     * Returns the list of points.
     *
     * @return the list.
     */
    public List<Cluster> getPoints() {
        return points;
    }

    /**
     * Sets the new list of points.
     *
     * @param value the new list.
     */
    public void setPoints(List<Cluster> value) {
        this.points = value;
    }

    /**
     * Returns the size.
     *
     * @return size.
     */
    public double getSize() {
        return size;
    }

    /**
     * Sets the size.
     *
     * @param s new value.
     */
    public void setSize(double s) {
        this.size = s;
    }
}

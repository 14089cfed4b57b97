/*
 * Holds one candidate symbol: its standard, rapType and position, up to three rows by reference,
 * and the corners buildCorners estimates. getSample returns those corners, which stay null until
 * buildCorners sets them.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.threshold.Candidate;
import com.aspose.barcode.internal.threshold.Corners;

public class DetectionCandidate implements Candidate {
    public Standard standard = Standard.ISO_24728_Main;
    public ScanRow leftRow = null;
    public ScanRow rightRow = null;
    public ScanRow centerRow = null;
    public Corners corners = null;
    public int rapType;
    public int position;

    public DetectionCandidate(Standard standard, int RAPType, int position) {
        this.standard = standard;
        this.rapType = RAPType;
        this.position = position;
    }

    /**
     * Corners and each row go through their copy constructors, so the copy holds no row objects of
     * the source.
     */
    public DetectionCandidate(DetectionCandidate source) {
        this.standard = source.standard;
        this.rapType = source.rapType;
        this.position = source.position;
        this.corners = new Corners(source.corners);
        this.leftRow = new ScanRow(source.leftRow);
        this.rightRow = new ScanRow(source.rightRow);
        this.centerRow = new ScanRow(source.centerRow);
    }

    @Override
    public Corners getSample() {
        return this.corners;
    }
}

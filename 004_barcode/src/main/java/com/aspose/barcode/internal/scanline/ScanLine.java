package com.aspose.barcode.internal.scanline;

import java.util.List;

public class ScanLine {


    public double angle;
    public int index;

    public ScanLine(double angle, int i) {
        this.angle = angle;
        // Only one wrap is applied, so an input below -360 stays negative.
        if (angle < 0) {
            this.angle += 360;
        }
        this.index = i;
    }

    /**
     * The list must not be empty, or the division fails. The index is an integer mean, truncated.
     */
    public static ScanLine average(List<ScanLine> lines) {
        // The wrap correction applies only when the group holds angles both above 356 and below 4,
        // as groupLines joins such angles across the wrap.
        boolean posOver358 = false;
        boolean posUnder2 = false;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).angle > 356) {
                posOver358 = true;
            }
            if (lines.get(i).angle < 4) {
                posUnder2 =  true;
            }
        }
        double angle = 0;
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            angle += lines.get(i).angle;
            // Angles on both sides of 0 degrees: shift the high ones down to average across the wrap
            if (lines.get(i).angle > 180 && posUnder2 && posOver358) {
                angle -= 360;
            }
            index += lines.get(i).index;
        }
        angle /= lines.size();
        index /= lines.size();
        return new ScanLine(angle, index);
    }
}

/*
 * Describes one candidate symbol: the three finder scan states it came from, an integer state, a
 * mirrored flag and four corner points. Each layout owns its corner PointFloat objects; the copy
 * constructor writes the other layout's corner values into them and builds new ScanState objects,
 * so moving a corner of the source does not move the copy's.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.detection2.ScanState;
import com.aspose.barcode.internal.drawing.PointFloat;

/**
 * 符号布局（RMQR）
 */
public class SymbolLayout {
	public ScanState finderA;
    public ScanState finderB;
    public ScanState finderC;

    public int state = 0;

    public boolean mirrored = false;

    public PointFloat cornerTopLeft = new PointFloat(0, 0);
    public PointFloat cornerTopRight = new PointFloat(0, 0);
    public PointFloat cornerBottomRight = new PointFloat(0, 0);
    public PointFloat cornerBottomLeft = new PointFloat(0, 0);

    public SymbolLayout(ScanState a, ScanState b, ScanState c) {
        this.finderA = new ScanState(a);
        this.finderB = new ScanState(b);
        this.finderC = new ScanState(c);
    }

    public SymbolLayout(SymbolLayout other) {
        this.finderA = new ScanState(other.finderA);
        this.finderB = new ScanState(other.finderB);
        this.finderC = new ScanState(other.finderC);
        this.state = other.state;
        this.mirrored = other.mirrored;
        other.cornerTopLeft.copyTo(this.cornerTopLeft);
        other.cornerTopRight.copyTo(this.cornerTopRight);
        other.cornerBottomRight.copyTo(this.cornerBottomRight);
        other.cornerBottomLeft.copyTo(this.cornerBottomLeft);
    }

    /**
     * 字段段落（行段、列段等）
     */
    public static class Span {
        /**
         * All three stay -1 unless the three-argument constructor sets them; RowWindow.create
         * reads start as a one-based index.
         */
        public int start = -1;
        public int length = -1;
        public int offset = -1;

        public Span() {
        }

        public Span(int start, int length, int offset) {
            this.start = start;
            this.length = length;
            this.offset = offset;
        }
    }
}

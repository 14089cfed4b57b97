/*
 * Base for matrix-style scanners: subclasses supply candidate storage, a ZebraBuilder frame and a
 * bitmap. The static helpers fill bitmap rows, mirror bar segments and look up candidates.
 * CandidateList keeps candidates in insertion order and searches them linearly.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.linear.ZebraSegment;

import java.util.Iterator;

public abstract class MatrixScanner extends ParamsBase {

    public ZebraBuilder frame = null;
    public float moduleSize = 2.0F;
    public float maxSize = 20.0F;
    // module size, in pixels, under which the DataBar processors drop weak candidates; set per quality
    public float ratio;
    public abstract CandidateList createSettings();
    public abstract ZebraBuilder createFrame();
    public abstract IntBitmap createBitmap();

    /**
     * row is 1-based: row 3 in a bitmap 100 wide writes data into values 200 to 299. An
     * out-of-range row, or data whose length differs from the width, throws ArgumentException.
     */
    public static void addDataRow(int row, IntBitmap matrix, int[] data) {
        row -= 1;
        if (row < 0 || matrix.getHeight() <= row) {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect index");
        }
        if (matrix.getWidth() == data.length) {
            int[] vals = matrix.getValues();
            int startIndex = row * matrix.getWidth();
            for (int i = 0; i < data.length; i++) {
                vals[startIndex + i] = data[i];
            }
        } else {
            throw new ArgumentException("AddDataRowToIntBitmap incorrect data width");
        }
    }

    public MatrixScanner(RecognitionParams args) {
        super(args);
    }

    public MatrixScanner() {
    }

    public static class CandidateList {

        public ObjectList<Candidate> candidates = new ObjectList<Candidate>();

        public void addCandidate(Candidate candidate) {
            this.candidates.addItem(candidate);
        }

        /**
         * Returns the first candidate whose kind, x and y equal matrixId, row and column, or null
         * if there is none.
         */
        public Candidate findCandidate(int matrixId, int row, int column) {
            Iterator<Candidate> candIterator = this.candidates.iterator();
            Candidate cand = null;
            while (candIterator.hasNext()) {
                cand = candIterator.next();
                if (cand.kind == matrixId && cand.x == row && cand.y == column) return cand;
            }
            return null;
        }

        /**
         * Collects candidates of the given kind whose Manhattan distance from (rowPos, columnPos)
         * to (x, y) is below moduleSize. Example: with moduleSize 4, offsets of 1.5 and 2 sum to
         * 3.5, so that candidate is included.
         */
        public ObjectList<Candidate> findNearby(float rowPos, float columnPos, int matrixId, float moduleSize) {
            ObjectList<Candidate> candidateList = new ObjectList<Candidate>();
            Iterator<Candidate> candIterator = this.candidates.iterator();
            Candidate cand = null;
            while (candIterator.hasNext()) {
                cand = candIterator.next();
                if (matrixId != cand.kind) {
                    continue;
                }
                float distX = MathUtil.abs(rowPos - cand.x);
                float distY = MathUtil.abs(columnPos - cand.y);
                if ((distX + distY) < moduleSize) {
                    candidateList.addItem(cand);
                }
            }
            return candidateList;
        }
    }

    /**
     * Builds new segments, each with its bytes reversed into a fresh array and its index shifted
     * by indexDelta; the source segments are not modified.
     */
    public static ObjectList<ZebraSegment> reverseAndShift(ObjectList<ZebraSegment> source, int indexDelta) {
        ObjectList<ZebraSegment> result = new ObjectList<ZebraSegment>();
        for (int k = 0; k < source.size(); k++) {
            ZebraSegment segment = source.get(k);
            byte[] reversed = new byte[segment.data.length];
            for (int i = 0; i < reversed.length; i++) reversed[i] = segment.data[segment.data.length - 1 - i];
            result.addItem(new ZebraSegment(reversed, segment.index + indexDelta));
        }
        return result;
    }

    public abstract static class Candidate {
        public int kind;
        public int left;
        public int top;
        public int right;
        public final int bottom;
        public int x;
        public int y;
        public int weight;
        public int count;
        public final int maxLength;
        public final int minLength;

        public abstract int compare(int first, int second);

        /**
         * Arguments are stored by position, not by name: bottomLine goes to left, leftBorder to
         * top, topLine to right, rightBorder to bottom, dx to weight and dy to count.
         */
        public Candidate(int barcodeType, int bottomLine, int leftBorder, int topLine, int rightBorder, int xPosition, int yPosition, int dx, int dy, int maxLength, int minLength) {
            this.kind = barcodeType;
            this.left = bottomLine;
            this.top = leftBorder;
            this.right = topLine;
            this.bottom = rightBorder;
            this.x = xPosition;
            this.y = yPosition;
            this.weight = dx;
            this.count = dy;
            this.maxLength = maxLength;
            this.minLength = minLength;
        }
    }

}

/*
 * Holds one candidate region: an integer rectangle, an orientation code from the Orientation
 * values, and a weight that defaults to 1. Each constructor starts from an empty rectangle and
 * default fields, then fills its own rectangle from the source with copyTo instead of keeping the
 * caller's rectangle object.
 */
package com.aspose.barcode.internal.cluster;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.drawing.IntRect;

public class Candidate {
    /**
     * Codes 0 to 3 are registered under names so the int field orientation can be shown by name;
     * the clustering code groups candidates on exactly these four values.
     */
    public static final class Orientation extends EnumBase {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL_3PI4 = 3;

        static {
            EnumBase.register(new SequentialEnumInfo(Orientation.class, Integer.class) {
                {
                    addValue("saHorizontal", 0L);
                    addValue("saVertical", 1L);
                    addValue("saDiagonalPi4", 2L);
                    addValue("saDiagonal3Pi4", 3L);
                }
            });
        }
    }

    public IntRect bounds;
    public int orientation;
    public int weight;

    public Candidate() {
        this.bounds = IntRect.EMPTY.copy();
        this.orientation = 0;
        this.weight = 1;
    }

    public Candidate(IntRect bounds, int orientation, int weight) {
        this.bounds = IntRect.EMPTY.copy();
        this.orientation = 0;
        this.weight = 1;
        bounds.copyTo(this.bounds);
        this.orientation = orientation;
        this.weight = weight;
    }

    public Candidate(Candidate recId) {
        this.bounds = IntRect.EMPTY.copy();
        this.orientation = 0;
        this.weight = 1;
        recId.bounds.copyTo(this.bounds);
        this.orientation = recId.orientation;
        this.weight = recId.weight;
    }
}

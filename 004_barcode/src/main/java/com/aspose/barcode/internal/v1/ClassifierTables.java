package com.aspose.barcode.internal.v1;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.geometry.ClassifierModel;
import com.aspose.barcode.internal.interpolation.BasisCache;

/**
 * The classifiers of the tile detector, one per window size and direction (0 horizontal,
 * 1 vertical, 2 diagonal, 3 anti-diagonal). The trained tables are held by no part of this source
 * tree; these are a plain hand-set stand-in: one prototype per direction, whose response is high
 * where the cell's own direction channel dominates its feature vector.
 */
public class ClassifierTables {
    public static final ObjectList<ClassifierModel> models = new ObjectList<ClassifierModel>();

    /** Feature slots used: the cell and its eight neighbours. */
    public static final int SLOTS = 9;

    /**
     * The feature channel of each direction, in FeatureExtractor's order of the grid planes
     * (horizontal, vertical, 45, 135): the diagonal takes the 135 plane, the anti-diagonal the 45
     * plane.
     */
    public static final int[] CHANNELS = { 0, 1, 3, 2 };

    static {
        for (int windowSize = 10; windowSize <= 30; windowSize += 5) {
            for (int direction = 0; direction < 4; direction++) {
                models.addItem(new ClassifierModel(windowSize, direction, SLOTS, prototype(CHANNELS[direction])));
            }
        }
    }

    /**
     * The own channel counts fully and the other three take away a third each, so a cell whose
     * contrast is spread evenly scores zero; a full edge contrast (255) over every slot scores 1.
     */
    public static BasisCache prototype(int channel) {
        double[] weights = new double[SLOTS * 4];
        for (int slot = 0; slot < SLOTS; slot++) {
            for (int c = 0; c < 4; c++) {
                weights[slot * 4 + c] = (c == channel ? 1.0 : -1.0 / 3) / (255.0 * SLOTS);
            }
        }
        return new BasisCache(weights, 0.0);
    }
}

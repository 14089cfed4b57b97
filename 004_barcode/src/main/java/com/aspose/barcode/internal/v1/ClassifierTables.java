package com.aspose.barcode.internal.v1;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.geometry.ClassifierModel;

/**
 * The trained classifiers of the tile detector, one per window size and direction. The trained
 * tables are held by no part of this source tree, so the list starts empty and the tile detector
 * finds no model for any window size.
 */
public class ClassifierTables {
    public static final ObjectList<ClassifierModel> models = new ObjectList<ClassifierModel>();
}

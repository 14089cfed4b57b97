package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * The orientation marks at the four corners of the mode message ring, in the order and form
 * AztecDetector.compassPatterns reads them: corners top-right, bottom-right, bottom-left,
 * top-left, each as the module before the corner, the corner and the module after it, going
 * clockwise (0 dark, -1 light).
 */
public class OrientationPatterns {
    private static final byte D = ByteBitmap.BLACK;
    private static final byte L = ByteBitmap.WHITE;

    /** The marks of an upright symbol. */
    public static final ObjectList<ObjectList<Byte>> PATTERNS_A = patterns(new byte[][] {
            { L, D, D }, { D, L, L }, { L, L, L }, { D, D, D } });

    /** The marks of a mirrored (transposed) symbol. */
    public static final ObjectList<ObjectList<Byte>> PATTERNS_B = patterns(new byte[][] {
            { L, L, L }, { L, L, D }, { D, D, L }, { D, D, D } });

    private static ObjectList<ObjectList<Byte>> patterns(byte[][] corners) {
        ObjectList<ObjectList<Byte>> result = new ObjectList<ObjectList<Byte>>();
        for (byte[] corner : corners) {
            ObjectList<Byte> modules = new ObjectList<Byte>();
            for (byte module : corner) {
                modules.add(module);
            }
            result.add(modules);
        }
        return result;
    }
}

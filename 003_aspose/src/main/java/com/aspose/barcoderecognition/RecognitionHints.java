/*
 * Holds two hints as ints with defaults: an orientation and a set of image binarization flags.
 * Both are read and written only through package-private accessors. Each setter checks the new
 * value against the enum registry and silently keeps the previous value when the check fails.
 * Orientation is checked as a whole value with isDefined, while binarization is checked bit by
 * bit.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Type;

@SuppressWarnings("deprecation")
public class RecognitionHints
{
    RecognitionHints()
    {
    }

    /**
     * Starts at NoRotate (1), which the getter returns until a setter call is accepted.
     */
    private int m_orientationHints = Orientation.NoRotate;

    // Returns or sets the hints on orientation of the recognizing barcode.
    int getOrientationHints()
    {
        return m_orientationHints;
    }

    void setOrientationHints(int value)
    {
        // A rejected value throws nothing; the field keeps its old value, so callers cannot tell
        // the call was ignored.
        if (com.aspose.barcode.internal.ms.System.Enum.isDefined(com.aspose.barcode.internal.ms.lang.TypeHelper.typeOf(Orientation.class), value))
        {
            m_orientationHints = value;
        }
    }

    public static final class Orientation extends com.aspose.barcode.internal.ms.System.Enum
    {
        //  Indicates that the barcode is not rotated.
        public static final int NoRotate = 1;

        //  Indicates that the barcode is rotated 90 degrees.
        public static final int Rotate90 = 2;

        //  Indicates that the barcode is rotated 180 degrees.
        public static final int Rotate180 = 4;

        //  Indicates that the barcode is rotated 270 degrees.
        public static final int Rotate270 = 8;

        private Orientation()
        {
        }

        static
        {
            com.aspose.barcode.internal.ms.System.Enum.register(new com.aspose.barcode.internal.ms.System.Enum.SimpleEnum(Orientation.class, Integer.class)
            {
                {
                    addConstant("NoRotate", NoRotate);
                    addConstant("Rotate90", Rotate90);
                    addConstant("Rotate180", Rotate180);
                    addConstant("Rotate270", Rotate270);
                }
            });
        }
    }

    /**
     * Defaults to None (1); None is itself a set bit, not zero.
     */
    private int m_imageBinarizationHints = ImageBinarization.None;

    int getImageBinarizationHints()
    {
        return m_imageBinarizationHints;
    }

    void setImageBinarizationHints(int value)
    {
        // Goes through isValid rather than isDefined on the whole value, so combinations such as
        // Grayscale | MedianSmoothing can pass.
        if (isValid(value, com.aspose.barcode.internal.ms.lang.TypeHelper.typeOf(ImageBinarization.class)))
        {
            m_imageBinarizationHints = value;
        }
    }

    // A positive value is valid when every set bit is a defined flag of the enum type.
    private static boolean isValid(int value, Type typeOfEnum)
    {
        // Zero and negative values are rejected first. This also keeps the loop finite, because
        // >>= on a negative int keeps the sign bit and never reaches zero.
        if (value <= 0)
        {
            return false;
        }

        boolean result = true;
        int i = 0;
        // Walks the bits from the lowest up, checks 1 << i for each set bit, and stops at the
        // first undefined one. For 12 (binary 1100), bits 2 and 3 give checks of 4 and 8,
        // Grayscale and MedianSmoothing, so 12 is valid.
        while (result && value > 0)
        {
            if ((value & 1) == 1)
            {
                result = com.aspose.barcode.internal.ms.System.Enum.isDefined(typeOfEnum, 1 << i);
            }
            value >>= 1;
            i++;
        }

        return result;
    }

    // True when any flag other than None, Grayscale or MedianSmoothing is set.
    private static boolean isInvalidImageBinarization(int value)
    {
        // The mask keeps every bit except 1 | 4 | 8 = 13. A value of 13 therefore gives false,
        // while 16 (InvertImage) or 32 (ComplexBackground) leaves a bit set and gives true.
        int invalidBits = ~(ImageBinarization.None | ImageBinarization.Grayscale | ImageBinarization.MedianSmoothing);
        return 0 != (value & invalidBits);
    }

    @SuppressWarnings("deprecation")
    public static final class ImageBinarization extends com.aspose.barcode.internal.ms.System.Enum
    {
        public static final int None = 1;
        public static final int Grayscale = 4;
        public static final int MedianSmoothing = 8;
        public static final int InvertImage = 16;
        public static final int ComplexBackground = 32;

        static
        {
            com.aspose.barcode.internal.ms.System.Enum.register(new com.aspose.barcode.internal.ms.System.Enum.FlagsEnum(ImageBinarization.class, Integer.class)
            {
                {
                    addConstant("None", None);
                    addConstant("Grayscale", Grayscale);
                    addConstant("MedianSmoothing", MedianSmoothing);
                    addConstant("InvertImage", InvertImage);
                    addConstant("ComplexBackground", ComplexBackground);
                }
            });
        }
    }
}

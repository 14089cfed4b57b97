/*
 * Maps each TIFF field type code to the factory that builds the value object for a tag of that
 * type; the map is built once in the static initializer. createTagValue looks the code up and
 * passes the tag id to that factory, so one tag id can yield different classes depending on its
 * declared type.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.collections.Dictionary;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class TagValueRegistry
{
    
    private static final Dictionary<Integer, TagFactoryBase> factories;

    static
    {
        factories = new Dictionary<>();
        // Keys are the field type codes from the TIFF standard; 3 SHORT, 6 SBYTE, 8 SSHORT, 9
        // SLONG and 10 SRATIONAL match the getType results of the classes these factories build.
        factories.add(_Integer.valueOf(2), new TagValueFactory());
        factories.add(_Integer.valueOf(1), new ByteValueFactory());
        factories.add(_Integer.valueOf(12), new DoubleDataTypeFactory());
        factories.add(_Integer.valueOf(11), new FloatDataTypeFactory());
        factories.add(_Integer.valueOf(4), new TagFactory());
        factories.add(_Integer.valueOf(5), new TagFactory2());
        factories.add(_Integer.valueOf(6), new SignedByteArrayValueFactory());
        factories.add(_Integer.valueOf(3), new ShortArrayValueFactory());
        factories.add(_Integer.valueOf(9), new SignedLongArrayValueFactory());
        factories.add(_Integer.valueOf(10), new SignedRationalArrayValueFactory());
        factories.add(_Integer.valueOf(8), new SignedShortArrayValueFactory());
        factories.add(_Integer.valueOf(7), new FieldFactory());
    }

    /**
     * Returns null for a type code with no registered factory, such as 0 or any code above 12, so
     * callers must handle null.
     */
    public static TiffDataType createTagValue(final int dataType, final int tagId)
    {
        if (factories.containsKey(_Integer.valueOf(dataType)))
        {
            return factories.get(_Integer.valueOf(dataType)).create(tagId);
        }
        return null;
    }
}

/*
 * Maps a type code to the factory that builds that code's tag value object. The static initializer
 * fills the map once with one factory for each code from 1 through 12. create returns a fresh
 * object for the given tag, or null when the code has no factory, for example 0 or 13, so callers
 * must handle null.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.collections.Map2;

class TagValueRegistry
{
    private static final Map2<Integer, ReaderProvider> factories;
    
    /**
     * value is the type code used as the lookup key; tag is passed unchanged to the new object.
     */
    public static TiffDataType create(final int value, final int tag) {
        TiffDataType result = null;
        if (TagValueRegistry.factories.containsKey(value)) {
            result = TagValueRegistry.factories.get(value).getReader(tag);
        }
        return result;
    }
    
    static {
        (factories = new Map2<Integer, ReaderProvider>()).add(2, new AsciiTagFactory());
        // Lookup is by key alone, so the order of these registrations has no effect.
        TagValueRegistry.factories.add(1, new ByteItemFactory());
        TagValueRegistry.factories.add(12, new DoubleTagFactory());
        TagValueRegistry.factories.add(11, new FloatTagFactory());
        TagValueRegistry.factories.add(4, new LongEntryFactory());
        TagValueRegistry.factories.add(5, new LongRationalTagFactory());
        TagValueRegistry.factories.add(6, new SByteTagFactory());
        TagValueRegistry.factories.add(3, new ShortTagFactory());
        TagValueRegistry.factories.add(9, new SLongTagFactory());
        TagValueRegistry.factories.add(10, new RationalTagFactory());
        TagValueRegistry.factories.add(8, new SShortTagFactory());
        TagValueRegistry.factories.add(7, new IfdEntryFactory());
    }
}

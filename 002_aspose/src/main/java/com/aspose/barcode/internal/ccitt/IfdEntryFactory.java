package com.aspose.barcode.internal.ccitt;

/**
 Provides instances of tag data types.
 */
class IfdEntryFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(int tag)
    {
        return new ByteArrayEntry(tag);
    }
}

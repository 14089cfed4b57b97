package com.aspose.barcode.internal.handles;

/**
 * A handle into a Java array: the array, the size in bytes of one element, and the byte offset
 * (the low word) where the pointer stands.
 */
public class ElementHandle extends Handle
{
    private final Object array;
    private final int elementSize;

    public ElementHandle(Object array, int elementSize, int offset)
    {
        super(0, offset);
        this.array = array;
        this.elementSize = elementSize;
    }

    @Override
    public Object getArray()
    {
        return array;
    }

    public int getElementSize()
    {
        return elementSize;
    }
}

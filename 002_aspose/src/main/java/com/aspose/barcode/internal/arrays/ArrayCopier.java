/*
 * Copies elements between Java byte or int arrays and a pointer value whose handle refers into a
 * backing array, treating each element as 1 or 4 bytes. The public overloads reject a null pointer
 * or one without a handle. They pass the handle's low part as the start position in the backing
 * array and delegate to one of two internal routines. Those routines require an ElementHandle,
 * wrap both arrays as MemoryStream views and validate lengths and start indices. Each then makes a
 * single Buffer.copy counted in bytes, and an ArgumentException from that copy is rethrown as an
 * AccessViolationException.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.AccessViolationException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.handles.ElementHandle;
import com.aspose.barcode.internal.handles.Handle;
import com.aspose.barcode.internal.ms.System.Buffer;
import com.aspose.barcode.internal.ms.System.IntPtrValue;
import com.aspose.barcode.internal.ms.System.MemoryStream;

public class ArrayCopier
{

    public static void copyToUnmanaged(byte[] source, int sourceStartIndex, IntPtrValue destination, int length)
    {
        if (destination == null || destination.getHandle() == null)
        {
            throw new ArgumentNullException();
        }

        // The handle's low part becomes destinationStart, and elementSize 1 means length counts
        // bytes directly.
        copyToUnmanagedInternal(source, 1, sourceStartIndex, destination, destination.getHandle().getLow(), length);
    }

    public static void copyToUnmanaged(int[] source, int sourceStartIndex, IntPtrValue destination, int length)
    {
        if (destination == null || destination.getHandle() == null)
        {
            throw new ArgumentNullException();
        }

        // Element size 4 scales offsets and counts: sourceStartIndex 2 starts reading at byte 8,
        // and length 3 copies 12 bytes.
        copyToUnmanagedInternal(source, 4, sourceStartIndex, destination, destination.getHandle().getLow(), length);
    }

    public static void copyFromUnmanaged(IntPtrValue source, byte[] destination, int destinationStartIndex, int length)
    {
        if (source == null || source.getHandle() == null)
        {
            throw new ArgumentNullException();
        }

        copyFromUnmanagedInternal(source, source.getHandle().getLow(), destination, 1, destinationStartIndex, length);
    }

    public static void copyFromUnmanaged(IntPtrValue source, int[] destination, int destinationStartIndex, int length)
    {
        if (source == null || source.getHandle() == null)
        {
            throw new ArgumentNullException();
        }

        copyFromUnmanagedInternal(source, source.getHandle().getLow(), destination, 4, destinationStartIndex, length);
    }

    /**
     * The source offset is scaled by elementSize, but destinationStart is passed to the copy
     * unscaled, as a position in the destination's backing array; length is counted in elements.
     */
    private static void copyToUnmanagedInternal(Object source, int elementSize, int sourceStartIndex, IntPtrValue destination, int destinationStart, int length)
    {
        // An empty handle equals Handle.EMPTY, so a pointer built from IntPtrValue.Empty is
        // rejected here even though its handle is not null.
        if (destination == null || destination.isEmpty())
        {
            throw new ArgumentNullException("Destination cannot be null");
        }

        if (source != null)
        {
            Handle h = destination.getHandle();
            // Only an ElementHandle carries the backing array and element size needed below; a
            // pointer made from a plain long is rejected.
            if (!(h instanceof ElementHandle))
            {
                throw new ArgumentException("invalid type of destination", "destination");
            }

            ElementHandle eh = (ElementHandle)h;

            // Both arrays are wrapped so their lengths can be checked and Buffer.copy can work on
            // them.
            MemoryStream message = MemoryStream.wrap(source);

            MemoryStream destArray = MemoryStream.wrap(h.getArray());

            if (length < 0)
            {
                throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
            }

            if (sourceStartIndex < 0)
            {
                throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
            }

            // The check is written as start > length - count rather than start + count > length.
            // With a wrapped length of 10 and length 4, a start of 6 passes and 7 throws.
            if (sourceStartIndex > message.getLength() - length)
            {
                throw new ArgumentOutOfRangeException("Source array was not long enough");
            }

            if (destinationStart > destArray.getLength() - length)
            {
                // A destination range failure raises AccessViolationException, not
                // ArgumentOutOfRangeException as the source checks do.
                throw new AccessViolationException("Source array was not long enough");
            }

            // The handle's low part is compared with the room left, scaled by the handle's element
            // size: a backing length of 8, length 2 and element size 4 give a limit of 24.
            if (h.getLow() > (destArray.getLength() - length) * eh.getElementSize())
            {
                throw new ArgumentOutOfRangeException("Destination array was not long enough");
            }

            try
            {
                // Offsets and count go to the copy in bytes, since both arrays are handled as
                // MemoryStream views.
                Buffer.copy(
                        message, sourceStartIndex * elementSize,
                        destArray, destinationStart,
                        length * elementSize);
            }
            catch (ArgumentException ex)
            {
                // The caught exception is not attached as a cause, so its message is lost.
                throw new AccessViolationException("Cannot write. Address inaccessible");
            }
        }
        else
        {
            // A null source is reported only after the destination has passed its null and empty
            // checks.
            throw new ArgumentNullException("Source cannot be null");
        }
    }

    /**
     * This mirrors the write path: sourceStartIndex, which is the handle's low part, is used
     * unscaled in the backing array, while destinationStartIndex is scaled by elementSize.
     */
    private static void copyFromUnmanagedInternal(IntPtrValue source, int sourceStartIndex, Object destinationArray, int elementSize, int destinationStartIndex, int length)
    {
        if (source == null || source.isEmpty())
        {
            throw new ArgumentNullException("Destination cannot be null");
        }

        if (destinationArray == null)
        {
            throw new ArgumentNullException("Source cannot be null");
        }

        Handle hh = source.getHandle();
        if (!(hh instanceof ElementHandle))
        {
            throw new ArgumentException("invalid type of source", "source");
        }

        ElementHandle h = (ElementHandle)hh;

        MemoryStream sourceArray = MemoryStream.wrap(hh.getArray());
        MemoryStream message = MemoryStream.wrap(destinationArray);

        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Uses the same subtraction form as the write path to compare the start against the source
        // length minus length.
        if (sourceStartIndex > sourceArray.getLength() - length)
        {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }

        if (destinationStartIndex < 0)
        {
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        }

        if (destinationStartIndex > message.getLength() - length)
        {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }

        // The handle position is limited to (backing length - length) times the handle's element
        // size, as in the write path.
        if (hh.getLow() > (sourceArray.getLength() - length) * h.getElementSize())
        {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }

        try
        {
            // The source offset is passed unscaled, while the destination offset and the count are
            // multiplied by elementSize.
            Buffer.copy(
                    sourceArray, sourceStartIndex,
                    message, destinationStartIndex * elementSize,
                    length * elementSize);
        }
        catch (ArgumentException ex)
        {
            // A failed read is reported as an access violation, and the caught exception is
            // dropped.
            throw new AccessViolationException("Cannot read. Address inaccessible");
        }
    }
}

/*
 * Draws shapes through ScaledRenderer into a ByteBuffer2 and reads the bytes back as a
 * little-endian EMF stream to check its records. Each test builds a 100x50 renderer at 96 dpi,
 * draws, and then disposes the renderer before reading. Records are walked from offset 0, with
 * each step advanced by the record's size field at offset 4 and the record's tag read at its first
 * int.
 */
package com.aspose.barcode.internal.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.RectFloat;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.graphics.BoolState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The EMF drawing context writes a metafile: the header record first (tag 1, 108 bytes, " EMF"
 * signature, total size and record count), the end-of-file record (tag 14, 20 bytes) last.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaledRendererTest {
    @Test
    public void disposeWritesHeaderRecordsAndEndOfFile() {
        ByteBuffer2 output = new ByteBuffer2();
        // Every test uses the same setup: a 100 by 50 canvas at 96 dpi, writing into the given
        // buffer.
        ScaledRenderer renderer = new ScaledRenderer(100, 50, output, 96.0f, new BoolState(true));
        renderer.fillRectangle(renderer.createColor(0xFF000000), new RectFloat(10, 10, 20, 30));
        renderer.dispose();

        // EMF fields are little-endian ints, so the buffer's byte order is set before any getInt.
        ByteBuffer emf = ByteBuffer.wrap(output.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        int size = emf.limit();
        assertEquals(1, emf.getInt(0));
        assertEquals(108, emf.getInt(4));
        // Offsets 16 and 20 hold the right and bottom of the header's bounds, which are inclusive:
        // a 100-wide, 50-high canvas gives 99 and 49.
        assertEquals(99, emf.getInt(16));
        assertEquals(49, emf.getInt(20));
        assertEquals(0x464D4520, emf.getInt(40));
        assertEquals(0x10000, emf.getInt(44));
        // Offset 48 holds the metafile's total byte count, which must equal the whole buffer.
        assertEquals(size, emf.getInt(48));
        // The end-of-file record is 20 bytes long, so when it is last its tag starts 20 bytes
        // before the end and its size 16 bytes before.
        assertEquals(14, emf.getInt(size - 20));
        assertEquals(20, emf.getInt(size - 16));

        int records = 0;
        // Hops from each record to the next by its own size. The number of hops must match the
        // record count the header stores at offset 52.
        for (int at = 0; at < size; at += emf.getInt(at + 4)) {
            records++;
        }
        assertEquals(records, emf.getInt(52));
    }

    /** A filled ellipse, such as a round dot, goes out as an ellipse record (tag 42). */
    @Test
    public void fillEllipseRecordsAnEllipse() {
        ByteBuffer2 output = new ByteBuffer2();
        ScaledRenderer renderer = new ScaledRenderer(100, 50, output, 96.0f, new BoolState(true));
        renderer.fillEllipse(renderer.createColor(0xFF000000), new RectFloat(10, 10, 20, 30));
        // Tag 42 is the EMF ellipse record. recordTags disposes the renderer first, so the list
        // covers the whole file.
        assertTrue(recordTags(renderer, output).contains(42));
    }

    /** Filled and outlined rectangles, such as a barcode's bars, go out as polygons, not ellipses. */
    @Test
    public void rectanglesAreNotRecordedAsEllipses() {
        ByteBuffer2 output = new ByteBuffer2();
        ScaledRenderer renderer = new ScaledRenderer(100, 50, output, 96.0f, new BoolState(true));
        renderer.fillRectangle(renderer.createColor(0xFF000000), new RectFloat(10, 10, 20, 30));
        // Covers both the float and the int rectangle overloads of fillRectangle, plus
        // strokeRectangle.
        renderer.fillRectangle(renderer.createColor(0xFF000000), new IntRect(40, 10, 20, 30));
        renderer.strokeRectangle(renderer.createStroke(0xFF000000, 1f), new IntRect(70, 10, 20, 30));
        List<Integer> tags = recordTags(renderer, output);
        assertFalse(tags.contains(42));
        // Tag 86 is the EMF 16-bit polygon record.
        assertTrue(tags.contains(86));
    }

    /**
     * Disposes the renderer so the stream is complete, then lists the tag of every record in file
     * order.
     */
    private static List<Integer> recordTags(ScaledRenderer renderer, ByteBuffer2 output) {
        renderer.dispose();
        ByteBuffer emf = ByteBuffer.wrap(output.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        List<Integer> tags = new ArrayList<>();
        for (int at = 0; at < emf.limit(); at += emf.getInt(at + 4)) {
            tags.add(emf.getInt(at));
        }
        return tags;
    }
}

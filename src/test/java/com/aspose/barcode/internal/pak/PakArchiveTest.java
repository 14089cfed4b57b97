/*
 * Writes pak data with PakWriter from name and text pairs and reads it back with PakArchive. It
 * checks entry order, names, contents, exact-case lookup by name, and rejection of bytes in
 * another format.
 */
package com.aspose.barcode.internal.pak;

import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The pak layout as PakWriter writes it and PakArchive reads it back: gzip entries behind 4-byte
 * little-endian lengths.
 */
public class PakArchiveTest {
    private static byte[] pak(String... namesAndTexts) {
        List<PakEntry> entries = new ArrayList<PakEntry>();
        // Arguments come as name, text pairs, so the count must be even; each text becomes the
        // entry's data in the platform default charset.
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            entries.add(new PakEntry(namesAndTexts[i], new ByteBuffer2(namesAndTexts[i + 1].getBytes())));
        }
        ByteBuffer2 out = new ByteBuffer2();
        PakWriter.writeEntries(entries, out);
        return out.toArray();
    }

    private static String text(PakEntry entry) {
        // getData is cast to ByteBuffer2 and decoded with the default charset, the same one that
        // encoded it, so ASCII text compares equal.
        return new String(((ByteBuffer2) entry.getData()).toArray());
    }

    @Test
    public void entriesRoundTrip() {
        List<PakEntry> entries = PakArchive.readEntries(new ByteBuffer2(pak("a.xml", "<a/>", "B.txt", "second entry")));
        assertEquals(2, entries.size());
        assertEquals("a.xml", entries.get(0).getFileName());
        assertEquals("<a/>", text(entries.get(0)));
        assertEquals("second entry", text(entries.get(1)));
    }

    @Test
    public void findEntrySkipsOthersAndMatchesExactly() {
        byte[] data = pak("one", "1", "two", "22");
        assertEquals("22", text(PakArchive.findEntry(new ByteBuffer2(data), "two")));
        // Lookup by name is case-sensitive; the upper-case name matches no entry and gives null
        // rather than an exception.
        assertNull(PakArchive.findEntry(new ByteBuffer2(data), "TWO"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatIsRejected() {
        PakArchive.readEntries(new ByteBuffer2("ZIP0000000000000".getBytes()));
    }
}

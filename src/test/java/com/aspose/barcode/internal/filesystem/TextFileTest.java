package com.aspose.barcode.internal.filesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // A UTF-16 byte order mark picks the encoding for the default (UTF-8) reader and is skipped.
    @Test
    public void readerPicksEncodingFromByteOrderMark() throws Exception {
        String path = folder.newFile("lines.txt").getPath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(0xFF);
        bytes.write(0xFE);
        bytes.write("Gr\u00f6\u00dfe\r\n\u65e5\u672c".getBytes(StandardCharsets.UTF_16LE));
        FileUtil.writeAllBytes(path, bytes.toByteArray());
        assertArrayEquals(bytes.toByteArray(), FileUtil.readAllBytes(path));
        assertArrayEquals(new String[]{"Gr\u00f6\u00dfe", "\u65e5\u672c"}, FileUtil.readAllLines(path));
    }

    // writeAllBytes replaces the file, so a shorter write leaves nothing of the longer one.
    @Test
    public void writeAllBytesReplacesTheFile() throws Exception {
        String path = folder.newFile("bytes.txt").getPath();
        FileUtil.writeAllBytes(path, "longer text".getBytes(StandardCharsets.US_ASCII));
        FileUtil.writeAllBytes(path, "short".getBytes(StandardCharsets.US_ASCII));
        assertEquals("short", FileUtil.readAllText(path));
    }
}

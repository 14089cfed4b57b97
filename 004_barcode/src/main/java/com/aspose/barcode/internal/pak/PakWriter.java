package com.aspose.barcode.internal.pak;

import com.aspose.barcode.internal.compression.CompressionStream;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.FileHelper;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes files in the layout read by {@link com.aspose.barcode.internal.pak.PakArchive}.<br>
 * Entry data is stored compressed; only the file name without its directory is kept.
 */
public class PakWriter
{
    public static final String MAGIC = "PAK";

    /**
     * Writes the files at the specified paths to the specified stream.
     *
     @param entries The paths of the files to write.
     @param output The stream to write to.
     */
    public static void writeFiles(String[] entries, StreamBase output)
    {
        PakEntry pe;

        List<PakEntry> peArr = new ArrayList<PakEntry>();
        try
        {
            for (String fullPathName : entries)
            {
                FileStream fileStream = FileHelper.openRead(fullPathName);
                // Only the file name is stored, so two paths with the same name give duplicate
                // entries.
                pe = new PakEntry(PathHelper.getFileName(fullPathName), fileStream);
                peArr.add(pe);
            }

            writeEntries(peArr, output);
            output.flush();
        }
        finally
        {
            for (PakEntry entry : peArr)
            {
                entry.getData().close();
            }
        }
    }

    /**
     * Writes the specified entries to the specified stream.
     *
     @param entries The entries to write.
     @param output The stream to write to.
     */
    public static void writeEntries(List<PakEntry> entries, StreamBase output)
    {
        byte[] tag = CharsetCodec.getAscii().getBytes(MAGIC);
        // Header: 3-byte "PAK", 8-byte current time, 4-byte entry count, matching what PakArchive
        // reads.
        output.write(tag, 0, 3);
        long timeStamp = System.currentTimeMillis();
        byte[] timeStampBytes = ByteConverter.getBytes2(timeStamp);
        output.write(timeStampBytes, 0, 8);
        int entryCount = entries.size();
        byte[] count = ByteConverter.getBytes2(entryCount);
        output.write(count, 0, 4);
        for (PakEntry pakEntry : entries)
        {
            // Length prefix written before the name, taken from the name's UTF-8 byte count.
            byte[] nameUtf8 = CharsetCodec.getUtf8().getBytes(pakEntry.getFileName());
            byte[] fileNameBytes = ByteConverter.getBytes2(nameUtf8.length);
            output.write(fileNameBytes, 0, 4);
            fileNameBytes = nameUtf8;
            output.write(fileNameBytes, 0, nameUtf8.length);
            writeEntryData(pakEntry.getData(), output);
        }

        output.flush();
    }

    public static void writeEntryData(StreamBase data, StreamBase output)
    {
        ByteBuffer2 compressBuf = new ByteBuffer2();
        try
        {
            writeCompressed(data, compressBuf);
            compressBuf.setPosition(0L);
            // The prefix holds the compressed length, which the reader uses to size or skip the
            // entry.
            int dataLength = (int)compressBuf.getLength();
            byte[] len = ByteConverter.getBytes2(dataLength);
            output.write(len, 0, 4);
            // Copies from position 0 after the rewind above.
            PakArchive.copyExactly(compressBuf, output);
        }
        finally
        {
            compressBuf.close();
        }
    }

    public static void writeCompressed(StreamBase data, StreamBase output)
    {
        // Closing this stream in finally ends the compressed data in output.
        CompressionStream gzStream = new CompressionStream(output, 1, 9, true);
        try
        {
            PakArchive.copyExactly(data, gzStream);
        }
        finally
        {
            gzStream.close();
        }
    }
}

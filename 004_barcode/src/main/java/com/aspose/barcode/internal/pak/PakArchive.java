/*
 * Parses archives from a StreamBase, starting at the stream's current position, so the stream must
 * sit on the three-byte tag. readEntries, readEntriesInto and findEntry repeat the same header
 * parse and walk entries in stored order, reading each length prefix before its bytes.
 * readEntryStream copies an entry's stored bytes into memory and, unless told to keep them raw,
 * decompresses them through copyStream. extractEntries writes each entry's data to a file after
 * resolveEntryPath checks that the path stays under the target directory. copyExactly moves an
 * exact byte count and throws if the source ends early.
 */
package com.aspose.barcode.internal.pak;

import com.aspose.barcode.internal.compression.CompressionStream;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.FileHelper;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads PAK archives.<br>
 * PakArchive layout:<br><i> "PAK" - 3 bytes,<br> timestamp - 8 bytes,<br> entry count - 4 bytes,<br>
 * .... (array of entries).<br> </i><br>Entry
 * layout:<br><i> file name length - 4 bytes,<br> file name bytes,<br> data length - 4 bytes,<br>
 * compressed file data.<br> </i>
 */
public class PakArchive
{
    /**
     * Writes the data of each entry to a file with the entry's name in the given directory.
     *
     @param entries
     @param dir
     */
    public static void extractEntries(List<PakEntry> entries, String dir)
    {
        // Each entry is written to its own file; an entry whose path resolves outside dir stops
        // the loop with an exception, and files already written stay in place.
        for (PakEntry entry : entries)
        {
            FileStream file = FileHelper.create(resolveEntryPath(dir, entry.getFileName()));
            try
            {
                // Copies getLength bytes from the data's current position, so the data must be
                // positioned at 0, as readEntryStream leaves it, or the copy comes up short and
                // throws.
                copyExactly(entry.getData(), file);
                file.flush();
            }
            finally
            {
                // Closed in finally so the file handle is released even when the copy throws.
                file.close();
            }
        }
    }

    private static String resolveEntryPath(String dir, String entryName)
    {
        // The combined path is checked against dir, and the uncanonicalized combined path is what
        // the caller opens.
        String path = PathHelper.combine(dir, entryName);
        try
        {
            // A null dir becomes the empty path, whose canonical form is the current working
            // directory.
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator blocks sibling matches: with base /out, the target /outside/a
            // would pass a bare startsWith but fails against /out/.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // Names such as ../a canonicalize outside base, so the check rejects them.
            if (!target.startsWith(prefix))
            {
                throw new IllegalArgumentException("entry name resolves outside the target directory: " + entryName);
            }
        }
        catch (IOException e)
        {
            // IOException from canonicalization is turned into IllegalArgumentException, so
            // callers deal with a single exception type.
            throw new IllegalArgumentException("cannot resolve entry path: " + entryName, e);
        }
        return path;
    }

    /**
     * Reads all entries of a PAK stream.
     *
     @param data
     @return The entries in stored order.
     */
    public static List<PakEntry> readEntries(StreamBase data)
    {
        byte[] tag = new byte[3];
        data.read(tag, 0, tag.length);
        String strTag = CharsetCodec.getAscii().getString(tag);

        // A stream that does not start with the ASCII bytes PAK is rejected before anything else
        // is read.
        boolean tagEqual = StringHelper.isEqual("PAK", strTag);
        if (!tagEqual)
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] timeStamp = new byte[8];
        data.read(timeStamp, 0, timeStamp.length);
        // The timestamp is parsed and discarded; reading it only moves the stream past its 8
        // bytes.
        ByteConverter.readInt64(timeStamp, 0);

        List<PakEntry> entriesList = new ArrayList<PakEntry>();
        /*entry count*/
        byte[] key = new byte[4];
        data.read(key, 0, key.length);
        // A count of zero or less skips the loop, so an empty list is returned.
        int entryCount = ByteConverter.readInt32(key, 0);

        for (int i = 0; i < entryCount; i++)
        {
            byte[] nameLengthBytes = new byte[4];
            data.read(nameLengthBytes, 0, nameLengthBytes.length);
            int stringLen = ByteConverter.readInt32(nameLengthBytes, 0);
            // The stored length sizes the array directly, and a negative length throws
            // NegativeArraySizeException.
            byte[] nameBytes = new byte[stringLen];
            data.read(nameBytes, 0, nameBytes.length);
            String key2 = CharsetCodec.getUtf8().getString(nameBytes);

            byte[] dataLengthBytes = new byte[4];
            data.read(dataLengthBytes, 0, dataLengthBytes.length);
            // This is the stored (compressed) size; readEntryStream returns the decompressed data.
            int streamDataLen = ByteConverter.readInt32(dataLengthBytes, 0);
            ByteBuffer2 ms = readEntryStream(data, streamDataLen);
            // Duplicate names are all kept, in stored order.
            entriesList.add(new PakEntry(key2, ms));
        }
        return entriesList;
    }

    /**
     * Reads all entries of a PAK stream into the map, keyed by lower-case file name.
     *
     @param data
     @param entries
     */
    public static void readEntriesInto(StreamBase data, Map<String, PakEntry> entries)
    {
        // keepData true makes each entry hold decompressed data.
        readEntriesInto(data, entries, true);
    }

    /**
     * Reads all entries of a PAK stream into the map, keyed by lower-case file name.
     *
     @param data
     @param entries
     @param keepData
     */
    public static void readEntriesInto(StreamBase data, Map<String, PakEntry> entries, boolean keepData)
    {
        byte[] tag = new byte[3];
        data.read(tag, 0, tag.length);
        String strTag = CharsetCodec.getAscii().getString(tag);

        boolean tagEqual = StringHelper.isEqual("PAK", strTag);
        if (!tagEqual)
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] timeStamp = new byte[8];
        data.read(timeStamp, 0, timeStamp.length);
        ByteConverter.readInt64(timeStamp, 0);

        /*entry count*/
        byte[] key = new byte[4];
        data.read(key, 0, key.length);
        int entryCount = ByteConverter.readInt32(key, 0);

        for (int i = 0; i < entryCount; i++)
        {
            byte[] nameLengthBytes = new byte[4];
            data.read(nameLengthBytes, 0, nameLengthBytes.length);
            int stringLen = ByteConverter.readInt32(nameLengthBytes, 0);
            byte[] nameBytes = new byte[stringLen];
            data.read(nameBytes, 0, nameBytes.length);
            String key2 = CharsetCodec.getUtf8().getString(nameBytes);

            byte[] dataLengthBytes = new byte[4];
            data.read(dataLengthBytes, 0, dataLengthBytes.length);
            int streamDataLen = ByteConverter.readInt32(dataLengthBytes, 0);
            // With keepData false, the entry holds the stored compressed bytes, rewound to 0.
            ByteBuffer2 ms = readEntryStream(data, streamDataLen, keepData);
            PakEntry value = new PakEntry(key2, ms);
            // Keys are lower-cased, so names that differ only in case overwrite one another and
            // the last one wins, as does an existing map key; the entry keeps the original
            // spelling.
            entries.put(key2.toLowerCase(), value);
        }
    }

    /**
     * Finds the entry with the given file name.
     *
     @param data
     @param entryFileName
     @return The entry, or null if there is none with that name.
     */
    public static PakEntry findEntry(StreamBase data, String entryFileName)
    {
        byte[] tag = new byte[3];
        data.read(tag, 0, tag.length);
        String strTag = CharsetCodec.getAscii().getString(tag);

        boolean tagEqual = StringHelper.isEqual("PAK", strTag);
        if (!tagEqual)
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] timeStamp = new byte[8];
        data.read(timeStamp, 0, timeStamp.length);
        ByteConverter.readInt64(timeStamp, 0);

        /*entry count*/
        byte[] key = new byte[4];
        data.read(key, 0, key.length);
        int entryCount = ByteConverter.readInt32(key, 0);

        for (int i = 0; i < entryCount; i++)
        {
            byte[] nameLengthBytes = new byte[4];
            data.read(nameLengthBytes, 0, nameLengthBytes.length);
            int stringLen = ByteConverter.readInt32(nameLengthBytes, 0);
            byte[] nameBytes = new byte[stringLen];
            data.read(nameBytes, 0, nameBytes.length);
            String key2 = CharsetCodec.getUtf8().getString(nameBytes);

            byte[] dataLengthBytes = new byte[4];
            data.read(dataLengthBytes, 0, dataLengthBytes.length);
            int streamDataLen = ByteConverter.readInt32(dataLengthBytes, 0);

            // The first matching name wins, and the stream is left just after that entry's data.
            if (StringHelper.isEqual(entryFileName, key2))
            {
                ByteBuffer2 ms = readEntryStream(data, streamDataLen);
                return new PakEntry(key2, ms);
            }
            else
            {
                // Non-matching entries are skipped by seeking past their stored bytes, without
                // reading or decompressing them.
                skipEntry(data, streamDataLen);
            }

        }
        // Null means no name matched; the stream is then past the last entry.
        return null;
    }

    public static ByteBuffer2 readEntryStream(StreamBase stream, int streamDataLen)
    {
        return readEntryStream(stream, streamDataLen, true);
    }

    public static ByteBuffer2 readEntryStream(StreamBase stream, int streamDataLen, boolean keepData)
    {
        // The stored bytes are copied into memory first, so the source stream ends exactly after
        // this entry whether or not the bytes are decompressed.
        ByteBuffer2 tempStream = new ByteBuffer2(streamDataLen);
        copyExactly(stream, tempStream, streamDataLen);
        // Rewound so the raw return value and the decompression below both read from the start.
        tempStream.setPosition(0L);

        if (!keepData)
            return tempStream;

        ByteBuffer2 ms = new ByteBuffer2(streamDataLen);
        try
        {
            // Decompresses the whole buffer into ms.
            copyStream(tempStream, ms);
        }
        finally
        {
            // The temporary buffer is closed even if decompression throws.
            tempStream.close();
        }

        // Rewound so callers, such as extractEntries through copyExactly, read from the first
        // byte.
        ms.setPosition(0L);
        return ms;
    }

    public static void skipEntry(StreamBase stream, int streamDataLen)
    {
        // Seek origin 1 is passed with the entry's stored length to move past the entry's data.
        stream.seek(streamDataLen, 1);
    }

    public static void copyStream(StreamBase from, StreamBase to)
    {
        // Mode 0 is used here, whereas PakWriter opens its CompressionStream in mode 1 with level
        // 9 to write entries.
        CompressionStream gzStream = new CompressionStream(from, 0, true);
        try
        {
            // A 65536-byte chunk (1 << 16), reused for every read.
            int sz = 1 << 16;
            byte[] buf = new byte[sz];
            while (true)
            {
                int rsz = gzStream.read(buf, 0, buf.length);
                // A read of zero or fewer bytes ends the loop.
                if (rsz <= 0)
                    break;
                to.write(buf, 0, rsz);
            }
        }
        finally
        {
            gzStream.close();
        }
    }

    public static void copyExactly(StreamBase from, StreamBase to)
    {
        // The byte count is the source's full length, read from its current position. For example,
        // with length 10 at position 4, the first read gets 6 bytes, the next gets 0, 4 bytes are
        // still missing, and the method throws.
        int streamLen =	(int)from.getLength();
        int maxBufferSize = streamLen;
        byte[] buf = new byte[maxBufferSize];
        while (true)
        {
            // Each read requests only the remaining count, so nothing past the length is consumed.
            int actualSize = from.read(buf, 0, streamLen);
            if (actualSize <= 0)
                break;
            to.write(buf, 0, actualSize);
            streamLen -= actualSize;
            if (streamLen <= 0)
                return;
        }
        if (streamLen > 0)
            throw new IllegalArgumentException("input stream length less then Count");
    }

    /**
     * Copies exactly streamDataLen bytes, so the source ends just past them; a negative count
     * throws NegativeArraySizeException when the buffer is allocated.
     */
    public static void copyExactly(StreamBase from, StreamBase to, int streamDataLen)
    {
        int streamLen = streamDataLen;
        byte[] buf = new byte[streamLen];
        while (true)
        {
            int actualSize = from.read(buf, 0, streamLen);
            if (actualSize <= 0)
                break;
            to.write(buf, 0, actualSize);
            // A short read reduces the remaining count, and the loop continues until it reaches 0
            // or the source runs out.
            streamLen -= actualSize;
            if (streamLen <= 0)
                return;
        }
        if (streamLen > 0)
            throw new IllegalArgumentException("input stream length less then Count");
    }
}

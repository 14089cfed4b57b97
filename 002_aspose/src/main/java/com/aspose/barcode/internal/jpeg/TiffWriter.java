package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.ccitt.DecodeContext;
import com.aspose.barcode.internal.ccitt.IfdDirectory;
import com.aspose.barcode.internal.ccitt.LongEntry;
import com.aspose.barcode.internal.ccitt.LongRational;
import com.aspose.barcode.internal.ccitt.RationalEntry;
import com.aspose.barcode.internal.ccitt.ShortTagValue;
import com.aspose.barcode.internal.ccitt.TiffDataType;
import com.aspose.barcode.internal.ccitt.TiffImageWriter;
import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * Serializes this directory as a little-endian TIFF held in memory: the base IFD, then an Exif IFD
 * (tag 34665) and a GPS IFD (tag 34853) when they have entries, and, if JPEG data is set, a
 * trailing IFD with that JPEG as one strip.
 */
public final class TiffWriter extends IfdDirectory {
    private JpegWriter exifData;

    public void setExifData(JpegWriter value) {
        exifData = value;
    }

    /**
     * Sets the JPEG thumbnail (setExifData under the name TiffReader uses).
     */
    public void setThumbnail(JpegWriter value) {
        setExifData(value);
    }

    TiffDataType[] getEntries() {
        return getEntriesByGroup(0);
    }

    /**
     * Write standard TIFF version of this as byte array.
     */
    public byte[] toBytes() {

        DecodeContext stream = new DecodeContext(new ByteArraySource());

        // write signature (little endian)
        stream.writeUnsignedShort(0x4949);

        // write version number (42 decimal)
        stream.writeUnsignedShort(0x2A);

        // offset of the first IFD, which starts right after this header
        stream.writeUnsignedIntValue(0x08L);

        // obtain the image file directory (IFD), which must now start at
        // the current position
        TiffDataType[] entries = getEntries(); // base ifd
        // Groups that return null are treated as empty, so the size loops and length checks below
        // need no null handling.
        TiffDataType[] primaryEntries = getPrimaryEntries();
        TiffDataType[] secondaryEntries = getSecondaryEntries();
        if (entries == null) {
            entries = new TiffDataType[0];
        }
        if (primaryEntries == null) {
            primaryEntries = new TiffDataType[0];
        }
        if (secondaryEntries == null) {
            secondaryEntries = new TiffDataType[0];
        }

        // Each entry takes 12 bytes in its IFD plus its out-of-line data. The mask reads the data
        // size as an unsigned 32-bit value.
        long baseIfdSize = 0;
        for (TiffDataType entry : entries) {
            baseIfdSize += (entry.getDataSize() & 0xffffffffL) + 12;
        }

        long exifSize = 0;
        for (TiffDataType entry : primaryEntries) {
            exifSize += (entry.getDataSize() & 0xffffffffL) + 12;
        }

        long gpsSize = 0;
        for (TiffDataType entry : secondaryEntries) {
            gpsSize += (entry.getDataSize() & 0xffffffffL) + 12;
        }

        if (primaryEntries != null && MemoryStream.fromObject(primaryEntries).getLength() > 0) {
            TiffDataType[][] entriesRef = new TiffDataType[][] { entries };
            // The Exif pointer entry is appended last, so the base IFD count written later already
            // includes it.
            MemoryStream.resize(entriesRef, MemoryStream.fromObject(entriesRef[0]).getLength()
                    + 1);
            entries = entriesRef[0];
            int indexOfExif = MemoryStream.fromObject(entries).getLength() - 1;
            entries[indexOfExif] = new LongEntry(34665);
            // room for the Exif pointer entry and, if present, the GPS pointer entry
            int nExif = 12 + (MemoryStream.fromObject(secondaryEntries).getLength() > 0 ? 12 : 0);
            // The base size must include both pointer entries before any sub-IFD offset is
            // derived. For example, two base entries with no extra data give 24 + 24 = 48, so the
            // Exif IFD sits at 48 + 8 + 2 + 4 = 62.
            baseIfdSize += nExif;
            LongEntry exifEntry = (LongEntry) entries[indexOfExif];
            exifEntry.setValues(new long[1]);
            exifEntry.getValues2()[0]
                    = baseIfdSize + 8 + 2 + 4; // 4 is IFD Pointer (End Of Primary Tag)!
        }

        if (secondaryEntries != null && MemoryStream.fromObject(secondaryEntries).getLength() > 0) {
            TiffDataType[][] entriesRef = new TiffDataType[][] { entries };
            MemoryStream.resize(entriesRef, MemoryStream.fromObject(entriesRef[0]).getLength()
                    + 1);
            entries = entriesRef[0];
            int indexOfGps = MemoryStream.fromObject(entries).getLength() - 1;
            entries[indexOfGps] = new LongEntry(34853);
            LongEntry gpsEntry = (LongEntry) entries[indexOfGps];
            gpsEntry.setValues(new long[1]);
            // The GPS IFD follows the Exif IFD's count (2), entries and next pointer (4).
            // Continuing the example with one 12-byte Exif entry: 10 + 48 + 4 + 2 + 12 + 4 = 80.
            gpsEntry.getValues2()[0] = MemoryStream.fromObject(primaryEntries).getLength() > 0
                    ? 10 + baseIfdSize + 4 + 2 + exifSize + 4 // 4 is IFD Pointer (End Of Exif Tag)!
                    : baseIfdSize + 12 + 8 + 2 + 4; // no Exif IFD: only this pointer entry is added
        }

        // number of entries in the base IFD
        stream.writeUnsignedShort(MemoryStream.fromObject(entries).getLength());
        // write all entries; values that do not fit start after the entries,
        // the header (8), the count (2) and the next IFD pointer (4)
        TiffImageWriter.writeEntryData(stream, entries, MemoryStream.fromObject(
                entries).getLength() * 12 + 10 + 4);
        // write next IFD pointer zero (no next IFD)
        stream.writeUnsignedIntValue(0x00L);

        // now write all entry values where necessary
        TiffImageWriter.writeOffsetData(stream, entries);
        if (primaryEntries != null && MemoryStream.fromObject(primaryEntries).getLength() > 0) {
            stream.writeUnsignedShort(MemoryStream.fromObject(primaryEntries).getLength());
            // Out-of-line values for this IFD start after its entries and its 4-byte next pointer,
            // counted from just past the entry count.
            TiffImageWriter.writeEntryData(stream, primaryEntries, stream.getPosition()
                    + MemoryStream.fromObject(primaryEntries).getLength() * 12 + 4L);
            stream.writeUnsignedIntValue(0L);
            TiffImageWriter.writeOffsetData(stream, primaryEntries);
        }

        if (secondaryEntries != null && MemoryStream.fromObject(secondaryEntries).getLength() > 0) {
            stream.writeUnsignedShort(MemoryStream.fromObject(secondaryEntries).getLength());
            TiffImageWriter.writeEntryData(stream, secondaryEntries, stream.getPosition()
                    + MemoryStream.fromObject(secondaryEntries).getLength() * 12 + 4L);
            stream.writeUnsignedIntValue(0L);
            TiffImageWriter.writeOffsetData(stream, secondaryEntries);
        }

        // write the JPEG data with its own IFD if set
        if (exifData != null) {
            ByteArraySource exifStream = new ByteArraySource();

            // write the data to a temporary buffer
            exifData.buildExifSegment(exifStream);

            // The JPEG IFD uses compression 6, 72 by 72 resolution with unit 2 (inches), and one
            // strip holding the whole JPEG buffer.
            TiffDataType[] subEntries = new TiffDataType[6];
            ShortTagValue compression = new ShortTagValue(0x103); // compression
            compression.setValues(new int[] { 6 });

            RationalEntry xres = new RationalEntry(0x11a); // horizontal resolution (dpi)
            xres.setValues(new LongRational[] { new LongRational(
                    72L, 1L) });

            RationalEntry yres = new RationalEntry(0x11b); // vertical resolution (dpi)
            yres.setValues(new LongRational[] { new LongRational(
                    72L, 1L) });

            ShortTagValue resUnit = new ShortTagValue(0x128); // dpi
            resUnit.setValues(new int[] { 2 });

            LongEntry offsetField = new LongEntry(0x201); // strip offsets
            offsetField.setValues(
                    new long[] { stream.getLength() + 6 + 72 });

            LongEntry dataField = new LongEntry(0x202); // strip byte counts
            dataField.setValues(new long[] { exifStream.getLength() });

            subEntries[0] = compression;
            subEntries[1] = xres;
            subEntries[2] = yres;
            subEntries[3] = resUnit;
            subEntries[4] = offsetField;
            subEntries[5] = dataField;

            // override the offset field to our new offset
            long lenSubIFD = 0;
            // The strip offset is the current length plus the count (2), the entries with their
            // data, and the next pointer (4). For example, at length 200 with 16 bytes of
            // out-of-line data: 200 + 72 + 16 + 6 = 294.
            for (int n = 0; n < 6; n++) {
                lenSubIFD += (subEntries[n].getDataSize() & 0xffffffffL)
                        + 12;
            }

            ((LongEntry) subEntries[4]).getValues2()[0]
                    = stream.getLength() + (lenSubIFD) + 6;
            // The entry count is written only after the strip offset is fixed, because the JPEG
            // bytes go right after this IFD's data.
            TiffImageWriter.writeSubIfd(stream, subEntries);

            // copy temporary stream over to main stream at current
            // position
            stream.write(exifStream.getBuffer(), 0, (int) exifStream.getLength());
        }

        return stream.toArray();
    }
}
